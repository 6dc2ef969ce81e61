/*
 * Lets the user pick one customer, or "All", from a spinner and lists the matching customer
 * balances from VWCustomerBalance, with their total in a list footer. onCreate sets up the views
 * and seeds the spinner list with "All"; GetDealerNamesForSpinner then loads names and codes off
 * the UI thread and installs the spinner adapter. Search calls GetTotalOutStanding for "All" or
 * GetOutStanding for one code. Both refill the same three parallel lists, set a new OutAdapter and
 * call totalamout. Tapping a row opens Sales_Outbrief_Activity with that row's name and code.
 */
package com.fenneren.ccpcatalog;

import SharedPreference.Shared;

import adapter.OutAdapter;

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
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import database.DBHelperSales;

import java.util.ArrayList;

public class Sales_Outstanding_Activity extends Activity {

    private HorizontalScrollView outstanding_horizontal;
    FrameLayout footerLayout;
    TextView Text2,Amount;
    private ListView Outlistview;
    /**
     * DealerNamesList and DealerCodeList feed the spinner. CustomerCode, CustomernameList and
     * TrailList hold the rows shown in the list and must stay index-aligned, because item clicks
     * and the total read them by position.
     */
    private ArrayList<String> DealerNamesList,DealercodeList,DealerCodeList,
            DealerEmailList,DealerMobileList,CustomerCode,CustomernameList,DealerCityList,TrailList;
    private Spinner Dealerspinner;
    private SQLiteDatabase db;
    private String Dealername,CustomerName;
    private ArrayList<String> DocumentNumberList,DateList,AmountList;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    String SalesName,salesID,TableName;
    Button Search;
    ImageView home,back;

    private Alertbox box = new Alertbox(Sales_Outstanding_Activity.this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_outstanding);

