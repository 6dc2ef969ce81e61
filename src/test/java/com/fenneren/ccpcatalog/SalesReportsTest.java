/*
 * Exercises the sales hub's report screens under Robolectric, using helpers imported from
 * OrdersTest to open a screen and read its list. Each test resets the Room database first. It then
 * sets input through pickDate, status or a customer spinner, runs search, and reads rows by view
 * id through list and the footer through total. The history, target and mobile-order tests call
 * download on the hub first, so the customer spinner has names to show. The date fields and
 * spinner keep their values between searches, so each check depends on the steps before it.
 */
package com.fenneren.ccpcatalog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import support.Robo;

import static com.fenneren.ccpcatalog.OrdersTest.choose;
import static com.fenneren.ccpcatalog.OrdersTest.column;
import static com.fenneren.ccpcatalog.OrdersTest.download;
import static com.fenneren.ccpcatalog.OrdersTest.hub;
import static com.fenneren.ccpcatalog.OrdersTest.items;
import static com.fenneren.ccpcatalog.OrdersTest.open;
import static com.fenneren.ccpcatalog.OrdersTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The sales hub's report jobs: order status (existing and new), sales history, targets, mobile orders. */
@RunWith(RobolectricTestRunner.class)
public class SalesReportsTest {

    /**
     * The customer spinner's expected entries: "All" first, then the three downloaded customers in
     * alphabetical order.
     */
    private static final List<String> CUSTOMERS =
            Arrays.asList("All", "Blue Bath Traders", "Metro Tiles & Sanitary", "Sunrise Hardware");

    @Before
    public void setUp() throws Exception {
        Robo.resetAppDatabase();
    }

