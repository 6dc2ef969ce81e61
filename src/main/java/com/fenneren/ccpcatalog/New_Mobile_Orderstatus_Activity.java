/*
 * Shows a sales executive's mobile orders from a remote SQL table in a list, filtered by an
 * optional date range and an order status. The executive name comes from shared preferences. The
 * Search button reads the two date fields and the status spinner, then starts one of four
 * background tasks, chosen by whether dates were entered and whether the status is "All". Each
 * task empties seven parallel lists held by the activity, refills them row by row over JDBC
 * through ServerConnection, and then on the UI thread either hands them to a ViewMobileOrder
 * adapter or shows an alert. The two static picker fragments write the chosen dates straight into
 * the static date fields.
 */
package com.fenneren.ccpcatalog;

import adapter.ViewMobileOrder;

import alertbox.Alertbox;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import persistency.ServerConnection;

import SharedPreference.Shared;

/**
 * Extends FragmentActivity so that getSupportFragmentManager can show the support-library
 * DialogFragment date pickers.
 */
public class New_Mobile_Orderstatus_Activity extends FragmentActivity{

	private Spinner Dealerspinner,Statusspinner;
	private HorizontalScrollView Sales_horizontal;
	private ListView Sales_list;
	private SharedPreferences myshare;
	private SharedPreferences.Editor editor;
	/**
	 * SpinnerStatusList only feeds the status spinner. The other six lists, plus StatusList, hold
	 * one entry per result row at the same index, so index i across all seven is one order; every
	 * task clears and refills them together and passes them to the adapter in a fixed order.
	 */
	private ArrayList<String> CustomerNameList,Productnamelist,DateList,OrderIdlist,PackList,QtyList,SpinnerStatusList;
	private String CustomerName;
	private ArrayList<String> StatusList;
	Button Search;
	/**
	 * JDBC handles shared by all four tasks and overwritten by whichever task ran last; each task
	 * closes them before it returns its result.
	 */
	private ResultSet rset;
	private Statement stmt;
    private Connection connection;
	/**
	 * One dialog reused by every task: shown in onPreExecute and dismissed in onPostExecute, and
	 * not cancelable, so the screen stays blocked until the query ends.
	 */
	private ProgressDialog progressDialog;
	private Alertbox box=new Alertbox(this);
	 private SQLiteDatabase db,db2;
	/**
	 * Static so that the static nested picker fragments, which hold no reference to an activity
	 * instance, can write into them; they point at the views of the most recently created
	 * activity.
	 */
	static EditText FromDate;
	static EditText Todate;
	DateFormat parser = new SimpleDateFormat(
			"dd/MM/yyyy");
	java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat(
			"dd/MM/yyyy");
	/**
	 * fromstring, tostring and statusstring are set on the UI thread by the Search click before a
	 * task starts, then read by that task's worker thread; SalesName is the executive name used in
	 * every query.
	 */
	String fromstring,tostring,customerstring,statusstring,TableName,SalesName,Customername,stringdays,salesID,Fitertype,cuscode;
	Integer intdays;
	ImageView back,home;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_mobile_orderstatus);
		Dealerspinner=(Spinner)findViewById(R.id.customer_spinner);
		Statusspinner=(Spinner)findViewById(R.id.status_spinner);
		SpinnerStatusList=new ArrayList<String>();
		SpinnerStatusList.add("All");
		SpinnerStatusList.add("Order Pending");
		SpinnerStatusList.add("Invoice Generated");
		SpinnerStatusList.add("Dispatched");
		Sales_list=(ListView)findViewById(R.id.sales_list);
		StatusList=new ArrayList<String>();
		CustomerNameList=new ArrayList<String>();
		Productnamelist=new ArrayList<String>();
		DateList=new ArrayList<String>();
		OrderIdlist=new ArrayList<String>();
		PackList=new ArrayList<String>();
		QtyList=new ArrayList<String>();
		Sales_horizontal=(HorizontalScrollView)findViewById(R.id.sales_horizontal);
		myshare=getSharedPreferences(Shared.MyPREFERENCES, MODE_PRIVATE);
		editor=myshare.edit();
		// The "name" entry defaults to an empty string, in which case every query matches only
		// rows whose executivename is the empty string.
		SalesName=myshare.getString("name", "");
		progressDialog=new ProgressDialog(this);
		
		home=(ImageView)findViewById(R.id.home);
		back=(ImageView)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
			
		});
		
		
		home.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent hom=new Intent(New_Mobile_Orderstatus_Activity.this,Home_Activity.class);
				// NEW_TASK together with CLEAR_TASK finishes every activity in the current task,
				// so Home starts as the only screen and Back from it does not return here.
				hom.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(hom);
			}
			
		});
		
		FromDate=(EditText)findViewById(R.id.fromdate);
		Todate=(EditText)findViewById(R.id.todate);
		FromDate.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new FromDatePickerFragment();
				newFragment.show(getSupportFragmentManager(), "datePicker");
			}
			
		});
		Todate.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new ToDatePickerFragment();
				newFragment.show(getSupportFragmentManager(), "datePicker");
				Todate.clearFocus();
			}
			
		});
		
		Search=(Button)findViewById(R.id.search);
		Search.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				fromstring=FromDate.getText().toString();
				tostring=Todate.getText().toString();
				// getSelectedItem has a value here because GetSpinner fills the spinner in
				// onCreate, and a spinner selects its first item, "All", by default.
				statusstring=Statusspinner.getSelectedItem().toString();
				// Four outcomes: both dates empty runs an undated query; only From empty or only
				// To empty shows a toast and runs nothing; both set runs a dated query. In each
				// query branch "All" drops the status filter. For example, a From date with an
				// empty To date shows "Enter To date".
				if(FromDate.getText().toString().equals("")&&Todate.getText().toString().equals("")){
					if(statusstring.equals("All")){
						new GetTotalDetails().execute();
					}else{
						new GetStatusDetails().execute();
					}
					
				}
				else if(FromDate.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "Enter From date", Toast.LENGTH_SHORT).show();
				}
				else if(Todate.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "Enter To date", Toast.LENGTH_SHORT).show();
				}
				else{
					if(statusstring.equals("All")){
						new GetTotalStatusWithdate().execute();
					}else{
						new GetStatusWithdate().execute();
					}
				}
			}
			
		});
		// Must run after Statusspinner is looked up; until it runs the spinner has no items and
		// getSelectedItem would return null.
		GetSpinner();
		
	}
	
	  
	/**
	 * Binds SpinnerStatusList to the status spinner, using the same item layout for the closed
	 * spinner and for its dropdown rows.
	 */
	void GetSpinner(){
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,R.layout.simple_spinner_item,SpinnerStatusList); arrayAdapter.setNotifyOnChange(true);
		arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item);            
		Statusspinner.setAdapter(arrayAdapter);
		  
	 }
	// Drops the last 7 characters of the given text
	public String dropLastSevenChars(String str) {
        if (str != null && str.length() > 0) {
        str = str.substring(0, str.length() - 7);
        }
        return str;
        }
	/**
	 * Lowercases the whole text, then upper-cases the first letter after the start or after any
	 * whitespace, '.' or '&'. For example, "RED & blue.GREEN" becomes "Red & Blue.Green". A digit
	 * neither starts nor ends a word, so "2ND floor" becomes "2Nd Floor".
	 */
	public static String capitalizeString(String str) {
		try{
	        char[] chars = str.toLowerCase().toCharArray();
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
		}catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as a null input failing at toLowerCase, produces the literal
			// text "error", which is then stored in place of the name.
			return "error";
		}
	 }
	
	////////////////////////////////Date Picker//////////////////////////////////
	public static class ToDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				// Use the current date as the default date in the picker
				final Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);
				
				// Create a new instance of DatePickerDialog and return it
				return new DatePickerDialog(getActivity(), this, year, month, day);
			}
			
			public void onDateSet(DatePicker view, int year, int month,	int day) {
				
				// month + 1 converts DatePicker's zero-based month, so the third month is written
				// as 3. The dated queries send this text unchanged as a BETWEEN bound, so the
				// database compares it in exactly this form.
				Todate.setText(year+"-"+(month+1)+"-"+day);
				Todate.clearFocus();
			}
	}

	/**
	 * Same as ToDatePickerFragment, but fills FromDate.
	 */
	public static class FromDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
			
			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				// Use the current date as the default date in the picker
				final Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int day = c.get(Calendar.DAY_OF_MONTH);
				
				// Create a new instance of DatePickerDialog and return it
				return new DatePickerDialog(getActivity(), this, year, month, day);
			}
			
			public void onDateSet(DatePicker view, int year, int month,	int day) {
				
				FromDate.setText(year+"-"+(month+1)+"-"+day);
				FromDate.clearFocus();
			}
	}
	
	/**
	 * Loads the executive's orders, of any status, whose date lies between the two entered dates,
	 * oldest first; runs when both dates are set and the status is "All".
	 */
	private class GetTotalStatusWithdate extends AsyncTask<String, Void, String> {
	
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Loading...");
			progressDialog.show();
			// The list lets go of the shared lists before the worker thread empties and refills them.
			Sales_list.setAdapter(null);
			
		}

		@Override
		protected String doInBackground(String... arg0) {
			ServerConnection con=new ServerConnection();
			// Runs on the worker thread. Clearing here rather than in onPreExecute relies on the
			// list view no longer holding an adapter over these lists.
			CustomerNameList.clear();OrderIdlist.clear();Productnamelist.clear();StatusList.clear();PackList.clear();QtyList.clear();DateList.clear();DateList.clear();
			try{
				connection=con.getConnection();
        	    String Query="select * from mobile_orders_new  WHERE date BETWEEN ? AND ? AND executivename = ? order by date asc";
        			Log.v("Query", Query);
        	    PreparedStatement preparedStatement=connection.prepareStatement(Query);
        	    preparedStatement.setString(1, fromstring);
        	    preparedStatement.setString(2, tostring);
        	    preparedStatement.setString(3, SalesName);
                // Kept in the shared field so it is closed together with the connection and result
                // set below.
                stmt=preparedStatement;
        	 
       	     rset=preparedStatement.executeQuery();
       		// The first next() tells an empty result from a non-empty one; the do-while then reads
       		// the row it has already moved to, so no row is skipped.
       		if(rset.next()){
       			do{
       				// Only dealername and productname pass through capitalizeString, so a null in
       				// either becomes "error"; the other columns are stored as returned, null
       				// included.
       				CustomerNameList.add(capitalizeString(rset.getString("dealername")));
        			OrderIdlist.add(rset.getString("orderid"));
				Productnamelist.add(capitalizeString(rset.getString("productname")));
				StatusList.add(rset.getString("status"));
				PackList.add(rset.getString("package"));
				QtyList.add(rset.getString("quantity"));
        			DateList.add(rset.getString("date"));
       			}while(rset.next());
       			// Both return paths close the handles before reporting, so no connection stays
       			// open between searches.
       			connection.close();
        			stmt.close();
        			rset.close();
       			return "success";
       		}else{
       			connection.close();
        			stmt.close();
        			rset.close();
       			return "nodata";
       		}
			}
			catch(Exception e){
				   Log.v("list", String.valueOf(e.getMessage()));	 
				   // Closing the connection also closes its statement and result set.
				   try{ connection.close(); }catch(Exception ignored){}
				   return "error";
			}
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// These result strings must match the ones returned by doInBackground. Any other value
			// leaves the dialog dismissed and the list empty.
			if(result.equals("success")){
				// The activity's own list objects are passed in, so the next task's clear()
				// changes what this adapter sees; that is why every onPreExecute detaches it
				// first.
				ViewMobileOrder Mobileorder=new ViewMobileOrder(New_Mobile_Orderstatus_Activity.this, CustomerNameList, OrderIdlist, Productnamelist, StatusList, PackList, QtyList, DateList);
				
   					Sales_list.setAdapter(Mobileorder);
   					
   				} 
				
   				else if(result.equals("nodata")){
   					box.showAlertbox("No Data Found");
   					Sales_list.setAdapter(null);
   				
   				}
			
			else if(result.equals("error")){
				// "error" covers any exception, including SQL or column-name failures as well as
				// network problems, yet always shows this message.
				box.showAlertbox("Internet Connection is Slow");
				Sales_list.setAdapter(null);
			}
		}
	}
	
	/**
	 * Like GetTotalStatusWithdate, but also requires the status column to equal the spinner text,
	 * for example "Dispatched", so the spinner labels must match the stored status values exactly.
	 */
	private class GetStatusWithdate extends AsyncTask<String, Void, String> {
		
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Loading...");
			progressDialog.show();
			Sales_list.setAdapter(null);
			
		}

		@Override
		protected String doInBackground(String... arg0) {
			ServerConnection con=new ServerConnection();
			// Cleared before connecting, so if the connection fails the lists stay empty and
			// nothing stale is shown.
			CustomerNameList.clear();OrderIdlist.clear();Productnamelist.clear();StatusList.clear();PackList.clear();QtyList.clear();DateList.clear();
			try{
				connection=con.getConnection();
        	    String Query="select * from mobile_orders_new WHERE date BETWEEN ? AND ? AND status = ? AND executivename = ? order by date asc";
        			Log.v("Query GetAgingWithdate ", Query);
        	    PreparedStatement preparedStatement=connection.prepareStatement(Query);
        	    preparedStatement.setString(1, fromstring);
        	    preparedStatement.setString(2, tostring);
        	    preparedStatement.setString(3, statusstring);
        	    preparedStatement.setString(4, SalesName);
                stmt=preparedStatement;
        	 
       	     rset=preparedStatement.executeQuery();
       		// Same row loop as the other tasks; the column order added here must match the
       		// adapter's parameter order below.
       		if(rset.next()){
       			do{
       				CustomerNameList.add(capitalizeString(rset.getString("dealername")));
        			OrderIdlist.add(rset.getString("orderid"));
				Productnamelist.add(capitalizeString(rset.getString("productname")));
				StatusList.add(rset.getString("status"));
				PackList.add(rset.getString("package"));
				QtyList.add(rset.getString("quantity"));
        			DateList.add(rset.getString("date"));
       			}while(rset.next());
       			connection.close();
        			stmt.close();
        			rset.close();
       			return "success";
       		}else{
       			connection.close();
        			stmt.close();
        			rset.close();
       			return "nodata";
       		}
			}
			catch(Exception e){
				   Log.v("list", String.valueOf(e.getMessage()));	 
				   try{ connection.close(); }catch(Exception ignored){}
				   return "error";
			}
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// Handles the same three results, "success", "nodata" and "error", as the other tasks.
			if(result.equals("success")){
				ViewMobileOrder Mobileorder=new ViewMobileOrder(New_Mobile_Orderstatus_Activity.this, CustomerNameList, OrderIdlist, Productnamelist, StatusList, PackList, QtyList, DateList);
				
   					Sales_list.setAdapter(Mobileorder);
   					
   				} 
				
   				else if(result.equals("nodata")){
   					box.showAlertbox("No Data Found");
   					Sales_list.setAdapter(null);
   				
   				}
			
			else if(result.equals("error")){
				box.showAlertbox("Internet Connection is Slow");
				Sales_list.setAdapter(null);
			}
		}
	}
	
	/**
	 * Loads the executive's orders with the selected status across all dates, oldest first; runs
	 * when both date fields are empty and the status is not "All".
	 */
	private class GetStatusDetails extends AsyncTask<String, Void, String> {
		
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Loading...");
			progressDialog.show();
			Sales_list.setAdapter(null);
			
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Lists are emptied before the connection is made, so a failed query leaves the list
			// empty rather than showing the previous search.
			CustomerNameList.clear();OrderIdlist.clear();Productnamelist.clear();StatusList.clear();PackList.clear();QtyList.clear();DateList.clear();
			ServerConnection con=new ServerConnection();
			try{
					
				
       			connection=con.getConnection();
       	    String Query="select * from mobile_orders_new where status = ? AND executivename = ? order by date asc";
       			Log.v("Query", Query);
       	    PreparedStatement preparedStatement=connection.prepareStatement(Query);
       	    // statusstring holds the spinner text captured at the click, not a code, so the
       	    // comparison is on the literal label.
       	    preparedStatement.setString(1, statusstring);
       	    preparedStatement.setString(2, SalesName);
        			stmt=preparedStatement;
        	 
       		rset=preparedStatement.executeQuery();
       		if(rset.next()){
       			do{
       				CustomerNameList.add(capitalizeString(rset.getString("dealername")));
        			OrderIdlist.add(rset.getString("orderid"));
				Productnamelist.add(capitalizeString(rset.getString("productname")));
				StatusList.add(rset.getString("status"));
				PackList.add(rset.getString("package"));
				QtyList.add(rset.getString("quantity"));
        			DateList.add(rset.getString("date"));
       			}while(rset.next());
       			connection.close();
        			stmt.close();
        			rset.close();
       			return "success";
       		}else{
       			connection.close();
        			stmt.close();
        			rset.close();
       			return "nodata";
       		}
			}
			catch(Exception e){
				   // String.valueOf turns a null exception message into the text "null" for the
				   // log.
				   Log.v("list", String.valueOf(e.getMessage()));	 
				   try{ connection.close(); }catch(Exception ignored){}
				   return "error";
			}
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if(result.equals("success")){
				ViewMobileOrder Mobileorder=new ViewMobileOrder(New_Mobile_Orderstatus_Activity.this, CustomerNameList, OrderIdlist, Productnamelist, StatusList, PackList, QtyList, DateList);
				
   					Sales_list.setAdapter(Mobileorder);
   					
   				} 
				
   				else if(result.equals("nodata")){
   					box.showAlertbox("No Data Found");
   					Sales_list.setAdapter(null);
   				
   				}
			
			else if(result.equals("error")){
				box.showAlertbox("Internet Connection is Slow");
				Sales_list.setAdapter(null);
			}
		}
	}
	/**
	 * Loads every order of the executive, oldest first, with no date or status filter; runs when
	 * Search is pressed with both dates empty and "All" selected.
	 */
	private class GetTotalDetails extends AsyncTask<String, Void, String> {
		
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Loading...");
			progressDialog.show();
			Sales_list.setAdapter(null);
			
		}

		@Override
		protected String doInBackground(String... arg0) {
			ServerConnection con=new ServerConnection();

			CustomerNameList.clear();OrderIdlist.clear();Productnamelist.clear();StatusList.clear();PackList.clear();QtyList.clear();DateList.clear();
			try{
				
					
       			connection=con.getConnection();
       			// This is the only query with a single parameter, so only index 1 is bound below.
       			String Query="select * from mobile_orders_new where executivename = ? order by date asc";
       				Log.v("Query", Query);
       			PreparedStatement preparedStatement=connection.prepareStatement(Query);
       			preparedStatement.setString(1, SalesName);
        			stmt=preparedStatement;
        	 
       	     rset=preparedStatement.executeQuery();
       		// An executive with no orders reaches the else branch and gets the "No Data Found"
       		// alert.
       		if(rset.next()){
       			do{
       				CustomerNameList.add(capitalizeString(rset.getString("dealername")));
        			OrderIdlist.add(rset.getString("orderid"));
				Productnamelist.add(capitalizeString(rset.getString("productname")));
				StatusList.add(rset.getString("status"));
				PackList.add(rset.getString("package"));
				QtyList.add(rset.getString("quantity"));
        			DateList.add(rset.getString("date"));
       			}while(rset.next());
       			connection.close();
        			stmt.close();
        			rset.close();
       			return "success";
       		}else{
       			connection.close();
        			stmt.close();
        			rset.close();
       			return "nodata";
       		}
			}
			catch(Exception e){
				   Log.v("list", String.valueOf(e.getMessage()));	 
				   try{ connection.close(); }catch(Exception ignored){}
				   return "error";
			}
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// On success the adapter is built over the freshly filled lists; the other two results
			// detach any adapter so the list shows nothing.
			if(result.equals("success")){
				ViewMobileOrder Mobileorder=new ViewMobileOrder(New_Mobile_Orderstatus_Activity.this, CustomerNameList, OrderIdlist, Productnamelist, StatusList, PackList, QtyList, DateList);
				
   					Sales_list.setAdapter(Mobileorder);
   					
   				} 
				
   				else if(result.equals("nodata")){
   					box.showAlertbox("No Data Found");
   					Sales_list.setAdapter(null);
   				
   				}
			
			else if(result.equals("error")){
				box.showAlertbox("Internet Connection is Slow");
				Sales_list.setAdapter(null);
			}
		}
	}
}
