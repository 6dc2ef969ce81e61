/*
 * Validates the registration form, saves it and moves on to the home screen. Fields are checked in
 * a fixed order (name, then email, then mobile); only the first failing field gets an error, and
 * nothing is saved. On a valid submission, all five preference values go out in one commit before
 * the activity replaces itself with Home_Activity. The stored user type is the text of the
 * selected spinner entry.
 */
package com.fenneren.ccpcatalog;

import SharedPreference.Shared;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * First-run registration. Saves name, user type, email and mobile number under the K_Register*
 * keys with isregister true, so Flash_Activity opens Home_Activity from then on.
 */
public class Register_Activity extends Activity {

    // "Cera Employee" is the type other screens check before asking for the employee login.
    private static final String[] USER_TYPES = {"Cera Employee", "Dealer", "Customer"};

    EditText Name, Email, Mobile;
    Spinner Usertype;
    Button Register;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        Name = (EditText) findViewById(R.id.reg_name);
        Usertype = (Spinner) findViewById(R.id.reg_usertype);
        Email = (EditText) findViewById(R.id.reg_email);
        Mobile = (EditText) findViewById(R.id.reg_mobile);
        Register = (Button) findViewById(R.id.register);

        // The spinner lists USER_TYPES in order and starts on the first entry, so the stored user
        // type is always one of the three strings.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, USER_TYPES);
        Usertype.setAdapter(adapter);

        myshare = getSharedPreferences(Shared.MyPREFERENCES, Context.MODE_PRIVATE);
        // One editor is kept for the activity's lifetime. Nothing is written through it until a
        // submission passes every check.
        editor = myshare.edit();

        Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = Name.getText().toString().trim();
                String email = Email.getText().toString().trim();
                String mobile = Mobile.getText().toString().trim();
                // The values are trimmed first, so a name made only of spaces counts as empty.
                if (name.equals("")) {
                    Name.setError("Enter Name");
                } else if (!isValidEmail(email)) {
                    Email.setError("Enter valid Email ID");
                } else if (!mobile.matches("\\d{10}")) {
                    Mobile.setError("Enter 10 digit Mobile Number");
                } else {
                    editor.putString(Shared.K_RegisterName, name);
                    editor.putString(Shared.K_RegisterUsertype, Usertype.getSelectedItem().toString());
                    editor.putString(Shared.K_RegisterEmail, email);
                    editor.putString(Shared.K_RegisterMobNo, mobile);
                    editor.putBoolean(Shared.K_Register, true);
                    // commit writes synchronously, so the registered flag is stored before
                    // Home_Activity starts.
                    editor.commit();
                    Intent intent = new Intent(Register_Activity.this, Home_Activity.class);
                    startActivity(intent);
                    // Finishing removes the form from the back stack, so Back from home does not
                    // return to it.
                    finish();
                }
            }
        });
    }

    /**
     * Null or empty input returns false without running the pattern. Otherwise the whole string
     * must match Android's email address pattern.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
}
