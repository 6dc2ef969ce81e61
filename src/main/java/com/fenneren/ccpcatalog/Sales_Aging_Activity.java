/*
 * Shows aging rows from the local VMAgeing SQLite table in a list with a footer total, filtered by
 * customer and by a comparison on the Days column. onCreate sets up the views and starts a
 * background task that loads distinct customer names and codes into the customer spinner, with
 * "All" placed first; the spinners get adapters only after that task returns rows. The search
 * button picks one of four query methods from the chosen customer, the filter label and the days
 * text. Each query method clears and refills five parallel lists in row order, hands them to
 * AgingonlyAdapter and calls totalamout, which sums the Balance strings into the footer.
 */
package com.fenneren.ccpcatalog;

import SharedPreference.Shared;

import adapter.AgingonlyAdapter;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import database.DBHelperSales;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Sales_Aging_Activity extends Activity{

    private HorizontalScrollView outstanding_horizontal;
    private ListView Outlistview;
    private Spinner Dealerspinner;
    private Spinner Filterspinner;
    Button searchButton;
    ImageView home,back;
    EditText Days;
    String stringdays;
    private String CustomerName;
    String TableName;
    String Fitertype;
    Integer intdays;
    /**
     * Created at field initialization with the activity as its context, and used by every error
     * and empty-result path.
     */
    private Alertbox box = new Alertbox(this);
    /**
     * Index 0 holds "All", added in onCreate before the loader appends names, so spinner position
     * p maps to DealerCodeList index p - 1.
     */
    private ArrayList<String>  DealerNamesList;
    /**
     * Filled alongside DealerNamesList with one entry per row of the distinct name and code query;
     * the "All" query methods loop over it.
     */
    private ArrayList<String>  DealerCodeList;
    private ArrayList<String>  DealerEmailList;
    private ArrayList<String>  DealerMobileList;
    private ArrayList<String>  DealerCityList;
    /**
     * These five lists are parallel: index i in each belongs to the same VMAgeing row, and every
     * query method clears all five before refilling so their lengths stay equal.
     */
    private ArrayList<String> OutDocumentNumberList;
    private ArrayList<String> AgingList;
    private ArrayList<String> DateList;
    private ArrayList<String> AmountList;
    private ArrayList<String> CustomernameList;
    /**
     * These labels must match the case strings in the filtered GetAgingDetails switches and the
     * "Select Filter" check in the search handler, or a label reaches the SQL text unmapped.
     */
    private ArrayList<String> Filternamelist;
    private SQLiteDatabase db;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;

    TextView Amount;

    /**
     * Footer row of Outlistview that holds the total; shown when a query returns rows and made
     * invisible when it returns none.
     */
    FrameLayout footerLayout;
    TextView Text2;
    private String Dealername;
    String Customername;
    String SalesName,salesID;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_aging);

        OutDocumentNumberList = new ArrayList<String>();
        AgingList = new ArrayList<String>();
        DateList = new ArrayList<String>();
        AmountList = new ArrayList<String>();
        CustomernameList=new ArrayList<String>();
        Filternamelist=new ArrayList<String>();
        DealerNamesList=new ArrayList<String>();
        DealerCodeList=new ArrayList<String>();
        DealerEmailList=new ArrayList<String>();
        DealerMobileList=new ArrayList<String>();
        DealerCityList=new ArrayList<String>();

        searchButton=(Button)findViewById(R.id.search);
        Days=(EditText) findViewById(R.id.day);
        outstanding_horizontal = (HorizontalScrollView)findViewById(R.id.outstanding_horizontal);
        Outlistview=(ListView)findViewById(R.id.Outstanding_list);
        Dealerspinner=(Spinner)findViewById(R.id.customer_spinner);
        Filterspinner=(Spinner)findViewById(R.id.filter_spinner);

        // Inflated with no parent and added as a non-selectable footer, so the total scrolls with
        // the list.
        footerLayout = (FrameLayout) getLayoutInflater().inflate(
                R.layout.footerview_aging, null);
        Text2=(TextView)footerLayout.findViewById(R.id.Title);
        Amount=(TextView)footerLayout.findViewById(R.id.amount);
        Outlistview.addFooterView(footerLayout, null, false);


        // Added before the background load appends names, which keeps "All" at position 0.
        DealerNamesList.add("All");
        Filternamelist.add("Select Filter");
        Filternamelist.add("Equal to (=)");
        Filternamelist.add("Greater than (>)");
        Filternamelist.add("Less than (<)");
        Filternamelist.add("Greater than equal (>=)");
        Filternamelist.add("Less than equal (<=)");
        home = (ImageView)findViewById(R.id.home);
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
                Intent home_intent = new Intent(Sales_Aging_Activity.this,Home_Activity.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the task, so
                // pressing back from home does not return here.
                home_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home_intent);

            }
        });

        // Opened once here and closed in onDestroy; the loader task and all query methods use this
        // one handle.
        db = new DBHelperSales(Sales_Aging_Activity.this).getWritableDatabase();
        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();
        SalesName = myshare.getString(Shared.K_Sales_name, "");
        salesID = myshare.getString(Shared.K_Sales_salesID, "");



        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                stringdays=Days.getText().toString();
                // Without customers the spinners have no adapters, so nothing is selected.
                if (Dealerspinner.getSelectedItem() == null) {
                    box.showAlertbox("No Customers Found");
                    return;
                }
                Customername=Dealerspinner.getSelectedItem().toString();
                Fitertype=Filterspinner.getSelectedItem().toString();


                // Cleared before any branch runs, so a branch that only shows a toast leaves the
                // list empty.
                Outlistview.setAdapter(null);
                // Four outcomes: with no filter and no days, all rows are listed unfiltered; with
                // only one of the two given, a toast asks for the other; with both given, a
                // filtered query runs. Example: "All", "Greater than (>)" and "30" call
                // GetAgingDetails("Greater than (>)", 30).
                if (Fitertype.equals("Select Filter") && stringdays.equals("") ){

                    if (Customername.equals("All"))
                    {
                        GetAgingTotalDetails();
                    }
                    else {
                        // Position 0 is "All", so the selected position minus one indexes
                        // DealerCodeList; position 3 queries the code at index 2.
                        GetAgingDetails(DealerCodeList.get(Dealerspinner.getSelectedItemPosition()-1));
                    }
                }
                else if (Fitertype.equals("Select Filter")) {
                    Toast.makeText(getApplicationContext(), "Select Filter type", Toast.LENGTH_SHORT).show();
                }
                else if(stringdays.equals(""))
                {
                    Toast.makeText(getApplicationContext(), "Enter days", Toast.LENGTH_SHORT).show();

                }
                // The field takes digits only; more than nine of them may not fit in an int.
                else if (stringdays.length() > 9)
                {
                    Toast.makeText(getApplicationContext(), "Enter days", Toast.LENGTH_SHORT).show();
                }

                else  if (Customername.equals("All"))
                {
                    // Reached only with a filter chosen and a days value of between one and nine
                    // characters.
                    intdays = Integer.parseInt(Days.getText().toString());
                    GetAgingDetails(Fitertype,intdays );
                }
                else {
                    intdays = Integer.parseInt(Days.getText().toString());
                    // Uses the same position-minus-one mapping as the unfiltered single-customer
                    // case.
                    GetAgingDetails(DealerCodeList.get(Dealerspinner.getSelectedItemPosition()-1),Fitertype,intdays );
                }


            }});
        new GetDealerNamesForSpinner().execute();

    }

    @Override
    protected void onDestroy() {
        // Closes the handle shared by the query methods and the loader task.
        db.close();
        super.onDestroy();
    }



    /**
     * Lists one customer's rows whose Days value meets the chosen comparison; for example, "Less
     * than (<)" with 15 selects rows with Days < 15.
     */
    private void GetAgingDetails(String CustomerCode, String Filtertype, int days) {

        CustomernameList.clear();
        OutDocumentNumberList.clear();
        DateList.clear();
        AmountList.clear();
        AgingList.clear();

        // Maps the spinner label to its SQL operator; a label that matches no case is left as it
        // is and goes into the query text unchanged.
        switch (Filtertype) {
            case "Equal to (=)":
                Filtertype="=";
                break;
            case "Greater than (>)":
                Filtertype=">";
                break;
            case "Less than (<)":
                Filtertype="<";
                break;
            case "Greater than equal (>=)":
                Filtertype=">=";
                break;
            case "Less than equal (<=)":
                Filtertype="<=";
                break;


        }


        try {
            String selectDetails="";
            // Only the operator and the int are concatenated, while the customer code is bound
            // through the ? placeholder; with ">=" and 30 the text ends in "Days >= 30".
            selectDetails = " select * from VMAgeing where CustomerCode = ?  and Days "+Filtertype+" "+ days;
            Log.v("Query Aging details", selectDetails);
            Log.v("OFF Line", "SQLITE Table");

            Cursor cursor = db.rawQuery(selectDetails, new String[]{CustomerCode});
            // The adapter and footer are set only when the cursor has rows; otherwise the list is
            // emptied and the footer hidden.
            if (cursor.moveToFirst()) {
                do {
                    CustomernameList.add(capitalizeString(cursor.getString(cursor.getColumnIndex("CustomerName"))));
                    OutDocumentNumberList.add(cursor.getString(cursor.getColumnIndex("DocumentNumber")));
                    AmountList.add(cursor.getString(cursor.getColumnIndex("Balance")));
                    DateList.add(changedate_format(cursor.getString(cursor.getColumnIndex("Date"))));
                    AgingList.add(cursor.getString(cursor.getColumnIndex("Days")));
                }

                while (cursor.moveToNext());
                cursor.close();

                AgingonlyAdapter adapter_status = new AgingonlyAdapter(
                        Sales_Aging_Activity.this, CustomernameList, OutDocumentNumberList, AmountList, AgingList,DateList);
                Outlistview.setAdapter(adapter_status);
                footerLayout.setVisibility(View.VISIBLE);
                // Must run after the lists are filled, because it sums AmountList.
                totalamout();
            } else {


                box.showAlertbox("No Data Found for this Customer");
                Outlistview.setAdapter(null);

                footerLayout.setVisibility(View.INVISIBLE);


            }

        } catch (Exception e) {

            // Any failure, including a Balance that totalamout cannot parse, ends here and is
            // shown as no data.
            box.showAlertbox("No Data Found for this Customer");
            Log.v("Error in get date", "catch is working");
            Log.v("Error in Incentive", e.getMessage());
        }


    }


    /**
     * Lists rows for every customer whose Days value satisfies the comparison. It runs one
     * query per code in DealerCodeList, so rows come out grouped by customer in name order.
     */
    private void GetAgingDetails(String Filtertype, int days) {

        String selectDetails;
        try
        {
            CustomernameList.clear();
            OutDocumentNumberList.clear();
            DateList.clear();
            AmountList.clear();
            AgingList.clear();

            // Uses the same label-to-operator mapping as the single-customer variant.
            switch (Filtertype) {
                case "Equal to (=)":
                    Filtertype="=";
                    break;
                case "Greater than (>)":
                    Filtertype=">";
                    break;
                case "Less than (<)":
                    Filtertype="<";
                    break;
                case "Greater than equal (>=)":
                    Filtertype=">=";
                    break;
                case "Less than equal (<=)":
                    Filtertype="<=";
                    break;


            }

            // Each pass appends to the same lists, so the result is empty only when no code
            // matched.
            for (int i=0;i<DealerCodeList.size();i++) {

                // Compares Days, as the single-customer variant does and as the list shows.
                selectDetails = " select * from VMAgeing where CustomerCode = ? and Days "+Filtertype+" "+ days+" ";
                Log.v("Query Aging details", selectDetails);
                Log.v("OFF Line", "SQLITE Table");

                // The code is bound as an argument; only the mapped operator and the int are part
                // of the text.
                Cursor cursor = db.rawQuery(selectDetails, new String[]{DealerCodeList.get(i)});
                if (cursor.moveToFirst()) {
                    do {
                        CustomernameList.add(capitalizeString(cursor.getString(cursor.getColumnIndex("CustomerName"))));
                        OutDocumentNumberList.add(cursor.getString(cursor.getColumnIndex("DocumentNumber")));
                        AmountList.add(cursor.getString(cursor.getColumnIndex("Balance")));
                        DateList.add(changedate_format(cursor.getString(cursor.getColumnIndex("Date"))));
                        AgingList.add(cursor.getString(cursor.getColumnIndex("Days")));
                    }

                    while (cursor.moveToNext());

                }
                cursor.close();


            }
            // The decision rests on the collected list rather than a cursor, because rows come
            // from several queries.
            if (CustomernameList.isEmpty()) {


                box.showAlertbox("No Data Found for this Customer");
                Outlistview.setAdapter(null);

                footerLayout.setVisibility(View.INVISIBLE);


            }
            else
            {
                AgingonlyAdapter adapter_status = new AgingonlyAdapter(
                        Sales_Aging_Activity.this, CustomernameList, OutDocumentNumberList, AmountList, AgingList,DateList);
                Outlistview.setAdapter(adapter_status);
                footerLayout.setVisibility(View.VISIBLE);
                totalamout();

            }

        } catch (Exception e) {

            box.showAlertbox("No Data Found for this Customer");
            Log.v("Error in get date", "catch is working");
            Log.v("Error in Incentive", e.getMessage());
        }


    }

    /**
     * Lists every row for each code in DealerCodeList with no Days condition; choosing "All" with
     * no filter and no days leads here.
     */
    private void GetAgingTotalDetails() {


        String selectDetails;
        try
        {
            CustomernameList.clear();
            OutDocumentNumberList.clear();
            DateList.clear();
            AmountList.clear();
            AgingList.clear();

            // One query per entry in DealerCodeList, appending in that order, so rows are grouped
            // by customer in name order.
            for (int i=0;i<DealerCodeList.size();i++) {
                selectDetails = " select * from VMAgeing where CustomerCode = ?";
                Log.v("Query Aging details", selectDetails);
                Log.v("OFF Line", "SQLITE Table");

                Cursor cursor = db.rawQuery(selectDetails, new String[]{DealerCodeList.get(i)});
                if (cursor.moveToFirst()) {
                    do {
                        CustomernameList.add(capitalizeString(cursor.getString(cursor.getColumnIndex("CustomerName"))));
                        OutDocumentNumberList.add(cursor.getString(cursor.getColumnIndex("DocumentNumber")));
                        AmountList.add(cursor.getString(cursor.getColumnIndex("Balance")));
                        DateList.add(changedate_format(cursor.getString(cursor.getColumnIndex("Date"))));
                        AgingList.add(cursor.getString(cursor.getColumnIndex("Days")));
                    }

                    while (cursor.moveToNext());

                }
                cursor.close();


            }
            if (CustomernameList.isEmpty()) {


                box.showAlertbox("No Data Found for this Customer");
                Outlistview.setAdapter(null);

                footerLayout.setVisibility(View.INVISIBLE);


            }
            else
            {
                AgingonlyAdapter adapter_status = new AgingonlyAdapter(
                        Sales_Aging_Activity.this, CustomernameList, OutDocumentNumberList, AmountList, AgingList,DateList);
                Outlistview.setAdapter(adapter_status);
                footerLayout.setVisibility(View.VISIBLE);
                totalamout();

            }

        } catch (Exception e) {

            box.showAlertbox("No Data Found for this Customer");
            Log.v("Error in get date", "catch is working");
            Log.v("Error in Incentive", e.getMessage());
        }


    }

    /**
     * Lists all rows of one customer code with no Days condition; reached when a single customer
     * is chosen with no filter and no days.
     */
    private void GetAgingDetails(String CustomerCode) {

        CustomernameList.clear();
        OutDocumentNumberList.clear();
        DateList.clear();
        AmountList.clear();
        AgingList.clear();



        try {
            String selectDetails="";
            selectDetails = " select * from VMAgeing where CustomerCode = ?";
            Log.v("Query Aging details", selectDetails);
            Log.v("OFF Line", "SQLITE Table");

            Cursor cursor = db.rawQuery(selectDetails, new String[]{CustomerCode});
            if (cursor.moveToFirst()) {
                do {
                    CustomernameList.add(capitalizeString(cursor.getString(cursor.getColumnIndex("CustomerName"))));
                    OutDocumentNumberList.add(cursor.getString(cursor.getColumnIndex("DocumentNumber")));
                    AmountList.add(cursor.getString(cursor.getColumnIndex("Balance")));
                    DateList.add(changedate_format(cursor.getString(cursor.getColumnIndex("Date"))));
                    AgingList.add(cursor.getString(cursor.getColumnIndex("Days")));
                }

                while (cursor.moveToNext());
                cursor.close();

                AgingonlyAdapter adapter_status = new AgingonlyAdapter(
                        Sales_Aging_Activity.this, CustomernameList, OutDocumentNumberList, AmountList, AgingList,DateList);
                Outlistview.setAdapter(adapter_status);
                footerLayout.setVisibility(View.VISIBLE);
                totalamout();
            } else {


                box.showAlertbox("No Data Found for this Customer");
                Outlistview.setAdapter(null);

                footerLayout.setVisibility(View.INVISIBLE);


            }

        } catch (Exception e) {

            box.showAlertbox("No Data Found for this Customer");
            Log.v("Error in get date", "catch is working");
            Log.v("Error in Incentive", e.getMessage());
        }


    }

    /**
     * Sums the Balance strings of the current rows and writes the total with two decimals to the
     * footer; for example, "1200.5" and "300" give "1500.50". Double.parseDouble throws on a null
     * or non-numeric Balance, and the callers' catch blocks turn that into the no-data alert.
     * String.format uses the default locale, so the decimal separator follows the device.
     */
    void totalamout()
    {
        double totamount=0.0;
        for(int i=0;i<AmountList.size();i++)
        {
            double amount=Double.parseDouble(AmountList.get(i));
            totamount=totamount+amount;

        }


        Amount.setText(String.format("%.2f",totamount));
    }




    /**
     * Lowercases the text, then uppercases the first letter at the start and after each
     * whitespace, '.' or '&'. Example: "ABC TRADERS&co.ltd" becomes "Abc Traders&Co.Ltd". A digit
     * does not end the search for a letter, so "2ND" becomes "2Nd". A null input throws inside the
     * try and yields "error".
     */
    public static   String capitalizeString(String string) {
        try {
            char[] chars = string.toLowerCase().toCharArray();
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i])||chars[i]=='.'|| chars[i]=='&') {
                    found = false;
                }
            }
            return String.valueOf(chars);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "error";
        }
    }

    /**
     * Rewrites a yyyy-MM-dd value as dd-MM-yyyy. Null, empty or the text "null" becomes "". Anything
     * that fails to parse is returned as given.
     */
    private String changedate_format(String dates) {
        DateFormat originalFormat;
        DateFormat targetFormat;

        // The text "null" is treated as a missing value, so such a row shows an empty date.
        if (dates == null || dates.equals("") || dates.equals("null")) {
            dates = "";
        } else {
            // the truncated value is not kept; the full string is parsed and returned unchanged on failure
            dates.substring(0, Math.min(dates.length(), 10));
            try {
                // DateFormat.parse reads from the start and ignores trailing text, so a value with
                // a time after the date still converts, and only the date part appears in the
                // result.
                originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                targetFormat = new SimpleDateFormat("dd-MM-yyyy");
                Date date = originalFormat.parse(dates);
                dates = targetFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return dates;
    }



    /**
     * Runs the customer query off the main thread and binds the spinners in onPostExecute on the
     * main thread; until it finishes, neither spinner has an adapter.
     */
    private class GetDealerNamesForSpinner extends AsyncTask<String, Void, String> {
        private String query ;


        @Override
        protected String doInBackground(String... params) {
            try {

                // distinct applies to the name and code pair, so a code stored under two names
                // appears twice in DealerCodeList, and the "All" loops query it and list its rows
                // twice.
                query="select distinct CustomerName,CustomerCode from VMAgeing Order by CustomerName asc";

                Log.v("OFF Line", "SQLITE Table");
                Cursor cursor = db.rawQuery(query, null);

                // Returns "received" only when at least one row was read; "empty" and "notsuccess"
                // both lead to the alert in onPostExecute.
                if (cursor.moveToFirst()) {
                    do {
                        DealerNamesList.add(capitalizeString(cursor.getString(cursor.getColumnIndex("CustomerName"))));
                        DealerCodeList.add(cursor.getString(cursor.getColumnIndex("CustomerCode")));

                    } while (cursor.moveToNext());
                    cursor.close();
                    return "received";
                } else {
                    cursor.close();
                    return "empty";
                }
            } catch (Exception e) {
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());
                return "notsuccess";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The filter spinner is also bound only here, so with no customers the search handler
            // finds no selection and shows its alert.
            if (result.equals("received")) {

                ArrayAdapter obj_adapter = new ArrayAdapter(
                        Sales_Aging_Activity.this, R.layout.simple_spinner_item,
                        DealerNamesList);
                obj_adapter
                        .setDropDownViewResource(R.layout.simple_spinner_item);
                obj_adapter.setNotifyOnChange(true);
                Dealerspinner.setAdapter(obj_adapter);

                ArrayAdapter obj_adapter2 = new ArrayAdapter(
                        Sales_Aging_Activity.this, R.layout.simple_spinner_item,
                        Filternamelist);
                obj_adapter.setDropDownViewResource(R.layout.simple_spinner_item);
                Filterspinner.setAdapter(obj_adapter2);
            }
            else
            {
                box.showAlertbox("No Customers Found");
            }
        }
    }










}
