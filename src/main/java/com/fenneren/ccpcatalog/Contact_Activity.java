/*
 * Runs the contact screen: one view opens Contact_Details_Activity, the map label opens a maps
 * query for the address string resource, and the header icons behave as on the other screens. The
 * popup menu offers about, products, search, enquiry, what's new, offers, and login or logout.
 * Which of login or logout is visible, and how login and offers behave, depend on the islogin and
 * Usertype values in the shared preferences. For the employee user type, offers need islogin and a
 * passing network check; otherwise CheckInternet shows a login box or a connection alert.
 */
package com.fenneren.ccpcatalog;

import Logout.logout;

import SharedPreference.Shared;

import alertbox.Alertbox;
import alertbox.LoginAlert;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import network.NetworkConnection;

public class Contact_Activity extends Activity {
    ImageView back, home, menu;
    ArrayList<String> country, state, city, branch_name, contact_type, address, email, mobno, landline;
    SQLiteDatabase db;
    ProgressDialog progressDialog;
    Spinner city_spinner,country_spinner,state_spinner;
    String country_country,state_state,city_city,key,addresquery;
    /**
     * Created with the activity object and used by the what's new and offers paths and
     * CheckInternet.
     */
    NetworkConnection  network=new NetworkConnection(this);
    ListView Addresslist;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    Alertbox alert = new Alertbox(this);

    /**
     * Re-read from the Usertype preference each time the offers item is picked.
     */
    String usertype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        home = (ImageView) findViewById(R.id.home);
        back = (ImageView) findViewById(R.id.back);
        findViewById(R.id.cera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A plain intent with no flags, so this screen stays on the back stack beneath the
                // details screen.
                startActivity(new Intent(Contact_Activity.this,Contact_Details_Activity.class));
            }
        });

        TextView map = (TextView) findViewById(R.id.map);



        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address resource is appended as is and handed to Uri.parse as the query; no
                // fallback is set if no app can view the URL.
                String uri = "http://maps.google.co.in/maps?q=" +getResources().getString(R.string.address);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(intent);
            }
        });




        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Assigned before the menu listener is set, so myshare is ready before any popup click
        // reads it.
        myshare = getSharedPreferences(Shared.MyPREFERENCES, MODE_PRIVATE);
        editor = myshare.edit();

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Contact_Activity.this, Home_Activity.class);
                // NEW_TASK with CLEAR_TASK drops every activity on the stack, so Home_Activity
                // starts alone.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }
        });
        menu = (ImageView) findViewById(R.id.menubar);

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A new popup is built on each click and anchored to the tapped icon; this local
                // shadows the menu field.
                PopupMenu menu = new PopupMenu(Contact_Activity.this,v);
                menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        menu.dismiss();

                    }
                });
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Returning true marks an item as handled; ids not listed here return
                        // false.
                        switch (item.getItemId()) {
                            case R.id.aboutmenu:
                                Intent aboutmenu = new Intent(Contact_Activity.this, About_Activity.class);
                                startActivity(aboutmenu);
                                return true;
                            case R.id.productmenu:
                                Intent productmenu = new Intent(Contact_Activity.this, Product_Activity.class);
                                productmenu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // Sends an empty string under key "a", the same extra the other
                                // screens pass; Product_Activity decides its meaning.
                                productmenu.putExtra("a", "");
                                startActivity(productmenu);
                                return true;
                            case R.id.searchmenu:
                                Intent search  = new Intent(Contact_Activity.this,Search_Activity.class);
                                startActivity(search);
                                return true;
                            case R.id.enquirymenu:
                                Intent enquirystage1 = new Intent(Contact_Activity.this, Enquiry_Activity.class);
                                startActivity(enquirystage1);
                                return true;
                            case  R.id.watsnew:
                                // Only a true network check opens What's new; otherwise a new
                                // alert box shows the connection message.
                                if (network.CheckInternet()) {
                                    Intent in= new Intent(Contact_Activity.this,Whatsnew_Activity.class);
                                    startActivity(in);
                                }
                                else
                                    new Alertbox(Contact_Activity.this).showAlertbox("Kindly check your Internet Connection");
                                return true;
                            case R.id.offers:
                                // An empty default makes a missing Usertype fail the equals test
                                // and open offers with no login or network check.
                                usertype = myshare.getString("Usertype", "");
                                if (usertype.equals("Cera Employee")) {
                                    // A not-logged-in employee goes to CheckInternet and no offers
                                    // screen opens from this click.
                                    if (!myshare.getBoolean("islogin", false)) {
                                        CheckInternet();
                                        Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                        Log.v("is  Login ", Boolean.toString(myshare.getBoolean("alertlogin", false)));
                                    } else {
                                        if (network.CheckInternet()) {
                                            Intent offer = new Intent(Contact_Activity.this, Offers_Activity.class);
                                            startActivity(offer);
                                        } else
                                            alert.showAlertbox("Kindly check your Internet Connection");
                                    }

                                } else {
                                    Intent offer = new Intent(Contact_Activity.this, Offers_Activity.class);
                                    startActivity(offer);
                                }
                                return true;
                            case R.id.loginmenu:
                                // Logged in opens Welcome_Activity; otherwise Login_Activity opens
                                // with NO_HISTORY, so it does not stay on the back stack.
                                if (myshare.getBoolean("islogin", false))
                                {
                                    Intent login = new Intent(Contact_Activity.this, Welcome_Activity.class);
                                    startActivity(login);
                                    Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                } else {
                                    Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                    Intent login = new Intent(Contact_Activity.this, Login_Activity.class);
                                    login.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(login);
                                }
                                return true;
                            case R.id.logoutmenu:
                                // The logout helper receives this activity as its context.
                                logout lo = new logout(Contact_Activity.this);
                                lo.log_out();
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                // Inflation must come before findItem below, which only finds items in an inflated
                // menu.
                menu.inflate(R.menu.popupmenu_contact);
                Menu menu1 = menu.getMenu();
                // Exactly one of logout or login is made visible here; the other keeps the
                // resource's visibility. Example: islogin true shows logoutmenu.
                if (myshare.getBoolean("islogin", false)) {
                    menu1.findItem(R.id.logoutmenu).setVisible(true);
                } else {
                    menu1.findItem(R.id.loginmenu).setVisible(true);
                }
                menu.show();
            }
        });

    }
    /**
     * Called only when an employee user picks offers while logged out: a true network check shows
     * the login box, false the connection alert.
     */
    private void CheckInternet() {
        if (network.CheckInternet()) {
            new LoginAlert(Contact_Activity.this).showLoginbox();
        } else {
            alert.showAlertbox("Kindly check your Internet Connection");
        }

    }
}
