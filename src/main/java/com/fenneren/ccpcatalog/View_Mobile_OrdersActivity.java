/*
 * Shows a salesperson's sales history as a list with a summed total, filtered by customer and an
 * optional date range. On create it reads the salesperson name from shared preferences, then a
 * background task fills the customer spinner from a local SQLite Customer table, with "All" at
 * position 0 and customer codes kept in a separate list offset by one. The Search button picks one
 * of four background tasks by whether "All" is selected and whether both dates are set. Each task
 * queries VWSalesHistory over a JDBC connection, refills five index-aligned lists held by the
 * activity, hands them to SalesHistoryAdapter and sums the amounts into a list footer. Two
 * date-picker fragments write the chosen dates into static text fields that the search reads.
 */
package com.fenneren.ccpcatalog;

import adapter.SalesHistoryAdapter;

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

import SharedPreference.Shared;

/**
 * UI state, result lists and JDBC handles are fields so the inner AsyncTask classes can read and
 * write them directly; each of the four server tasks clears and overwrites the same lists,
 * connection, statement and result set fields.
 */
public class View_Mobile_OrdersActivity extends FragmentActivity{

    /**
     * Set by each server task from ServerConnection and closed again at the end of a read that
     * returned rows or none.
     */
    private Connection connection;
    private SQLiteDatabase db;
    private SQLiteDatabase db2;
    private ListView Sales_list;
    private HorizontalScrollView Sales_horizontal;
    FrameLayout footerLayout;

