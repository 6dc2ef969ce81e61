/*
 * Robolectric tests for the order jobs reached from the sales hub: orders for downloaded
 * customers, orders for newly created profiles, a failing order, and the upload tile.
 * Package-visible static helpers open the hub, choose a dialog option, open an activity after
 * checking its intent, run a download, and read spinner items and list columns. Orders are staged
 * as lines in the Orderpreview or NewOrderpreview tables through DBHelpersync, either by the order
 * screens or directly through stageLine. The tests then open a preview, edit and delete lines,
 * place the order, and check mobile_orders or mobile_orders_new and whether the staging tables
 * were dropped. A per-instance tag, added to remarks and names, ties the database rows to the run
 * that wrote them.
 */
package com.fenneren.ccpcatalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import Synchronization.synchronization;
import database.DBHelpersync;
import support.Robo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The sales hub's order jobs: existing and new customers, a failing order, the upload tile. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Made unique with nanoTime and added to remarks and customer names, so the queries only match
     * rows written by this test.
     */
    private final String tag = "t" + System.nanoTime();

    @Before
    public void setUp() throws Exception {
        // Each test starts with an empty app database; the tests that need a login or a download
        // do them themselves.
        Robo.resetAppDatabase();
    }

    // ---- shared steps (SalesReportsTest uses them too) ----

    /** The Sales hub for the seeded salesman. */
    static Activity hub() {
        // The login is stored before the hub is built.
        Robo.salesLogin(RuntimeEnvironment.getApplication(), true);
        return Robolectric.buildActivity(Sales_segments_Activity.class).setup().get();
    }

    /** Taps a hub tile, then a choice (R.id.text2 / text3) of the dialog it shows. */
    static Intent choose(Activity hub, int tile, int choice) {
        Robo.click(hub, tile);
        // The tile shows an AlertDialog whose choices are views; clicking the view with the given
        // id makes that choice.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(choice).performClick();
        Robo.until(() -> true);
        // Can be null when the choice starts nothing, which the upload test checks.
        return Robo.started(hub);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks the intent's target before building, so wrong navigation fails here with both
        // class names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Welcome's download (synchronization) fills Room with the salesman's customers. */
    static void download(Activity activity) throws Exception {
        Robo.retrofitAsOnDevice();
        // Creating synchronization starts the download; the wait ends on its success alert.
        new synchronization(activity);
        Robo.until(() -> "Data updated Successfully".equals(Robo.alert()));
    }

    static List<String> items(Adapter adapter) {
        List<String> items = new ArrayList<>();
        // A null adapter gives an empty list; String.valueOf turns each item into text for
        // comparison.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        return items;
    }

    static void select(Spinner spinner, String item) {
        int position = items(spinner.getAdapter()).indexOf(item);
        // indexOf returns -1 for a missing item; the assertion message names it.
        assertTrue(item, position >= 0);
        Robo.select(spinner, position);
    }

    /** The text of one column (a row view's TextView id) over the list's rows, footer left out. */
    static List<String> column(ListView list, int id) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            // Unwraps the footer wrapper so only data rows are read.
            adapter = (ListAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Types into the product field and picks a suggestion from its drop-down; returns the suggestions. */
    private static List<String> suggest(AutoCompleteTextView field, String typed, String pick) {
        // The suggestion adapter is set asynchronously, so typing waits for it.
        Robo.until(() -> field.getAdapter() != null);
        field.requestFocus();
        field.setText(typed);
        // Waits until filtering has settled: every suggestion, lowercased, contains the typed
        // text. typed must therefore be lower case, for example "epo" against "EPOXY GROUT".
        Robo.until(() -> items(field.getAdapter()).stream().allMatch(s -> s.toLowerCase().contains(typed)));
        // A device's window has focus, so the drop-down opens by itself; Robolectric's has none.
        field.showDropDown();
        List<String> shown = items(field.getAdapter());
        // The tap on a suggestion: the drop-down list's item click.
        ListView dropDown = ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView();
        int position = shown.indexOf(pick);
        // The position is also used as the row id; afterwards the field must hold exactly the
        // picked text.
        dropDown.performItemClick(dropDown.getAdapter().getView(position, null, dropDown), position, position);
        assertEquals(pick, field.getText().toString());
        return shown;
    }

    private static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void add(Activity order) {
        // Clears earlier toasts so the wait sees this add's toast and not one left by an earlier
        // add with the same text.
        ShadowToast.reset();
        Robo.click(order, R.id.add);
        Robo.until(() -> "Item added to Cart".equals(Robo.toast()));
    }

    /** In a preview list: edits the row of product1 (quantity, discount) and deletes the row of product2. */
    private static void editAndDelete(ListView list, String product1, String quantity, String discount, String product2) {
        // The product positions are read before the edit, and the delete below uses the position
        // it had then.
        List<String> products = column(list, R.id.text2);
        list.getAdapter().getView(products.indexOf(product1), null, list).findViewById(R.id.update).performClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) edit.findViewById(R.id.quantity)).setText(quantity);
        ((EditText) edit.findViewById(R.id.discount)).setText(discount);
        edit.findViewById(R.id.save).performClick();
        list.getAdapter().getView(products.indexOf(product2), null, list).findViewById(R.id.delete).performClick();
        // Confirms the delete in its dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.until(() -> true);
        // Only product1's row is left, showing the edited quantity.
        assertEquals(Collections.singletonList(product1), column(list, R.id.text2));
        assertEquals(Collections.singletonList(quantity), column(list, R.id.text4));
    }

    private static boolean tableExists(Context context, String table) {
        SQLiteDatabase db = new DBHelpersync(context).getReadableDatabase();
        // Looks the name up in sqlite_master; a count above zero means the table exists. The
        // cursor is closed by try-with-resources and the database in finally.
        try (Cursor c = db.rawQuery("select 1 from sqlite_master where tbl_name = ?", new String[]{table})) {
            return c.getCount() > 0;
        } finally {
            db.close();
        }
    }

    /** One existing-customer line in Orderpreview, as Sales_Order_Activity's Add writes it. */
    private static void stageLine(Context context, String date, String remark) {
        DBHelpersync helper = new DBHelpersync(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Creates the Orderpreview table first, so the insert works on a fresh database.
        helper.CreateAddorderTable(db);
        ContentValues v = new ContentValues();
        v.put("CustomerName", "Sunrise Hardware");
        v.put("Customercode", "C1001");
        v.put("ProductName", "EPOXY GROUT");
        v.put("Package", "1 kg pack");
        v.put("quantity", "2");
        v.put("discount", "0");
        v.put("OrderType", "Cash Bill");
        v.put("formattedDate", date);
        v.put("BranchCode", "CHN");
        v.put("Remarks", remark);
        db.insert("Orderpreview", null, v);
        db.close();
    }

    // ---- jobs ----

    @Test
    public void existingCustomerOrderIsPlacedEndToEnd() throws Exception {
        Robo.salesLogin(RuntimeEnvironment.getApplication(), true);
        Activity welcome = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
        // The download supplies the customers that the order screen's spinner lists.
        download(welcome);
        welcome.findViewById(R.id.sales_tile).performClick();
        // The hub is opened from the intent that the sales tile started.
        Activity hub = open(Sales_segments_Activity.class, Robo.started(welcome));

        // The text2 choice of the order tile opens the existing-customer order screen.
        Activity order = open(Sales_Order_Activity.class, choose(hub, R.id.order, R.id.text2));
        Spinner customers = order.findViewById(R.id.dealerspinner);
        Robo.until(() -> customers.getAdapter() != null);
        assertEquals(Arrays.asList("Select Customer Name", "Blue Bath Traders", "Metro Tiles & Sanitary", "Sunrise Hardware"),
                items(customers.getAdapter()));
        // Add validates in order: customer first, then product, then order type.
        Robo.click(order, R.id.add);
        assertEquals("Select Customer Name", Robo.toast());
        select(customers, "Sunrise Hardware");
        Robo.click(order, R.id.add);
        assertEquals("Enter Product Name", Robo.toast());

        AutoCompleteTextView product = order.findViewById(R.id.productnameautoedittext);
        Spinner packages = order.findViewById(R.id.packagespinner);
        // Only one product matches "epo".
        assertEquals(Collections.singletonList("EPOXY GROUT"), suggest(product, "epo", "EPOXY GROUT"));
        // Picking a product loads its two packages; the test waits for both.
        Robo.until(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("1 kg pack", "5 kg pack"), items(packages.getAdapter()));
        // Quantity starts at 1.
        assertEquals("1", ((EditText) order.findViewById(R.id.quantityedittext)).getText().toString());
        Robo.click(order, R.id.add);
        assertEquals("Select Order Type", Robo.toast());

        select(packages, "5 kg pack");
        select(order.findViewById(R.id.ordertypespinner), "Credit Bill");
        text(order, R.id.remark, "A-" + tag);
        add(order);
        // Typing a product name without picking a suggestion counts as no product.
        text(order, R.id.productnameautoedittext, "ROOF SHIELD");
        Robo.click(order, R.id.add);
        assertEquals("Enter Product Name", Robo.toast());
        suggest(product, "roo", "ROOF SHIELD");
        Robo.until(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == 2);
        text(order, R.id.remark, "B-" + tag);
        add(order);
        SQLiteDatabase staged = new DBHelpersync(order).getReadableDatabase();
        // Each successful add stages one line for the salesman, so two adds give two lines.
        assertEquals(2, DatabaseUtils.queryNumEntries(staged, "Orderpreview", "SalesName = ?", new String[]{"salesman"}));
        staged.close();

        Robo.click(order, R.id.order);
        Activity preview = open(Preview_Activity.class, Robo.started(order));
        ListView list = preview.findViewById(R.id.listview);
        Robo.until(() -> list.getAdapter() != null);
        assertEquals(2, column(list, R.id.text2).size());
        // Sets EPOXY GROUT to quantity 12 with discount 3, then deletes the ROOF SHIELD line.
        editAndDelete(list, "EPOXY GROUT", "12", "3", "ROOF SHIELD");

        Robo.click(preview, R.id.order);
        Robo.until(() -> "Order Placed Successfully".equals(Robo.alert()));
        // The remark identifies the kept line; the deleted line's B- remark must have no row.
        List<List<String>> rows = Robo.rows("select dealername, dealercode, Branchcode, productname, package, quantity, "
                + "discount, orderType, status, executivename, orderid from mobile_orders where remarks = ?", "A-" + tag);
        assertEquals(1, rows.size());
        assertEquals(Arrays.asList("Sunrise Hardware", "C1001", "CHN", "EPOXY GROUT", "5 kg pack", "12", "3",
                "Credit Bill", "Order Pending", "salesman"), rows.get(0).subList(0, 10));
        // Order ids for existing customers start with "MO".
        assertTrue(rows.get(0).get(10).startsWith("MO"));
        assertTrue(Robo.rows("select id from mobile_orders where remarks = ?", "B-" + tag).isEmpty());

        // Confirming the success alert drops the staging table and goes back to the order screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.until(() -> true);
        assertFalse(tableExists(preview, "Orderpreview"));
        assertEquals(Sales_Order_Activity.class.getName(), Robo.started(preview).getComponent().getClassName());
    }

    @Test
    public void placeOrderFailureShowsErrorAndKeepsTheLines() throws Exception {
        Activity hub = hub();
        // The API stand-in answers "Failure" when the database refuses a line (here: no valid datetime).
        stageLine(hub, "not a date", "F-" + tag);
        Activity preview = Robolectric.buildActivity(Preview_Activity.class).setup().get();
        ListView list = preview.findViewById(R.id.listview);
        Robo.until(() -> list.getAdapter() != null);
        Robo.click(preview, R.id.order);
        Robo.until(() -> "Error in Placing Order".equals(Robo.alert()));
        assertTrue(Robo.rows("select id from mobile_orders where remarks = ?", "F-" + tag).isEmpty());
        // After the failure no order row exists and the staged lines are kept.
        assertTrue(tableExists(preview, "Orderpreview"));

        // Nothing downloaded, so the order screen has no customers to choose.
        Activity order = Robolectric.buildActivity(Sales_Order_Activity.class).setup().get();
        // Nothing was downloaded in this test, so the order screen has no customer to choose.
        Robo.click(order, R.id.add);
        assertEquals("Select Customer Name", Robo.toast());
    }

    @Test
    public void newCustomerProfileAndOrderArePlaced() throws Exception {
        Activity hub = hub();
        Robo.click(hub, R.id.order);
        // text3 is the new-customer choice; it opens a second dialog whose text2 is Create
        // Profile.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text3).performClick();
        AlertDialog newOptions = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Create Profile", ((TextView) newOptions.findViewById(R.id.text2)).getText().toString());
        newOptions.findViewById(R.id.text2).performClick();
        Activity create = open(Create_Customer_Activity.class, Robo.started(hub));

        Robo.click(create, R.id.save);
        assertEquals(create.getString(R.string.ord_name_required),
                String.valueOf(((EditText) create.findViewById(R.id.cusname)).getError()));
        // A save refused for a missing name does not create the Createprofile table.
        assertFalse(tableExists(create, "Createprofile"));

        String name = "Buyer " + tag;
        // ids and values are parallel arrays: each value goes into the field at the same index.
        int[] ids = {R.id.cusname, R.id.address, R.id.city, R.id.state, R.id.pincode, R.id.contact, R.id.contactname,
                R.id.email, R.id.gst, R.id.pan, R.id.custype, R.id.deliveryaddress};
        String[] values = {name, "12 Lake Road", "Madurai", "Tamil Nadu", "625001", "9876511111", "Anand",
                "buyer@ccp.test", "33ABCDE1234F1Z5", "ABCDE1234F", "Retail", "Plot 4, Ring Road"};
        for (int i = 0; i < ids.length; i++) {
            text(create, ids[i], values[i]);
        }
        Robo.click(create, R.id.save);
        // A successful save finishes the screen; the test waits for that before reading the toast.
        Robo.until(create::isFinishing);
        assertEquals(create.getString(R.string.ord_profile_saved), Robo.toast());

        Robo.click(hub, R.id.order);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text3).performClick();
        // text3 twice: the new-customer choice, then the second option of the new-customer dialog,
        // which opens the new-customer order screen.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text3).performClick();
        Activity order = open(Sales_OrderNew_Activity.class, Robo.started(hub));
        Spinner customers = order.findViewById(R.id.dealerspinner);
        Robo.until(() -> customers.getAdapter() != null);
        // Only the profile just created is listed after the prompt.
        assertEquals(Arrays.asList("Select Customer Name", name), items(customers.getAdapter()));
        Robo.click(order, R.id.add);
        assertEquals("Select Customer Name", Robo.toast());
        select(customers, name);
        Robo.click(order, R.id.add);
        // This screen reports a missing product as "Select Product".
        assertEquals("Select Product", Robo.toast());

        AutoCompleteTextView product = order.findViewById(R.id.productnameautoedittext);
        Spinner packages = order.findViewById(R.id.packagespinner);
        Spinner types = order.findViewById(R.id.ordertypespinner);
        suggest(product, "flex", "FLEXIBOND FLOOR");
        Robo.until(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == 2);
        Robo.click(order, R.id.add);
        assertEquals("Select Order Type", Robo.toast());
        select(packages, "20 kg bag");
        select(types, "Cash Bill");
        text(order, R.id.remark, "N-" + tag);
        add(order);
        text(order, R.id.productnameautoedittext, "ROOF SHIELD");
        select(types, "Sample");
        // Typed text plus a chosen order type still fails without a picked suggestion.
        Robo.click(order, R.id.add);
        assertEquals("Select Product", Robo.toast());
        suggest(product, "roo", "ROOF SHIELD");
        Robo.until(() -> packages.getAdapter() != null && packages.getAdapter().getCount() == 2);
        select(types, "Sample");
        add(order);

        Robo.click(order, R.id.order);
        Activity preview = open(Preview_New_Activity.class, Robo.started(order));
        ListView list = preview.findViewById(R.id.listview);
        Robo.until(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList(name, name), column(list, R.id.text1));
        editAndDelete(list, "FLEXIBOND FLOOR", "9", "1", "ROOF SHIELD");

        Robo.click(preview, R.id.order);
        Robo.until(() -> "Order Placed Successfully".equals(Robo.alert()));
        // New-customer order rows carry the profile fields; the GST value is stored in the cst
        // column.
        List<List<String>> rows = Robo.rows("select address, city, state, pincode, contact, contactname, email, cst, pan, "
                + "custype, deliveryaddress, productname, package, quantity, discount, orderType, status, executivename, "
                + "remarks, orderid from mobile_orders_new where dealername = ?", name);
        assertEquals(1, rows.size());
        assertEquals(Arrays.asList("12 Lake Road", "Madurai", "Tamil Nadu", "625001", "9876511111", "Anand",
                "buyer@ccp.test", "33ABCDE1234F1Z5", "ABCDE1234F", "Retail", "Plot 4, Ring Road", "FLEXIBOND FLOOR",
                "20 kg bag", "9", "1", "Cash Bill", "Order Pending", "salesman", "N-" + tag), rows.get(0).subList(0, 19));
        // Order ids for new customers start with "NO".
        assertTrue(rows.get(0).get(19).startsWith("NO"));
        // Placing the order drops both the staged lines and the profile table.
        assertFalse(tableExists(preview, "NewOrderpreview"));
        assertFalse(tableExists(preview, "Createprofile"));
        // Reopened (e.g. recreated) after the tables were dropped, the preview finishes loading.
        Robolectric.buildActivity(Preview_New_Activity.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Opened after both tables were dropped, the preview must still close its loading dialog.
        Robo.until(() -> !loading.isShowing());
    }

    @Test
    public void uploadTileOpensThePreviewOnlyWhenLinesExist() {
        Robo.salesLogin(RuntimeEnvironment.getApplication(), true);
        Activity welcome = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
        // With no staging tables, both upload choices start nothing and show "No Orders Found".
        assertEquals(null, choose(welcome, R.id.upload, R.id.text2));
        assertEquals("No Orders Found", Robo.alert());
        assertEquals(null, choose(welcome, R.id.upload, R.id.text3));
        assertEquals("No Orders Found", Robo.alert());

        DBHelpersync helper = new DBHelpersync(welcome);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.CreateAddorderTable(db);
        helper.Createsalesordernewtable(db);
        db.close();
        // Empty staging tables also count as no orders.
        assertEquals(null, choose(welcome, R.id.upload, R.id.text2));
        assertEquals("No Orders Found", Robo.alert());

        stageLine(welcome, "2025-06-20 10:00:00", "U-" + tag);
        // One staged line is enough for the existing-customer choice to open Preview_Activity.
        assertNotNull(open(Preview_Activity.class, choose(welcome, R.id.upload, R.id.text2)));
        db = helper.getWritableDatabase();
        ContentValues v = new ContentValues();
        v.put("dealername", "Buyer " + tag);
        v.put("productname", "ROOF SHIELD");
        db.insert("NewOrderpreview", null, v);
        // A customer whose name is the other line's product.
        v.put("dealername", "ROOF SHIELD");
        v.put("productname", "EPOXY GROUT");
        db.insert("NewOrderpreview", null, v);
        db.close();
        Activity preview = open(Preview_New_Activity.class, choose(welcome, R.id.upload, R.id.text3));
        assertNotNull(preview);
        ListView list = preview.findViewById(R.id.listview);
        Robo.until(() -> list.getAdapter() != null);
        editAndDelete(list, "EPOXY GROUT", "2", "0", "ROOF SHIELD");
        assertEquals(Collections.singletonList("ROOF SHIELD"), column(list, R.id.text1));
    }
}
