package com.fenneren.ccpcatalog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;

import Logout.logout;
import SharedPreference.Shared;
import alertbox.Alertbox;
import alertbox.LoginAlert;
import network.NetworkConnection;

/**
 * The header bar of the added screens (back, home and the popup menu) and the menu's items,
 * which open what the other screens' menus open, under the same rules. Home's tiles use them too.
 */
class Header {

    /** Wires back and home; menuRes 0 hides the menu button. */
    static void wire(final Activity activity, final int menuRes) {
        activity.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        activity.findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Home_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        });
        View menubar = activity.findViewById(R.id.menubar);
        if (menuRes == 0) {
            menubar.setVisibility(View.GONE);
            return;
        }
        menubar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built anew on each tap so the login/logout item matches islogin at that moment.
                PopupMenu menu = new PopupMenu(activity, view);
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(android.view.MenuItem item) {
                        return open(activity, item.getItemId());
                    }
                });
                menu.inflate(menuRes);
                menu.getMenu().findItem(prefs(activity).getBoolean("islogin", false)
                        ? R.id.logoutmenu : R.id.loginmenu).setVisible(true);
                menu.show();
            }
        });
    }

    /** Opens what a menu item (or the Home tile standing for it) opens. */
    static boolean open(Activity activity, int itemId) {
        SharedPreferences myshare = prefs(activity);
        boolean online = new NetworkConnection(activity).CheckInternet();
        switch (itemId) {
            case R.id.aboutmenu:
                return start(activity, new Intent(activity, About_Activity.class));
            case R.id.contactmenu:
                return start(activity, new Intent(activity, Contact_Activity.class));
            case R.id.searchmenu:
                return start(activity, new Intent(activity, Search_Activity.class));
            case R.id.enquirymenu:
                return start(activity, new Intent(activity, Enquiry_Activity.class));
            case R.id.productmenu:
                Intent products = new Intent(activity, Product_Activity.class);
                products.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                products.putExtra("a", "");
                return start(activity, products);
            case R.id.watsnew:
                // What's new reads the server, so it opens only when online.
                return online ? start(activity, new Intent(activity, Whatsnew_Activity.class)) : offline(activity);
            case R.id.offers:
                // Only the "Cera Employee" user type must be logged in and online to reach Offers;
                // any other value, including the "" default, opens Offers directly.
                if (!myshare.getString("Usertype", "").equals("Cera Employee")) {
                    return start(activity, new Intent(activity, Offers_Activity.class));
                } else if (!online) {
                    return offline(activity);
                } else if (!myshare.getBoolean("islogin", false)) {
                    new LoginAlert(activity).showLoginbox();
                    return true;
                }
                return start(activity, new Intent(activity, Offers_Activity.class));
            case R.id.loginmenu:
                if (myshare.getBoolean("islogin", false)) {
                    return start(activity, new Intent(activity, Welcome_Activity.class));
                }
                Intent login = new Intent(activity, Login_Activity.class);
                login.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                return start(activity, login);
            case R.id.logoutmenu:
                new logout(activity).log_out();
                return true;
            default:
                return false;
        }
    }

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    private static boolean start(Activity activity, Intent intent) {
        activity.startActivity(intent);
        return true;
    }

    private static boolean offline(Activity activity) {
        new Alertbox(activity).showAlertbox("Kindly check your Internet Connection");
        return true;
    }
}
