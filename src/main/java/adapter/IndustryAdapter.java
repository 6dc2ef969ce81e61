/*
 * Shows a list of plain strings, one per row, each in a text view of the category_adapter layout.
 * The row count comes from the list passed to the constructor, which is also handed to the
 * ArrayAdapter.
 */
package adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenneren.ccpcatalog.R;

import java.util.ArrayList;

public class IndustryAdapter extends ArrayAdapter<String> {
    ArrayList<String>CategoryList;
    Context context;
    public IndustryAdapter(Context context, ArrayList<String> categorylist) {
        // The resource id is unused because getView inflates its own layout, so 0 is passed.
        super(context, 0, categorylist);
        CategoryList=categorylist;
        this.context=context;
    }

    @Override
    @NonNull
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused. getContext()
        // returns the same context stored in the field.
        View listItemView = LayoutInflater.from(getContext()).inflate(
                R.layout.category_adapter, parent, false);


        final TextView itemTextView = (TextView) listItemView.findViewById(R.id.list_item);
        ImageView imageView = (ImageView) listItemView.findViewById(R.id.image);


        // The string at this position is shown exactly as stored in the list.
        final String Item = CategoryList.get(position);

        itemTextView.setText(Item);

        return listItemView;
    }
}
