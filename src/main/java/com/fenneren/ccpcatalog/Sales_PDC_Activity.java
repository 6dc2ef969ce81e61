/*
 * Shows post-dated cheques for the signed-in salesperson from a local SQLite view and lets the
 * user filter them by customer and cheque status. onCreate wires the views, opens the database,
 * reads the salesperson details from shared preferences and starts a background task that fills
 * the customer spinner from two parallel name and code lists. Search reads both spinners and picks
 * one of four query methods. Each query method clears seven shared column lists, refills them row
 * by row from a cursor, hands them to a new PDCAdapter and sums the amounts into the list footer.
 */
package com.fenneren.ccpcatalog;

import SharedPreference.Shared;

import adapter.PDCAdapter;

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

public class Sales_PDC_Activity extends Activity {

    ImageView back, home;
    /**
     * Built at field initialisation with this activity as its context; every alert on this screen
     * goes through it.
     */
    private Alertbox box = new Alertbox(Sales_PDC_Activity.this);

    private ListView Outlistview;

    private SQLiteDatabase db;
    private HorizontalScrollView outstanding_horizontal;
    /**
     * Inflated in onCreate and attached once as a list footer; it is made visible only when a
     * query returns rows.
     */
    FrameLayout footerLayout;
    TextView Text2, Amount;
    private Spinner ChequeStatusspinner;
    /**
     * SalesName is the query parameter for the salesperson filter in GetTotalPDC and GetPDCstatus.
     */
    String SalesName, salesID;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;

    /**
     * These seven lists are parallel: index i in each holds one column of the same cheque row.
     * Every query method clears all seven together and appends exactly one entry to each per row,
     * so their sizes stay equal for the adapter.
     */
    private ArrayList<String> CustomernameList;
    private ArrayList<String> ChequeNumList;
    private ArrayList<String> ChequeDateList;
    private ArrayList<String> AmountList;
    private ArrayList<String> BankList;
    private ArrayList<String> BranchList;
    private ArrayList<String> StatusList;

