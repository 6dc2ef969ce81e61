/*
 * Lets the salesperson address, edit and send one mail. onCreate pre-fills subject and body from
 * optional intent extras. A Send tap copies the three fields into activity fields, checks the
 * recipient and connectivity, and starts sendmail. sendmail reads the sender's credentials and
 * signature from shared preferences, sends through Mail on a worker thread and reports the outcome
 * in an alert.
 */
package com.fenneren.ccpcatalog;

import SharedPreference.Shared;

import alertbox.Alertbox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import email.Mail;

import network.NetworkConnection;

/**
 * Composes and sends a mail as the logged-in salesperson (preferences email and emailpass), with
 * the stored signature appended to the body. Welcome_Activity may pass "subject" and "body"
 * extras from a template.
 */
public class Email_Activity extends Activity {
    EditText To, Subject, Body;
    Button Send;
    Alertbox alert = new Alertbox(this);
    private SharedPreferences myshare;
    /**
     * Snapshots taken on the UI thread at each Send tap; sendmail reads them from its worker
     * thread.
     */
    private String toText, subjectText, bodyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);

        ((TextView) findViewById(R.id.header_title)).setText("Compose Email");
        Header.wire(this, 0);
        To = (EditText) findViewById(R.id.email_to);
        Subject = (EditText) findViewById(R.id.email_subject);
        Body = (EditText) findViewById(R.id.email_body);
        Send = (Button) findViewById(R.id.email_send);
        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);

        Intent intent = getIntent();
        // Missing extras leave the fields empty, so the screen also works when it is opened
        // without a template.
        if (intent.getStringExtra("subject") != null) {
            Subject.setText(intent.getStringExtra("subject"));
        }
        if (intent.getStringExtra("body") != null) {
            Body.setText(intent.getStringExtra("body"));
        }

        Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toText = To.getText().toString().trim();
                subjectText = Subject.getText().toString();
                bodyText = Body.getText().toString();
                // Only the recipient is required; an empty subject or body is sent as it is.
                if (toText.equals("")) {
                    To.setError("Enter recipient email");
                } else if (new NetworkConnection(Email_Activity.this).CheckInternet()) {
                    new sendmail().execute();
                } else {
                    alert.showAlertbox("Kindly check your Internet Connection");
                }
            }
        });
    }

    /**
     * Sends on a background thread and returns "sent", "notsent" or "error".
     */
    class sendmail extends AsyncTask<String, Void, String> {
        private ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(Email_Activity.this);
            progress.setMessage("Sending...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Missing preferences default to "", which is passed to Mail unchanged.
            String from = myshare.getString(Shared.K_Sales_email, "");
            String pass = myshare.getString(Shared.K_Sales_emailpass, "");
            String signature = myshare.getString(Shared.K_Sales_signature, "");
            try {
                Mail m = new Mail(from, pass);
                m.setTo(toText.split("\\s*,\\s*"));
                m.setFrom(from);
                m.setSubject(subjectText);
                // The signature follows a blank line only when one is stored; otherwise the body
                // goes out unchanged.
                m.setBody(signature.equals("") ? bodyText : bodyText + "\n\n" + signature);
                return m.send() ? "sent" : "notsent";
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while building or sending the mail becomes "error".
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.dismiss();
            if (result.equals("sent")) {
                alert.showAlertbox("Email sent successfully");
            } else {
                // Both "notsent" and "error" arrive here with the same message, and the typed mail
                // stays on screen for another try.
                alert.showAlertbox("Email not sent. Please try again!");
            }
        }
    }
}
