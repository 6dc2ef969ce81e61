/*
 * Shows the customers stored in the local SQLite Customer table and lets the user narrow the list
 * to one customer. onCreate reads the salesperson from shared preferences, wires the navigation
 * images, the popup menu and the Search button, and then asks for CALL_PHONE. The spinner is
 * filled by GetDealerNamesForSpinner only once that permission is held, or at once below Android
 * M. Search then runs either customers (every row) or selectedcustomers (one code), and each
 * builds parallel lists for a CuslistAdapter on the ListView. The spinner task and the Search
 * click share Namelist, CuscodeList and Code, so their order matters.
 */
package com.fenneren.ccpcatalog;

import Logout.logout;

import SharedPreference.Shared;

import adapter.CuslistAdapter;

import alertbox.Alertbox;
import alertbox.LoginAlert;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import database.DBHelperSales;

import java.util.ArrayList;

import network.NetworkConnection;

public class View_Customers_Activity extends Activity{
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    /**
     * Code is written by the Search click just before selectedcustomers starts, and that task
     * reads it on its background thread.
     */
    String salesID,SalesName,Code,Customername;

    Spinner Customer_spinner;
    ListView Customerlistview;
    Button Search;
    /**
     * Only Namelist and CuscodeList are filled at this level. The search tasks declare their own
     * fields with the other five names, which hide these, so those tasks never write to the
     * activity's copies.
     */
    private ArrayList<String> Namelist,CuscodeList,BranchcodeList,EmailList,MobileList,CusNamelist,CustomercodeList;
    ImageView home,back,menu;
    HorizontalScrollView horizontalScrollView;
    Integer Position;
    NetworkConnection network = new NetworkConnection(this);
    Alertbox alert = new Alertbox(this);
    private SQLiteDatabase db;

