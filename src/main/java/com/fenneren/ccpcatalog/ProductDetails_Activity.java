/*
 * Shows one product's details, read from a local SQLite table by the "ID" extra, and offers an
 * enlarged image, a video link, a brochure download and a brochure share. onCreate binds the views
 * and listeners, then starts getdetails, whose background query fills the string_* fields that the
 * buttons and image popup read later. Its onPostExecute shows the text and image and hides the
 * video, download and share buttons when their values are empty. Download and share each check
 * connectivity and, from API 23, the external-storage write permission, and a permission result
 * resumes whichever path asked for it. Share waits on the receiver in complete for its own
 * download before opening the chooser, and onDestroy releases that receiver if it is still
 * waiting.
 */
package com.fenneren.ccpcatalog;

import Logout.logout;

import SharedPreference.Shared;

import alertbox.Alertbox;
import alertbox.LoginAlert;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import database.DBHelper;

import java.io.File;

import network.NetworkConnection;

import uk.co.senab.photoview.PhotoView;

public class ProductDetails_Activity extends Activity {

    TextView product_name,prod_name,highlights,long_desc,short_desc;
    ImageView productimage;
    ProgressDialog progressDialog;
    /**
     * The string_* fields are written on the background thread by getdetails from a single product
     * row, then read by the click handlers and by get_video and get_pdf.
     */
    String id,string_name,string_short,string_long,string_image,string_high,string_you,string_pdf;
    ImageButton pdf,you,Share;
    ImageView menu,back,home;
    /**
     * Two request codes let onRequestPermissionsResult tell a permission request from the download
     * button apart from one from the share button.
     */
    private static final int PERMISSION_REQUEST = 100;
    private static final int PERMISSION_REQUEST2 = 110;
    /**
     * The preferences hold the "islogin" flag and the "Usertype" string, which the menu reads to
     * choose its items and routes.
     */
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    /**
     * One popup window, inflated once in onCreate, is reused for every tap on the product image.
     */
    private PopupWindow mPopupWindow;
    private RelativeLayout mRelativeLayout;
    private View customView;
    /** Waits for the brochure download that a share started; released once it arrives or at destroy. */
    private BroadcastReceiver complete;
    PhotoView photoView;
    NetworkConnection network = new NetworkConnection(this);
    Alertbox alert = new Alertbox(this);
    String usertype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        myshare= this.getSharedPreferences(Shared.MyPREFERENCES, MODE_PRIVATE);
        editor=myshare.edit();
        productimage = (ImageView)findViewById(R.id.productimage);
        prod_name =(TextView)findViewById(R.id.prod_name);
        product_name =(TextView)findViewById(R.id.product_name);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.activity_product_details);
        long_desc =(TextView)findViewById(R.id.long_desc);
        highlights =(TextView)findViewById(R.id.highlights);
        you =(ImageButton)findViewById(R.id.youtube);
        pdf=(ImageButton)findViewById(R.id.pdf);
        Share=(ImageButton)findViewById(R.id.share);
        Intent in =getIntent();
        // This id is bound as the only query parameter in getdetails.
        id=in.getStringExtra("ID");
        // The load starts here, before any listener is wired. The progress dialog is shown by
        // onPreExecute on the UI thread.
        new getdetails().execute();

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE) ;
        customView = inflater.inflate(R.layout.pop_photo,null);
        // MATCH_PARENT in both dimensions makes the enlarged-image popup cover the whole window.
        mPopupWindow = new PopupWindow(customView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // setElevation exists only from API 21, so older devices skip it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            mPopupWindow.setElevation(5.0f);
        }
        ImageButton closeButton = (ImageButton) customView.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss the popup window
                mPopupWindow.dismiss();
            }
        });

        back=(ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        home=(ImageView) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home=new Intent(ProductDetails_Activity.this,Home_Activity.class);
                // NEW_TASK together with CLEAR_TASK empties the current task, so Home becomes its
                // only screen and back from there does not return here.
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(home);
            }
        });
        menu=(ImageView)findViewById(R.id.menubar);

        menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup menu is built again on each tap, so the login or logout item reflects
                // the "islogin" value at that moment.
                PopupMenu popup = new PopupMenu(ProductDetails_Activity.this, v);
                popup.setOnDismissListener(new PopupMenu.OnDismissListener() {

                    @Override
                    public void onDismiss(PopupMenu menu) {
                        menu.dismiss();
                    }
                });
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.logoutmenu:
                                logout log_out = new logout(ProductDetails_Activity.this);
                                log_out.log_out();

                                return true;

                            case R.id.watsnew:
                                if(network.CheckInternet())
                                {
                                    Intent watsnew = new Intent(ProductDetails_Activity.this, Whatsnew_Activity.class);
                                    startActivity(watsnew);
                                }
                                else
                                {
                                    Alertbox alert = new Alertbox(ProductDetails_Activity.this);
                                    alert.showAlertbox("Kindly check your Internet Connection");
                                }
                                return true;
                            case R.id.loginmenu:
                                // A user who is logged in goes to the welcome screen. Anyone else
                                // opens login with NO_HISTORY, so the login screen is not kept on
                                // the back stack once the user leaves it.
                                if(myshare.getBoolean("islogin", false)){
                                Intent in = new Intent(ProductDetails_Activity.this,Welcome_Activity.class);
                                startActivity(in);
                                    Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin",false)));

                                }
                                else {
                                    Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin",false)));
                                    Intent intent = new Intent(ProductDetails_Activity.this, Login_Activity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    startActivity(intent);
                                }

                                return true;

                            case R.id.contactmenu:
                                Intent contactIntent = new Intent(ProductDetails_Activity.this, Contact_Activity.class);
                                startActivity(contactIntent);
                                return true;
                            case R.id.aboutmenu:
                                Intent aboutIntent = new Intent(ProductDetails_Activity.this, About_Activity.class);
                                startActivity(aboutIntent);
                                return true;
                            case R.id.enquirymenu:
                                Intent enquiryIntent = new Intent(ProductDetails_Activity.this, Enquiry_Activity.class);
                                startActivity(enquiryIntent);
                                return true;
                            case R.id.searchmenu:
                                Intent searchIntent = new Intent(ProductDetails_Activity.this, Search_Activity.class);
                                startActivity(searchIntent);
                                return true;
                            case R.id.offers:
                                // Only the one "Usertype" value compared here gates offers. Such a
                                // user who is not logged in gets the login box when online (see
                                // CheckInternet below). One who is logged in needs a connection.
                                // Every other value, including the "" default, opens offers
                                // directly.
                                usertype = myshare.getString("Usertype","");
                                if(usertype.equals("Cera Employee")) {
                                    if (!myshare.getBoolean("islogin", false)) {
                                        CheckInternet();
                                        Log.v("is  Login ", Boolean.toString(myshare.getBoolean("islogin", false)));
                                        Log.v("is  Login ", Boolean.toString(myshare.getBoolean("alertlogin", false)));
                                    }else{
                                    if (network.CheckInternet()) {
                                        Intent offerIntent = new Intent(ProductDetails_Activity.this, Offers_Activity.class);
                                        startActivity(offerIntent);
                                    } else {
                                        alert.showAlertbox("Kindly check your Internet Connection");
                                    }
                                }
                                }else{
                                    Intent offerIntent = new Intent(ProductDetails_Activity.this, Offers_Activity.class);
                                    startActivity(offerIntent);
                                }
                                return true;

                            default:
                                return false;
                        }
                    }
                });

                popup.inflate(R.menu.popupmenu_products);
                Menu menu1 = popup.getMenu();
                // This code only makes items visible, never hides them. Whether the other item
                // starts hidden depends on the menu resource inflated just above.
                if(myshare.getBoolean("islogin",false)){
                    menu1.findItem(R.id.logoutmenu).setVisible(true);
                }else {
                    menu1.findItem(R.id.loginmenu).setVisible(true);

                }
                popup.show();
            }
        });

        productimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show the enlarged image in the popup window
                mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER, 0, 0);
              photoView = (PhotoView) customView.findViewById(R.id.pop_photo);
                Picasso.with(ProductDetails_Activity.this).load("file:///android_asset/"+string_image).into(photoView);
            }
        });
        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Checknet();
            }
        });
        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Checkshare();
            }
        });
        you.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckNetwork();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the enlarged image first, so the first press never leaves the screen while
        // the popup is showing.
        if (mPopupWindow.isShowing())
            mPopupWindow.dismiss();
        else {
            super.onBackPressed();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout, so its neighbours do not
     * shift when there is no video URL.
     */
    void get_video(){
        if(string_you.equals("")){
            you.setVisibility(View.INVISIBLE);
        }
        else{
            you.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Opens the video only when a connection is present; otherwise it shows the connection alert.
     */
    private void CheckNetwork( ) {
        if (new NetworkConnection(ProductDetails_Activity.this).CheckInternet()) {
            play();
        } else {
            Alertbox alert = new Alertbox(ProductDetails_Activity.this);
            alert.showAlertbox("Kindly check your Internet Connection");
        }

    }
    /**
     * Mirrors Checknet but tags its request with PERMISSION_REQUEST2 and continues with
     * startshare. Below API 23 the permission is granted at install, so it goes straight on. If
     * the user has refused before, a snackbar explains and its OK action asks again.
     */
    private void Checkshare() {
        if (new NetworkConnection(ProductDetails_Activity.this).CheckInternet()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(ProductDetails_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Snackbar.make(findViewById(R.id.activity_product_details), "You need to give permission", Snackbar.LENGTH_LONG).setAction("OK", new View.OnClickListener() {
                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            public void onClick(View v) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST2);
                            }
                        }).show();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST2);
                    }
                } else {
                    startshare();
                }
            }
            else {
                startshare();
            }

        }   else {
            new Alertbox(ProductDetails_Activity.this).showAlertbox("Kindly check your Internet Connection");
        }
    }

    /**
     * Offline, nothing is requested and only the alert shows. When permission is already held, the
     * download starts at once. Otherwise startDownload runs later from onRequestPermissionsResult.
     */
    private void Checknet() {
        if (new NetworkConnection(ProductDetails_Activity.this).CheckInternet()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(ProductDetails_Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Snackbar.make(findViewById(R.id.activity_product_details), "You need to give permission", Snackbar.LENGTH_LONG).setAction("OK", new View.OnClickListener() {
                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.M)
                            public void onClick(View v) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
                            }
                        }).show();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
                    }
                } else {
                    startDownload();
                }
            }
            else {
                startDownload();
            }

        }   else {
            new Alertbox(ProductDetails_Activity.this).showAlertbox("Kindly check your Internet Connection");
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code PERMISSION_REQUEST means the download path. Any other code, including
        // PERMISSION_REQUEST2, is handled as the share path: startshare enqueues the brochure and
        // opens the share chooser once it has downloaded. An interrupted request has no results
        // and counts as denied.
        if (requestCode == PERMISSION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Snackbar.make(findViewById(R.id.activity_product_details), "Permission Granted", Snackbar.LENGTH_LONG).show();
                startDownload();
            } else {
                Snackbar.make(findViewById(R.id.activity_product_details), "Permission denied", Snackbar.LENGTH_LONG).show();
            }
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Snackbar.make(findViewById(R.id.activity_product_details), "Permission Granted", Snackbar.LENGTH_LONG).show();
            startshare();
        } else {
            Snackbar.make(findViewById(R.id.activity_product_details), "Permission denied", Snackbar.LENGTH_LONG).show();
        }
    }
    /**
     * ACTION_VIEW with the stored URL lets the system pick the app that opens it, such as a
     * browser or video player.
     */
    public void play() {
        Intent openURL = new Intent(android.content.Intent.ACTION_VIEW);
        openURL.setData(Uri.parse(string_you));
        startActivity(openURL);
    }
    /**
     * Starts the brochure download, then opens the share chooser for the file path it is written
     * to once the download manager reports that download complete.
     */
    public void startshare() {
        // Only spaces are encoded, so a brochure named "Tap Guide.pdf" is requested as
        // "Tap%20Guide.pdf". The file is saved as Downloads/string_pdf, the same path that
        // sharedownload reads.
        String url = "http://cms.example/catalog/Pdf/" + string_pdf;
        Log.v("url", url);
        DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(url.replace(" ", "%20"));
        DownloadManager.Request request = new DownloadManager.Request(
                downloadUri);
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, File.separator + string_pdf);
        // The id is captured so the receiver reacts only to this download's completion.
        final long download = mgr.enqueue(request);
        // A receiver still waiting from an earlier share is dropped before the new one is
        // registered, so at most one share is pending and only the latest download opens the
        // chooser.
        if (complete != null) unregisterReceiver(complete);
        complete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Completion broadcasts for other downloads carry a different id and are ignored.
                // An intent without the extra yields -1.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == download) {
                    // Clearing complete after unregistering keeps onDestroy and the next
                    // startshare from unregistering it a second time, which the framework rejects
                    // with IllegalArgumentException.
                    unregisterReceiver(this);
                    complete = null;
                    sharedownload();
                }
            }
        };
        // The download manager sends this broadcast from its own process, so from API 33 the
        // receiver is registered as exported.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(complete, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(complete, filter);
        }
    }
    @Override
    protected void onDestroy() {
        // If the activity is destroyed before the download finishes, the receiver is removed, so
        // no chooser opens for that download.
        if (complete != null) unregisterReceiver(complete);
        super.onDestroy();
    }
    void sharedownload() {
        try {
            Uri bmpUri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + string_pdf));
            Log.i("Fragment2", String.valueOf(bmpUri));
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("application/pdf");
            startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.send_to)));
        } catch (Exception e) {
            Log.v("Pdf Exception", e.getMessage());
        }
    }
    public void startDownload() {
        // Uses a different base address from startshare. It does not wait for completion: it
        // enqueues the request and opens the system downloads list at once.
        String url = "http://chem.example/catalog/Pdf/" + string_pdf;
        Log.v("url", url);
        DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(url.replace(" ", "%20"));
        DownloadManager.Request request = new DownloadManager.Request(
                downloadUri);
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, File.separator + string_pdf);
        mgr.enqueue(request);
        showdownload();
    }
    void showdownload() {
        try {
            // The catch covers a device where no activity handles the view-downloads intent.
            Intent downloadsIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            startActivity(downloadsIntent);
        } catch (Exception e) {
            Log.v("Pdf Exception", e.getMessage());
        }
    }
    /**
     * The download and share buttons both need a brochure file name, so they are shown or hidden
     * together.
     */
    void get_pdf(){
        if(string_pdf.equals("")){
            pdf.setVisibility(View.INVISIBLE);
            Share.setVisibility(View.INVISIBLE);
        }
        else{
            pdf.setVisibility(View.VISIBLE);
            Share.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Unlike network.CheckInternet, which only reports connectivity, this method shows the login
     * box when online and the connection alert otherwise, using the field alert.
     */
    private void CheckInternet() {

        if (network.CheckInternet()) {

            LoginAlert alert = new LoginAlert(ProductDetails_Activity.this);
            alert.showLoginbox();

        }

        else
        {
            alert.showAlertbox("Kindly check your Internet Connection");
        }
    }
    /**
     * Runs the product query off the UI thread, writes the outer string_* fields, and reports
     * "success", "empty" or "error" to onPostExecute.
     */
    class getdetails extends AsyncTask<String,Void,String> {
        private SQLiteDatabase db;
        private String productquery;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable spinner blocks the screen until onPostExecute dismisses it,
            // whatever the result.
            progressDialog = new ProgressDialog(ProductDetails_Activity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try{  DBHelper dbHelper = new DBHelper(ProductDetails_Activity.this);
                db = dbHelper.readDataBase();
                // The ? placeholder binds id as a query argument. DISTINCT drops rows that repeat
                // across all seven selected columns.
                productquery="select distinct Prod_Name,Prodshort_desc,Prodlong_desc,Prodexc_img,Highlights,Prodvid_url,Prod_brocher from PRoduct_details where Prod_ID=?";
                Cursor cursor = db.rawQuery(productquery,new String[]{String.valueOf(id)});
                if(cursor.moveToFirst()){
                    // Each row overwrites the fields, so when two distinct rows share an ID the
                    // second row's values are the ones shown.
                    do{
                        string_image = cursor.getString(cursor.getColumnIndex("Prodexc_img"));
                        string_name = cursor.getString(cursor.getColumnIndex("Prod_Name"));
                        string_short = cursor.getString(cursor.getColumnIndex("Prodshort_desc"));
                        string_long = cursor.getString(cursor.getColumnIndex("Prodlong_desc"));
                        string_high = cursor.getString(cursor.getColumnIndex("Highlights"));
                        string_you = cursor.getString(cursor.getColumnIndex("Prodvid_url"));
                        string_pdf = cursor.getString(cursor.getColumnIndex("Prod_brocher"));

                        db.close();
                    }while (cursor.moveToNext());
                   cursor.close();
                    return "success";
                }
                cursor.close();
                db.close();
                // No matching row returns "empty" with the fields left as they were.
                return "empty";
            }catch (Exception e){
                e.printStackTrace();
                // db is still null if readDataBase threw, so it is closed only when it was opened.
                if (db != null) db.close();
                return "error";

            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // Only "success" fills the views. On "empty" or "error" the layout stays as inflated,
            // apart from the dismissed dialog.
            if(s.equals("success")){
                product_name.setText(string_name);
                prod_name.setText(string_name);
                long_desc.setText(string_long);
                // Rewrites "</br>" as "<br>" before Html.fromHtml, so "A</br>B" shows A and B on
                // separate lines.
                string_high = string_high.replaceAll("</br>","<br>");
                highlights.setText(Html.fromHtml(string_high));
                // The thumbnail is resized to 200 by 200 pixels. A tap loads the same asset at
                // full size into the popup.
                Picasso.with(ProductDetails_Activity.this).load("file:///android_asset/"+string_image).resize(200,200).into(productimage);
                // These run only after the fields are set, so the empty checks use the loaded URL
                // and file name.
                get_video();
                get_pdf();
            }
            else if(s.equals("empty")){

            }
        }
    }
}
