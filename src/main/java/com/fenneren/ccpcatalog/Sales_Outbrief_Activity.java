/*
 * Shows the ageing breakdown for one customer whose name and code arrive as intent extras.
 * onCreate sets up the header labels, a footer that cannot be selected, and the back and home
 * buttons. It then opens the sales database and calls GetAgingDetails, which fills four parallel
 * string lists from the VMAgeing table and hands them to OutStandingAdapter. totalamout then
 * writes the sum of the amounts into the footer, reading the same shared list fields, so the rows
 * and the total always match. Dates pass through changedate_format and the name through
 * capitalizeString before display.
 */
package com.fenneren.ccpcatalog;

import adapter.OutStandingAdapter;

import alertbox.Alertbox;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import database.DBHelperSales;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Sales_Outbrief_Activity extends Activity {

    FrameLayout footerLayout;
    TextView Text2,Amount,cname,ccode;
    private ListView listview;
    ArrayList<String> OutDocumentNumberList,DateList,AmountList,AgingList;
    private SQLiteDatabase db;
    String CustomerName,CustomerCode;
    private HorizontalScrollView Aginglistview;
    private ImageView home,back;


    /**
     * Built in a field initializer, so it receives the activity instance before onCreate has run.
     */
    private Alertbox box = new Alertbox(Sales_Outbrief_Activity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_outbrief);

        // Sales_Outstanding_Activity puts both extras from the row the user tapped; a missing
        // extra gives null, which capitalizeString turns into "error".
        CustomerName = getIntent().getStringExtra("name");
        CustomerCode = getIntent().getStringExtra("code");
        cname = (TextView)findViewById(R.id.customer_name);
        ccode = (TextView)findViewById(R.id.customer_code);
        cname.setText(capitalizeString(CustomerName));
        ccode.setText(CustomerCode);
        Aginglistview = (HorizontalScrollView) findViewById(R.id.out_horizontal);
        listview = (ListView) findViewById(R.id.outlistview);

        // Inflated without a parent, then attached with isSelectable false so tapping the total
        // row raises no item click; it is attached before any adapter is set.
        footerLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.footerview_out_brief, null);
        Text2 =  (TextView) footerLayout.findViewById(R.id.Title);
        Amount = (TextView) footerLayout.findViewById(R.id.amount);
        /**************************************************FOOTERVIEW************************************************/
        listview.addFooterView(footerLayout,null,false);
        /**************************************************LIST************************************************/
        OutDocumentNumberList = new ArrayList<String>();
        AgingList = new ArrayList<String>();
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
                Intent i = new Intent(Sales_Outbrief_Activity.this, Home_Activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });


        DBHelperSales dbHelperSales = new DBHelperSales(this);
        db = dbHelperSales.getWritableDatabase();
        GetAgingDetails();


    }

    private void GetAgingDetails()
    {
        try
        {
            // Cleared first so a repeat call replaces rows rather than appending them; the four
            // lists stay index-aligned, one entry per cursor row.
            OutDocumentNumberList.clear();
            DateList.clear();
            AmountList.clear();
            AgingList.clear();

            // DISTINCT drops only rows that repeat all four columns; the customer code is bound as
            // a parameter rather than concatenated into the text.
            String query =" select distinct DocumentNumber,Date,Amount,Days from VMAgeing where CustomerCode = ?";



            Log.v("Query Aging details", query);
            Log.v("OFF Line", "SQLITE Table");
            // String.valueOf on a null extra yields the text "null", which is then matched as a
            // customer code.
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(getIntent().getStringExtra("code"))});
            if (cursor.moveToFirst()) {
                do {
                    OutDocumentNumberList.add(cursor.getString(cursor.getColumnIndex("DocumentNumber")));
                    DateList.add(changedate_format(cursor.getString(cursor.getColumnIndex("Date"))));
                    AmountList.add(cursor.getString(cursor.getColumnIndex("Amount")));
                    AgingList.add(cursor.getString(cursor.getColumnIndex("Days")));

                } while (cursor.moveToNext());




                OutStandingAdapter Aging_adapter = new OutStandingAdapter(Sales_Outbrief_Activity.this, OutDocumentNumberList, DateList,AmountList,AgingList);
                listview.setAdapter(Aging_adapter);
                // Called after the adapter is set, so the footer shows the sum of exactly the rows
                // just loaded.
                totalamout();
                footerLayout.setVisibility(View.VISIBLE);

            } else {
                box.showAlertbox("No Data Found for this Customer");
                // Drops any earlier adapter so no stale rows remain on screen.
                listview.setAdapter(null);
            }
            cursor.close();
        } catch (Exception e) {
            Log.v("Error in get date",  "catch is working");
            Log.v("Error in Incentive", e.getMessage());
        }

    }

    /**
     * Sums AmountList as doubles and writes the result with two decimals, e.g. "150.25" and
     * "49.75" give "200.00"; a null or unparsable amount throws to the caller.
     */
    void totalamout()
    {
        double count=0;
        for(int i=0;i<AmountList.size();i++)
        {
          count=count+Double.parseDouble(AmountList.get(i));
        }
        Amount.setText(String.format("%.2f", count));
    }

    /**
     * Lowercases the text, then uppercases the first letter after the start or after whitespace,
     * '.' or '&'; "BLUE & SONS.LTD" becomes "Blue & Sons.Ltd". Digits do not reset the flag, so
     * "12AB" becomes "12Ab". A null argument throws inside the try and returns "error".
     */
    public static String capitalizeString(String string) {
        try {

            char[] chars = string.toLowerCase().toCharArray();
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i]) || chars[i]=='.' || chars[i]=='&') { // You can add other chars here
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
     * Rewrites a yyyy-MM-dd value as dd-MM-yyyy. An empty string or the literal "null" gives "",
     * and text that fails to parse is returned unchanged. Only ParseException is caught, so a null
     * input throws to the caller.
     */
    private String changedate_format(String inputDate) {
        try
        {
            if(inputDate.equals("")||inputDate.equals("null"))
            {
                return "";
            }
            inputDate.substring(0,Math.min(inputDate.length(),10));
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date date;

            // DateFormat.parse reads from the start of the string and ignores trailing text, so a
            // value with a time part after the date still parses.
            date = inputFormat.parse(inputDate);

            return outputFormat.format(date);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return inputDate;
    }
}