        outstanding_horizontal = (HorizontalScrollView) findViewById(R.id.outstanding_horizontal);
        Outlistview = (ListView) findViewById(R.id.Outstanding_list);
        Dealerspinner = (Spinner) findViewById(R.id.customer_spinner);
        footerLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.footerview_outstanding, null);
        Text2 =  (TextView) footerLayout.findViewById(R.id.Title);
        Amount = (TextView) footerLayout.findViewById(R.id.amount);
        // Added with isSelectable false, so item click positions only ever refer to data rows.
        Outlistview.addFooterView(footerLayout,null,false);
        Search = (Button) findViewById(R.id.search);
        DealerNamesList = new ArrayList<String>();
        DealerCodeList = new ArrayList<String>();
        DealerEmailList = new ArrayList<String>();
        DealerMobileList = new ArrayList<String>();
        CustomerCode = new ArrayList<String>();
        DealercodeList = new ArrayList<String>();
        TrailList = new ArrayList<String>();
        DealerCityList = new ArrayList<String>();
        CustomernameList = new ArrayList<String>();
        // Seeded before the async load appends, so spinner position 0 is "All" and position n maps
        // to DealerCodeList index n-1.
        DealerNamesList.add("All");
        DocumentNumberList = new ArrayList<String>();
        DateList = new ArrayList<String>();
        AmountList = new ArrayList<String>();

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
                Intent i = new Intent(Sales_Outstanding_Activity.this, Home_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });


        DBHelperSales dbHelperSales = new DBHelperSales(this);
        db = dbHelperSales.getWritableDatabase();
        // Missing keys default to "".
        myshare = getSharedPreferences(Shared.MyPREFERENCES, MODE_PRIVATE);
        editor = myshare.edit();
        SalesName = myshare.getString(Shared.K_Sales_name,"");
        salesID = myshare.getString(Shared.K_Sales_salesID,"");

        // Runs once per onCreate; the task appends to the dealer lists without clearing them
        // first.
        new GetDealerNamesForSpinner().execute();

        Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the dealers are loaded the spinner has no adapter, so nothing is selected.
                if (Dealerspinner.getSelectedItem() == null) {
                    box.showAlertbox("No Dealer Names are Found");
                    return;
                }
                CustomerName = Dealerspinner.getSelectedItem().toString();

                if(CustomerName.equals("All"))
                {
                    GetTotalOutStanding();
                }
                else
                {
                    // spinner position 0 is "All", so codes are offset by one
                    GetOutStanding(DealerCodeList.get(Dealerspinner.getSelectedItemPosition() - 1));
                }



            }
        });

        Outlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Sales_Outstanding_Activity.this,Sales_Outbrief_Activity.class);
                // position indexes the lists filled by the last search; because the footer cannot
                // be clicked, its position never reaches these lookups.
                i.putExtra("name",CustomernameList.get(position));
                i.putExtra("code",CustomerCode.get(position));
                startActivity(i);

            }
        });


    }

    /**
     * Queries each loaded code in turn and concatenates the hits, so the list order follows the
     * spinner's name order. With no codes loaded the loop is skipped, and an empty list with a
     * 0.00 total is shown.
     */
    private void GetTotalOutStanding () {
        try {
            CustomerCode.clear();
            CustomernameList.clear();
            TrailList.clear();

            //*****************************working offline****************************************************//

            for (int i = 0; i < DealerCodeList.size(); i++) {
                // Only rows with TrailBalance above 1 are listed, while the value shown and summed
                // comes from the Balance column.
                String query =
                        "select * from VWCustomerBalance where CustomerCode = ? and TrailBalance > 1";

                Log.v("Query Aging details", query);
                Log.v("OFF Line", "SQLITE Table");
                Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(DealerCodeList.get(i))});
                if (cursor.moveToFirst()) {
                    do {
                        CustomerCode.add(cursor.getString(cursor.getColumnIndex("CustomerCode")));
                        TrailList.add(cursor.getString(cursor.getColumnIndex("Balance")));
                        CustomernameList.add(cursor.getString(cursor.getColumnIndex("CustomerName")));
                    } while (cursor.moveToNext());

                } else {
                    // This hides the footer for an empty code, but the footer is made visible
                    // again after the loop ends.
                    footerLayout.setVisibility(View.INVISIBLE);
                }
                cursor.close();
            }
            OutAdapter Out_adapter = new OutAdapter(Sales_Outstanding_Activity.this, CustomerCode, CustomernameList,TrailList);
            Outlistview.setAdapter(Out_adapter);
            footerLayout.setVisibility(View.VISIBLE);
            totalamout();
        } catch (Exception e) {
            // Any failure is reported with the same no-data alert, including an unparsable or null
            // balance found in totalamout.
            box.showAlertbox("No Data Found for this Customer");
            Log.v("Error in get date",  "catch is working");
            Log.v("Error in Incentive", e.getMessage());
        }
    }







    /**
     * Runs the same query as one pass of GetTotalOutStanding. An empty result clears the list and
     * hides the footer instead of showing an empty adapter.
     */
    private void GetOutStanding(String Dealer_CustomerCode)
    {
        try {
            CustomerCode.clear();
            CustomernameList.clear();
            TrailList.clear();

            final String query = " select * from VWCustomerBalance where CustomerCode=? and TrailBalance > 1";

            Log.v("Query Aging details", query);
            Log.v("OFF Line", "SQLITE Table");
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Dealer_CustomerCode)});
            if (cursor.moveToFirst()) {
                do {
                    CustomerCode.add(cursor.getString(cursor.getColumnIndex("CustomerCode")));
                    TrailList.add(cursor.getString(cursor.getColumnIndex("Balance")));
                    CustomernameList.add(cursor.getString(cursor.getColumnIndex("CustomerName")));
                } while (cursor.moveToNext());
                // The cursor is closed in both branches before the UI is updated.
                cursor.close();

                OutAdapter Out_adapter = new OutAdapter(Sales_Outstanding_Activity.this, CustomerCode, CustomernameList,TrailList);
                Outlistview.setAdapter(Out_adapter);
                footerLayout.setVisibility(View.VISIBLE);
                totalamout();

            } else {
                cursor.close();
                box.showAlertbox("No Data Found for this Customer");
                Outlistview.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);

            }

        } catch (Exception e) {
            box.showAlertbox("No Data Found for this Customer");
            Log.v("Error in get date",  "catch is working");
            Log.v("Error in Incentive", e.getMessage());
        }

    }

    /**
     * Sums TrailList as doubles into the footer with two decimals in the default locale, e.g.
     * "100.5" and "20" give "120.50"; a null or non-numeric balance throws to the calling method's
     * catch.
     */
    void totalamout()
    {
        double count=0;
        for(int i=0;i<TrailList.size();i++)
        {
            count=count+Double.parseDouble(TrailList.get(i));
        }
        Amount.setText(String.format("%.2f", count));
    }

    /**
     * Reads every distinct name and code pair, ordered by name, on a background thread. It appends
     * to DealerNamesList and DealerCodeList in step and returns a status string that onPostExecute
     * checks on the UI thread.
     */
    private class GetDealerNamesForSpinner extends AsyncTask<String, Void, String> {

        private String query;

        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                // DISTINCT applies to the pair, so one name with two codes appears twice in the
                // spinner.
                query = "select distinct CustomerName,CustomerCode from VWCustomerBalance order by CustomerName asc";


                Log.v("OFF Line", "SQLITE Table");
                Cursor cursor = db.rawQuery(query, null);
                if (cursor.moveToFirst()) {
                    do {
                        DealerNamesList.add(cursor.getString(cursor.getColumnIndex("CustomerName")));
                        DealerCodeList.add(cursor.getString(cursor.getColumnIndex("CustomerCode")));

                    } while (cursor.moveToNext());
                }
                else
                {
                    // Both "empty" and "notsuccess" lead to the alert and leave the spinner
                    // without an adapter, so Search then reports that no dealers were found.
                    return "empty";
                }

            }
            catch (Exception e)
            {
                Log.v("Error in get date",  "catch is working");
                Log.v("Error in Incentive", e.getMessage());
                return "notsuccess";
            }

            return "received";

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only "received" installs the adapter, which wraps DealerNamesList directly,
            // including the leading "All".
            if (s.equals("received")) {
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                        Sales_Outstanding_Activity.this, R.layout.simple_spinner_item, DealerNamesList);
                dataAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
                Dealerspinner.setAdapter(dataAdapter);
            } else {
                box.showAlertbox("No Dealer Names are Found");
            }

        }
    }



}
