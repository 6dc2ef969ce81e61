/*
 * Shows mobile orders as list rows built from seven parallel string lists, one row per customer
 * name. The base adapter counts rows from the customer list. getView reads the same position from
 * each of the other six lists, so they must be at least as long as the customer list or that row
 * throws IndexOutOfBoundsException.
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

public class ViewMobileOrder extends ArrayAdapter<String>
{

	private Context context;
	/**
	 * These are parallel lists, one entry per order row, all indexed by the row position.
	 */
	private ArrayList<String> CustomerNameList, OrderIdlist, Productnamelist, PackList,
	QtyList, StatusList, DateList;

	/**
	 * The parameter order is customer, order id, product, status, pack, quantity, date. Status
	 * comes before pack and quantity, matching text4 through text6, so callers must pass the lists
	 * in exactly this order.
	 */
	public ViewMobileOrder(Context context, ArrayList<String> CustomerNameList, ArrayList<String> OrderIdlist, 
			ArrayList<String> Productnamelist, ArrayList<String> StatusList, ArrayList<String> PackList, 
			ArrayList<String> QtyList, ArrayList<String> DateList) 
	{
		super(context, R.layout.view_status_adapter, CustomerNameList);
		this.context = context;
		this.CustomerNameList = CustomerNameList;
		this.OrderIdlist  = OrderIdlist;
		this.Productnamelist = Productnamelist;
		this.StatusList = StatusList;
		this.PackList = PackList;
		this.QtyList = QtyList;
		this.DateList = DateList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View singleRow = layoutInflater.inflate(R.layout.view_status_adapter, parent, false);

		TextView customerName = (TextView) singleRow.findViewById(R.id.text1);
		TextView orderId = (TextView) singleRow.findViewById(R.id.text2);
		TextView productName = (TextView) singleRow.findViewById(R.id.text3);
		TextView status = (TextView) singleRow.findViewById(R.id.text4);
		TextView pack = (TextView) singleRow.findViewById(R.id.text5);
		TextView qty = (TextView) singleRow.findViewById(R.id.text6);
		TextView dates = (TextView) singleRow.findViewById(R.id.text7);

		customerName.setText(CustomerNameList.get(position));
		orderId.setText(OrderIdlist.get(position));
		productName.setText(Productnamelist.get(position));
		status.setText(StatusList.get(position));
		pack.setText(PackList.get(position));
		qty.setText(QtyList.get(position));
		
		// The date goes into text7, the last field of the row.
		dates.setText(DateList.get(position));
		
		return singleRow;
	}
}
