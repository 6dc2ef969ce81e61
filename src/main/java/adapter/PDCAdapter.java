/*
 * Displays cheque records held in seven parallel lists, one row per entry of the customer name
 * list. Name, amount, cheque date, cheque number, bank, branch and status are written into text1
 * to text7, in that order. The adapter only reads the lists and adds no click handling.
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

public class PDCAdapter extends ArrayAdapter<String> {

    private ArrayList<String> CustomernameList;
    private ArrayList<String> AmountList;
    private ArrayList<String> ChequeNumList;
    private ArrayList<String> BankList, BranchList;


    private ArrayList<String> ChequeDateList;
    private ArrayList<String> StatusList;


    private Context context;

    /**
     * Arguments come in the order name, amount, cheque date, cheque number, bank, branch, status.
     * Swapping two of these string lists still compiles, but the values then land in the wrong
     * fields.
     */
    public PDCAdapter(Context contex, ArrayList<String> cust_list, ArrayList<String> amount_list, ArrayList<String> chequedate_list, ArrayList<String> chequenum_list, ArrayList<String> bank_list, ArrayList<String> branch_list, ArrayList<String> status_list) {
        // The row count is the size of cust_list; each of the other six lists must be at least
        // that long.
        super(contex, R.layout.pdc_adapter, cust_list);

        context = contex;
        CustomernameList = cust_list;
        AmountList = amount_list;
        ChequeDateList = chequedate_list;
        ChequeNumList = chequenum_list;
        BankList = bank_list;
        BranchList = branch_list;
        StatusList = status_list;


    }

    public View getView(final int position, final View convertView, ViewGroup parent) {
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated for every position.
        View rowView = inflater.inflate(R.layout.pdc_adapter, parent, false);

        TextView name = rowView.findViewById(R.id.text1);
        TextView amount = rowView.findViewById(R.id.text2);
         TextView chequedate = rowView.findViewById(R.id.text3);
        TextView chequenum = rowView.findViewById(R.id.text4);

        TextView bank = rowView.findViewById(R.id.text5);
        TextView branch = rowView.findViewById(R.id.text6);
        TextView status = rowView.findViewById(R.id.text7);



        // Every field reads the same index, so row i always combines the i-th entry of each list.
        name.setText(CustomernameList.get(position));
        amount.setText(AmountList.get(position));
        chequedate.setText(ChequeDateList.get(position));
        chequenum.setText(ChequeNumList.get(position));


        bank.setText(BankList.get(position));
        branch.setText(BranchList.get(position));
        status.setText(StatusList.get(position));




        return rowView;
    }

}
