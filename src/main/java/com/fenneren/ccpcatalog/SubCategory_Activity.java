/*
 * Shows the sub categories of one main category in a grid. The GetCatagory background task reads
 * them from the local SQLite database using the "ID" intent extra, and the "Category" extra
 * becomes the capitalized title. When loading ends, the grid is filled; if the only row is the
 * placeholder row, the product list opens straight away instead. Tapping a cell opens the product
 * list for that sub category, using the same position in the three parallel lists the task filled.
 * The header buttons go home, go back, or open a popup menu whose entries depend on the stored
 * login flag and user type.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import database.DBHelper;

import java.util.ArrayList;

import network.NetworkConnection;

/**
 * Display select sub category.
 */
public class SubCategory_Activity extends Activity
{
    GridView grid_view;
    ImageView back,home,menu;
    /**
     * GetCatagory fills these in row order together with IDList, so index i in all three lists
     * describes the same sub category; the adapter receives only the names and images.
     */
    ArrayList<String> catagoryList,imageList;
    private ArrayList<String> IDList;
    TextView title;
    String category,id;
    String sub;
    ProgressDialog progressDialog;
    /**
     * Answers CheckInternet() for the menu actions that need a connection.
     */
    NetworkConnection network=new NetworkConnection(this);
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    Alertbox alert = new Alertbox(this);
    /**
     * Read from preferences only when the offers entry is chosen, so it holds a value only after
     * that.
     */
    String usertype;

    private String URLPATH="http://cms.example/Partsupload/";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();
        catagoryList = new ArrayList<String>();
        imageList = new ArrayList<String>();
        IDList=new ArrayList<String>();

        title = (TextView)findViewById(R.id.sub_title);

        // Shown as the title after capitalizeString, so "BATH FITTINGS" displays as "Bath
        // Fittings"; onBackPressed also tests it for an empty value.
        category = getIntent().getStringExtra("Category");

        // Holds the same "Category" extra as category and is forwarded when the category has no sub
        // categories.
        sub = getIntent().getStringExtra("Category");

        title.setText(capitalizeString(category));

        // Parent category id, bound into the sub category query and forwarded as MainID.
        id=getIntent().getStringExtra("ID");

        grid_view = (GridView)findViewById(R.id.gridView);

