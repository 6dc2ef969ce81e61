/*
 * Shows one row per customer, with the code, name and trial balance taken from three parallel
 * lists by the same index. Tapping the row's mail area shows a short toast with that row's
 * customer code.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenneren.ccpcatalog.R;

import java.util.ArrayList;

public class OutAdapter extends ArrayAdapter<String> {

    private ArrayList<String> CustomerCode;
    private ArrayList<String> TrailList;
        private ArrayList<String> CustomernameList;


    private Context context;

    public OutAdapter(Context contex,ArrayList<String> customercode_list,ArrayList<String> cust_list,ArrayList<String> trail_list) {
        // The row count is the size of customercode_list; the name and balance lists must be at
        // least that long.
        super(contex, R.layout.outstanding_adapter,customercode_list);

        context=contex;
        CustomerCode=customercode_list;
        CustomernameList=cust_list;
        TrailList=trail_list;

    }

    public View getView(final int position, final View convertView, ViewGroup parent)
    {
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row view is inflated on every call.
        View rowView = inflater.inflate(R.layout.outstanding_adapter, parent, false);

        TextView Customer_Code=rowView.findViewById(R.id.Customer_Code);
        TextView Customer_Name = rowView.findViewById(R.id.Customer_Name);
        TextView Trial_Balance = rowView.findViewById(R.id.Trial_Balance);
        LinearLayout mail = rowView.findViewById(R.id.mail);

        Customer_Code.setText(CustomerCode.get(position));
        Customer_Name.setText(CustomernameList.get(position));
        Trial_Balance.setText(TrailList.get(position));

        // The listener captures position, so the toast shows the code of the customer this row was
        // built for.
        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, CustomerCode.get(position), Toast.LENGTH_SHORT).show();
            }
        });

        return rowView;
    }

}
