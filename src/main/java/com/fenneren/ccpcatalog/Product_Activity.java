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

import database.DBHelper;

import java.util.ArrayList;

/**
 * The main product categories as a grid; a tap opens the category's sub-categories. Callers may
 * pass an "a" extra, which this screen does not need.
 */
public class Product_Activity extends Activity
{
    GridView grid_view;
    ArrayList<String> catagoryList,imageList,IDList;
    ProgressDialog progressDialog;
    Alertbox alert = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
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

        Header.wire(this, R.menu.popupmenu_products);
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
}