    /**
     * Five parallel lists: index i in each describes the same VWSalesHistory row, so they are
     * cleared together and appended together, one entry each per row.
     */
    private ArrayList<String> CustomerNameList;
    private ArrayList<String> Productnamelist;
    private ArrayList<String> InvoiceList;
    private ArrayList<String> AmountList;
    private ArrayList<String> DateList;
    private String CustomerName;
    private ResultSet rset;
    private Statement stmt;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private ProgressDialog progressDialog;
    TextView Amount;
    TextView Text2;
    private Alertbox box = new Alertbox(this);
    ImageView home, back;
    private Spinner Dealerspinner, Filterspinner;
    /**
     * DealerNamesList gets "All" at index 0 before any customer is loaded, so DealerCodeList entry
     * i belongs to DealerNamesList entry i+1.
     */
    private ArrayList<String> DealerNamesList, DealerCodeList;
    /**
     * SalesName comes from the preference "name", empty if absent, and filters both the local
     * customer query and every server query.
     */
    String SalesName,Customername, TableName, salesID;
    /**
     * Static so the static date-picker fragments below can write into them; onCreate reassigns
     * them to this activity's views.
     */
    static EditText FromDate, Todate;
    Button Search;
    DateFormat parser = new SimpleDateFormat("dd/MM/yyyy");
    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * fromstring, tostring, cuscode and customerstring are set on the UI thread in the Search
     * handler before a task starts, and doInBackground reads them from there.
     */
    String fromstring,tostring,cuscode,customerstring,Fitertype;
    String stringdays;
    Integer intdays;
    /**
     * Wires views and listeners, then starts the one-time customer load; a search can only reach a
     * query after that load has set the spinner adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_mobile_orders);
        Dealerspinner = (Spinner) findViewById(R.id.customer_spinner);

        DealerCodeList	= new ArrayList<>();
        DealerNamesList = new ArrayList<>();
        DealerNamesList.add("All");

        Sales_list      =   (ListView) findViewById(R.id.sales_list);
        // The footer is inflated once; the server tasks switch it between VISIBLE and INVISIBLE
        // rather than adding or removing it.
        footerLayout    =   (FrameLayout) getLayoutInflater().inflate(R.layout.footerview, null);
        Text2           =   (TextView) footerLayout.findViewById(R.id.Title);
        Amount          =   (TextView) footerLayout.findViewById(R.id.amount);
        // The null data object and false make the footer row not selectable.
        Sales_list.addFooterView(footerLayout, null, false);
        CustomerNameList=   new ArrayList<>();
        Productnamelist =   new ArrayList<>();
        InvoiceList     =   new ArrayList<>();
        AmountList      =   new ArrayList<>();
        DateList      =   new ArrayList<>();
        Sales_horizontal=   (HorizontalScrollView) findViewById(R.id.sales_horizontal);
        myshare		    = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor		    = myshare.edit();
        SalesName      = myshare.getString("name","");
        // One dialog instance shared by all four server tasks: each shows it in onPreExecute and
        // dismisses it in onPostExecute.
        progressDialog = new ProgressDialog(View_Mobile_OrdersActivity.this);
        home            =   (ImageView) findViewById(R.id.home);
        back            =   (ImageView) findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(View_Mobile_OrdersActivity.this, Home_Activity.class);
                // NEW_TASK with CLEAR_TASK removes this activity and the rest of the current task,
                // so Home starts as the only activity and back does not return here.
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
            }
        });

        FromDate=(EditText)findViewById(R.id.fromdate);
        Todate=(EditText)findViewById(R.id.todate);

        FromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment writes the picked date straight into FromDate through the static
                // field.
                DialogFragment newFragment  = new FromDatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });

        Todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment  = new ToDatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
                Todate.clearFocus();
            }
        });

        Search=(Button)findViewById(R.id.search);

        Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dates are the literal text the pickers wrote, year-month-day without zero
                // padding, and go to the queries unchanged as string parameters.
                fromstring = FromDate.getText().toString();
                tostring = Todate.getText().toString();
                // Without customers the spinner has no adapter, so nothing is selected.
                if (Dealerspinner.getSelectedItem() == null) {
                    box.showAlertbox("No Customers Found");
                    return;
                }
                // Position 0 ("All") selects the all-customer queries; any other position is a
                // real customer from the loaded list.
                customerstring = Dealerspinner.getSelectedItem().toString();
                // Both dates empty runs a search with no date range; exactly one empty shows a
                // toast and runs nothing; both set runs a range search.
                if(FromDate.getText().toString().equals("") && Todate.getText().toString().equals(""))
                {
                    if(customerstring.equals("All")){
                        // With "All" and no dates, this reads VWSalesHistory newest first. The
                        // other searches read it oldest first.
                        new GetTotalAgingDetails().execute();
                    }else {
                        // position 0 is "All", so dealer codes are offset by one
                        cuscode = DealerCodeList.get(Dealerspinner.getSelectedItemPosition()-1);
                        // cuscode was set on the line above, before the task is started, so the
                        // worker sees the selected customer.
                        new GetVWSalesHistory().execute();
                    }
                }
                else if(FromDate.getText().toString().equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Enter From date",Toast.LENGTH_SHORT).show();
                }
                else if(Todate.getText().toString().equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Enter To date",Toast.LENGTH_SHORT).show();
                }
                else {
                    if(customerstring.equals("All")){
                        // All customers with a date range: the query filters on the range and
                        // SalesPersonName only.
                        new GetTotalAgingWithdate().execute();
                    }else {
                        cuscode = DealerCodeList.get(Dealerspinner.getSelectedItemPosition()-1);
                        new GetAgingWithdate().execute();
                    }
                }
            }
        });

        new GetDealerNamesForSpinner().execute();
    }



    // Drops the last 7 characters of a non-empty string
    public String dropLastSevenChars(String str)
    {
        // Callers must pass at least seven characters, since substring needs a non-negative end;
        // e.g. "ABC1234567" (10 chars) becomes substring(0, 3), "ABC". Null and "" are returned as
        // given.
        if (str != null && str.length() > 0 ) {
            str = str.substring(0, str.length() - 7);
        }
        return str;

    }

    /**
     * Lowercases the text, then uppercases the first letter of each word, where a word starts at
     * the beginning or after whitespace, '.' or '&'; non-letters before that letter keep the
     * search open. E.g. "ABC & CO.LTD" gives "Abc & Co.Ltd" and "3M TAPE" gives "3M Tape". A null
     * argument throws inside the try and yields the literal "error".
     */
    public static String capitalizeString(String string)
    {
        try {
            char[] chars = string.toLowerCase().toCharArray();
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                if (!found && Character.isLetter(chars[i]))
                {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i]) || chars[i]=='.' || chars[i]=='&')
                {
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
     * Sums the Net strings in AmountList and writes the result into the footer with two decimals;
     * every entry must parse as a double. E.g. "10" and "2.5" total 12.5, shown as "12.50"; an
     * empty list shows "0.00". String.format uses the device's default locale for the decimal
     * separator.
     */
    void totalamout()
    {
        double total=0;
        for(int n = 0; n< AmountList.size(); n++)
        {
            total = total+ Double.parseDouble(AmountList.get(n));
        }
        Amount.setText(String.format("%.2f", total));
    }
    /**
     * Loads the current salesperson's customers from the local Customer table into DealerNamesList
     * and DealerCodeList, and returns a status string that onPostExecute turns into a spinner
     * adapter or an alert.
     */
    private class GetDealerNamesForSpinner extends AsyncTask<String,Void,String>
    {
        DBHelperSales dbhelper  = new DBHelperSales(View_Mobile_OrdersActivity.this);
        Cursor cursor;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opened on the UI thread before the query runs; each doInBackground path closes it
            // again.
            db         = dbhelper.getWritableDatabase();
        }
        @Override
        protected String doInBackground(String... params) {
            Log.v("OFF Line","SQLITE Table");
            try{
                // DISTINCT applies to the Name and CustomerCode pair, so one name with two codes
                // gives two spinner entries; ORDER BY Name keeps names and codes appended in the
                // same order.
                String slectdealer	=	"select distinct Name,CustomerCode from Customer where SalesPersonName=? order by Name asc";
                Log.v("Dealer Name",slectdealer);
                cursor 		= db.rawQuery(slectdealer, new String[]{SalesName});
                if(cursor.moveToFirst()){
                    do{
                        // Names are capitalized for display, codes keep their stored form; both
                        // lists grow by exactly one entry per row so the offset-by-one mapping
                        // holds.
                        DealerNamesList.add(capitalizeString(cursor.getString(cursor.getColumnIndex("Name"))));
                        DealerCodeList.add(cursor.getString(cursor.getColumnIndex("CustomerCode")));
                    }while(cursor.moveToNext()) ;
                    cursor.close();
                    db.close();
                    return "received";
                }
                else{
                    cursor.close();
                    db.close();
                    return "nodata";
                }
            }catch (Exception e){
                // The query itself may fail (e.g. missing table), leaving no cursor
                if (cursor != null) cursor.close();
                db.close();
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive",e.getMessage());
                return "notsuccess";
            }
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            switch (s) {
                case "received":
                    ArrayAdapter<String> adapter;
                    // The adapter wraps DealerNamesList itself, so "All" shows at position 0 and
                    // the customers follow in query order.
                    adapter = new ArrayAdapter<>(View_Mobile_OrdersActivity.this, R.layout.simple_spinner_item, DealerNamesList);
                    adapter.setNotifyOnChange(true);
                    adapter.setDropDownViewResource(R.layout.simple_spinner_item);
                    Dealerspinner.setAdapter(adapter);
                    break;
                // No adapter is set here, so getSelectedItem stays null and Search answers with
                // the same alert.
                case "nodata":
                    box.showAlertbox("No Customers Found");
                    break;
                default:
                    box.showAlertbox("Error in Customer List");
                    break;
            }


        }
    }

