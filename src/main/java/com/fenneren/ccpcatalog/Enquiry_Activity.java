/*
 * Collects an enquiry from a form, checks it on the main thread, then stores it as one database
 * row and mails its text from a background task. The submit handler reads the fields into the s_*
 * strings and strips non-digits from the phone number. Only when every check passes does
 * CheckInternet start Inserintoenquiry. That task reads the same s_* fields, inserts them through
 * a prepared statement, and on a single-row insert calls sendemail before returning a status
 * string that onPostExecute turns into a dialog. The header images and a popup menu lead to the
 * app's other screens, and the "islogin" preference decides whether the menu shows login or
 * logout.
 */
package com.fenneren.ccpcatalog;

import HideKeyboard.HideSoftKeyboard;

import Logout.logout;

import SharedPreference.Shared;

import alertbox.AlertDialogue;
import alertbox.Alertbox;
import alertbox.LoginAlert;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import email.Mail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import network.NetworkConnection;

import persistency.ServerConnection;

public class Enquiry_Activity extends Activity {

    TextView req_name,job_desc,contact_number,email,address,company,enquiry,req;
    /**
     * Snapshots of the form text, taken on submit; the background task reads these fields, so they
     * must be filled before the task is executed.
     */
    String s_name,s_desc,s_contact_number,s_email,s_address,s_company,s_enquiry,s_req;

    Button submit;
    ImageView back,home,menu;

    Alertbox alert = new Alertbox(this);
    AlertDialogue alert2 = new AlertDialogue(this);
    NetworkConnection network = new NetworkConnection(this);
    /**
     * Shown by the task before the insert and dismissed in onPostExecute; setCancelable(false)
     * below keeps the user from closing it while the insert runs.
     */
    ProgressDialog progressDialog;
    /**
     * Held as fields so the catch block in doInBackground can close whichever of them was opened
     * before a failure.
     */
    Connection connection;
    Statement statement;
    ResultSet resultSet;
    /**
     * Set by sendemail each time a message is built.
     */
    String frommail,tomail,cmpnymsg,password;

