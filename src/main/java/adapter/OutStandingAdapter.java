/*
 * Lists outstanding documents, one row per entry of OutDocument_list. Each row shows the document
 * number, date, amount and aging, read from four parallel lists at the same index; the adapter
 * only reads the lists.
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

public class OutStandingAdapter extends ArrayAdapter<String> {

    private ArrayList<String> OutDocumentNumberList;
    private ArrayList<String> DateList;
       private ArrayList<String> AmountList;
    private ArrayList<String> AgingList;

    private Context context;

    /**
     * In the row layout the view with id amount stands under the Date heading and the view with
     * id date under Amount, so the dates fill the first and the amounts the second.
     */
    public OutStandingAdapter(Context contex,ArrayList<String> OutDocument_list,ArrayList<String> date_list,ArrayList<String> amount_list,ArrayList<String> aging_list) {
        // The row count comes from OutDocument_list; the date, amount and aging lists must be at
        // least as long.
        super(contex, R.layout.outstanding_drief,OutDocument_list);

        context=contex;
        OutDocumentNumberList=OutDocument_list;
        AmountList=amount_list;
        DateList=date_list;
                AgingList=aging_list;

    }

    public View getView(final int position, final View convertView, ViewGroup parent)
    {
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a new row view.
        View rowView = inflater.inflate(R.layout.outstanding_drief, parent, false);

        TextView OUTDocuments=rowView.findViewById(R.id.invoice_code);
        TextView DateColumn = rowView.findViewById(R.id.amount);
        TextView AmountColumn = rowView.findViewById(R.id.date);
        TextView Aging = rowView.findViewById(R.id.age);


        // All four lists are read at the same index, so a list shorter than OutDocument_list
        // throws IndexOutOfBoundsException for the rows past its end.
        OUTDocuments.setText(OutDocumentNumberList.get(position));
        DateColumn.setText(DateList.get(position));
        AmountColumn.setText(AmountList.get(position));
        Aging.setText(AgingList.get(position));
        return rowView;
    }

}