    /**
     * Request code passed to both requestPermissions calls; onRequestPermissionsResult does not
     * compare it.
     */
    private static final int PERMISSION_REQUEST = 100;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_customers);
        myshare = getSharedPreferences(Shared.MyPREFERENCES, MODE_PRIVATE);
        editor = myshare.edit();

        // An empty string is the default when the key is absent; SalesName is the bind value of
        // the spinner query, so a missing name matches only rows whose SalesPersonName is empty.
        salesID = myshare.getString(Shared.K_Sales_salesID, "");
        SalesName = myshare.getString(Shared.K_Sales_name, "");

        Customerlistview = (ListView) findViewById(R.id.customers_listview);
        Customer_spinner = (Spinner) findViewById(R.id.customer_spinner);

        Search = (Button) findViewById(R.id.search);
        Namelist = new ArrayList<String>();
        CuscodeList = new ArrayList<String>();
        BranchcodeList = new ArrayList<String>();
        EmailList = new ArrayList<String>();
        MobileList = new ArrayList<String>();
        CusNamelist = new ArrayList<String>();
        CustomercodeList = new ArrayList<String>();

        // "All" sits at index 0 of Namelist with no partner in CuscodeList, so the two lists stay
        // offset by one. For example, Namelist ["All","Abc","Def"] pairs with CuscodeList
        // ["C1","C2"], and picking position 2 ("Def") reads CuscodeList.get(1), which is "C2".
        Namelist.add("All");

        home = (ImageView) findViewById(R.id.home);
        back = (ImageView)findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent main = new Intent(View_Customers_Activity.this, Home_Activity.class);
                // NEW_TASK together with CLEAR_TASK makes Home the only activity in a fresh task,
                // so Back from Home does not return here.
                main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(main);
            }
        });

        menu = (ImageView) findViewById(R.id.menubar);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(View_Customers_Activity.this, v);

                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        menu.dismiss();
                    }
                });

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.contactmenu:
                                Intent con = new Intent(View_Customers_Activity.this, Contact_Details_Activity.class);
                                startActivity(con);
                                return true;
                            case R.id.productmenu:
                                Intent pro = new Intent(View_Customers_Activity.this, Product_Activity.class);
                                startActivity(pro);
                                return true;
                            case R.id.aboutmenu:
                                Intent about = new Intent(View_Customers_Activity.this, About_Activity.class);
                                startActivity(about);
                                return true;
                            case R.id.enquirymenu:
                                Intent enq = new Intent(View_Customers_Activity.this, Enquiry_Activity.class);
                                startActivity(enq);
                                return true;
                            case R.id.searchmenu:
                                Intent s = new Intent(View_Customers_Activity.this, Search_Activity.class);
                                startActivity(s);
                                return true;
                            case R.id.loginmenu:
                                // The same preference flag decides the target here and which of
                                // the two items the menu shows below: Welcome when it is logged
                                // in, Login otherwise.
                                if (myshare.getBoolean(Shared.K_Login, false)) {
                                    Intent w = new Intent(View_Customers_Activity.this, Welcome_Activity.class);
                                    startActivity(w);
                                    Log.v("is  Login ", Boolean.toString(myshare.getBoolean(Shared.K_Login, false)));
                                } else {
                                    Log.v("is  Login ", Boolean.toString(myshare.getBoolean(Shared.K_Login, false)));
                                    Intent l = new Intent(View_Customers_Activity.this, Login_Activity.class);
                                    // NO_HISTORY keeps the login screen off the back stack once
                                    // the user leaves it.
                                    l.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(l);
                                }
                                return true;
                            case R.id.logoutmenu:
                                new logout(View_Customers_Activity.this).log_out();
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                // The menu is inflated after the listeners are set and before the visibility is
                // changed. Only one of login and logout is made visible here; the other keeps the
                // visibility given by the menu resource.
                popupMenu.inflate(R.menu.popupmenu_login_inner);
                Menu menu = popupMenu.getMenu();
                if (myshare.getBoolean(Shared.K_Login, false)) {
                    menu.findItem(R.id.logoutmenu).setVisible(true);
                } else {
                    menu.findItem(R.id.loginmenu).setVisible(true);
                }
                popupMenu.show();
            }
        });

        Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the spinner holds an adapter, getSelectedItem returns null and nothing is
                // searched.
                if (Customer_spinner.getSelectedItem() == null) {
                    alert.showAlertbox("No Customers Found");
                    return;
                }
                // This runs only after the spinner task has set an adapter, so Namelist and
                // CuscodeList are already complete when the position is turned into a code.
                Customername = Customer_spinner.getSelectedItem().toString();
                if (Customername.equals("All")) {
                    new customers().execute();
                } else {
                    // the first spinner entry is "All", so codes are shifted by one
                    Code = CuscodeList.get(Customer_spinner.getSelectedItemPosition() - 1);
                    // Code is assigned before execute, so the task's background query sees the
                    // value chosen in this click.
                    new selectedcustomers().execute();
                }
            }
        });

        // This is called last in onCreate because the Snackbar path looks up the root view, which
        // setContentView has already created.
        Getpermissionforcalls();

    }


    private void Getpermissionforcalls() {

        // Below Android M, permissions are granted at install time, so the spinner is loaded
        // directly with no request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This branch runs when CALL_PHONE is not yet granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // When the system says a rationale should be shown, the request waits until the
                // user taps OK on the Snackbar. Either way, the spinner load waits for
                // onRequestPermissionsResult.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE))
                    Snackbar.make(findViewById(R.id.activity_view_cusomers), "You need to give permission", Snackbar.LENGTH_LONG).setAction("OK", new View.OnClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        public void onClick(View v) {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST);
                        }
                    }).show();
                else
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_REQUEST);
            } else {
                new GetDealerNamesForSpinner().execute();
            }

        } else {
            new GetDealerNamesForSpinner().execute();
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked because this screen makes only the CALL_PHONE request. Only
        // the first result is read.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Snackbar.make(findViewById(R.id.activity_view_cusomers), "Permission Granted", Snackbar.LENGTH_LONG).show();
            new GetDealerNamesForSpinner().execute();
        } else {
            // On denial the spinner never gets an adapter, so every Search tap ends at the "No
            // Customers Found" alert.
            Snackbar.make(findViewById(R.id.activity_view_cusomers), "Permission denied", Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Loads the salesperson's customer names and codes into the activity lists and binds the
     * spinner. It appends to Namelist and CuscodeList rather than replacing them, after the "All"
     * entry.
     */
    private class GetDealerNamesForSpinner extends AsyncTask<String, Void, String> {
        Cursor cursor;
        SQLiteDatabase db;
        DBHelperSales dbhelper = new DBHelperSales(View_Customers_Activity.this);

        protected void onPreExecute() {
            super.onPreExecute();
            // Each of the three tasks has its own db. It opens it here on the UI thread and closes
            // it at the end of doInBackground, so a task still running never closes another's.
            db = dbhelper.getWritableDatabase();
        }

        protected String doInBackground(String... arg0) {
            Log.v("OFF Line", "SQLITE Table");
            try {
                // DISTINCT applies to the Name and CustomerCode pair, so one name with two codes
                // gives two spinner entries. ORDER BY Name keeps the entries alphabetical after
                // "All".
                String Query = "select distinct Name,CustomerCode from Customer where SalesPersonName=? order by Name asc";

                Log.v("Dealer Name", Query);
                cursor = db.rawQuery(Query, new String[]{SalesName});
                if (cursor.moveToFirst()) {
                    do {
                        // Each name goes through capitalizeString; its code is appended in the
                        // same step, so index i of CuscodeList stays matched to index i+1 of
                        // Namelist.
                        Namelist.add(capitalizeString(cursor.getString(cursor.getColumnIndex("Name"))));
                        CuscodeList.add(cursor.getString(cursor.getColumnIndex("CustomerCode")));
                    } while (cursor.moveToNext());
                    cursor.close();
                    db.close();
                    return "received";
                } else {
                    cursor.close();
                    db.close();
                    return "nodata";
                }

            } catch (Exception e) {
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());
            }
            return "notsuccess";
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            switch (result) {
                case "received":
                     ArrayAdapter<String> adapter;
                     adapter = new ArrayAdapter<String>(View_Customers_Activity.this, R.layout.simple_spinner_item2, Namelist);
                     // Passing Namelist itself gives the adapter the live list rather than a
                     // snapshot.
                     adapter.setNotifyOnChange(true);
                     adapter.setDropDownViewResource(R.layout.simple_spinner_item2);
                     Customer_spinner.setAdapter(adapter);
                    break;
                case "nodata":
                    alert.showAlertbox("No Customers Found");
                    break;
                default:
                    alert.showAlertbox("No Customers Found");
           }
        }
    }

    /**
     * Lists every customer row, whatever its salesperson, for the "All" choice.
     */
    private class customers extends AsyncTask<String, Void, String> {
        Cursor cursor;
        SQLiteDatabase db;
        // Each search fills lists of its own, so the adapter on screen keeps its rows while this
        // one fills in the background.
        ArrayList<String> BranchcodeList = new ArrayList<String>(), EmailList = new ArrayList<String>(),
                MobileList = new ArrayList<String>(), CusNamelist = new ArrayList<String>(), CustomercodeList = new ArrayList<String>();
        DBHelperSales dbhelper = new DBHelperSales(View_Customers_Activity.this);

        protected void onPreExecute() {
            super.onPreExecute();
            // The five lists are parallel, and CuslistAdapter receives them together. They start
            // empty before the background fill, so row i of each list describes the same customer.
            BranchcodeList.clear();
            EmailList.clear();
            MobileList.clear();
            CusNamelist.clear();
            CustomercodeList.clear();
            db = dbhelper.getWritableDatabase();
        }

        protected String doInBackground(String... arg0) {
            Log.v("OFF Line", "SQLITE Table");
            try {
                // There is no WHERE clause here, unlike the spinner query, so rows of every
                // salesperson are listed, ordered by name.
                String Query = "select * from Customer order by Name asc";
                Log.v("Dealer Name", Query);
                cursor = db.rawQuery(Query, null);
                if (cursor.moveToFirst()) {
                    do {
                        CusNamelist.add(capitalizeString(cursor.getString(cursor.getColumnIndex("Name"))));
                        // replace removes the text "NULL" anywhere in the value, with case kept as
                        // stored. An exception on any row, such as a missing column or a null
                        // value, abandons the whole list and yields "notsuccess".
                        BranchcodeList.add(cursor.getString(cursor.getColumnIndex("BranchCode")).replace("NULL", ""));
                        CustomercodeList.add(cursor.getString(cursor.getColumnIndex("CustomerCode")).replace("NULL", ""));
                        EmailList.add(cursor.getString(cursor.getColumnIndex("EmailId")).replace("NULL", ""));
                        MobileList.add(cursor.getString(cursor.getColumnIndex("Mobile")).replace("NULL", ""));

                    } while (cursor.moveToNext());
                    cursor.close();
                    db.close();
                    return "received";
                } else {
                    cursor.close();
                    db.close();
                    return "nodata";
                }

            } catch (Exception e) {
                // cursor can still be null here when rawQuery itself threw, so it is checked
                // before closing.
                if (cursor != null) cursor.close();
                db.close();
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());
            }
            return "notsuccess";
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            switch (result) {
                case "received":
                    // The constructor takes names, codes, branches, mobiles and emails in that
                    // order, unlike the order in which the lists are filled. Setting a new adapter
                    // replaces whatever list was shown before.
                    CuslistAdapter cuslistAdapter = new CuslistAdapter(View_Customers_Activity.this, CusNamelist,CustomercodeList,BranchcodeList, MobileList, EmailList);
                    Customerlistview.setAdapter(cuslistAdapter);
                    break;
                case "nodata":
                    alert.showAlertbox("No Customers Found");
                    break;
                default:
                    alert.showAlertbox("Error in Customer List");
           }
        }
    }


    /**
     * Lists the customer rows for the single code chosen in the spinner. It is built the same way
     * as customers, but the query is bound to Code.
     */
    private class selectedcustomers extends AsyncTask<String, Void, String> {
        Cursor cursor;
        SQLiteDatabase db;
        // Lists of its own, as in customers.
        ArrayList<String> BranchcodeList = new ArrayList<String>(), EmailList = new ArrayList<String>(),
                MobileList = new ArrayList<String>(), CusNamelist = new ArrayList<String>(), CustomercodeList = new ArrayList<String>();
        DBHelperSales dbhelper = new DBHelperSales(View_Customers_Activity.this);

        protected void onPreExecute() {
            super.onPreExecute();
            BranchcodeList.clear();
            EmailList.clear();
            MobileList.clear();
            CusNamelist.clear();
            CustomercodeList.clear();
            db = dbhelper.getWritableDatabase();
        }

        protected String doInBackground(String... arg0) {
            Log.v("OFF Line", "SQLITE Table");
            try {
                // CustomerCode is bound as a parameter, not concatenated. If several rows share
                // the code, every one of them is listed.
                String Query = "select * from Customer where CustomerCode = ?";
                Log.v("Dealer Name", Query);
                cursor = db.rawQuery(Query, new String[]{String.valueOf(Code)});

                if (cursor.moveToFirst()) {
                    do {
                        CusNamelist.add(capitalizeString(cursor.getString(cursor.getColumnIndex("Name"))));
                        BranchcodeList.add(cursor.getString(cursor.getColumnIndex("BranchCode")).replace("NULL", ""));
                        CustomercodeList.add(cursor.getString(cursor.getColumnIndex("CustomerCode")).replace("NULL", ""));
                        EmailList.add(cursor.getString(cursor.getColumnIndex("EmailId")).replace("NULL", ""));
                        MobileList.add(cursor.getString(cursor.getColumnIndex("Mobile")).replace("NULL", ""));
                    } while (cursor.moveToNext());
                    cursor.close();
                    db.close();
                    return "received";
                } else {
                    cursor.close();
                    db.close();
                    return "nodata";
                }

            } catch (Exception e) {
                if (cursor != null) cursor.close();
                db.close();
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());
            }
            return "notsuccess";
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            switch (result) {
                case "received":
                    CuslistAdapter cuslistAdapter = new CuslistAdapter(View_Customers_Activity.this, CusNamelist,CustomercodeList,BranchcodeList, MobileList, EmailList);
                    Customerlistview.setAdapter(cuslistAdapter);
                    break;
                case "nodata":
                    alert.showAlertbox("No Customers Found");
                    break;
                default:
                    alert.showAlertbox("Error in Customer List");
            }
        }
    }




    /**
     * Lower-cases the whole string, then upper-cases the first letter after the start, a
     * whitespace, '.' or '&'. For example, "ABC & SONS.LTD" becomes "abc & sons.ltd" and then "Abc
     * & Sons.Ltd". A digit does not clear found, so "1ST ROAD" gives "1St Road".
     */
    public static String capitalizeString(String string) {
        try {
            char[] chars = string.toLowerCase().toCharArray();
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {

                // found is true once the current word's first letter has been capitalized. Letters
                // after it are left lower-case until a separator resets the flag.
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i]) || chars[i]=='.' || chars[i]=='&') {
                    found = false;
                }
            }
            return String.valueOf(chars);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // A null argument throws on toLowerCase and lands here, so callers get the literal
            // text "error" as the name instead of an exception.
            return "error";
        }
    }


    /**
     * Shows the login box only when NetworkConnection reports a connection; otherwise it asks the
     * user to check the internet connection.
     */
    private void CheckInternet() {
        if (network.CheckInternet()) {
            new LoginAlert(this).showLoginbox();
        } else {
            alert.showAlertbox("Kindly check your Internet Connection");
        }
    }
}
