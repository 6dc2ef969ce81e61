/*
 * Shows the products that match a search passed in through the Searchcontent and Searchtype
 * extras. onCreate wires the header icons and popup menu, reads the extras, and starts
 * GetCatagory. GetCatagory queries the local product table off the UI thread and fills three
 * parallel lists of names, image values and ids. On success the grid adapter receives the names
 * and images. A grid tap uses the same position to pick the product id for
 * ProductDetails_Activity.
 */
package com.fenneren.ccpcatalog;

import SharedPreference.Shared;

import alertbox.Alertbox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;

import database.DBHelper;

import java.util.ArrayList;

public class SearchList_Activity extends Activity {
	ImageView back,menu,home;
	private SharedPreferences myshare;
	private SharedPreferences.Editor editor;
	ProgressDialog progressDialog;
	GridView grid_view;
	/**
	 * productList, imageList and IDList grow together, one entry per result row, so a grid
	 * position indexes all three alike.
	 */
	private ArrayList<String> productList;
    private ArrayList<String> imageList ;
     private ArrayList<String> IDList;
	 private ListView listview;
	String search,searchtype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_list);
		myshare=getSharedPreferences(Shared.MyPREFERENCES, MODE_PRIVATE);
		editor=myshare.edit();
		imageList=new ArrayList<String>();
		IDList=new ArrayList<String>();
		productList = new ArrayList<String>();
		grid_view = (GridView)findViewById(R.id.gridView);
		back=(ImageView)findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
                onBackPressed();
			}
		});
		home=(ImageView)findViewById(R.id.home);
		home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent in = new Intent(SearchList_Activity.this, Home_Activity.class);
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(in);

			}
		});
		//create dynamic menu
		menu=(ImageView)findViewById(R.id.menubar);
		menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				PopupMenu popup = new PopupMenu(SearchList_Activity.this, view);
				popup.setOnDismissListener( new PopupMenu.OnDismissListener() {
					@Override
					public void onDismiss(PopupMenu menu) {
						menu.dismiss();
					}
				});

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

					public boolean onMenuItemClick(MenuItem item) {
						switch (item.getItemId()) {
							case R.id.loginmenu: {

								// When the stored islogin flag is true, this opens the welcome
								// screen. Otherwise it opens login with NO_HISTORY, so that screen
								// is not kept on the back stack once the user leaves it.
								if (myshare.getBoolean("islogin", false) == true) {
									Intent i = new Intent(SearchList_Activity.this, Welcome_Activity.class);
									startActivity(i);
									Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
								} else {
									Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
									Intent i = new Intent(SearchList_Activity.this, Login_Activity.class);
									i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
									startActivity(i);
								}
								return true;
							}

							case R.id.aboutmenu:
							{
								Intent i = new Intent(SearchList_Activity.this, About_Activity.class);
								startActivity(i);
								return true;
							}
							case R.id.searchmenu:{
								Intent i = new Intent(SearchList_Activity.this, Search_Activity.class);

								startActivity(i);
								return true;}
							case R.id.contactmenu:
							{
								Intent i = new Intent(SearchList_Activity.this, Contact_Activity.class);
								startActivity(i);
								return true;
							}
							case R.id.enquirymenu:
							{
								Intent i = new Intent(SearchList_Activity.this, Enquiry_Activity.class);
								startActivity(i);
								return true;
							}
							case R.id.productmenu: {
								Intent i = new Intent(SearchList_Activity.this, Product_Activity.class);
								i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								i.putExtra("a","");
								startActivity(i);
								return true;
							}

							default:
								return false;
						}

					}
				});

				MenuInflater inflater = popup.getMenuInflater();

				inflater.inflate(R.menu.popupmenu_others, popup.getMenu());

				popup.show();
			}
		});
		search=getIntent().getStringExtra("Searchcontent");
		searchtype=getIntent().getStringExtra("Searchtype");
		
		grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {


				Intent i = new Intent(SearchList_Activity.this, ProductDetails_Activity.class);

				// The position matches an IDList entry because the adapter was built from
				// productList, which has the same order and length.
				i.putExtra("ID",IDList.get(position));
				startActivity(i);

			}
		});
		// Runs once per onCreate. The lists are never cleared, so each activity instance holds a
		// single result set.
		new SearchList_Activity.GetCatagory().execute();
	}


	/**
	 * onPreExecute shows a spinner that cannot be cancelled. doInBackground returns success, empty
	 * or error. onPostExecute closes the spinner and acts on that string.
	 */
	class GetCatagory extends AsyncTask<String, Void, String> {
		private SQLiteDatabase db;
		private  String productquery;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(SearchList_Activity.this);
			progressDialog.setMessage("Loading...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		@Override
		protected String doInBackground(String... arg0) {
		try{
			db=new DBHelper(SearchList_Activity.this).readDataBase();
			// The term is wrapped in % wildcards for a substring LIKE match and bound through ?
			// placeholders, so quotes in it do not change the SQL. A null search becomes %null% by
			// string concatenation.
			String pattern = "%"+search+"%";
			String[] args;
			// Searchtype Others matches the same pattern against five text columns; any other
			// value matches names only. A missing Searchtype throws here and ends as error.
			if(searchtype.equals("Others")){
				productquery="SELECT  distinct Prod_Name,Prodexc_img,Prod_ID " +
						"FROM Product_details WHERE Prod_Name LIKE ? OR Prodlong_desc LIKE ? " +
						"OR Highlights LIKE ? OR MProdsub_name LIKE ? OR Mprod_name LIKE ?";
				args = new String[]{pattern, pattern, pattern, pattern, pattern};
			}else{
				productquery="SELECT  distinct Prod_Name,Prodexc_img,Prod_ID FROM Product_details WHERE Prod_Name LIKE ?";
				args = new String[]{pattern};
			}
			Log.v("search", productquery);

			Cursor c = db.rawQuery(productquery, args);

			// moveToFirst returns false when there are zero rows, and that case is reported as
			// empty.
			if (c.moveToFirst()) {
				do {

					productList.add(capitalizeString(c.getString(c.getColumnIndex("Prod_Name"))));
					imageList.add(c.getString(c.getColumnIndex("Prodexc_img")));
					IDList.add(c.getString(c.getColumnIndex("Prod_ID")));
				} while (c.moveToNext());
				db.close();
				c.close();
				return "success";
			}else{
				c.close();
				db.close();
				return "empty";
			}


		}catch (Exception e) {
			e.printStackTrace();
			if (db != null) db.close();
			return "error";
		}
		}


		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// An error result matches neither branch: the spinner closes, and no grid or message
			// appears.
			if(result.equals("success")){
				grid_view.setAdapter(new CategoryAdapter(SearchList_Activity.this , productList, imageList));
			}else if(result.equals("empty")){
				new Alertbox(SearchList_Activity.this).showAlertbox("No Products Found");
			}

		}
	}

	/**
	 * Lowercases the text, then uppercases the first letter of each run that follows whitespace, a
	 * period or an ampersand. For example, ACME pipe.fit&co becomes Acme Pipe.Fit&Co. A leading
	 * digit does not use up the capital, so 2inch becomes 2Inch. A null input throws inside the
	 * try and returns the text error.
	 */
	public static String capitalizeString(String string) {
		char[] chars;
		try {
			chars = string.toLowerCase().toCharArray();

			boolean found = false;
			for (int i = 0; i < chars.length; i++) {
				if (!found && Character.isLetter(chars[i])) {
					chars[i] = Character.toUpperCase(chars[i]);
					found = true;
				} else if (Character.isWhitespace(chars[i]) || chars[i]=='.' || chars[i]=='&') { // You can add other chars here
					found = false;
				}
			}
			return String.valueOf(chars);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "error";
	}

}
