/*
 * Builds a sales order cart one line at a time: the user picks a customer from the local
 * Createprofile table, a product from the part catalog's suggestions, one of that product's
 * packages, and an order type, then types quantity, discount and remark. Each Add validates the
 * form, looks up the customer's details and inserts one row into a local SQLite table. Order opens
 * the preview screen once the NewOrderpreview table exists. The click handlers fill activity
 * fields and the background tasks read them, so the tasks depend on running in the order they were
 * started.
 */
package com.fenneren.ccpcatalog;

import adapter.AutoCompleteAdapter;

import alertbox.Alertbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import database.DBHelper;
import database.DBHelpersync;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import network.NetworkConnection;

import SharedPreference.Shared;

import SQL_Fields.SQLITE;

/**
 * Form state lives in activity fields that the click handlers fill and the background tasks read,
 * so each task uses whatever the fields hold when its doInBackground runs.
 */
public class Sales_OrderNew_Activity extends Activity {
    private String ProductName;
    private Spinner Packagespinner;
    private EditText Quantityedittext, Discountedittext, Remarks;
    private Button Order, Additems, Previewbutton;
    private static final int PERMISSION_REQUEST = 100;
    /**
     * Filled from shared preferences in onCreate; of these, only SalesName is written into order
     * rows here, and OrderType is set by the Add handler.
     */
    protected String SalesName, SalesEmial, SalesPass, SalesEmailSign, SalesBranch,
            SalesOrdermail, SalesPaymentemail, SalesOrdermobile, SalesPaymentmobile, salesID, OrderType;
    NetworkConnection network = new NetworkConnection(this);
    private Alertbox box = new Alertbox(this);
    private Spinner dealerSpinner, Partnumberspinner, ordertypeSpinner;
    private ArrayList<String> dealerNameList, orderTypeList;
    public ArrayList<String> PackageList;
    private boolean checkNetwork;
    /**
     * db is opened once in onCreate from DBHelpersync and serves the dealer and customer lookups;
     * db2 is reopened from DBHelper by each catalog task and closed only when its query returns
     * rows.
     */
    private SQLiteDatabase db, db2;
    public ProgressDialog progressDialog;
    /**
     * CustomerName and Package come from the form at Add time; formattedDate is fixed once in
     * onCreate; the Cus_ fields are filled by GetCustomerInfo.
     */
    private String CustomerName, Package, formattedDate, MobileNO, username, partsRateList,
            Cus_Address, Cus_state, Cus_city, Cus_pincode, Cus_MobileNO, Cus_contactname, Cus_email, Cus_gst, Cus_pan, Cus_custype, Cus_delivery;
    /**
     * PartName is set when a suggestion is picked, and the others when Add passes validation; all
     * stay raw text, so empty or non-numeric input reaches the table unchanged.
     */
    protected String PartName, quantity, discount, remark;
    private AutoCompleteTextView Partnameedittext;
    NetworkConnection checking = new NetworkConnection(this);
    ImageView back, home;
    private String is_online;
    private String string_mail;
    private String Address;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    public ArrayList<Integer> dealerID;
    private ArrayList<String> partsNameList, partsNumberList;
    public String emailad = "";
    protected String dcode, unitprice, total, unit, amount;
    public List<String> msgmobileno, msgemail;
    public ArrayList<String> msgName;
    public String cmpnymsg, orderNo;
    public ResultSet reset;
    public Statement stmt;
    public Connection connection;
    private int S_id;
    private String Customercode, Segment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_order_new);
        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();


        // An empty string is the fallback for every profile value missing from preferences.
        salesID = myshare.getString("salesID", "");
        SalesName = myshare.getString("name", "");
        SalesEmial = myshare.getString("email", "");
        SalesPass = myshare.getString("emailpass", "");
        SalesEmailSign = myshare.getString("signature", "");
        SalesBranch = myshare.getString("salesbranch", "");
        SalesOrdermail = myshare.getString("salesemail", "");
        SalesOrdermobile = myshare.getString("salessms", "");
        home = (ImageView) findViewById(R.id.home);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(Sales_OrderNew_Activity.this, Home_Activity.class);
                // Clearing the task leaves Home as the only activity on the back stack, so
                // pressing back from Home does not return here.
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
            }
        });
        dealerSpinner = (Spinner) findViewById(R.id.dealerspinner);

        ordertypeSpinner = (Spinner) findViewById(R.id.ordertypespinner);
        Packagespinner = (Spinner) findViewById(R.id.packagespinner);
        Partnameedittext = (AutoCompleteTextView) findViewById(R.id.productnameautoedittext);
        Quantityedittext = (EditText) findViewById(R.id.quantityedittext);
        Discountedittext = (EditText) findViewById(R.id.discountedittext);
        Remarks = (EditText) findViewById(R.id.remark);
        Order = (Button) findViewById(R.id.order);
        Additems = (Button) findViewById(R.id.add);
        Previewbutton = (Button) findViewById(R.id.preview);

        PackageList = new ArrayList<>();
        dealerNameList = new ArrayList<String>();
        orderTypeList = new ArrayList<String>();
        dealerID = new ArrayList<Integer>();
        partsNameList = new ArrayList<>();
        partsNumberList = new ArrayList<>();
        msgmobileno = new ArrayList<>();
        msgName = new ArrayList<>();
        msgemail = new ArrayList<>();
        // The first entry is a placeholder; the Add handler compares against this exact text, so
        // both strings must change together.
        orderTypeList.add("Select Order Type");
        orderTypeList.add("Credit Bill");
        orderTypeList.add("Cash Bill");
        orderTypeList.add("Sample");

        // The timestamp is taken once per activity creation, so a screen opened at 10:15:00 stamps
        // items added minutes later with 10:15:00 as well.
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        formattedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
        DBHelpersync helpersync = new DBHelpersync(this);
        // This handle must be open before GetDealerNamesForSpinner and GetCustomerInfo run, since
        // both query it directly.
        db = helpersync.getWritableDatabase();

        // Packages load only from a picked suggestion; typing a full name without picking leaves
        // the package spinner empty, which the Add check reports as a missing product.
        Partnameedittext.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PartName = parent.getItemAtPosition(position).toString();
                if (!PartName.equals("")) {
                    Log.v("called ", "Part NO");
                    // GetPartPackage reads the product text box when it is constructed, not
                    // PartName.
                    new GetPartPackage().execute();
                }
            }

        });

        Order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the existence of the NewOrderpreview table is checked, not whether it holds
                // any rows.
                if (isTableExists()) {
                    Intent view = new Intent(Sales_OrderNew_Activity.this, Preview_New_Activity.class);
                    startActivity(view);
                } else {
                    box.showAlertbox("No Orders Found");
                }

            }
        });

        Additems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check compares with the placeholder text placed first in its list, so
                // leaving a spinner on its placeholder stops the add.
                CustomerName = dealerSpinner.getSelectedItem().toString();
                ProductName = Partnameedittext.getText().toString();
                OrderType = ordertypeSpinner.getSelectedItem().toString();

                if (CustomerName.equals("Select Customer Name")) {
                    Toast.makeText(getApplicationContext(), "Select Customer Name", Toast.LENGTH_LONG).show();
                } else if (ProductName.equals("")) {
                    Toast.makeText(getApplicationContext(), "Select Product", Toast.LENGTH_LONG).show();
                } else if (OrderType.equals("Select Order Type")) {
                    Toast.makeText(getApplicationContext(), "Select Order Type", Toast.LENGTH_LONG).show();
                } else if (Packagespinner.getSelectedItem() == null) {
                    // Packages load only when a product is picked from the suggestions.
                    Toast.makeText(getApplicationContext(), "Select Product", Toast.LENGTH_LONG).show();
                } else {
                    // Reached only after customer, product, order type and package pass the checks
                    // above. The remaining fields are copied as typed, including empty text.
                    Package = Packagespinner.getSelectedItem().toString();
                    quantity = Quantityedittext.getText().toString();
                    discount = Discountedittext.getText().toString();
                    remark = Remarks.getText().toString();
                    // Both tasks go to AsyncTask's default serial executor, so GetCustomerInfo
                    // finishes its query before Additems builds the row from the Cus_ fields;
                    // running them in parallel would let the row take stale or null customer
                    // details.
                    new GetCustomerInfo().execute();
                    new Additems().execute();
                }
            }
        });

        // Dealer names and part suggestions load in the background; the spinners and the
        // autocomplete stay empty until each task's onPostExecute runs.
        new GetDealerNamesForSpinner().execute();
        new GetPartsForAutotext().execute();

    }

    /**
     * Queries sqlite_master for the NewOrderpreview table through a fresh helper and closes that
     * connection, leaving the shared db field open; a null cursor counts as no table.
     */
    public boolean isTableExists() {
        DBHelpersync helper = new DBHelpersync(this);
        SQLiteDatabase db = helper.getWritableDatabase();
        String query = "select DISTINCT tbl_name from sqlite_master where tbl_name = 'NewOrderpreview'";
        Cursor c = db.rawQuery(query, null);
        Log.v("preview", query);
        if (c != null) {
            if (c.getCount() > 0) {
                c.close();
                db.close();
                return true;
            }
            c.close();
            db.close();
        }
        return false;
    }

    /**
     * Lowercases the text, then uppercases the first letter of each word, where a word restarts
     * after whitespace, '.' or '&'; digits don't end the search, so "ACME co.ltd 2nd" becomes
     * "Acme Co.Ltd 2Nd".
     */
    public static String capitalizeString(String str) {
        String retStr = str;
        try { // str may be null; the catch then returns "error"
            char[] c = str.toLowerCase().toCharArray();
            boolean found = false;

            for (int i = 0; i < c.length; i++) {
                if (!found && Character.isLetter(c[i])) {
                    c[i] = Character.toUpperCase(c[i]);
                    found = true;
                } else if (Character.isWhitespace(c[i]) || c[i] == '.' || c[i] == '&') {
                    found = false;
                }
            }
            retStr = String.valueOf(c);
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
        return retStr;
    }


    /**
     * Writes one cart row from the activity fields into the local sales order table behind a
     * non-cancelable progress dialog.
     */
    private class Additems extends AsyncTask<String, Void, String> {

        private int counter;
        private String orderNo;
        private double success;
        SQLiteDatabase db;
        /**
         * A new Additems is built for each click, so these values never carry over from an earlier
         * item.
         */
        ContentValues values = new ContentValues();


        @Override
        @SuppressLint("InflateParams")
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Sales_OrderNew_Activity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Adding data...");
            progressDialog.show();
        }

        protected String doInBackground(String... args) {
            try {

                values.put(SQLITE.COLUMN_executivename, SalesName);
                values.put(SQLITE.COLUMN_dealername, CustomerName);
                values.put(SQLITE.COLUMN_prodname, ProductName);
                values.put(SQLITE.COLUMN_pack, Package);
                values.put(SQLITE.COLUMN_quant, quantity);
                values.put(SQLITE.COLUMN_discount, discount);
                values.put(SQLITE.COLUMN_orderType, OrderType);
                values.put(SQLITE.COLUMN_Ddate, formattedDate);
                values.put(SQLITE.COLUMN_address, Cus_Address);
                values.put(SQLITE.COLUMN_city, Cus_city);
                values.put(SQLITE.COLUMN_state, Cus_state);
                values.put(SQLITE.COLUMN_pincode, Cus_pincode);
                values.put(SQLITE.COLUMN_contact, Cus_MobileNO);
                values.put(SQLITE.COLUMN_contactname, Cus_contactname);
                values.put(SQLITE.COLUMN_email, Cus_email);
                values.put(SQLITE.COLUMN_gst, Cus_gst);
                values.put(SQLITE.COLUMN_pan, Cus_pan);
                values.put(SQLITE.COLUMN_custype, Cus_custype);
                values.put(SQLITE.COLUMN_remark, remark);
                values.put(SQLITE.COLUMN_deliveryaddress, Cus_delivery);

                DBHelpersync helpersync = new DBHelpersync(Sales_OrderNew_Activity.this);
                db = helpersync.getWritableDatabase();
                helpersync.Createsalesordernewtable(db);
                // insert returns the new row id, or -1 when SQLite rejects the row without
                // throwing; either way the task returns "received" and the id is only logged.
                success = db.insert(SQLITE.TABLE_NewPartsOrder, null, values);
                db.close();

                return "received";

            } catch (Exception e) {
                Log.v("Error in Add local db ", "catch is working");
                Log.v("Error in Add local db", e.getMessage());
                return "notsuccess";
            }
        }

        protected void onPostExecute(String value) {
            super.onPostExecute(value);
            // The dialog shown in onPreExecute is dismissed on both outcomes.
            progressDialog.dismiss();
            if (value.equals("received")) {
                Log.v("success", Double.toString(success));

                Partnameedittext.setText("");
                Quantityedittext.setText("");
                Discountedittext.setText("");
                Remarks.setText("");
                // A new adapter resets the order type spinner to its placeholder, and the null
                // package adapter forces a new product pick before the next add; the customer
                // spinner keeps its selection for the next item.
                ArrayAdapter orderTypeAdapter = new ArrayAdapter(Sales_OrderNew_Activity.this, R.layout.simple_spinner_item, orderTypeList);
                ordertypeSpinner.setAdapter(orderTypeAdapter);
                Packagespinner.setAdapter(null);

                Toast.makeText(getApplicationContext(), "Item added to Cart", Toast.LENGTH_LONG).show();
            } else {
                box.showAlertbox("Error in adding ");
            }
        }
    }

    /**
     * Fills dealerNameList with the placeholder followed by distinct customer names from
     * Createprofile, sorted ascending, then binds both spinners.
     */
    private class GetDealerNamesForSpinner extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... args) {
            try {
                // The placeholder goes first, so position 0 is the value the Add check rejects.
                dealerNameList.add("Select Customer Name");
                getDealerNamesForSpinner();
                Log.v("OFF Line", "SQLITE Table");
                return "received";
            } catch (Exception e) {
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());
                return "notsuccess";
            }
        }

        /**
         * Runs for both results, so after a failed query the spinner still shows at least the
         * placeholder.
         */
        protected void onPostExecute(String value) {
            super.onPostExecute(value);
            ArrayAdapter arrayAdapter = new ArrayAdapter(Sales_OrderNew_Activity.this, R.layout.simple_spinner_item, dealerNameList);
            arrayAdapter.setNotifyOnChange(true);
            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
            dealerSpinner.setAdapter(arrayAdapter);

            ArrayAdapter orderTypeAdapter = new ArrayAdapter(Sales_OrderNew_Activity.this, R.layout.simple_spinner_item, orderTypeList);
            ordertypeSpinner.setAdapter(orderTypeAdapter);
        }

        private void getDealerNamesForSpinner() {
            Log.v("Name from createcus", "select distinct cusname from Createprofile order by cusname asc");
            Cursor cursor = db.rawQuery("select distinct cusname from Createprofile order by cusname asc", null);
            // An empty table skips the loop and leaves only the placeholder in the list.
            if (cursor.moveToFirst()) {
                do {
                    dealerNameList.add(cursor.getString(cursor.getColumnIndex("cusname")));
                } while (cursor.moveToNext());
                cursor.close();
            }
        }

    }


    /**
     * Loads every distinct product name from the catalog's part table into partsNameList for the
     * autocomplete box.
     */
    private class GetPartsForAutotext extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... args) {
            try {
                DBHelper helper = new DBHelper(Sales_OrderNew_Activity.this);
                db2 = helper.readDataBase();
                Log.v("productname for autotex", "select distinct productname from part");
                Cursor cursor = db2.rawQuery("select distinct productname from part", null);
                if (cursor.moveToFirst()) {
                    do {
                        partsNameList.add(cursor.getString(cursor.getColumnIndex("productname")));
                    } while (cursor.moveToNext());
                    db2.close();
                    cursor.close();
                }
                Log.v("OFF Line", "SQLITE Table");
                return "received";
            } catch (Exception e) {
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());
                return "notsuccess";
            }
        }


        protected void onPostExecute(String value) {
            super.onPostExecute(value);

            AutoCompleteAdapter arrayAdapterPartsName = new AutoCompleteAdapter(Sales_OrderNew_Activity.this, R.layout.simple_spinner_item2, android.R.id.text1, partsNameList);
            // Suggestions start appearing after one typed character.
            Partnameedittext.setThreshold(1);
            Partnameedittext.setAdapter(arrayAdapterPartsName);

        }

    }


    /**
     * Fills PackageList with each package row of the chosen product, then sets quantity to 1 and
     * discount to 0.
     */
    private class GetPartPackage extends AsyncTask<String, Void, String> {
        /**
         * Read on the UI thread when the item click listener constructs the task, so
         * doInBackground does not touch the view.
         */
        String productname = Partnameedittext.getText().toString();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (PackageList != null) {
                // Cleared on the UI thread before the query, so packages of the previous product
                // don't linger in the reused list.
                PackageList.clear();
            }
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                DBHelper helper = new DBHelper(Sales_OrderNew_Activity.this);
                db2 = helper.readDataBase();
                String packagefinder = "select package from part where productname = ?";
                Log.v("package query", packagefinder);
                // The product name is bound as a parameter, so quotes in the name need no
                // escaping.
                Cursor cursor = db2.rawQuery(packagefinder, new String[]{productname});
                if (cursor.moveToFirst()) {
                    do {
                        // Without DISTINCT, a product with duplicate package rows shows each
                        // duplicate in the spinner.
                        PackageList.add(cursor.getString(cursor.getColumnIndex("package")));
                    } while (cursor.moveToNext());
                    db2.close();
                }
            } catch (Exception e) {
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());
                return "notsuccess";
            }

            return null;
        }

        protected void onPostExecute(String value) {
            super.onPostExecute(value);

            ArrayAdapter arrayAdapterPackage = new ArrayAdapter(Sales_OrderNew_Activity.this, R.layout.simple_spinner_item, PackageList);
            arrayAdapterPackage.setNotifyOnChange(true);
            Packagespinner.setAdapter(arrayAdapterPackage);
            // These defaults are applied on every pick and overwrite whatever the user typed
            // before picking.
            Quantityedittext.setText("1");
            Discountedittext.setText("0");


        }
    }

    /**
     * Loads the Createprofile row whose cusname matches CustomerName into the Cus_ fields that
     * Additems writes.
     */
    private class GetCustomerInfo extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... args) {
            try {

                String cusinfosql = "select * from Createprofile where cusname = ?";
                Log.v("DealerNo", cusinfosql);
                Cursor cursor = db.rawQuery(cusinfosql, new String[]{CustomerName});

                // On a fresh cursor, moveToNext lands on the first row; with several matches, the
                // loop leaves the last row's values in place.
                if (cursor.moveToNext()) {
                    do {
                        Cus_Address = cursor.getString(cursor.getColumnIndex("address"));
                        Cus_city = cursor.getString(cursor.getColumnIndex("city"));
                        Cus_state = cursor.getString(cursor.getColumnIndex("state"));
                        Cus_pincode = cursor.getString(cursor.getColumnIndex("pincode"));
                        Cus_MobileNO = cursor.getString(cursor.getColumnIndex("contact"));
                        Cus_contactname = cursor.getString(cursor.getColumnIndex("contactname"));
                        Cus_email = cursor.getString(cursor.getColumnIndex("email"));
                        Cus_gst = cursor.getString(cursor.getColumnIndex("gst"));
                        Cus_pan = cursor.getString(cursor.getColumnIndex("pan"));
                        Cus_custype = cursor.getString(cursor.getColumnIndex("custype"));
                        Cus_delivery = cursor.getString(cursor.getColumnIndex("deliveryaddress"));


                    } while (cursor.moveToNext());
                    Log.v("OFF Line", "SQLITE Table");

                    Log.v("Data", Cus_Address + Cus_email);


                    return "received";

                } else {
                    // With no match, the Cus_ fields keep the previous customer's values, or null
                    // on the first add, and Additems still inserts its row.
                    cursor.close();
                    return "error";
                }

            } catch (Exception e) {
                Log.v("Error in get cusinfo", "catch is working");
                Log.v("Error in cusinfo", e.getMessage());
                return "notsuccess";
            }
        }

        /**
         * The result string is ignored; a failed lookup shows up only as stale or null customer
         * fields in the stored row.
         */
        @Override
        protected void onPostExecute(String value) {
            super.onPostExecute(value);

        }
    }

}
