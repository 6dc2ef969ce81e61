/*
 * Builds a sales order one line at a time. Customers of the signed-in sales name fill a spinner
 * from the sales database, and product names fill an autocomplete from the parts database; picking
 * a product loads its packages. The Add button validates the form, looks up the customer's mobile,
 * email and branch, and inserts the line into the Orderpreview cart table, while the Order button
 * opens Preview_Activity once that table exists. Other tasks insert an order into a remote
 * mobile_orders table, save to a local PartsOrder table when offline, and send SMS and email
 * notices after a server insert. All these AsyncTasks share state through the activity's fields,
 * so each task reads whatever the listeners or earlier tasks last stored there.
 */
package com.fenneren.ccpcatalog;

import adapter.AutoCompleteAdapter;

import alertbox.Alertbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import database.DBHelper;
import database.DBHelperSales;
import database.DBHelpersync;

import email.Mail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import network.NetworkConnection;

import persistency.ServerConnection;

import SharedPreference.Shared;

/**
 * After an order is saved locally or its notices are sent, the activity starts a fresh copy of
 * itself and finishes. That restart is what resets the form, the loaded lists and formattedDate.
 */
public class Sales_Order_Activity extends Activity {

/**
 * Used by CheckNetworkforsave to choose between the server insert and the local-save prompt.
 */
NetworkConnection network=new NetworkConnection(this);
private	Alertbox box= new Alertbox(this);
public ProgressDialog progressDialog;
protected String unitprice;
private ArrayList<String> orderTypeList;
private ArrayList<String> dealerNameList;
/**
 * Holds customer codes in the same order as the names returned by the query. dealerNameList later
 * gains a prompt at index 0 and this list does not, so spinner position p maps to code p-1.
 */
public ArrayList<String> dealerCodeList;
public ArrayList<Integer> dealerID;
private ArrayList<String> partsNameList;
private ArrayList<String> partsNumberList;
public ArrayList<String> PackageList;
/**
 * Written by the spinner listeners and the Add handler on the UI thread, then read by the
 * background tasks when they run.
 */
private String CustomerName, PartNO, Customercode,ProductName, formattedDate,Package;
protected String OrderType,PartName,unit,salesID,discount, Remarks;

private EditText Quantityedittext,Discountedittext,Remark;
private Spinner dealerSpinner,ordertypeSpinner,Partnumberspinner,Packagespinner;
private AutoCompleteTextView Partnameedittext;
private Button Order,Additems,Previewbutton;

/**
 * Opened here from DBHelpersync in onCreate, then replaced by the sales database in
 * GetDealerNamesForSpinner.onPreExecute, which uses it and closes it.
 */
private SQLiteDatabase db;
/**
 * Parts database handle shared by every parts lookup task; each task reopens it through
 * DBHelper.readDataBase before querying.
 */
private SQLiteDatabase db2;

ResultSet resultSet;
Statement statement;
protected String amount;
/**
 * Set by SaveBackground to the server connection and closed there after the insert.
 */
public Connection connection;
public Statement stmt;
/**
 * SalesEmial and SalesPass are the sender account that sendemail passes to Mail. The other values
 * come from shared preferences in onCreate.
 */
protected String SalesPaymentemail,SalesPaymentmobile,SalesName,SalesPass,SalesEmial,SalesBranch,SalesOrdermobile;
protected String total;
protected String SalesOrdermail,SalesEmailSign;
private int S_id;
private SharedPreferences.Editor editor;
private SharedPreferences myshare;
private boolean checkNetwork;
ImageView home,back;
private String is_online;
public List<String> msgmobileno;
public List<String> msgemail;
public ResultSet reset;
protected String dcode;
public String cmpnymsg;
/**
 * Read by SaveBackground, savetolocal and the sendemail messages. Additems declares its own field
 * of the same name, so it does not touch this one.
 */
public String orderNumber;
public String ProductNo;
private String partsRateList;
public String orderNo;
/**
 * Recipient addresses joined with commas by sendemail before splitting them into the To list.
 */
public String emailad = "";
private String username;
private String BranchCode;
private String string_mail;
private String MobileNO;
public ArrayList<String> msgName;
/**
 * Both the cart table and PartsOrder store the customer mobile under the column name MobileNO.
 */
public static final String COLUMN_AddMobileNO = "MobileNO";
public static final String COLUMN_cutomermobile = "MobileNO";
NetworkConnection checking=new NetworkConnection(this);
/**
 * Cart table filled by Additems and probed by isTableExists. The COLUMN_Add* names below are its
 * columns.
 */
private static final String TABLE_Additems = "Orderpreview";
public static final String COLUMN_AddOrderType = "OrderType";
public static final String COLUMN_Addproductname = "ProductName";
public static final String COLUMN_Addpackage = "Package";
public static final String COLUMN_Addquantity = "quantity";
public static final String COLUMN_Adddiscount = "discount";
private static final String COLUMN_AddBranchCode = "BranchCode";
private static final String COLUMN_AddRemarks = "Remarks";
public static final String COLUMN_Addexecutive = "SalesName";
public static final String COLUMN_Addcustomername = "CustomerName";
public static final String COLUMN_Addcustomercode = "Customercode";
public static final String COLUMN_Addcurrentdate = "formattedDate";
public static final String COLUMN_Addstring_mail = "string_mail";


/**
 * Table for orders saved offline by savetolocal. Several of its column names match cart columns,
 * for example SalesName and ProductName.
 */
public static final String TABLE_PartsOrder = "PartsOrder";
public static final String COLUMN_orderID = "orderNo";
public static final String COLUMN_productname = "ProductName";
public static final String COLUMN_package = "Package";
public static final String COLUMN_partno = "PartNO";
public static final String COLUMN_unitprice= "unit";
public static final String COLUMN_quantity = "quantity";
public static final String COLUMN_discount = "discount";
public static final String COLUMN_customername = "CustomerName";
public static final String COLUMN_amount = "amount";
public static final String COLUMN_executive = "SalesName";
public static final String COLUMN_customeremail = "string_mail";
public static final String COLUMN_OrderType = "OrderType";
public static final String COLUMN_currentdate = "formattedDate";



private static final int PERMISSION_REQUEST = 100;
private String Segment;

protected String quantity;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_order);
		// Session values stored under these keys elsewhere. A missing key yields an empty string,
		// so the later concatenations and splits never see null from here.
		myshare=getSharedPreferences(Shared.MyPREFERENCES,
		Context.MODE_PRIVATE);
		editor=myshare.edit();
		salesID=myshare.getString("salesID","");
		SalesName=myshare.getString("name", "");
		SalesEmailSign=myshare.getString("signature", "");
		SalesBranch=myshare.getString("salesbranch", "");
		SalesOrdermail=myshare.getString("salesemail", "");
		SalesOrdermobile=myshare.getString("salessms", "");
		// Mail account used as both the login and the From address of the order notice.
		SalesEmial="orderapp@mail.example";
		SalesPass="YOUR_MAIL_PASSWORD";	
		home = (ImageView) findViewById(R.id.home);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent inent = new Intent(Sales_Order_Activity.this,Home_Activity.class);
				// NEW_TASK with CLEAR_TASK empties the back stack, so Home becomes the only screen
				// and Back will not return here.
				inent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(inent);		
			}
		});
		

		dealerSpinner=(Spinner)findViewById(R.id.dealerspinner);
		ordertypeSpinner=(Spinner)findViewById(R.id.ordertypespinner);
		Packagespinner=(Spinner)findViewById(R.id.packagespinner);
		Partnameedittext =(AutoCompleteTextView)findViewById(R.id.productnameautoedittext);
		Quantityedittext=(EditText)findViewById(R.id.quantityedittext);
		Discountedittext=(EditText)findViewById(R.id.discountedittext);
		Remark=(EditText)findViewById(R.id.remark);
		Order=(Button)findViewById(R.id.order);
		Additems=(Button)findViewById(R.id.add);
		Previewbutton=(Button)findViewById(R.id.preview);
		dealerCodeList=new ArrayList<String>();
		PackageList =new ArrayList<String>();
		dealerNameList=new ArrayList<String>();
		orderTypeList=new ArrayList<String>();
		dealerID=new ArrayList<Integer>();
		partsNameList=new ArrayList<String>();
		partsNumberList=new ArrayList<String>();
		msgmobileno = new ArrayList<String>();
		msgName = new ArrayList<String>();
		msgemail = new ArrayList<String>();
		partsRateList=new String();
		// The prompt stays at index 0, and the Add handler rejects the order while this exact text
		// is selected.
		orderTypeList.add(0, "Select Order Type");
		orderTypeList.add("Credit Bill");
		orderTypeList.add("Cash Bill");
		orderTypeList.add("Sample");
		ArrayAdapter<String> orderTypeSpinner=new ArrayAdapter<String>(Sales_Order_Activity.this, R.layout.simple_spinner_item,orderTypeList);
		ordertypeSpinner.setAdapter(orderTypeSpinner);
		
		// The timestamp is taken once, when the activity is created, in "yyyy-MM-dd HH:mm:ss"
		// 24-hour form. Every item added on this screen carries it until the activity restarts.
		Date date = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    formattedDate = sdf.format(cal.getTime());
	    DBHelpersync helpersync = new DBHelpersync(this);
	    db=helpersync.getWritableDatabase();
	     
	    // Tracks the spinner for other uses; the Add handler reads the selection again itself.
	    dealerSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {				
				CustomerName =parent.getItemAtPosition(position).toString();										
				}  
			@Override   
			public void onNothingSelected(AdapterView<?> view) { 
			} 
	     }); 
	    // Records the chosen package. The Add handler also reads the selection directly before
	    // saving.
	    Packagespinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {				
				Package  = parent.getItemAtPosition(position).toString();
				if(!Package.equals("")){
					Log.v("called ", "Part NO");
					
				}
												
				}  
			@Override   
			public void onNothingSelected(AdapterView<?> view) { 
			} 
	     });
	    ordertypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {				
				OrderType  = parent.getItemAtPosition(position).toString();
				if(OrderType.equals("Select Order Type")){
					
				}
												
				}  
			@Override   
			public void onNothingSelected(AdapterView<?> view) { 
			} 
	     });
	    // Packages load only when a suggestion is picked, not while typing. GetPartPackage takes
	    // the field text when it is constructed here.
	    Partnameedittext.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
				PartName=parent.getItemAtPosition(position).toString();
				if(!PartName.equals("")){
					Log.v("called ", "Part NO");
			new GetPartPackage().execute();
					
				}
				
			}
		});
	    Order.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cart table is created on the first Add by CreateAddorderTable, so this tests
				// whether the table exists, not how many rows it holds.
				boolean available =isTableExists();
				
				if(available==true)
				{
					startActivity(new Intent(Sales_Order_Activity.this, Preview_Activity.class));
				}
				else
				{
					box.showAlertbox("No Orders Found");
				}	
			}
		});
	    Additems.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				  // With no customers the spinner has no adapter and no selection, which counts as none chosen.
				  CustomerName=dealerSpinner.getSelectedItem()==null ? "Select Customer Name" : dealerSpinner.getSelectedItem().toString();
				  ProductName =Partnameedittext.getText().toString();
				  OrderType = ordertypeSpinner.getSelectedItem().toString();
				  // The checks run in order, and the first one that fails shows its toast and
				  // returns without saving.
				  if(CustomerName.equals("Select Customer Name"))
			      {
			          Toast.makeText (getApplicationContext(), "Select Customer Name", Toast.LENGTH_LONG).show();     
			          return;
			      }
				  else if(ProductName.equals(""))
			      {
			          Toast.makeText (getApplicationContext(), "Enter Product Name", Toast.LENGTH_LONG).show();     
			          return;
			      }
				  else if(OrderType.equals("Select Order Type"))
			      {
			          Toast.makeText (getApplicationContext(), "Select Order Type", Toast.LENGTH_LONG).show();     
			          return;
			      }
				  // Packages load only when a product is picked from the suggestions.
				  else if(Packagespinner.getSelectedItem()==null)
			      {
			          Toast.makeText (getApplicationContext(), "Enter Product Name", Toast.LENGTH_LONG).show();
			          return;
			      }
				  else
				  {
				  // Example: customers A, B and C give spinner items [prompt, A, B, C]. Choosing B
				  // (position 2) reads dealerCodeList.get(1), B's code. Position 0 never reaches
				  // here because the prompt is rejected above.
				  Customercode = dealerCodeList.get(dealerSpinner.getSelectedItemPosition()-1);
				  Package=Packagespinner.getSelectedItem().toString();
				  // Quantity and discount are stored as entered text and may be empty.
				  // GetPartPackage pre-fills them with 1 and 0.
				  quantity=Quantityedittext.getText().toString();
				  discount=Discountedittext.getText().toString();
				  Remarks=Remark.getText().toString();
				  // Both tasks use the default serial executor, so the customer lookup finishes
				  // before Additems reads MobileNO, string_mail and BranchCode in its background
				  // step.
				  new GetDealerMobileNo().execute();
				  new Additems().execute();
				  }
			}
		});
	    
	    
		// Fills the customer spinner and the product suggestions. Both read the shared database
		// fields.
		new GetDealerNamesForSpinner().execute();
		new GetPartsForAutotext().execute();
	} 
	
	
	  /**
	   * Lowercases the text, then uppercases the first letter of each word, where words are broken
	   * by whitespace, '.' or '&'. For example "NORTH & SOUTH.CO" becomes "North & South.Co".
	   * Digits do not end the search for a letter, so "2ND ST" becomes "2Nd St". A null argument
	   * throws inside the try and returns "error".
	   */
	  public static String capitalizeString(String string) 
	  {
		  try {
	    char[] chars = string.toLowerCase().toCharArray();
	    boolean found = false;
	    for (int i = 0; i < chars.length; i++) {
	      if (!found && Character.isLetter(chars[i])) {
	        chars[i] = Character.toUpperCase(chars[i]);
	        found = true;
	      } else if (Character.isWhitespace(chars[i]) || chars[i]=='.'||chars[i]=='&') { // You can add other chars here
	        found = false;
	      }
	    }
	    return String.valueOf(chars);
		  }
		  catch(Exception e)
		  {
			  e.printStackTrace();
			  return "error";
		  }
	  }
	  /**
	   * With internet, saves to the server; without it, shows a dialog whose okay button saves the
	   * order to the local PartsOrder table and whose cancel button just dismisses it.
	   */
	  protected void CheckNetworkforsave() {
			if(network.CheckInternet())
			{
				new SaveBackground().execute();
			}
			else
			{  
				final AlertDialog alertDialog = new AlertDialog.Builder(this).create(); 
				LayoutInflater inflater=getLayoutInflater();
				View alertLayout = inflater.inflate(R.layout.salesorder_alert, null); 
				alertDialog.setView(alertLayout);
				TextView text=(TextView)alertLayout.findViewById(R.id.textView1);
				text.setText("No Internet Connection; Save in Local");
				Button okay=(Button)alertLayout.findViewById(R.id.okay);
				okay.setOnClickListener(new OnClickListener() {
					@Override 					
					public void onClick(View arg0) {
						new savetolocal().execute();
						alertDialog.dismiss();
					}
				});
				Button cancel=(Button)alertLayout.findViewById(R.id.cancel2);
				cancel.setOnClickListener(new OnClickListener() {
					@Override 					
					public void onClick(View arg0) {
						alertDialog.dismiss();
					}
				});
			
				alertDialog.show();	
		                
			}
		}
		
		/**
		 * Looks up the table name in sqlite_master, so a count above zero means the table exists.
		 * Each call opens its own database handle and closes it before returning.
		 */
		public boolean isTableExists() {
			DBHelpersync helpersync = new DBHelpersync(this);
			SQLiteDatabase mDatabase;
			mDatabase=helpersync.getWritableDatabase();
		    Cursor cursor = mDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '"+TABLE_Additems+"'", null);
			Log.v("preview","select DISTINCT tbl_name from sqlite_master where tbl_name = '"+TABLE_Additems+"'");
			if(cursor!=null) {
		        if(cursor.getCount()>0) {
		            cursor.close();
		            mDatabase.close();
		            return true;
		        }
		        cursor.close();
		        mDatabase.close();
		    }
		    return false;
		}
		//server insertion
		public class SaveBackground extends AsyncTask<String, Void, String> {
			double success=0;
			@SuppressLint("InflateParams")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Each task creates its own dialog into the shared progressDialog field, so the
				// later dismiss closes the newest one.
				progressDialog = new ProgressDialog(Sales_Order_Activity.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Saving data...");
				progressDialog.show();

			}

			@Override
			protected String doInBackground(String... params) {
				try {
		    		     Log.v("ONLINE Line", "Server Table");
				         ServerConnection connection=new ServerConnection();
				         Sales_Order_Activity.this.connection=connection.getConnection();
				         // Nine placeholders match setString indexes 1 to 9 in column order.
				         // unitprice and amount are sent as empty literals.
				         String sql1="insert into mobile_orders(executivename,dealername,orderid,productname,orderType,package,unitprice,quantity,discount,amount,date)"
						        + " values(?,?,?,?,?,?,'',?,?,'',?)";
				         Log.v("Query",sql1);
				         PreparedStatement insert=Sales_Order_Activity.this.connection.prepareStatement(sql1);
				         stmt=insert;
				         // String.valueOf turns a null field into the text "null", so unset values
				         // reach the server as that word rather than SQL NULL.
				         insert.setString(1, String.valueOf(SalesName));
				         insert.setString(2, String.valueOf(CustomerName));
				         insert.setString(3, String.valueOf(orderNo));
				         insert.setString(4, String.valueOf(ProductName));
				         insert.setString(5, String.valueOf(OrderType));
				         insert.setString(6, String.valueOf(Package));
				         insert.setString(7, String.valueOf(quantity));
				         insert.setString(8, String.valueOf(discount));
				         insert.setString(9, String.valueOf(formattedDate));
				         int result=insert.executeUpdate();
				         // executeUpdate returns the number of rows inserted. Zero gives
				         // "notreceived", which onPostExecute reports as a failure like any other
				         // non-"received" result.
				         if(result==0)
				         {
				        	 Sales_Order_Activity.this.connection.close();
					    	 stmt.close();
					    	 return "notreceived";
				         }
				         else
				         {
		                     Sales_Order_Activity.this.connection.close();
					    	 stmt.close();
				        	 return "received";  
				         }
		       		} 
				catch (Exception e) {
		            Log.v("Error Save Online db ","catch is working");
					Log.v("Error in Save Online db",e.getMessage());
					return "notsuccess";
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				progressDialog.dismiss();
				// On success the form is cleared and the notices are sent. The activity restarts
				// only when sendemail reports success.
				if (result.equals("received")) {
					partsRateList="";
					unitprice="";
					Log.v("success", Double.toString(success));
					Quantityedittext.setText("");
					Discountedittext.setText("");
					Toast.makeText(getApplicationContext(), "Order placed", Toast.LENGTH_LONG).show();
					new sendemail().execute();

				}
				else{
					box.showAlertbox("Error in placing Order! Try again!");
				} 
			}
		}
		//local insertion
		public class savetolocal extends AsyncTask<String, Void, String> {
			ContentValues values=new ContentValues();
			SQLiteDatabase db;
			private int pendingCount;
		    private double success;
			@SuppressLint("InflateParams")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = new ProgressDialog(Sales_Order_Activity.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Saving local...");
				progressDialog.show();
			}

			@Override
			protected String doInBackground(String... params) {
				try {
					// Keys mix the cart and PartsOrder constant names, and both resolve to the
					// same column names. Part number, unit price and amount are saved empty.
					values.put(COLUMN_Addexecutive, SalesName);
					values.put(COLUMN_Addcustomername, CustomerName);
					values.put(COLUMN_orderID, orderNo);
					values.put(COLUMN_Addproductname, ProductName);
					values.put(COLUMN_Addpackage, Package);
					values.put(COLUMN_partno, "");
					values.put(COLUMN_Adddiscount, discount);
					values.put(COLUMN_Addquantity, quantity);
					values.put(COLUMN_unitprice, "");
					values.put(COLUMN_amount, "");
					values.put(COLUMN_currentdate, formattedDate);
					values.put(COLUMN_AddOrderType, OrderType);
					values.put(COLUMN_AddMobileNO, MobileNO);
					values.put(COLUMN_Addstring_mail, string_mail);

					DBHelpersync helpersync2 = new DBHelpersync(Sales_Order_Activity.this);
					db=helpersync2.getWritableDatabase();
					// The table is created through the helper before each insert, so the first
					// offline save still has a table to write to.
					helpersync2.Createsalesordertable(db);
				    // insert returns the new row id, or -1 when no row was written; the value is
				    // only logged.
				    success=db.insert(TABLE_PartsOrder, null, values); 
					db.close();
					return "received";
					
		       		} 
				catch (Exception e) {
		            Log.v("Error in Add local db ","catch is working");
					Log.v("Error in Add local db",e.getMessage());
					return "notsuccess";
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				progressDialog.dismiss();
				if (result.equals("received")) {
					Log.v("success", Double.toString(success));
					Toast.makeText(getApplicationContext(), "Order added in Local", Toast.LENGTH_LONG).show();
					// Restarting this activity with a fresh instance clears the form and takes a
					// new timestamp.
					Intent clear =new Intent (Sales_Order_Activity.this,Sales_Order_Activity.class);
					startActivity(clear);
					finish();

				}
				else{
					box.showAlertbox("Error in adding to local");
				}
			}
		}

		//send email to sales person, company and dealer
		private class sendemail extends AsyncTask<String, Void, String> {
		     double success=0;

				@SuppressLint("InflateParams")
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					progressDialog = new ProgressDialog(Sales_Order_Activity.this);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setCancelable(false);
					progressDialog.setMessage("Sending email...");
					progressDialog.show();
					// Built on the UI thread before the background step, from the fields current
					// at this moment.
					cmpnymsg = "Order Number : "+orderNo+"\n Product Name : "+ProductName+"\n Package Name : "+Package+"\n Quantity : "+quantity+" Discount : "+discount+"\n Date : "+formattedDate+"\n has been taken from Customer Name : "+CustomerName+"\n By "+SalesName;
					String mail = SalesOrdermail;
					// string_mail holds the customer email found by GetDealerMobileNo, and it is
					// appended when the lookup set it.
					if(string_mail!=null){
						mail=SalesOrdermail+","+string_mail;
						Log.v("Finalmail",mail);
					}
					// The regex also trims spaces around commas, so "A , B" becomes ["A", "B"].
					msgemail =Arrays.asList(mail.split("\\s*,\\s*"));
					msgmobileno=Arrays.asList(SalesOrdermobile.split("\\s*,\\s*"));
					Log.v(String.valueOf(SalesOrdermail), "return ");
					Log.v(String.valueOf(SalesOrdermobile), "return ");
					
				}

				@Override
				protected String doInBackground(String... arg0) {
																
					try {
						
						// The company numbers get the full order text with the customer name,
						// while the customer gets a shorter confirmation below.
						for(int i=0; i<msgmobileno.size(); i++)
						{
							sendSMS(msgmobileno.get(i),cmpnymsg);

						}
						if(!MobileNO.equals("")){
							sendSMS(MobileNO,"Your order Number is "+orderNo+"\n Product Name : "+ProductName+"\n Package Name : "+Package+"\n Quantity : "+quantity+"\n Discount : "+discount+" \n has been taken\n thank you\n By "+SalesName);
						}
						for (int i = 0; i<msgemail.size(); i++){
							// Each address is followed by a comma, so "A" and "B" give "A,B,".
							// split(",") then drops the trailing empty piece and yields ["A",
							// "B"].
							emailad  = emailad + msgemail.get(i)+",";
							Log.v("Email for company " +msgemail.get(i),cmpnymsg);
						}
						// Relaxes StrictMode on the current thread before Mail opens its network
						// connection.
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
						StrictMode.setThreadPolicy(policy);
						String email="Mobile Order from "+SalesName+" for "+CustomerName;
						Mail m = new Mail(SalesEmial, SalesPass);
						String[] toArr = emailad.split(",");
						Log.v("mail id", emailad);
						m.setTo(toArr);
						m.setFrom(SalesEmial);
						m.setSubject(email);
						m.setBody(cmpnymsg);
										    	     	
						 // The result depends only on Mail.send; the SMS calls above report
						 // nothing back.
						 if(m.send()) {
		 					   progressDialog.dismiss();
		 					   Log.v("Email  send", "sent");
		 					   return "received";
		 					 
		 			        } else {
		 			    	   Log.v("Email not send", "not sent");
		 			    	   box.showAlertbox("Error in placing order");
		 			    	   return "error";
		 			        }
					}
					catch(Exception e) {
						progressDialog.dismiss();
						Log.v("Email not send", e.getMessage());
						e.printStackTrace();
						return "error";
						}
					}		
		 		@Override
				protected void onPostExecute(String result) {
		 			super.onPostExecute(result);
		 			progressDialog.dismiss();
		 			if (result.equals("received")) {
						Log.v("success", Double.toString(success));
						// Like the local save, a successful send restarts the screen for the next
						// order.
						Intent i =new Intent(Sales_Order_Activity.this,Sales_Order_Activity.class);
						startActivity(i);
						finish();
						Toast.makeText(getApplicationContext(), "Order placed & Email sent successfully", Toast.LENGTH_LONG).show();
					}
					else{
						box.showAlertbox("Error in placing Order! Try again!");
					}
		 			
		 		}
		 			
		 		/**
		 		 * Sends one text with no sent or delivery intents, so the outcome is not tracked.
		 		 */
		 		void sendSMS(String phoneNumber, String message) {
		            SmsManager.getDefault().sendTextMessage(phoneNumber, null, message, null, null);
		            Log.v("Message for dealer "+phoneNumber, message);
		        }
				} 	
		
		/**
		 * Looks up the part number for PartName and leaves it in ProductNo, then pre-fills
		 * quantity and discount.
		 */
		public class GetPartNameData extends AsyncTask<String, Void, String> {
			@Override
			protected String doInBackground(String... params) {
				try {
			        Log.v("called ", "Part NO grid in local");
					getPartData();
				    Log.v("OFF Line", "SQLITE Table");
					return "received";
				}catch (Exception e) {
			        Log.v("Error in get date","catch is working");
					Log.v("Error  in Incentive",e.getMessage());
					return "notsuccess";
				}
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Quantityedittext.setText("1");
				Discountedittext.setText("0");

			}
			
			
			
			
			
			public void getPartData() 
			{
				  DBHelper myDbHelper = new DBHelper(Sales_Order_Activity.this);
			      db2 = myDbHelper.readDataBase();
			      
			      String Query="select number from part where productname =?";
			      Cursor c=db2.rawQuery(Query, new String[]{String.valueOf(PartName)});
			      // When several rows share the product name, ProductNo ends up as the number from
			      // the last row the cursor returns. The database is closed only when a row was
			      // found.
			      if(c.moveToFirst())
			      {
			    	  do{
			    		  ProductNo=c.getString(c.getColumnIndex("number"));
			    		  
			    	  }while(c.moveToNext());
			    	  db2.close();
			      }
			}
		}
		
		/**
		 * Reads the mobile, email and branch of the customer whose code the Add handler stored.
		 * With several matching rows the last one wins, and with none the fields keep their
		 * earlier values.
		 */
		private class GetDealerMobileNo extends AsyncTask<String, Void, String> {
			@Override
			protected String doInBackground(String... params) {
				try {
			        SQLiteDatabase db = new DBHelperSales(Sales_Order_Activity.this).getReadableDatabase();
			        String query = "select * from Customer where CustomerCode =?";
			        Log.v("DealerNo",query);
			        Cursor c = db.rawQuery(query,new String[]{String.valueOf(Customercode)});   
			        if (c.moveToFirst()){
			            do {
			            	MobileNO=c.getString(c.getColumnIndex("Mobile"));
			            	string_mail=c.getString(c.getColumnIndex("EmailId"));
			            	BranchCode=c.getString(c.getColumnIndex("BranchCode"));
			            }
			            while(c.moveToNext());
			        }
			        c.close();
			        db.close();
				    Log.v("OFF Line", "SQLITE Table");
					return "received";
				}catch (Exception e) {
			        Log.v("Error in get date","catch is working");
					Log.v("Error in Incentive",e.getMessage());
					return "notsuccess";
				}
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
				
			}
		}
		/**
		 * Clears partsNumberList before the query so the spinner lists only the numbers for the
		 * current PartName.
		 */
		public class GetPartsForAutotextpart extends AsyncTask<String, Void, String> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if(!( partsNumberList== null)){
				partsNumberList.clear();
				}
			}
			@Override
			protected String doInBackground(String... params) {
				try {
					DBHelper myDbHelper = new DBHelper(Sales_Order_Activity.this);
				      db2 = myDbHelper.readDataBase();
					String query = "select distinct number from part where productname = ?";
					Log.v("Product numberlist",query);
					Cursor cursor = db2.rawQuery(query, new String[]{String.valueOf(PartName)});
				     if( cursor.moveToFirst() ) 
					    { 
					    do
					    {
					    	partsNumberList.add(cursor.getString(cursor.getColumnIndex("number")));
					    }while(cursor.moveToNext());
					    cursor.close();
				      	db2.close();
					   
					    }
					return "received";
				}catch (Exception e) {
					Log.v("Error in get date","catch is working");
					Log.v("Error in Incentive",e.getMessage());
					return "notsuccess";
				}
			}
			
			@Override
			 protected void onPostExecute(String result) {
				super.onPostExecute(result);
				ArrayAdapter<String> partnumberSpinner=new ArrayAdapter<String>(Sales_Order_Activity.this, R.layout.simple_spinner_item,partsNumberList);
				partnumberSpinner.setNotifyOnChange(true);
				Partnumberspinner.setAdapter(partnumberSpinner); 
			}
		} 
		
		/**
		 * Loads every distinct product name for the autocomplete. A threshold of 1 shows
		 * suggestions after the first typed character.
		 */
		public class GetPartsForAutotext extends AsyncTask<String, Void, String> {
			@Override
			protected String doInBackground(String... params) {
				try {
					DBHelper myDbHelper = new DBHelper(Sales_Order_Activity.this);
				      db2 = myDbHelper.readDataBase();
					String query = "select distinct productname from part";
					Log.v("productname for autotex",query);
					Cursor cursor = db2.rawQuery(query, null);
				     if( cursor.moveToFirst() ) 
					    { 
					    do
					    {
					    	partsNameList.add(cursor.getString(cursor.getColumnIndex("productname")));
					    }while(cursor.moveToNext());
				      	db2.close();
					    cursor.close();
					    }
				     Log.v("OFF Line", "SQLITE Table");
					return "received";
				}catch (Exception e) {
					Log.v("Error in get date","catch is working");
					Log.v("Error in Incentive",e.getMessage());
					return "notsuccess";
				}
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result); 
				AutoCompleteAdapter partsNameSpinner=new AutoCompleteAdapter(Sales_Order_Activity.this, R.layout.simple_spinner_item2, android.R.id.text1,
						partsNameList);
				Partnameedittext.setThreshold(1);
				Partnameedittext.setAdapter(partsNameSpinner);
			}
		}
		
		/**
		 * Adds a "Select Package" prompt and then the packages matching both PartNO and the typed
		 * product name. PackageList is only appended to here; GetPartPackage is the task that
		 * clears it.
		 */
		public class GetPackageSpinner extends AsyncTask<String, Void, String> {
			@Override
			protected String doInBackground(String... params) {
				try { 
					PackageList.add("Select Package");
					getPackageNamesForSpinner();
				    Log.v("OFF Line", "SQLITE Table");
					return "received";
				}catch (Exception e) {
			        Log.v("Error in get date","catch is working");
					Log.v("Error in Incentive",e.getMessage());
					
					return "notsuccess";
				}
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				ArrayAdapter<String> packageSpinner=new ArrayAdapter<String>(Sales_Order_Activity.this, R.layout.simple_spinner_item,PackageList);
				packageSpinner.setDropDownViewResource(R.layout.simple_spinner_item);
				packageSpinner.setNotifyOnChange(true);
				Packagespinner.setAdapter(packageSpinner);
				
			}
			
			
			
			public void getPackageNamesForSpinner()
			{
				  DBHelper myDbHelper = new DBHelper(Sales_Order_Activity.this);
			      db2 = myDbHelper.readDataBase();
			      String productname;
			      productname=Partnameedittext.getText().toString();
			      String Query="select package from part where number = ? AND productname = ?";
				  Log.v("package query", Query);
				  Cursor cursor=db2.rawQuery(Query,new String[]{String.valueOf(PartNO), productname});

			      if(cursor.moveToFirst())
			      {
			    	  do{
			    		 PackageList.add(cursor.getString(cursor.getColumnIndex("package")));
			    	  }while(cursor.moveToNext());
			    	  db2.close();
				    
			      }
				}
			}
		
		
		
		/**
		 * Opens the sales database on the UI thread in onPreExecute and queries it in the
		 * background. Names are capitalized and codes stored alongside them in the same order.
		 */
		private class GetDealerNamesForSpinner extends AsyncTask<String, Void, String> {
	        Cursor cursor;   
	        DBHelperSales dbhelper = new DBHelperSales(Sales_Order_Activity.this);
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            db=dbhelper.getWritableDatabase();
	        }
			@Override
			protected String doInBackground(String... params) {
				Log.v("OFF Line", "SQLITE Table");
				try {
					 // DISTINCT applies to the name and code pair, so one name with two codes
					 // appears twice and each entry keeps its own code.
					 String query = "select distinct Name,CustomerCode from Customer where SalesPersonName=? order by Name asc";
					 Log.v("Dealer Name",query);
				     cursor = db.rawQuery(query,new String[]{String.valueOf(SalesName)});
					    
					 if(cursor.moveToFirst()){
				            do { 
				            	
				            	dealerNameList.add(capitalizeString(cursor.getString(cursor.getColumnIndex("Name"))));
				            	dealerCodeList.add(cursor.getString(cursor.getColumnIndex("CustomerCode")));
				            	} while(cursor.moveToNext());
				            cursor.close();
					     	db.close();
						     return "received";
						    }
				            else{
				            	 cursor.close();
						     	 db.close();
							     return "nodata";	
					     
					    	}
		       		} 
				catch (Exception e) {
			        Log.v("Error in get date","catch is working");
					Log.v("Error in Incentive",e.getMessage());
					return "notsuccess";
				}
			}
			
			@Override
			protected void onPostExecute(String result)
			{
				super.onPostExecute(result);
				// Only "received" binds an adapter. With "nodata" or "notsuccess" the spinner has
				// no items.
				switch (result) {
				case "received":
					// This prompt shifts every name one place to the right of its code, which is
					// why the Add handler subtracts one.
					dealerNameList.add(0,"Select Customer Name");
					ArrayAdapter<String> dealerNameSpinner = new ArrayAdapter<String>(Sales_Order_Activity.this, R.layout.simple_spinner_item2, dealerNameList);
					
					dealerNameSpinner.setNotifyOnChange(true);
					dealerNameSpinner.setDropDownViewResource(R.layout.simple_spinner_item2);
					dealerSpinner.setAdapter(dealerNameSpinner);
					break;

				default:
					break;
				}
			}
		}
		
		/**
		 * The product text is captured when the task is constructed on the UI thread, not when the
		 * query runs.
		 */
		private class GetPartPackage extends AsyncTask<String, Void, String> {
			 String productname =Partnameedittext.getText().toString();
		
			 @Override
				protected void onPreExecute() {
					super.onPreExecute();
					if(!( PackageList== null)){
						PackageList.clear();
					}
				}
			@Override
			protected String doInBackground(String... params) {
				try {
					DBHelper myDbHelper = new DBHelper(Sales_Order_Activity.this);
					db2 = myDbHelper.readDataBase();
					String Query="select package from part where productname = ?";
					Log.v("package query", Query);
					Cursor cursor=db2.rawQuery(Query,new String[]{String.valueOf(productname)});
					// Packages are not de-duplicated, and there is no prompt item, so the first
					// package is selected as soon as the list is bound.
					if(cursor.moveToFirst()){
						do{
						PackageList.add(cursor.getString(cursor.getColumnIndex("package")));
						}while(cursor.moveToNext());
						db2.close();
					
					}
					return null;
				
		       		} 
				catch (Exception e) {
			        Log.v("Error in get date","catch is working");
					Log.v("Error in Incentive",e.getMessage());
					return "notsuccess";
				}
			}
			
			/**
			 * The result is not checked: the adapter is rebound and quantity 1, discount 0 are set
			 * after success or failure alike. An empty list leaves no selection, so Add then asks
			 * for the product again.
			 */
			@Override
			protected void onPostExecute(String result)
			{
				super.onPostExecute(result);
				ArrayAdapter<String> packagespinner = new ArrayAdapter<String>(Sales_Order_Activity.this, R.layout.simple_spinner_item, PackageList);
				packagespinner.setNotifyOnChange(true);
				Packagespinner.setAdapter(packagespinner);	
				Quantityedittext.setText("1");
				Discountedittext.setText("0");
			}
		}
		
		/**
		 * Writes one cart line into Orderpreview from the form values and the customer details
		 * that GetDealerMobileNo found.
		 */
		private class Additems extends AsyncTask<String, Void, String> {
			ContentValues values=new ContentValues();
			SQLiteDatabase db;
			private int pendingCount;
		    private double success;
		    private String orderNo;
			@SuppressLint("InflateParams")
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				progressDialog = new ProgressDialog(Sales_Order_Activity.this);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Adding data...");
				progressDialog.show();
			}
			
			@Override
			protected String doInBackground(String... params) {
				try {
					values.put(COLUMN_Addexecutive, SalesName);
					values.put(COLUMN_Addcustomername, CustomerName);
					values.put(COLUMN_Addproductname, ProductName);
					values.put(COLUMN_Addpackage, Package);
					values.put(COLUMN_Addquantity, quantity);
					values.put(COLUMN_Adddiscount, discount);
					values.put(COLUMN_AddOrderType, OrderType);
					values.put(COLUMN_Addcurrentdate, formattedDate);
					values.put(COLUMN_Addcustomercode, Customercode);
					values.put(COLUMN_AddMobileNO, MobileNO);
					values.put(COLUMN_Addstring_mail, string_mail);
					values.put(COLUMN_AddBranchCode, BranchCode);
					values.put(COLUMN_AddRemarks, Remarks);

					DBHelpersync helpersync2 = new DBHelpersync(Sales_Order_Activity.this);
					db=helpersync2.getWritableDatabase();
					// The cart table is created through the helper before each insert; this is
					// also what makes isTableExists true for the Order button.
					helpersync2.CreateAddorderTable(db);
				    success=db.insert(TABLE_Additems, null, values); 
				    db.close();
					return "received";
					
					
		       		} 
				catch (Exception e) {
		            Log.v("Error in Add local db ","catch is working");
					Log.v("Error in Add local db",e.getMessage());
					return "notsuccess";
				}
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				progressDialog.dismiss();
				if (result.equals("received")) {
					Log.v("success", Double.toString(success));
					Partnameedittext.setText("");
					Quantityedittext.setText("");
					Discountedittext.setText("");
					Remark.setText("");
					// Removing the adapter leaves the package selection null, so the next Add
					// needs a product picked from the suggestions again, which also refills
					// quantity and discount.
					Packagespinner.setAdapter(null);
					Toast.makeText(getApplicationContext(), "Item added to Cart", Toast.LENGTH_LONG).show();

				}
				else{
					box.showAlertbox("Error in adding ");
				}
		}
		
		}}
