/*
 * Collects a customer profile from twelve text fields and stores it as one local row. A Save tap
 * checks the name, then SaveProfile copies every field into ContentValues on the UI thread, makes
 * sure the table exists and inserts on a worker thread, and reports back on the UI thread. Success
 * shows a toast and finishes the screen; failure shows an alert.
 */
package com.fenneren.ccpcatalog;

import alertbox.Alertbox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import SQL_Fields.SQLITE;

import database.DBHelpersync;

/**
 * Creates a new-customer profile: one row in the local Createprofile table, which
 * Sales_OrderNew_Activity offers as customers. Only the name is required. The table is created
 * here if it does not exist, because placing a new order and logging out drop it.
 */
public class Create_Customer_Activity extends Activity {

    /**
     * Each field maps to one SQLITE.COLUMN_Create_* column in SaveProfile.onPreExecute, and only
     * the name is trimmed before saving.
     */
    private EditText Cusname, Address, City, State, Pincode, Contact, Contactname, Email, Gst, Pan,
            Custype, Deliveryaddress;
    private Button Save;
    /**
     * Kept on the activity so that onPostExecute can dismiss the dialog that onPreExecute opened.
     */
    private ProgressDialog progressDialog;
    private Alertbox box = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_customer);
        // Menu resource 0 hides the header's popup menu and leaves back and home.
        Header.wire(this, 0);

        Cusname = (EditText) findViewById(R.id.cusname);
        Address = (EditText) findViewById(R.id.address);
        City = (EditText) findViewById(R.id.city);
        State = (EditText) findViewById(R.id.state);
        Pincode = (EditText) findViewById(R.id.pincode);
        Contact = (EditText) findViewById(R.id.contact);
        Contactname = (EditText) findViewById(R.id.contactname);
        Email = (EditText) findViewById(R.id.email);
        Gst = (EditText) findViewById(R.id.gst);
        Pan = (EditText) findViewById(R.id.pan);
        Custype = (EditText) findViewById(R.id.custype);
        Deliveryaddress = (EditText) findViewById(R.id.deliveryaddress);
        Save = (Button) findViewById(R.id.save);

        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is what the order screen lists and looks the profile up by.
                if (Cusname.getText().toString().trim().equals("")) {
                    Cusname.setError(getString(R.string.ord_name_required));
                    Cusname.requestFocus();
                    return;
                }
                // Each tap starts a new task, and the non-cancelable progress dialog from
                // onPreExecute covers the screen until the task ends.
                new SaveProfile().execute();
            }
        });
    }

    private class SaveProfile extends AsyncTask<String, Void, String> {
        /**
         * Filled on the UI thread and read by doInBackground; the AsyncTask hands it from one
         * thread to the other.
         */
        ContentValues values = new ContentValues();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Create_Customer_Activity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Saving...");
            progressDialog.show();
            // Read on the UI thread, before the worker runs.
            values.put(SQLITE.COLUMN_Create_cusname, Cusname.getText().toString().trim());
            // The other fields are stored as typed, untrimmed, and may be empty strings.
            values.put(SQLITE.COLUMN_Create_address, Address.getText().toString());
            values.put(SQLITE.COLUMN_Create_city, City.getText().toString());
            values.put(SQLITE.COLUMN_Create_state, State.getText().toString());
            values.put(SQLITE.COLUMN_Create_pincode, Pincode.getText().toString());
            values.put(SQLITE.COLUMN_Create_contact, Contact.getText().toString());
            values.put(SQLITE.COLUMN_Create_contactname, Contactname.getText().toString());
            values.put(SQLITE.COLUMN_Create_email, Email.getText().toString());
            values.put(SQLITE.COLUMN_Create_gst, Gst.getText().toString());
            values.put(SQLITE.COLUMN_Create_pan, Pan.getText().toString());
            values.put(SQLITE.COLUMN_Create_custype, Custype.getText().toString());
            values.put(SQLITE.COLUMN_Create_deliveryaddress, Deliveryaddress.getText().toString());
        }

        @Override
        protected String doInBackground(String... params) {
            DBHelpersync helpersync = new DBHelpersync(Create_Customer_Activity.this);
            SQLiteDatabase db = helpersync.getWritableDatabase();
            try {
                // Runs on the same handle, inside the same try, so a failure while creating the
                // table also ends as "notsuccess".
                helpersync.Createprofiletable(db);
                // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be
                // written.
                long row = db.insert(SQLITE.TABLE_Create_Profile, null, values);
                db.close();
                // onPostExecute reads only this string, and "received" means that a row was
                // written.
                return row == -1 ? "notsuccess" : "received";
            } catch (Exception e) {
                db.close();
                Log.v("Error in Create profile", String.valueOf(e.getMessage()));
                // Any exception, including one from creating the table, is logged and reported the
                // same way as a failed insert.
                return "notsuccess";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result.equals("received")) {
                Toast.makeText(getApplicationContext(), getString(R.string.ord_profile_saved), Toast.LENGTH_LONG).show();
                finish();
            } else {
                // On failure the screen stays open with the typed values, so the user can try
                // again.
                box.showAlertbox(getString(R.string.ord_profile_error));
            }
        }
    }
}
