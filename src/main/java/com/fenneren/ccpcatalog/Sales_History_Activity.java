/*
 * Shows a salesperson's sales history in a list with a total footer, filtered by customer and by
 * an optional date range. On start it loads that salesperson's customers from the local SQLite
 * Customer table into a spinner, behind an "All" entry. Search picks one of four background tasks,
 * depending on whether both dates are set and whether "All" is chosen. Each task clears five
 * shared parallel lists and refills them from the remote VWSalesHistory view over JDBC; back on
 * the UI thread it binds them to a SalesHistoryAdapter and sums the Net amounts. The two
 * date-picker fragments write the chosen dates into static fields that the dated queries read.
 */
package com.fenneren.ccpcatalog;

import SharedPreference.Shared;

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

public class Sales_History_Activity extends FragmentActivity {
    private ListView Sales_list;
    private HorizontalScrollView Sales_horizontal;
    /**
     * CustomerNameList, Productnamelist, InvoiceList, AmountList and DateList are parallel: index
     * i in each holds the same result row. DealerNamesList has an extra "All" at index 0 that
     * DealerCodeList lacks, so spinner position p maps to DealerCodeList index p - 1.
     */
    private ArrayList<String> DateList, InvoiceList, AmountList, Productnamelist, CustomerNameList, DealerCodeList, DealerNamesList;
    Button Search;
    /**
     * Static so that the static date-picker fragments, which have no reference to this activity,
     * can write the chosen date into them.
     */
    static EditText FromDate, Todate;
    /**
     * Code of the selected customer, set on the UI thread just before a per-customer task starts
     * and read by that task in the background.
     */
    String cuscode;
    private Spinner Dealerspinner;
    String SalesName, TableName, customerstring;
    private Alertbox box = new Alertbox(this);
    /**
     * Overwritten by whichever query task runs, so they only ever describe the most recent query.
     */
    private ResultSet rset;
    private Statement stmt;
    private Connection connection;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private ProgressDialog progressDialog;
    private SQLiteDatabase db, db2;
    DateFormat parser = new SimpleDateFormat("dd/MM/yyyy");
    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Query-side copies of the picked dates in year-month-day form without zero padding, set only
     * by the picker fragments. Search checks the EditText text, but the dated queries bind these
     * strings.
     */
    static String fromstring, tostring;
    TextView Text2, Amount;
    Integer intdays;
    String stringdays,Customername,Fitertype;
    ImageView home, back;
    FrameLayout footerLayout;
    String salesID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_history);
        Dealerspinner = (Spinner) findViewById(R.id.customer_spinner);
        DealerCodeList = new ArrayList<String>();
        DealerNamesList = new ArrayList<String>();
        // Added before any customer so that "All" is always position 0; the dealer task appends
        // customers after it.
        DealerNamesList.add("All");
        Sales_list = (ListView) findViewById(R.id.sales_list);

        footerLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.footerview, null);
        Text2 = (TextView) footerLayout.findViewById(R.id.Title);
        Amount = (TextView) footerLayout.findViewById(R.id.amount);
        // Added once with isSelectable false so the total row cannot be clicked; the tasks only
        // show or hide it, and it stays attached when the adapter changes.
        Sales_list.addFooterView(footerLayout, null, false);
        CustomerNameList = new ArrayList<String>();
        Productnamelist = new ArrayList<String>();
        InvoiceList = new ArrayList<String>();
        AmountList = new ArrayList<String>();
        DateList = new ArrayList<String>();
        Sales_horizontal = (HorizontalScrollView) findViewById(R.id.sales_horizontal);
        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();
        // Read once here; the local customer query matches it exactly, while the remote queries
        // wrap it in % for a substring match.
        SalesName = myshare.getString(Shared.K_Sales_name, "");
        progressDialog = new ProgressDialog(this);
        home = (ImageView) findViewById(R.id.home);
        back=(ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(Sales_History_Activity.this, Home_Activity.class);
                // NEW_TASK together with CLEAR_TASK removes this activity and everything under it,
                // so Home_Activity starts as the only screen instead of stacking on top.
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
            }
        });
        FromDate = (EditText) findViewById(R.id.fromdate);
        Todate = (EditText) findViewById(R.id.todate);
        FromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date; the result arrives through
                // FromDatePickerFragment.onDateSet.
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
                // Until customers are loaded the spinner has no adapter, so nothing is selected.
                if (Dealerspinner.getSelectedItem() == null) {
                    box.showAlertbox("No Customers Found");
                    return;
                }
                customerstring = Dealerspinner.getSelectedItem().toString();
                // Both dates empty gives an undated search, exactly one empty only shows a toast
                // and starts nothing, and both filled runs a dated query.
                if (FromDate.getText().toString().equals("") && Todate.getText().toString().equals("")) {
                    if (customerstring.equals("All")) {
                            new GetTotalAgingDetails().execute();

                        } else {

                            // Example: with customers A and B loaded the spinner reads All, A, B;
                            // choosing B gives position 2, so DealerCodeList index 1, B's code.
                            cuscode = DealerCodeList.get(Dealerspinner.getSelectedItemPosition() - 1);
                            new GetVWSalesHistory().execute();

                        }

                } else if (FromDate.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter From date", Toast.LENGTH_SHORT).show();
                } else if (Todate.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter To date", Toast.LENGTH_SHORT).show();
                } else {
                    if (customerstring.equals("All")) {
                            // Uses fromstring and tostring, which only the pickers set, not the
                            // text shown in the fields.
                            new GetTotalAgingWithdate().execute();

                        } else {

                            cuscode = DealerCodeList.get(Dealerspinner.getSelectedItemPosition() - 1);
                            new GetAgingWithdate().execute();
                        }

                }
            }
        });

        // Started after every listener is in place; until it finishes the spinner has no adapter,
        // which the Search guard covers.
        new GetDealerNamesForSpinner().execute();
    }
    /**
     * Null or empty input comes back unchanged; otherwise the last seven characters are cut, so a
     * ten-character string keeps its first three. Non-empty input shorter than seven makes
     * substring throw StringIndexOutOfBoundsException, so callers must pass at least seven
     * characters.
     */
    public String dropLastSevenChars(String str) {
        if (str != null && str.length() > 0)
            str = str.substring(0, str.length() - 7);
        return str;
    }
    /**
     * Lowercases everything, then uppercases the first letter of each word, where a new word
     * starts after whitespace, '.' or '&'. Example: "ABC & SONS.LTD" becomes "Abc & Sons.Ltd".
     */
    public static String capitalizeString(String str) {
        try {
            char[] chars = str.toLowerCase().toCharArray();
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                // Non-letters other than the separators leave found unchanged, so a leading digit
                // does not count as the word start: "1st" becomes "1St".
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
    /**
     * Sums every Net string in AmountList and writes it to the footer with two decimals; "10.5"
     * and "2.25" give "12.75". Each entry must parse as a double, since a null or non-numeric
     * entry throws out of this method on the UI thread.
     */
    void totalamout() {
        double totalamount = 0.0;
        for (int i = 0; i < AmountList.size(); i++) {
            totalamount = totalamount + Double.parseDouble(AmountList.get(i));
        }
        // String.format without a Locale uses the default locale, so in locales with a comma
        // decimal separator the footer shows "12,75".
        Amount.setText(String.format("%.2f", totalamount));
    }

    /**
     * Loads distinct customer names and codes for the current salesperson from the local database
     * and fills the spinner. It runs once, from onCreate.
     */
    private class GetDealerNamesForSpinner extends AsyncTask<String, Void, String> {
        DBHelperSales dbhelper = new DBHelperSales(Sales_History_Activity.this);
        Cursor cursor;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The database is opened on the UI thread before the background work and kept in the
            // shared db field, which doInBackground then uses and closes.
            db = dbhelper.getWritableDatabase();
        }
        @Override
        protected String doInBackground(String... params) {
            Log.v("OFF Line", "SQLITE Table");
            try {
                String Query = "select distinct Name,CustomerCode from Customer where SalesPersonName=? order by Name asc";
                Log.v("Dealer Name", Query);
                // DISTINCT covers the name and code together, so one name with two codes appears
                // twice, once per code.
                cursor = db.rawQuery(Query, new String[]{SalesName});
                if (cursor.moveToFirst()) {
                    do {
                        // Names are capitalized for display and codes are kept raw; both are
                        // appended in the same order, which keeps the p - 1 mapping from the
                        // spinner to codes.
                        DealerNamesList.add(capitalizeString(cursor.getString(cursor.getColumnIndex("Name"))));
                        DealerCodeList.add(cursor.getString(cursor.getColumnIndex("CustomerCode")));
                    } while (cursor.moveToNext());
                    // Cursor and database are closed in every branch, because a new database is
                    // opened on each run.
                    cursor.close();
                    db.close();
                    return "received";
                } else {
                    cursor.close();
                    db.close();
                    return "nodata";
                }
            } catch (Exception e) {
                // The cursor is still null when rawQuery itself threw.
                if (cursor != null) cursor.close();
                db.close();
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());
                return "notsuccess";
            }
        }
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Only "received" installs an adapter; after "nodata" or an error the spinner stays
            // empty, and Search then reports no customers.
            switch (result) {
                case "received":

                    // The adapter is backed directly by DealerNamesList, so "All" sits at position
                    // 0.
                    ArrayAdapter adapter = new ArrayAdapter<>(Sales_History_Activity.this, R.layout.simple_spinner_item, DealerNamesList);
                    adapter.setNotifyOnChange(true);
                    adapter.setDropDownViewResource(R.layout.simple_spinner_item);
                    Dealerspinner.setAdapter(adapter);
                    break;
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
     * Fetches every sale of the salesperson across all customers, with no date limit.
     */
    private class GetTotalAgingDetails extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            ServerConnection serverconnection = new ServerConnection();
            // Clearing first means results from an earlier search are dropped even if this query
            // fails.
            CustomerNameList.clear();
            Productnamelist.clear();
            InvoiceList.clear();
            AmountList.clear();
            DateList.clear();
            try {
                connection = serverconnection.getConnection();

                String Query = "select * from VWSalesHistory where SalesPerson like ? order by Date asc";
                Log.v("Query", Query);
                PreparedStatement preparedStatement = connection.prepareStatement(Query);
                // The % wildcards make this a substring match, so every row whose SalesPerson
                // contains the saved name is returned.
                preparedStatement.setString(1, "%" + SalesName + "%");
                stmt = preparedStatement;
                rset = preparedStatement.executeQuery();
                // rset.next() already moved to the first row, so do-while reads that row before
                // advancing.
                if (rset.next()) {
                    do {
                        CustomerNameList.add(capitalizeString(rset.getString("PartyName")));
                        Productnamelist.add(capitalizeString(rset.getString("Product")));
                        InvoiceList.add(rset.getString("VoucherNo"));
                        // Net is kept as text; totalamout parses it later for the footer sum.
                        AmountList.add(rset.getString("Net"));
                        DateList.add(rset.getString("Date"));
                    } while (rset.next());
                    connection.close();
                    stmt.close();
                    rset.close();
                    return "success";
                } else {
                    connection.close();
                    stmt.close();
                    rset.close();
                    return "nodata";
                }
            } catch (Exception e) {
                Log.v("list", e.getMessage());
                // Closing the connection also closes its statement and result set.
                try { connection.close(); } catch (Exception closing) { }
                // Any failure, including SQL errors, is reported as "error", which the UI shows as
                // a slow connection.
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Dismissed first so the dialog closes whatever the outcome.
            progressDialog.dismiss();
            if (result.equals("success")) {

                // The adapter receives the same list objects the task filled, in the order names,
                // dates, products, invoices, amounts.
                SalesHistoryAdapter salesadapter = new SalesHistoryAdapter(Sales_History_Activity.this, CustomerNameList, DateList, Productnamelist, InvoiceList, AmountList);
                Sales_list.setAdapter(salesadapter);
                totalamout();
                footerLayout.setVisibility(View.VISIBLE);
            } else if (result.equals("nodata")) {
                box.showAlertbox("No Data Found");
                // A null adapter empties the list; INVISIBLE hides the total but keeps the
                // footer's space.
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
     * Fetches one customer's sales for the salesperson, with no date limit, using cuscode as set
     * by Search.
     */
    private class GetVWSalesHistory extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            CustomerNameList.clear();
            Productnamelist.clear();
            InvoiceList.clear();
            AmountList.clear();
            DateList.clear();
            ServerConnection serverconnection = new ServerConnection();
            try {
                connection = serverconnection.getConnection();

                String Query = "select * from VWSalesHistory where CustomerCode = ? AND SalesPerson like ? order by Date asc";
                Log.v("Query",Query);
                PreparedStatement preparedStatement = connection.prepareStatement(Query);
                // Exact match on the customer code, unlike the LIKE match on the salesperson.
                preparedStatement.setString(1, cuscode);
                preparedStatement.setString(2, "%" + SalesName + "%");
                stmt = preparedStatement;
                rset = preparedStatement.executeQuery();
                if (rset.next()) {
                    do {
                        CustomerNameList.add(capitalizeString(rset.getString("PartyName")));
                        Productnamelist.add(capitalizeString(rset.getString("Product")));
                        InvoiceList.add(rset.getString("VoucherNo"));
                        AmountList.add(rset.getString("Net"));
                        DateList.add(rset.getString("Date"));
                    } while (rset.next());
                    connection.close();
                    stmt.close();
                    rset.close();
                    return "success";
                } else {
                    connection.close();
                    stmt.close();
                    rset.close();
                    return "nodata";
                }
            } catch (Exception e) {
                Log.v("list", e.getMessage());
                // If getConnection threw on the first query, connection is still null; the inner
                // catch swallows that as well as any close failure.
                try { connection.close(); } catch (Exception closing) { }
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equals("success")) {
                SalesHistoryAdapter salesadapter = new SalesHistoryAdapter(Sales_History_Activity.this, CustomerNameList, DateList, Productnamelist, InvoiceList, AmountList);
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
     * Fetches one customer's sales between the two picked dates, both ends included.
     */
    private class GetAgingWithdate extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            ServerConnection serverconnection = new ServerConnection();
            CustomerNameList.clear();
            Productnamelist.clear();
            InvoiceList.clear();
            AmountList.clear();
            DateList.clear();
            try {
                connection = serverconnection.getConnection();

                // BETWEEN includes both bounds; if the From date is later than the To date it
                // matches nothing and the task returns "nodata".
                String Query = "select * from VWSalesHistory WHERE Date BETWEEN ? AND ? AND CustomerCode = ? AND SalesPerson like ? order by Date asc";

                Log.v("Query GetAgingWithdate ", Query);

                PreparedStatement preparedStatement = connection.prepareStatement(Query);
                // Dates are bound as text in year-month-day form without zero padding, as built by
                // the picker fragments.
                preparedStatement.setString(1, fromstring);
                preparedStatement.setString(2, tostring);
                preparedStatement.setString(3, cuscode);
                preparedStatement.setString(4, "%" + SalesName + "%");
                stmt = preparedStatement;
                rset = preparedStatement.executeQuery();
                if (rset.next()) {
                    do {
                        CustomerNameList.add(capitalizeString(rset.getString("PartyName")));
                        Productnamelist.add(capitalizeString(rset.getString("Product")));
                        InvoiceList.add(rset.getString("VoucherNo"));
                        AmountList.add(rset.getString("Net"));
                        DateList.add(rset.getString("Date"));
                    } while (rset.next());
                    connection.close();
                    stmt.close();
                    rset.close();
                    return "success";
                } else {
                    connection.close();
                    stmt.close();
                    rset.close();
                    return "nodata";
                }
            } catch (Exception e) {
                Log.v("list", e.getMessage());
                try { connection.close(); } catch (Exception closing) { }
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            if (result.equals("success")) {
                SalesHistoryAdapter salesadapter = new SalesHistoryAdapter(Sales_History_Activity.this, CustomerNameList, DateList, Productnamelist, InvoiceList, AmountList);
                Sales_list.setAdapter(salesadapter);
                totalamout();
                footerLayout.setVisibility(View.VISIBLE);
            } else if (result.equals("nodata")) {
                box.showAlertbox("No Data Found");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);
            } else if (result.equals("error")) {
                // As in the other tasks, a failed connection and a failed query both end up with
                // this message.
                box.showAlertbox("Internet Connection is Slow");
                Sales_list.setAdapter(null);
                footerLayout.setVisibility(View.INVISIBLE);
                      }
        }
    }

    /**
     * Fetches every customer's sales for the salesperson between the two picked dates, both ends
     * included.
     */
    private class GetTotalAgingWithdate extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            ServerConnection serverconnection = new ServerConnection();
            CustomerNameList.clear();
            Productnamelist.clear();
            InvoiceList.clear();
            AmountList.clear();
            DateList.clear();
            try {
                connection = serverconnection.getConnection();
                    // Same filters as the per-customer dated query, without the CustomerCode
                    // condition.
                    String Query = "select * from VWSalesHistory WHERE Date BETWEEN ? AND ? AND SalesPerson like ? order by Date asc";
                    Log.v("Query", Query);
                    PreparedStatement preparedStatement = connection.prepareStatement(Query);
                    preparedStatement.setString(1, fromstring);
                    preparedStatement.setString(2, tostring);
                    preparedStatement.setString(3, "%" + SalesName + "%");
                    stmt = preparedStatement;
                    rset = preparedStatement.executeQuery();
                    // An empty range, including a From date after the To date, ends in "nodata".
                    if (rset.next()) {
                        do {
                            CustomerNameList.add(capitalizeString(rset.getString("PartyName")));
                            Productnamelist.add(capitalizeString(rset.getString("Product")));
                            InvoiceList.add(rset.getString("VoucherNo"));
                            AmountList.add(rset.getString("Net"));
                            DateList.add(rset.getString("Date"));
                        } while (rset.next());
                        connection.close();
                        stmt.close();
                        rset.close();
                        return "success";
                    } else {
                        connection.close();
                        stmt.close();
                        rset.close();
                        return "nodata";
                    }

            } catch (Exception e) {
                Log.v("list", e.getMessage());
                try { connection.close(); } catch (Exception closing) { }
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // Same result handling as the other three query tasks: fill the list and total on
            // success, otherwise clear it and hide the footer.
            if (result.equals("success")) {
                SalesHistoryAdapter salesadapter = new SalesHistoryAdapter(Sales_History_Activity.this, CustomerNameList, DateList, Productnamelist, InvoiceList, AmountList);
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
     * Date dialog for the To field; it writes both the visible text and the query string into the
     * activity's static fields.
     */
    public static class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are zero-based (0 is January), hence month + 1; the display form
            // is day/month/year with no zero padding.
            Todate.setText(String.format("%d/%d/%d", day, month + 1, year));

            // Example: day 7 of month index 0 in year Y shows "7/1/Y" and gives tostring "Y-1-7".
            tostring = year + "-" + (month + 1) + "-" + day;

            Todate.clearFocus();

        }

    }

    /**
     * Date dialog for the From field; it mirrors the To picker but writes FromDate and fromstring.
     */
    public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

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
            // Same unpadded day/month/year display with the month shifted from zero-based.
            FromDate.setText(String.format("%d/%d/%d", day, month + 1, year));

            // Example: day 15 of month index 10 in year Y gives fromstring "Y-11-15", bound as the
            // lower BETWEEN bound.
            fromstring = year + "-" + (month + 1) + "-" + day;

            FromDate.clearFocus();

        }

    }
}
