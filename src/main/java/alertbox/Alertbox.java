/*
 * Shows the app's custom alertbox layout as a dialog with the message in textView1. The dialog
 * comes in two forms: one closes on Okay, and the other also sends a back press to the host. Both
 * cast the stored context to Activity, so it must be an activity or the cast throws.
 */
package alertbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenneren.ccpcatalog.R;

public class Alertbox {

	Context context;
	public Alertbox(Context context) {
		this.context = context;
	}
	public void showAlertbox(String message){

		// Each call builds and shows its own dialog, so repeated calls stack dialogs instead of
		// replacing one.
		final AlertDialog alertDialog = new AlertDialog.Builder(context)
		.create();

		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.alertbox, null);

		alertDialog.setView(view);

		TextView text = (TextView) view.findViewById(R.id.textView1);

		Button okay = (Button) view.findViewById(R.id.okay);

		text.setText(message);
		
		okay.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				alertDialog.dismiss();

			}
		});


		alertDialog.show();
	}
	/**
	 * After dismissing, this calls onBackPressed on the hosting activity, which by default
	 * finishes it. The forgot-password flow uses this form for its lookup error.
	 */
	public void showAlertboxwithback(String message){

		final AlertDialog alertDialog = new AlertDialog.Builder(context)
		.create();

		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.alertbox, null);

		alertDialog.setView(view);

		TextView text = (TextView) view.findViewById(R.id.textView1);

		Button okay = (Button) view.findViewById(R.id.okay);

		text.setText(message);

		okay.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {

				alertDialog.dismiss();

				((Activity) context).onBackPressed();

			}
		});


		alertDialog.show();
	}
}