       // The lists stay empty and the grid has no adapter until this task finishes on the UI
       // thread, so no cell can be tapped before then.
       new GetCatagory().execute();


        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l)
            {
                Intent intent=new Intent(SubCategory_Activity.this,ProductList_Activity.class);
                // Position i indexes the lists directly because the adapter was built from
                // catagoryList in the same order.
                intent.putExtra("ID",IDList.get(i));
                intent.putExtra("SubCategories",catagoryList.get(i));
                intent.putExtra("MainID",id);
                startActivity(intent);
            }
        });


        home=(ImageView)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(SubCategory_Activity.this,Home_Activity.class);
                // Clearing the task makes Home the only activity on it, so back from Home does not
                // return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
                startActivity(intent);
            }
        });

        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        menu = (ImageView)findViewById(R.id.menubar);
        menu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                android.widget.PopupMenu menu = new android.widget.PopupMenu(SubCategory_Activity.this, view);
                menu.setOnDismissListener(new android.widget.PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(android.widget.PopupMenu menu) {
                        menu.dismiss();
                    }
                });
                menu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.watsnew:

                                if(network.CheckInternet()) {
                                    Intent intent = new Intent(SubCategory_Activity.this, Whatsnew_Activity.class);
                                    startActivity(intent);
                                }
                                else
                                {
                                    new Alertbox(SubCategory_Activity.this).showAlertbox("Kindly check your Internet Connection");
                                }
                                return true;
                            case R.id.loginmenu:
                                if(myshare.getBoolean("islogin",false)) {
                                    Intent intent = new Intent(SubCategory_Activity.this,Welcome_Activity.class);
                                    startActivity(intent);
                                    Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                }
                                else {
                                    Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                    Intent intent = new Intent(SubCategory_Activity.this, Login_Activity.class);
                                    // NO_HISTORY keeps the login screen off the back stack once
                                    // the user leaves it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(intent);
                                }
                                return true;


                            case R.id.searchmenu:
                                Intent intent1=new Intent(SubCategory_Activity.this,Search_Activity.class);
                                startActivity(intent1);
                                return true;

                            case R.id.aboutmenu:
                                Intent intent2=new Intent(SubCategory_Activity.this,About_Activity.class);
                                startActivity(intent2);
                                return true;

                            case R.id.logoutmenu:
                                new logout(SubCategory_Activity.this).log_out();
                                return true;

                            case R.id.offers:

                                // The empty default means a user with no stored type takes the
                                // else branch below and opens offers without any check.
                                usertype=myshare.getString("Usertype","");

                                // Only this user type must be logged in. Without login, it shows
                                // the login box or a connection alert. With login, it still needs
                                // a connection. Every other type opens offers directly, even
                                // offline.
                                if(usertype.equals("Cera Employee"))
                                {
                                    if(!myshare.getBoolean("islogin",false))
                                    {
                                        CheckInternet();
                                        Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                        Log.v("is  Login ", Boolean.toString(myshare.getBoolean("alertlogin", false)));
                                    }
                                    else
                                    {
                                        if(network.CheckInternet()) {
                                            Intent intent = new Intent(SubCategory_Activity.this, Offers_Activity.class);
                                            startActivity(intent);
                                        }
                                        else {
                                            alert.showAlertbox("Kindly check your Internet Connection");
                                        }
                                    }
                                }
                                else
                                {
                                    Intent intent = new Intent(SubCategory_Activity.this, Offers_Activity.class);
                                    startActivity(intent);
                                }
                                return true;

                            case R.id.contactmenu:
                                Intent intent4=new Intent(SubCategory_Activity.this,Contact_Activity.class);
                                startActivity(intent4);
                                return true;

                            case R.id.enquirymenu:
                                Intent intent5=new Intent(SubCategory_Activity.this,Enquiry_Activity.class);
                                startActivity(intent5);
                                return true;
                            default:
                                return false;
                        }
                    }
                });

                // Inflated after the listeners are attached; then the saved islogin flag decides
                // which item is made visible: logout when logged in, login otherwise.
                menu.inflate(R.menu.popupmenu_others);

                Menu menu1 = menu.getMenu();
                if(myshare.getBoolean("islogin", false))
                {
                    menu1.findItem(R.id.logoutmenu).setVisible(true);
                }
                else
                {
                    menu1.findItem(R.id.loginmenu).setVisible(true);
                }
                menu.show();
            }
        });
    }


    @Override
    public void onBackPressed()
    {
            // An empty Category extra starts the product screen instead of the normal back action;
            // this activity is not finished here.
            if(category.equals(""))
            {
                Intent back = new Intent(this, Product_Activity.class);
                startActivity(back);
            }
        else
            {
                super.onBackPressed();
            }
    }

    /**
     * Loads the sub category rows off the UI thread and reports "success", "empty" or "error" to
     * onPostExecute, which decides between filling the grid and jumping to the product list.
     */
    class GetCatagory extends AsyncTask<String, Void, String>
    {
        private SQLiteDatabase db;

        private String productquery;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Non-cancelable spinner that blocks the screen until onPostExecute dismisses it,
            // whatever the result.
            progressDialog = new ProgressDialog(SubCategory_Activity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        @Override
        protected String doInBackground(String... strings)
        {
            try
            {
                db=new DBHelper(SubCategory_Activity.this).readDataBase();

                // Returns distinct rows for the parent id, skips rows not flagged 'notdelete', and
                // puts the lowest priority value first; the id is bound as a parameter instead of
                // being joined into the SQL.
                productquery="select distinct MProdsub_name,MProdsub_Img,MProdsub_ID from Product_Sub_Category where " +
                        "MProd_ID=? and deleteflag = 'notdelete'" +
                        " order by MProdsub_priority asc";

                Cursor cursor=db.rawQuery(productquery,new String[]{id});

                // moveToFirst returns false when there are no rows, leaving all three lists empty.
                if(cursor.moveToFirst())
                {
                    do
                    {
                        catagoryList.add(cursor.getString(cursor.getColumnIndex("MProdsub_name")));
                        imageList.add(cursor.getString(cursor.getColumnIndex("MProdsub_Img")));
                        IDList.add(cursor.getString(cursor.getColumnIndex("MProdsub_ID")));
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
                // With no rows, get(0) throws IndexOutOfBoundsException, which the catch below
                // turns into "error".
                Log.v("sub category",catagoryList.get(0));
                Log.v("sub category codition",Boolean.toString(catagoryList.get(0).equals("No sub category")));
                // Only the first row is compared with the placeholder name, so a category whose
                // first row is that placeholder counts as having no sub categories.
                if(catagoryList.get(0).equals("No sub category"))
                {
                    return "empty";
                }
                else
                {
                    return "success";
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // db is still null if readDataBase itself threw, hence the check before closing.
                if (db != null) db.close();
                return "error";
            }
        }
        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // For "error" nothing happens beyond the dismissal above, so the grid stays without an
            // adapter.
            if(result.equals("success"))
            {
                grid_view.setAdapter(new CategoryAdapter(SubCategory_Activity.this, catagoryList,imageList));
            }
            else if(result.equals("empty"))
            {
                // Skips the grid. The product list gets blank ID and SubCategories, the category
                // name as SubCategories1, and the parent id as MainID. This activity is not
                // finished, so it stays on the back stack.
                Intent intent=new Intent(SubCategory_Activity.this,ProductList_Activity.class);
                intent.putExtra("ID","");
                intent.putExtra("SubCategories","");
                intent.putExtra("SubCategories1",sub);
                intent.putExtra("MainID",id);
                startActivity(intent);
            }
        }
    }

    /**
     * Lowercases the text, then uppercases the first letter of each word; a word restarts at the
     * start, after whitespace, '.' or '&'. For example, "W.C. UNIT" becomes "W.C. Unit", and "2IN1
     * TAPS" becomes "2In1 Taps" because digits neither start nor end a word. A null input throws
     * inside the try and yields "error".
     */
    public static String capitalizeString(String string)
    {
        try
        {
            char[] chars = string.toLowerCase().toCharArray();
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i]) || chars[i]=='.' || chars[i] == '&') { // You can add other chars here
                    found = false;
                }
            }
            return String.valueOf(chars);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "error";
    }

    /**
     * Used by the offers entry when login is required: with a connection it shows the login box,
     * otherwise the same connection alert used by the other menu entries.
     */
    private void CheckInternet()
    {
        if(network.CheckInternet())
        {
            LoginAlert loginAlert=new LoginAlert(SubCategory_Activity.this);
            loginAlert.showLoginbox();
        }
        else
        {
            alert.showAlertbox("Kindly check your Internet Connection");
        }
    }

}
