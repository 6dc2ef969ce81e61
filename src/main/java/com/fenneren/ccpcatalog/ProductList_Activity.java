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
import android.widget.TextView;

import database.DBHelper;

import java.util.ArrayList;

import network.NetworkConnection;

/**
 * The products of one sub-category as a grid, or, when the "ID" extra is "", the products of the
 * category "MainID" (a category without sub-categories). A tap opens the product's details.
 */
public class ProductList_Activity extends Activity
{
    GridView grid_view;
    ImageView back,home,menu;
    ArrayList<String> productList,imageList,IDList;
    TextView title;
    String id,mainid,subcategory;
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
        setContentView(R.layout.activity_product_list);
        // "Registration" stores the "islogin" flag and "Usertype" read by the popup menu.
        myshare = getSharedPreferences("Registration", Context.MODE_PRIVATE);
        editor = myshare.edit();
        productList = new ArrayList<String>();
        imageList = new ArrayList<String>();
        IDList = new ArrayList<String>();

        // SubCategory_Activity sends either a sub-category ("ID", "SubCategories") or, for a
        // category without sub-categories, "ID" = "" with the category name in "SubCategories1".
        id = getIntent().getStringExtra("ID");
        mainid = getIntent().getStringExtra("MainID");
        subcategory = getIntent().getStringExtra("SubCategories");
        if (subcategory == null || subcategory.equals("")) {
            subcategory = getIntent().getStringExtra("SubCategories1");
        }
        title = (TextView)findViewById(R.id.product_list_title);
        title.setText(SubCategory_Activity.capitalizeString(subcategory));

        grid_view = (GridView)findViewById(R.id.gridView);

        new GetProducts().execute();

        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The lists are filled in the same cursor loop, so index i is the same product in
                // each of them.
                Intent intent=new Intent(ProductList_Activity.this,ProductDetails_Activity.class);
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
                Intent intent=new Intent(ProductList_Activity.this,Home_Activity.class);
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

                PopupMenu menu = new PopupMenu(ProductList_Activity.this, view);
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
                                startActivity(new Intent(ProductList_Activity.this, About_Activity.class));
                                return true;
                            case R.id.contactmenu:
                                startActivity(new Intent(ProductList_Activity.this, Contact_Activity.class));
                                return true;
                            case R.id.searchmenu:
                                startActivity(new Intent(ProductList_Activity.this, Search_Activity.class));
                                return true;
                            case R.id.enquirymenu:
                                startActivity(new Intent(ProductList_Activity.this, Enquiry_Activity.class));
                                return true;
                            case R.id.watsnew:
                                if(network.CheckInternet()) {
                                    startActivity(new Intent(ProductList_Activity.this, Whatsnew_Activity.class));
                                }
                                else
                                {
                                    new Alertbox(ProductList_Activity.this).showAlertbox("Kindly check your Internet Connection");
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
                                            startActivity(new Intent(ProductList_Activity.this, Offers_Activity.class));
                                        }
                                        else {
                                            alert.showAlertbox("Kindly check your Internet Connection");
                                        }
                                    }
                                }
                                else
                                {
                                    startActivity(new Intent(ProductList_Activity.this, Offers_Activity.class));
                                }
                                return true;
                            case R.id.loginmenu:
                                if(myshare.getBoolean("islogin",false)) {
                                    startActivity(new Intent(ProductList_Activity.this,Welcome_Activity.class));
                                }
                                else {
                                    Intent intent = new Intent(ProductList_Activity.this, Login_Activity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(intent);
                                }
                                return true;
                            case R.id.logoutmenu:
                                new logout(ProductList_Activity.this).log_out();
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
     * Loads the products from the local database and fills the grid.
     */
    class GetProducts extends AsyncTask<String, Void, String>
    {
        private SQLiteDatabase db;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ProductList_Activity.this);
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
                db=new DBHelper(ProductList_Activity.this).readDataBase();
                Cursor cursor;
                if(id == null || id.equals(""))
                {
                    cursor=db.rawQuery("select distinct Prod_ID,Prod_Name,Prodexc_img from Product_details" +
                            " where MProd_ID=? order by Prod_ID asc", new String[]{String.valueOf(mainid)});
                }
                else
                {
                    cursor=db.rawQuery("select distinct Prod_ID,Prod_Name,Prodexc_img from Product_details" +
                            " where MProdsub_ID=? order by Prod_ID asc", new String[]{id});
                }
                if(cursor.moveToFirst())
                {
                    do
                    {
                        productList.add(SubCategory_Activity.capitalizeString(cursor.getString(cursor.getColumnIndex("Prod_Name"))));
                        imageList.add(cursor.getString(cursor.getColumnIndex("Prodexc_img")));
                        IDList.add(cursor.getString(cursor.getColumnIndex("Prod_ID")));
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
                return productList.isEmpty() ? "empty" : "success";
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
                grid_view.setAdapter(new CategoryAdapter(ProductList_Activity.this, productList, imageList));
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
            new LoginAlert(ProductList_Activity.this).showLoginbox();
        }
        else
        {
            alert.showAlertbox("Kindly check your Internet Connection");
        }
    }
}
