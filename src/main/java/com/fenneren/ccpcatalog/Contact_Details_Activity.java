/*
 * Shows contact addresses stored in the local SQLite table contact_table, filtered through three
 * cascading spinners for country, state and city. onCreate fills the country spinner from the
 * table. Picking a country then does one of two things: it resets the other two spinners to "All"
 * and loads every row, or it fills the state spinner, whose choice fills the city spinner. The
 * city choice finally runs the getaddress task with a query bound to the current selections.
 * getaddress reads rows off the UI thread into six parallel lists and hands them to an
 * Address_Adapter for the ListView. A popup menu opens other screens and reads the "islogin" and
 * "Usertype" shared preferences to decide login, logout and offers behaviour.
 */
package com.fenneren.ccpcatalog;

import Logout.logout;

import SharedPreference.Shared;

import alertbox.Alertbox;
import alertbox.LoginAlert;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import database.DBHelper;

import java.util.ArrayList;
import java.util.Arrays;

import network.NetworkConnection;

public class Contact_Details_Activity extends Activity {

    ImageView back,home;
    /**
     * Each spinner's first entry is always "All", added before the database values, so position 0
     * means "no filter" at every level.
     */
    Spinner state_spinner,city_spinner,country_spinner;
    /**
     * state, city and country back the three spinners; the other six are refilled by getaddress on
     * every query.
     */
    ArrayList<String> state,city,country,contact_type,branch_name,address,landline,mobno,email;

