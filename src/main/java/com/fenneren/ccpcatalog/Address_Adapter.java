/*
 * Feeds a list of branch contact rows from six parallel string lists indexed by position; each row
 * shows the entries at its index. Each row's map icon opens a maps web query built from that row's
 * address, with a toast if starting the activity throws.
 */
package com.fenneren.ccpcatalog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Address_Adapter extends ArrayAdapter<String>{
    Context context;
    private ArrayList<String> branch_name, contact_type, address, email, mobno, lan;
    public Address_Adapter(Context context,
                           ArrayList<String> branch_name,
                           ArrayList<String> contact_type,
                           ArrayList<String> address,
                           ArrayList<String> mobno,
                           ArrayList<String> email,
                           ArrayList<String>lan) {
        // The row count comes from branch_name, so each other list must be at least that long or
        // get(position) throws IndexOutOfBoundsException.
        super(context, R.layout.search_address_adapter,branch_name);
        this.context = context;
        this.branch_name = branch_name;
        this.contact_type = contact_type;
        this.address = address;
        this.email =email;
        this.mobno =mobno;
        this.lan = lan;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Logs the whole branch list on every getView call, not just the current row.
        Log.v("Branch Name",branch_name.toString());
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on each call and convertView is ignored, so rows are never
        // reused.
        View view = inflater.inflate(R.layout.search_address_adapter, parent, false);
        TextView branch_name = (TextView)view.findViewById(R.id.company_name);
        TextView contact_type = (TextView)view.findViewById(R.id.contact_type);
        TextView address = (TextView)view.findViewById(R.id.address);
        TextView email = (TextView)view.findViewById(R.id.email);
        TextView mobno = (TextView)view.findViewById(R.id.mob);
        TextView lan = (TextView)view.findViewById(R.id.lan);
        ImageView map = (ImageView)view.findViewById(R.id.mapicon);

        // The this. prefix is needed because the local TextViews shadow the list fields of the
        // same names.
        branch_name.setText(this.branch_name.get(position));
        contact_type.setText(this.contact_type.get(position));
        address.setText(this.address.get(position));
        email.setText(this.email.get(position));
        mobno.setText(this.mobno.get(position));
        lan.setText(this.lan.get(position));


        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Any exception from starting the intent, such as no app handling ACTION_VIEW, is
                // caught and shown as a toast.
                try {
                    // Uri.encode escapes spaces and commas so the address stays one query value;
                    // for example "12 Main St" becomes "12%20Main%20St".
                    String uri = "http://maps.google.co.in/maps?q=" + Uri.encode(Address_Adapter.this.address.get(position));
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    context.startActivity(intent);
                }
                catch (Exception e)
                {
                    Toast.makeText(context,"Map Application not found !",Toast.LENGTH_LONG).show();
                }

            }
        });

        return view;
    }
}
