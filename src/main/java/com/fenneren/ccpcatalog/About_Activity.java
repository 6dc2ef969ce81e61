/*
 * Shows an HTML string resource in a WebView added at runtime to the about layout, and wires the
 * header icons: back returns, home restarts Home_Activity as a new task, and the menu icon opens a
 * popup menu. Each popup item launches another activity or logs out. Which of the login and logout
 * items is shown, and how the login and offers items behave, depend on the islogin and Usertype
 * values in the shared preferences opened in onCreate. For the employee user type, offers open
 * only when islogin is true; otherwise CheckInternet shows a login box or a connection alert.
 */
package com.fenneren.ccpcatalog;

import Logout.logout;

import SharedPreference.Shared;

import alertbox.Alertbox;
import alertbox.LoginAlert;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import network.NetworkConnection;

public class About_Activity extends Activity {
    ImageView back, home, menu;
    TextView About;
    LinearLayout Aboutlayout;
    /**
     * Built when the activity object is constructed and shared by the offers menu path and
     * CheckInternet.
     */
    NetworkConnection network = new NetworkConnection(this);
    Alertbox alert = new Alertbox(this);
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    /**
     * Refreshed from the Usertype preference each time the offers item is picked, so it never
     * holds a stale value for that check.
     */
    String usertype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        home = (ImageView) findViewById(R.id.home);
        back = (ImageView) findViewById(R.id.back);
        About = (TextView) findViewById(R.id.about);
        // "Registration" is the preferences file whose islogin and Usertype keys drive the menu
        // below.
        myshare = getSharedPreferences(Shared.MyPREFERENCES, MODE_PRIVATE);
        editor = myshare.edit();
        // The WebView is created in code rather than found in the layout, so it only appears after
        // being appended as the last child of about_layout below.
        WebView wv=new WebView(this);
        wv.setVerticalScrollBarEnabled(false);




        LinearLayout ll= (LinearLayout)findViewById(R.id.about_layout);
        ll.addView(wv);


       // The MIME type and encoding both name UTF-8, so non-ASCII characters in the resource text
       // are decoded correctly.
       wv.loadData(getString(R.string.about2), "text/html; charset=utf-8", "utf-8");


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(About_Activity.this, Home_Activity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, leaving Home_Activity as the
                // only activity; pressing back there does not return here.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        menu = (ImageView) findViewById(R.id.menubar);

        menu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v) {
                // A new popup is built on every click and anchored to the tapped icon; this local
                // shadows the menu field.
                PopupMenu menu = new PopupMenu(About_Activity.this, v);
                menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        menu.dismiss();

                    }
                });
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Returning true marks the item as handled; ids not listed fall to default
                        // and return false.
                        switch (item.getItemId()) {
                            case R.id.contactmenu:
                                Intent contactmenu = new Intent(About_Activity.this, Contact_Activity.class);
                                startActivity(contactmenu);
                                return true;
                            case R.id.productmenu:
                                Intent productmenu = new Intent(About_Activity.this, Product_Activity.class);
                                productmenu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // Passes an empty string under key "a"; how it is read is up to
                                // Product_Activity.
                                productmenu.putExtra("a", "");
                                startActivity(productmenu);
                                return true;

                            case R.id.enquirymenu:
                                Intent enquirystage1 = new Intent(About_Activity.this, Enquiry_Activity.class);
                                startActivity(enquirystage1);
                                return true;
                            case R.id.loginmenu:
                                // Logged in goes to Welcome_Activity; otherwise Login_Activity
                                // opens with NO_HISTORY, so it is dropped from the back stack once
                                // the user leaves it.
                                if (myshare.getBoolean("islogin", false))
                                {
                                    Intent login = new Intent(About_Activity.this, Welcome_Activity.class);
                                    startActivity(login);
                                    Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                } else {
                                    Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                    Intent login = new Intent(About_Activity.this, Login_Activity.class);
                                    login.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(login);
                                }
                                return true;
                            case R.id.offers:
                                // The empty default means a missing Usertype fails the equals test
                                // and takes the else branch, opening offers directly.
                                usertype = myshare.getString("Usertype", "");
                                if (usertype.equals("Cera Employee")) {
                                    // Not logged in: CheckInternet is called and offers are not
                                    // opened; the login box it may show is the only way forward
                                    // from here.
                                    if (!myshare.getBoolean("islogin", false)) {
                                        CheckInternet();
                                        Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                        Log.v("is  Login ", Boolean.toString(myshare.getBoolean("alertlogin", false)));
                                    } else {
                                        // A logged-in employee still needs CheckInternet() to
                                        // return true before offers open; false shows the
                                        // connection alert instead.
                                        if (network.CheckInternet()) {
                                            Intent offer = new Intent(About_Activity.this, Offers_Activity.class);
                                            startActivity(offer);
                                        } else
                                            alert.showAlertbox("Kindly check your Internet Connection");
                                    }

                                } else {
                                    Intent offer = new Intent(About_Activity.this, Offers_Activity.class);
                                    startActivity(offer);
                                }
                                return true;
                            case R.id.searchmenu:
                                Intent search = new Intent(About_Activity.this, Search_Activity.class);
                                startActivity(search);
                                return true;
                            case R.id.watsnew:
                                // What's new is gated only on the network check, with no login or
                                // user type test.
                                if (network.CheckInternet()) {
                                    Intent offer = new Intent(About_Activity.this, Whatsnew_Activity.class);
                                    startActivity(offer);
                                } else
                                    new Alertbox(About_Activity.this).showAlertbox("Kindly check your Internet Connection");
                                return true;
                            case R.id.logoutmenu:
                                // The logout helper gets this activity as its context; what it
                                // clears is defined in logout.
                                logout lo = new logout(About_Activity.this);
                                lo.log_out();
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                // Items are inflated after the listeners are set, and findItem works only on the
                // inflated menu, so visibility is changed after this call.
                menu.inflate(R.menu.popupmenu_about);
                Menu menu1 = menu.getMenu();
                // Only one of the two items is made visible; the other keeps the visibility given
                // by the menu resource. Example: islogin false shows loginmenu.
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
     * Used only by the offers path when the employee user is not logged in: a true network check
     * shows the login box, false shows the connection alert.
     */
    private void CheckInternet() {
        if (network.CheckInternet()) {
            new LoginAlert(About_Activity.this).showLoginbox();
        } else {
            alert.showAlertbox("Kindly check your Internet Connection");
        }

    }
}
