/*
 * Shows one string per row from the given list in a list view, reusing each row's view through a
 * holder kept as the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.fenneren.ccpcatalog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class Whats_New_Adapter extends ArrayAdapter<String> {
    ArrayList<String> Descriptionlist;
    Context context;

    public Whats_New_Adapter(Context context, ArrayList<String> Descriptionlist) {
        // The same list object goes to ArrayAdapter and into the field, so getView reads what the
        // adapter counts.
        super(context, R.layout.ftp_adapter_whats_new, Descriptionlist);

        this.Descriptionlist = Descriptionlist;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Whats_NewOrderHolder holder;
        // A new row is inflated only when no recycled view is offered; it is not attached to the
        // parent here, and the list view adds it itself.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.ftp_adapter_whats_new,
                    parent, false);

            holder = new Whats_NewOrderHolder();

            holder.sno = ((TextView) convertView.findViewById(R.id.adapter_desc));

            convertView.setTag(holder);
        } else {
            holder = (Whats_NewOrderHolder) convertView.getTag();
        }

        // Bind on every call so recycled rows show the current item
        holder.sno.setText(Descriptionlist.get(position));

        return convertView;
    }

    /**
     * Holds the row's views; getView assigns only sno.
     */
    class Whats_NewOrderHolder {
        public TextView sno;
        public TextView orderno;
        public TextView delarname;
        public TextView datetxt;
    }
}
