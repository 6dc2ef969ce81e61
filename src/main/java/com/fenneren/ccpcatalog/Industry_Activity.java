package com.fenneren.ccpcatalog;

import Logout.logout;

import adapter.IndustryAdapter;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import database.DBHelper;

import java.util.ArrayList;

import network.NetworkConnection;

/**
 * Industry segments: lists the main categories of the industry table; a tap lists that
 * category's sub-categories in the same list, and a tap there opens Industry_product_Activity.
 * Back from the sub-category level returns to the main categories.
 */
public class Industry_Activity extends Activity {
    ImageView back, home, menu;
    ListView CatListview;
    TextView title;
    ArrayList<String> CategoryList;
    // null while the main categories are shown, else the main category whose sub-categories are.
    String mainCategory;
    NetworkConnection network = new NetworkConnection(this);
    Alertbox alert = new Alertbox(this);
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    String usertype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industry);
        myshare = getSharedPreferences("Registration", Context.MODE_PRIVATE);
        editor = myshare.edit();

        home = (ImageView) findViewById(R.id.home);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.industry_title);
        CatListview = (ListView) findViewById(R.id.list);
        CategoryList = new ArrayList<>();

        CatListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selected = CategoryList.get(position);
                if (mainCategory == null) {
                    new GetCategory().execute(selected);
                } else {
                    Intent intent = new Intent(Industry_Activity.this, Industry_product_Activity.class);
                    intent.putExtra("maincategory", mainCategory);
                    intent.putExtra("subcategory", selected);
                    startActivity(intent);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Industry_Activity.this, Home_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        menu = (ImageView) findViewById(R.id.menubar);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu menu = new PopupMenu(Industry_Activity.this, v);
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
                                startActivity(new Intent(Industry_Activity.this, About_Activity.class));
                                return true;
                            case R.id.contactmenu:
                                startActivity(new Intent(Industry_Activity.this, Contact_Activity.class));
                                return true;
                            case R.id.productmenu:
                                Intent productmenu = new Intent(Industry_Activity.this, Product_Activity.class);
                                productmenu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                productmenu.putExtra("a", "");
                                startActivity(productmenu);
                                return true;
                            case R.id.searchmenu:
                                startActivity(new Intent(Industry_Activity.this, Search_Activity.class));
                                return true;
                            case R.id.enquirymenu:
                                startActivity(new Intent(Industry_Activity.this, Enquiry_Activity.class));
                                return true;
                            case R.id.watsnew:
                                if (network.CheckInternet()) {
                                    startActivity(new Intent(Industry_Activity.this, Whatsnew_Activity.class));
                                } else
                                    new Alertbox(Industry_Activity.this).showAlertbox("Kindly check your Internet Connection");
                                return true;
                            case R.id.offers:
                                // Only the "Cera Employee" user type must be logged in and online
                                // to reach Offers; any other value opens Offers directly.
                                usertype = myshare.getString("Usertype", "");
                                if (usertype.equals("Cera Employee")) {
                                    if (!myshare.getBoolean("islogin", false)) {
                                        CheckInternet();
                                        Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                    } else {
                                        if (network.CheckInternet()) {
                                            startActivity(new Intent(Industry_Activity.this, Offers_Activity.class));
                                        } else
                                            alert.showAlertbox("Kindly check your Internet Connection");
                                    }
                                } else {
                                    startActivity(new Intent(Industry_Activity.this, Offers_Activity.class));
                                }
                                return true;
                            case R.id.loginmenu:
                                if (myshare.getBoolean("islogin", false)) {
                                    startActivity(new Intent(Industry_Activity.this, Welcome_Activity.class));
                                } else {
                                    Intent login = new Intent(Industry_Activity.this, Login_Activity.class);
                                    login.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(login);
                                }
                                return true;
                            case R.id.logoutmenu:
                                new logout(Industry_Activity.this).log_out();
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                menu.inflate(R.menu.popupmenu_others);
                Menu menu1 = menu.getMenu();
                if (myshare.getBoolean("islogin", false)) {
                    menu1.findItem(R.id.logoutmenu).setVisible(true);
                } else {
                    menu1.findItem(R.id.loginmenu).setVisible(true);
                }
                menu.show();
            }
        });

        new GetCategory().execute();
    }

    @Override
    public void onBackPressed() {
        // From the sub-categories, Back returns to the main categories.
        if (mainCategory != null) {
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
            main = param.length > 0 ? param[0] : null;
            try {
                SQLiteDatabase db = new DBHelper(Industry_Activity.this).readDataBase();
                Cursor cursor;
                if (main == null) {
                    cursor = db.rawQuery("select distinct maincategory from industry order by maincategory asc", null);
                } else {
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
                alert.showAlertbox("No data Found");
            }
        }
    }

    /**
     * Used for an employee who is not logged in: shows the login dialog when online, otherwise the
     * connection alert.
     */
    private void CheckInternet() {
        if (network.CheckInternet()) {
            new LoginAlert(Industry_Activity.this).showLoginbox();
        } else {
            alert.showAlertbox("Kindly check your Internet Connection");
        }
    }
}
