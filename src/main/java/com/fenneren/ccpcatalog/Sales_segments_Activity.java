/*
 * Acts as the sales hub screen. onCreate binds six tile layouts and three header icons and
 * attaches a click listener to each, so every action on this screen runs in those listeners.
 * Order, OrderStatus and ViewMobileorders each inflate the shared order_alertbox layout into a
 * fresh AlertDialog, and its two text views lead to different activities. History, Target and
 * Industry start their screens directly. The Order dialog's second choice chains into
 * getnewoptions, which opens a second dialog. The menu icon builds a popup whose items lead to
 * catalogue, search, information and logout actions.
 */
package com.fenneren.ccpcatalog;

import Logout.logout;

import alertbox.Alertbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import network.NetworkConnection;

import SharedPreference.Shared;

public class Sales_segments_Activity extends Activity {
	ImageView back,home,menu;
	RelativeLayout Order,OrderStatus,History,Target,ViewMobileorders,	Industry;
	private SharedPreferences myshare;
	private SharedPreferences.Editor editor;
	/**
	 * Created with the activity as context while the activity object is constructed, before
	 * onCreate runs. It is used only by the What's new menu item to test connectivity before
	 * opening that screen.
	 */
	NetworkConnection network=new NetworkConnection(this);
	Alertbox alert=new Alertbox(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_segments);
		Order=(RelativeLayout)findViewById(R.id.order);
		History=(RelativeLayout)findViewById(R.id.history);
		Target=(RelativeLayout)findViewById(R.id.target);
		ViewMobileorders=(RelativeLayout)findViewById(R.id.mobileorders);
		Industry=(RelativeLayout)findViewById(R.id.industry);
		OrderStatus=(RelativeLayout)findViewById(R.id.status);
		myshare=getSharedPreferences(Shared.MyPREFERENCES, MODE_PRIVATE);
		editor=myshare.edit();

