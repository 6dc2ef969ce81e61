package com.fenneren.ccpcatalog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows how to use the sales screens, from the instructions string resource.
 */
public class Instructions_Activity extends Activity {
    ImageView back, home;
    TextView Instructions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);

        ((TextView) findViewById(R.id.header_title)).setText("Instructions");
        findViewById(R.id.menubar).setVisibility(View.GONE);
        home = (ImageView) findViewById(R.id.home);
        back = (ImageView) findViewById(R.id.back);
        Instructions = (TextView) findViewById(R.id.instructions_text);
        Instructions.setText(getString(R.string.instructions));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Instructions_Activity.this, Home_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
