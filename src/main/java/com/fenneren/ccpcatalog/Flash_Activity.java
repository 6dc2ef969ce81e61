/*
 * Splash screen that waits 1.5 seconds, then opens the home screen if the registration flag in
 * preferences is set, or the registration screen if it is not. It finishes itself in both cases,
 * so back never returns to it.
 */
package com.fenneren.ccpcatalog;

import SharedPreference.Shared;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

public class Flash_Activity extends Activity {
    private static final long SPLASH_DISPLAY_LENGTH = 1500;
    private static final int PERMISSION_REQUEST =100;

    SharedPreferences myshare;
    SharedPreferences.Editor editor;
    Boolean isregister;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);

        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        editor = myshare.edit();


        // Read once in onCreate; a change made during the delay is not seen.
        isregister = myshare.getBoolean(Shared.K_Register,false);

        // commit writes synchronously, before the delayed navigation is scheduled.
        editor.putInt("VERSION", 15).commit();

        Handler();

    }


    void Handler(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isregister) {

                    Intent mainIntent = new Intent(Flash_Activity.this,Home_Activity.class);
                    startActivity(mainIntent);
                    finish();
                }else {
                    final Intent regis = new Intent(Flash_Activity.this,Register_Activity.class);
                    // NO_HISTORY keeps the registration screen off the back stack once the user
                    // leaves it.
                    regis.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    startActivity(regis);
                    finish();
                }
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

}
