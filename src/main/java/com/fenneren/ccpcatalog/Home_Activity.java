package com.fenneren.ccpcatalog;

import Logout.logout;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;

import network.NetworkConnection;

/**
 * The hub every home button opens: one tile per section the popup menus reach, each following
 * the same rule as the matching menu item.
 */
public class Home_Activity extends Activity {
    ImageView back, home, menu;
    Button products, search, whatsnew, offers, enquiry, contact, about, login;
    NetworkConnection network = new NetworkConnection(this);
    Alertbox alert = new Alertbox(this);
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    String usertype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        home = (ImageView) findViewById(R.id.home);
        back = (ImageView) findViewById(R.id.back);
        // "Registration" holds the islogin and Usertype keys the login and offers tiles read.
        myshare = getSharedPreferences("Registration", 0);
        editor = myshare.edit();

        products = (Button) findViewById(R.id.home_products);
        search = (Button) findViewById(R.id.home_search);
        whatsnew = (Button) findViewById(R.id.home_whatsnew);
        offers = (Button) findViewById(R.id.home_offers);
        enquiry = (Button) findViewById(R.id.home_enquiry);
        contact = (Button) findViewById(R.id.home_contact);
        about = (Button) findViewById(R.id.home_about);
        login = (Button) findViewById(R.id.home_login);

        products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProducts();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, Search_Activity.class));
            }
        });
        whatsnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsnew();
            }
        });
        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOffers();
            }
        });
        enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, Enquiry_Activity.class));
            }
        });
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, Contact_Activity.class));
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, About_Activity.class));
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Home_Activity.this, Home_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        menu = (ImageView) findViewById(R.id.menubar);

        menu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v) {
                // Built anew on each tap so the login/logout item matches islogin at that moment.
                PopupMenu menu = new PopupMenu(Home_Activity.this, v);
                menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        menu.dismiss();

                    }
                });
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.aboutmenu:
                                startActivity(new Intent(Home_Activity.this, About_Activity.class));
                                return true;
                            case R.id.contactmenu:
                                startActivity(new Intent(Home_Activity.this, Contact_Activity.class));
                                return true;
                            case R.id.productmenu:
                                openProducts();
                                return true;
                            case R.id.searchmenu:
                                startActivity(new Intent(Home_Activity.this, Search_Activity.class));
                                return true;
                            case R.id.enquirymenu:
                                startActivity(new Intent(Home_Activity.this, Enquiry_Activity.class));
                                return true;
                            case R.id.watsnew:
                                openWhatsnew();
                                return true;
                            case R.id.offers:
                                openOffers();
                                return true;
                            case R.id.loginmenu:
                                openLogin();
                                return true;
                            case R.id.logoutmenu:
                                logout lo = new logout(Home_Activity.this);
                                lo.log_out();
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                menu.inflate(R.menu.popupmenu_others);
                Menu menu1 = menu.getMenu();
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
     * Products open as the menus open them: with an empty "a" extra, in a cleared task.
     */
    private void openProducts() {
        Intent productmenu = new Intent(Home_Activity.this, Product_Activity.class);
        productmenu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        productmenu.putExtra("a", "");
        startActivity(productmenu);
    }

    /**
     * What's new reads the server, so it opens only when online.
     */
    private void openWhatsnew() {
        if (network.CheckInternet()) {
            startActivity(new Intent(Home_Activity.this, Whatsnew_Activity.class));
        } else
            new Alertbox(Home_Activity.this).showAlertbox("Kindly check your Internet Connection");
    }

    /**
     * Only the "Cera Employee" user type must be logged in and online to reach Offers; any other
     * value, including the "" default for a missing key, opens Offers directly.
     */
    private void openOffers() {
        usertype = myshare.getString("Usertype", "");
        if (usertype.equals("Cera Employee")) {
            if (!myshare.getBoolean("islogin", false)) {
                CheckInternet();
                Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
            } else {
                if (network.CheckInternet()) {
                    Intent offer = new Intent(Home_Activity.this, Offers_Activity.class);
                    startActivity(offer);
                } else
                    alert.showAlertbox("Kindly check your Internet Connection");
            }

        } else {
            Intent offer = new Intent(Home_Activity.this, Offers_Activity.class);
            startActivity(offer);
        }
    }

    /**
     * Logged-in users go to Welcome; others go to Login with NO_HISTORY, so the login screen is
     * not kept in the back stack once the user leaves it.
     */
    private void openLogin() {
        if (myshare.getBoolean("islogin", false)) {
            Intent login = new Intent(Home_Activity.this, Welcome_Activity.class);
            startActivity(login);
        } else {
            Intent login = new Intent(Home_Activity.this, Login_Activity.class);
            login.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(login);
        }
    }

    /**
     * Used for an employee who is not logged in: shows the login dialog when online, otherwise the
     * connection alert.
     */
    private void CheckInternet() {
        if (network.CheckInternet()) {
            new LoginAlert(Home_Activity.this).showLoginbox();
        } else {
            alert.showAlertbox("Kindly check your Internet Connection");
        }

    }
}
