/*
 * Shows the distinct products for the main category and subcategory passed in the launching
 * Intent. onCreate binds the views, reads both extras and wires the back and home buttons, and
 * only then starts GatCategory. GatCategory shows a blocking spinner, queries the local SQLite
 * database off the UI thread and fills CategoryList. It returns a status string, and onPostExecute
 * attaches an IndustryProductAdapter only when that string is "success". capitalizeString is a
 * standalone static helper that nothing in this file calls.
 */
package com.fenneren.ccpcatalog;

import adapter.IndustryProductAdapter;

import alertbox.Alertbox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import database.DBHelper;

import java.util.ArrayList;

public class Industry_product_Activity extends Activity {

    private Alertbox alert = new Alertbox(this);
    ImageView back,home;
    ListView CatListview;
    ArrayList<String> CategoryList;
    String mainCategory,Subcategory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry_product);

        home =(ImageView)findViewById(R.id.home);
        back = (ImageView)findViewById(R.id.back);
        CatListview=(ListView)findViewById(R.id.list);
        CategoryList=new ArrayList<>();
        // Either extra may be null; String.valueOf in the query then turns it into the text
        // "null", which becomes the literal value matched.
        mainCategory=getIntent().getStringExtra("maincategory");
        Subcategory=getIntent().getStringExtra("subcategory");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Industry_product_Activity.this, Home_Activity.class);
                // Clearing the task makes Home_Activity the only activity left, so back from Home
                // does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
     // Started last so that the list view, CategoryList and both category fields are already set
     // when the task reads them.
     new GatCategory().execute();
    }



    /**
     * Lowercases the whole string, then uppercases the first letter after the start or after any
     * whitespace, '.' or '&'. For example, "HELLO world&co" becomes "Hello World&Co", and "3rd"
     * becomes "3Rd" because the digit neither resets nor consumes the flag. A null argument throws
     * inside the try and yields "error".
     */
    public static String capitalizeString(String string) {
        try {
            char[] chars = string.toLowerCase().toCharArray();
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i]=='&') { // You can add other chars here

                    found = false;
                }
            }
            return String.valueOf(chars);
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        }
    }



    /**
     * The three-state result ("success", "empty", "error") is the only channel from the background
     * step back to the UI step.
     */
    private class GatCategory extends AsyncTask<String, Void, String>
    {
        private ProgressDialog progressDialog;
        private SQLiteDatabase db;
        private String query;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Industry_product_Activity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... param)
        {
            String value = "";
            try {
                DBHelper helper = new DBHelper(Industry_product_Activity.this);
                // If readDataBase throws, db stays null, which is why the catch block checks it
                // before closing.
                db = helper.readDataBase();
                // DISTINCT removes repeated product names across rows, and the ? placeholders are
                // bound in order to mainCategory and then Subcategory.
                query = "select distinct product from industry where maincategory = ? and subcategory = ? order by product asc";
                Log.v("OEM Segment Query",query);
                Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(mainCategory), String.valueOf(Subcategory)});
                // moveToFirst is false when no row matched, which sends the task down the "empty"
                // path with CategoryList left unchanged.
                if (cursor.moveToFirst()) {
                    do {
                        CategoryList.add(cursor.getString(cursor.getColumnIndex("product")));

                    } while (cursor.moveToNext());
                    value = "success";
                } else {
                    value = "empty";
                }
                cursor.close();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
                Log.v("Error in main",String.valueOf(e.getMessage()));
                if (db != null) db.close();
                value="error";

            }

            return value;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // "empty" and "error" both fall through without setting an adapter, so the list simply
            // stays blank.
            switch (result) {
                case "success":
                    CatListview.setAdapter(new IndustryProductAdapter(Industry_product_Activity.this,CategoryList));
                    break;

                case "empty":
                    break;

                default:
                    break;

            }

        }
    }
}