    private Spinner Dealerspinner;
    /**
     * DealerNamesList starts with "All" at index 0 and DealerCodeList has no placeholder, so the
     * name at spinner position p belongs to the code at index p-1.
     */
    private ArrayList<String> DealerNamesList;
    private ArrayList<String> DealerCodeList;
    /**
     * Index 0, "Select Status", is a placeholder meaning no status filter; the other entries are
     * real status values.
     */
    private ArrayList<String> ChequestatusList;
    private String CustomerName, ChequeStatus;
    Button Search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_pdc);
        outstanding_horizontal=(HorizontalScrollView)findViewById(R.id.outstanding_horizontal);
        Outlistview = (ListView)findViewById(R.id.Outstanding_list);
        Dealerspinner = (Spinner) findViewById(R.id.customer_spinner);
        ChequeStatusspinner = (Spinner) findViewById(R.id.cheque_spinner);
        // Inflated without a parent, then added below with isSelectable false, so tapping the
        // total row does nothing.
        footerLayout = (FrameLayout)getLayoutInflater().inflate(R.layout.footerview_pdc, null);
        Text2 = (TextView)footerLayout.findViewById(R.id.Title);
        Amount = (TextView)footerLayout.findViewById(R.id.amount);
        Outlistview.addFooterView(footerLayout, null, false);

        Search = (Button) findViewById(R.id.search);


        DealerNamesList = new ArrayList<String>();
        DealerCodeList = new ArrayList<String>();
        CustomernameList = new ArrayList<String>();
        ChequeNumList = new ArrayList<String>();
        ChequeDateList = new ArrayList<String>();
        AmountList = new ArrayList<String>();
        StatusList = new ArrayList<String>();
        ChequestatusList = new ArrayList<String>();
        BankList = new ArrayList<String>();
        BranchList = new ArrayList<String>();

        // Must stay the first entry: Search compares the selected text with this literal and
        // subtracts one from the position to find the dealer code.
        DealerNamesList.add("All");

        // The three real statuses are passed unchanged as the Status query parameter. They must
        // match the stored text exactly, because SQLite's default text comparison is
        // case-sensitive.
        ChequestatusList.add("Select Status");
        ChequestatusList.add("Clear");
        ChequestatusList.add("Unclear");
        ChequestatusList.add("Bounce");

        AmountList = new ArrayList<String>();

        home = (ImageView) findViewById(R.id.home);
        back = (ImageView) findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Sales_PDC_Activity.this, Home_Activity.class);
                // NEW_TASK with CLEAR_TASK discards the current task's back stack, so Home becomes
                // the only activity and Back from it does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        DBHelperSales dbconnectsales =new DBHelperSales(this);
        // One writable handle is kept in the field for every query on this screen and closed in
        // onDestroy.
        db = dbconnectsales.getWritableDatabase();
        // The same "Registration" file supplies the salesperson name used
        // to filter rows.
        myshare = getSharedPreferences(Shared.MyPREFERENCES, MODE_PRIVATE);
        editor = myshare.edit();

        // Both values fall back to an empty string when the key is missing.
        SalesName = myshare.getString(Shared.K_Sales_name, "");
        salesID = myshare.getString(Shared.K_Sales_salesID, "");



        Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both spinners get adapters only once customers are loaded; until then nothing is
                // selected.
                if (Dealerspinner.getSelectedItem() == null) {
                    box.showAlertbox("No Customers Found");
                    return;
                }
                CustomerName = Dealerspinner.getSelectedItem().toString();
                // The status spinner gets its adapter in the same onPostExecute as the dealer
                // spinner, so the null check above also covers this call.
                ChequeStatus = ChequeStatusspinner.getSelectedItem().toString();
                // Routing: no status and "All" runs GetTotalPDC. No status and a customer runs
                // GetPDCName. A status and "All" runs GetPDCstatus. A status and a customer runs
                // GetPDCfinal.
                if (ChequeStatus.equals("Select Status")) {
                    if (CustomerName.equals("All")) {
                        GetTotalPDC();
                    } else {
                        // position 0 is "All", so dealer codes are offset by one
                        GetPDCName(DealerCodeList.get(Dealerspinner.getSelectedItemPosition()-1));
                    }
                } else {
                    if (CustomerName.equals("All")) {
                        GetPDCstatus(ChequeStatus);
                    } else {
                        GetPDCfinal(DealerCodeList.get(Dealerspinner.getSelectedItemPosition()-1), ChequeStatus);
                    }
                }
            }
        });

        // Started last, after db is open. doInBackground runs on a worker thread and onPostExecute
        // on the UI thread, where the adapters are attached.
        new GetDealerNamesForSpinner().execute();
    }

    @Override
    protected void onDestroy() {
        // Closes the handle opened in onCreate before the activity is torn down.
        db.close();
        super.onDestroy();
    }

    /**
     * Loads the distinct customer name and code pairs. It returns "received", "empty" or
     * "notsuccess", and only "received" installs the spinner adapters.
     */
    private class GetDealerNamesForSpinner extends AsyncTask<String, Void, String> {
        private String query;
        @Override
        protected String doInBackground(String... params) {
            try {
                // No salesperson filter here. DISTINCT applies to the name and code pair, so one
                // name with two codes appears twice and each entry keeps its own code.
                query = "select distinct Name,CustomerCode from VWPdccheque order by Name asc";
                Log.v("OFF Line", "SQLITE Table");
                Cursor cur = db.rawQuery(query, null);
                // moveToFirst returns false for an empty result, which leads to "empty" and no
                // adapters.
                if (cur.moveToFirst()) {
                    do {
                        DealerNamesList.add(capitalizeString(cur.getString(cur.getColumnIndex("Name"))));
                        DealerCodeList.add(cur.getString(cur.getColumnIndex("CustomerCode")));
                    } while (cur.moveToNext());
                    cur.close();
                    return "received";
                } else {
                    cur.close();
                    return "empty";
                }
            } catch (Exception e) {
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());
                return "notsuccess";
            }
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // On any other result the spinners stay without adapters, so a later Search press
            // stops at the null-selection check.
            if(result.equals("received")) {
                ArrayAdapter<String> Dealerlistadapter = new ArrayAdapter<String>(Sales_PDC_Activity.this, R.layout.simple_spinner_item, DealerNamesList);
                Dealerlistadapter.setDropDownViewResource(R.layout.simple_spinner_item);
                // The adapter wraps DealerNamesList directly, and this makes its own add or remove
                // calls refresh the spinner.
                Dealerlistadapter.setNotifyOnChange(true);
                Dealerspinner.setAdapter(Dealerlistadapter);
                ArrayAdapter<String> Chequestatusadapter = new ArrayAdapter<String>(Sales_PDC_Activity.this, R.layout.simple_spinner_item, ChequestatusList);
                Chequestatusadapter.setDropDownViewResource(R.layout.simple_spinner_item);
                ChequeStatusspinner.setAdapter(Chequestatusadapter);

            }else{
                box.showAlertbox("No Customers Found");
            }
        }
    }

    /**
     * Lists every cheque whose SalesPersonName matches the stored name, sorted by dealer name,
     * with no status or dealer filter.
     */
    private void GetTotalPDC() {
        try {
            CustomernameList.clear();
            AmountList.clear();
            ChequeDateList.clear();
            ChequeNumList.clear();
            BankList.clear();
            BranchList.clear();
            StatusList.clear();

            String query = "select * from VWPdccheque where SalesPersonName = ?  order by Dealername asc";
            Log.v("Query PDC details", query);
            Log.v("OFF Line", "SQLITE Table");
            Cursor cur = db.rawQuery(query, new String[]{SalesName});
            // moveToFirst is false when no rows match, which sends control to the empty branch
            // that clears the list.
            if (cur.moveToFirst()) {
                do {
                    CustomernameList.add(capitalizeString(cur.getString(cur.getColumnIndex("Dealername"))));
                    AmountList.add((cur.getString(cur.getColumnIndex("Amount"))));
                    ChequeDateList.add(cur.getString(cur.getColumnIndex("ChequeDate")));
                    ChequeNumList.add(cur.getString(cur.getColumnIndex("ChequeNo")));
                    BankList.add(cur.getString(cur.getColumnIndex("BankName")));
                    BranchList.add(cur.getString(cur.getColumnIndex("Branchname")));
                    StatusList.add(cur.getString(cur.getColumnIndex("Status")));
                } while (cur.moveToNext());
                cur.close();

                // The same list instances are passed on each search, and a new adapter is built
                // each time.
                PDCAdapter adapter = new PDCAdapter(Sales_PDC_Activity.this, CustomernameList, AmountList, ChequeDateList, ChequeNumList, BankList, BranchList, StatusList);
                Outlistview.setAdapter(adapter);
                footerLayout.setVisibility(View.VISIBLE);
                // Runs after the adapter is set. If an amount fails to parse, the exception
                // reaches the catch below, so the alert appears while the rows are already on
                // screen.
                totalamout();
            } else {
                cur.close();
                box.showAlertbox("No Data Found for this Customer");
                // A null adapter removes the previous results. INVISIBLE hides the footer but
                // keeps its space in the layout.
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
     * Filters by dealer code and status only, with no salesperson condition and no ORDER BY, so
     * SQLite chooses the row order.
     */
    private void GetPDCfinal(String dealercode, String status) {
        try {
            CustomernameList.clear();
            AmountList.clear();
            ChequeDateList.clear();
            ChequeNumList.clear();
            BankList.clear();
            BranchList.clear();
            StatusList.clear();

            String  query = "select * from VWPdccheque where Dealecode = ? and Status = ?";
            Log.v("Query PDC details", query);
            Log.v("OFF Line", "SQLITE Table");
            Cursor cur = db.rawQuery(query, new String[]{dealercode, status});
            if (cur.moveToFirst()) {
                do {
                    CustomernameList.add(capitalizeString(cur.getString(cur.getColumnIndex("Dealername"))));
                    AmountList.add((cur.getString(cur.getColumnIndex("Amount"))));
                    ChequeDateList.add(cur.getString(cur.getColumnIndex("ChequeDate")));
                    ChequeNumList.add(cur.getString(cur.getColumnIndex("ChequeNo")));
                    BankList.add(cur.getString(cur.getColumnIndex("BankName")));
                    BranchList.add(cur.getString(cur.getColumnIndex("Branchname")));
                    StatusList.add(cur.getString(cur.getColumnIndex("Status")));
                } while (cur.moveToNext());
                cur.close();

                PDCAdapter adapter = new PDCAdapter(Sales_PDC_Activity.this, CustomernameList, AmountList, ChequeDateList, ChequeNumList, BankList, BranchList, StatusList);
                Outlistview.setAdapter(adapter);
                footerLayout.setVisibility(View.VISIBLE);
                totalamout();
            } else {
                cur.close();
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
     * Filters by status and the stored salesperson name, sorted by dealer name, across all
     * dealers.
     */
    private void GetPDCstatus(String status) {
        try {
            CustomernameList.clear();
            AmountList.clear();
            ChequeDateList.clear();
            ChequeNumList.clear();
            BankList.clear();
            BranchList.clear();
            StatusList.clear();

            String  query = "select * from VWPdccheque where Status = ? and SalesPersonName =? order by Dealername asc";
            Log.v("Query Aging details", query);
            Log.v("OFF Line", "SQLITE Table");
            Cursor cur = db.rawQuery(query, new String[]{status, SalesName});
            if (cur.moveToFirst()) {
                do {


                    CustomernameList.add(capitalizeString(cur.getString(cur.getColumnIndex("Dealername"))));
                    AmountList.add((cur.getString(cur.getColumnIndex("Amount"))));
                    ChequeDateList.add(cur.getString(cur.getColumnIndex("ChequeDate")));
                    ChequeNumList.add(cur.getString(cur.getColumnIndex("ChequeNo")));
                    BankList.add(cur.getString(cur.getColumnIndex("BankName")));
                    BranchList.add(cur.getString(cur.getColumnIndex("Branchname")));
                    StatusList.add(cur.getString(cur.getColumnIndex("Status")));


                } while (cur.moveToNext());
                cur.close();

                PDCAdapter adapter = new PDCAdapter(Sales_PDC_Activity.this, CustomernameList, AmountList, ChequeDateList, ChequeNumList, BankList, BranchList, StatusList);
                Outlistview.setAdapter(adapter);
                footerLayout.setVisibility(View.VISIBLE);
                totalamout();
            } else {
                cur.close();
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
     * Filters by dealer code alone, with no status or salesperson condition and no ORDER BY.
     */
    private void GetPDCName(String code) {
        try {
            CustomernameList.clear();
            AmountList.clear();
            ChequeDateList.clear();
            ChequeNumList.clear();
            BankList.clear();
            BranchList.clear();
            StatusList.clear();

            String query = "select * from VWPdccheque where Dealecode = ?";
            Log.v("Query Aging details", query);
            Log.v("OFF Line", "SQLITE Table");
            Cursor cur = db.rawQuery(query, new String[]{code});
            if (cur.moveToFirst()) {
                do {
                    CustomernameList.add(capitalizeString(cur.getString(cur.getColumnIndex("Dealername"))));
                    AmountList.add((cur.getString(cur.getColumnIndex("Amount"))));
                    ChequeDateList.add(cur.getString(cur.getColumnIndex("ChequeDate")));
                    ChequeNumList.add(cur.getString(cur.getColumnIndex("ChequeNo")));
                    BankList.add(cur.getString(cur.getColumnIndex("BankName")));
                    BranchList.add(cur.getString(cur.getColumnIndex("Branchname")));
                    StatusList.add(cur.getString(cur.getColumnIndex("Status")));
                } while (cur.moveToNext());
                cur.close();

                PDCAdapter adapter = new PDCAdapter(Sales_PDC_Activity.this, CustomernameList, AmountList, ChequeDateList, ChequeNumList, BankList, BranchList, StatusList);
                Outlistview.setAdapter(adapter);
                footerLayout.setVisibility(View.VISIBLE);
                totalamout();
            } else {
                cur.close();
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
     * Runs the same dealer-code query as GetPDCName and fills the same seven lists, adapter and
     * footer.
     */
    private void GetPDC(String code) {
        try {
            CustomernameList.clear();
            AmountList.clear();
            ChequeDateList.clear();
            ChequeNumList.clear();
            BankList.clear();
            BranchList.clear();
            StatusList.clear();

            String query = "select * from VWPdccheque where Dealecode = ?";
            Log.v("Query Aging details", query);
            Log.v("OFF Line", "SQLITE Table");
            Cursor cur = db.rawQuery(query, new String[]{code});
            if (cur.moveToFirst()) {
                do {
                    CustomernameList.add(capitalizeString(cur.getString(cur.getColumnIndex("Dealername"))));
                    AmountList.add((cur.getString(cur.getColumnIndex("Amount"))));
                    ChequeDateList.add(cur.getString(cur.getColumnIndex("Che queDate")));
                    ChequeNumList.add(cur.getString(cur.getColumnIndex("ChequeNo")));
                    BankList.add(cur.getString(cur.getColumnIndex("BankName")));
                    BranchList.add(cur.getString(cur.getColumnIndex("Branchname")));
                    StatusList.add(cur.getString(cur.getColumnIndex("Status")));
                } while (cur.moveToNext());
                cur.close();

                PDCAdapter adapter = new PDCAdapter(Sales_PDC_Activity.this, CustomernameList, AmountList, ChequeDateList, ChequeNumList, BankList, BranchList, StatusList);

                Outlistview.setAdapter(adapter);
                footerLayout.setVisibility(View.VISIBLE);
                totalamout();
            } else {
                cur.close();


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
     * Sums AmountList as doubles into the footer. For example, "1500" and "250.5" give 1750.5,
     * shown as "1750.50". An empty list gives "0.00"; a null or non-numeric entry throws to the
     * caller's catch.
     */
    void totalamout() {
        double total_amount = 0.00;
        for (int i = 0; i < AmountList.size(); i++) {
            double cash_Value = Double.parseDouble(AmountList.get(i));
            total_amount += cash_Value;
        }
        // String.format without a locale uses the device default, so the decimal separator follows
        // the device settings.
        Amount.setText(String.format("%.2f", total_amount));
    }

    /**
     * Title-cases a name: the whole string is lowercased, then each letter that follows the start
     * of the string, whitespace, '.' or '&' is uppercased.
     */
    public static String capitalizeString(String str) {
        try {
            // Lowercasing first leaves only word starts in capitals, so "ABC TRADERS & SONS"
            // becomes "Abc Traders & Sons".
            str = str.toLowerCase();
            char[] chars = str.toCharArray();
            boolean found = false;

            // upper-case the first letter of each word; words are split by whitespace, '.' or '&'
            for (int i = 0; i < chars.length; i++) {
                // Digits do not reset or set found, so "3m" becomes "3M" and "m.k.stores" becomes
                // "M.K.Stores".
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '&') {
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
