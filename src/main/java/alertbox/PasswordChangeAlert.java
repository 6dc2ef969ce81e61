/*
 * Shows a change-password dialog, checks the entered values against a hash kept in shared
 * preferences, then writes the new password to a remote database on a background thread.
 * showLoginbox validates the three fields in order and, only when every check passes, calls
 * CheckInternet, which starts the changepassword task if the network check succeeds or shows an
 * alert otherwise. The click handler and the task share the Old, New, SalesId, editor and progress
 * fields of the enclosing object, so showLoginbox must run before the task, which depends on those
 * values being set.
 */
package alertbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenneren.ccpcatalog.R;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import network.NetworkConnection;

import persistency.ServerConnection;

import SharedPreference.Shared;

public class PasswordChangeAlert {

    Context context;
	private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    /**
     * Both values are reloaded from preferences on each OK click, so they reflect what is stored
     * at that moment.
     */
    private String SalesId, SalesPass;
	Statement statement;
	Connection connection;
	ResultSet resultSet;
	private ProgressDialog progress;
    /**
     * Raw text of the three fields from the latest OK click; New is read again later by the
     * background task and by onPostExecute.
     */
    private String Old, New, Confirm;

    // Constructor for the PasswordChangeAlert class to initialize context
    public PasswordChangeAlert(Context c){
        this.context = c;
    }

    // Function to show the login box for changing the password
	public void showLoginbox() {
		// The editor opened here is kept in a field because onPostExecute uses it to save the new
		// hash.
		myshare = context.getSharedPreferences(Shared.MyPREFERENCES,
                Context.MODE_PRIVATE);
        editor = myshare.edit();

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        LayoutInflater inflater = (((Activity)context).getLayoutInflater());
        View dialogView = inflater.inflate(
                R.layout.changepasswordalert, null);
        alertDialog.setView(dialogView);
        final EditText Old_password = (EditText) dialogView.findViewById(R.id.old_password);
        final EditText New_password = (EditText) dialogView.findViewById(R.id.new_password);
        final EditText Confirm_password = (EditText) dialogView.findViewById(R.id.confirm_password);
        final Button ok_button = (Button) dialogView.findViewById(R.id.okay2);
        Button cancel_button = (Button) dialogView.findViewById(R.id.cancel);

        cancel_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }

        });

        ok_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Old = Old_password.getText().toString();
                New = New_password.getText().toString();
                Confirm = Confirm_password.getText().toString();
                SalesPass = myshare.getString(Shared.K_Sales_pass, "");
                SalesId = myshare.getString(Shared.K_Sales_salesID, "");
                // Checks stop at the first failure. For example, if old is filled and new is
                // empty, only the new field gets an error, and no hash comparison runs.
                if (Old.equals("")) {
                    Old_password.setError("Enter current password");
                } else if (New.equals("")) {
                    New_password.setError("Enter new password");
                } else if (Confirm.equals("")) {
                    Confirm_password.setError("Enter confirm password");

                } else if (!SalesPass.equals(Shared.passwordHash(SalesId, Old))) {
                    // The current password is checked by hashing it with the sales id and
                    // comparing that to the stored value, not by comparing plain text.
                    Toast.makeText(context,
                            "Current Password is incorrect!", Toast.LENGTH_SHORT).show();

                } else if (!New.equals(Confirm)) {
                    Toast.makeText(context,
                            "New password & Confirm password doesn't match !", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is dismissed only on this path, so it stays open after any failed
                    // check and the user can correct the input.
                    CheckInternet();
                    alertDialog.dismiss();
                }

            }

        });
        alertDialog.show();
    }

    // Function to check for the internet connection before proceeding
    private void CheckInternet() {
        // Exceptions from the network check or from starting the task are printed and swallowed,
        // so the user sees no message for them.
        try {
            if (new NetworkConnection(context).CheckInternet()) {
                new changepassword().execute();
            } else {
                new Alertbox(context).showAlertbox("Kindly check your Internet Connection");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // AsyncTask class for changing the password
    private class changepassword extends
            AsyncTask<String, Void, String> {
        /**
         * Success requires exactly one affected row. Zero rows, when no row matches the id, or
         * more than one row both give notupdated.
         */
        int updatedRows;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The spinner cannot be dismissed by the user while the update runs; onPostExecute
            // dismisses it for every result.
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected String doInBackground(String... params) {
            ServerConnection scon = new ServerConnection();
            try {
                connection = scon.getConnection();

                // Placeholders are bound to New and SalesId, so the entered text is never spliced
                // into the SQL string.
                String query = "UPDATE CeraLogin SET password = ? WHERE id = ?";
                Log.v("query", query);

                PreparedStatement preparedStatement = connection.prepareStatement(query);
                preparedStatement.setString(1, New);
                preparedStatement.setString(2, SalesId);
                statement = preparedStatement;

                updatedRows = preparedStatement.executeUpdate();
                if (updatedRows == 1) {
                    connection.close();
                    statement.close();
                    return "updated";
                } else {
                    connection.close();
                    statement.close();
                    return "notupdated";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any error raised while closing is ignored, so the method still falls through to
                // return error_insertion.
                try { connection.close(); } catch (Exception closing) { }
            }
            return "error_insertion";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.dismiss();
            if (result.equals("updated")) {
                // The stored value has the same hash form the OK handler compares against, so the
                // next change must enter this new password as the current one.
                editor.putString(Shared.K_Sales_pass, Shared.passwordHash(SalesId, New));
                editor.commit();
                new Alertbox(context).showAlertbox("Password changed successfully");
            }
            else {
                // Both notupdated and error_insertion lead here with the same message, and the
                // preferences are left unchanged.
                new Alertbox(context).showAlertbox("Error occurred try again");
            }
        }
    }
}
