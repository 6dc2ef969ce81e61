package com.fenneren.ccpcatalog;

import alertbox.Alertbox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import database.DBHelper;

import java.util.ArrayList;

/**
 * The products of one sub-category as a grid, or, when the "ID" extra is "", the products of the
 * category "MainID" (a category without sub-categories). A tap opens the product's details.
 */
public class ProductList_Activity extends Activity
{
    GridView grid_view;
    ArrayList<String> productList,imageList,IDList;
    TextView title;
    String id,mainid,subcategory;
    ProgressDialog progressDialog;
    Alertbox alert = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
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

        Header.wire(this, R.menu.popupmenu_products);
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
}
