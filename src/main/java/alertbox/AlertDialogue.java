/*
 * Shows a plain platform dialog with a title, the given message and one Okay button whose listener
 * does nothing, so a press only closes the dialog.
 */
package alertbox;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogue {
	private Context context;
	/**
	 * This holds the most recently shown dialog, and each call replaces it.
	 */
	public AlertDialog alertDialog;
	
	public AlertDialogue(Context context) {
		this.context = context;
	}

	public void showAlertbox(String Message){

		alertDialog = new AlertDialog.Builder(context)
				.create();

		alertDialog.setMessage(Message);
		
		alertDialog.setTitle("Acme");
		
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Okay",
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}
				});
		alertDialog.show();
	}
}
