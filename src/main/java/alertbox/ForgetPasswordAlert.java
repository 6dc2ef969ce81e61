/*
 * Sends a user's login details to their email address. A dialog collects and validates the
 * address, a connectivity check gates a background lookup of that address in CeraLogin, and on a
 * match a second background task mails the row's name, username and password back to it. The
 * entered address and the looked-up fields live in outer-class fields, written by CheckEmaild and
 * read by SendPassword. For that reason SendPassword is only started from CheckEmaild's success
 * branch. Each outcome is reported through an Alertbox.
 */
package alertbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenneren.ccpcatalog.R;

import email.Mail;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import network.NetworkConnection;

import persistency.ServerConnection;

import SharedPreference.Shared;

public class ForgetPasswordAlert {
 
  Context context;

  SharedPreferences myshare;
  private SharedPreferences.Editor editor;
  ProgressDialog progressDialog1, progressDialog2;
  private String Old, New, Confirm, SalesId, SalesPass;
  Connection connection;
  Statement stmt;
  ResultSet resultSet;
  EditText Email;
  Button send, cancel;
  /**
   * Enteredemail is set by the Send click. Name, UserName and Password are copied from the matched
   * row for the mail body.
   */
  String Enteredemail, Name, UserName, Password;

  public ForgetPasswordAlert(Context context) {
    this.context = context;
  }
   
