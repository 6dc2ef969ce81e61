/*
 * Shows a salesperson's sales targets next to what was achieved, filtered by customer and by an
 * optional date range. onCreate reads the salesperson's name from shared preferences, fills the
 * customer spinner from the local SQLite Customer table in the background, and wires up the date
 * fields and the search button. The search button starts one of four background tasks. Each task
 * clears the five shared row lists, fills them from the server view VWSalesTarget over JDBC, then
 * on the UI thread binds a list adapter and writes the summed achieved amount into a list footer.
 * The date fields are static so that the static date-picker fragments can write the picked date
 * into them.
 */
package com.fenneren.ccpcatalog;

import SharedPreference.Shared;

import adapter.SalesHistoryAdapter;
import adapter.SalesTargetAdapter;

import alertbox.Alertbox;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import database.DBHelperSales;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import persistency.ServerConnection;

public class Target_Activity extends FragmentActivity {

    /**
     * Connection, statement and result set of the query that is running. Each task assigns all
     * three and closes them once the rows are read or none were found.
     */
    private Connection connection;
    private Statement stmt;

    private ResultSet rset;
    TextView Welcome;
    String SalesName;
    /**
     * One progress dialog is reused by all four query tasks: each shows it in onPreExecute and
     * dismisses it in onPostExecute.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    /**
     * Shows the alerts for the tasks' outcomes: no customers, no data, or a failed customer or
     * server load.
     */
    private Alertbox box = new Alertbox(this);
    String TableName;
    private HorizontalScrollView Sales_horizontal;
    private ListView Sales_list;
    /**
     * Parallel columns of the fetched rows: index i in each filled list belongs to the same row of
     * VWSalesTarget, and the adapters receive the lists themselves.
     */
    private ArrayList<String> ProductcategoryList,TargetAchAmtList,TargetAchUnitList,TargetsetAmtList,TargetsetUnitList,MonthList;
    private Spinner Dealerspinner;
    /**
     * Customer codes in spinner order. DealerNamesList holds "All" first and then the matching
     * names, so the name at position p has its code at index p - 1.
     */
    private ArrayList<String> DealerCodeList;
    private ArrayList<String> DealerNamesList;
    private ArrayAdapter<CharSequence> adapter;
    /**
     * Inputs of the query tasks, set by the search click handler before a task is started: the
     * typed dates, the spinner text and the selected customer's code.
     */
    String stringdays,cuscode,fromstring,tostring,customerstring;
    Integer intdays;
    ImageView back, home;
    private String CustomerName;
    String Customername,Fitertype;
    FrameLayout footerLayout;
    TextView Text2, Amount;
    private SQLiteDatabase db,db2;
    DateFormat parser = new SimpleDateFormat("dd/MM/yyyy");
    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target);

        Dealerspinner = (Spinner) findViewById(R.id.customer_spinner);
        DealerCodeList = new ArrayList<>();
        DealerNamesList = new ArrayList<>();
        DealerNamesList.add("All");
        Sales_list = (ListView) findViewById(R.id.sales_list);
        footerLayout = (FrameLayout) getLayoutInflater().inflate(
                R.layout.footerview, null);
        Text2 = (TextView) footerLayout.findViewById(R.id.Title);
        Amount = (TextView) footerLayout.findViewById(R.id.amount);
        // The footer shows the total of achieved amounts. Passing false as isSelectable keeps it
        // from being picked as a row, and it is added before any adapter is set on the list.
        Sales_list.addFooterView(footerLayout, null, false);
        ProductcategoryList = new ArrayList<>();
        TargetsetUnitList = new ArrayList<>();
        TargetsetAmtList = new ArrayList<>();
        TargetAchUnitList = new ArrayList<>();
        TargetAchAmtList = new ArrayList<>();
        MonthList = new ArrayList<>();
        home = (ImageView)findViewById(R.id.home);
        back = (ImageView)findViewById(R.id.back);
        Sales_horizontal = (HorizontalScrollView) findViewById(R.id.sales_horizontal);
        // The salesperson name is read under Shared.K_Sales_name. A missing key gives an empty
        // name, and that name is then the filter value in every query below.
        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();
        SalesName = myshare.getString(Shared.K_Sales_name, "");
        progressDialog = new ProgressDialog(Target_Activity.this);

        // Only "All" until GetDealerNamesForSpinner sets the customers' adapter.
        adapter = new ArrayAdapter<CharSequence>(this, R.layout.simple_spinner_item, DealerNamesList.toArray(new CharSequence[0]));
        Dealerspinner.setAdapter(adapter);

        Welcome = (TextView) findViewById(R.id.welcome);
        // The greeting is the sales_text resource followed by the name as capitalizeString returns
        // it, for example "NORTH ZONE" shown as "North Zone".
        Welcome.setText(String.format("%s%s", getString(R.string.sales_text),capitalizeString(SalesName)));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Target_Activity.this, Home_Activity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task, so Home_Activity
                // starts as its only activity and back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        // These are stored in static fields so the date-picker fragments can set their text, which
        // means this onCreate must run before either fragment is shown.
        FromDate = (EditText) findViewById(R.id.fromdate);
        Todate = (EditText) findViewById(R.id.todate);

        FromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment writes the chosen date into FromDate as year-month-day.
                DialogFragment newFragment = new FromDatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });
        Todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogFragment newFragment = new ToDatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
                Todate.clearFocus();

            }
        });
        Search = (Button) findViewById(R.id.search);
        Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fromstring = FromDate.getText().toString();
                tostring = Todate.getText().toString();
                // The spinner lists "All" and then the customers. The text of the selected entry is
                // compared with "All" below.
                customerstring = Dealerspinner.getSelectedItem().toString();

                // Both dates blank loads every target row ("All") or one customer's. A single blank
                // date only shows a toast. Both dates filled loads the rows dated between them, of
                // every customer ("All") or of one.
                if(FromDate.getText().toString().equals("") && Todate.getText().toString().equals("")){
                    if(customerstring.equals("All")){

                        new GetTotalTargetDetails().execute();
                    }else{
                        // Worked example: position 1 is the first customer and reads
                        // DealerCodeList index 0, and position 2 reads index 1.
                        cuscode = DealerCodeList.get(Dealerspinner.getSelectedItemPosition() - 1);
                        new GetVWSalesTarget().execute();
                    }
                }else if(FromDate.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(),"Enter From date",Toast.LENGTH_SHORT).show();
                }else if(Todate.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(),"Enter To date",Toast.LENGTH_SHORT).show();
                }else if(!customerstring.equals("All")){
                    // position 0 is "All", so customer codes are shifted by one
                    cuscode = DealerCodeList.get(Dealerspinner.getSelectedItemPosition() - 1);
                    // The date texts go to the query exactly as the pickers wrote them.
                    new GetAgingWithdate().execute();
                }else{
                    new GetTotalAgingWithdate().execute();
                }


            }
        });
        // Until this finishes, the spinner holds only "All", so a search can only start the
        // all-customers tasks.
        new GetDealerNamesForSpinner().execute();
    }
    /**
     * Returns the string without its last seven characters, so "abcdefghij" gives "abc" and a
     * seven-character string gives "". Null and empty input come back unchanged, and a non-empty
     * string shorter than seven characters makes substring throw StringIndexOutOfBoundsException.
     */
    public String dropLastSevenChars(String str) {
        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 7);
        }
        return str;
    }
    /**
     * Lowercases everything, then uppercases the first letter at the start and the first letter
     * after each whitespace, '.' or '&'. Because digits do not reset the flag, "abc def&ghi"
     * becomes "Abc Def&Ghi" and "1st" becomes "1St". Any exception, such as from a null argument,
     * returns the text "error".
     */
    public static String capitalizeString(String str) {
        try {
            char[] chars = str.toLowerCase().toCharArray();
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i]) || chars[i] == '.'
                        || chars[i] == '&') {
                    found = false;
                }
            }
            return String.valueOf(chars);
        }catch (Exception e){
            e.printStackTrace();
            return "error";
        }
    }

