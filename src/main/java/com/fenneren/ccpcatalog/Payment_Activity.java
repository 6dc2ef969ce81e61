/*
 * Records a payment that a salesperson collected from a customer. The form loads the salesperson's
 * customers from one local SQLite database and bank names from another. The chosen payment type
 * shows only its matching input table, and submit checks that table's fields. A valid submission
 * checks connectivity and then, on a background task, inserts one row into the remote
 * payment_details table over JDBC. When a row goes in, an acknowledgement text is sent by SMS and
 * email to the configured recipients and to the selected customer. The fields item, dealerName,
 * dcode, bankName, MobileNO and string_mail are written by spinner listeners and lookup tasks and
 * read later by the save task, so a customer and a type must be chosen before submitting.
 */
package com.fenneren.ccpcatalog;

import alertbox.AlertDialogue;
import alertbox.Alertbox;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import database.DBHelper;
import database.DBHelperSales;
import database.DBHelpersync;

import email.CeraMail;

import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import network.NetworkConnection;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import persistency.ServerConnection;

import SharedPreference.Shared;

public class Payment_Activity extends FragmentActivity {
    /**
     * dealerNamespinner lists customers after a header entry; chquespinner and ddspinner share one
     * bank adapter; paymenttypespinner drives which input table is visible.
     */
    private Spinner dealerNamespinner, paymenttypespinner, chquespinner, ddspinner;
    private EditText cashamount;
    private EditText chequenumber;
    private EditText chequeamount;
    /**
     * Static so the static FromDatePickerFragment can write the picked date into it; each onCreate
     * rebinds it to the current layout's view.
     */
    private static EditText chequedate;
    private EditText ddenumber, ddamount, creditamount, cinrnumber;
    private Button Submit;
    ImageView home, back;
    public static final String TABLE_payment_details = "payment_details";
    public static final String COLUMN_salesperson_name = "salesperson_name";
    public static final String COLUMN_dealer_name = "dealer_name";
    public static final String COLUMN_payment_type = "payment_type";
    public static final String COLUMN_Aamount = "amount";
    public static final String COLUMN_bank_name = "bank_name";
    public static final String COLUMN_cheque_no = "cheque_no";
    public static final String COLUMN_dd_number = "dd_number";
    public static final String COLUMN_Ddate = "date";
    private TableLayout cashLinearlayout, chqueLinearlayout, ddLinearlayout, creditLinearlayout;
    private ArrayList<String> dealerNameList;
    private ArrayList<String> paymenttypeList;
    private ArrayList<String> BankNameList;
    /**
     * db starts on the DBHelpersync database, is reassigned by GetDealerNamesForSpinner to the
     * DBHelperSales database and closed there, then closed again after a successful save; db2 is
     * the bank database, opened and closed inside GetBankNames.
     */
    private SQLiteDatabase db, db2;

