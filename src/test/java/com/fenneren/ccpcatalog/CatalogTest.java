/*
 * Robolectric tests that drive the catalog screens end to end against the shipped catalog data.
 * Each screen is opened with open(), which runs its full lifecycle. The intent a click starts is
 * read back with next() and passed to open() for the following screen, so each chain checks the
 * extras every screen hands on. The screens load their lists on background tasks, so items() and
 * shows() pass a condition to Robo.until before reading an adapter. Preferences are set directly
 * on the activity to reach each branch of Home's routing.
 */
package com.fenneren.ccpcatalog;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.Robo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catalog jobs on the shipped catalog data: browse, details, search, about, contact, industry, Home. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    /**
     * setup() drives the activity through create, start and resume, so the onCreate work
     * (including any loading task) has begun. A null intent is accepted for screens that need no
     * extras.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the activity started, checked to be the expected one. */
    private static Intent next(Activity from, Class<?> screen) {
        // Screens are compared by class name only. Extras are left to each test to check.
        Intent intent = Robo.started(from);
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Each item is turned into text with String.valueOf, so the comparison is with whatever the
     * adapter's getItem returns.
     */
    private static List<String> shown(AdapterView<?> view) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            items.add(String.valueOf(view.getAdapter().getItem(i)));
        }
        return items;
    }

    /** What the list or grid shows, once its loading task has set an adapter. */
    private static List<String> items(Activity activity, int id) {
        AdapterView<?> view = activity.findViewById(id);
        // Reading immediately would find no adapter, because the loading task sets it only when it
        // finishes.
        Robo.until(() -> view.getAdapter() != null);
        return shown(view);
    }

    /**
     * The view is null and the id is 0. This works for listeners that use only the position, as
     * Product_Activity's does.
     */
    private static void tap(Activity activity, int id, int position) {
        ((AdapterView<?>) activity.findViewById(id)).performItemClick(null, position, 0);
    }

    @Test
    public void browseCategoriesSubCategoriesProductsToDetails() {
        Activity home = open(Home_Activity.class, null);
        Robo.click(home, R.id.home_products);
        Activity products = open(Product_Activity.class, next(home, Product_Activity.class));
        assertEquals(Arrays.asList("TILE ADHESIVES", "WATERPROOFING"), items(products, R.id.gridView));

        tap(products, R.id.gridView, 0);
        Intent toSub = next(products, SubCategory_Activity.class);
        assertEquals("TILE ADHESIVES", toSub.getStringExtra("Category"));
        assertEquals("1", toSub.getStringExtra("ID"));
        Activity sub = open(SubCategory_Activity.class, toSub);
        assertEquals(Arrays.asList("FLOOR ADHESIVES", "WALL ADHESIVES", "GROUTS"), items(sub, R.id.gridView));

        tap(sub, R.id.gridView, 2);
        Intent toList = next(sub, ProductList_Activity.class);
        assertEquals("3", toList.getStringExtra("ID"));
        assertEquals("GROUTS", toList.getStringExtra("SubCategories"));
        assertEquals("1", toList.getStringExtra("MainID"));
        Activity list = open(ProductList_Activity.class, toList);
        assertEquals("Grouts", ((TextView) list.findViewById(R.id.product_list_title)).getText().toString());
        assertEquals(Arrays.asList("Epoxy Grout", "Cement Grout"), items(list, R.id.gridView));

        tap(list, R.id.gridView, 1);
        assertEquals("5", next(list, ProductDetails_Activity.class).getStringExtra("ID"));
    }

    @Test
    public void categoryWithNoSubCategoryGoesStraightToItsProducts() {
        Activity products = open(Product_Activity.class, null);
        items(products, R.id.gridView);
        tap(products, R.id.gridView, 1);
        Activity sub = open(SubCategory_Activity.class, next(products, SubCategory_Activity.class));
        // A one-element array lets the polling lambda store the intent, because a captured local
        // variable cannot be reassigned.
        Intent[] toList = new Intent[1];
        Robo.until(() -> (toList[0] = Robo.started(sub)) != null);
        assertEquals(ProductList_Activity.class.getName(), toList[0].getComponent().getClassName());
        assertEquals("", toList[0].getStringExtra("ID"));
        assertEquals("WATERPROOFING", toList[0].getStringExtra("SubCategories1"));
        assertEquals("2", toList[0].getStringExtra("MainID"));

        Activity list = open(ProductList_Activity.class, toList[0]);
        assertEquals("Waterproofing", ((TextView) list.findViewById(R.id.product_list_title)).getText().toString());
        assertEquals(Arrays.asList("Roof Shield", "Damp Guard"), items(list, R.id.gridView));
    }

    @Test
    public void productDetailsShowPhotoVideoAndShareTheBrochure() {
        // The details screen is opened directly with product ID "1", without going through the
        // grids.
        Activity details = open(ProductDetails_Activity.class, new Intent().putExtra("ID", "1"));
        TextView name = details.findViewById(R.id.product_name);
        Robo.until(() -> name.getText().length() > 0);
        assertEquals("FLEXIBOND FLOOR", name.getText().toString());
        assertEquals("Fast setting\nWater resistant\nIndoor and outdoor use",
                ((TextView) details.findViewById(R.id.highlights)).getText().toString().trim());

        Robo.click(details, R.id.productimage);
        PopupWindow photo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(photo.isShowing());
        assertNotNull(photo.getContentView().findViewById(R.id.pop_photo));

        Robo.click(details, R.id.youtube);
        Intent video = Robo.started(details);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(Uri.parse("http://video.example/flexibond-floor"), video.getData());

        // Share without the storage permission asks for it with code 110; an interrupted request
        // (no results) does nothing; granting it downloads, and shares once the download completes.
        Robo.click(details, R.id.share);
        ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        assertEquals(110, asked.requestCode);
        // Clearing the queue means the later assertNull sees only what happens after the
        // permission results.
        shadowOf(details).clearNextStartedActivities();
        DownloadManager downloads = (DownloadManager) details.getSystemService(Context.DOWNLOAD_SERVICE);
        // An empty grant array stands for an interrupted request, and no download is queued.
        details.onRequestPermissionsResult(110, asked.requestedPermissions, new int[0]);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        details.onRequestPermissionsResult(110, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        // The space in the file name is percent-encoded in the URL but kept as a space in the
        // download's file name.
        assertEquals(Uri.parse("http://cms.example/catalog/Pdf/Flexibond%20Floor.pdf"), shadowOf(request).getUri());
        assertEquals("Flexibond Floor.pdf", shadowOf(request).getDestination().getLastPathSegment());
        assertNull(Robo.started(details));
        details.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        Robo.until(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent chooser = Robo.started(details);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertEquals("Flexibond Floor.pdf", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    @Test
    public void searchChecksTypeAndTextThenListsMatchesOrNone() {
        Search_Activity search = open(Search_Activity.class, null);
        Robo.until(() -> search.partnameadapter != null);
        AutoCompleteTextView text = search.findViewById(R.id.autotextview);
        Spinner type = search.findViewById(R.id.searchspinner);

        text.setText("grout");
        Robo.click(search, R.id.search_button);
        assertEquals("Select Search type", Robo.toast());
        assertNull(Robo.started(search));

        Robo.select(type, 1);
        Adapter suggestions = text.getAdapter();
        // Selecting search type 1 loads seven suggestions into the autocomplete field, starting
        // with FLEXIBOND FLOOR.
        assertEquals(7, suggestions.getCount());
        assertEquals("FLEXIBOND FLOOR", suggestions.getItem(0));
        text.setText("");
        Robo.click(search, R.id.search_button);
        assertEquals("Cannot be empty", ((EditText) search.findViewById(R.id.searchtext)).getError().toString());
        assertNull(Robo.started(search));

        text.setText("grout");
        Robo.click(search, R.id.search_button);
        Intent toList = next(search, SearchList_Activity.class);
        assertEquals("Product Name", toList.getStringExtra("Searchtype"));
        Activity found = open(SearchList_Activity.class, toList);
        assertEquals(Arrays.asList("Epoxy Grout", "Cement Grout"), items(found, R.id.gridView));
        tap(found, R.id.gridView, 0);
        assertEquals("4", next(found, ProductDetails_Activity.class).getStringExtra("ID"));

        open(SearchList_Activity.class, new Intent().putExtra("Searchtype", "Others").putExtra("Searchcontent", "marble"));
        Robo.until(() -> "No Products Found".equals(Robo.alert()));
    }

    @Test
    public void aboutShowsItsHtmlInAWebView() {
        Activity about = open(About_Activity.class, null);
        ViewGroup layout = about.findViewById(R.id.about_layout);
        // The WebView is taken as the layout's last child, the position where the screen adds it.
        WebView web = (WebView) layout.getChildAt(layout.getChildCount() - 1);
        ShadowWebView.LoadData loaded = shadowOf(web).getLastLoadData();
        assertEquals(about.getString(R.string.about2), loaded.data);
        assertEquals("text/html; charset=utf-8", loaded.mimeType);
    }

    @Test
    public void contactOpensTheLocatorAndTheMap() {
        Activity contact = open(Contact_Activity.class, null);
        Robo.click(contact, R.id.cera);
        next(contact, Contact_Details_Activity.class);
        Robo.click(contact, R.id.map);
        Intent map = Robo.started(contact);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // Contact's map link puts the text into the query unencoded. The locator's map icon,
        // checked below, percent-encodes it.
        assertEquals("http://maps.google.co.in/maps?q=12 Harbour Road, Fort, Mumbai 400001", map.getDataString());
    }

    /** What the locator's address list shows, once its query settles on the expected companies. */
    private static void shows(Activity locator, String... companies) {
        ListView list = locator.findViewById(R.id.addresslist);
        // Each spinner change reruns the locator's query with a loading dialog. So the check waits
        // for an adapter, a closed dialog and exactly the expected companies before it passes.
        Robo.until(() -> list.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing()
                && shown(list).equals(Arrays.asList(companies)));
    }

    @Test
    public void locatorFiltersContactsByCountryStateAndCity() {
        Activity locator = open(Contact_Details_Activity.class, null);
        shows(locator, "Catalog Head Office", "Pune Branch", "Bengaluru Branch", "Mysuru Building Supplies",
                "Gulf Regional Office", "Capital Trading");

        ((Spinner) locator.findViewById(R.id.country_spinner)).setSelection(1);
        shows(locator, "Catalog Head Office", "Pune Branch", "Bengaluru Branch", "Mysuru Building Supplies");
        ((Spinner) locator.findViewById(R.id.state_spinner)).setSelection(2);
        shows(locator, "Catalog Head Office", "Pune Branch");
        ((Spinner) locator.findViewById(R.id.city_spinner)).setSelection(2);
        shows(locator, "Pune Branch");

        ListView list = locator.findViewById(R.id.addresslist);
        // The adapter builds row 0 directly so its map icon can be clicked without laying out the
        // list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.mapicon).performClick();
        assertEquals("http://maps.google.co.in/maps?q=45%20Station%20Road%2C%20Pune%20411001",
                Robo.started(locator).getDataString());
    }

    @Test
    public void industryDrillsDownToProducts() {
        Activity hub = open(Sales_segments_Activity.class, null);
        Robo.click(hub, R.id.industry);
        Activity industry = open(Industry_Activity.class, next(hub, Industry_Activity.class));
        assertEquals(Arrays.asList("AUTOMOTIVE", "CONSTRUCTION"), items(industry, R.id.list));

        ListView list = industry.findViewById(R.id.list);
        Adapter mains = list.getAdapter();
        tap(industry, R.id.list, 1);
        // The test waits for a different adapter object, because items() would otherwise return
        // the main list straight away.
        Robo.until(() -> list.getAdapter() != mains);
        assertEquals(Arrays.asList("Flooring", "Roofing"), items(industry, R.id.list));

        tap(industry, R.id.list, 0);
        Intent toProducts = next(industry, Industry_product_Activity.class);
        assertEquals("CONSTRUCTION", toProducts.getStringExtra("maincategory"));
        assertEquals("Flooring", toProducts.getStringExtra("subcategory"));
        Activity products = open(Industry_product_Activity.class, toProducts);
        assertEquals(Arrays.asList("Floor Hardener", "Tile Adhesive"), items(products, R.id.list));
    }

    @Test
    public void homeGatesOffersAndRoutesLogin() {
        Activity home = open(Home_Activity.class, null);
        home.getSharedPreferences("Registration", 0).edit().putString("Usertype", "Cera Employee").commit();
        Robo.click(home, R.id.home_offers);
        assertNull(Robo.started(home));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.username1));

        home.getSharedPreferences("Registration", 0).edit().putString("Usertype", "Dealer").commit();
        Robo.click(home, R.id.home_offers);
        next(home, Offers_Activity.class);

        Robo.click(home, R.id.home_login);
        Intent login = next(home, Login_Activity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        home.getSharedPreferences("Registration", 0).edit().putBoolean("islogin", true).commit();
        Robo.click(home, R.id.home_login);
        next(home, Welcome_Activity.class);
    }
}
