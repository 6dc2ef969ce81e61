/*
 * Lists past sales, one row per entry of the customer name list, showing customer, date, product,
 * invoice number and amount from five parallel lists at the same index. Only the date is
 * transformed, by changedate_format, which rewrites a year-first date into day-first form.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenneren.ccpcatalog.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SalesHistoryAdapter extends ArrayAdapter<String> {


    private ArrayList<String> CustomerNameList;
    private ArrayList<String> InvoiceList;
    private ArrayList<String> DateList;
    private ArrayList<String> AmountList;
    private ArrayList<String> Productnamelist;

    private Context context;

    /**
     * Parameters arrive as customer, date, product, invoice, amount, an order that differs from
     * the field order above, so callers must match this signature.
     */
    public SalesHistoryAdapter(Context contex, ArrayList<String> CustomerName_List, ArrayList<String> date_List, ArrayList<String> Pro_name, ArrayList<String> invoice, ArrayList<String> amount_List) {
        super(contex, R.layout.saleshistory_adapter, CustomerName_List);

        context = contex;
        CustomerNameList = CustomerName_List;
        DateList = date_List;
        Productnamelist = Pro_name;
        InvoiceList = invoice;
        AmountList = amount_List;


    }

    public View getView(final int position, final View convertView, ViewGroup parent) {
        LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.saleshistory_adapter, parent, false);


        TextView customer = rowView.findViewById(R.id.customer_name);
        TextView date = rowView.findViewById(R.id.date);
        TextView proname = rowView.findViewById(R.id.proname);
               TextView invoiceNo = rowView.findViewById(R.id.invoice_no);

        TextView amount = rowView.findViewById(R.id.amount);



        customer.setText(CustomerNameList.get(position));
        // String.format with %s turns a null entry into the text null, which changedate_format
        // then turns into an empty string.
        date.setText(changedate_format(String.format("%s", DateList.get(position))));
        proname.setText(Productnamelist.get(position));
        invoiceNo.setText(InvoiceList.get(position));
        amount.setText(AmountList.get(position));


        return rowView;
    }

    /**
     * Parses the text as yyyy-MM-dd and formats it as dd-MM-yyyy, so day and year swap places.
     * Empty text and the word null become empty. DateFormat.parse reads only from the start of the
     * string, so any trailing text, such as a time, is ignored. On a ParseException the stack
     * trace is printed and the input is returned unchanged.
     */
    private String changedate_format(String date) {
        try {
            if (date.equals("") || date.equals("null")) {
                date = "";
            } else {
                date.substring(0, Math.min(date.length(), 10));
                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

                date = outputFormat.format(inputFormat.parse(date));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

}
