/*
 * Shows a search screen where the user picks a search type in a spinner, types text, and is sent
 * to SearchList_Activity with the extras "Searchtype" and "Searchcontent". During onCreate two
 * AsyncTasks read distinct product values from the local SQLite database and build the two
 * suggestion adapters. The spinner listener then attaches one of those adapters to the
 * auto-complete field, so suggestions exist only after the matching task has finished. A popup
 * menu, shaped by the "islogin" flag in shared preferences, routes to login, logout, offers and
 * other screens, and some of its items check connectivity first.
 */
package com.fenneren.ccpcatalog;

import Logout.logout;

import SharedPreference.Shared;

import adapter.AutoCompleteAdapter;
import adapter.AutoCompleteAdapterOthers;

import alertbox.Alertbox;
import alertbox.LoginAlert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import database.DBHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import network.NetworkConnection;

public class Search_Activity extends Activity{

    ImageView back,home,menu,Search_button;
    EditText search_text;
    /**
     * Hold the type and text of the latest search attempt; each button press, editor action or
     * spinner change overwrites them.
     */
    String usertype,searchtype,Searchstring;
    Spinner Searchspinner;
    /**
     * Entry 0, "Select type", is a placeholder that both search paths reject with a toast.
     */
    ArrayList<String> SearchtypeList;

    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;

    /**
     * Built during field initialization with the activity as its context, before onCreate runs.
     */
    NetworkConnection network=new NetworkConnection(this);
    Alertbox alert=new Alertbox(this);
    /**
     * Both adapter fields stay null until their loading task's onPostExecute assigns them on the
     * main thread.
     */
    AutoCompleteAdapter partnameadapter;
    AutoCompleteAdapterOthers autoCompleteAdapterOthers;

