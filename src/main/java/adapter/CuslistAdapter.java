/*
 * Shows customer rows of name, code, branch code, mobile and email from five parallel string
 * lists. Tapping the mobile number places a phone call to it. The name list backs the ArrayAdapter
 * and sets the row count, and the other lists are read at the same position.
 */
package adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenneren.ccpcatalog.R;

import java.util.ArrayList;

public class CuslistAdapter extends ArrayAdapter<String> {

    private Context context;
    private ArrayList<String> CusNamelist, CustomercodeList, BranchcodeList, MobileList, EmailList;
    public CuslistAdapter(Context context, ArrayList<String> cusNamelist, ArrayList<String> customercodeList, ArrayList<String> branchcodeList, ArrayList<String> mobileList, ArrayList<String> emailList) {
        // cusNamelist is the list given to super, so its size is the number of rows and the other
        // lists must be at least that long.
        super(context, R.layout.view_adapter_customer, cusNamelist);
        this.context = context;
        this.CusNamelist = cusNamelist;
        this.CustomercodeList = customercodeList;
        this.BranchcodeList = branchcodeList;
        this.MobileList = mobileList;
        this.EmailList = emailList;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new row and ignores the recycled view argument.
        View rowView = inflater.inflate(R.layout.view_adapter_customer, parent, false);
        TextView text1 = (TextView) rowView.findViewById(R.id.text1);
        TextView text2 = (TextView) rowView.findViewById(R.id.text2);
        TextView text3 = (TextView) rowView.findViewById(R.id.text3);
        final TextView text4 = (TextView) rowView.findViewById(R.id.text4);
        final TextView text5 = (TextView) rowView.findViewById(R.id.text5);

        text1.setText(CusNamelist.get(position));
        text2.setText(CustomercodeList.get(position));
        text3.setText(BranchcodeList.get(position));
        text4.setText(MobileList.get(position));
        text5.setText(EmailList.get(position));

        // Only the mobile text is clickable. The other fields are display only.
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                // The number is read from MobileList when the tap happens, at the position
                // captured when the row was built, so "98765" becomes the URI tel:98765.
                intent.setData(Uri.parse("tel:"+MobileList.get(position)));
                // Without the CALL_PHONE permission the tap returns silently, with no prompt and
                // no message.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                context.startActivity(intent);
            }
        });

        return rowView;
    }
}
