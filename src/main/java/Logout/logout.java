/*
 * Logs the user out: it clears the login flag in shared preferences, drops three local tables,
 * then starts Home_Activity as a fresh task and shows a toast.
 */
package Logout;

import SharedPreference.Shared;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.fenneren.ccpcatalog.Home_Activity;

import database.DBHelpersync;

public class logout {
    private Context context;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    public logout(Context context) {
        this.context = context;
    }
    public void log_out(){
        myshare = context.getSharedPreferences(Shared.MyPREFERENCES,Context.MODE_PRIVATE);
        editor = myshare.edit();
        if(myshare.getBoolean(Shared.K_Login,false)){
            editor.putBoolean(Shared.K_Login,false);
        }
        // apply writes asynchronously, so this returns before the flag reaches disk.
        editor.apply();

          SQLiteDatabase db = new DBHelpersync(context).getWritableDatabase();

        try
        {
            // Tables are dropped, not emptied, and IF EXISTS keeps a repeated logout from failing.
            // The database is closed on both the normal path and the error path.
            db.execSQL("DROP TABLE IF EXISTS Orderpreview");
            db.execSQL("DROP TABLE  IF EXISTS Createprofile");
            db.execSQL("DROP TABLE  IF EXISTS NewOrderpreview");
            db.close();
        }catch (Exception e){
            db.close();
            Log.v("Deletetable","Delete");
        }

        // CLEAR_TASK with NEW_TASK discards the back stack, so Back cannot return to screens from
        // before logout. NEW_TASK also lets a non-Activity context start the activity.
        Intent i = new Intent(context,Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

        Toast.makeText(context,"Logged out successfully ",Toast.LENGTH_SHORT).show();
    }
}