    public String dealerName;
    /**
     * Label last chosen in the payment type spinner; the submit checks and the switch in
     * SavePaymentDetails compare it against the same literal labels.
     */
    public String item;
    /**
     * Static copy of item so the static date picker fragment can tell Cheque from the other types.
     */
    public static String item_date;
    /**
     * Captured once in onCreate, so the saved row and every message carry the time the screen
     * opened, not the time of submit.
     */
    private String formattedDate;
    private SharedPreferences myshare;
    public static final String COLUMN_Ccutomermobile = "cutomermobile";
    /**
     * Holds one CustomerCode per loaded name, in the same order as dealerNameList but without its
     * header entry, so spinner positions are one ahead of these indexes.
     */
    private ArrayList<String> dealerID;
    /**
     * CustomerCode of the selected customer, used as the key when looking up mobile and email.
     */
    public String dcode;
    /**
     * bankName is written by both the cheque and DD bank spinners, so it holds whichever of the
     * two fired last.
     */
    public String bankName, Layoutvisibility;
    public String CustomerName;
    public ArrayList<String> msgName;
    public List<String> msgemail;
    public List<String> msgmobileno;
    /**
     * Customer email from the Customer table; sendemail appends it to the configured recipients
     * when non-null.
     */
    public String string_mail;
    /**
     * Customer mobile from the Customer table; sendemail texts it only when non-empty.
     */
    public String MobileNO;
    public static final String COLUMN_credit_number = "credit_number";
    public static final String COLUMN_string_mail = "string_mail";
    public String l_bankname, l_cerditno, l_chequeno, l_ddnumber;
    private SharedPreferences.Editor editor;
    /**
     * Salesperson values read from shared preferences in onCreate; SalesName also filters the
     * customer query and fills the salesperson_name column.
     */
    protected String SalesName, ReplyEmial, SalesEmailSign, SalesBranch, SalesPaymentemail, SalesPaymentmobile, SalesEmial, SalesPass;
    protected String salesID;
    private ArrayList<String> DealerMobile, DelearEmail;
    NetworkConnection network = new NetworkConnection(this);
    private Alertbox box = new Alertbox(this);
    private AlertDialogue alert = new AlertDialogue(this);
    public String cmpnymsg;
    public String emailad, amount = "";
    public String typeofaamount;
    /**
     * Created per save in onPreExecute and dismissed in onPostExecute whatever the outcome.
     */
    public ProgressDialog progressDialog;
    public ResultSet reset;
    public Statement stmt;
    public Connection connection;

    private static final int PERMISSION_REQUEST = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        // Every preference read below falls back to an empty string when its key is missing.
        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();

        salesID = myshare.getString("salesID", "");
        SalesName = myshare.getString("name", "");
        ReplyEmial = myshare.getString("email", "");
        SalesEmailSign = myshare.getString("signature", "");
        SalesBranch = myshare.getString("salesbranch", "");
        SalesPaymentemail = myshare.getString("paymentemail", "");
        SalesPaymentmobile = myshare.getString("paymentsms", "");


        SalesEmial = "collections@mailer.example";
        SalesPass = "YOUR_MAIL_PASSWORD";

        db = new DBHelpersync(this).getWritableDatabase();
        dealerNameList = new ArrayList<String>();
        dealerID = new ArrayList<>();
        msgmobileno = new ArrayList<>();
        msgName = new ArrayList<String>();
        msgemail = new ArrayList<>();

        cashLinearlayout = (TableLayout) findViewById(R.id.cashlayout);
        chqueLinearlayout = (TableLayout) findViewById(R.id.chequelayout);
        ddLinearlayout = (TableLayout) findViewById(R.id.ddlayout);
        creditLinearlayout = (TableLayout) findViewById(R.id.creditlayout);
        dealerNamespinner = (Spinner) findViewById(R.id.dealerspinner);
        paymenttypespinner = (Spinner) findViewById(R.id.paymentspinner);
        chquespinner = (Spinner) findViewById(R.id.chbankspinner);
        ddspinner = (Spinner) findViewById(R.id.ddbankspinner);
        cashamount = (EditText) findViewById(R.id.cashedittext);
        chequenumber = (EditText) findViewById(R.id.chnumberedittext);
        chequeamount = (EditText) findViewById(R.id.chcashedittext);
        chequedate = (EditText) findViewById(R.id.chdateedittext);
        ddenumber = (EditText) findViewById(R.id.ddnumberedittext);
        ddamount = (EditText) findViewById(R.id.ddcashedittext);
        cinrnumber = (EditText) findViewById(R.id.creditinredittext);
        creditamount = (EditText) findViewById(R.id.creditcashedittext);



        dealerNameList = new ArrayList<String>();

        paymenttypeList = new ArrayList<String>();
        BankNameList = new ArrayList<String>();
        // The placeholder sits at index 0 of both bank spinners; submit rejects it for Cheque, PDC
        // Cheque and DD.
        BankNameList.add("Select Bank Name");
        // These labels must match the literals compared in the listeners, the submit checks and
        // the save switch; "Credit Card" is matched by none and reaches the final else or default
        // branch in each.
        paymenttypeList.add("Select Payment type");
        paymenttypeList.add("Cash");
        paymenttypeList.add("Cheque");
        paymenttypeList.add("PDC Cheque");
        paymenttypeList.add("DD");
        paymenttypeList.add("Credit Card");