    /**
     * Read again from preferences each time the offers item is chosen.
     */
    String usertype;

    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry);

        new HideSoftKeyboard().setupUI(findViewById(R.id.activity_enquiry),Enquiry_Activity.this);

        back = (ImageView)findViewById(R.id.back);
        home = (ImageView)findViewById(R.id.home);

        req_name = (TextView)findViewById(R.id.req_name) ;
        job_desc = (TextView)findViewById(R.id.job_desc) ;
        contact_number = (TextView)findViewById(R.id.contact_number) ;
        email = (TextView)findViewById(R.id.email) ;
        address = (TextView)findViewById(R.id.address) ;
        submit = (Button)findViewById(R.id.submit);

        // The popup menu reads "islogin" and "Usertype" from this preference file.
        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Enquiry_Activity.this,Home_Activity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so
                // Home becomes the only screen and back from it leaves the app.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                s_name = req_name.getText().toString();
                s_desc = job_desc.getText().toString();
                s_contact_number = contact_number.getText().toString();
                s_email = email.getText().toString();
                s_address = address.getText().toString();

                // Keeps only digits, so "(555) 123-4567" becomes "5551234567"; formatting
                // characters don't count toward the length check, and the number is stored as
                // digits only.
                s_contact_number = s_contact_number.replaceAll("[^\\d]", "");

                // Checks run in order and stop at the first failure, so only one field shows an
                // error at a time and empty fields are reported before format errors; the address
                // is never required.
                if (s_name.equals("")){
                    req_name.setFocusable(true);
                    req_name.setError("Enter Name");
                }else if (s_contact_number.equals("")){
                    contact_number.setFocusable(true);
                    contact_number.setError("Enter Mobile Number");
                }else if (s_email.equals("")){
                    email.setFocusable(true);
                    email.setError("Enter Email");
                }else if (s_desc.equals("")){
                    job_desc.setFocusable(true);
                    job_desc.setError("Enter description");
                }else if(!isValidMobile(s_contact_number))
                {
                    contact_number.setFocusable(true);
                    contact_number.setError("Enter Valid Mobile Number");
                }else if(!isValidEmail(s_email.trim()))
                {
                    email.setFocusable(true);
                    email.setError("Email is not valid");
                }else {
                // Reached only when every check above has passed.
                CheckInternet();
            }
        }});



        menu = (ImageView)findViewById(R.id.menubar);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(Enquiry_Activity.this, view);
                popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        menu.dismiss();
                    }
                });
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Each handled item returns true to consume the click; any other id
                        // returns false.
                        switch (item.getItemId()) {
                            case R.id.aboutmenu:
                                Intent i = new Intent(Enquiry_Activity.this,
                                        About_Activity.class);
                                startActivity(i);
                                return true;
                            case R.id.loginmenu:
                                // Logged-in users go to Welcome; others get the login screen with
                                // NO_HISTORY, so it is dropped from the back stack once left.
                                if (myshare.getBoolean("islogin",false)) {
                                    Intent j = new Intent(
                                            Enquiry_Activity.this,
                                            Welcome_Activity.class);
                                    startActivity(j);
                                    Log.v("is  Login "
                                            ,Boolean.toString(myshare.getBoolean("islogin",false)));

                                } else {
                                    Log.v("is  Login "
                                            ,Boolean.toString(myshare.getBoolean("islogin",false)));

                                    Intent k = new Intent(Enquiry_Activity.this,
                                            Login_Activity.class);
                                    k.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(k);

                                }
                                return true;
                            case R.id.contactmenu:
                                Intent l = new Intent(Enquiry_Activity.this,
                                        Contact_Activity.class);
                                startActivity(l);
                                return true;
                            case R.id.productmenu:
                                Intent m = new Intent(Enquiry_Activity.this,
                                        Product_Activity.class);
                                // Opens products as a fresh task, like the home button, with the
                                // extra "a" set to an empty value.
                                m.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                m.putExtra("a","");
                                startActivity(m);
                                return true;
                                case R.id.watsnew:
                                    if (network.CheckInternet()) {
                                        Intent n = new Intent(Enquiry_Activity.this,
                                                Whatsnew_Activity.class);
                                        startActivity(n);
                                    } else {
                                        new Alertbox(Enquiry_Activity.this).showAlertbox("Kindly check your Internet Connection");
                                    }
                                    return true;
                            case R.id.offers:
                                // Only the employee user type checked below needs a login and a
                                // connectivity check; every other type opens offers directly, with
                                // no internet check.
                                usertype = myshare.getString("Usertype","");
                                if (usertype.equals("Cera Employee")){
                                    if (!myshare.getBoolean("islogin", false))
                                    {

                                        if (network.CheckInternet()) {
                                            // An employee who is not logged in gets a login dialog
                                            // instead of the offers screen.
                                            LoginAlert log = new LoginAlert(Enquiry_Activity.this);
                                            log.showLoginbox();
                                        } else {
                                            alert.showAlertbox("Kindly check your Internet Connection");

                                        }

                                        Log.v("is  Login "
                                                ,Boolean.toString(myshare.getBoolean("islogin",false)));
                                        Log.v("is  Login "
                                                ,Boolean.toString(myshare.getBoolean("alertlogin",false)));

                                    }else {
                                        if (network.CheckInternet()) {
                                            Intent o = new Intent(Enquiry_Activity.this,
                                                    Offers_Activity.class);
                                            startActivity(o);
                                        } else {
                                            alert.showAlertbox("Kindly check your Internet Connection");

                                        }

                                    }
                                }else {
                                    Intent o = new Intent(Enquiry_Activity.this,
                                            Offers_Activity.class);
                                    startActivity(o);

                                }
                                return true;

                            case R.id.searchmenu:
                                Intent q = new Intent(Enquiry_Activity.this,
                                        Search_Activity.class);
                                startActivity(q);
                                return true;
                            case R.id.logoutmenu:
                                logout lg = new logout(Enquiry_Activity.this);
                                lg.log_out();
                                return true;
                            default:
                                return false;
                        }
                    }
                });

                // Items are inflated after the listeners are set; only one of login and logout is
                // made visible here, and the other keeps the visibility given in the menu
                // resource.
                popup.inflate(R.menu.popupmenu_enquiry);
                Menu menus = popup.getMenu();
                if (myshare.getBoolean("islogin",false)){
                    menus.findItem(R.id.logoutmenu).setVisible(true);
                }else {
                    menus.findItem(R.id.loginmenu).setVisible(true);
                }
                popup.show();
            }
        });



    }

    /**
     * Checks connectivity with a fresh NetworkConnection before starting the insert; when offline,
     * only an alert is shown and nothing is stored or sent.
     */
    private void CheckInternet(){
        if (new NetworkConnection(this).CheckInternet()) {
           new Inserintoenquiry().execute();
        }else {
            new Alertbox(this).showAlertbox("Kindly check your Internet Connection");
        }
    }

    /**
     * Returns one of three status strings, "inserted", "notinserted" or "error_insertion", which
     * onPostExecute matches by value.
     */
    private class Inserintoenquiry extends AsyncTask<String,Void,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * Row count from executeUpdate.
         */
        int i;
        @Override
        protected String doInBackground(String... strings) {

            ServerConnection servercon = new ServerConnection();
            try {
                connection = servercon.getConnection();

                String query_enquiry = "insert into enquiry(name,contact_number,email_id,address,job_description) values(?,?,?,?,?)";

                // Values are bound as parameters, so quotes or other SQL characters in user text
                // are stored as plain data.
                PreparedStatement insert = connection.prepareStatement(query_enquiry);
                statement = insert;
                insert.setString(1, s_name);
                insert.setString(2, s_contact_number);
                insert.setString(3, s_email);
                insert.setString(4, s_address);
                insert.setString(5, s_desc);

                // executeUpdate returns the number of affected rows; this single-row insert counts
                // as a success only when it returns 1.
                i = insert.executeUpdate();

                if (i == 1) {
                    connection.close();
                    statement.close();
                    // The email is sent only after a successful insert, still on this background
                    // thread, and its result doesn't change the status: a failed email still
                    // reports "inserted".
                    sendemail();
                    return "inserted";}

                else
                {
                    connection.close();
                    statement.close();
                    return "notinserted";
                }
            } catch (Exception e) {
                // Any exception, including one from getConnection, ends here; close errors are
                // ignored and the method falls through to "error_insertion".
                e.printStackTrace();
                try {
                    if (statement != null) statement.close();
                    if (connection != null) connection.close();
                } catch (Exception ignored) {
                }
            }

            return "error_insertion";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // On success, the activity finishes when the success dialog is dismissed; the listener
            // is set on alert2.alertDialog after showAlertbox has been called.
            if (s.equals("inserted")){
                alert2.showAlertbox("Enquiry submitted successfully");
                alert2.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        Enquiry_Activity.this.finish();
                    }
                });
            }else {
                // Both failure statuses show the same retry message, and the form keeps its text
                // so the user can submit again.
                if (s.equals("notinserted") || s.equals("error_insertion")){
                    alert.showAlertbox("Error occured! Try Again!");
                }
            }
        }
    }

    /**
     * Null or empty input returns false without running the pattern; otherwise Android's
     * EMAIL_ADDRESS pattern must match the whole string.
     */
    public static boolean isValidEmail(CharSequence email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    /**
     * Builds a plain-text body from the same s_* fields that were inserted; tomail is split on
     * commas, so one string can hold several recipients.
     */
    void sendemail(){
        frommail = "enquiry@company.example";
        password = "YOUR_MAIL_PASSWORD";
        tomail = "enquiry@company.example";

        cmpnymsg = "Name : "+s_name+" \nContact Number : "+s_contact_number+" \nEmail : "+s_email+"\nAddress : "+s_address+"\nDescription : "+s_desc;
        try {
            // Lifts StrictMode checks for the calling thread, so network work inside Mail is not
            // flagged by the thread policy.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            Mail m = new Mail(frommail, password);
            String[] toArr = tomail.split(",");
            Log.v("mail id", tomail);
            m.setTo(toArr);
            m.setFrom(frommail);
            m.setSubject("Enquiry");
            m.setBody(cmpnymsg);
            // The send result is only logged, and exceptions are printed and swallowed, so the
            // caller cannot tell whether mail went out.
            if (m.send()) {
                Log.v("Email  send", "sent");
            } else {
                Log.v("Email not send", "not sent");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requires exactly 10 characters after the digit stripping on submit; for example "+1 555 123
     * 4567" becomes "15551234567", 11 digits, and is rejected.
     */
    private  boolean isValidMobile(String phone) {
        if (phone.length()==10){
            return true;
        }else {
            return false;
        }
    }

}
