/*
 * Shows bounced-cheque rows of name, dealer code, cheque number, cheque date and bank name from
 * five parallel string lists. The dealer code list backs the ArrayAdapter and sets the row count.
 * The other lists are read at the same position and must be at least as long.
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

public class ChequeBounceAdapter extends ArrayAdapter<String> {
    private Context context;
    private ArrayList<String>DealercodeList,Cheque_NumberList,Cheque_DateList,BankNameList,NameList;

    public ChequeBounceAdapter(Context context, ArrayList<String> dealercode_list, ArrayList<String> cheque_number_list, ArrayList<String> cheque_date_list, ArrayList<String> bank_name_list, ArrayList<String> name_list){
        // dealercode_list is the list handed to super, so getCount and getItem follow it rather
        // than the name list.
        super(context, R.layout.chequebounce_adapter,dealercode_list);
        this.context=context;
        this.DealercodeList=dealercode_list;
        this.Cheque_NumberList=cheque_number_list;
        this.Cheque_DateList=cheque_date_list;
        this.BankNameList=bank_name_list;
        this.NameList=name_list;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated per call and the recycled view argument is never reused.
        View rowView = inflater.inflate(R.layout.chequebounce_adapter, parent, false);

        // The view with id customer_code2 receives the dealer code below.
        TextView customercode =rowView.findViewById(R.id.customer_code2);
        TextView chequenum =rowView.findViewById(R.id.Chequenum);
        TextView chequedate =rowView.findViewById(R.id.chequedate);
        TextView bankname =rowView.findViewById(R.id.bankname);
        TextView name =rowView.findViewById(R.id.name);
        // Setting the name before the other fields has no effect on the result, since each view is
        // filled independently from the same position.
        name.setText(NameList.get(position));

        customercode.setText(DealercodeList.get(position));
        chequenum.setText(Cheque_NumberList.get(position));
        chequedate.setText(Cheque_DateList.get(position));
        bankname.setText(BankNameList.get(position));

        return rowView;
    }
}
