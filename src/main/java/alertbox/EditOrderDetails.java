/*
 * Shows the update_order layout as a dialog with customer, product, pack and type labels, discount
 * and quantity fields, and Save and Cancel buttons. Both the Save and the Cancel buttons only
 * close the dialog. The layout is inflated through the activity's inflater, so the context must be
 * an Activity.
 */
package alertbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenneren.ccpcatalog.R;

//Modify order qty for existing order
public class EditOrderDetails 
{
	Context context;
	public EditOrderDetails(Context context) 
	{
		this.context = context;
	}
	/**
	 * The dialog is built fresh on each call; nothing is kept between calls.
	 */
	public void showAlertbox(String cname, String pname, String categoryname, String Stockdetails, String Schemes, String qty)
	{
		
	    final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		View view = ((Activity) context).getLayoutInflater().inflate(R.layout.update_order, null);
		alertDialog.setView(view);
		
	    TextView customername = (TextView) view.findViewById(R.id.customer);
	    TextView productname = (TextView) view.findViewById(R.id.product);
	    TextView pack = (TextView) view.findViewById(R.id.pack);
	    TextView stockdetails = (TextView) view.findViewById(R.id.type);
	    EditText schemes = (EditText) view.findViewById(R.id.discount);
	    EditText quantity = (EditText) view.findViewById(R.id.quantity);
	    Button save = (Button) view.findViewById(R.id.save);
	    Button canceldiscount = (Button) view.findViewById(R.id.cancel);
	   
	    save.setOnClickListener(new android.view.View.OnClickListener() {

	      @Override
	      public void onClick(View v) {

	         alertDialog.dismiss();

	       }

	     });


	    // The dialog is shown before the Cancel listener is attached. This still works because
	    // both steps run on the main thread before any click can be handled.
	    alertDialog.show();


	    canceldiscount.setOnClickListener(new android.view.View.OnClickListener() {

	      @Override
	      public void onClick(View v) {

	        alertDialog.dismiss();

	      }
	    });
	  }
	

}
