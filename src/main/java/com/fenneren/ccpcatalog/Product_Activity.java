package com.fenneren.ccpcatalog;

import Logout.logout;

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

import database.DBHelper;

import java.util.ArrayList;

import network.NetworkConnection;

/**
 * The main product categories as a grid; a tap opens the category's sub-categories. Callers may
 * pass an "a" extra, which this screen does not need.
 */
public class Product_Activity extends Activity
{
    GridView grid_view;
    ImageView back,home,menu;
    ArrayList<String> catagoryList,imageList,IDList;
    ProgressDialog progressDialog;
    NetworkConnection network=new NetworkConnection(this);
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    Alertbox alert = new Alertbox(this);
    String usertype;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // "Registration" stores the "islogin" flag and "Usertype" read by the popup menu.
        myshare = getSharedPreferences("Registration", Context.MODE_PRIVATE);
        editor = myshare.edit();
        catagoryList = new ArrayList<String>();
        imageList = new ArrayList<String>();
        IDList = new ArrayList<String>();

        grid_view = (GridView)findViewById(R.id.gridView);

        new GetCatagory().execute();

        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The lists are filled in the same cursor loop, so index i is the same category in
                // each of them.
                Intent intent=new Intent(Product_Activity.this,SubCategory_Activity.class);
                intent.putExtra("Category",catagoryList.get(i));
                intent.putExtra("ID",IDList.get(i));
                startActivity(intent);
            }
        });

        home=(ImageView)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(Product_Activity.this,Home_Activity.class);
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

                PopupMenu menu = new PopupMenu(Product_Activity.this, view);
                menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        menu.dismiss();
                    }
                });
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.aboutmenu:
                                startActivity(new Intent(Product_Activity.this, About_Activity.class));
                                return true;
                            case R.id.contactmenu:
                                startActivity(new Intent(Product_Activity.this, Contact_Activity.class));
                                return true;
                            case R.id.searchmenu:
                                startActivity(new Intent(Product_Activity.this, Search_Activity.class));
                                return true;
                            case R.id.enquirymenu:
                                startActivity(new Intent(Product_Activity.this, Enquiry_Activity.class));
                                return true;
                            case R.id.watsnew:
                                if(network.CheckInternet()) {
                                    startActivity(new Intent(Product_Activity.this, Whatsnew_Activity.class));
                                }
                                else
                                {
                                    new Alertbox(Product_Activity.this).showAlertbox("Kindly check your Internet Connection");
                                }
                                return true;
                            case R.id.offers:
                                // Only the employee user type must be logged in and online to open
                                // Offers; every other type opens it directly.
                                usertype=myshare.getString("Usertype","");
                                if(usertype.equals("Cera Employee"))
                                {
                                    if(!myshare.getBoolean("islogin",false))
                                    {
                                        CheckInternet();
                                        Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                    }
                                    else
                                    {
                                        if(network.CheckInternet()) {
                                            startActivity(new Intent(Product_Activity.this, Offers_Activity.class));
                                        }
                                        else {
                                            alert.showAlertbox("Kindly check your Internet Connection");
                                        }
                                    }
                                }
                                else
                                {
                                    startActivity(new Intent(Product_Activity.this, Offers_Activity.class));
                                }
                                return true;
                            case R.id.loginmenu:
                                if(myshare.getBoolean("islogin",false)) {
                                    startActivity(new Intent(Product_Activity.this,Welcome_Activity.class));
                                }
                                else {
                                    Intent intent = new Intent(Product_Activity.this, Login_Activity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(intent);
                                }
                                return true;
                            case R.id.logoutmenu:
                                new logout(Product_Activity.this).log_out();
                                return true;
                            default:
                                return false;
                        }
                    }
                });

                menu.inflate(R.menu.popupmenu_products);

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

    /**
     * Loads the main categories from the local database, in priority order, and fills the grid.
     */
    class GetCatagory extends AsyncTask<String, Void, String>
    {
        private SQLiteDatabase db;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Product_Activity.this);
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
                db=new DBHelper(Product_Activity.this).readDataBase();
                Cursor cursor=db.rawQuery("select MProd_ID,MProd_name,MProd_Img from Product_Category" +
                        " where deleteflag = ? order by MProd_priority asc", new String[]{"notdelete"});
                if(cursor.moveToFirst())
                {
                    do
                    {
                        catagoryList.add(cursor.getString(cursor.getColumnIndex("MProd_name")));
                        imageList.add(cursor.getString(cursor.getColumnIndex("MProd_Img")));
                        IDList.add(cursor.getString(cursor.getColumnIndex("MProd_ID")));
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
                return catagoryList.isEmpty() ? "empty" : "success";
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return "error";
            }
        }
        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if(result.equals("success"))
            {
                grid_view.setAdapter(new CategoryAdapter(Product_Activity.this, catagoryList, imageList));
            }
            else if(result.equals("empty"))
            {
                alert.showAlertbox("No Products Found");
            }
        }
    }

    /**
     * Shows the login box only when a connection is available, otherwise the standard connection
     * alert.
     */
    private void CheckInternet()
    {
        if(network.CheckInternet())
        {
            new LoginAlert(Product_Activity.this).showLoginbox();
        }
        else
        {
            alert.showAlertbox("Kindly check your Internet Connection");
        }
    }
}
