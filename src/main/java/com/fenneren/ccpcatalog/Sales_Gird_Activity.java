/*
 * Lists bounced cheques from the local SQLite view VWPdccheque, either for one chosen dealer or
 * for all dealers. onCreate wires the views, opens the database and starts
 * GetDealerNamesForSpinner. That task fills the dealer spinner in the background with "All"
 * followed by dealer names, whose codes sit in a parallel list one index lower. Pressing Search
 * reads the spinner and calls ChequeBounceDetails with the matching code, or
 * TotalChequeBounceDetails for "All". Both refill five shared row lists and give them to a
 * ChequeBounceAdapter on the cheque list, with names passed through capitalizeString.
 */
package com.fenneren.ccpcatalog;

import SharedPreference.Shared;

import adapter.ChequeBounceAdapter;

import alertbox.Alertbox;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import database.DBHelperSales;

import java.util.ArrayList;

public class Sales_Gird_Activity extends Activity{
    private ListView Traillistview, Outlistview,Aginglistview,chequelistview;
    private HorizontalScrollView cheque_horizontal;
    private ArrayList<String> DocumentNumberList, DocumentTypeList, DateList, CreditDateList, ExcessDateList, ToatalDateList;
    private ArrayList<String> AmountList, TrailList, OutDocumentNumberList, AgingList, DealerNamesList, DealerCodeList,Cheque_NumberList,Cheque_DateList,BankNameList,DealercodeList,NameList;
    ArrayList<String> DealerCityList, DealerEmailList, DealerMobileList, CustomerCode;
    /**
     * Built during field initialization with this activity as its context; every "no data" message
     * on this screen goes through it.
     */
    private Alertbox box = new Alertbox(this);
    private Spinner Dealerspinner;
    private String CustomerName;
    Button Search;
    String SalesName, salesID, TableName;
    private SQLiteDatabase db;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    ImageView back,home;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_gird);


        Search = (Button) findViewById(R.id.search);

        /*Setting Up the Button*/

        cheque_horizontal=(HorizontalScrollView)findViewById(R.id.cheque_horizontal);
        chequelistview=(ListView)findViewById(R.id.chequelist);
        Dealerspinner = (Spinner) findViewById(R.id.customer_spinner);
        BankNameList = new ArrayList<>();
        Cheque_NumberList=new ArrayList<>();
        DealerNamesList = new ArrayList<>();
        DealerCodeList = new ArrayList<>();
        DealerEmailList = new ArrayList<>();
        DealerMobileList = new ArrayList<>();
        CustomerCode = new ArrayList<>();
        OutDocumentNumberList = new ArrayList<>();
        AgingList = new ArrayList<>();
        Cheque_DateList=new ArrayList<>();
        DealercodeList=new ArrayList<>();
        TrailList = new ArrayList<>();
        NameList=new ArrayList<>();
        DealerCityList = new ArrayList<>();
        // "All" is added before any dealer is loaded, so spinner position p maps to DealerCodeList
        // index p - 1.
        DealerNamesList.add("All");
        DocumentNumberList = new ArrayList<>();
        DocumentTypeList = new ArrayList<>();
        DateList = new ArrayList<>();
        CreditDateList = new ArrayList<>();
        ExcessDateList = new ArrayList<>();
        ToatalDateList = new ArrayList<>();
        AmountList = new ArrayList<>();
        home = (ImageView) findViewById(R.id.home);
        back = (ImageView) findViewById(R.id.back);


        /*Setting the on click listener*/

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(Sales_Gird_Activity.this, Home_Activity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so
                // Home becomes the only screen and back cannot return here.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
            }
        });



        /*Crating a instance of db class*/
        db = (new DBHelperSales(this)).getWritableDatabase();

        /*Getting values from shared preferences*/

        myshare = getSharedPreferences(
                Shared.MyPREFERENCES, MODE_PRIVATE);
        editor = myshare.edit();
        SalesName = myshare.getString(Shared.K_Sales_name, "");
        salesID = myshare.getString(Shared.K_Sales_salesID, "");

        /*Getting values from intent*/
        TableName = getIntent().getStringExtra("Table_name");

        /*Calling the Async Task*/

        new GetDealerNamesForSpinner().execute();

        /*Setting the onclick listener*/

        Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without dealers the spinner has no adapter, so nothing is selected.
                if (Dealerspinner.getSelectedItem() == null) {
                    box.showAlertbox("No Dealer Names are Found");
                    return;
                }
                CustomerName = Dealerspinner.getSelectedItem().toString();
                    // Position 0 is "All"; any other position is shifted by one, e.g. the dealer
                    // at spinner position 3 is looked up as DealerCodeList.get(2).
                    if(!CustomerName.equals("All")){
                        ChequeBounceDetails(DealerCodeList.get((Dealerspinner.getSelectedItemPosition() - 1)));
                    }else {
                        TotalChequeBounceDetails();
                    }


            }
        });
        Dealerspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only records the text; Search reads the spinner again itself, so this value is
                // overwritten before it is used.
                CustomerName = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fills DealerNamesList and DealerCodeList off the UI thread from the shared db, then binds
     * the spinner in onPostExecute on the UI thread. It returns "received", "empty" or, on any
     * exception, "notsuccess". It appends without clearing and is started once from onCreate, so
     * the lists begin holding only "All" and nothing.
     */
    public class GetDealerNamesForSpinner extends AsyncTask<String, Void,String> {

        private String query;

        @Override
        protected String doInBackground(String... params) {
            String result = "notsuccess";

            try {

                // DISTINCT applies to the Name and CustomerCode pair, so one name with two codes
                // yields two spinner entries, and both lists stay the same length and aligned by
                // index.
                query = "select distinct Name,CustomerCode from VWPdccheque order by Name asc";


                    Log.v("OFF Line", "SQLITE Table");

                    Cursor cur = db.rawQuery(query, null);

                    /*Checking the cursor data*/

                    if (cur.moveToFirst()) {
                        do {
                            // The capitalized name goes to the display list while the code is kept
                            // exactly as stored, since it is later bound into a query.
                            DealerNamesList.add(capitalizeString(cur.getString(cur.getColumnIndex("Name"))));
                            DealerCodeList.add(cur.getString(cur.getColumnIndex("CustomerCode")));
                        } while (cur.moveToNext());
                        // Closed in each branch before returning, because both returns leave the
                        // loop and the try directly.
                        cur.close();
                        return "received";
                    } else {
                        cur.close();
                        return "empty";
                    }

            } catch (Exception e) {
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());

                return result;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // "empty" and "notsuccess" both leave the spinner without an adapter, which is why
            // Search checks for a null selection.
            if (result.equals("received")) {
                ArrayAdapter adapter = new ArrayAdapter(Sales_Gird_Activity.this, R.layout.simple_spinner_item, DealerNamesList);
                adapter.setDropDownViewResource(R.layout.simple_spinner_item);
                Dealerspinner.setAdapter(adapter);
            } else {
                box.showAlertbox("No Dealer Names are Found");
            }
        }
    }
    /**
     * Loads every row with Status 'Bounce' regardless of dealer. The five row lists are cleared
     * first so rows from an earlier search never mix in; each cursor row adds one entry to every
     * list, keeping them index-aligned for ChequeBounceAdapter.
     */
    private void TotalChequeBounceDetails(){
        try {
            DealercodeList.clear();
            Cheque_NumberList.clear();
            Cheque_DateList.clear();
            BankNameList.clear();
            NameList.clear();
            String query = " select * from VWPdccheque where Status = 'Bounce'";
            Log.v("Query Add PDC details", query);
            Log.v("OFF Line", "SQLITE Table");

            /*creating a db cursor*/

            Cursor cur = db.rawQuery(query, null);
            /*Checking for Data in the Cursor*/

            if (cur.moveToFirst()) {
                do {

                    DealercodeList.add(cur.getString(cur.getColumnIndex("Dealecode")));
                    Cheque_NumberList.add(cur.getString(cur.getColumnIndex("ChequeNo")));
                    Cheque_DateList.add(cur.getString(cur.getColumnIndex("ChequeDate")));
                    BankNameList.add(cur.getString(cur.getColumnIndex("BankName")));
                    NameList.add(capitalizeString(cur.getString(cur.getColumnIndex("Name"))));

                } while (cur.moveToNext());


                /*Setting the list*/

                cheque_horizontal.setVisibility(View.VISIBLE);
                // The adapter receives the same list objects that the next search clears and
                // refills, so a new adapter is built on every search.
                ChequeBounceAdapter adapter=new ChequeBounceAdapter(this,DealercodeList,Cheque_NumberList,Cheque_DateList,BankNameList,NameList);
                chequelistview.setAdapter(adapter);



            } else {

                // An empty result still shows the scroll view but removes the adapter, so rows
                // from a previous search disappear.
                box.showAlertbox("No Data Found for this Customer");
                cheque_horizontal.setVisibility(View.VISIBLE);
                chequelistview.setAdapter(null);

            }
            // Reached after either branch; if rawQuery or a column read throws, control jumps to
            // the catch instead and the same message is shown.
            cur.close();
        } catch (Exception e) {
            box.showAlertbox("No Data Found for this Customer");
            Log.v("Error in get date", "catch is working");
            Log.v("Error in Incentive", e.getMessage());
        }
    }
    /**
     * Same flow as TotalChequeBounceDetails but limited to one dealer. DealerCode comes from
     * DealerCodeList through the spinner offset and is bound through the ? placeholder as a
     * selection argument rather than pasted into the SQL text.
     */
    private void ChequeBounceDetails(String DealerCode) {

        try {
            DealercodeList.clear();
            Cheque_NumberList.clear();
            Cheque_DateList.clear();
            BankNameList.clear();
            NameList.clear();
            String query = " select * from VWPdccheque where Dealecode = ? and Status = 'Bounce'";
            Log.v("Query Add PDC details", query);
            Log.v("OFF Line", "SQLITE Table");

            // The selection argument array must hold exactly one value, matching the single
            // placeholder in the query.
            Cursor cur = db.rawQuery(query, new String[]{DealerCode});

            if (cur.moveToFirst()) {
                do {

                    DealercodeList.add(cur.getString(cur.getColumnIndex("Dealecode")));
                    Cheque_NumberList.add(cur.getString(cur.getColumnIndex("ChequeNo")));
                    Cheque_DateList.add(cur.getString(cur.getColumnIndex("ChequeDate")));
                    BankNameList.add(cur.getString(cur.getColumnIndex("BankName")));
                    NameList.add(capitalizeString(cur.getString(cur.getColumnIndex("Name"))));

                } while (cur.moveToNext());


                /*Setting the list*/

                cheque_horizontal.setVisibility(View.VISIBLE);
                ChequeBounceAdapter adapter=new ChequeBounceAdapter(this,DealercodeList,Cheque_NumberList,Cheque_DateList,BankNameList,NameList);
            chequelistview.setAdapter(adapter);



            } else {

                box.showAlertbox("No Data Found for this Customer");
                cheque_horizontal.setVisibility(View.VISIBLE);
                chequelistview.setAdapter(null);

            }
            cur.close();
        } catch (Exception e) {
            box.showAlertbox("No Data Found for this Customer");
            Log.v("Error in get date", "catch is working");
            Log.v("Error in Incentive", e.getMessage());
        }
    }

    /*Capitalize String*/

    public static  String capitalizeString(String Text){
        try{
            char[] chars=Text.toLowerCase().toCharArray();
            boolean found=false;
            for(int i=0;i<chars.length;i++){
                if(!found && Character.isLetter(chars[i])){
                    chars[i]=Character.toUpperCase(chars[i]);
                    found=true;
                }
                else if(Character.isWhitespace(chars[i])||chars[i]=='.'||chars[i]=='&'){
                    found=false;
                }
            }
            return String.valueOf(chars);
        }catch (Exception e){
            e.printStackTrace();
            // A null Text throws NullPointerException at toLowerCase, so null input returns the
            // literal "error", which then appears as a name in the spinner or row lists.
            return "error";
        }
    }
}
