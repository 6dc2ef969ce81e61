/*
 * Hub screen of five tiles, each of which starts one collection screen on top of this one. It
 * keeps no state of its own, and Back from any of those screens returns here.
 */
package com.fenneren.ccpcatalog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

/**
 * Payments hub opened by Welcome_Activity.Payments. Each tile opens one of the collection
 * screens: payment entry, ageing, outstanding, PDC cheques and bounced cheques.
 */
public class Payments_Activity extends Activity {
	/**
	 * Each layout is a whole tile, so a tap anywhere on it starts the matching screen.
	 */
	RelativeLayout Payment,Aging,Outstanding,PDC,Bounce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payments);
		// Menu resource 0 hides the popup menu button and leaves back and home.
		Header.wire(this, 0);
		Payment=(RelativeLayout)findViewById(R.id.payment);
		Aging=(RelativeLayout)findViewById(R.id.aging);
		Outstanding=(RelativeLayout)findViewById(R.id.outstanding);
		PDC=(RelativeLayout)findViewById(R.id.pdc);
		Bounce=(RelativeLayout)findViewById(R.id.bounce);

		Payment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Payments_Activity.this,Payment_Activity.class));
			}
		});
		Aging.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Payments_Activity.this,Sales_Aging_Activity.class));
			}
		});
		Outstanding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Payments_Activity.this,Sales_Outstanding_Activity.class));
			}
		});
		PDC.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Payments_Activity.this,Sales_PDC_Activity.class));
			}
		});
		Bounce.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Payments_Activity.this,Sales_Gird_Activity.class));
			}
		});
	}
}
