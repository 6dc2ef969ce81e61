/*
 * Signs a salesperson in. A dialog collects a username and password, a connectivity check gates a
 * background lookup in CeraLogin matching both, and on a match the row's id, name, email settings
 * and a hash of the password are saved to shared preferences before Offers_Activity starts. State
 * is shared through outer-class fields: user and pass are written on click and read in
 * doInBackground. The sales fields are written in doInBackground and read in onPostExecute, which
 * also uses the editor opened in showLoginbox.
 */
package alertbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenneren.ccpcatalog.Offers_Activity;
import com.fenneren.ccpcatalog.R;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import network.NetworkConnection;

import persistency.ServerConnection;

import SharedPreference.Shared;

public class LoginAlert 
{
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private ProgressDialog progress;
    Context context;
    Connection connection;
    ResultSet resultSet;
    Statement statement;
    String user, pass;
    /**
     * These hold the matched row's values, carried from the background thread to onPostExecute.
     */
    private String salesID, salesName, salesPass, salesEmail, salesEmailPass, salesEmailSign;
    public LoginAlert(Context context) {
        this.context = context;
          
   }



    /**
     * The preference editor is created here, so showLoginbox must run before any login result is
     * handled, because onPostExecute writes through this editor.
     */
    public void showLoginbox() 
    {
     myshare = context.getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();

        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .create();

        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.loginalert, null);

        alertDialog.setView(view);

        TextView loglabel= (TextView) view.findViewById(R.id.loglabel);
        final EditText Username = (EditText) view.findViewById(R.id.username1);
        final EditText Password = (EditText) view.findViewById(R.id.password1);
        Button LoginButton = (Button) view.findViewById(R.id.login1);
        Button cancel = (Button) view.findViewById(R.id.cancel1);


        cancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alertDialog.dismiss();

            }
        });
        
        LoginButton.setOnClickListener(new android.view.View.OnClickListener()
        {
         
         @Override
         public void onClick(View v) 
         {
          user = Username.getText().toString();
          pass = Password.getText().toString();
          // The username is checked before the password, so only one error shows at a time. The
          // input is not trimmed, so spaces are sent to the query as typed.
          if(user.equals(""))
          {
           Username.setError("Enter Username");
          }
          else if(pass.equals(""))
          {
           Password.setError("Enter Password");
          }
          else 
          {
           // The task is started before the dialog closes and keeps running after the dismiss.
           CheckInternet();   
           alertDialog.dismiss();
          }
         }
        });    

        alertDialog.show();
    }
    
 /**
  * Without a connection an alert is shown and no lookup runs. Exceptions are printed and dropped.
  */
 private void CheckInternet()
 {
  try
  {
   NetworkConnection conn = new NetworkConnection(context);
   if(conn.CheckInternet())
   {
    new verifylogin().execute();
   }
   else
   {
    new Alertbox(context).showAlertbox("Kindly check your Internet Connection");
   }
  }catch (Exception e) {
   e.printStackTrace();
  }
 }
 class verifylogin extends AsyncTask<String, Void, String>
 {
  int count;
  @Override
     protected void onPreExecute() 
     {
      super.onPreExecute();
         progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setCancelable(false);
            progress.show();
        }
  @Override
     protected String doInBackground(String... arg0) 
     {
     
      ServerConnection conJdbc = new ServerConnection();
      try 
      {
       connection = conJdbc.getConnection();
       // Both the username and the password are bound as parameters. A row matches only when both
       // equal the stored values under the database's comparison rules.
       String query = "SELECT id,UserName,Password,EmailId,EmailPassword,EmailSignature from CeraLogin where UserName=? and Password=?";
       Log.v("query", query);
       PreparedStatement preparedStatement = connection.prepareStatement(query);
       preparedStatement.setString(1, user);
       preparedStatement.setString(2, pass);
       statement = preparedStatement;
       resultSet = preparedStatement.executeQuery();
       if(resultSet.next())
       {
        salesID = resultSet.getString("id");
        salesName = resultSet.getString("UserName");
        salesPass = resultSet.getString("Password");
        salesEmail = resultSet.getString("EmailId");
        salesEmailPass = resultSet.getString("EmailPassword");
        salesEmailSign = resultSet.getString("EmailSignature");
        // The row values are already copied, so closing the statement and the connection here
        // loses nothing.
        statement.close();
        connection.close();
        resultSet.close();
        return "sucess";
       }
       else
       {
        statement.close();
        connection.close();
        resultSet.close();
        return "missmatch";
       }
      }catch (Exception e) {
       e.printStackTrace();
       // Any failure, including a failed connect, yields "error_insertion". The close attempt
       // ignores its own exception, such as one from a null connection.
       try { connection.close(); } catch (Exception closing) { }
       return "error_insertion";
      }

     }
     @Override
     protected void onPostExecute(String result) 
     {
      super.onPostExecute(result);
      progress.dismiss();
      // These strings must exactly match those returned by doInBackground, including the spelling
      // of "sucess" and "missmatch".
      if(result.equals("sucess"))
      {
       Toast.makeText(context, "Login sucessfull", Toast.LENGTH_SHORT).show();
       editor.putBoolean(Shared.K_Login, true);
       editor.putString(Shared.K_Sales_name, salesName);
       // The value stored here is what Shared.passwordHash returns for the id and password, not
       // the password as read from the row.
       editor.putString(Shared.K_Sales_pass, Shared.passwordHash(salesID, salesPass));
       editor.putString(Shared.K_Sales_email, salesEmail);
       editor.putString(Shared.K_Sales_emailpass, salesEmailPass);
       editor.putString(Shared.K_Sales_signature, salesEmailSign);
       editor.putString(Shared.K_Sales_salesID, salesID);
       // commit writes synchronously, so the saved login is in place before Offers_Activity
       // starts.
       editor.commit();
       Intent intent = new Intent(context, Offers_Activity.class);
       
       context.startActivity(intent);
      }
      else if(result.equals("missmatch"))
      {
       new Alertbox(context).showAlertbox("Check username and password");
      }
      else
      {
       // Any result other than the two expected strings ends here, so this also covers database
       // errors as well as lost connectivity.
       new Alertbox(context).showAlertbox("unble to connect Please check your internet connecion");
       
      }
     }

 }
    
}
