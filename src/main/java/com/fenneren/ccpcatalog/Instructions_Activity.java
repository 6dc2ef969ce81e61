/*
 * Static help screen: it sets the header title, wires back and home with the menu hidden, and
 * fills one TextView from a string resource.
 */
package com.fenneren.ccpcatalog;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows how to use the sales screens, from the instructions string resource.
 */
public class Instructions_Activity extends Activity {
    TextView Instructions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);

        ((TextView) findViewById(R.id.header_title)).setText("Instructions");
        Header.wire(this, 0);
        Instructions = (TextView) findViewById(R.id.instructions_text);
        Instructions.setText(getString(R.string.instructions));

    }
}
