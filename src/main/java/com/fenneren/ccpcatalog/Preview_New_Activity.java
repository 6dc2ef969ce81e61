/*
 * Shows the order lines saved in the local SQLite table NewOrderpreview and sends them to the
 * server as one batch. onCreate reads the sales executive's details from shared preferences, wires
 * the back, home and place-order buttons, and then starts GetPreviewDetails. That task loads the
 * rows into parallel lists for NewPreviewAdapter. Pressing place order runs the PlaceOrder task,
 * which rereads every row, wraps each in a NewOrder and posts the list through RetroClient; on a
 * "Success" reply it drops the NewOrderpreview and Createprofile tables and moves to
 * Sales_OrderNew_Activity. The tasks share the db field and progressDialog, and place_order
 * repeats the same flow with an asynchronous Retrofit callback.
 */
package com.fenneren.ccpcatalog;

import Models.NewOrder.request.NewOrder;
import Models.NewOrder.request.NewOrdersList;
import Models.NewOrder.response.NewOrderResult;

import Retroclient.RetroClient;

import adapter.NewPreviewAdapter;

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

public class Preview_New_Activity extends Activity {

    private ListView Listview;
    /**
     * Parallel lists filled by GetPreviewDetails: index i in every list, IDList included, belongs
     * to the same NewOrderpreview row. They must be appended together and handed to
     * NewPreviewAdapter as a set.
     */
    private ArrayList<String>NameList,ProductList,PackList,QuantityList,DisList,DateList,TypeList;
    private ArrayList<Integer>IDList;
    private ArrayList<String>AddCustomercodeList,AddOrderIDList,AddCusnameList,AddProdnameList,AddOrdertypeList,AddPackageList,
            AddQuantityList,AddDiscountList,AddDateList;

    ImageView home,back;
    private Button PlaceOrder;
    private ProgressDialog progressDialog;

    /**
     * Shared handle used by GetPreviewDetails, PlaceOrder and place_order. Each opens it afresh
     * and closes it when its read finishes, so it is not open between those reads.
     */
    private SQLiteDatabase db;

    private ResultSet rset;
    private Connection connection;
    private Statement stmt;

    private Alertbox alert = new Alertbox(this);
    private AlertDialogue alertDialogue = new AlertDialogue(this);
    NetworkConnection network = new NetworkConnection(this);
    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    String String_mail;
    final Random myRandom = new Random();