  /**
   * setCancelable(false) means back presses and outside touches do not close the dialog. Only
   * Cancel, or a Send with an address that passes both checks, dismisses it.
   */
  public void showLoginbox()
  {
   myshare = context.getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
    editor = myshare.edit();
    final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
   LayoutInflater li =  ((Activity) context).getLayoutInflater();
    View view = li.inflate(R.layout.forget_password, null);
    alertDialog.setView(view);
    Email = (EditText) view.findViewById(R.id.email);
    send = (Button) view.findViewById(R.id.send);
    cancel = (Button) view.findViewById(R.id.cancel);
    cancel.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) {
       alertDialog.dismiss();
     }
    });
    send.setOnClickListener(new View.OnClickListener() {
     
     @Override
     public void onClick(View v) {
      Enteredemail = Email.getText().toString().trim();
      // The empty case is tested first so it gets its own message, although isValidEmail would
      // also reject it.
      if(Enteredemail.equals(""))
      {
       Email.setFocusable(true);
       Email.setError("Please enter your Acme Email !");
      }
      else if(!isValidEmail(Enteredemail.trim()))
      {
       Email.setFocusable(true);
       Email.setError("Enter valid Email ID");
      }
      else
      {
       // The lookup task is started before the dialog closes. It runs on its own, so dismissing
       // the dialog does not stop it.
       CheckInternet();
       alertDialog.dismiss();
      }      
     }
    });    
    alertDialog.setCancelable(false);
    alertDialog.show();
  }
  /**
   * Without a connection only the alert appears and no lookup starts. An exception here is printed
   * and swallowed, so the user sees nothing further.
   */
  private void CheckInternet()
  {
   try
   {
    NetworkConnection networkConnection = new NetworkConnection(context);
    
    if(networkConnection.CheckInternet())
    {
     new CheckEmaild().execute();
    }
    else
    {
     new Alertbox(context).showAlertbox("Kindly check your Internet Connection");
      
    }
   }catch (Exception e) {
    e.printStackTrace();
   }
  }
  public static boolean isValidEmail(CharSequence target) {
      if (TextUtils.isEmpty(target)) {
          return false;
      } else {
          return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
      }
  }


  /**
   * doInBackground returns one of three strings: "success", "notsuccess" or "error_email".
   * onPostExecute maps each one to the next step.
   */
  class CheckEmaild extends AsyncTask<String, Void, String>
  {
   private String namestrng;
   @Override
   protected void onPreExecute() {
    super.onPreExecute();
   
    progressDialog1 = new ProgressDialog(context);
       progressDialog1.setMessage("Loading...");
       progressDialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
       progressDialog1.setCancelable(false);
       progressDialog1.show();
   }
   @Override
   protected String doInBackground(String... arg0) 
   {
    try
    {
     ServerConnection conJdbc = new ServerConnection();
     connection = conJdbc.getConnection();
        
     // The address is bound as a parameter, and only the first matching row is read.
     String query = "SELECT * from CeraLogin where EmailId = ?";
     PreparedStatement preparedStatement = connection.prepareStatement(query);
     preparedStatement.setString(1, Enteredemail);
     stmt = preparedStatement;
    
     resultSet = preparedStatement.executeQuery();
     
     // The three columns are copied out before the connection is closed, because the result set
     // cannot be read after that.
     if(resultSet.next())
     {
      Name = resultSet.getString("Name");
      UserName = resultSet.getString("UserName");
      Password = resultSet.getString("Password");
      connection.close();
      stmt.close();
      return "success";
     }
     else
     {
      connection.close();
      stmt.close();
    return "notsuccess";  
    }
      }catch (Exception e) {
        e.printStackTrace();
        // If getConnection itself failed, connection may be null or stale. The exception from
        // closing it is ignored either way.
        try { connection.close(); } catch (Exception closing) { }
        return "error_email";   
     }
    }
   @Override
   protected void onPostExecute(String result) {
    super.onPostExecute(result);
   
    progressDialog1.dismiss();
    // Only "success" starts the mail task. A failed lookup shows a retry message, and any error
    // closes the alert and also goes back from the activity.
    if(result.equals("success"))
    {
       new SendPassword().execute();
    }
    else if(result.equals("notsuccess"))
    {
     new Alertbox(context).showAlertbox("Email Id is Incorrect !\n Please enter valid Acme email!");
    }
    else
    {
     new Alertbox(context).showAlertboxwithback("Kindly Check your Internet Connection");  
    }
   }
  }
  /**
   * This task builds the mail from the fields CheckEmaild filled in. It yields "send", "notsend"
   * or "error" for its onPostExecute.
   */
  class SendPassword extends AsyncTask<String, Void, String>
  {
   private int count=0;
   @Override
   protected void onPreExecute() {
    super.onPreExecute();
    progressDialog2 = new ProgressDialog(context);
       progressDialog2.setMessage("Loading...");
       progressDialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
       progressDialog2.setCancelable(false);
       progressDialog2.show();
   }
   @Override
   protected String doInBackground(String... params) 
   {
    try
    {
     String to = Enteredemail ;
     String body = " Dear " + Name + ",\n Please find your requested login details below: \n" +
       "\tUserName : "+ UserName + "\n" +
       "\tPassword : "+ Password + "\n" +
       "\tThank you";
     
     // Before sending, the calling thread's StrictMode policy is replaced with one that permits
     // all operations.
     StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
      StrictMode.setThreadPolicy(policy);
     Mail m = new Mail("mailer@mail.example", "YOUR_EMAIL_PASSWORD"); 
     
     // The entered address is split on commas to fill the recipient array that setTo takes.
     String[] toArr = to.split(","); 
     m.setTo(toArr); 
   
     m.setFrom("mailer@mail.example");
     m.setSubject("Acme : Login details");
     m.setBody(body);
     // The boolean from send() chooses between "send" and "notsend". A thrown exception instead
     // gives "error", which is reported as a connection problem.
     if(m.send()) {
      return "send";
          } else {
           
           return "notsend";
      }
    }catch (Exception e) {
     e.printStackTrace();
     return "error";
    }
   }
   @Override
      protected void onPostExecute(String result) 
      {
       super.onPostExecute(result);
       progressDialog2.dismiss();
       if(result.equals("send"))
       {
        new Alertbox(context).showAlertbox("Your password has been sent to your email id !");
       }
       else if(result.equals("notsend"))
       {
        new Alertbox(context).showAlertbox("Problem in sending Try Again!");
       }
       else
       {
        new Alertbox(context).showAlertbox("Kindly Check your Internet Connection!");
       }
      }
  } 
}
