/*
 * Signs a salesperson in against a remote database over JDBC and caches the account details in
 * SharedPreferences. The Login button checks that both fields are non-empty and calls
 * CheckInternet, which starts verifylogin only when NetworkConnection reports a connection.
 * verifylogin reads user and pass, which the click handler sets beforehand. It copies the matching
 * row into the activity's sales fields and returns a status string; onPostExecute reads those
 * fields back and writes them to the preferences editor. On "sucess" it commits and opens
 * Welcome_Activity; every other result shows an alert. The screen also offers navigation through a
 * popup menu and a forgot-password dialog.
 */
package com.fenneren.ccpcatalog;

import HideKeyboard.HideSoftKeyboard;

import alertbox.Alertbox;
import alertbox.ForgetPasswordAlert;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import network.NetworkConnection;

import persistency.ServerConnection;

import SharedPreference.Shared;

public class Login_Activity extends Activity{

    ImageView home,back,menu;
    /**
     * Used by onPostExecute for the mismatch and connection-failure messages.
     */
    Alertbox alert = new Alertbox(this);
    EditText Username,Password;
    Button Login,cancel;
    TextView Forget;
    String user;
    /**
     * Written by the Login click handler just before the task starts and read by doInBackground as
     * the query parameters.
     */
    String pass;

    //----------------Share Reference-------------------//
    private SharedPreferences myshare;
    /**
     * Created once in onCreate, filled and committed only when verifylogin returns "sucess".
     */
    private SharedPreferences.Editor editor;


    //----------------------Server Connection-----------------------
    Connection connection;
    /**
     * Connection, statement and result set are held as activity fields but are opened and closed
     * entirely inside verifylogin.doInBackground.
     */
    Statement statement;
    ResultSet resultSet;

    /**
     * Set by doInBackground only when a row matches, then read on the UI thread in onPostExecute.
     */
    private String salesName,salesPass,salesEmail,salesMobile,salesEmailPass,salesEmailSign,salesID,salesBranchcode;
    private ProgressDialog progress;
    private String SalesOrdermail,SalesOrdermobile,SalesPaymentemail,SalesPaymentmobile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        new HideSoftKeyboard().setupUI(findViewById(R.id.activity_login),this);


