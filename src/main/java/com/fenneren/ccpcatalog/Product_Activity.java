/*
 * Loads the main product categories from the local catalog database on a background task and shows
 * them in a grid, where a tap opens the next screen for the tapped entry. One cursor pass fills
 * three parallel lists with id, label and image path. On success, onPostExecute hands the label
 * and image lists to a CategoryAdapter. Each variable step of the flow goes through a small
 * method, so the layout, the query, the label and the next screen are each set in one place:
 * layout() from onCreate, query() and name() from the task, and open() from the click listener.
 */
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
 * pass an "a" extra, which this screen does not need. ProductList_Activity shows products the same way.
 */
public class Product_Activity extends Activity
{
    GridView grid_view;
    /**
     * The background task appends to these lists off the main thread. The grid sees them only
     * after onPostExecute sets the adapter, and the click listener reads them by grid position.
     */
    ArrayList<String> catagoryList,imageList,IDList;
    ProgressDialog progressDialog;
    /**
     * Built in a field initialiser with the activity as its argument. It is used only to report an
     * empty result.
     */
    Alertbox alert = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        catagoryList = new ArrayList<String>();
        imageList = new ArrayList<String>();
        IDList = new ArrayList<String>();

        grid_view = (GridView)findViewById(R.id.gridView);

        // Starting the task before the click listener is attached is harmless, because the grid
        // has no items to tap until the adapter is set.
        new GetCatagory().execute();

        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The lists are filled in the same cursor loop, so index i is the same entry in
                // each of them.
                startActivity(open(i));
            }
        });

        Header.wire(this, R.menu.popupmenu_products);
    }

    int layout()
    {
        return R.layout.activity_product;
    }

    /**
     * The grid's entries: id, name and asset image path, in that column order.
     */
    Cursor query(SQLiteDatabase db)
    {
        // The delete flag is bound as a parameter rather than concatenated. Sorting by ascending
        // priority sets the grid order: with the shipped data, TILE ADHESIVES comes before
        // WATERPROOFING.
        return db.rawQuery("select MProd_ID,MProd_name,MProd_Img from Product_Category" +
                " where deleteflag = ? order by MProd_priority asc", new String[]{"notdelete"});
    }

    /**
     * Every label passes through here before it is stored. This screen returns it unchanged.
     */
    String name(String name)
    {
        return name;
    }

    Intent open(int i)
    {
        // For position 0 with the shipped data, the extras are Category "TILE ADHESIVES" and ID
        // "1".
        Intent intent=new Intent(this,SubCategory_Activity.class);
        intent.putExtra("Category",catagoryList.get(i));
        intent.putExtra("ID",IDList.get(i));
        return intent;
    }

    /**
     * Loads the grid's entries from the local database and fills the grid.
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
                // readDataBase serialises the first open, which may build the database from its
                // SQL asset.
                db=new DBHelper(Product_Activity.this).readDataBase();
                Cursor cursor=query(db);
                // moveToFirst returns false when there are no rows, so the lists stay empty and
                // the result becomes "empty".
                if(cursor.moveToFirst())
                {
                    do
                    {
                        IDList.add(cursor.getString(0));
                        catagoryList.add(name(cursor.getString(1)));
                        imageList.add(cursor.getString(2));
                    }
                    while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
                return catagoryList.isEmpty() ? "empty" : "success";
            }
            catch (Exception e)
            {
                // Any failure, including a missing table or a failed first build, yields "error".
                // onPostExecute then only dismisses the dialog and shows no alert.
                e.printStackTrace();
                return "error";
            }
        }
        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            // The dialog is dismissed for every result, so an error cannot leave the
            // non-cancelable spinner on screen.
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
