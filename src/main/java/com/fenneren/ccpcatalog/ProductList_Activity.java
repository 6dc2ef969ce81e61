package com.fenneren.ccpcatalog;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The products of one sub-category as a grid, or, when the "ID" extra is "", the products of the
 * category "MainID" (a category without sub-categories). A tap opens the product's details.
 */
public class ProductList_Activity extends Product_Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ((TextView)findViewById(R.id.product_list_title)).setText(SubCategory_Activity.capitalizeString(subcategory()));
    }

    @Override
    int layout()
    {
        return R.layout.activity_product_list;
    }

    /**
     * SubCategory_Activity sends either a sub-category ("ID", "SubCategories") or, for a category
     * without sub-categories, "ID" = "" with the category name in "SubCategories1" and its
     * MProd_ID in "MainID".
     */
    private String subcategory()
    {
        String subcategory = getIntent().getStringExtra("SubCategories");
        if (subcategory == null || subcategory.equals("")) {
            subcategory = getIntent().getStringExtra("SubCategories1");
        }
        return subcategory;
    }

    @Override
    Cursor query(SQLiteDatabase db)
    {
        String id = getIntent().getStringExtra("ID");
        if(id == null || id.equals(""))
        {
            return db.rawQuery("select distinct Prod_ID,Prod_Name,Prodexc_img from Product_details" +
                    " where MProd_ID=? order by Prod_ID asc", new String[]{String.valueOf(getIntent().getStringExtra("MainID"))});
        }
        return db.rawQuery("select distinct Prod_ID,Prod_Name,Prodexc_img from Product_details" +
                " where MProdsub_ID=? order by Prod_ID asc", new String[]{id});
    }

    @Override
    String name(String name)
    {
        return SubCategory_Activity.capitalizeString(name);
    }

    @Override
    Intent open(int i)
    {
        Intent intent=new Intent(this,ProductDetails_Activity.class);
        intent.putExtra("ID",IDList.get(i));
        return intent;
    }
}
