/*
 * Browses industry segments in two levels on one ListView. GetCategory queries the local industry
 * table on a worker thread. Only when rows come back does it replace CategoryList, the adapter,
 * the title and mainCategory together on the UI thread. The click handler and onBackPressed read
 * mainCategory to decide whether a tap drills down or opens products, and whether Back goes up a
 * level or leaves.
 */
package com.fenneren.ccpcatalog;

import adapter.IndustryAdapter;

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
import android.widget.ListView;
import android.widget.TextView;

import database.DBHelper;

import java.util.ArrayList;

/**
 * Industry segments: lists the main categories of the industry table; a tap lists that
 * category's sub-categories in the same list, and a tap there opens Industry_product_Activity.
 * Back from the sub-category level returns to the main categories.
 */
public class Industry_Activity extends Activity {
    ListView CatListview;
    TextView title;
    /**
     * Always the list that the adapter currently shows, so a click position indexes the item that
     * was tapped.
     */
    ArrayList<String> CategoryList;
    // null while the main categories are shown, else the main category whose sub-categories are.
    String mainCategory;
    Alertbox alert = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry);

        title = (TextView) findViewById(R.id.industry_title);
        CatListview = (ListView) findViewById(R.id.list);
        CategoryList = new ArrayList<>();

        CatListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the list bound to the adapter, which onPostExecute replaces together with
                // mainCategory.
                String selected = CategoryList.get(position);
                if (mainCategory == null) {
                    // For example, tapping "Tiles" at the top level runs the task with "Tiles",
                    // and mainCategory becomes "Tiles" only after its sub-categories have loaded.
                    new GetCategory().execute(selected);
                } else {
                    Intent intent = new Intent(Industry_Activity.this, Industry_product_Activity.class);
                    intent.putExtra("maincategory", mainCategory);
                    intent.putExtra("subcategory", selected);
                    startActivity(intent);
                }
            }
        });

        Header.wire(this, R.menu.popupmenu_others);

        // The first load has no argument, so the main categories are shown.
        new GetCategory().execute();
    }

    @Override
    public void onBackPressed() {
        // From the sub-categories, Back returns to the main categories.
        if (mainCategory != null) {
            // A successful reload of the top level resets mainCategory to null; if it returns
            // nothing, the sub-categories stay on screen.
            new GetCategory().execute();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * With no argument, loads the distinct main categories; with a main category, loads its
     * distinct sub-categories. The list shows the result.
     */
    private class GetCategory extends AsyncTask<String, Void, String> {
        private ProgressDialog progressDialog;
        /**
         * Set in doInBackground and applied in onPostExecute, so the level shown and mainCategory
         * always match the query that produced the rows.
         */
        private String main;
        private ArrayList<String> values = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Industry_Activity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            // A call with no arguments means the top level; a first argument, when present, is the
            // main category.
            main = param.length > 0 ? param[0] : null;
            try {
                SQLiteDatabase db = new DBHelper(Industry_Activity.this).readDataBase();
                Cursor cursor;
                if (main == null) {
                    cursor = db.rawQuery("select distinct maincategory from industry order by maincategory asc", null);
                } else {
                    // The main category is bound as a parameter, not joined into the SQL text.
                    cursor = db.rawQuery("select distinct subcategory from industry where maincategory = ? order by subcategory asc",
                            new String[]{main});
                }
                if (cursor.moveToFirst()) {
                    do {
                        values.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
                cursor.close();
                db.close();
                // An "empty" or "error" result leaves the current list, title and level as they
                // were.
                return values.isEmpty() ? "empty" : "success";
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equals("success")) {
                mainCategory = main;
                CategoryList = values;
                title.setText(main == null ? "Industry segments" : SubCategory_Activity.capitalizeString(main));
                CatListview.setAdapter(new IndustryAdapter(Industry_Activity.this, CategoryList));
            } else if (result.equals("empty")) {
                // An error shows no message; only an empty result is reported to the user.
                alert.showAlertbox("No data Found");
            }
        }
    }
}
