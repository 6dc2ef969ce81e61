/*
 * Shows a list of active "what's new" descriptions read from a remote SQL server, with back, home
 * and popup-menu buttons in the header. onCreate wires the views and then calls checkInternet,
 * which starts the whatsnew task only when the network check passes; otherwise it shows an alert
 * and closes the screen when the alert is dismissed. The task shows a spinner, runs the query on a
 * background thread, fills Descriptionlist and returns a status word that onPostExecute turns into
 * either a list adapter or an alert that finishes the activity. Each time the popup menu opens, it
 * reads the login flag and user type from shared preferences to decide which items show and where
 * they lead.
 */
package com.fenneren.ccpcatalog;

import Logout.logout;

import SharedPreference.Shared;

import alertbox.AlertDialogue;
import alertbox.LoginAlert;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import network.NetworkConnection;

import persistency.ServerConnection;

public class Whatsnew_Activity extends Activity {
    /**
     * Header image buttons: back returns to the previous screen, and menu opens the popup built in
     * onCreate.
     */
    ImageView back,menu;
   
    /**
     * Despite its name, this is a ListView; onPostExecute attaches the adapter to it once the
     * query has returned rows.
     */
    ListView gridview;
    /**
     * Only Descriptionlist is filled. The background task appends to it and onPostExecute reads it
     * afterwards on the UI thread, so it must already exist before checkInternet starts the task.
     */
    private ArrayList<String> ProductnameList,Descriptionlist,DetailsList;
    /**
     * Shared checker used by the offers branch and by CheckInternet; checkInternet builds its own
     * instance instead.
     */
    NetworkConnection network = new NetworkConnection(this);
    /**
     * One alert helper is reused for every message. Callers attach a dismiss listener to its
     * alertDialog right after showAlertbox, so closing that alert also finishes this activity.
     */
    AlertDialogue alert=new AlertDialogue(this);

