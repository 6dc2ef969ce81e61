/*
 * Home screen: a grid of tiles plus the shared header, where each tile hands its paired menu item
 * id to Header.open, so a tile behaves exactly like that menu item.
 */
package com.fenneren.ccpcatalog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class Home_Activity extends Activity {

    // Each tile opens what the menu item of the same section opens, under the same rules.
    private static final int[][] TILES = {
            {R.id.home_products, R.id.productmenu}, {R.id.home_search, R.id.searchmenu},
            {R.id.home_whatsnew, R.id.watsnew}, {R.id.home_offers, R.id.offers},
            {R.id.home_enquiry, R.id.enquirymenu}, {R.id.home_contact, R.id.contactmenu},
            {R.id.home_about, R.id.aboutmenu}, {R.id.home_login, R.id.loginmenu}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Header.wire(this, R.menu.popupmenu_others);
        // The final loop variable lets each listener capture its own pair; for example,
        // home_offers passes R.id.offers and goes through the Offers checks.
        for (final int[] tile : TILES) {
            findViewById(tile[0]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Header.open(Home_Activity.this, tile[1]);
                }
            });
        }
    }
}
