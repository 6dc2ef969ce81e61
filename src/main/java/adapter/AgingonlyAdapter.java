/*
 * Shows aging rows of customer name, invoice number, amount, aging and date from five parallel
 * string lists, one row per position. The customer name list backs the ArrayAdapter, so its length
 * decides how many rows appear. Each other list needs an entry at every one of those positions.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenneren.ccpcatalog.R;

import java.util.ArrayList;

public class AgingonlyAdapter extends ArrayAdapter<String> {

    private Context context;
    private ArrayList<String>CustomernameList,OutDocumentNumberList,AmountList,AgingList,DateList;
    public AgingonlyAdapter(Context context, ArrayList<String> customer_name, ArrayList<String> out_document_number_list, ArrayList<String> amount_list, ArrayList<String> aging_list, ArrayList<String> date_list){
        // Only customer_name reaches super, so getCount is that list's size; for example, three
        // names give three rows whatever the other lists hold.
        super(context, R.layout.agingonly_adapter,customer_name);
        this.context=context;
        this.CustomernameList=customer_name;
        this.OutDocumentNumberList=out_document_number_list;
        this.AmountList=amount_list;
        this.AgingList=aging_list;
        this.DateList=date_list;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a fresh row and ignores the recycled view argument. The list view,
        // not the inflater, attaches the row.
        View rowView = inflater.inflate(R.layout.agingonly_adapter, parent, false);

        TextView customer_name =rowView.findViewById(R.id.customer_name);
        TextView invoice_no =rowView.findViewById(R.id.invoice_no);
        TextView amount =rowView.findViewById(R.id.amount);
        TextView aging =rowView.findViewById(R.id.aging);
        TextView date =rowView.findViewById(R.id.date);

        customer_name.setText(CustomernameList.get(position));
        // The invoice_no view shows the out-document number list, and every list is read at the
        // same position.
        invoice_no.setText(OutDocumentNumberList.get(position));
        amount.setText(AmountList.get(position));
        aging.setText(AgingList.get(position));
        date.setText(DateList.get(position));

        return rowView;
    }
}