    SQLiteDatabase db;
    private Cursor c;
    /**
     * The last text picked in each spinner; the listeners and GetcityssNames compare these against
     * "All" to choose which WHERE clause to use.
     */
    String addresquery,country_country,state_state,city_city;
    ListView Addresslist;
    ImageView menu;
    String key,usertype ;
    /**
     * Created at field initialisation with the activity as context, so both helpers exist before
     * onCreate runs.
     */
    Alertbox alert = new Alertbox(this);
    NetworkConnection network = new NetworkConnection(this);
    ProgressDialog progressDialog;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private Address_Adapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_details);


        back=(ImageView)findViewById(R.id.back);

        state_spinner=(Spinner)findViewById(R.id.state_spinner);
        city_spinner=(Spinner)findViewById(R.id.city_spinner);
        country_spinner=(Spinner)findViewById(R.id.country_spinner);

        state= new ArrayList<>();
        city= new ArrayList<>();
        country= new ArrayList<>();

        contact_type=new ArrayList<>();
        branch_name=new ArrayList<>();
        address=new ArrayList<>();
        landline=new ArrayList<>();
        mobno=new ArrayList<>();
        email=new ArrayList<>();


        Addresslist=(ListView)findViewById(R.id.addresslist);

        // Runs before any listener is attached, so the country spinner already has its list when
        // the selection callbacks start.
        GetCountrysNames();
        key= getIntent().getStringExtra("KEY");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        home=(ImageView)findViewById(R.id.home);

        // The same preferences file is read later by the popup menu for "islogin" and "Usertype".
        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent home = new Intent(Contact_Details_Activity.this,Home_Activity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so
                // Home_Activity becomes the only screen and Back will not return here.
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Contact_Details_Activity.this.startActivity(home);
            }
        });
        menu= (ImageView)findViewById(R.id.menubar);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(Contact_Details_Activity.this,view);
                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu popupMenu) {
                        popupMenu.dismiss();
                    }
                });
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()){

                            case R.id.productmenu:
                                Intent producthome = new Intent(Contact_Details_Activity.this,Product_Activity.class);
                                producthome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                producthome.putExtra("a","");
                                startActivity(producthome);
                                return true;
                            case R.id.searchmenu:
                                Intent search = new Intent(Contact_Details_Activity.this,Search_Activity.class);
                                startActivity(search);

                                return true;
                            case R.id.aboutmenu:
                                Intent about = new Intent(Contact_Details_Activity.this,About_Activity.class);
                                startActivity(about);
                                return true;
                            case R.id.watsnew:
                                // The whats-new screen is only opened when a connection is
                                // reported; otherwise the user gets an alert and stays here.
                                if (network.CheckInternet()) {
                                    Intent whatsnew = new Intent(Contact_Details_Activity.this,Whatsnew_Activity.class);
                                    startActivity(whatsnew);
                                }else {
                                    Alertbox alert = new Alertbox(Contact_Details_Activity.this);
                                    alert.showAlertbox("Kindly check your Internet Connection");
                                }
                                return true;
                            case R.id.offers:
                                usertype = myshare.getString("Usertype", "");
                                // Only users whose stored "Usertype" equals this value must be
                                // logged in to see offers; every other user type goes straight to
                                // Offers_Activity.
                                if(usertype.equals("Cera Employee")) {

                                    boolean islogin = myshare.getBoolean("islogin", false);
                                    if(!islogin) {

                                        // A logged-out user of that type is shown the login box
                                        // when online, or the connection alert when offline,
                                        // instead of the offers screen.
                                        CheckInternet();
                                        Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                        Log.v("is  Login ", Boolean.toString(myshare.getBoolean("alertlogin", false)));


                                    }else {
                                        if (network.CheckInternet()) {
                                            Intent offer = new Intent(Contact_Details_Activity.this, Offers_Activity.class);
                                            startActivity(offer);
                                        }else {
                                            alert.showAlertbox("Kindly check your Internet Connection");
                                        }
                                    }
                                }else {
                                    Intent offer = new Intent(Contact_Details_Activity.this, Offers_Activity.class);
                                    startActivity(offer);
                                }

                                return true;
                            case R.id.enquirymenu:
                                Intent enquiry = new Intent(Contact_Details_Activity.this,Enquiry_Activity.class);
                                startActivity(enquiry);
                                return true;
                            case R.id.logoutmenu:
                                logout out = new logout(Contact_Details_Activity.this);
                                out.log_out();
                                return true;
                            case R.id.loginmenu:
                                if(myshare.getBoolean("islogin",false)){
                                    Intent home = new Intent(Contact_Details_Activity.this,Welcome_Activity.class);

                                    startActivity(home);
                                    Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                }else {
                                    Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                    Intent home= new Intent(Contact_Details_Activity.this,Login_Activity.class);
                                    // NO_HISTORY keeps the login screen off the back stack once
                                    // the user leaves it.
                                    home.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(home);
                                }
                                return true;
                        }
                        return false;
                    }
                });
                popupMenu.inflate(R.menu.popupmenu_contact);
                Menu menu = popupMenu.getMenu();

                // Only one of the two items is made visible here, the one that matches the current
                // "islogin" flag: logout when logged in, login otherwise.
                if(myshare.getBoolean("islogin",false)){
                    menu.findItem(R.id.logoutmenu).setVisible(true);
                }else {
                    menu.findItem(R.id.loginmenu).setVisible(true);

                }
                popupMenu.show();
            }
        });
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                country_country=adapterView.getItemAtPosition(pos).toString();
                // For "All", the state and city spinners are reduced to a single "All" entry, and
                // every row is loaded ordered by id, so no filtering query is built.
                if(country_country.equals("All")){

                    state.clear();
                    city.clear();
                    state.add("All");
                    city.add("All");

                    ArrayAdapter adapter1 = new ArrayAdapter (Contact_Details_Activity.this,android.R.layout.simple_list_item_1,state);
                    state_spinner.setAdapter(adapter1);
                    ArrayAdapter adapter2= new ArrayAdapter(Contact_Details_Activity.this,android.R.layout.simple_list_item_1,city);
                    city_spinner.setAdapter(adapter2);

                    Log.v("ctry_country_all","Select * From contact_table ");
                    new getaddress().execute("Select * From contact_table order by id asc");
                }else {

                    // A specific country instead repopulates the state spinner; the address list
                    // is refreshed later, once the city listener fires.
                    GetStatesNames();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        state_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                state_state=parent.getItemAtPosition(position).toString();
                // When the country is "All", state choices are ignored, because the country branch
                // has already loaded every row.
                if (!country_country.equals("All")){
                    if (state_state.equals("All")){
                        // Choosing "All" for the state shrinks the city list to just "All".
                        // Setting the new adapter gives the spinner a fresh position-0 selection,
                        // which reaches the city listener and triggers a country-only query.
                        city.clear();
                        city.add("All");
                        ArrayAdapter adapter2 = new ArrayAdapter(Contact_Details_Activity.this,android.R.layout.simple_list_item_1,city);
                        city_spinner.setAdapter(adapter2);

                    }else if (!state_state.equals("All")){
                        // A specific state fills the city spinner with the distinct cities of that
                        // country and state.
                        GetcityssNames();
                    }else {

                        Log.v("state_not_all_all","Select * From contact_table ");
                        new getaddress().execute("Select * From contact_table order by id asc");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        city_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                city_city=adapterView.getItemAtPosition(pos).toString();
                if (!country_country.equals("All")){


                    // The query is chosen from the state and city pair. Both "All" filters by
                    // country only; a named state with city "All" filters by country and state; a
                    // named city filters by all three. For example, country A, state B and city
                    // "All" binds ["A", "B"] to the two placeholders.
                    if (state_state.equals("All") && city_city.equals("All")){
                        Log.v("cctry_not_all state_all","Select * From contact_table where country='"+country_country+"' ");
                        // The selections are passed as bound arguments after the query text, not
                        // spliced into the SQL. The Log lines above only show the equivalent text.
                        new getaddress().execute("Select * From contact_table where country=?", country_country);
                    }else if (!state_state.equals("All") && city_city.equals("All")){
                        Log.v("cctry,ste_not_all","Select * From contact_table where country='"+country_country+"' and state='"+state_state+"'");
                        new getaddress().execute("Select * From contact_table where country=? and state=?  order by id asc", country_country, state_state);
                    }else {
                        Log.v("cnot_all_all","Select * From contact_table where country='"+country_country+"' and state='"+state_state+"' and city='"+city_city+"'");
                        new getaddress().execute("Select * From contact_table where country=? and state=? and city=? order by id asc", country_country, state_state, city_city);
                    }

                }else {
                    // With country "All" there is no city filter to apply, so the spinner is held
                    // on its single "All" entry.
                    city_spinner.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Rebuilds the city spinner from the distinct cities matching the current country and state,
     * always with "All" first. It opens and closes its own database handle on the UI thread.
     */
    private void GetcityssNames() {

        city.clear();
        city.add("All");
        DBHelper database = new DBHelper(Contact_Details_Activity.this);
        db = database.readDataBase();
        // Stays null for the unfiltered query; rawQuery then binds nothing.
        String[] args = null;
        if (!country_country.equals("All") && !state_state.equals("All")){

            addresquery = "select distinct city from contact_table where country=? and state=? order by city asc";
            args = new String[]{country_country, state_state};
        }else if (!country_country.equals("All") && state_state.equals("All")){
            addresquery = "select distinct city from contact_table where country=? order by city asc";
            args = new String[]{country_country};

        }else if (country_country.equals("All") && state_state.equals("All")){
            addresquery = "select distinct city from contact_table order by city asc";

        }

        c = db.rawQuery(addresquery,args);
        // moveToFirst returns false on an empty result, so the list keeps only "All" and the
        // spinner still has one entry.
        if (c.moveToFirst()){
            do {
                String citys = c.getString(c.getColumnIndex("city"));
                city.add(citys);
            }while(c.moveToNext());
        }c.close();
        db.close();

        ArrayAdapter adapter2 = new ArrayAdapter (this,android.R.layout.simple_list_item_1,city);
        city_spinner.setAdapter(adapter2);

    }

    /**
     * Rebuilds the state spinner from the distinct states of the selected country, with "All"
     * always first. The onItemSelected handler only calls it when the country is not "All", so the
     * country-filtered branch is the one used.
     */
    private void GetStatesNames() {


        state.clear();
        state.add("All");
        DBHelper database = new DBHelper(Contact_Details_Activity.this);
        db = database.readDataBase();
        String[] args = null;
        if (!country_country.equals("All")){
             addresquery = "select distinct state from contact_table where " +
                    " country=? order by state asc";
             args = new String[]{country_country};
        }else {
            addresquery = "select distinct state from contact_table where " +
                    " order by state asc ";
        }

        c = db.rawQuery(addresquery,args);
        if (c.moveToFirst()){
            do {
                String states = c.getString(c.getColumnIndex("state"));
                state.add(states);

            }while(c.moveToNext());
        }c.close();
        db.close();

        ArrayAdapter adapter1 = new ArrayAdapter (this,android.R.layout.simple_list_item_1,state);
        state_spinner.setAdapter(adapter1);
    }

    /**
     * Fills the country spinner once, with "All" followed by every distinct country in
     * alphabetical order.
     */
    private void GetCountrysNames() {


        country.clear();
        country.add("All");

        DBHelper database = new DBHelper(Contact_Details_Activity.this);
        db = database.readDataBase();
        addresquery = "select distinct country from contact_table order by country asc ";

        c = db.rawQuery(addresquery,null);
        if (c.moveToFirst()){
            do {
                String countrys = c.getString(c.getColumnIndex("country"));
                country.add(countrys);

            }while(c.moveToNext());
        }c.close();
        db.close();

        ArrayAdapter adapter1 = new ArrayAdapter (this,android.R.layout.simple_list_item_1,country);
        country_spinner.setAdapter(adapter1);
    }



    /**
     * Shows the login dialog only when a connection is available; offline users get the connection
     * alert instead.
     */
    private void CheckInternet() {

        if (network.CheckInternet()){

            LoginAlert loginalert= new LoginAlert(Contact_Details_Activity.this);
            loginalert.showLoginbox();
        }else {
            alert.showAlertbox("Kindly check your Internet Connection");

        }
    }

    // First parameter is the query, the rest are its selection arguments
    class getaddress extends AsyncTask<String,Void,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Contact_Details_Activity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user cannot touch the spinners until onPostExecute dismisses
            // the dialog.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // These six lists are parallel: index i in each one belongs to the same contact_table
            // row. Fresh lists are made here on the UI thread for doInBackground to append to, so
            // the adapter still on screen keeps its own lists until onPostExecute replaces it.
            branch_name = new ArrayList<>();
            address = new ArrayList<>();
            landline = new ArrayList<>();
            mobno = new ArrayList<>();
            email = new ArrayList<>();
            contact_type = new ArrayList<>();
            // Null before the first successful load, because the adapter is only created in
            // onPostExecute.
            if(adapter != null) {
                adapter.clear();
            }

        }

        @Override
        protected String doInBackground(String... strings) {
            DBHelper database=new DBHelper(Contact_Details_Activity.this);
            db = database.readDataBase();
            // strings[0] is the SQL and everything after it is the bound arguments. For
            // execute(sql, "A", "B"), copyOfRange gives ["A", "B"]; for execute(sql) alone it
            // gives an empty array.
            c = db.rawQuery(strings[0],Arrays.copyOfRange(strings, 1, strings.length));
            if (c.moveToFirst()){
                do {
                    // All six lists gain one entry per row in the same pass, which keeps them
                    // index-aligned for the adapter. The company name is read from the column
                    // "compny_name".
                    contact_type.add(c.getString(c.getColumnIndex("contact_type")));
                    branch_name.add(c.getString(c.getColumnIndex("compny_name")));
                    address.add(c.getString(c.getColumnIndex("address")));
                    landline.add(c.getString(c.getColumnIndex("tel")));
                    mobno.add(c.getString(c.getColumnIndex("mob")));
                    email.add(c.getString(c.getColumnIndex("email")));

                }while(c.moveToNext());
                c.close();
                db.close();
                // The returned word is the only signal to onPostExecute: "success" means at least
                // one row was read, "empty" means the cursor had none.
                return "success";
            }else {
                c.close();
                db.close();
                return "empty";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed before the result is checked, so the dialog closes whether rows were found
            // or not.
            progressDialog.dismiss();
            if(s.equals("success")) {

                // The adapter gets the lists filled by this run. With "empty", no new adapter is
                // set and only the alert is shown.
                adapter = new Address_Adapter(Contact_Details_Activity.this, branch_name, contact_type, address, mobno, email, landline);
                Addresslist.setAdapter(adapter);
            }else if(s.equals("empty")){
                alert.showAlertbox("No data Found");
            }
        }
    }
}