        ArrayAdapter<String> paymenttypeadapter = new ArrayAdapter<String>(Payment_Activity.this, R.layout.simple_spinner_item, paymenttypeList);
        paymenttypeadapter.setDropDownViewResource(R.layout.simple_spinner_item);
        paymenttypespinner.setAdapter(paymenttypeadapter);

        Date rightNow = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(rightNow);

        // Gives day-month-year followed by 24-hour hours:minutes:seconds, the text stored in the
        // date column and quoted in messages.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        formattedDate = sdf.format(cal.getTime());

        Submit = (Button) findViewById(R.id.submit);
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
                Intent intend = new Intent(Payment_Activity.this, Home_Activity.class);
                // Clearing the task leaves Home_Activity as the only activity, so back from home
                // does not return here.
                intend.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intend);
            }
        });

        chequedate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The fragment reads item_date when it builds the dialog, so the limits it sets
                // follow the type chosen at that moment.
                DialogFragment newFragment = new FromDatePickerFragment();
                newFragment.show(getSupportFragmentManager(), "datePicker");
            }
        });



        dealerNamespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the header; for a customer at position 3, dealerID index 2
                // supplies dcode, the third code loaded.
                dealerName = parent.getItemAtPosition(position).toString();
                if (!dealerName.equals("Select Customer Name")) {
                    dcode = dealerID.get(position - 1);
                    // The lookup runs in the background; until it completes, MobileNO and
                    // string_mail keep the values from the previous customer, or null.
                    new GetDealerMobileNo().execute();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        paymenttypespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                item = parent.getItemAtPosition(position).toString();
                item_date = parent.getItemAtPosition(position).toString();
                // Choosing the placeholder leaves whichever table was visible before still shown.
                if (!item.equals("Select Payment type")) {
                    if (item.equals("Cash")) {
                        cashLinearlayout.setVisibility(View.VISIBLE);
                        chqueLinearlayout.setVisibility(View.GONE);
                        ddLinearlayout.setVisibility(View.GONE);
                        creditLinearlayout.setVisibility(View.GONE);
                    } else if (item.equals("Cheque")) {
                        cashLinearlayout.setVisibility(View.GONE);
                        chqueLinearlayout.setVisibility(View.VISIBLE);
                        ddLinearlayout.setVisibility(View.GONE);
                        creditLinearlayout.setVisibility(View.GONE);
                    } else if (item.equals("PDC Cheque")) {
                        cashLinearlayout.setVisibility(View.GONE);
                        chqueLinearlayout.setVisibility(View.VISIBLE);
                        ddLinearlayout.setVisibility(View.GONE);
                        creditLinearlayout.setVisibility(View.GONE);
                    }
                    else if (item.equals("DD")) {
                        cashLinearlayout.setVisibility(View.GONE);
                        chqueLinearlayout.setVisibility(View.GONE);
                        ddLinearlayout.setVisibility(View.VISIBLE);
                        creditLinearlayout.setVisibility(View.GONE);
                    }
                    else {
                        cashLinearlayout.setVisibility(View.GONE);
                        chqueLinearlayout.setVisibility(View.GONE);
                        ddLinearlayout.setVisibility(View.GONE);
                        creditLinearlayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        chquespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shares bankName with the DD spinner; the value saved is the last selection made
                // in either.
                bankName = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        ddspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bankName = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // Each payment branch reports only the first empty field it finds and saves only
                // when all of that type's fields are filled. Amounts are checked only for being
                // non-empty.
                // dealerName stays null when no customers loaded, so the spinner has no selection.
                if (dealerName != null && !dealerName.equals("Select Customer Name")) {
                    if (item.equals("Select Payment type")) {
                        Toast.makeText(Payment_Activity.this, "Select Payment type ", Toast.LENGTH_LONG).show();
                    } else if (item.equals("Cash")) {
                        if (cashamount.length() <= 0) {
                            cashamount.setError("Enter Cash Amount");
                        } else {
                            // The spinner text equals dealerName, so CustomerName matches the name
                            // written to the row.
                            CustomerName = dealerNamespinner.getSelectedItem().toString();
                            CheckNetworkforsave();
                        }
                    } else if (item.equals("Cheque")) {
                        if (chequenumber.length() <= 0) {
                            chequenumber.setError("Enter Cheque Number");
                        } else if (chequedate.length() <= 0) {
                            Toast.makeText(Payment_Activity.this, "Enter Cheque Date", Toast.LENGTH_LONG).show();
                        } else if (chequeamount.length() <= 0) {
                            chequeamount.setError("Enter Cheque Amount");
                        } else if (bankName.equals("Select Bank Name"))
                            Toast.makeText(Payment_Activity.this, "Select Bank Name", Toast.LENGTH_LONG).show();
                        else
                        {
                            CustomerName = dealerNamespinner.getSelectedItem().toString();
                            CheckNetworkforsave();
                        }
                    } else if (item.equals("PDC Cheque")) {
                        if (chequenumber.length() <= 0) {
                            chequenumber.setError("Enter Cheque Number");
                        } else if (chequedate.length() <= 0) {
                            Toast.makeText(Payment_Activity.this, "Enter Cheque Date", Toast.LENGTH_LONG).show();
                        } else if (chequeamount.length() <= 0) {
                            chequeamount.setError("Enter Cheque Amount");
                        } else if (bankName.equals("Select Bank Name"))
                            Toast.makeText(Payment_Activity.this, "Select Bank Name", Toast.LENGTH_LONG).show();
                        else
                        {
                            CustomerName = dealerNamespinner.getSelectedItem().toString();
                            CheckNetworkforsave();
                        }
                    }
                    else if (item.equals("DD")) {
                        // DD checks the bank first, unlike the cheque branches, so with an empty
                        // form the bank toast appears before any field error.
                        if (bankName.equals("Select Bank Name"))
                            Toast.makeText(Payment_Activity.this, "Select Bank Name", Toast.LENGTH_LONG).show();
                        else if (ddenumber.length() <= 0) {
                            ddenumber.setError("Enter DD Number");
                        } else if (ddamount.length() <= 0) {
                            ddamount.setError("Enter DD Amount");
                        } else {
                            CustomerName = dealerNamespinner.getSelectedItem().toString();
                            CheckNetworkforsave();
                        }
                    } else {
                        // Credit Card records a card number and an amount only; no bank or date is
                        // asked for.
                        if (cinrnumber.length() <= 0) {
                            cinrnumber.setError("Enter Credit Number");
                        } else if (creditamount.length() <= 0) {
                            creditamount.setError("Enter Credit Amount");
                        } else {
                            CustomerName = dealerNamespinner.getSelectedItem().toString();
                            CheckNetworkforsave();
                        }
                    }
                } else {
                    Toast.makeText(Payment_Activity.this, "Select Customer Name", Toast.LENGTH_LONG).show();
                }

            }
        });
        // The loaders start only after every listener is attached, so installing the customer
        // adapter triggers the customer listener already in place.
        new GetDealerNamesForSpinner().execute();
        new GetBankNames().execute();
    }

    /**
     * Connectivity is the only gate between validation and saving; without it an alert is shown
     * and nothing is stored.
     */
    protected void CheckNetworkforsave() {
        if (network.CheckInternet()) {
            new SavePaymentDetails().execute();
        } else {
            box.showAlertbox("Kindly check your Internet Connection");
        }
    }


    /**
     * Inserts one payment row and, when a row goes in, sends the notifications; the result string
     * decides what onPostExecute shows.
     */
    private class SavePaymentDetails extends AsyncTask<String, Void, String> {
        private int updateCount;
        private String Cashamount, Chequeamount, Chequenumber, Chequedate, DDamount, DDenumber, Creditamount, Cinrnumber, query;
        // values bound to the placeholders of query, in order
        private String[] values;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the form cannot be edited or submitted again while the save runs.
            progressDialog = new ProgressDialog(Payment_Activity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
            // All eight fields are read here on the UI thread; doInBackground uses only the ones
            // matching item.
            Cashamount = cashamount.getText().toString();
            Chequeamount = chequeamount.getText().toString();
            Chequedate = chequedate.getText().toString();
            Chequenumber = chequenumber.getText().toString();
            DDamount = ddamount.getText().toString();
            DDenumber = ddenumber.getText().toString();
            Creditamount = creditamount.getText().toString();
            Cinrnumber = cinrnumber.getText().toString();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                // Each case sets a parameterized insert, the values for its placeholders and the
                // acknowledgement text; Cheque and PDC Cheque store identical columns and differ
                // only in the message wording.
                switch (item) {

                    case "Cash":
                        query = "insert into payment_details(salesperson_name,dealer_name,payment_type,amount,date) values(?,?,?,?,?)";
                        values = new String[]{SalesName, dealerName, item, Cashamount, formattedDate};
                        // The amount is quoted as typed followed by ".00", so an entry of 1500
                        // reads "Rs. 1500.00"; the text is left in cmpnymsg for sendemail.
                        cmpnymsg = "Dear Customer, \nWe acknowledge the receipt of cash of Rs. " + Cashamount + ".00 on dtd. " + formattedDate + " (towards the invoice no. ___dated___) . \nThank you, \nRegards, \n" + SalesEmailSign;
                        Log.v("in Cash ", "Cash is visible");
                        Log.v("in Cash ", query);
                        break;
                    case "Cheque":
                        query = "insert into payment_details(salesperson_name,dealer_name,payment_type,amount,bank_name,cheque_no,cheque_date,date) values(?,?,?,?,?,?,?,?)";
                        values = new String[]{SalesName, dealerName, item, Chequeamount, bankName, Chequenumber, Chequedate, formattedDate};
                        cmpnymsg = "Dear Customer, \nWe acknowledge the receipt of your cheque issued from " + bankName + " with Cheque no. " + Chequenumber + " dtd. " + Chequedate + " for an amount of Rs. " + Chequeamount + ".00 on dtd. " + formattedDate + "  \nThank you, \nRegards, \n" + SalesEmailSign;
                        Log.v("in Cheque ", "Cheque is visible");
                        Log.v("in Cheque ", query);
                        break;
                    case "PDC Cheque":
                        query = "insert into payment_details(salesperson_name,dealer_name,payment_type,amount,bank_name,cheque_no,cheque_date,date) values(?,?,?,?,?,?,?,?)";
                        values = new String[]{SalesName, dealerName, item, Chequeamount, bankName, Chequenumber, Chequedate, formattedDate};
                        cmpnymsg = "Dear Customer, \nWe acknowledge the receipt of your PDC cheque issued from " + bankName + " with Cheque no. " + Chequenumber + " dtd. " + Chequedate + " for an amount of Rs. " + Chequeamount + ".00 on dtd. " + formattedDate + "  \nThank you, \nRegards, \n" + SalesEmailSign;
                        Log.v("in PDC Cheque ", "PDC Cheque is visible");
                        Log.v("in Cheque ", query);
                        break;
                    case "DD":
                        query = "insert into payment_details(salesperson_name,dealer_name,payment_type,amount,bank_name,dd_number,date) values(?,?,?,?,?,?,?)";
                        values = new String[]{SalesName, dealerName, item, DDamount, bankName, DDenumber, formattedDate};
                        cmpnymsg = "Dear Customer, \nWe acknowledge the receipt of your DD issued from " + bankName + " with DD no. " + DDenumber + " for an amount of Rs. " + DDamount + ".00 on dtd. " + formattedDate + "  \nThank you, \nRegards, \n" + SalesEmailSign;
                        Log.v("in DD ", "DD is visible");
                        Log.v("in DD ", query);
                        break;
                    // Credit Card lands here; its message speaks of an invoice value rather than a
                    // receipt.
                    default:
                        query = "insert into payment_details(salesperson_name,dealer_name,payment_type,amount,credit_number,date) values(?,?,?,?,?,?)";
                        values = new String[]{SalesName, dealerName, item, Creditamount, Cinrnumber, formattedDate};
                        cmpnymsg = "Dear Customer, \nWe thank you for your valuable order against ___ credit days. Your invoice value is Rs. " + Creditamount + ".00, request you to clear the payment within ___ credit  days. \nThank you, \nRegards, \n" + SalesEmailSign;
                        Log.v("in Credit ", "Credit is visible");
                        Log.v("in Credit ", query);

                }


                // A fresh connection is opened for each save and closed on both result branches
                // below.
                ServerConnection connection1 = new ServerConnection();//server connection
                connection = connection1.getConnection();
                PreparedStatement statement = connection.prepareStatement(query);
                // Placeholders are 1-based, so values[i] binds to parameter i+1; the Cash case
                // binds five values, SalesName first and formattedDate fifth.
                for (int i = 0; i < values.length; i++) {
                    statement.setString(i + 1, values[i]);
                }
                stmt = statement;
                Log.v("On Line", "SERVER Payment Table");
                // executeUpdate returns the number of rows inserted; zero gives "notinserted", and
                // any positive count goes on to the notifications.
                updateCount = statement.executeUpdate();
                if (updateCount == 0) {
                    stmt.close();
                    connection.close();
                    return "notinserted";
                } else {
                    stmt.close();
                    connection.close();
                    // Notifications run here on the background thread after the connection is
                    // closed; sendemail catches its own exceptions, so a failed SMS or email still
                    // returns "inserted".
                    sendemail();
                    return "inserted";
                }

            } catch (Exception e) {

                // Any exception from building the statement onward yields "notsuccess", which
                // onPostExecute reports the same way as "notinserted".
                Log.v("Error in inserted", "Payment ");
                Log.v("Error in Payment", String.valueOf(e.getMessage()));
                return "notsuccess";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Only "inserted" closes the screen, and only once the success alert is dismissed; any
            // other result leaves the form filled so the user can retry.
            if (s.equals("inserted")) {
                db.close();
                alert.showAlertbox("Payment updated successfully");
                alert.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        finish();
                    }
                });
            } else {
                box.showAlertbox("Error in Updating Payment! Try again!");
            }
        }
    }

    /**
     * Sends cmpnymsg by SMS to each configured number and to the customer's mobile, then by email
     * to the configured addresses plus the customer's address.
     */
    void sendemail() {


        try {
            String finalmail = SalesPaymentemail;
            // An empty string_mail still passes this check; the trailing comma it leaves yields no
            // extra entry, because split drops trailing empty strings.
            if (string_mail != null) {
                finalmail = SalesPaymentemail + "," + string_mail;
                Log.v("Finalmail", finalmail);
            }
            Log.v("Finalmail", finalmail);
            // The pattern also strips spaces around commas, so "a , b" gives the two entries "a"
            // and "b".
            List<String> mailList = new ArrayList<String>(Arrays.asList(finalmail.split("\\s*,\\s*")));
            // An empty paymentsms setting still splits into one entry, the empty string, so the
            // loop below makes one call with an empty number.
            List<String> mobileList = new ArrayList<String>(Arrays.asList((SalesPaymentmobile).split("\\s*,\\s*")));

            for (int i = 0; i < mobileList.size(); i++) {
                sendSMS(mobileList.get(i), cmpnymsg);
            }

            if (MobileNO != null && !MobileNO.equals("")) {
                sendSMS(MobileNO, cmpnymsg);
            }

            // Rebuilt with a trailing comma after each address; the later split on commas drops
            // the final empty piece, so the recipients are exactly mailList.
            emailad = "";
            int i = 0;
            while (i < mailList.size()) {
                emailad = emailad + mailList.get(i) + ",";
                i = i + 1;
            }


            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();

            StrictMode.setThreadPolicy(policy);

            // The subject names the salesperson and customer; the body is the same acknowledgement
            // text as the SMS, and replies go to the salesperson email from preferences.
            String subject = "Payment Collection from " + SalesName + " for " + dealerName;

            CeraMail m = new CeraMail(SalesEmial,
                    SalesPass);
            m.setTo(emailad.split(","));
            m.setFrom(SalesEmial);
            m.setSubject(subject);
            m.setBody(cmpnymsg);
            m.set_replyto(ReplyEmial);


            if (m.send()) {
                Log.v("Email  send", "sent");
            } else {
                Log.v("Email not send", "not sent");
                Toast.makeText(getApplicationContext(), "Email not sent", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            Log.v("Email not send", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sends one text through an HTTP GET and ignores the response; any exception, including a
     * network error, is only logged.
     */
    void sendSMS(String phoneNo, String msg) {

        try {
            // Both values are URL-encoded as UTF-8 so spaces and line breaks in the message
            // survive the query string, a space becoming "+" and a newline "%0A".
            String encode = URLEncoder.encode(msg, "UTF-8");
            String encodedphnno = URLEncoder.encode(phoneNo, "UTF-8");
            // The gateway address can be overridden with the ccp.sms.url setting; the query stays the same.
            String query = System.getProperty("ccp.sms.url", "https://bhashsms.com/api/sendmsg.php") + "?user=YOUR_SMS_USER&pass=YOUR_SMS_PASSWORD&sender=YOUR_SENDER_ID&text=" + encode + "&phone=" + encodedphnno + "&priority=ndnd&stype=normal";
            DefaultHttpClient httpclient = new DefaultHttpClient();

            httpclient.execute(new HttpGet(query));
        } catch (Exception e) {

            Log.v("SMS Error ", e.getMessage());
        }
    }

    /**
     * Lowercases the whole string, then uppercases the first letter at the start and after any
     * whitespace, '.' or '&'. "ABC traders&co.ltd" becomes "Abc Traders&Co.Ltd". A digit does not
     * count as the first letter, so "2ND" becomes "2Nd". A null input throws inside the try and
     * returns "error".
     */
    public static String capitalizeString(String string) {

        try {
            char[] chars = (string.toLowerCase().toCharArray());
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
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
        }
        return "error";

    }


    /**
     * Shows a date picker seeded with today, sets its allowed range from item_date, and writes the
     * chosen date into the static chequedate field.
     */
    public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // One Calendar supplies both the initial day shown and, in the else branch, the lower
            // bound.
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog dp = new DatePickerDialog(getActivity(), this, year, month, day);


            // Only "Cheque" limits the picker to today or earlier. Every other type, "PDC Cheque"
            // included, takes the else branch.
            if (item_date.equals("Cheque")) {
                dp.getDatePicker().setMaxDate(System.currentTimeMillis());
            } else {
                // If today is the 10th, the earliest selectable date becomes the 11th, so a
                // post-dated cheque cannot carry the current day.
                c.add(Calendar.DATE, 1);
                dp.getDatePicker().setMinDate(c.getTimeInMillis());
            }
            return dp;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are zero-based, hence the +1; nothing is zero-padded, so day 5 of
            // month index 2 is written as "5/3/" followed by the year.
            chequedate.setText(day + "/" + (month + 1) + "/" + year);
            chequedate.clearFocus();
        }
    }

    /**
     * Fills dealerNameList and dealerID in parallel from the local Customer table for the current
     * salesperson, then installs the spinner adapter on success.
     */
    private class GetDealerNamesForSpinner extends AsyncTask<String, Void, String> {

        DBHelperSales dbhelper = new DBHelperSales(Payment_Activity.this);
        Cursor cursor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opened before doInBackground, replacing the database db held from onCreate.
            db = dbhelper.getWritableDatabase();
        }

        @Override
        protected String doInBackground(String... params) {
            Log.v("OFF Line", "SQLITE Table");
            try {
                // Distinct applies to the name and code pair, so one name with two codes shows
                // twice, each entry keeping its own code at the matching index.
                String query = "select distinct Name,CustomerCode from Customer where SalesPersonName=? order by Name asc";
                Log.v("Dealer Name", query);
                cursor = db.rawQuery(query, new String[]{SalesName});
                if (cursor.moveToFirst()) {
                    do {
                        // Names are recapitalized for display only; codes are stored as read so
                        // they still match CustomerCode in the later lookup.
                        dealerNameList.add(capitalizeString(cursor.getString(cursor.getColumnIndex("Name"))));
                        dealerID.add(cursor.getString(cursor.getColumnIndex("CustomerCode")));
                    } while (cursor.moveToNext());
                    cursor.close();
                    db.close();
                    return "received";
                } else {
                    cursor.close();
                    db.close();
                    return "nodata";
                }
            } catch (Exception e) {

                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());
                return "notsuccess";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Only "received" installs an adapter; with "nodata" or "notsuccess" the customer
            // spinner stays empty and dealerName stays null.
            switch (s) {
                case "received":
                    // The header is inserted after loading, so dealerID never gets an entry for
                    // it, which is why the listener subtracts one.
                    dealerNameList.add(0, "Select Customer Name");
                    ArrayAdapter<String> dealeradapter = new ArrayAdapter<String>(Payment_Activity.this, R.layout.simple_spinner_item, dealerNameList);
                    dealeradapter.setDropDownViewResource(R.layout.simple_spinner_item);
                    dealerNamespinner.setAdapter(dealeradapter);
                    break;
            }

        }

    }

    /**
     * Looks up the selected customer's mobile and email by dcode for the notifications after a
     * save.
     */
    private class GetDealerMobileNo extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... params) {
            try {
                String query = "select * from Customer where CustomerCode ='" + dcode + "'";
                Log.v("DealerNo", query);
                // GetDealerNamesForSpinner has closed the db field, so this opens its own handle.
                SQLiteDatabase salesdb = new DBHelperSales(Payment_Activity.this).getWritableDatabase();
                Cursor cursor = salesdb.rawQuery(query, null);

                // With several matching rows the last one wins; with none, MobileNO and
                // string_mail keep their previous values, and the task still returns "received".
                if (cursor.moveToFirst()) {
                    do {
                        MobileNO = cursor.getString(cursor.getColumnIndex("Mobile"));
                        string_mail = cursor.getString(cursor.getColumnIndex("EmailId"));
                    } while (cursor.moveToNext());
                }

                cursor.close();
                salesdb.close();
                Log.v("OFF Line", "SQLITE Table");
                return "received";

            } catch (Exception e) {
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());
                return "notsuccess";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

        }
    }

    /**
     * Appends bank names after the placeholder and shares one adapter between the cheque and DD
     * bank spinners.
     */
    private class GetBankNames extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            Cursor myCursor;

            try {

                Log.v("OFF Line", "SQLITE Table");
                DBHelper helper = new DBHelper(Payment_Activity.this);
                db2 = helper.readDataBase();
                String query = "select bankname from Banks";
                Log.v("States for state", query);
                myCursor = db2.rawQuery(query, null);
                if (myCursor.moveToFirst()) {
                    do {
                        BankNameList.add(myCursor.getString(myCursor.getColumnIndex("bankname")));

                    } while (myCursor.moveToNext());
                }

                db2.close();
                myCursor.close();
                return "success";

            } catch (Exception e) {
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());
                return "not success";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs whatever doInBackground returned, so after a failure both bank spinners still
            // get a list holding only the placeholder.
            ArrayAdapter<String> Bankadapter = new ArrayAdapter<String>(Payment_Activity.this, R.layout.simple_spinner_item, BankNameList);
            Bankadapter.setDropDownViewResource(R.layout.simple_spinner_item);
            chquespinner.setAdapter(Bankadapter);
            ddspinner.setAdapter(Bankadapter);
        }
    }
}
