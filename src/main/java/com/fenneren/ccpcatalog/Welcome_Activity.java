/*
 * Acts as the home menu for a signed-in salesperson: it greets them by the name saved in shared
 * preferences and sends each tap to another screen. Customers, payments and sales open only once
 * the stored synchronize flag is set. Download, upload, password change and what's-new open only
 * when the network check passes. Email templates come from one popup window, built in onCreate and
 * reused; picking a row opens a dialog that passes a subject and body to the email screen. Upload
 * first looks in local SQLite order tables and opens a preview screen only when pending rows
 * exist.
 */
package com.fenneren.ccpcatalog;

import Logout.logout;

import SharedPreference.Shared;

import Synchronization.synchronization;

import alertbox.Alertbox;
import alertbox.PasswordChangeAlert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import database.DBHelpersync;

import java.sql.Connection;

import network.NetworkConnection;

public class Welcome_Activity extends Activity {
    ImageView home, back, menu;
    RelativeLayout email_layout, sychronizelayout, Uploadlayout, change_passwordlayout;
    RelativeLayout Customerlist_layout, Instructions_Layout, locationlay;
    Connection connection;
    /**
     * Both are built when the activity object is constructed, before onCreate runs, and the click
     * handlers share them; some paths still make fresh NetworkConnection and Alertbox instances
     * instead.
     */
    NetworkConnection network = new NetworkConnection(this);
    Alertbox alert = new Alertbox(this);
    LinearLayout template, compose, showcompose;
    protected LocationManager locationManager;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private TextView Welcome;
    /**
     * Both start empty and are filled from shared preferences in onCreate; a missing key leaves
     * them empty.
     */
    private String SalesName = "", salesID = "";
    private TextView temp1, temp2, temp3, temp4, temp5;
    /**
     * The template chooser is created once in onCreate. The template button shows it; the close
     * button, the back key and a confirmed template choice dismiss it.
     */
    private PopupWindow mPopupWindow;
    private RelativeLayout mRelativeLayout;
    private View customView;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        locationManager = (LocationManager) getSystemService(
                Context.LOCATION_SERVICE);
        locationlay = (RelativeLayout) findViewById(R.id.locationlayout);
        back = findViewById(R.id.back);
        home = findViewById(R.id.home);
        email_layout = findViewById(R.id.emaillayout);
        mRelativeLayout = findViewById(R.id.activity_search_gps);
        template = (LinearLayout) findViewById(R.id.template);
        compose = (LinearLayout) findViewById(R.id.compose);
        showcompose = (LinearLayout) findViewById(R.id.showcompose);
        sychronizelayout = (RelativeLayout) findViewById(R.id.sychronize);
        Welcome = findViewById(R.id.welcome);
        // Reads the salesperson identity from the app-wide preferences file; a missing key gives
        // an empty string.
        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();
        salesID = myshare.getString(Shared.K_Sales_salesID, "");
        SalesName = myshare.getString(Shared.K_Sales_name, "");
        // The greeting is the welcome string resource, a space, then the capitalized name, so a
        // stored "RAVI KUMAR" is shown as welcome text followed by " Ravi Kumar"; an empty name
        // leaves only the trailing space.
        Welcome.setText(String.format("%s%s", getString(R.string.welcome), " " + capitalizeString(SalesName)));
        change_passwordlayout = findViewById(R.id.change_password);
        Uploadlayout = findViewById(R.id.upload);
        Customerlist_layout = findViewById(R.id.customerlist_layout);