        home = (ImageView) findViewById(R.id.home);
        back = (ImageView)findViewById(R.id.back);
        Username = (EditText)findViewById(R.id.username);
        Password = (EditText)findViewById(R.id.password);
        Login = (Button)findViewById(R.id.login);
        cancel = (Button)findViewById(R.id.cancel);
        Forget =(TextView)findViewById(R.id.forget);
        // MODE_PRIVATE keeps the preference file readable only by this app.
        myshare = getSharedPreferences(Shared.MyPREFERENCES, MODE_PRIVATE);
        editor = myshare.edit();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(Login_Activity.this, Home_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
            }
        });


        Forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ForgetPasswordAlert alert=new ForgetPasswordAlert(Login_Activity.this);
                alert.showLoginbox();

            }
        });

        menu=(ImageView)findViewById(R.id.menubar);
        menu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The popup is anchored to the tapped menu icon.
                PopupMenu popup = new PopupMenu(Login_Activity.this,v);
                popup.setOnDismissListener(new PopupMenu.OnDismissListener(){
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        menu.dismiss();
                    }
                });

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {

                            case R.id.searchmenu:
                                Intent in = new Intent(Login_Activity.this, Search_Activity.class);
                                startActivity(in);
                                return true;

                            case R.id.productmenu:
                                Intent intent = new Intent(Login_Activity.this, Product_Activity.class);
                                // Only the product entry clears the task, so Product_Activity
                                // starts a fresh stack; the other entries push onto the current
                                // one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("a","");
                                startActivity(intent);
                                return true;

                            case R.id.contactmenu:
                                Intent i = new Intent(Login_Activity.this, Contact_Activity.class);
                                startActivity(i);
                                return true;

                            case R.id.aboutmenu:
                                Intent ins = new Intent(Login_Activity.this, About_Activity.class);
                                startActivity(ins);
                                return true;

                            case R.id.enquirymenu:
                                Intent mintent = new Intent(Login_Activity.this, Enquiry_Activity.class);
                                startActivity(mintent);
                                return true;



                        }
                        // Returning false marks any other item as not handled.
                        return false;
                    }
                });

                // The menu resource is inflated after the listeners are attached and just before
                // show.
                popup.inflate(R.menu.popupmenu_login);
                popup.show();
            }

        });


        Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               user = Username.getText().toString();
                 pass = Password.getText().toString();
                // Only the first empty field is flagged; a whitespace-only value counts as
                // non-empty and passes through.
                if (user.equals("")) {
                    Username.setError("Enter Username");
                } else if (pass.equals("")) {
                    Password.setError("Enter Password");
                } else {
                    CheckInternet();
                    }
                }


        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
    }

    /**
     * Any exception from the network check is only printed, and no login attempt starts.
     */
    private  void CheckInternet()
    {
        try {
            NetworkConnection connection = new NetworkConnection(this);
            if (connection.CheckInternet())
            {
                new verifylogin().execute();
            } else {
                new Alertbox(this).showAlertbox("Kindly check your Internet Connection");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Runs the credential check against the server off the UI thread and returns "sucess",
     * "missmatch" or "error_insertion".
     */
    class verifylogin extends AsyncTask <String,Void,String>
    {

        int i;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(Login_Activity.this);
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Non-cancelable, so the screen stays blocked until onPostExecute dismisses the
            // spinner.
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected String doInBackground(String... param) {
                ServerConnection sconnection = new ServerConnection();
                try {
                    connection = sconnection.getConnection();
                    // The placeholders bind user and pass, so a row must match both Name and
                    // Password exactly.
                    String query = "SELECT * from CeraLogin where Name =? and Password=?";
                    Log.v("query",query);
                    PreparedStatement preparedStatement = connection.prepareStatement(query);
                    preparedStatement.setString(1, user);
                    preparedStatement.setString(2, pass);
                    statement = preparedStatement;
                    resultSet = preparedStatement.executeQuery();
                    // Only the first matching row is read, even if several rows share the same
                    // credentials.
                    if (resultSet.next()) {
                        salesID = resultSet.getString("id");
                        salesName = resultSet.getString("UserName");
                        salesPass = resultSet.getString("Password");
                        salesEmail = resultSet.getString("EmailId");
                        salesMobile = resultSet.getString("MobileNo");
                        salesEmailPass = resultSet.getString("EmailPassword");
                        salesEmailSign = resultSet.getString("EmailSignature");
                        salesBranchcode=resultSet.getString("BranchCode");
                        SalesOrdermail=resultSet.getString("salesemail");
                        SalesOrdermobile = resultSet.getString("salessms");
                        SalesPaymentemail = resultSet.getString("paymentemail");
                        SalesPaymentmobile = resultSet.getString("paymentsms");

                        statement.close();
                        connection.close();
                        resultSet.close();
                        // This exact spelling is what onPostExecute compares against, so both
                        // places must change together.
                        return "sucess";
                    } else {
                        statement.close();
                        connection.close();
                        resultSet.close();
                        return "missmatch";
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // connection is null if getConnection itself threw, and the empty inner catch
                    // absorbs the resulting exception.
                    try { connection.close(); } catch (Exception closing) { }
                    // Any failure in connecting, querying or reading a column ends up here and is
                    // reported as a connection problem.
                    return "error_insertion";
                }



        }


        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            progress.dismiss();

            if (result.equals("sucess"))
            {
                Toast.makeText(Login_Activity.this,"Login Successful",Toast.LENGTH_SHORT).show();
                editor.putBoolean(Shared.K_Login,true);
                editor.putString(Shared.K_Sales_name,salesName);
                // The stored password is whatever Shared.passwordHash returns for the id and
                // password pair, not the raw column value.
                editor.putString(Shared.K_Sales_pass,Shared.passwordHash(salesID,salesPass));
                editor.putString(Shared.K_Sales_email,salesEmail);
                editor.putString(Shared.K_Sales_mobile,salesMobile);
                editor.putString(Shared.K_Sales_emailpass,salesEmailPass);
                editor.putString(Shared.K_Sales_signature,salesEmailSign);
                editor.putString(Shared.K_Sales_salesID,salesID);
                editor.putString(Shared.K_Sales_salesbranch,salesBranchcode);
                editor.putString(Shared.K_Sales_salesemail,SalesOrdermail);
                editor.putString(Shared.K_Sales_salessms,SalesOrdermobile);
                editor.putString(Shared.K_Sales_paymentemail,SalesPaymentemail);
                editor.putString(Shared.K_Sales_paymentsms,SalesPaymentmobile);
                // A fresh login resets the synchronize flag to false.
                editor.putBoolean(Shared.K_Synchronize,false);
                // commit writes synchronously, so the values are stored before Welcome_Activity
                // starts and reads them.
                editor.commit();
                Intent intent = new Intent(Login_Activity.this,Welcome_Activity.class);
                // This activity is not finished, so back from Welcome_Activity returns to the
                // login form.
                startActivity(intent);

            }
            else if(result.equals("missmatch"))
            {
                alert.showAlertbox("Check username and password");
            }
            else  {
                // Covers "error_insertion" and any other unexpected result.
                alert.showAlertbox("Unble to connect Please check your internet connecion");
            }

        }
        }

    }