    /**
     * Read each time the popup opens, not cached, so the menu reflects a login or logout made on
     * another screen.
     */
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    ImageView home;
    HorizontalScrollView horizontalScrollView;
    /**
     * Filled from preferences inside the offers branch just before it is compared.
     */
    String usertype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsnew);

        gridview = (ListView) findViewById(R.id.gridView);
        // The lists are created before checkInternet runs below, so the task never appends to a
        // null list.
        ProductnameList = new ArrayList<>();
        Descriptionlist = new ArrayList<>();
        DetailsList = new ArrayList<>();

        home=(ImageView)findViewById(R.id.home);
        back=(ImageView)findViewById(R.id.back);
        // The "Registration" preferences supply islogin and Usertype, which decide what the popup
        // menu shows and where it leads.
        myshare = getSharedPreferences(Shared.MyPREFERENCES, MODE_PRIVATE);
        editor = myshare.edit();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Whatsnew_Activity.this, Home_Activity.class);
                // Clearing the task puts Home_Activity at the root, so pressing back from home
                // does not return to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // The data load starts here. The menu listener below is set up independently and does not
        // wait for the load.
        checkInternet();
        menu=(ImageView) findViewById(R.id.menubar);
      menu.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // A fresh PopupMenu is built on every tap, so the login/logout visibility set below
              // is always recomputed.
              PopupMenu popup =new PopupMenu(Whatsnew_Activity.this,view);
              popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                  @Override
                  public void onDismiss(PopupMenu popupMenu) {
                      popupMenu.dismiss();
                  }
              });
              popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                  @Override
                  public boolean onMenuItemClick(MenuItem item) {
                      // Handled item ids return true to consume the click; any other id falls
                      // through to return false.
                      switch (item.getItemId()){
                          case R.id.aboutmenu:
                              Intent intent = new Intent(Whatsnew_Activity.this,About_Activity.class);
                              startActivity(intent);
                              return true;
                          case R.id.contactmenu:
                              Intent intent1 = new Intent(Whatsnew_Activity.this,Contact_Activity.class);
                              startActivity(intent1);
                              return true;
                          case R.id.productmenu:
                              Intent intent2 = new Intent(Whatsnew_Activity.this,Product_Activity.class);
                              // Product_Activity replaces the whole task, like the home button,
                              // and is given an "a" extra holding an empty string.
                              intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                      | Intent.FLAG_ACTIVITY_NEW_TASK);

                              intent2.putExtra("a","");
                              startActivity(intent2);
                              return true;
                          case R.id.enquirymenu:
                              Intent intent3 = new Intent(Whatsnew_Activity.this,Enquiry_Activity.class);
                              startActivity(intent3);
                              return true;
                          case R.id.loginmenu:
                              // When logged out, opens Login with NO_HISTORY so it is dropped from
                              // the back stack once left; when logged in, opens Welcome instead.
                              if (myshare.getBoolean("islogin",false)==false){
                                  Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                  Intent loginintent = new Intent(Whatsnew_Activity.this,Login_Activity.class);
                                  loginintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                  startActivity(loginintent);

                              }else{
                                Intent intent4 = new Intent(Whatsnew_Activity.this, Welcome_Activity.class);
                                startActivity(intent4);
                                Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                              }
                              return true;
                          case R.id.logoutmenu:
                              logout log_out=new logout(Whatsnew_Activity.this);
                              log_out.log_out();
                              return true;

                          case R.id.offers:
                              usertype=myshare.getString("Usertype","");
                              // Only this one user-type string requires a login before offers
                              // open. Any other value, including the empty default when no type is
                              // stored, opens Offers_Activity directly without a network check.
                              if(usertype.equals("Cera Employee")) {
                                  if (myshare.getBoolean("islogin", false) == false) {
                                      // When logged out, this calls the capital-C CheckInternet,
                                      // which shows the login box when online. It is not
                                      // checkInternet, which reloads the list.
                                      CheckInternet();

                                      Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                      Log.v("is  Login ", Boolean.toString(myshare.getBoolean("alertlogin", false)));


                                  } else {
                                      // the user authenticated.
                                      if (network.CheckInternet()) {
                                          Intent intent16 = new Intent(Whatsnew_Activity.this, Offers_Activity.class);
                                          startActivity(intent16);
                                      } else {
                                          alert.showAlertbox("Kindly check your Internet Connection");
                                      }
                                  }
                              }
                              else{
                                  Intent intent16 = new Intent(Whatsnew_Activity.this, Offers_Activity.class);
                                  startActivity(intent16);
                              }
                              return true;
                          case R.id.searchmenu:
                              Intent intent5 = new Intent(Whatsnew_Activity.this,Search_Activity.class);
                              startActivity(intent5);
                              return true;

                      }

                      // Reached only for menu ids not matched above.
                      return false;
                  }
              });

              popup.inflate(R.menu.popupmenu_whatsnew);
              Menu menu=popup.getMenu();
              // Exactly one of logout and login is made visible, chosen by the islogin flag, which
              // defaults to false when absent.
              if (myshare.getBoolean("islogin",false)==true){
                  menu.findItem(R.id.logoutmenu).setVisible(true);
              }
              else{
                  menu.findItem(R.id.loginmenu).setVisible(true);
              }
              popup.show();
          }
      });



    }
    /**
     * Network gate for the data load. A failed check shows an alert, and dismissing it finishes
     * the activity, so the screen never stays open empty.
     */
    private void checkInternet() {
        if (new NetworkConnection(this).CheckInternet()) {
            // A new task instance is needed on each call because an AsyncTask can be executed only
            // once.
            new whatsnew().execute();
        } else {
            alert.showAlertbox("Please check your network connection and try again!");
            alert.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }
    // Shows the login box when online, otherwise closes the screen after an alert.
    private void CheckInternet() {
        if (network.CheckInternet()) {
            LoginAlert loginalert=new LoginAlert(this);
            loginalert.showLoginbox();


        } else {
            alert.showAlertbox("Kindly check your Internet Connection");
            alert.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
    }

    /**
     * Loads the descriptions on a background thread and reports "success", "nodata" or "error" to
     * onPostExecute. The String params are not read.
     */
    class whatsnew extends AsyncTask<String, Void, String> {
        private Connection connection;
        private Statement stmt;
        private ResultSet rset;
        /**
         * Created in onPreExecute and dismissed at the start of onPostExecute, whichever result
         * arrives.
         */
        private ProgressDialog progressbar;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbar = new ProgressDialog(Whatsnew_Activity.this);
            progressbar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressbar.setMessage("Loading....");
            // Not cancelable, so the user cannot dismiss the spinner and interact with the screen
            // while the query runs.
            progressbar.setCancelable(false);
            progressbar.show();
        }

        @Override
        protected String doInBackground(String... params) {
            ServerConnection sc = new ServerConnection();
            try {
                connection = sc.getConnection();
                stmt = connection.createStatement();


                // A fixed query with no user input. It keeps only rows marked active and not
                // deleted, and has no ORDER BY, so rows appear in whatever order the server
                // returns them.
                String query = "select description from whats_new where status = 'active' and deletestatus =  'notdelete'";
                Log.v("Query", query);
                rset = stmt.executeQuery(query);

                // Each row appends one description. For example, three matching rows give a
                // three-item list and lead to "success".
                while (rset.next()) {
                    Descriptionlist.add(rset.getString("description"));
                }

                // Zero rows closes the JDBC objects and reports "nodata", so onPostExecute shows
                // the no-products alert rather than an empty list.
                if (Descriptionlist.isEmpty()) {
                    connection.close();
                    stmt.close();
                    rset.close();
                    return "nodata";
                }
                connection.close();
                stmt.close();
                rset.close();
                return "success";
            } catch (Exception e) {
                Log.v("list", String.valueOf(e.getMessage()));
                try {
                    if (connection != null) connection.close();
                } catch (Exception ignored) {
                }
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String value) {
            super.onPostExecute(value);
            // Dismissed before branching, so the spinner never sits on top of the alerts below.
            progressbar.dismiss();

            if (value.equals("success")) {
                try {
                    if(Descriptionlist.isEmpty()!=true){

                        // The adapter receives the filled Descriptionlist that the background task
                        // built.
                        Whats_New_Adapter adapter = new Whats_New_Adapter(Whatsnew_Activity.this, Descriptionlist);
                        gridview.setAdapter(adapter);

                    }

                } catch (Exception e) {

                }
            }
            else if (value.equals("nodata")) {
                // Closing this alert finishes the activity, returning the user to the previous
                // screen.
                alert.showAlertbox("Sorry! No products available");
                alert.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });

            }
            else {
                // Every result other than "success" or "nodata" lands here, including "error" from
                // any exception.
                alert.showAlertbox("Please check your network connection and try again.");
                alert.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            }
        }
    }
}
