/*
 * Shows current offers read from the server over JDBC. onCreate checks connectivity before
 * starting the offers task. The task queries on a worker thread and passes a status word back to
 * the UI thread. The UI thread then either binds the descriptions to the what's-new adapter or
 * shows an alert that closes the screen when it is dismissed.
 */
package com.fenneren.ccpcatalog;

import alertbox.AlertDialogue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import network.NetworkConnection;

import persistency.ServerConnection;

/**
 * Lists the active, undeleted offers read from the remote offers table, the same way
 * Whatsnew_Activity lists what's new. When offline, or when there are none, an alert is shown and
 * the screen closes once it is dismissed.
 */
public class Offers_Activity extends Activity {
    ListView offerslist;
    /**
     * Built with the activity at field initialization; showAlertAndFinish uses its alertDialog
     * field after showAlertbox.
     */
    AlertDialogue alert = new AlertDialogue(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);

        ((TextView) findViewById(R.id.header_title)).setText("Offers");
        Header.wire(this, 0);
        offerslist = (ListView) findViewById(R.id.offers_list);

        checkInternet();
    }

    private void checkInternet() {
        if (new NetworkConnection(this).CheckInternet()) {
            new offers().execute();
        } else {
            showAlertAndFinish("Please check your network connection and try again!");
        }
    }

    private void showAlertAndFinish(String message) {
        alert.showAlertbox(message);
        // Attached to the alert just shown, so dismissing it in any way ends the activity instead
        // of leaving an empty list on screen.
        alert.alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Reads the descriptions on a background thread and returns "success", "nodata" or "error".
     */
    class offers extends AsyncTask<String, Void, String> {
        private ProgressDialog progressbar;
        /**
         * Filled only on the worker thread and read in onPostExecute, after the worker has
         * finished.
         */
        private final ArrayList<String> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbar = new ProgressDialog(Offers_Activity.this);
            progressbar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressbar.setMessage("Loading....");
            progressbar.setCancelable(false);
            progressbar.show();
        }

        @Override
        protected String doInBackground(String... params) {
            ServerConnection sc = new ServerConnection();
            try {
                Connection connection = sc.getConnection();
                String query = "select description from offers where status = ? and deletestatus = ?";
                Log.v("Query", query);
                PreparedStatement stmt = connection.prepareStatement(query);
                // Only rows whose status is "active" and whose deletestatus is "notdelete" are
                // listed.
                stmt.setString(1, "active");
                stmt.setString(2, "notdelete");
                ResultSet rset = stmt.executeQuery();
                while (rset.next()) {
                    rows.add(rset.getString("description"));
                }
                rset.close();
                stmt.close();
                connection.close();
                // This keeps a query that succeeds but matches nothing apart from a failure.
                return rows.isEmpty() ? "nodata" : "success";
            } catch (Exception e) {
                // Any failure to connect, query or read is logged and turned into "error".
                Log.v("offers", String.valueOf(e.getMessage()));
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String value) {
            super.onPostExecute(value);
            progressbar.dismiss();
            if (value.equals("success")) {
                offerslist.setAdapter(new Whats_New_Adapter(Offers_Activity.this, rows));
            } else if (value.equals("nodata")) {
                showAlertAndFinish("Sorry! No offers available at present");
            } else {
                // The error path uses the same closing alert, with a message about the network.
                showAlertAndFinish("Please check your network connection and try again.");
            }
        }
    }
}