    public String cmpnymsg;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private String MarketingpersionEmail,MarketingpersionMobile,SalesEmailSign,SalesBranch,SalesEmial,SalesOrdermobile;
    private String SalesOrdermail,SalesPass;
    String SalesName,salesID,DealerName,MobileNO;
    public String emailad;
    private String orderNo;
    String ProductPagequantity;
    Date converDate = new Date();
    /**
     * Rebuilt from scratch by PlaceOrder.onPreExecute and by place_order before rows are read, so
     * rows from an earlier attempt are not added a second time.
     */
    List<NewOrder> newOrderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_new);

        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();

        // Preferences are read with empty-string defaults, so a missing key yields "" rather than
        // null. SalesName later becomes the executive name on every posted order.
        SalesName = myshare.getString("name","");
        salesID = myshare.getString("salesID","");

        MarketingpersionEmail = myshare.getString("email","");
        MarketingpersionMobile = myshare.getString("mobile","");

        SalesOrdermail = myshare.getString("salesemail","");
        SalesOrdermobile = myshare.getString("salessms","");

        SalesEmailSign = myshare.getString("signature","");
        SalesBranch = myshare.getString("salesbranch","");
        SalesEmial = myshare.getString("email","");
        SalesPass = myshare.getString("emailpass","");

        SalesEmial = "crm@company.example";
        SalesPass = "YOUR_EMAIL_PASSWORD";
        progressDialog = new ProgressDialog(this);

        home = findViewById(R.id.home);
        back = findViewById(R.id.back);
        PlaceOrder = findViewById(R.id.order);

        Listview = findViewById(R.id.listview);
        // The lists are created before GetPreviewDetails starts at the end of onCreate, which
        // appends to them from its background thread.
        NameList = new ArrayList<String>();
        ProductList = new ArrayList<String>();
        PackList = new ArrayList<String>();
        QuantityList = new ArrayList<String>();
        DisList = new ArrayList<String>();
        DateList = new ArrayList<String>();
        TypeList = new ArrayList<String>();
        IDList = new ArrayList<Integer>();

        AddCustomercodeList = new ArrayList<>();
        AddOrderIDList = new ArrayList<>();
        AddCusnameList = new ArrayList<>();
        AddProdnameList = new ArrayList<>();
        AddOrdertypeList = new ArrayList<>();
        AddPackageList = new ArrayList<>();
        AddQuantityList = new ArrayList<>();
        AddDiscountList = new ArrayList<>();
        AddDateList = new ArrayList<>();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Preview_New_Activity.this, Home_Activity.class);
                // NEW_TASK with CLEAR_TASK discards the current back stack, so Home_Activity
                // becomes the only activity and back does not return here.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
            }
        });

        PlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check Internet Connection
                if(network.CheckInternet()) {
                    // The order is posted only when CheckInternet reports a connection. A new
                    // PlaceOrder instance is created on each press because an AsyncTask can
                    // execute only once.
                    new PlaceOrder().execute();
                }
                else{
                    alert.showAlertbox("Please check your network connection and try again!");
                }
            }
        });

        // Loading starts last, after the lists and listeners exist, so the adapter built in
        // onPostExecute finds filled lists.
        new GetPreviewDetails().execute();
    }
    private class GetPreviewDetails extends AsyncTask<String,Void,String> {

        /**
         * The database is opened in onPreExecute on the UI thread and read in doInBackground.
         */
        DBHelpersync dbhelper = new DBHelpersync(Preview_New_Activity.this);
        Cursor cursor;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            db = dbhelper.getWritableDatabase();
        }

        @Override
        protected String doInBackground(String... params) {

            Log.v("OFF Line", "SQLITE Table");
            try {
                // Rows come back in ascending order of the date column as stored, so older entries
                // are listed first. The column names read below must exist in this table.
                String query = "select * from NewOrderpreview order by date asc";
                Log.v("Dealer Name",query);
                cursor = db.rawQuery(query,null);


                // moveToFirst is false for an empty table, which yields "nodata". Otherwise each
                // row adds one entry to all eight lists before the cursor and database are closed.
                if (cursor.moveToFirst()) {
                    do {
                        NameList.add(cursor.getString(cursor.getColumnIndex("dealername")));
                        ProductList.add(cursor.getString(cursor.getColumnIndex("productname")));
                        PackList.add(cursor.getString(cursor.getColumnIndex("package")));
                        QuantityList.add(cursor.getString(cursor.getColumnIndex("quantity")));
                        DisList.add(cursor.getString(cursor.getColumnIndex("discount")));
                        DateList.add(cursor.getString(cursor.getColumnIndex("date")));
                        TypeList.add(cursor.getString(cursor.getColumnIndex("orderType")));
                        IDList.add(cursor.getInt(cursor.getColumnIndex("id")));
                    }
                    while (cursor.moveToNext());
                    cursor.close();
                    db.close();
                    return "received";
                } else{
                    cursor.close();
                    db.close();
                    return "nodata";
                }
            } catch (Exception e) {
                // The query itself may fail (e.g. missing table), leaving no cursor
                if (cursor != null) cursor.close();
                db.close();
                Log.v("Error in get date", "catch is working");
                Log.v("Error in Incentive", e.getMessage());
                // A "notsuccess" result matches no case in onPostExecute, so the dialog is
                // dismissed and no message or list is shown.
                return "notsuccess";
            }
        }

        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            progressDialog.dismiss();

            // Only the two known statuses are handled. "received" binds the filled lists; for
            // example, three rows give an adapter of three items.
            switch (status){
                case "received":

                    NewPreviewAdapter adapter = new NewPreviewAdapter(Preview_New_Activity.this,IDList,NameList,ProductList,PackList,QuantityList,DisList,DateList,TypeList);
                    Listview.setAdapter(adapter);

                    break;

                case "nodata":
                    alert.showAlertbox("No Orders Found");
                    break;
            }

        }
    }

    /**
     * Builds and posts the same batch as the PlaceOrder task, but on the calling thread, with an
     * enqueued Retrofit call whose callbacks handle the reply. The progress dialog stays up until
     * one of those callbacks runs or the table proves empty.
     */
    void place_order() {
        try {

            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Placing Order...");
            progressDialog.show();

            newOrderList = new ArrayList<>();

            //Sqlite
            String Query = "select * from NewOrderpreview";
            Log.v("Query order detail code", Query);
            Log.v("OFF Line", "SQLITE Table");
            DBHelpersync dbhelper = new DBHelpersync(Preview_New_Activity.this);
            db = dbhelper.getWritableDatabase();
            Cursor cursor = db.rawQuery(Query, null);

            if (cursor.moveToFirst()) {
                do {
                    NewOrder orderS = new NewOrder();
                    orderS.setExecutivename(SalesName);
                    // Each row's customer, product and remark columns are copied into one
                    // NewOrder. A column missing from the table makes getColumnIndex return -1,
                    // the read throws, and the outer catch logs the message.
                    orderS.setDealername(cursor.getString(cursor.getColumnIndex("dealername")));
                    orderS.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    orderS.setDeliveryaddress(cursor.getString(cursor.getColumnIndex("deliveryaddress")));
                    orderS.setCity(cursor.getString(cursor.getColumnIndex("city")));
                    orderS.setState(cursor.getString(cursor.getColumnIndex("state")));
                    orderS.setPincode(cursor.getString(cursor.getColumnIndex("pincode")));
                    orderS.setContact(cursor.getString(cursor.getColumnIndex("contact")));
                    orderS.setContactname(cursor.getString(cursor.getColumnIndex("contactname")));
                    orderS.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    orderS.setCst(cursor.getString(cursor.getColumnIndex("gst")));
                    orderS.setPan(cursor.getString(cursor.getColumnIndex("pan")));
                    orderS.setCustype(cursor.getString(cursor.getColumnIndex("custype")));
                    orderS.setProductname(cursor.getString(cursor.getColumnIndex("productname")));
                    orderS.setOrderType(cursor.getString(cursor.getColumnIndex("orderType")));
                    orderS.setPackage(cursor.getString(cursor.getColumnIndex("package")));
                    // Package2 keeps only the digits, dots, slashes and spaces of the package
                    // text. For example, "5 Ltr Can" becomes "5" followed by two spaces, and "1/2
                    // kg" becomes "1/2 ".
                    orderS.setPackage2(cursor.getString(cursor.getColumnIndex("package")).replaceAll("[^0-9./ ]",""));
                    orderS.setQuantity(cursor.getString(cursor.getColumnIndex("quantity")));
                    orderS.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
                    orderS.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    // Every posted line carries the fixed status "Order Pending", and its
                    // executive name comes from preferences rather than from a table column.
                    orderS.setStatus("Order Pending");
                    orderS.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));

                    newOrderList.add(orderS);

                }
                while (cursor.moveToNext());
                cursor.close();
                db.close();

                NewOrdersList newOrdersList = new NewOrdersList();
                newOrdersList.setNewOrder(newOrderList);

                // All rows go out together in one NewOrdersList request, and nothing is deleted
                // locally until the reply says "Success".
                Call<NewOrderResult> call = RetroClient.getApiService().NEW_ORDER_RESULT_CALL(newOrdersList);
                call.enqueue(new Callback<NewOrderResult>() {
                    @Override
                    public void onResponse(Call<NewOrderResult> call, Response<NewOrderResult> response) {
                        // The dialog is dismissed before the result is read, so it closes for
                        // every server reply.
                        progressDialog.dismiss();
                        // The reply's result string picks the branch: "Success" clears local data,
                        // "Failure" reports an error, and any other value is shown as a slow
                        // connection.
                        switch (response.body().getResult()){
                            case "Success":
                                DBHelpersync dbhelper = new DBHelpersync(Preview_New_Activity.this);
                                SQLiteDatabase db = dbhelper.getWritableDatabase();

                                try{
                                    // NewOrderpreview is dropped first. If it is missing, SQLite
                                    // raises an error, the catch closes the database and the
                                    // Createprofile drop is skipped.
                                    db.execSQL("DROP TABLE NewOrderpreview");
                                    db.execSQL("DROP TABLE Createprofile");
                                    db.close();
                                }catch (Exception e){
                                    db.close();
                                    Log.v("Delete New order","Delete");
                                }

                                alertDialogue.showAlertbox("Order Placed Successfully");
                                // Navigation waits until the user dismisses the success dialog.
                                // CLEAR_TOP finishes any activities above an existing
                                // Sales_OrderNew_Activity, and finish removes this screen as well.
                                alertDialogue.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        Intent in = new Intent(Preview_New_Activity.this, Sales_OrderNew_Activity.class);
                                        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(in);
                                        finish();
                                    }
                                });

                                break;

                            case "Failure":
                                alert.showAlertbox("Error in Placing Order");
                                break;

                                default:
                                    Log.v("Default Placing order","");
                                    alert.showAlertbox("Internet Connection is slow! Please try again!");
                                    break;

                        }
                    }

                    @Override
                    public void onFailure(Call<NewOrderResult> call, Throwable t) {
                        // Transport failures, such as no reply or an unreadable body, end here
                        // with the same slow-connection message used for an unknown result.
                        progressDialog.dismiss();
                        Log.v("Error in On failure","");
                        alert.showAlertbox("Internet Connection is slow! Please try again!");
                    }
                });
            } else {
                progressDialog.dismiss();
                cursor.close();
                db.close();
                alert.showAlertbox("No Orders Found");
            }

        }catch (Exception e){
            Log.v("Error in Placing order",e.getMessage());
        }

    }

    /**
     * Runs the read and the post off the UI thread. onPreExecute shows the dialog and resets
     * newOrderList, doInBackground returns a status string, and onPostExecute acts on that string
     * on the UI thread.
     */
    private class PlaceOrder extends AsyncTask<String,Void,String> {

        DBHelpersync dbhelper = new DBHelpersync(Preview_New_Activity.this);
        /**
         * The request body: it is filled in doInBackground and also read by API_call.
         */
        NewOrdersList newOrdersList = new NewOrdersList();
        Cursor cursor;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Placing Order...");
            progressDialog.show();
            newOrderList = new ArrayList<>();
        }

        @Override
        protected String doInBackground(String... params) {
            Log.v("OFF Line", "SQLITE Table");
            try {

                String Query = "select * from NewOrderpreview";
                Log.v("Query order detail code", Query);
                Log.v("OFF Line", "SQLITE Table");
                // The database opened here is closed on every path through doInBackground,
                // including the catch.
                db = dbhelper.getWritableDatabase();
                cursor = db.rawQuery(Query, null);

                if (cursor.moveToFirst()) {
                    do {
                        NewOrder orderS = new NewOrder();
                        orderS.setExecutivename(SalesName);
                        orderS.setDealername(cursor.getString(cursor.getColumnIndex("dealername")));
                        orderS.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                        orderS.setDeliveryaddress(cursor.getString(cursor.getColumnIndex("deliveryaddress")));
                        orderS.setCity(cursor.getString(cursor.getColumnIndex("city")));
                        orderS.setState(cursor.getString(cursor.getColumnIndex("state")));
                        orderS.setPincode(cursor.getString(cursor.getColumnIndex("pincode")));
                        orderS.setContact(cursor.getString(cursor.getColumnIndex("contact")));
                        orderS.setContactname(cursor.getString(cursor.getColumnIndex("contactname")));
                        orderS.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                        orderS.setCst(cursor.getString(cursor.getColumnIndex("gst")));
                        orderS.setPan(cursor.getString(cursor.getColumnIndex("pan")));
                        orderS.setCustype(cursor.getString(cursor.getColumnIndex("custype")));
                        orderS.setProductname(cursor.getString(cursor.getColumnIndex("productname")));
                        orderS.setOrderType(cursor.getString(cursor.getColumnIndex("orderType")));
                        orderS.setPackage(cursor.getString(cursor.getColumnIndex("package")));
                        orderS.setPackage2(cursor.getString(cursor.getColumnIndex("package")).replaceAll("[^0-9./ ]",""));
                        orderS.setQuantity(cursor.getString(cursor.getColumnIndex("quantity")));
                        orderS.setDiscount(cursor.getString(cursor.getColumnIndex("discount")));
                        orderS.setDate(cursor.getString(cursor.getColumnIndex("date")));
                        orderS.setStatus("Order Pending");
                        orderS.setRemarks(cursor.getString(cursor.getColumnIndex("remark")));

                        newOrderList.add(orderS);

                    }
                    while (cursor.moveToNext());
                    cursor.close();
                    db.close();
                } else {
                    // An empty table posts nothing.
                    cursor.close();
                    db.close();
                    return "nodata";
                }
                newOrdersList.setNewOrder(newOrderList);
                Call<NewOrderResult> call = RetroClient.getApiService().NEW_ORDER_RESULT_CALL(newOrdersList);
                // call.execute blocks this background thread until the server answers. The
                // returned result string, such as "Success", becomes the status passed to
                // onPostExecute.
                return call.execute().body().getResult();
            }catch (Exception e){
                // A row that fails to read leaves its cursor open
                if (cursor != null) cursor.close();
                db.close();
                // Any read error, network error or missing body maps to "Failure", so
                // onPostExecute shows the error message rather than the slow-connection text.
                return "Failure";
            }
        }
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // Besides the server's own strings, "nodata" comes from an empty table. Any other
            // server value reaches the default branch.
            switch (result){
                case "Success":
                    DBHelpersync dbhelper = new DBHelpersync(Preview_New_Activity.this);
                    SQLiteDatabase db = dbhelper.getWritableDatabase();

                    try{
                        // Dropping the tables clears the sent lines and the stored profile. The
                        // order matters, because a failure on the first drop skips the second.
                        db.execSQL("DROP TABLE NewOrderpreview");
                        db.execSQL("DROP TABLE Createprofile");
                        db.close();
                    }catch (Exception e){
                        db.close();
                        Log.v("Delete New order","Delete");
                    }

                    alertDialogue.showAlertbox("Order Placed Successfully");
                    // The listener is attached after showAlertbox, so the next screen opens only
                    // once the dialog is dismissed.
                    alertDialogue.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Intent in = new Intent(Preview_New_Activity.this, Sales_OrderNew_Activity.class);
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(in);
                            finish();
                        }
                    });

                    break;

                case "Failure":
                    alert.showAlertbox("Error in Placing Order");
                    break;

                case "nodata":
                    alert.showAlertbox("No Orders Found");
                    break;

                default:
                    Log.v("Default Placing order","");
                    alert.showAlertbox("Internet Connection is slow! Please try again!");
                    break;

            }

        }

        /**
         * Sends newOrdersList synchronously and returns the body's toString rather than its result
         * field. Any exception, including one from a null body, returns "Failure". Because it
         * blocks, it must run off the UI thread.
         */
        String API_call(){
            try{
                Call<NewOrderResult> call = RetroClient.getApiService().NEW_ORDER_RESULT_CALL(newOrdersList);
                NewOrderResult newOrderResult = call.execute().body();

                return newOrderResult.toString();
            }catch (Exception e){
                Log.v("APICall Error",e.getMessage());
                return "Failure";
            }
        }
    }
    /**
     * Lowercases the text, then uppercases the first letter of each word, where a word starts at
     * the beginning or after whitespace, a dot or an ampersand. For example, "hELLO wORLD.foo&bar"
     * becomes "Hello World.Foo&Bar". "3m tape" becomes "3M Tape", because the digit is not a
     * letter and does not count as the word's first letter. A null input throws inside the try and
     * yields "error".
     */
    public static String capitalizeString(String str)
    {
        try {
            char[] chars = str.toLowerCase().toCharArray();
            // found becomes true once the current word has had its first letter raised, and a
            // separator resets it.
            boolean found = false;
            for (int i = 0; i < chars.length; i++) {
                if (!found && Character.isLetter(chars[i])) {
                    chars[i] = Character.toUpperCase(chars[i]);
                    found = true;
                } else if (Character.isWhitespace(chars[i]) || chars[i] == '.'  || chars[i] == '&' ) { // You can add other chars here
                    found = false;
                }
            }
            return String.valueOf(chars);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "error";
        }
    }


}