        Instructions_Layout = findViewById(R.id.instructions);
        Instructions_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Welcome_Activity.this, Instructions_Activity.class);
                startActivity(intent);
            }
        });
        // Viewing customers needs downloaded data: the synchronize flag defaults to false, so
        // before any download this shows an alert and does not navigate.
        Customerlist_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myshare.getBoolean(Shared.K_Synchronize, false)) {
                    Intent intent = new Intent(Welcome_Activity.this, View_Customers_Activity.class);
                    startActivity(intent);
                } else {
                    alert.showAlertbox("Kindly download data to view Customers!");
                }
            }
        });
        // Upload goes through InternetConnection, which checks the network first and then offers
        // the two kinds of pending orders.
        Uploadlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InternetConnection();
            }
        });
        change_passwordlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInternetforpass();
            }
        });

        LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root, so the popup's size comes from the WRAP_CONTENT values given
        // to the PopupWindow below rather than from the layout's root parameters.
        customView = inflater1.inflate(R.layout.template_popup, null);
        // Initialize a new instance of popup window
        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Set an elevation value for popup window
        // Call requires API level 21
        if (Build.VERSION.SDK_INT >= 21) {
            mPopupWindow.setElevation(5.0f);
        }

        // Get a reference for the custom view close button
        ImageButton closeButton = (ImageButton) customView.findViewById(R.id.ib_close);

        // Set a click listener for the popup window close button
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss the popup window
                mPopupWindow.dismiss();
            }
        });

        email_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping email toggles the panel that holds the compose and template choices; a
                // second tap hides it again.
                if (showcompose.getVisibility() == View.VISIBLE) {
                    showcompose.setVisibility(View.GONE);
                } else {
                    showcompose.setVisibility(View.VISIBLE);
                }
            }
        });
        compose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Welcome_Activity.this, Email_Activity.class);
                startActivity(intent);
                // Hides the panel as the email screen opens, so it is closed when the user comes
                // back.
                showcompose.setVisibility(View.GONE);
            }
        });
        template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is centred over the root layout. The five row listeners are set again
                // on every show; each new listener replaces the old one on that view, so they
                // never stack.
                mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER, 0, 0);
                temp1 = customView.findViewById(R.id.temp1);
                temp2 = customView.findViewById(R.id.temp2);
                temp3 = customView.findViewById(R.id.temp3);
                temp4 = customView.findViewById(R.id.temp4);
                temp5 = customView.findViewById(R.id.temp5);

                temp1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row passes a fixed subject and a body from a string resource to
                        // showEmailTemp, which asks for confirmation before opening the email
                        // screen.
                        showEmailTemp("PDC Cheque", getString(R.string.template1));
                    }
                });
                temp2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEmailTemp("Cheque Receipt", getString(R.string.template2));
                    }
                });
                temp3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEmailTemp("PDC Reminder", getString(R.string.template3));
                    }
                });
                temp4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEmailTemp("Cheque Bounce", getString(R.string.template4));
                    }
                });
                temp5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEmailTemp("Dispatch", getString(R.string.template5));
                    }
                });
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Welcome_Activity.this, Home_Activity.class);
                // NEW_TASK together with CLEAR_TASK starts Home_Activity in a fresh task and
                // removes this screen and everything under it from the back stack. Back and home
                // behave the same way.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Welcome_Activity.this, Home_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // Reads the same keys again; nothing between here and the first read writes to them, so
        // the values do not change.
        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();
        SalesName = myshare.getString(Shared.K_Sales_name, "");
        salesID = myshare.getString(Shared.K_Sales_salesID, "");
        sychronizelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Checkinternet();
            }
        });

        menu = (ImageView) findViewById(R.id.menubar);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new PopupMenu is built on each tap. Its listeners are attached before the menu
                // resource is inflated and shown.
                PopupMenu popupMenu = new PopupMenu(Welcome_Activity.this, view);
                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu popupMenu) {
                        popupMenu.dismiss();
                    }
                });
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // A handled item returns true; an id not listed here falls through and
                        // returns false, so the menu treats the click as unhandled.
                        switch (item.getItemId()) {
                            case R.id.aboutmenu:
                                Intent intent = new Intent(Welcome_Activity.this, About_Activity.class);
                                startActivity(intent);
                                return true;
                            case R.id.contactmenu:
                                Intent intent2 = new Intent(Welcome_Activity.this, Contact_Activity.class);
                                startActivity(intent2);
                                return true;
                            case R.id.searchmenu:
                                Intent intentsearch = new Intent(Welcome_Activity.this, Search_Activity.class);
                                startActivity(intentsearch);
                                return true;

                            case R.id.enquirymenu:
                                Intent intentenquiry = new Intent(Welcome_Activity.this, Enquiry_Activity.class);
                                startActivity(intentenquiry);
                                return true;
                            case R.id.watsnew:
                                // What's-new needs a live connection; without one only an alert is
                                // shown.
                                if (network.CheckInternet()) {
                                    Intent intentwatsnew = new Intent(Welcome_Activity.this, Whatsnew_Activity.class);
                                    startActivity(intentwatsnew);
                                } else {
                                    new Alertbox(Welcome_Activity.this).showAlertbox("Kindly check your Internet Connection");
                                }
                                return true;
                            case R.id.productmenu:
                                Intent intentproduct = new Intent(Welcome_Activity.this, Product_Activity.class);
                                // Like home, this clears the back stack, and it passes the extra
                                // "a" with an empty value.
                                intentproduct.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intentproduct.putExtra("a", "");
                                startActivity(intentproduct);
                                return true;
                            case R.id.logoutmenu:
                                new logout(Welcome_Activity.this).log_out();
                                return true;
                        }
                        return false;
                    }
                });
                popupMenu.inflate(R.menu.popupmenu_login_inner);
                popupMenu.show();
            }
        });

    }


    /**
     * Public and taking a View, which is the signature Android requires for a handler named by
     * android:onClick in a layout. Payments, like Sales, opens only after data has been
     * downloaded.
     */
    public void Payments(View view) {
        if (myshare.getBoolean(Shared.K_Synchronize, false)) {
            startActivity(new Intent(this, Payments_Activity.class));
        } else {
            alert.showAlertbox("Kindly download data to view Payments!");
        }

    }

    public void Sales(View view) {
        if (myshare.getBoolean(Shared.K_Synchronize, false)) {
            startActivity(new Intent(this, Sales_segments_Activity.class));
        } else {
            alert.showAlertbox("Kindly download data to view Sales information!");
        }

    }

    /**
     * Schemes is not gated on the synchronize flag or on the network.
     */
    public void Schemes(View view) {
        startActivity(new Intent(this, Offers_Activity.class));
    }

    /**
     * Changing the password needs the network; PasswordChangeAlert runs the dialog itself.
     */
    private void CheckInternetforpass() {
        if (new NetworkConnection(this).CheckInternet()) {
            new PasswordChangeAlert(this).showLoginbox();

        } else {
            new Alertbox(this).showAlertbox("Kindly check your Internet Connection");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open template popup and only then falls through to the normal back
        // behaviour, so the popup never outlives the activity by way of the back key.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    public void showEmailTemp(String subject, String body) {
        // This local dialog hides the Alertbox field of the same name for the rest of the method.
        final android.app.AlertDialog alert = new android.app.AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        View customView1 = inflater.inflate(R.layout.temp_alert, null);
        alert.setView(customView1);
        final TextView title = customView1.findViewById(R.id.subjectedit);
        final TextView body_edit = customView1.findViewById(R.id.bodyedit);
        Button select = customView1.findViewById(R.id.select);
        Button cancel = customView1.findViewById(R.id.cancel);
        title.setText(subject);
        body_edit.setText(body);
        // Confirming forwards the subject and body arguments, not the text read back from the
        // dialog's views. It then closes the popup, the dialog and the compose panel, so the user
        // returns to a clean screen.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Welcome_Activity.this, Email_Activity.class);
                intent.putExtra("subject", subject);
                intent.putExtra("body", body);
                startActivity(intent);
                mPopupWindow.dismiss();
                alert.dismiss();
                showcompose.setVisibility(View.GONE);
            }
        });
        // Cancel closes only the dialog and leaves the template popup open, so another template
        // can be chosen.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.show();
    }

    protected void alertbox(String title, String mymessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Builds a dialog that cannot be dismissed by tapping outside or by the back key; Settings
        // closes it and opens the system location source settings, and Cancel just closes it.
        builder.setMessage("Your Device's GPS is Disabled")
                .setCancelable(false)
                .setTitle("** Gps Status **")
                .setPositiveButton("Settings",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                Intent myIntent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(myIntent);
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alert = builder.create();
        if (!alert.isShowing()) {
            alert.show();

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Synchronization starts by constructing the synchronization object with this activity; the
     * reference is not kept here.
     */
    private void Checkinternet() {
        if (new NetworkConnection(this).CheckInternet()) {

            new synchronization(this);

        } else {
            alert.showAlertbox("No Internet Connection for Synchronization !");
        }

    }

    /**
     * When the network is up, shows a dialog with two choices. text2 previews the Orderpreview
     * table and text3 previews NewOrderpreview. Each choice first closes the dialog, then opens a
     * preview screen only if its table exists and holds at least one row.
     */
    void InternetConnection() {

        if (new NetworkConnection(this).CheckInternet()) {

            android.app.AlertDialog alert = new android.app.AlertDialog.Builder(this).create();
            LayoutInflater inflater = getLayoutInflater();
            View customView1 = inflater.inflate(R.layout.order_alertbox, null);
            alert.setView(customView1);


            TextView text2 = customView1.findViewById(R.id.text2);
            TextView text3 = customView1.findViewById(R.id.text3);

            text2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alert.dismiss();
                    try {
                        // Existence is checked before the row query because selecting from a table
                        // SQLite does not have raises an error.
                        if (isOrderTableExists()) {
                            if (isDataOrderTableExists()) {

                                Intent intent = new Intent(Welcome_Activity.this, Preview_Activity.class);
                                startActivity(intent);
                            } else {
                                // Qualified with Welcome_Activity.this because the dialog variable
                                // named alert hides the Alertbox field here.
                                Welcome_Activity.this.alert.showAlertbox("No Orders Found");
                            }
                        } else {
                            Welcome_Activity.this.alert.showAlertbox("No Orders Found");
                        }

                    } catch (Exception e) {
                        // Any failure during the checks is caught and logged here, so no preview
                        // opens. The text3 branch has no such catch.
                        Log.v("Exception in Order", e.getMessage());
                    }
                }
            });

            text3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();

                    if (isNewOrderTableExists()) {
                        if (isDataNewOrderTableExists()) {
                            Intent intent = new Intent(Welcome_Activity.this, Preview_New_Activity.class);
                            startActivity(intent);
                        } else {
                            Welcome_Activity.this.alert.showAlertbox("No Orders Found");
                        }
                    } else {
                        Welcome_Activity.this.alert.showAlertbox("No Orders Found");
                    }
                }
            });

            alert.show();
        } else {
            new Alertbox(this).showAlertbox("Kindly check your Internet Connection");
        }
    }

    /**
     * Looks up the table name in sqlite_master; one or more result rows means the table exists.
     * Each call opens its own helper and database, and closes the cursor and the database on both
     * the true and false paths. A null cursor gives false.
     */
    public boolean isOrderTableExists() {
        DBHelpersync dbHelper = new DBHelpersync(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = 'Orderpreview'";
        Cursor cursor = db.rawQuery(sql, null);
        Log.v("preview", sql);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                db.close();
                return true;
            }
            cursor.close();
            db.close();
        }
        return false;
    }

    public boolean isDataOrderTableExists() {
        DBHelpersync dbHelper = new DBHelpersync(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Any row at all makes this true. The query only works when the table exists, which is why
        // callers run isOrderTableExists first.
        String sql = "select * from Orderpreview";
        Cursor cursor = db.rawQuery(sql, null);
        Log.v("preview", sql);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                db.close();
                return true;
            }
            cursor.close();
            db.close();
        }
        return false;
    }

    /**
     * Same check as isOrderTableExists, but for the NewOrderpreview table used by the text3
     * choice.
     */
    public boolean isNewOrderTableExists() {
        DBHelpersync dbHelper = new DBHelpersync(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = 'NewOrderpreview'";
        Cursor cursor = db.rawQuery(sql, null);
        Log.v("preview", sql);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                db.close();
                return true;
            }
            cursor.close();
            db.close();
        }
        return false;
    }

    public boolean isDataNewOrderTableExists() {
        DBHelpersync dbHelper = new DBHelpersync(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Returns true when NewOrderpreview holds any row; callers run isNewOrderTableExists first
        // so the table is known to exist.
        String sql = "select * from NewOrderpreview";
        Cursor cursor = db.rawQuery(sql, null);
        Log.v("preview", sql);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                db.close();
                return true;
            }
            cursor.close();
            db.close();
        }
        return false;
    }

    /**
     * Lowercases the string, then uppercases the first letter after the start or after a
     * whitespace, '.' or '&'. Other non-letters leave the pending state alone. For example "RAVI
     * KUMAR.&co" becomes "Ravi Kumar.&Co", and "1st" becomes "1St" because '1' is not a letter and
     * does not reset the state. An empty string comes back empty. A null input throws inside the
     * try, so the method returns "error".
     */
    public static String capitalizeString(String string) {
        try {
            char[] chars = string.toLowerCase().toCharArray();
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '&') { // You can add other chars here
                    found = false;
                }
            }
            return String.valueOf(chars);
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }

    }

}