		home=(ImageView)findViewById(R.id.home);
		back=(ImageView)findViewById(R.id.back);
		// Delegates to onBackPressed, so the header arrow and the system back key behave the same.
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent in = new Intent(Sales_segments_Activity.this, Home_Activity.class);
				// NEW_TASK together with CLEAR_TASK empties the current task before Home starts,
				// so pressing back from Home leaves the app instead of returning here.
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(in);

			}
		});
		Order.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 // A new dialog is built on every tap. It is final so that the option listeners
				 // below can dismiss it.
				 final AlertDialog alertDialog = new AlertDialog.Builder(Sales_segments_Activity.this).create();

			        LayoutInflater inflater = getLayoutInflater();
			        // A null parent is passed because setView attaches the inflated view to the
			        // dialog. text2 and text3 are the two choices defined in that layout.
			        final View dialogView = inflater.inflate(R.layout.order_alertbox, null);
			        alertDialog.setView(dialogView);
			         TextView text2 = (TextView) dialogView.findViewById(R.id.text2);
			         TextView text3 = (TextView) dialogView.findViewById(R.id.text3);
			         text2.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// The dialog is dismissed before navigating, so it is not still
							// showing when the user comes back to this screen.
							alertDialog.dismiss();
							startActivity(new Intent(Sales_segments_Activity.this,Sales_Order_Activity.class));
						}
					});
			         text3.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// Opens the follow-up dialog first and then closes this one, so the
							// user moves straight from one choice box to the next.
							getnewoptions();
							alertDialog.dismiss();
						}
					});

			         
			            alertDialog.show();
			}
		});
		OrderStatus.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				 // Reuses the order_alertbox layout. Here its two choices start
				 // Mobile_Orderstatus_Activity and New_Mobile_Orderstatus_Activity.
				 final AlertDialog alertDialog = new AlertDialog.Builder(Sales_segments_Activity.this).create();

			        LayoutInflater inflater = getLayoutInflater();
			        final View dialogView = inflater.inflate(R.layout.order_alertbox, null);
			        alertDialog.setView(dialogView);
			         TextView text2 = (TextView) dialogView.findViewById(R.id.text2);
			         TextView text3 = (TextView) dialogView.findViewById(R.id.text3);
			         text2.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							alertDialog.dismiss();
							startActivity(new Intent(Sales_segments_Activity.this,Mobile_Orderstatus_Activity.class));
						}
					});
			         text3.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								
								startActivity(new Intent(Sales_segments_Activity.this,New_Mobile_Orderstatus_Activity.class));
								alertDialog.dismiss();
							}
						});
			         
			            alertDialog.show();
			}
		});
		// History, Target and Industry skip the dialog and start their screens directly.
		History.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				Intent i=new Intent(Sales_segments_Activity.this,Sales_History_Activity.class);
				startActivity(i);
			}
		});
		Target.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(Sales_segments_Activity.this,Target_Activity.class);
				startActivity(i);
			}
		});
		ViewMobileorders.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				 // Same layout again, but only text2 navigates. text3 only closes the dialog.
				 final AlertDialog alertDialog = new AlertDialog.Builder(Sales_segments_Activity.this).create();

			        LayoutInflater inflater = getLayoutInflater();
			        final View dialogView = inflater.inflate(R.layout.order_alertbox, null);
			        alertDialog.setView(dialogView);
			         TextView text2 = (TextView) dialogView.findViewById(R.id.text2);
			         TextView text3 = (TextView) dialogView.findViewById(R.id.text3);
			         text2.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							alertDialog.dismiss();
							startActivity(new Intent(Sales_segments_Activity.this,View_Mobile_OrdersActivity.class));
						}
					});
			         text3.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								alertDialog.dismiss();
							}
						});

			         
			            alertDialog.show();
			}
		});
		Industry.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				Intent i=new Intent(Sales_segments_Activity.this,Industry_Activity.class);
				startActivity(i);
			}
		});
	
		//create dynamic menu
		 menu=(ImageView) findViewById(R.id.menubar);
	        // The popup is rebuilt on every tap and anchored to the tapped icon.
	        menu.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View view) {
	                PopupMenu popup = new PopupMenu(Sales_segments_Activity.this, view);
	                popup.setOnDismissListener( new PopupMenu.OnDismissListener() {
	                    @Override
	                    public void onDismiss(PopupMenu menu) {

	                        menu.dismiss();
	                    }
	                });
	                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

	                    public boolean onMenuItemClick(MenuItem item) {
	                        // Returning true marks the item as handled. Ids not listed fall to
	                        // default and return false.
	                        switch (item.getItemId()) {
	                            case R.id.productmenu: {
	                                Intent i = new Intent(Sales_segments_Activity.this, Product_Activity.class);
	                                // Clears the task in the same way as the home icon, so the
	                                // product catalogue becomes the root screen.
	                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	                                i.putExtra("a","");
	                                startActivity(i);
	                                return true;
	                            }
	                            case R.id.logoutmenu:
	                                // Sign-out is delegated to the logout helper, which is built
	                                // on this activity.
	                                logout Logout=new logout(Sales_segments_Activity.this);
	                                Logout.log_out();
	                                return true;

	                            case R.id.searchmenu:{
	                                Intent i = new Intent(Sales_segments_Activity.this, Search_Activity.class);

	                                startActivity(i);
	                                return true;}
	                            case R.id.watsnew:
	                                // CheckInternet gates the What's new screen. When it reports
	                                // no connection, an alert box asks the user to check the
	                                // connection and nothing else opens.
	                                if(network.CheckInternet()){
	                                    Intent i = new Intent(Sales_segments_Activity.this, Whatsnew_Activity.class);
	                                    startActivity(i);
	                                }else{
	                                    new Alertbox(Sales_segments_Activity.this).showAlertbox("Kindly check your Internet Connection");

	                                }
	                                return true;
	                            case R.id.aboutmenu:
	                            {
	                                Intent i = new Intent(Sales_segments_Activity.this, About_Activity.class);
	                                startActivity(i);
	                                return true;
	                            }
	                            case R.id.contactmenu:
	                            {
	                                Intent i = new Intent(Sales_segments_Activity.this, Contact_Activity.class);
	                                startActivity(i);
	                                return true;
	                            }
	                            case R.id.enquirymenu:
	                            {
	                                Intent i = new Intent(Sales_segments_Activity.this, Enquiry_Activity.class);
	                                startActivity(i);
	                                return true;
	                            }

	                            default:
	                                return false;
	                        }

	                    }
	                });

	                // Items are inflated after the listeners are attached and before show, so the
	                // listeners are already in place when the menu first appears.
	                MenuInflater inflater = popup.getMenuInflater();

	                inflater.inflate(R.menu.popupmenu_login_inner, popup.getMenu());

	                popup.show();
	            }
	        });
	  }
	/**
	 * Second step of the Order dialog. It inflates new_order_alertbox and relabels its two views
	 * in code as Create Profile and Order, which start Create_Customer_Activity and
	 * Sales_OrderNew_Activity. It is called from the first dialog's text3 listener before that
	 * dialog is dismissed.
	 */
	void getnewoptions()
	{
		final AlertDialog alertDialog = new AlertDialog.Builder(Sales_segments_Activity.this).create();

        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.new_order_alertbox, null);
        alertDialog.setView(dialogView);
         TextView text2 = (TextView) dialogView.findViewById(R.id.text2);
         TextView text3 = (TextView) dialogView.findViewById(R.id.text3);
         text2.setText("Create Profile");
         text3.setText("Order");
         text2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				alertDialog.dismiss();
				startActivity(new Intent(Sales_segments_Activity.this,Create_Customer_Activity.class));
				
			}
		});
         text3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				startActivity(new Intent(Sales_segments_Activity.this,Sales_OrderNew_Activity.class));
						alertDialog.dismiss();
			}
		});

         
            alertDialog.show();
	}

}