/**
 * Adds up every achieved amount with parseDouble and shows two decimals, so "10.5" and "2.25" show
 * as "12.75". An empty list shows "0.00", and an entry that is not a number makes parseDouble
 * throw.
 */
void totalamout(){
    double totalamount = 0.0;
    for (int i = 0; i < TargetAchAmtList.size(); i++) {
        totalamount = totalamount + Double.parseDouble(TargetAchAmtList.get(i));
    }
    Amount.setText(String.format("%.2f", totalamount));
}
    /**
     * Reads this salesperson's customers from the local SQLite Customer table and appends their
     * names and codes to the two spinner lists. The result text tells onPostExecute whether to
     * rebind the spinner or show an alert.
     */
    private class GetDealerNamesForSpinner extends AsyncTask<String, Void, String> {
        DBHelperSales dbhelper = new DBHelperSales(Target_Activity.this);

        Cursor cursor;

        protected void onPreExecute() {
            super.onPreExecute();
            // Opened on the UI thread before doInBackground runs, and each path of doInBackground
            // closes it again.
            db = dbhelper.getWritableDatabase();
        }

        @Override
        protected String doInBackground(String... venkat) {
            Log.v("OFF Line", "SQLITE Table");

            String response;
            try {
                // distinct applies to the name and code pair, so one name with two codes appears
                // twice; rows are ordered by name.
                String selectqry = "select distinct Name,CustomerCode from Customer where SalesPersonName=?"
                        + " order by Name asc";

                Log.v("Dealer Name", selectqry);
                cursor = db.rawQuery(selectqry, new String[]{SalesName});
                if (cursor.moveToFirst()) {

                    do {
                        // Names and codes are appended in the same step so they stay aligned, with
                        // the names placed after the "All" added in onCreate.
                        DealerNamesList.add(capitalizeString(cursor.getString(cursor.getColumnIndex("Name"))));
                        DealerCodeList.add(cursor.getString(cursor.getColumnIndex("CustomerCode")));
                    }
                    while (cursor.moveToNext());
                    cursor.close();
                    db.close();
                    response = "received";
                } else {
                    cursor.close();
                    db.close();
                    response = "nodata";
                }
            } catch (Exception e) {
                // cursor is still null here if rawQuery threw before returning.
                if (cursor != null) cursor.close();
                db.close();
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());
                response = "notsuccess";
            }
            return response;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            switch (result) {

                case "received": {

                    // A new adapter over the filled DealerNamesList. This local variable hides the
                    // field named adapter, which was built from an array holding only "All".
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(Target_Activity.this, R.layout.simple_spinner_item, DealerNamesList);
                    adapter.setNotifyOnChange(true);
                    adapter.setDropDownViewResource(R.layout.simple_spinner_item);
                    Dealerspinner.setAdapter(adapter);

                }
                break;

                // On nodata the spinner keeps only "All".
                case "nodata": {
                    box.showAlertbox("No Customers Found");
                }
                break;
                default: {
                    box.showAlertbox("Error in Customer List");
                }
            }
        }
    }

    /**
     * Loads every target row of the salesperson, matched on the salesname column, with no customer
     * or date filter. It shows them with SalesTargetAdapter, while the other three tasks use
     * SalesHistoryAdapter.
     */
    private class GetTotalTargetDetails extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        protected String doInBackground(String... venkat) {
            ServerConnection sc = new ServerConnection();

            // The lists are emptied before the query, so a nodata result leaves them empty,
            // matching the adapter being removed.
            ProductcategoryList.clear();
            TargetsetUnitList.clear();
            TargetsetAmtList.clear();
            TargetAchUnitList.clear();
            TargetAchAmtList.clear();
            String response;
            try {
                connection = sc.getConnection();
                String selectqry = "select * from VWSalesTarget where salesname = ? order by Date asc";

                Log.v("Query",selectqry);
                PreparedStatement statement = connection.prepareStatement(selectqry);
                statement.setString(1, SalesName);
                stmt = statement;
                rset = statement.executeQuery();
                // The first next() decides between rows and nodata. The do-while then reads the
                // current row before advancing, so the first row is not skipped.
                if (rset.next()) {
                    do {
                        ProductcategoryList.add(rset.getString("productcategory"));
                        TargetsetUnitList.add(rset.getString("TargetsetUnit"));
                        TargetsetAmtList.add(rset.getString("TargetsetAmt"));
                        TargetAchUnitList.add(rset.getString("TargetAchUnit"));
                        TargetAchAmtList.add(rset.getString("TargetAchAmt"));
                    }
                    while (rset.next());
                    {
                        connection.close();
                        stmt.close();
                        rset.close();
                        response = "success";
                    }

                } else {
                    connection.close();
                    stmt.close();
                    rset.close();
                    response = "nodata";
                }
            } catch (Exception e) {
                Log.v("list", e.getMessage());
                response = "error";
            }
            return response;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // On success the list and total are bound and the footer is shown. On nodata or error
            // an alert is shown, the adapter is removed and the footer is hidden with INVISIBLE,
            // which keeps its space.
            if (result.equals("success")) {

                SalesTargetAdapter salesadapter = new SalesTargetAdapter(Target_Activity.this, ProductcategoryList, TargetsetUnitList, TargetsetAmtList, TargetAchUnitList, TargetAchAmtList);
                Sales_list.setAdapter(salesadapter);
                totalamout();
                footerLayout.setVisibility(View.VISIBLE);
            } else if (result.equals("nodata")) {
                box.showAlertbox("No Data Found");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);
            } else if (result.equals("error")) {
                box.showAlertbox("Internet Connection is Slow");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Loads one customer's rows (cuscode) for this salesperson, matched on CustomerCode and
     * SalesPerson, with no date filter, ordered by Date.
     */
    private class GetVWSalesTarget extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        protected String doInBackground(String... venkat) {

            ProductcategoryList.clear();
            TargetsetUnitList.clear();
            TargetsetAmtList.clear();
            TargetAchUnitList.clear();
            TargetAchAmtList.clear();
            ServerConnection sc = new ServerConnection();
            String response;
            try {
                connection = sc.getConnection();
                String selectqry = "select * from VWSalesTarget where CustomerCode = ?"
                        + " AND SalesPerson = ? order by Date asc";

                Log.v("Query",selectqry);
                PreparedStatement statement = connection.prepareStatement(selectqry);
                // Parameters are bound in placeholder order: customer code first, then
                // salesperson.
                statement.setString(1, cuscode);
                statement.setString(2, SalesName);
                stmt = statement;
                rset = statement.executeQuery();
                if (rset.next()) {
                    do {
                        ProductcategoryList.add(rset.getString("productcategory"));
                        TargetsetUnitList.add(rset.getString("TargetsetUnit"));
                        TargetsetAmtList.add(rset.getString("TargetsetAmt"));
                        TargetAchUnitList.add(rset.getString("TargetAchUnit"));
                        TargetAchAmtList.add(rset.getString("TargetAchAmt"));
                    }
                    while (rset.next());
                    {
                        connection.close();
                        stmt.close();
                        rset.close();
                        response = "success";
                    }

                } else {
                    connection.close();
                    stmt.close();
                    rset.close();
                    response = "nodata";
                }
            } catch (Exception e) {
                Log.v("list", e.getMessage());
                response = "error";
            }
            return response;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equals("success")) {

                SalesHistoryAdapter salesadapter = new SalesHistoryAdapter(Target_Activity.this, ProductcategoryList, TargetsetUnitList, TargetsetAmtList, TargetAchUnitList, TargetAchAmtList);
                Sales_list.setAdapter(salesadapter);
                totalamout();
                footerLayout.setVisibility(View.VISIBLE);
            } else if (result.equals("nodata")) {
                box.showAlertbox("No Data Found");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);
            } else if (result.equals("error")) {
                box.showAlertbox("Internet Connection is Slow");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Loads one customer's rows for this salesperson whose Date lies within the from and to texts,
     * ordered by Date.
     */
    private class GetAgingWithdate extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        protected String doInBackground(String... venkat) {
            ServerConnection sc = new ServerConnection();

            ProductcategoryList.clear();
            TargetsetUnitList.clear();
            TargetsetAmtList.clear();
            TargetAchUnitList.clear();
            TargetAchAmtList.clear();
            String response;
            try {
                connection = sc.getConnection();
                // BETWEEN includes both bounds, and both bounds are bound as the date fields'
                // text.
                String selectqry = "select * from VWSalesTarget " +
                        "WHERE Date BETWEEN ?"
                        + " AND ?"
                        + " AND CustomerCode = ?"
                        + " AND SalesPerson = ? order by Date asc";

                Log.v("Query GetAgingWithdate ",selectqry);
                PreparedStatement statement = connection.prepareStatement(selectqry);
                // The four placeholders are filled in order: from date, to date, customer code,
                // salesperson.
                statement.setString(1, fromstring);
                statement.setString(2, tostring);
                statement.setString(3, cuscode);
                statement.setString(4, SalesName);
                stmt = statement;
                rset = statement.executeQuery();
                if (rset.next()) {
                    do {
                        ProductcategoryList.add(rset.getString("productcategory"));
                        TargetsetUnitList.add(rset.getString("TargetsetUnit"));
                        TargetsetAmtList.add(rset.getString("TargetsetAmt"));
                        TargetAchUnitList.add(rset.getString("TargetAchUnit"));
                        TargetAchAmtList.add(rset.getString("TargetAchAmt"));
                    }
                    while (rset.next());
                    {
                        connection.close();
                        stmt.close();
                        rset.close();
                        response = "success";
                    }

                } else {
                    connection.close();
                    stmt.close();
                    rset.close();
                    response = "nodata";
                }
            } catch (Exception e) {
                Log.v("list", e.getMessage());
                response = "error";
            }
            return response;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equals("success")) {

                SalesHistoryAdapter salesadapter = new SalesHistoryAdapter(Target_Activity.this, ProductcategoryList, TargetsetUnitList, TargetsetAmtList, TargetAchUnitList, TargetAchAmtList);
                Sales_list.setAdapter(salesadapter);
                totalamout();
                footerLayout.setVisibility(View.VISIBLE);
            } else if (result.equals("nodata")) {
                box.showAlertbox("No Data Found");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);
            } else if (result.equals("error")) {
                box.showAlertbox("Internet Connection is Slow");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Loads this salesperson's rows for every customer whose Date lies within the from and to
     * texts, ordered by Date.
     */
    private class GetTotalAgingWithdate extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        protected String doInBackground(String... venkat) {
            ServerConnection sc = new ServerConnection();

            ProductcategoryList.clear();
            TargetsetUnitList.clear();
            TargetsetAmtList.clear();
            TargetAchUnitList.clear();
            TargetAchAmtList.clear();
            String response;
            try {
                connection = sc.getConnection();
                String selectqry = "select * from VWSalesTarget " +
                        "WHERE Date BETWEEN ?"
                        + " AND ?"
                        + " AND SalesPerson = ? order by Date asc";

                Log.v("Query",selectqry);
                PreparedStatement statement = connection.prepareStatement(selectqry);
                // The three placeholders are filled in order: from date, to date, salesperson.
                statement.setString(1, fromstring);
                statement.setString(2, tostring);
                statement.setString(3, SalesName);
                stmt = statement;
                rset = statement.executeQuery();
                if (rset.next()) {
                    do {
                        ProductcategoryList.add(rset.getString("productcategory"));
                        TargetsetUnitList.add(rset.getString("TargetsetUnit"));
                        TargetsetAmtList.add(rset.getString("TargetsetAmt"));
                        TargetAchUnitList.add(rset.getString("TargetAchUnit"));
                        TargetAchAmtList.add(rset.getString("TargetAchAmt"));
                    }
                    while (rset.next());
                    {
                        connection.close();
                        stmt.close();
                        rset.close();
                        response = "success";
                    }

                } else {
                    connection.close();
                    stmt.close();
                    rset.close();
                    response = "nodata";
                }
            } catch (Exception e) {
                Log.v("list", e.getMessage());
                response = "error";
            }
            return response;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equals("success")) {

                SalesHistoryAdapter salesadapter = new SalesHistoryAdapter(Target_Activity.this, ProductcategoryList, TargetsetUnitList, TargetsetAmtList, TargetAchUnitList, TargetAchAmtList);
                Sales_list.setAdapter(salesadapter);
                totalamout();
                footerLayout.setVisibility(View.VISIBLE);
            } else if (result.equals("nodata")) {
                box.showAlertbox("No Data Found");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);
            } else if (result.equals("error")) {
                box.showAlertbox("Internet Connection is Slow");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A static nested DialogFragment, so the framework can recreate it without an activity
     * instance. It reaches the field through the static Todate.
     */
    public static class ToDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker

            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {

            // The picker's month is zero-based, so one is added, and no zero padding is applied:
            // month index 0 and day 9 give year-1-9.
            Todate.setText(year + "-" + (month + 1) + "-" + day);
            Todate.clearFocus();
        }

    }

    /**
     * Static so that the static picker fragments can write to them. They hold the views set by the
     * latest onCreate.
     */
    static EditText FromDate, Todate;

    /**
     * Same as ToDatePickerFragment, but it writes the picked date into FromDate.
     */
    public static class FromDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker

            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Same format as the To date: year, one-based month and day joined by hyphens, with no
            // padding.
            FromDate.setText(year + "-" + (month + 1) + "-" + day);
            FromDate.clearFocus();
        }

    }
    /**
     * Assigned in onCreate. Its click handler reads the date fields and the spinner and starts one
     * query task.
     */
    Button Search;
}
