/*
 * Lists one salesperson's mobile orders from a remote database, filtered by status and, when both
 * date fields are filled, by a date range. The Search click reads the filter fields into instance
 * strings and starts one of four AsyncTasks, chosen by whether dates are given and whether the
 * status is "All". Each task detaches the list, clears the seven shared result lists on the worker
 * thread, runs a prepared query limited to the executive name from shared preferences, and refills
 * the lists row by row. It returns "success", "nodata" or "error", which onPostExecute turns into
 * a new adapter or an alert. The date-picker fragments write their text into the static EditTexts
 * that the Search handler reads.
 */
package com.fenneren.ccpcatalog;

import adapter.ViewMobileOrder;

import alertbox.Alertbox;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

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

public class Mobile_Orderstatus_Activity extends FragmentActivity {
    private Spinner Dealerspinner, Statusspinner;
    ImageView back, home;
    private ListView Sales_list;
    private ProgressDialog progressDialog;
    /**
     * Parallel result lists: index i in each list, together with StatusList, describes the same
     * order row, because every task appends one value to each list per row. They are created once
     * in onCreate and reused by every search.
     */
    private ArrayList<String> CustomerNameList, SpinnerStatusList, OrderIdlist, Productnamelist, PackList, QtyList, DateList;
    private Alertbox box = new Alertbox(this);
    /**
     * Connection, statement and result set of the query in progress; each task run overwrites
     * them, so they only hold the objects of the latest run.
     */
    private Connection connection;
    private ResultSet rset;
    private Statement stmt;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private String CustomerName;
    /**
     * fromstring, tostring and statusstring are captured on the UI thread by the Search handler
     * just before a task starts, and are read later by doInBackground as query bind values.
     */
    String Customername, TableName, cuscode, customerstring, fromstring, tostring, statusstring, SalesName;
    private SQLiteDatabase db;
    private SQLiteDatabase db2;
    String Fitertype, salesID;
    private HorizontalScrollView Sales_horizontal;
    /**
     * Static so the static nested date-picker fragments can write into them; they refer to the
     * views of the activity whose onCreate ran last.
     */
    static EditText FromDate;
    static EditText Todate;
    Button Search;
    Integer intdays;
    String stringdays;
    DateFormat parser = new SimpleDateFormat("dd/MM/yyyy");
    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
    private ArrayList<String> StatusList;



    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mobile_orderstatus);

        Dealerspinner = (Spinner) findViewById(R.id.customer_spinner);
        Statusspinner = (Spinner) findViewById(R.id.status_spinner);
        SpinnerStatusList = new ArrayList<>();
        SpinnerStatusList.add("All");
        SpinnerStatusList.add("Order Pending");
        SpinnerStatusList.add("Invoice Generated");
        SpinnerStatusList.add("Dispatched");
        Sales_list = (ListView) findViewById(R.id.sales_list);
        StatusList = new ArrayList<>();
        CustomerNameList = new ArrayList<>();
        Productnamelist = new ArrayList<>();
        DateList = new ArrayList<>();
        OrderIdlist = new ArrayList<>();
        PackList = new ArrayList<>();
        QtyList = new ArrayList<>();

        Sales_horizontal = (HorizontalScrollView) findViewById(R.id.sales_horizontal);
        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();
        // Executive name bound into every query; when the key is absent, the empty string is bound
        // as it is.
        SalesName = myshare.getString("name", "");
        progressDialog = new ProgressDialog(this);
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

                Intent intent = new Intent(Mobile_Orderstatus_Activity.this, Home_Activity.class);
                // With NEW_TASK and CLEAR_TASK the home screen starts a fresh task, so this
                // activity and the others below it are removed and back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });
        FromDate = (EditText) findViewById(R.id.fromdate);
        Todate = (EditText) findViewById(R.id.todate);

        FromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogFragment newFragment = new FromDatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });
        Todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment newFragment = new ToDatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
                // Drops focus from the field, so a later tap reaches the click listener again and
                // reopens the picker.
                Todate.clearFocus();
            }
        });
        Search = (Button) findViewById(R.id.search);
        Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fromstring = FromDate.getText().toString();
                tostring = Todate.getText().toString();
                // The selected label both picks the task and, when it is not "All", is bound as
                // the status value, so the spinner labels must match the status column text
                // exactly.
                statusstring = Statusspinner.getSelectedItem().toString();
                // Both dates empty runs a query without a date filter; exactly one empty shows a
                // toast and runs nothing; both filled adds the BETWEEN range. For example, From
                // "year-3-1" with To empty gives only "Enter To date".
                if (FromDate.getText().toString().equals("") && Todate.getText().toString().equals("")) {


                    if (statusstring.equals("All"))
                        new GetTotalDetails().execute();
                    else
                        new GetStatusDetails().execute();


                } else if (FromDate.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter From date", Toast.LENGTH_SHORT).show();
                } else if (Todate.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter To date", Toast.LENGTH_SHORT).show();
                } else {
                    if (statusstring.equals("All"))
                        new GetTotalStatusWithdate().execute();
                    else
                        new GetStatusWithdate().execute();

                }

            }
        });

        // Fills the status spinner; its first entry, "All", is the default selection.
        GetSpinner();
    }


    void GetSpinner() {
        // Spinner order follows SpinnerStatusList, so position 0 is "All", and that text is what
        // the Search handler compares against.
        ArrayAdapter myadapter = new ArrayAdapter(Mobile_Orderstatus_Activity.this, R.layout.simple_spinner_item, SpinnerStatusList);
        myadapter.setNotifyOnChange(true);
        myadapter.setDropDownViewResource(R.layout.simple_spinner_item);
        Statusspinner.setAdapter(myadapter);
    }


    /**
     * Null or empty input is returned unchanged; otherwise the last seven characters are cut, e.g.
     * "abcdefghij" becomes "abc". Non-empty input shorter than seven characters makes substring
     * throw StringIndexOutOfBoundsException.
     */
    public String dropLastSevenChars(String str) {
        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 7);
        }
        return str;

    }

    /**
     * Lowercases the text, then uppercases the first letter after the start, whitespace, '.' or
     * '&'. "ACME & sons.ltd" becomes "Acme & Sons.Ltd"; in "3m tape" the digit does not count as a
     * letter, giving "3M Tape". Null input throws inside the try and yields the text "error".
     */
    public static String capitalizeString(String str) {


        try {
            char[] chars = str.toLowerCase().toCharArray();
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '&') { // You can add other chars here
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
     * Runs the query filtered by both the date range and a single status, for the case where dates
     * are given and the status is not "All".
     */
    private class GetStatusWithdate extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // The dialog cannot be dismissed with back, so it stays up until onPostExecute
            // dismisses it, whatever the result.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // The list lets go of the shared lists before the worker thread empties and refills them.
            Sales_list.setAdapter(null);


        }

        @Override
        protected String doInBackground(String... strings) {

            ServerConnection connection_class = new ServerConnection();

            // All seven lists are emptied before querying, so a "nodata" or "error" result leaves
            // them empty instead of holding the previous search.
            CustomerNameList.clear();
            OrderIdlist.clear();
            Productnamelist.clear();
            StatusList.clear();
            PackList.clear();
            QtyList.clear();
            DateList.clear();

            try {

                connection = connection_class.getConnection();

                // The date bounds are the picker strings bound as they are, and BETWEEN includes
                // both ends; rows come back oldest first by date.
                String query = "select * from mobile_orders WHERE date BETWEEN ? AND ? AND status = ? AND executivename = ? order by date asc";
                Log.v("Query GetAgingWithdate ", query);

                PreparedStatement preparedStatement = connection.prepareStatement(query);
                // Parameter indices 1 to 4 follow the order of the ? marks: from, to, status,
                // executive.
                preparedStatement.setString(1, fromstring);
                preparedStatement.setString(2, tostring);
                preparedStatement.setString(3, statusstring);
                preparedStatement.setString(4, SalesName);
                // Kept in the field so both result branches can close the statement after reading.
                stmt = preparedStatement;

                rset = preparedStatement.executeQuery();

                // The first next() both tests for an empty result and moves to row one, so a
                // do-while is needed to read that row; a plain while(next()) would skip it.
                if (rset.next()) {

                    do {

                        // Dealer and product names go through capitalizeString; the other columns
                        // are stored exactly as the driver returns them.
                        CustomerNameList.add(capitalizeString(rset.getString("dealername")));
                        OrderIdlist.add(rset.getString("orderid"));
                        Productnamelist.add(capitalizeString(rset.getString("productname")));
                        StatusList.add(rset.getString("status"));
                        PackList.add(rset.getString("package"));
                        QtyList.add(rset.getString("quantity"));
                        DateList.add(rset.getString("date"));


                    } while (rset.next());

                    // Each of the two branches closes its resources before returning; the rows are
                    // already copied into the lists, so nothing is lost.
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
                // String.valueOf turns a null exception message into the text "null" for the log.
                Log.v("list", String.valueOf(e.getMessage()));
                // Closing the connection also closes its statement and result set.
                try { connection.close(); } catch (Exception ignored) { }
                return "error";

            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            // "success" attaches a new adapter over the filled lists; "nodata" and "error" show an
            // alert and leave the list empty. Any exception, SQL errors included, reaches the user
            // as the slow-connection message.
            if (result.equals("success")) {


                // The adapter receives the same list objects the next task will clear, which is
                // why every onPreExecute detaches the adapter first. Argument order must match the
                // ViewMobileOrder constructor.
                final ViewMobileOrder adapter = new ViewMobileOrder(Mobile_Orderstatus_Activity.this, CustomerNameList, OrderIdlist, Productnamelist, StatusList, PackList, QtyList, DateList);
                Sales_list.setAdapter(adapter);


            } else if (result.equals("nodata")) {


                box.showAlertbox("No Data Found");
                Sales_list.setAdapter(null);

            } else if (result.equals("error")) {


                box.showAlertbox("Internet Connection is Slow");
                Sales_list.setAdapter(null);

            }


        }


    }


    /**
     * Date-range query without a status filter, chosen when both dates are given and the status is
     * "All".
     */
    private class GetTotalStatusWithdate extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            Sales_list.setAdapter(null);


        }

        @Override
        protected String doInBackground(String... strings) {

            ServerConnection connection_class = new ServerConnection();

            CustomerNameList.clear();
            OrderIdlist.clear();
            Productnamelist.clear();
            StatusList.clear();
            PackList.clear();
            QtyList.clear();
            DateList.clear();
            DateList.clear();

            try {

                connection = connection_class.getConnection();

                // Three bind values, in order: from date, to date, executive name.
                String query = "select * from mobile_orders  WHERE date BETWEEN ? AND ? AND executivename = ? order by date asc";
                Log.v("Query", query);

                PreparedStatement preparedStatement = connection.prepareStatement(query);
                preparedStatement.setString(1, fromstring);
                preparedStatement.setString(2, tostring);
                preparedStatement.setString(3, SalesName);
                stmt = preparedStatement;

                rset = preparedStatement.executeQuery();

                if (rset.next()) {

                    do {

                        CustomerNameList.add(capitalizeString(rset.getString("dealername")));
                        OrderIdlist.add(rset.getString("orderid"));
                        Productnamelist.add(capitalizeString(rset.getString("productname")));
                        StatusList.add(rset.getString("status"));
                        PackList.add(rset.getString("package"));
                        QtyList.add(rset.getString("quantity"));
                        DateList.add(rset.getString("date"));

                    } while (rset.next());

                    // Same close sequence as the other tasks, before either result string is
                    // returned.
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
                Log.v("list", String.valueOf(e.getMessage()));
                try { connection.close(); } catch (Exception ignored) { }
                return "error";

            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            // Result handling is identical to the other tasks, so all four searches show results
            // and alerts the same way.
            if (result.equals("success")) {


                final ViewMobileOrder adapter = new ViewMobileOrder(Mobile_Orderstatus_Activity.this, CustomerNameList, OrderIdlist, Productnamelist, StatusList, PackList, QtyList, DateList);
                Sales_list.setAdapter(adapter);


            } else if (result.equals("nodata")) {


                box.showAlertbox("No Data Found");
                Sales_list.setAdapter(null);

            } else if (result.equals("error")) {


                box.showAlertbox("Internet Connection is Slow");
                Sales_list.setAdapter(null);

            }


        }


    }

    /**
     * Status-only query, chosen when both date fields are empty and the status is not "All".
     */
    private class GetStatusDetails extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            Sales_list.setAdapter(null);


        }

        @Override
        protected String doInBackground(String... strings) {

            // Here the lists are cleared before the ServerConnection is created; the order makes
            // no difference, since neither step touches the other.
            CustomerNameList.clear();
            OrderIdlist.clear();
            Productnamelist.clear();
            StatusList.clear();
            PackList.clear();
            QtyList.clear();
            DateList.clear();

            ServerConnection connection_class = new ServerConnection();

            try {

                connection = connection_class.getConnection();

                // Two bind values: status first, then executive name.
                String query = "select * from mobile_orders where status = ? AND executivename = ? order by date asc";
                Log.v("Query", query);

                PreparedStatement preparedStatement = connection.prepareStatement(query);
                preparedStatement.setString(1, statusstring);
                preparedStatement.setString(2, SalesName);
                stmt = preparedStatement;

                rset = preparedStatement.executeQuery();

                if (rset.next()) {

                    do {

                        CustomerNameList.add(capitalizeString(rset.getString("dealername")));
                        OrderIdlist.add(rset.getString("orderid"));
                        Productnamelist.add(capitalizeString(rset.getString("productname")));
                        StatusList.add(rset.getString("status"));
                        PackList.add(rset.getString("package"));
                        QtyList.add(rset.getString("quantity"));
                        DateList.add(rset.getString("date"));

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
                Log.v("list", String.valueOf(e.getMessage()));
                try { connection.close(); } catch (Exception ignored) { }
                return "error";

            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            // Same mapping of the three result strings to adapter or alert as in the other tasks.
            if (result.equals("success")) {

                final ViewMobileOrder adapter = new ViewMobileOrder(Mobile_Orderstatus_Activity.this, CustomerNameList, OrderIdlist, Productnamelist, StatusList, PackList, QtyList, DateList);
                Sales_list.setAdapter(adapter);

            } else if (result.equals("nodata")) {


                box.showAlertbox("No Data Found");
                Sales_list.setAdapter(null);

            } else if (result.equals("error")) {


                box.showAlertbox("Internet Connection is Slow");
                Sales_list.setAdapter(null);

            }


        }


    }


    /**
     * Lists every order of the executive, chosen when both date fields are empty and the status is
     * "All".
     */
    private class GetTotalDetails extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            Sales_list.setAdapter(null);


        }

        @Override
        protected String doInBackground(String... strings) {

            ServerConnection connection_class = new ServerConnection();

            CustomerNameList.clear();
            OrderIdlist.clear();
            Productnamelist.clear();
            StatusList.clear();
            PackList.clear();
            QtyList.clear();
            DateList.clear();

            try {

                connection = connection_class.getConnection();

                // The only filter here is the executive name, so the result grows with the
                // executive's full order history.
                String query = "select * from mobile_orders where executivename = ? order by date asc";
                Log.v("Query", query);

                PreparedStatement preparedStatement = connection.prepareStatement(query);
                preparedStatement.setString(1, SalesName);
                stmt = preparedStatement;

                rset = preparedStatement.executeQuery();

                if (rset.next()) {

                    do {

                        CustomerNameList.add(capitalizeString(rset.getString("dealername")));
                        OrderIdlist.add(rset.getString("orderid"));
                        Productnamelist.add(capitalizeString(rset.getString("productname")));
                        StatusList.add(rset.getString("status"));
                        PackList.add(rset.getString("package"));
                        QtyList.add(rset.getString("quantity"));
                        DateList.add(rset.getString("date"));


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
                Log.v("list", String.valueOf(e.getMessage()));
                try { connection.close(); } catch (Exception ignored) { }
                return "error";

            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progressDialog.dismiss();

            // On success the new adapter replaces the null one that onPreExecute set.
            if (result.equals("success")) {


                final ViewMobileOrder adapter = new ViewMobileOrder(Mobile_Orderstatus_Activity.this, CustomerNameList, OrderIdlist, Productnamelist, StatusList, PackList, QtyList, DateList);
                Sales_list.setAdapter(adapter);


            } else if (result.equals("nodata")) {


                box.showAlertbox("No Data Found");
                Sales_list.setAdapter(null);

            } else if (result.equals("error")) {


                box.showAlertbox("Internet Connection is Slow");
                Sales_list.setAdapter(null);

            }


        }


    }


    /**
     * Static nested fragment, so the fragment manager can recreate it without an activity
     * instance; it reaches the field only through the static Todate.
     */
    public static class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, the same as the month argument DatePickerDialog
            // expects, so no adjustment is needed here.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // DatePickerDialog months are zero-based, so the third month arrives as 2 and is
            // written as 3. The text is year-month-day with no zero padding, e.g. "year-3-5".
            // The text is sent unchanged as a BETWEEN bound by the date-range tasks, so this
            // format is what the query compares against.
            Todate.setText(year + "-" + (month + 1) + "-" + day);
            Todate.clearFocus();
        }
    }

    /**
     * Mirrors ToDatePickerFragment but writes the lower bound of the range into FromDate.
     */
    public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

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

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Uses the same unpadded year-month-day text as the To field, so both BETWEEN bounds
            // reach the query in one format.
            FromDate.setText(year + "-" + (month + 1) + "-" + day);
            FromDate.clearFocus();

        }
    }

}
