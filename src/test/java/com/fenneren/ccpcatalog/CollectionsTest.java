/*
 * Robolectric tests that drive the sales collection screens against data from a real download.
 * Before each test the database is reset, network calls are routed as on a device, the sales user
 * is logged in, and Welcome's sychronize tile is run until its result alert appears. Helpers build
 * activities through the full lifecycle, wait for spinner loaders before picking an entry, and
 * read list cells row by row. Row helpers unwrap HeaderViewListAdapter so that only data rows
 * count, while total reads the last position of the wrapped adapter, which is the footer. Tests
 * then check list columns, footer totals, alerts, toasts, started intents and database rows.
 */
package com.fenneren.ccpcatalog;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import database.DBHelperSales;
import support.Robo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** After a real download: customers, the payments hub, payment entry and the collection reports. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    /**
     * Alert text that the report screens show when a query finds no rows; several tests compare
     * Robo.alert with it.
     */
    private static final String NONE = "No Data Found for this Customer";
    /**
     * The Robolectric application, used to grant and deny CALL_PHONE and to edit the Registration
     * shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test so each one starts from the same downloaded data. The order matters:
     * reset the database, set the network routing, store the login, then download, which uses the
     * stored sales name.
     */
    @Before
    public void download() throws Exception {
        Robo.resetAppDatabase();
        Robo.retrofitAsOnDevice();
        Robo.salesLogin(app, false);
        synchronize("Data updated Successfully");
    }

    /** Downloads through Welcome's sychronize tile as the stored sales name. */
    private static void synchronize(String message) {
        // open runs setup first, so the tile's click listener is attached before the click.
        Activity welcome = open(Welcome_Activity.class);
        Robo.click(welcome, R.id.sychronize);
        // Waits until the latest dialog is no longer a ProgressDialog, so the alert read next is
        // the download's result and not an earlier one.
        Robo.until(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        // The caller passes the expected result, so this helper serves both the full download and
        // the customers-only case.
        assertEquals(message, Robo.alert());
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // setup() moves the activity through create, start and resume, so its views and listeners
        // exist when the test touches them.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Picks an entry of a spinner, once its loader has filled it. */
    private static void select(Activity activity, int id, String item) {
        Spinner spinner = activity.findViewById(id);
        // The spinner is filled by a loader; before its adapter is set getCount is zero, and the
        // loop would fail even for an entry that will appear.
        Robo.until(() -> spinner.getAdapter() != null);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Entries are matched with equals against the given String, and the first match is
            // selected.
            if (item.equals(spinner.getItemAtPosition(i))) {
                Robo.select(spinner, i);
                return;
            }
        }
        // Reached only when no entry matched; the failure message names the missing item.
        fail("no " + item);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // Returns null when the field has no error, so tests can assertNull on fields that were
        // never flagged.
        return error == null ? null : error.toString();
    }

    /** Taps search (the reports query on the main thread) and returns the list. */
    private static ListView search(Activity activity, int listId) {
        // The report screens run their query during the click, so the list is already filled when
        // the click returns and no wait is needed.
        Robo.click(activity, R.id.search);
        return activity.findViewById(listId);
    }

    /** Taps search on the customers screen, whose query runs in the background, and waits for the new list. */
    private static ListView searchCustomers(Activity customers) {
        ListView list = customers.findViewById(R.id.customers_listview);
        // The current adapter is kept so the wait below can see when the background query installs
        // a new one; an unchanged adapter means the search has not finished.
        ListAdapter before = list.getAdapter();
        Robo.click(customers, R.id.search);
        Robo.until(() -> list.getAdapter() != before);
        return list;
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Lists with a total footer use a HeaderViewListAdapter; returning the wrapped adapter
        // keeps the footer out of row counts and columns.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view with no convertView, so each call reflects the adapter's current
        // data.
        return rows(list).getView(position, null, list);
    }

    /** The text of one cell (a row's TextView id) down the list's rows. */
    private static List<String> column(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // The null check makes the result an empty list when no adapter is set, as in the no-data
        // cases.
        for (int i = 0; rows(list) != null && i < rows(list).getCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The footer's total under the list. */
    private static String total(ListView list) {
        // Uses the outer adapter on purpose: its last position is the footer, whose amount
        // TextView holds the total. With three data rows and one footer the count is 4, and
        // position 3 is read.
        ListAdapter all = list.getAdapter();
        return ((TextView) all.getView(all.getCount() - 1, null, list).findViewById(R.id.amount)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void customersListsAllOrOneAndCallsTheMobileOnceAllowed() {
        // Permission is granted before the screen opens; the test later flips it to check both the
        // refused and the allowed call.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity customers = open(View_Customers_Activity.class);
        select(customers, R.id.customer_spinner, "All");
        ListView list = searchCustomers(customers);
        // "All" lists every downloaded customer, ordered by name.
        assertEquals(Arrays.asList("Blue Bath Traders", "Metro Tiles & Sanitary", "Sunrise Hardware"), column(list, R.id.text1));

        select(customers, R.id.customer_spinner, "Metro Tiles & Sanitary");
        // The returned list is ignored because it is the same ListView; searchCustomers has waited
        // for its adapter to change.
        searchCustomers(customers);
        // The single row's cells in order: name, code, branch, mobile and e-mail.
        assertEquals(Arrays.asList("Metro Tiles & Sanitary", "C1002", "CHN", "9876500002", "metro@ccp.test"),
                Arrays.asList(column(list, R.id.text1).get(0), column(list, R.id.text2).get(0),
                        column(list, R.id.text3).get(0), column(list, R.id.text4).get(0), column(list, R.id.text5).get(0)));

        // The mobile TextView of the built row carries the click listener that places the call.
        View mobile = row(list, 0).findViewById(R.id.text4);
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        mobile.performClick();
        // With CALL_PHONE denied, the click starts no activity.
        assertNull(Robo.started(customers));
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        mobile.performClick();
        // With CALL_PHONE granted, the same click starts ACTION_CALL on a tel: URI made from the
        // shown mobile number.
        Intent call = Robo.started(customers);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876500002", call.getDataString());

        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        // A screen opened while CALL_PHONE is denied answers its search with "No Customers Found",
        // so the permission state when the screen opens affects the search.
        Activity denied = open(View_Customers_Activity.class);
        Robo.click(denied, R.id.search);
        assertEquals("No Customers Found", Robo.alert());
    }

    @Test
    public void paymentsHubOpensEachCollectionScreen() {
        Activity hub = open(Payments_Activity.class);
        // tiles and screens are parallel arrays: the tile at each index must open the activity
        // class at the same index.
        int[] tiles = {R.id.payment, R.id.aging, R.id.outstanding, R.id.pdc, R.id.bounce};
        Class<?>[] screens = {Payment_Activity.class, Sales_Aging_Activity.class, Sales_Outstanding_Activity.class,
                Sales_PDC_Activity.class, Sales_Gird_Activity.class};
        for (int i = 0; i < tiles.length; i++) {
            Robo.click(hub, tiles[i]);
            // Each tile is checked right after its click, so the started intent belongs to that
            // tile.
            assertEquals(screens[i].getName(), Robo.started(hub).getComponent().getClassName());
        }
    }

    @Test
    public void cashPaymentIsSavedTextedAndMailed() throws Exception {
        // Takes the clock modulo one billion, so the amount has at most nine digits and differs
        // between runs; rows, SMS and mails from this run can then be found by amount. For
        // example, 1234567890123 gives 567890123.
        String amount = Long.toString(System.currentTimeMillis() % 1000000000L);
        Activity pay = open(Payment_Activity.class);
        select(pay, R.id.dealerspinner, "Sunrise Hardware");
        Spinner dealers = pay.findViewById(R.id.dealerspinner);
        // Four entries: the prompt at position 0 followed by the three downloaded customers.
        assertEquals(4, dealers.getCount());
        assertEquals("Select Customer Name", dealers.getItemAtPosition(0));
        select(pay, R.id.paymentspinner, "Cash");
        // Choosing Cash makes the cash layout, which holds the amount field, visible.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.cashlayout).getVisibility());
        type(pay, R.id.cashedittext, amount);
        Robo.click(pay, R.id.submit);
        // Saving finishes asynchronously, so the test waits for the success alert before it
        // queries.
        Robo.until(() -> "Payment updated successfully".equals(Robo.alert()));

        // Exactly one payment_details row holds this amount, with the salesperson, dealer and
        // payment type.
        assertEquals(Collections.singletonList(Arrays.asList("salesman", "Sunrise Hardware", "Cash", amount)),
                Robo.rows("select salesperson_name, dealer_name, payment_type, amount from payment_details where amount = ?", amount));
        // SMS rows are found by the amount formatted with two decimals and sorted by phone, so the
        // assertions below do not depend on insert order.
        List<List<String>> sms = Robo.rows("select phone, message from sms_outbox where message like ? order by phone",
                "%Rs. " + amount + ".00 %");
        List<String> phones = new ArrayList<>();
        for (List<String> text : sms) {
            phones.add(text.get(0));
        }
        assertEquals(Arrays.asList("9876500001", "9876543212"), phones);
        // The first message opens with the cash acknowledgement and ends with the salesman and
        // branch signature.
        assertTrue(sms.get(0).get(1).startsWith("Dear Customer, \nWe acknowledge the receipt of cash of Rs. " + amount + ".00"));
        assertTrue(sms.get(0).get(1).endsWith("Regards, Salesman, Chennai branch"));
        // Each recipient must receive exactly one mail that mentions this amount, with the subject
        // and sender checked.
        for (String to : new String[]{"payments@ccp.test", "sunrise@ccp.test"}) {
            List<String[]> mails = new ArrayList<>();
            for (String[] mail : Robo.mails(to)) {
                // Going by the assertions, mail[1] is the body, mail[0] the subject and mail[2]
                // the sender.
                if (mail[1].contains("Rs. " + amount + ".00")) {
                    mails.add(mail);
                }
            }
            assertEquals(to, 1, mails.size());
            assertEquals("Payment Collection from salesman for Sunrise Hardware", mails.get(0)[0]);
            assertEquals("salesman@ccp.test", mails.get(0)[2]);
        }
    }

    @Test
    public void paymentChecksCustomerTypeAndFields() {
        Activity pay = open(Payment_Activity.class);
        Dialog shown = ShadowDialog.getLatestDialog();
        select(pay, R.id.dealerspinner, "Select Customer Name");
        Robo.click(pay, R.id.submit);
        assertEquals("Select Customer Name", Robo.toast());

        select(pay, R.id.dealerspinner, "Metro Tiles & Sanitary");
        Robo.click(pay, R.id.submit);
        // Once a customer is chosen, the missing payment type is reported by toast.
        assertEquals("Select Payment type ", Robo.toast());
        // Without a payment type, the credit card field has no error.
        assertNull(error(pay, R.id.creditinredittext));

        select(pay, R.id.paymentspinner, "Cash");
        Robo.click(pay, R.id.submit);
        // Each payment type checks its own field and reports by field error, except the cheque
        // date and bank name, which use toasts.
        assertEquals("Enter Cash Amount", error(pay, R.id.cashedittext));

        select(pay, R.id.paymentspinner, "Cheque");
        Robo.click(pay, R.id.submit);
        assertEquals("Enter Cheque Number", error(pay, R.id.chnumberedittext));
        type(pay, R.id.chnumberedittext, "456789");
        Robo.click(pay, R.id.submit);
        // With the cheque number filled in, the next check is the date, reported by toast.
        assertEquals("Enter Cheque Date", Robo.toast());

        select(pay, R.id.paymentspinner, "DD");
        select(pay, R.id.ddbankspinner, "Select Bank Name");
        Robo.click(pay, R.id.submit);
        assertEquals("Select Bank Name", Robo.toast());

        select(pay, R.id.paymentspinner, "Credit Card");
        Robo.click(pay, R.id.submit);
        assertEquals("Enter Credit Number", error(pay, R.id.creditinredittext));
        // The same dialog as at opening shows that no submit got as far as saving.
        assertSame("nothing was saved", shown, ShadowDialog.getLatestDialog());

        // A cheque is dated today or earlier, a post-dated cheque later than today.
        select(pay, R.id.paymentspinner, "Cheque");
        Robo.click(pay, R.id.chdateedittext);
        // The cheque date picker allows no date after now, while the PDC picker below starts after
        // now.
        assertTrue(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate() <= System.currentTimeMillis());
        select(pay, R.id.paymentspinner, "PDC Cheque");
        Robo.click(pay, R.id.chdateedittext);
        assertTrue(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate() > System.currentTimeMillis());

        // A salesperson without downloaded customers has none to choose.
        app.getSharedPreferences("Registration", Context.MODE_PRIVATE).edit().putString("name", "trainee").commit();
        // With the stored name changed to one that has no downloaded customers, only the prompt is
        // left, so submit asks for a customer.
        Robo.click(open(Payment_Activity.class), R.id.submit);
        assertEquals("Select Customer Name", Robo.toast());
    }

    @Test
    public void ageingListsByCustomerFilterAndDays() {
        Activity aging = open(Sales_Aging_Activity.class);
        select(aging, R.id.customer_spinner, "All");
        ListView list = search(aging, R.id.Outstanding_list);
        // With "All" and no day filter, every outstanding invoice is listed in the shown order.
        assertEquals(Arrays.asList("INV/1004", "INV/1003", "INV/1001", "INV/1002"), column(list, R.id.invoice_no));
        assertEquals("43300.00", total(list));

        select(aging, R.id.customer_spinner, "Sunrise Hardware");
        select(aging, R.id.filter_spinner, "Greater than (>)");
        // "Greater than" 30 days for one customer leaves a single invoice.
        type(aging, R.id.day, "30");
        search(aging, R.id.Outstanding_list);
        // Cells of that row: customer, invoice, amount, age in days and date.
        assertEquals(Arrays.asList("Sunrise Hardware", "INV/1002", "4200", "75", "16-04-2025"),
                Arrays.asList(column(list, R.id.customer_name).get(0), column(list, R.id.invoice_no).get(0),
                        column(list, R.id.amount).get(0), column(list, R.id.aging).get(0), column(list, R.id.date).get(0)));
        assertEquals(1, rows(list).getCount());
        // The footer shows the total with two decimals, while the cell shows the whole amount.
        assertEquals("4200.00", total(list));

        select(aging, R.id.customer_spinner, "All");
        select(aging, R.id.filter_spinner, "Greater than equal (>=)");
        type(aging, R.id.day, "100");
        search(aging, R.id.Outstanding_list);
        // ">=" 100 days across all customers leaves one invoice.
        assertEquals(Collections.singletonList("INV/1003"), column(list, R.id.invoice_no));
        select(aging, R.id.filter_spinner, "Greater than (>)");
        type(aging, R.id.day, "30");
        search(aging, R.id.Outstanding_list);
        assertEquals(Arrays.asList("INV/1004", "INV/1003", "INV/1002"), column(list, R.id.invoice_no));
        // Eleven digits are more than an int can hold, and the screen answers with the same toast
        // as for an empty field.
        type(aging, R.id.day, "99999999999");
        // A plain click is used here because no new list is expected.
        Robo.click(aging, R.id.search);
        assertEquals("Enter days", Robo.toast());

        type(aging, R.id.day, "");
        Robo.click(aging, R.id.search);
        assertEquals("Enter days", Robo.toast());
        select(aging, R.id.filter_spinner, "Select Filter");
        type(aging, R.id.day, "5");
        Robo.click(aging, R.id.search);
        // With days filled in but the filter still on its prompt, the filter toast appears.
        assertEquals("Select Filter type", Robo.toast());

        select(aging, R.id.customer_spinner, "Blue Bath Traders");
        select(aging, R.id.filter_spinner, "Greater than (>)");
        type(aging, R.id.day, "100");
        search(aging, R.id.Outstanding_list);
        // No matching rows: the NONE alert shows and the list has no data rows.
        assertEquals(NONE, Robo.alert());
        assertEquals(Collections.emptyList(), column(list, R.id.invoice_no));
    }

    @Test
    public void outstandingListsAllOrOneAndOpensItsDetail() {
        Activity out = open(Sales_Outstanding_Activity.class);
        select(out, R.id.customer_spinner, "All");
        ListView list = search(out, R.id.Outstanding_list);
        // One row per customer code, with its balance in Trial_Balance and a total footer.
        assertEquals(Arrays.asList("C1003", "C1002", "C1001"), column(list, R.id.Customer_Code));
        assertEquals(Arrays.asList("5600", "21000", "16700"), column(list, R.id.Trial_Balance));
        assertEquals("43300.00", total(list));

        select(out, R.id.customer_spinner, "Metro Tiles & Sanitary");
        search(out, R.id.Outstanding_list);
        assertEquals(Collections.singletonList("Metro Tiles & Sanitary"), column(list, R.id.Customer_Name));
        assertEquals("21000.00", total(list));
        // Clicking row 0 opens the detail screen, passing the customer's name and code as extras.
        list.performItemClick(null, 0, 0);
        Intent detail = Robo.started(out);
        assertEquals(Sales_Outbrief_Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Metro Tiles & Sanitary", detail.getStringExtra("name"));
        assertEquals("C1002", detail.getStringExtra("code"));

        // Sets Blue Bath Traders' balance (code C1003) to zero in the database, so its search
        // below finds nothing and shows NONE.
        new DBHelperSales(app).getWritableDatabase().execSQL(
                "update VWCustomerBalance set TrailBalance = ? where CustomerCode = ?", new Object[]{0, "C1003"});
        select(out, R.id.customer_spinner, "Blue Bath Traders");
        search(out, R.id.Outstanding_list);
        assertEquals(NONE, Robo.alert());
    }

    @Test
    public void outstandingDetailShowsEachValueUnderItsHeading() {
        // The name extra is upper case, but the screen shows the stored spelling checked below.
        Intent intent = new Intent(app, Sales_Outbrief_Activity.class).putExtra("name", "SUNRISE HARDWARE").putExtra("code", "C1001");
        Activity brief = Robolectric.buildActivity(Sales_Outbrief_Activity.class, intent).setup().get();
        assertEquals("Sunrise Hardware", text(brief, R.id.customer_name));
        assertEquals("C1001", text(brief, R.id.customer_code));
        ListView list = brief.findViewById(R.id.outlistview);
        assertEquals(Arrays.asList("INV/1001", "INV/1002"), column(list, R.id.invoice_code));
        assertEquals("20900.00", total(list));

        ArrayList<View> found = new ArrayList<>();
        // Finds the view showing "Amount"; its parent is the heading row, with the headings in
        // column order.
        brief.getWindow().getDecorView().findViewsWithText(found, "Amount", View.FIND_VIEWS_WITH_TEXT);
        ViewGroup headings = (ViewGroup) found.get(0).getParent();
        // Headings and row 1's children are paired by index, so each value must sit at the same
        // position as its heading.
        ViewGroup row = (ViewGroup) row(list, 1);
        Map<String, String> shown = new LinkedHashMap<>();
        for (int i = 0; i < headings.getChildCount(); i++) {
            shown.put(((TextView) headings.getChildAt(i)).getText().toString(), ((TextView) row.getChildAt(i)).getText().toString());
        }
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("Document No", "INV/1002");
        expected.put("Date", "16-04-2025");
        expected.put("Amount", "8400");
        expected.put("Days", "75");
        assertEquals(expected, shown);

        intent.putExtra("code", "C9999");
        // An unknown customer code brings up NONE as soon as the screen opens, without any search.
        Robolectric.buildActivity(Sales_Outbrief_Activity.class, intent).setup();
        assertEquals(NONE, Robo.alert());
    }

    @Test
    public void pdcChequesFilterByDealerAndStatus() {
        Activity pdc = open(Sales_PDC_Activity.class);
        select(pdc, R.id.customer_spinner, "All");
        ListView list = search(pdc, R.id.Outstanding_list);
        // With "All" and no status, four cheques are listed, with the footer total.
        assertEquals(Arrays.asList("100410", "100305", "100306", "100201"), column(list, R.id.text4));
        assertEquals("36600.00", total(list));

        select(pdc, R.id.cheque_spinner, "Unclear");
        search(pdc, R.id.Outstanding_list);
        // The Unclear status keeps two of the four cheques.
        assertEquals(Arrays.asList("100306", "100201"), column(list, R.id.text4));

        select(pdc, R.id.customer_spinner, "Metro Tiles & Sanitary");
        search(pdc, R.id.Outstanding_list);
        assertEquals(Arrays.asList("Metro Tiles & Sanitary", "6000", "2025-07-20", "100306", "City Bank", "MG Road", "Unclear"),
                Arrays.asList(column(list, R.id.text1).get(0), column(list, R.id.text2).get(0), column(list, R.id.text3).get(0),
                        column(list, R.id.text4).get(0), column(list, R.id.text5).get(0), column(list, R.id.text6).get(0),
                        column(list, R.id.text7).get(0)));
        assertEquals("6000.00", total(list));

        select(pdc, R.id.cheque_spinner, "Select Status");
        search(pdc, R.id.Outstanding_list);
        // With the status back on its prompt, both of this customer's cheques are listed whatever
        // their status.
        assertEquals(Arrays.asList("100305", "100306"), column(list, R.id.text4));

        select(pdc, R.id.customer_spinner, "Sunrise Hardware");
        select(pdc, R.id.cheque_spinner, "Bounce");
        search(pdc, R.id.Outstanding_list);
        assertEquals(NONE, Robo.alert());
    }

    @Test
    public void bouncedChequesForAllOrOneDealer() {
        Activity bounced = open(Sales_Gird_Activity.class);
        select(bounced, R.id.customer_spinner, "All");
        ListView list = search(bounced, R.id.chequelist);
        // Across all dealers there is one bounced cheque; its cells are code, number, date, bank
        // and dealer name.
        assertEquals(Arrays.asList("C1003", "100410", "2025-06-12", "Union Bank", "Blue Bath Traders"),
                Arrays.asList(column(list, R.id.customer_code2).get(0), column(list, R.id.Chequenum).get(0),
                        column(list, R.id.chequedate).get(0), column(list, R.id.bankname).get(0), column(list, R.id.name).get(0)));
        assertEquals(1, rows(list).getCount());

        select(bounced, R.id.customer_spinner, "Blue Bath Traders");
        search(bounced, R.id.chequelist);
        assertEquals(Collections.singletonList("100410"), column(list, R.id.Chequenum));

        select(bounced, R.id.customer_spinner, "Metro Tiles & Sanitary");
        search(bounced, R.id.chequelist);
        assertEquals(NONE, Robo.alert());
    }

    @Test
    public void reportsSayWhenOnlyCustomersWereDownloaded() {
        // The "trainee" sales name has customers but no other data, so the download reports a
        // different message.
        app.getSharedPreferences("Registration", Context.MODE_PRIVATE).edit().putString("name", "trainee").commit();
        synchronize("Only Customers found for this Sales Executive!\n\n No other data found!");
        // Pairs of screen class and the alert that screen shows when it opens and again on search.
        Object[][] screens = {{Sales_Aging_Activity.class, "No Customers Found"},
                {Sales_Outstanding_Activity.class, "No Dealer Names are Found"},
                {Sales_PDC_Activity.class, "No Customers Found"}, {Sales_Gird_Activity.class, "No Dealer Names are Found"}};
        // The messages alternate, so each wait needs the new screen's own alert.
        for (Object[] screen : screens) {
            // asSubclass turns the Class<?> into a Class of Activity, which open requires.
            Activity shown = open(((Class<?>) screen[0]).asSubclass(Activity.class));
            Robo.until(() -> screen[1].equals(Robo.alert()));
            // The alert from opening is kept, so the search click has to raise a new dialog with
            // the same text.
            Dialog first = ShadowDialog.getLatestDialog();
            Robo.click(shown, R.id.search);
            assertTrue(ShadowDialog.getLatestDialog() != first && screen[1].equals(Robo.alert()));
        }
    }
}
