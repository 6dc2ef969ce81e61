/*
 * Turns five parallel string lists into list rows, one per product category, each showing that
 * category's target units and amount and its achieved units and amount. The base adapter takes its
 * row count from the category list alone. getView reads the same position from the other four
 * lists, so each of them must be at least as long as the category list.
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

public class SalesTargetAdapter extends ArrayAdapter<String>{
	private Context context;
	/**
	 * These lists are read at the same index for each row. Only ProductcategoryList is handed to
	 * the base class, so it alone decides how many rows exist.
	 */
	private ArrayList<String> ProductcategoryList, TargetsetUnitList, TargetsetAmtList, TargetAchUnitList, TargetAchAmtList;

	public SalesTargetAdapter(Context context, ArrayList<String> ProductcategoryList, 
			ArrayList<String> TargetsetUnitList, ArrayList<String> TargetsetAmtList, 
			ArrayList<String> TargetAchUnitList, ArrayList<String> TargetAchAmtList) {
		super(context, R.layout.target_adapter, ProductcategoryList);
		this.context = context;
		this.ProductcategoryList = ProductcategoryList;
		this.TargetsetUnitList = TargetsetUnitList;
		this.TargetsetAmtList = TargetsetAmtList;
		this.TargetAchUnitList = TargetAchUnitList;
		this.TargetAchAmtList = TargetAchAmtList;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View singleRow = layoutInflater.inflate(R.layout.target_adapter, parent, false);
		TextView productcategory = (TextView) singleRow.findViewById(R.id.text1);
		TextView targetsetunit = (TextView) singleRow.findViewById(R.id.text2);
		TextView targetsetamt = (TextView) singleRow.findViewById(R.id.text3);
		TextView targetachunit = (TextView) singleRow.findViewById(R.id.text4);
		TextView targetachamt = (TextView) singleRow.findViewById(R.id.text5);
		
		productcategory.setText(ProductcategoryList.get(position));
		targetsetunit.setText(TargetsetUnitList.get(position));
		targetsetamt.setText(TargetsetAmtList.get(position));
		targetachunit.setText(TargetAchUnitList.get(position));
		targetachamt.setText(TargetAchAmtList.get(position));
		return singleRow;
	}
}