    private AutoCompleteTextView autoCompleteTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // The same preferences file supplies the "islogin" and "Usertype" keys that the popup menu
        // reads.
        myshare= getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);

        editor=myshare.edit();



        autoCompleteTextView = (AutoCompleteTextView) findViewById(R.id.autotextview);
        home=(ImageView)findViewById(R.id.home);
        back=(ImageView)findViewById(R.id.back);
        search_text=(EditText)findViewById(R.id.searchtext);
        Searchspinner=(Spinner)findViewById(R.id.searchspinner);

        SearchtypeList=new ArrayList<>();
        // These strings are compared literally in the search and spinner handlers, so renaming an
        // entry means changing those equals checks as well.
        SearchtypeList.add("Select type");
        SearchtypeList.add("Product Name");
        SearchtypeList.add("Others");

        ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.simple_spinner_item,SearchtypeList);

        adapter.setNotifyOnChange(true);
        Searchspinner.setAdapter(adapter);

        Search_button=(ImageView)findViewById(R.id.search_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        menu=(ImageView)findViewById(R.id.menubar);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new PopupMenu is built on every tap, so login visibility always reflects the
                // current "islogin" value.
                PopupMenu menu=new PopupMenu(Search_Activity.this,v);
                menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        menu.dismiss();
                    }
                });
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.loginmenu:
                                // "islogin" defaults to false when it is absent, so with no stored
                                // flag this item opens Login_Activity.
                                if (myshare.getBoolean("islogin",false)){
                                    Intent intent=new Intent(Search_Activity.this,Welcome_Activity.class);
                                    startActivity(intent);
                                    Log.v("is  Login ",Boolean.toString(myshare.getBoolean("islogin",false)));
                                }else {
                                    Log.v("is  Login ",Boolean.toString(myshare.getBoolean("islogin",false)));
                                    Intent intent=new Intent(Search_Activity.this,Login_Activity.class);
                                    // NO_HISTORY keeps the login screen off the back stack once
                                    // the user leaves it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(intent);
                                }
                                return true;
                            case R.id.aboutmenu:
                                Intent  intent=new Intent(Search_Activity.this,About_Activity.class);
                                startActivity(intent);
                                return true;
                            case R.id.productmenu:
                                Intent productintent=new Intent(Search_Activity.this,Product_Activity.class);
                                // CLEAR_TASK together with NEW_TASK replaces the whole task, so
                                // pressing back from Product_Activity does not return here.
                                productintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        |Intent.FLAG_ACTIVITY_NEW_TASK);
                                productintent.putExtra("a","");
                                startActivity(productintent);
                                return true;
                            case R.id.contactmenu:

                                Intent contactintent=new Intent(Search_Activity.this,Contact_Activity.class);
                                startActivity(contactintent);
                                return true;
                            case R.id.enquirymenu:

                                Intent enquiryintent=new Intent(Search_Activity.this,Enquiry_Activity.class);
                                startActivity(enquiryintent);
                                return true;
                            case R.id.offers:
                                // Defaults to an empty string, so a missing user type takes the
                                // else branch and opens offers with no login or connectivity
                                // check.
                                usertype=myshare.getString("Usertype", "");
                                // Only this one user type is gated. When it is not logged in,
                                // CheckInternet shows a login dialog if the device is online and
                                // an alert if it is not. When it is logged in, offers open only if
                                // a connection is available.
                                if(usertype.equals("Cera Employee")){
                                    if(!myshare.getBoolean("islogin",false)){
                                        CheckInternet();

                                        Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                        Log.v("is  Login ",Boolean.toString(myshare.getBoolean("alertlogin",false)));
                                    }else {
                                        if (network.CheckInternet()) {
                                            Intent offersintent = new Intent(Search_Activity.this, Offers_Activity.class);
                                            startActivity(offersintent);
                                        }else{
                                            alert.showAlertbox("Kindly check your Internet Connection");
                                        }
                                    }
                                }else {
                                    Intent offersintent=new Intent(Search_Activity.this,Offers_Activity.class);
                                    startActivity(offersintent);
                                }
                                return true;
                            case R.id.logoutmenu:

                                new logout(Search_Activity.this).log_out();

                                return true;

                            case R.id.watsnew:

                                if (network.CheckInternet()) {
                                    Intent whatsnewintent = new Intent(Search_Activity.this, Whatsnew_Activity.class);
                                    startActivity(whatsnewintent);
                                }else{
                                    new Alertbox(Search_Activity.this).showAlertbox("Kindly check your Internet Connection");
                                }

                                return true;
                        }

                        // Returning false for unmatched ids leaves them to default menu handling.
                        return false;
                    }
                });
                menu.inflate(R.menu.popupmenu_search);
                Menu menu1=menu.getMenu();
                // Exactly one of the logout and login items is made visible here, chosen by the
                // "islogin" flag.
                if(myshare.getBoolean("islogin",false)) {
                    menu1.findItem(R.id.logoutmenu).setVisible(true);

                }else {
                    menu1.findItem(R.id.loginmenu).setVisible(true);
                }
                menu.show();
            }
        });

        Search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Reads the auto-complete field. performSearch reads search_text instead; both
                // paths apply the same checks in the same order.
                Searchstring=autoCompleteTextView.getText().toString();
                searchtype=Searchspinner.getSelectedItem().toString();
                // The type check runs first, so with no type selected and empty text only the
                // toast appears. Example: type "Others" with text "tap" starts SearchList_Activity
                // with Searchtype="Others" and Searchcontent="tap".
                if(searchtype.equals("Select type")){
                    Toast.makeText(getApplicationContext(),"Select Search type",Toast.LENGTH_SHORT).show();
                }else if(Searchstring.equals("")){
                    // The error is shown on search_text whichever field supplied the empty string.
                    search_text.setError("Cannot be empty");
                }else {
                    Intent intent=new Intent(Search_Activity.this,SearchList_Activity.class);
                    intent.putExtra("Searchtype",searchtype);
                    intent.putExtra("Searchcontent",Searchstring);
                    startActivity(intent);

                }

            }
        });


        // Only the IME search action triggers a search; returning false for other actions lets the
        // default editor handling run.
        search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Search_Activity.this,Home_Activity.class);
                // Clearing the task makes Home_Activity the new root, so this screen is not
                // reachable with back.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        |Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        // A threshold of 1 makes suggestions appear after the first character. "Select type"
        // detaches any adapter, so no suggestions are offered.
        Searchspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                searchtype=parent.getItemAtPosition(position).toString();
                if(searchtype.equals("Product Name")){

                    autoCompleteTextView.setThreshold(1);
                    // If GetPartsForAutotext has not finished yet, this attaches null and there
                    // are no suggestions until the type is selected again.
                    autoCompleteTextView.setAdapter(partnameadapter);
                }else if(searchtype.equals("Others")){
                    autoCompleteTextView.setThreshold(1);
                    autoCompleteTextView.setAdapter(autoCompleteAdapterOthers);
                }else {
                    autoCompleteTextView.setAdapter(null);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Both tasks start only after every listener is registered; their adapters take effect
        // only on a spinner selection made after each onPostExecute.
        new GetPartsForAutotext().execute();
        new GetAllPartsForAutotext().execute();


    }


    /**
     * Reads distinct Prod_Name values on a background thread and builds the "Product Name"
     * adapter. onPostExecute builds it whatever the status string, so after a failure it holds an
     * empty or partial list.
     */
    public class GetPartsForAutotext extends AsyncTask<String, Void, String> {

        SQLiteDatabase db2;
        private ArrayList<String> partsNameList = new ArrayList<String>();

        @Override
        protected String doInBackground(String... params) {
            try {

                db2 = new DBHelper(Search_Activity.this).readDataBase();
                String sql1 = "select distinct Prod_Name from Product_details";
                Log.v("productname for autotex",sql1);
                Cursor cursor = db2.rawQuery(sql1, null);
                // moveToFirst returns false on an empty result, so the list stays empty and the
                // adapter has no entries.
                if (cursor.moveToFirst()) {
                    do {
                        partsNameList.add(cursor.getString(cursor
                                .getColumnIndex("Prod_Name")));


                    } while (cursor.moveToNext());
                }
                db2.close();
                cursor.close();

                Log.v("OFF Line", "SQLITE Table");
                return "received";
            } catch (Exception e) {
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", String.valueOf(e.getMessage()));
                // Only the database is closed on this path; the partly filled list still reaches
                // onPostExecute.
                if (db2 != null) db2.close();

                return "notsuccess";
            }
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
              // onPostExecute runs on the main thread, so this assignment is seen by the spinner
              // listener on its next selection.
              partnameadapter = new AutoCompleteAdapter(Search_Activity.this,
                    R.layout.simple_spinner_item2, android.R.id.text1, partsNameList);




        }



    }


    /**
     * Follows the same pattern as GetPartsForAutotext, but flattens both columns of every distinct
     * row into one list that backs the "Others" suggestions.
     */
    public class GetAllPartsForAutotext extends AsyncTask<String, Void, String> {

        SQLiteDatabase db2;
        private ArrayList<String> partsNameList2 = new ArrayList<String>();

        @Override
        protected String doInBackground(String... params) {
            try {

                db2 = new DBHelper(Search_Activity.this).readDataBase();
                // distinct applies to the pair, so one name can repeat. For example, rows (A, X)
                // and (B, X) add X twice, and onPostExecute removes the duplicate.
                String sql1 = "select distinct MProdsub_name, Mprod_name from Product_details";
                Log.v("productname for autotex",sql1);
                Cursor cursor = db2.rawQuery(sql1, null);
                if (cursor.moveToFirst()) {
                    do {
                        partsNameList2.add(cursor.getString(cursor
                                .getColumnIndex("MProdsub_name")));
                        partsNameList2.add(cursor.getString(cursor
                                .getColumnIndex("Mprod_name")));

                    } while (cursor.moveToNext());
                }
                db2.close();
                cursor.close();

                Log.v("OFF Line", "SQLITE Table");
                return "received";
            } catch (Exception e) {
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", String.valueOf(e.getMessage()));
                if (db2 != null) db2.close();

                return "notsuccess";
            }
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // drop duplicate names before building the adapter
            Set<String> set = new HashSet<String>();
            // HashSet keeps no order, so after this round trip the suggestion order is
            // unspecified; a column value that was NULL survives as a single null entry.
            set.addAll(partsNameList2);
            partsNameList2.clear();
            partsNameList2.addAll(set);
            autoCompleteAdapterOthers = new AutoCompleteAdapterOthers(Search_Activity.this,
                    R.layout.simple_spinner_item2, android.R.id.text1, partsNameList2);




        }



    }


    /**
     * Called only from the offers item, when the gated user type is not logged in. If online, it
     * opens the LoginAlert dialog; if offline, it shows the shared Alertbox message.
     */
    private void CheckInternet() {

        if (network.CheckInternet()){
            LoginAlert alert=new LoginAlert(this);
            alert.showLoginbox();
        }else {
            alert.showAlertbox("Kindly check your Internet Connection");
        }

    }



    /**
     * Invoked from the keyboard search action. It reads search_text rather than the auto-complete
     * field, then applies the same type and empty-text checks as the search button before starting
     * SearchList_Activity with the same extras.
     */
    void performSearch(){
        Searchstring=search_text.getText().toString();
        searchtype=Searchspinner.getSelectedItem().toString();
        if(searchtype.equals("Select type")){
            Toast.makeText(getApplicationContext(),"Select Search type",Toast.LENGTH_SHORT).show();
        }else if(Searchstring.equals("")){
            search_text.setError("Cannot be empty");
        }else {
            Intent intent=new Intent(Search_Activity.this,SearchList_Activity.class);
            intent.putExtra("Searchtype",searchtype);
            intent.putExtra("Searchcontent",Searchstring);
            startActivity(intent);


        }
    }
}
