package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Suggestions of category and sub-category names for the "Others" search (an
 * AutoCompleteTextView). ArrayAdapter's own filter matches the typed text against the start of
 * each word.
 */
public class AutoCompleteAdapterOthers extends ArrayAdapter<String> {

    public AutoCompleteAdapterOthers(Context context, int resource, int textViewResourceId, ArrayList<String> items) {
        super(context, resource, textViewResourceId, items);
    }
}
