/*
 * Shows rows of customer code, document number, date and amount from four parallel string lists,
 * one row per position. The customer code list backs the ArrayAdapter, so its size sets the row
 * count and the other three lists must be at least as long.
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

public class AgingAdapter extends ArrayAdapter<String> {
    private Context context;
    private ArrayList<String>CustomerCode,DocumentNumberList,DateList,AmountList;

    public AgingAdapter(Context context, ArrayList<String> customer_code, ArrayList<String> document_number_list, ArrayList<String> date_list, ArrayList<String> amount_list){
        // Passing customer_code to super makes getCount and getItem follow that list. The fields
        // hold the caller's own list objects, not copies.
        super(context, R.layout.aging_adapter,customer_code);
        this.context=context;
        this.CustomerCode=customer_code;
        this.DocumentNumberList=document_number_list;
        this.DateList=date_list;
        this.AmountList=amount_list;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the recycled view argument is ignored. Passing
        // false for attachToRoot leaves adding the row to the list view.
        View rowView = inflater.inflate(R.layout.aging_adapter, parent, false);

        TextView customer_code =rowView.findViewById(R.id.customer_code);
        TextView document_no =rowView.findViewById(R.id.invoive_number);
        TextView date =rowView.findViewById(R.id.date);
        TextView amount =rowView.findViewById(R.id.amount);

        // Row n shows entry n of every list, for example row 2 pairs CustomerCode.get(2) with
        // AmountList.get(2). A shorter list throws IndexOutOfBoundsException for the missing rows.
        customer_code.setText(CustomerCode.get(position));
        document_no.setText(DocumentNumberList.get(position));
        date.setText(DateList.get(position));
        amount.setText(AmountList.get(position));

        return rowView;
    }
}
