/*
 * Fills a grid or list of categories: each row shows the category name and, via Picasso, an image
 * loaded from the app assets at the same index in imagelist.
 */
package com.fenneren.ccpcatalog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoryAdapter extends ArrayAdapter<String> {
    private ArrayList<String> categories;
    private ArrayList<String> imagelist;
    private Context context;

    public CategoryAdapter(Context context, ArrayList<String> categories, ArrayList<String> imagelist) {

        // Resource id 0 is enough because getView inflates its own layout; the row count comes
        // from categories, so imagelist must be at least as long.
        super(context, 0, categories);
        this.categories = categories;
        this.imagelist = imagelist;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.product_categorylist, parent, false);
        TextView textView = (TextView) v.findViewById(R.id.grid_text);
        ImageView imageView = (ImageView) v.findViewById(R.id.grid_image);
        textView.setText(categories.get(position));
            Picasso.with(context)
                    .load("file:///android_asset/"+imagelist.get(position))
                    .into(imageView);


        return v;
    }
}