    /**
     * Searches every customer of SalesName with no date filter; the flow described here (show
     * dialog, detach adapter, clear lists, query, fill lists, report a status) is shared by all
     * four server tasks.
     */
    private class GetTotalAgingDetails extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Non-cancelable, so back cannot dismiss it and a second search cannot be started
            // until onPostExecute dismisses it.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // The list lets go of the shared lists before the worker thread empties and refills them.
            Sales_list.setAdapter(null);

        }

        @Override
        protected String doInBackground(String... strings) {
            ServerConnection serv	=	new ServerConnection();
            // The lists are emptied before the try, so a failed search also leaves them empty.
            CustomerNameList.clear();
            Productnamelist.clear();
            InvoiceList.clear();
            AmountList.clear();
            DateList.clear();
            try{
                connection 	= serv.getConnection();
                // SalesName is bound as a parameter, so it is sent as a value and never spliced
                // into the SQL text.
                String q1	=	"select * from VWSalesHistory where SalesPersonName = ? order by Date desc";
                PreparedStatement ps = connection.prepareStatement(q1);
                ps.setString(1, SalesName);
                // Kept in the shared stmt field so it is closed together with the connection and
                // result set below.
                stmt     	= ps;
                Log.v("Query",q1);
                rset 		= 	ps.executeQuery();
                // next() is called once to test for any row; the do-while then reads that first
                // row before advancing, so no row is skipped.
                if(rset.next()){
                    do{
                        // Column labels must match the result exactly, including the space in
                        // "Party Name" and the '#' in "Voucher No#"; Net and Date are kept as
                        // strings.
                        CustomerNameList.add(capitalizeString(rset.getString("Party Name")));
                        Productnamelist.add(capitalizeString(rset.getString("Product")));
                        InvoiceList.add(rset.getString("Voucher No#"));
                        AmountList.add(rset.getString("Net"));
                        DateList.add(rset.getString("Date"));
                    }while(rset.next());
                    // Closed on both the rows and no-rows paths; by now every row has been copied
                    // into the lists.
                    connection.close();
                    stmt.close();
                    rset.close();

                    return "success";
                }
                else{
                    connection.close();
                    stmt.close();
                    rset.close();
                    return "nodata";
                }
            }catch (Exception e){
                Log.v("list",String.valueOf(e.getMessage()));
                return "error";
            }
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // The adapter arguments go names, dates, products, invoices, amounts, which differs
            // from the order the lists are filled; keep this order if the call is edited.
            if(s.equals("success"))
            {
                SalesHistoryAdapter sha = new SalesHistoryAdapter(View_Mobile_OrdersActivity.this,CustomerNameList,DateList,Productnamelist,InvoiceList,AmountList);
                Sales_list.setAdapter(sha);
                // The total is computed only on success, from the same AmountList the rows
                // display.
                totalamout();
                footerLayout.setVisibility(View.VISIBLE);
            }
            else if(s.equals("nodata"))
            {
                box.showAlertbox("No Data Found");
                Sales_list.setAdapter(null);
                // INVISIBLE rather than GONE, so the hidden footer keeps its space.
                footerLayout.setVisibility(View.INVISIBLE);

            }
            else if(s.equals("error"))
            {
                // This message is shown for every exception caught in doInBackground, not only
                // network ones.
                box.showAlertbox("Internet Connection is Slow");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * One customer, no date range: rows matching cuscode and SalesName, oldest first; otherwise
     * the same flow as GetTotalAgingDetails.
     */
    private class GetVWSalesHistory extends AsyncTask<String,Void,String>
    {
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            Sales_list.setAdapter(null);

        }
        @Override
        protected String doInBackground(String... params) {
            CustomerNameList.clear();
            Productnamelist.clear();
            InvoiceList.clear();
            AmountList.clear();
            DateList.clear();
            ServerConnection serv	=	new ServerConnection();
            try{
                connection 	= serv.getConnection();
                String q1	=	"select * from VWSalesHistory where CustomerCode = ? AND SalesPersonName = ? order by Date asc";
                PreparedStatement ps = connection.prepareStatement(q1);
                // Parameters follow the placeholders: customer code first, then salesperson.
                ps.setString(1, cuscode);
                ps.setString(2, SalesName);
                stmt     	= ps;
                Log.v("Query",q1);
                rset 		= 	ps.executeQuery();
                if(rset.next()){
                    do{
                        CustomerNameList.add(capitalizeString(rset.getString("Party Name")));
                        Productnamelist.add(capitalizeString(rset.getString("Product")));
                        InvoiceList.add(rset.getString("Voucher No#"));
                        AmountList.add(rset.getString("Net"));
                        DateList.add(rset.getString("Date"));
                    }while(rset.next());
                    connection.close();
                    stmt.close();
                    rset.close();

                    return "success";
                }
                else{
                    connection.close();
                    stmt.close();
                    rset.close();
                    return "nodata";
                }
            }catch (Exception e){
                Log.v("list",String.valueOf(e.getMessage()));
                return "error";
            }
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if(s.equals("success"))
            {
                SalesHistoryAdapter sha = new SalesHistoryAdapter(View_Mobile_OrdersActivity.this,CustomerNameList,DateList,Productnamelist,InvoiceList,AmountList);
                Sales_list.setAdapter(sha);
                totalamout();
                footerLayout.setVisibility(View.VISIBLE);
            }
            else if(s.equals("nodata"))
            {
                box.showAlertbox("No Data Found");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);

            }
            else if(s.equals("error"))
            {
                box.showAlertbox("Internet Connection is Slow");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * One customer within a date range, oldest first; same flow as the other server tasks.
     */
    private class GetAgingWithdate extends AsyncTask<String,Void,String>
    {
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            Sales_list.setAdapter(null);

        }
        @Override
        protected String doInBackground(String... params) {
            ServerConnection serv	=	new ServerConnection();
            CustomerNameList.clear();
            Productnamelist.clear();
            InvoiceList.clear();
            AmountList.clear();
            DateList.clear();
            try{
                connection 	= serv.getConnection();
                // BETWEEN includes both end values; the bounds are the picker text exactly as
                // shown in the fields.
                String q1	=	"select * from VWSalesHistory WHERE Date BETWEEN ? AND ? AND CustomerCode = ? AND SalesPersonName = ? order by Date asc";
                PreparedStatement ps = connection.prepareStatement(q1);
                ps.setString(1, fromstring);
                ps.setString(2, tostring);
                // Four parameters in placeholder order: from, to, customer code, salesperson.
                ps.setString(3, cuscode);
                ps.setString(4, SalesName);
                stmt     	= ps;
                Log.v("Query GetAgingWithdate ",q1);
                rset 		= 	ps.executeQuery();
                if(rset.next()){
                    do{
                        CustomerNameList.add(capitalizeString(rset.getString("Party Name")));
                        Productnamelist.add(capitalizeString(rset.getString("Product")));
                        InvoiceList.add(rset.getString("Voucher No#"));
                        AmountList.add(rset.getString("Net"));
                        DateList.add(rset.getString("Date"));
                    }while(rset.next());
                    connection.close();
                    stmt.close();
                    rset.close();

                    return "success";
                }
                else{
                    connection.close();
                    stmt.close();
                    rset.close();
                    return "nodata";
                }
            }catch (Exception e){
                Log.v("list",String.valueOf(e.getMessage()));
                return "error";
            }
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if(s.equals("success"))
            {
                SalesHistoryAdapter sha = new SalesHistoryAdapter(View_Mobile_OrdersActivity.this,CustomerNameList,DateList,Productnamelist,InvoiceList,AmountList);
                Sales_list.setAdapter(sha);
                totalamout();
                footerLayout.setVisibility(View.VISIBLE);
            }
            else if(s.equals("nodata"))
            {
                box.showAlertbox("No Data Found");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);

            }
            else if(s.equals("error"))
            {
                box.showAlertbox("Internet Connection is Slow");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Every customer of SalesName within the date range, oldest first; same flow as the other
     * server tasks.
     */
    private class GetTotalAgingWithdate extends AsyncTask<String,Void,String>
    {
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            Sales_list.setAdapter(null);

        }
        @Override
        protected String doInBackground(String... params) {
            ServerConnection serv	=	new ServerConnection();
            CustomerNameList.clear();
            Productnamelist.clear();
            InvoiceList.clear();
            AmountList.clear();
            DateList.clear();
            try{
                connection 	= serv.getConnection();
                String q1 = "select * from VWSalesHistory WHERE Date BETWEEN ? AND ? AND SalesPersonName = ? order by Date asc";
                PreparedStatement ps = connection.prepareStatement(q1);
                // Three parameters: from, to, salesperson; there is no customer filter here.
                ps.setString(1, fromstring);
                ps.setString(2, tostring);
                ps.setString(3, SalesName);
                stmt     	= ps;
                Log.v("Query",q1);
                rset 		= 	ps.executeQuery();
                if(rset.next()){
                    do{
                        CustomerNameList.add(capitalizeString(rset.getString("Party Name")));
                        Productnamelist.add(capitalizeString(rset.getString("Product")));
                        InvoiceList.add(rset.getString("Voucher No#"));
                        AmountList.add(rset.getString("Net"));
                        DateList.add(rset.getString("Date"));
                    }while(rset.next());
                    connection.close();
                    stmt.close();
                    rset.close();

                    return "success";
                }
                else{
                    connection.close();
                    stmt.close();
                    rset.close();
                    return "nodata";
                }
            }catch (Exception e){
                Log.v("list",String.valueOf(e.getMessage()));
                return "error";
            }
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if(s.equals("success"))
            {
                SalesHistoryAdapter sha = new SalesHistoryAdapter(View_Mobile_OrdersActivity.this,CustomerNameList,DateList,Productnamelist,InvoiceList,AmountList);
                Sales_list.setAdapter(sha);
                totalamout();
                footerLayout.setVisibility(View.VISIBLE);
            }
            else if(s.equals("nodata"))
            {
                box.showAlertbox("No Data Found");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);

            }
            else if(s.equals("error"))
            {
                box.showAlertbox("Internet Connection is Slow");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Static nested, so the fragment manager can recreate it; it reaches the activity's field only
     * through the static FromDate reference.
     */
    public static class FromDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Opens on today's date each time, not on the date already shown in the field.
            final Calendar c    = Calendar.getInstance();
            int year            = c.get(Calendar.YEAR);
            int month           = c.get(Calendar.MONTH);
            int day             = c.get(Calendar.DAY_OF_MONTH);

            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are zero-based, hence month+1; there is no zero padding, so month
            // index 2 and day 5 end the text in "-3-5".
            FromDate.setText(year + "-" + (month+1) + "-" + day);
            // Drops focus so the field does not stay highlighted after the dialog closes.
            FromDate.clearFocus();
        }
    }

    /**
     * Same as the From picker, but writes into Todate.
     */
    public static class ToDatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c    = Calendar.getInstance();
            int year            = c.get(Calendar.YEAR);
            int month           = c.get(Calendar.MONTH);
            int day             = c.get(Calendar.DAY_OF_MONTH);
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Uses the same unpadded year-month-day text as FromDate, so both range bounds share
            // one format.
            Todate.setText(year + "-" + (month+1) + "-" + day);
            Todate.clearFocus();

        }

    }

}