    /** Picks a date in the field's DatePicker dialog (month 1-12) and presses its OK button. */
    private static void pickDate(Activity screen, int field, int year, int month, int day) {
        Robo.click(screen, field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month - 1 turns June (6) into 5.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.until(() -> true);
    }

    /** Taps Search and waits until its loading dialog has closed. */
    private static void search(Activity screen) {
        Robo.click(screen, R.id.search);
        // The wait ends either when the latest dialog is not a ProgressDialog or when it has been
        // dismissed, so both a result alert and a toast-only outcome end it.
        Robo.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return !(d instanceof ProgressDialog && d.isShowing());
        });
    }

    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.sales_list);
    }

    /** The footer's total, and whether the footer shows. */
    private static String total(Activity screen) {
        ListAdapter adapter = list(screen).getAdapter();
        // The footer is the adapter's last position; getView with a null convertView inflates it
        // fresh, so its visibility and amount are read directly.
        View footer = adapter.getView(adapter.getCount() - 1, null, list(screen));
        return footer.getVisibility() == View.VISIBLE ? ((TextView) footer.findViewById(R.id.amount)).getText().toString() : "hidden";
    }

    private static void status(Activity screen, String status) {
        // The status spinner filters rows by order status; "All" removes the filter.
        select(screen.findViewById(R.id.status_spinner), status);
    }

    @Test
    public void orderStatusListsExistingCustomersOrdersByStatusAndDates() {
        Activity screen = open(Mobile_Orderstatus_Activity.class, choose(hub(), R.id.status, R.id.text2));
        search(screen);
        assertTrue(column(list(screen), R.id.text2).containsAll(Arrays.asList("MO1001", "MO1002", "MO1003")));
        status(screen, "Dispatched");
        search(screen);
        assertTrue(column(list(screen), R.id.text2).contains("MO1003"));
        // Comparing as a set checks that every row's status is Dispatched, not just that one row
        // is.
        assertEquals(Collections.singleton("Dispatched"), new java.util.HashSet<>(column(list(screen), R.id.text4)));

        // Only a To date is set, so Search is refused with a toast asking for the From date.
        pickDate(screen, R.id.todate, 2025, 6, 10);
        search(screen);
        assertEquals("Enter From date", Robo.toast());
        pickDate(screen, R.id.fromdate, 2025, 6, 1);
        status(screen, "All");
        search(screen);
        // With 1–10 June 2025 and status "All", exactly MO1001 and MO1002 match, in that order.
        assertEquals(Arrays.asList("MO1001", "MO1002"), column(list(screen), R.id.text2));
        status(screen, "Order Pending");
        search(screen);
        assertEquals(Collections.singletonList("MO1001"), column(list(screen), R.id.text2));
        assertEquals(Collections.singletonList("Sunrise Hardware"), column(list(screen), R.id.text1));

        pickDate(screen, R.id.fromdate, 2020, 1, 1);
        pickDate(screen, R.id.todate, 2020, 1, 31);
        search(screen);
        assertEquals("No Data Found", Robo.alert());
        // On no data the list's adapter is null, not just empty.
        assertNull(list(screen).getAdapter());
    }

    @Test
    public void orderStatusListsNewCustomersOrdersByStatusAndDates() {
        // Opens the new-customers status screen (the hub choice at text3) and follows the same
        // flow, with a From date but no To date as the refused case.
        Activity screen = open(New_Mobile_Orderstatus_Activity.class, choose(hub(), R.id.status, R.id.text3));
        search(screen);
        assertTrue(column(list(screen), R.id.text2).containsAll(Arrays.asList("NO1001", "NO1002")));
        pickDate(screen, R.id.fromdate, 2025, 6, 1);
        search(screen);
        assertEquals("Enter To date", Robo.toast());
        pickDate(screen, R.id.todate, 2025, 6, 30);
        status(screen, "Dispatched");
        search(screen);
        assertEquals(Collections.singletonList("NO1002"), column(list(screen), R.id.text2));
        assertEquals(Collections.singletonList("Harbour Homes"), column(list(screen), R.id.text1));
        status(screen, "Invoice Generated");
        search(screen);
        assertEquals("No Data Found", Robo.alert());
        assertNull(list(screen).getAdapter());
    }

    @Test
    public void salesHistoryListsAllOrOneCustomerWithAndWithoutDates() throws Exception {
        Activity hub = hub();
        download(hub);
        Robo.click(hub, R.id.history);
        Activity screen = open(Sales_History_Activity.class, Robo.started(hub));
        Spinner customers = screen.findViewById(R.id.customer_spinner);
        // The spinner's adapter is only set some time after the screen opens, so the test waits
        // before reading it.
        Robo.until(() -> customers.getAdapter() != null);
        assertEquals(CUSTOMERS, items(customers.getAdapter()));

        search(screen);
        // With no dates and "All", all four invoices appear in this order; the total covers every
        // listed row.
        assertEquals(Arrays.asList("INV/1003", "INV/1002", "INV/1004", "INV/1001"), column(list(screen), R.id.invoice_no));
        assertEquals("47500.00", total(screen));
        select(customers, "Sunrise Hardware");
        search(screen);
        assertEquals(Arrays.asList("INV/1002", "INV/1001"), column(list(screen), R.id.invoice_no));
        assertEquals("20900.00", total(screen));

        // Dates narrow Sunrise Hardware's two invoices to INV/1001 only, and switching back to
        // "All" keeps the date range, which adds INV/1004.
        pickDate(screen, R.id.fromdate, 2025, 5, 1);
        pickDate(screen, R.id.todate, 2025, 6, 30);
        search(screen);
        assertEquals(Collections.singletonList("INV/1001"), column(list(screen), R.id.invoice_no));
        assertEquals("12500.00", total(screen));
        select(customers, "All");
        search(screen);
        assertEquals(Arrays.asList("INV/1004", "INV/1001"), column(list(screen), R.id.invoice_no));
        assertEquals(Arrays.asList("Blue Bath Traders", "Sunrise Hardware"), column(list(screen), R.id.customer_name));
        assertEquals("18100.00", total(screen));

        pickDate(screen, R.id.fromdate, 2020, 1, 1);
        pickDate(screen, R.id.todate, 2020, 1, 31);
        search(screen);
        assertEquals("No Data Found", Robo.alert());
        // With no rows the footer is still built but not visible, so total reports "hidden".
        assertEquals("hidden", total(screen));
        ((EditText) screen.findViewById(R.id.fromdate)).setText("");
        search(screen);
        assertEquals("Enter From date", Robo.toast());

        RuntimeEnvironment.getApplication().getSharedPreferences("Registration", Context.MODE_PRIVATE)
                .edit().putString("name", "trainee").commit();
        // With the name switched to trainee, a freshly built screen alerts "No Customers Found" as
        // it loads, and Search repeats that alert instead of searching.
        Activity none = Robolectric.buildActivity(Sales_History_Activity.class).setup().get();
        Robo.until(() -> "No Customers Found".equals(Robo.alert()));
        Robo.click(none, R.id.search);
        assertEquals("No Customers Found", Robo.alert());
    }

    @Test
    public void targetsListTheSalespersonsTargets() throws Exception {
        Activity hub = hub();
        download(hub);
        Robo.click(hub, R.id.target);
        Activity screen = open(Target_Activity.class, Robo.started(hub));
        Spinner customers = screen.findViewById(R.id.customer_spinner);
        // The wait needs more than one entry because the spinner can hold only "All" before the
        // customers load.
        Robo.until(() -> customers.getCount() > 1);
        assertEquals(CUSTOMERS, items(customers.getAdapter()));
        search(screen);
        assertEquals(Arrays.asList("Sanitaryware", "Tiles", "Faucets"), column(list(screen), R.id.text1));
        // The first target row's four figures are joined into one string: 100, 250000.00, 60 and
        // 150000.00 from text2 to text5.
        assertEquals("100 250000.00 60 150000.00", String.join(" ", column(list(screen), R.id.text2).get(0),
                column(list(screen), R.id.text3).get(0), column(list(screen), R.id.text4).get(0),
                column(list(screen), R.id.text5).get(0)));
        assertEquals("531000.00", total(screen));
        select(customers, "Metro Tiles & Sanitary");
        search(screen);
        assertEquals(Collections.singletonList("400000.00"), column(list(screen), R.id.proname));
        assertEquals("336000.00", total(screen));
        // A From date without a To date is refused here too, before the customer filter is
        // changed.
        pickDate(screen, R.id.fromdate, 2025, 4, 1);
        search(screen);
        assertEquals("Enter To date", Robo.toast());
        pickDate(screen, R.id.todate, 2025, 5, 31);
        select(customers, "Sunrise Hardware");
        search(screen);
        assertEquals(Collections.singletonList("Sanitaryware"), column(list(screen), R.id.customer_name));
        assertEquals("150000.00", total(screen));
        select(customers, "All");
        search(screen);
        // With the April–May range and "All", the total falls to 486000.00, from 531000.00 with no
        // dates.
        assertEquals("486000.00", total(screen));

        RuntimeEnvironment.getApplication().getSharedPreferences("Registration", Context.MODE_PRIVATE)
                .edit().putString("name", "trainee").commit();
        Activity trainee = Robolectric.buildActivity(Target_Activity.class).setup().get();
        Robo.until(() -> "No Customers Found".equals(Robo.alert()));
        // On this screen a trainee's search gives "No Data Found", not the "No Customers Found"
        // alert the history screen repeats.
        search(trainee);
        assertEquals("No Data Found", Robo.alert());
    }

    @Test
    public void mobileOrdersTileListsTheSalesHistory() throws Exception {
        Activity hub = hub();
        download(hub);
        Activity screen = open(View_Mobile_OrdersActivity.class, choose(hub, R.id.mobileorders, R.id.text2));
        Spinner customers = screen.findViewById(R.id.customer_spinner);
        Robo.until(() -> customers.getAdapter() != null);
        assertEquals(CUSTOMERS, items(customers.getAdapter()));

        search(screen);
        // The same four invoices and total as the history screen, but listed in a different order.
        assertEquals(Arrays.asList("INV/1001", "INV/1004", "INV/1002", "INV/1003"), column(list(screen), R.id.invoice_no));
        assertEquals("47500.00", total(screen));
        select(customers, "Metro Tiles & Sanitary");
        search(screen);
        assertEquals(Collections.singletonList("INV/1003"), column(list(screen), R.id.invoice_no));
        assertEquals("21000.00", total(screen));
    }

    @Test
    public void mobileOrdersSearchWithoutCustomersSaysSo() {
        Activity screen = open(View_Mobile_OrdersActivity.class, choose(hub(), R.id.mobileorders, R.id.text2));
        // No download has run, so the wait ends on the screen's first alert; Search then reports
        // the missing customers.
        Robo.until(() -> Robo.alert() != null);
        search(screen);
        assertEquals("No Customers Found", Robo.alert());
    }
}
