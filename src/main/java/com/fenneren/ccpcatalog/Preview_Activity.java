/*
 * Shows the order lines staged in the local SQLite table Orderpreview and sends them to the server
 * as one batch. onCreate reads the sales executive's details from shared preferences, wires the
 * buttons and starts GetPreviewDetails, which fills the parallel lists that PreviewAdapter
 * displays. The order button checks the network and runs PlaceOrder, which turns every staged row
 * into an ExistOrder, posts the whole list through RetroClient and, on "Success", drops
 * Orderpreview once the confirmation dialog is dismissed, then returns to Sales_Order_Activity.
 * Both tasks share the progressDialog and db fields, and each opens and closes the database
 * itself.
 */
package com.fenneren.ccpcatalog;

import Models.ExistingOrder.request.ExistOrder;
import Models.ExistingOrder.request.ExistOrdersList;
import Models.ExistingOrder.response.OrderResult;

import Retroclient.RetroClient;

import adapter.PreviewAdapter;

import alertbox.AlertDialogue;
import alertbox.Alertbox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import database.DBHelpersync;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import SharedPreference.Shared;

public class Preview_Activity extends Activity {

    /**
     * Returns str lower-cased with the first letter of each word upper-cased, where a word
     * restarts after whitespace, '.' or '&'; for example "ACME pvt.ltd" becomes "Acme Pvt.Ltd". A
     * null str throws inside the try, so the method returns "error".
     */
    public static String replacestring(String str){
        String string ="";
        try{


            if(!str.equals(""))string = str.replaceAll("[^0-9./]", "");
            boolean contains = string.contains("/");
            char[] chars = str.toLowerCase().toCharArray();
            // found is true while inside a word whose first letter has already been upper-cased;
            // digits neither start nor end a word, so "2nd" becomes "2Nd".
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i])||chars[i] == '.'||chars[i] == '&') { // You can add other chars here
                    found = false;
                }
            }
            return String.valueOf(chars);
        }

        catch (Exception e){
            e.printStackTrace();
        }

        return "error";
    }

    /**
     * Applies the same word capitalisation as replacestring, for example "r&d supplies" becomes
     * "R&D Supplies" because '&' and the space each start a new word; a null string is caught and
     * gives "error".
     */
    public static String capitalizeString(String string) {

        try {char[] chars = string.toLowerCase().toCharArray();
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i])||chars[i] == '.'||chars[i] == '&') { // You can add other chars here
                    found = false;
                }
            }
            return String.valueOf(chars);

        }

        catch (Exception e){
            e.printStackTrace();
        }

        return "error";
    }
    private ProgressDialog progressDialog;
    ImageView home,back;
    private Button PlaceOrder;
    private Statement stmt;
    private ResultSet rset;
    private Connection connection;
    private ListView Listview;
    /**
     * NameList through IDList are parallel lists: index i in each holds one column of the same
     * Orderpreview row, filled by GetPreviewDetails and passed together to PreviewAdapter, so they
     * must always grow together.
     */
    private ArrayList<String> NameList;
    private ArrayList<String> ProductList;
    private ArrayList<String> PackList;
    private ArrayList<String> QuantityList;
    private ArrayList<String> DisList;
    private ArrayList<String> DateList;
    private ArrayList<String> TypeList;
    private ArrayList<Integer> IDList;

    private ArrayList<String> AddCustomercodeList;
    private ArrayList<String> AddOrderIDList;
    private ArrayList<String> AddCusnameList;
    private ArrayList<String> AddProdnameList;
    private ArrayList<String> AddOrdertypeList;
    private ArrayList<String> AddPackageList;
    private ArrayList<String> AddQuantityList;
    private ArrayList<String> AddDiscountList;
    private ArrayList<String> AddDateList;
    private String orderNo;
    String SalesName;
    String salesID;
    private String SalesPass;
    private String SalesEmailSign;
    private String SalesEmial;
    private String SalesBranch;
    private String SalesOrdermail;
    private String SalesOrdermobile;
    private String SalesPaymentmobile;
    private String SalesPaymentemail;
    String DealerName;
    String MobileNO;
    String ProductPagequantity;
    String String_mail;
    public String cmpnymsg;
    public String emailad;
    /**
     * The batch of rows sent to the server; PlaceOrder.onPreExecute replaces it with a fresh list,
     * so rows from an earlier attempt are not posted a second time.
     */
    List<ExistOrder> existOrderslist;
    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    Date converDate = new Date();
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    /**
     * Shared by both tasks and place_order; each assigns it before use and closes it once its
     * cursor is finished.
     */
    private SQLiteDatabase db;
    /**
     * These helpers are built during construction with the activity as their context.
     */
    NetworkConnection networkConnection = new NetworkConnection(this);
    private Alertbox alertbox = new Alertbox(this);
    private AlertDialogue alertDialogue = new AlertDialogue(this);
    final Random myRandom = new Random();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Every lookup defaults to "" when the key is missing, so later code sees empty strings
        // rather than null.
        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();
        SalesName=myshare.getString("name","");
        salesID=myshare.getString("salesID","");
        SalesEmial=myshare.getString("email","");
        SalesPass=myshare.getString("emailpass","");
        SalesEmailSign=myshare.getString("signature","");
        SalesBranch=myshare.getString("salesbranch","");
        SalesOrdermail=myshare.getString("salesemail","");
        SalesOrdermobile=myshare.getString("salessms","");
        SalesPaymentemail=myshare.getString("paymentemail","");
        SalesPaymentmobile=myshare.getString("paymentsms","");
        SalesEmial ="crm@company.example";
        SalesPass="PASSWORD_PLACEHOLDER";
        // One dialog serves both "Loading..." and "Placing Order..."; each task shows it in
        // onPreExecute and dismisses it in onPostExecute.
        progressDialog=new ProgressDialog(Preview_Activity.this);
        home = (ImageView) findViewById(R.id.home);
       back = (ImageView) findViewById(R.id.back);
        PlaceOrder=(Button)findViewById(R.id.order);
        Listview=(ListView)findViewById(R.id.listview);

        NameList = new ArrayList<String>();
        ProductList = new ArrayList<String>();
        PackList = new ArrayList<String>();
        QuantityList = new ArrayList<String>();
        DisList = new ArrayList<String>();
        DateList = new ArrayList<String>();
        TypeList = new ArrayList<String>();
        IDList = new ArrayList<Integer>();

        AddCustomercodeList = new ArrayList<String>();
        AddOrderIDList = new ArrayList<String>();
        AddCusnameList = new ArrayList<String>();
        AddProdnameList = new ArrayList<String>();
        AddOrdertypeList = new ArrayList<String>();
        AddPackageList = new ArrayList<String>();
        AddQuantityList = new ArrayList<String>();
        AddDiscountList = new ArrayList<String>();
        AddDateList = new ArrayList<String>();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Preview_Activity.this,Home_Activity.class);
                // NEW_TASK together with CLEAR_TASK discards every activity in the current task,
                // so going back from Home_Activity does not return to this screen.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        PlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check runs before the task starts, so without a connection no
                // database read and no request is made.
                if(networkConnection.CheckInternet())
                {
                    new PlaceOrder().execute();
                }
                else
                {
                    alertbox.showAlertbox("Please check your network connection and try again!");
                }

            }
        });
        // Loads the preview at once; the adapter is set only if the table has rows.
        new GetPreviewDetails().execute();}
    /**
     * Builds the same batch as PlaceOrder.doInBackground, but on the calling thread, and sends it
     * with enqueue, so the result arrives later in a Callback instead of as a return value.
     */
    void place_order()
    {
        try {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Placing Order...");
            progressDialog.show();
            String ORDERED_PRODUCTS_QUERY = "select * from Orderpreview";
            Log.v("Query order detail code", ORDERED_PRODUCTS_QUERY);
            Log.v("OFF Line", "SQLITE Table");
            DBHelpersync dbhelper = new DBHelpersync(Preview_Activity.this);
            db = dbhelper.getWritableDatabase();
            Cursor cursor = db.rawQuery(ORDERED_PRODUCTS_QUERY, null);
            if (cursor.moveToFirst()) {
                do {
                    ExistOrder existOrder=new ExistOrder();
                    existOrder.setExecutivename(SalesName);
                    existOrder.setDealername(cursor.getString(cursor.getColumnIndex("CustomerName")));
                    existOrder.setDealercode(cursor.getString(cursor.getColumnIndex("Customercode")));
                    existOrder.setProductname(cursor.getString(cursor.getColumnIndex("ProductName")));
                    existOrder.setOrderType(cursor.getString(cursor.getColumnIndex("OrderType")));
                    existOrder.setPackage(cursor.getString(cursor.getColumnIndex("Package")));
                    // Package2 keeps only the digits, '.', '/' and spaces of Package, so "500
                    // ml/12 pcs" becomes "500 /12 ".
                    existOrder.setPackage2(cursor.getString(cursor.getColumnIndex("Package")).replaceAll("[^0-9./ ]", ""));
                    existOrder.setQuantity(cursor.getString(cursor.getColumnIndex("quantity")));
                    existOrder.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
                    existOrder.setDate(cursor.getString(cursor.getColumnIndex("formattedDate")));
                    // Every row is sent with status "Order Pending", whatever the table holds.
                    existOrder.setStatus("Order Pending");
                    existOrder.setBranchcode(cursor.getString(cursor.getColumnIndex("BranchCode")));
                    existOrder.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
                    existOrderslist.add(existOrder);

                } while (cursor.moveToNext());
                cursor.close();
                db.close();


                ExistOrdersList existOrdersList = new ExistOrdersList();
                existOrdersList.setExistOrders(existOrderslist);
                Call<OrderResult> orderResultCall=RetroClient.getApiService().EXIST_ORDERS_CALL(existOrdersList);
                orderResultCall.enqueue(new Callback<OrderResult>() {
                    @Override
                    public void onResponse(Call<OrderResult> call, Response<OrderResult> response) {
                        progressDialog.dismiss();
                        OrderResult orderResult=response.body();
                         // The server's result string picks the message; anything other than
                         // "Success" or "Failure" is reported as a slow connection.
                         switch(orderResult.getResult()){
                            case"Success":
                                alertDialogue.showAlertbox("Order Placed Successfully");
                                // The table is dropped only after the user dismisses the success
                                // dialog, so the staged rows remain until the confirmation has
                                // been seen.
                                alertDialogue.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        //***DROP THE TABLE After getting value Start
                                        DBHelpersync dbhelper = new DBHelpersync(Preview_Activity.this);
                                        SQLiteDatabase sql = dbhelper.getWritableDatabase();
                                        try {
                                            // DROP TABLE removes the table itself, not just its
                                            // rows; if it fails, the catch closes the database and
                                            // the navigation below still runs.
                                            String Query = "DROP TABLE Orderpreview";

                                            sql.execSQL(Query);
                                            sql.close();
                                        } catch (Exception e) {
                                            sql.close();

                                            Log.v("DeleteAging", "Delete");
                                        }

                                        Intent i = new Intent(Preview_Activity.this, Sales_Order_Activity.class);
                                        // CLEAR_TOP brings back an existing Sales_Order_Activity
                                        // by finishing every activity above it, and finish() also
                                        // removes this screen.
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        finish();
                                    }
                                });

                                break;
                            case "Failure":
                                alertbox.showAlertbox("Error in Placing Order");
                                break;
                            default:
                                alertbox.showAlertbox("Internet Connection is slow! Please try again!");
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderResult> call, Throwable t) {
// onFailure covers transport errors such as timeouts, and shows the same message as an
// unrecognised result.
progressDialog.dismiss();
                        alertbox.showAlertbox("Internet Connection is slow! Please try again!");
                    }
                });


            } else {
                // With no staged rows nothing is sent; the spinner is dismissed and the user is
                // told no orders were found.
                progressDialog.dismiss();
                cursor.close();
                db.close();
                alertbox.showAlertbox("No Orders Found");
            }
        } catch (Exception e){
            Log.v("Error in Placing order",e.getMessage());
        }

    }
    /**
     * This task reads every row staged in Orderpreview and posts them in one request. It returns
     * the server's result string, "nodata" when nothing is staged, or "Failure" on any exception,
     * and onPostExecute acts on that string.
     */
    private class PlaceOrder extends AsyncTask<String, Void, String> {
        /**
         * Created when the task object is built on the order button click, which is before
         * onPreExecute runs.
         */
        DBHelpersync dbhelper = new DBHelpersync(Preview_Activity.this);
        ExistOrdersList existOrdersList = new ExistOrdersList();
        String  Result;
        Cursor cursor;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Placing Order...");
            progressDialog.show();
            // Reset on the main thread before doInBackground starts, so each run posts only the
            // rows it reads itself.
            existOrderslist = new ArrayList<>();
        }

        @Override
        protected String doInBackground(String... params) {
            Log.v("OFF Line", "SQLITE Table");
            try {
                String ORDERED_PRODUCTS_QUERY = "select * from Orderpreview";
                Log.v("Query order detail code", ORDERED_PRODUCTS_QUERY);
                Log.v("OFF Line", "SQLITE Table");
                // The database is opened on the background thread and closed before the network
                // call, so it is not held open during the request.
                db = dbhelper.getWritableDatabase();
                cursor = db.rawQuery(ORDERED_PRODUCTS_QUERY, null);
                if (cursor.moveToFirst()) {
                    do {
                        ExistOrder existOrder=new ExistOrder();
                        existOrder.setExecutivename(SalesName);
                        existOrder.setDealername(cursor.getString(cursor.getColumnIndex("CustomerName")));
                        existOrder.setDealercode(cursor.getString(cursor.getColumnIndex("Customercode")));
                        existOrder.setProductname(cursor.getString(cursor.getColumnIndex("ProductName")));
                        existOrder.setOrderType(cursor.getString(cursor.getColumnIndex("OrderType")));
                        existOrder.setPackage(cursor.getString(cursor.getColumnIndex("Package")));
                        // As in place_order, Package2 is Package with everything except digits,
                        // '.', '/' and spaces removed.
                        existOrder.setPackage2(cursor.getString(cursor.getColumnIndex("Package")).replaceAll("[^0-9./ ]", ""));
                        existOrder.setQuantity(cursor.getString(cursor.getColumnIndex("quantity")));
                        existOrder.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
                        existOrder.setDate(cursor.getString(cursor.getColumnIndex("formattedDate")));
                        existOrder.setStatus("Order Pending");
                        existOrder.setBranchcode(cursor.getString(cursor.getColumnIndex("BranchCode")));
                        existOrder.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));
                        existOrderslist.add(existOrder);

                    } while (cursor.moveToNext());
                    cursor.close();
                    db.close();

                } else {
                    // An empty Orderpreview posts nothing.
                    cursor.close();
                    db.close();
                    return "nodata";
                }
                existOrdersList.setExistOrders(existOrderslist);
                Call<OrderResult> orderResultCall = RetroClient.getApiService().EXIST_ORDERS_CALL(existOrdersList);
                // execute() blocks until the server answers, which is allowed here because
                // doInBackground runs off the main thread.
                Response<OrderResult> response = orderResultCall.execute();
                OrderResult orderResult = response.body();
                // The raw result string goes to onPostExecute unchanged, where it selects the
                // message shown.
                Result = orderResult.getResult();
                return Result;


            } catch (Exception e) {
                // Any exception here, including one thrown while reading the response body, is
                // reported as "Failure". onPostExecute then shows "Error in Placing Order". A row
                // that fails to read leaves its cursor open.
                if (cursor != null) cursor.close();
                db.close();
                return "Failure";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Only "Success", "Failure" and "nodata" are given their own message. Any other result
            // string is reported as a slow connection.
            switch (result) {
                case"Success":
                    alertDialogue.showAlertbox("Order Placed Successfully");
                    // The listener is attached to the dialog that showAlertbox has just shown, so
                    // the drop and the navigation run once the user closes it, in whatever way it
                    // is closed.
                    alertDialogue.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            //***DROP THE TABLE After getting value Start
                            DBHelpersync dbhelper = new DBHelpersync(Preview_Activity.this);
                            SQLiteDatabase sql = dbhelper.getWritableDatabase();
                            try {
                                // Dropping the whole table empties the preview; the catch closes
                                // the database so that a failed drop still lets the activity
                                // switch below run.
                                String Query = "DROP TABLE Orderpreview";

                                sql.execSQL(Query);
                                sql.close();
                            } catch (Exception e) {
                                sql.close();

                                Log.v("DeleteAging", "Delete");
                            }

                            Intent i = new Intent(Preview_Activity.this, Sales_Order_Activity.class);
                            // CLEAR_TOP returns to an existing Sales_Order_Activity instance and
                            // finishes the screens above it, and finish() removes this one too.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        }
                    });

                    break;
                case "Failure":
                    alertbox.showAlertbox("Error in Placing Order");
                    break;
                case "nodata":
                    alertbox.showAlertbox("No Orders Found");
                    break;
                default:
                    alertbox.showAlertbox("Internet Connection is slow! Please try again!");
                    break;
            }
        }
    }

    /**
     * Reads Orderpreview into the parallel lists in ascending formattedDate order and reports
     * "received", "nodata" or "notsuccess"; only "received" builds the adapter, "nodata" shows an
     * alert, and "notsuccess" only hides the spinner.
     */
    private class GetPreviewDetails extends AsyncTask<String, Void, String> {
        DBHelpersync dbhelper = new DBHelpersync(Preview_Activity.this);
        Cursor cursor;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // The database is opened here on the main thread, then read and closed in
            // doInBackground, so db must not be reused by another task while this one runs.
            db= dbhelper.getWritableDatabase();
        }
        @Override
        protected String doInBackground(String... params) {
            Log.v("OFF Line", "SQLITE Table");

            try {
                // Rows come back sorted by the stored formattedDate value, and that order is the
                // order the list shows.
                String query="select * from Orderpreview order by formattedDate asc";
                Log.v("Dealer Name",query);
                cursor=db.rawQuery(query,null);
                if(cursor.moveToFirst()){
                    do {
                        NameList.add(cursor.getString(cursor.getColumnIndex("CustomerName")));
                        ProductList.add(cursor.getString(cursor.getColumnIndex("ProductName")));
                        PackList.add(cursor.getString(cursor.getColumnIndex("Package")));
                        QuantityList.add(cursor.getString(cursor.getColumnIndex("quantity")));
                        DisList.add(cursor.getString(cursor.getColumnIndex("discount")));
                        DateList.add(cursor.getString(cursor.getColumnIndex("formattedDate")));
                        TypeList.add(cursor.getString(cursor.getColumnIndex("OrderType")));
                        // id is read as an int while the other columns are strings; IDList at
                        // index i belongs to the same row as every other list at index i.
                        IDList.add(cursor.getInt(cursor.getColumnIndex("id")));

                    }while (cursor.moveToNext());
                    cursor.close();

                    db.close();
                    // The string returned here is matched in onPostExecute, so any new return
                    // value needs a matching case there.
                    return "received";
                }
                else
                {
                    cursor.close();
                    db.close();
                    return "nodata";
                }

            } catch (Exception e) {
                // The query itself may fail (e.g. missing table), leaving no cursor
                if (cursor != null) cursor.close();
                db.close();
                Log.v("Error in get date","catch is working");
                Log.v("Error in Incentive",e.getMessage());
                return "notsuccess";
            }
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // "notsuccess" has no case, so after an error the spinner is dismissed and the list
            // stays empty with no message.
            switch(result){
                case "received":
                    PreviewAdapter previewAdapter=new PreviewAdapter(Preview_Activity.this,IDList,NameList,ProductList,PackList,QuantityList,DisList,DateList,TypeList);
                    Listview.setAdapter(previewAdapter);
                    break;
                case "nodata":
                    alertbox.showAlertbox("No Orders Found");
                    break;
            }
        }
    }
}
