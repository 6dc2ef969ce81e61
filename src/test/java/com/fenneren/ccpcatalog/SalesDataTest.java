/*
 * Drives the Welcome activity's sychronize tile under Robolectric and checks what a download
 * leaves behind. setUp empties the Room database, signs in a sales user and builds the activity.
 * Each test then calls download, which writes the sales name into the Registration preferences,
 * taps the tile and returns the final alert. The results are checked three ways: the "synchronize"
 * preference flag, the rows read back through room, and the activity class that opens reports for
 * a tile. The name passed in picks the case: full data, customers only, no customers, or a server
 * failure.
 */
package com.fenneren.ccpcatalog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import appdatabase.AppDatabase;
import support.Robo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Welcome's sychronize tile: the sales data download into Room, its messages, and the tiles it opens. */
@RunWith(RobolectricTestRunner.class)
public class SalesDataTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * These are the same Registration preferences the activity uses; download writes the "name"
     * key here before every tap.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("Registration", Context.MODE_PRIVATE);
    private Activity welcome;

    @Before
    public void setUp() throws Exception {
        // The database is reset before the activity is built, so every test starts from empty
        // tables and the activity is created with this login state.
        Robo.resetAppDatabase();
        Robo.retrofitAsOnDevice();
        Robo.salesLogin(app, false);
        welcome = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
    }

    /** Taps sychronize as the given sales name; returns the message the download ends with. */
    private String download(String name) {
        // commit writes synchronously, so the new name is stored before the tap starts the
        // download.
        prefs.edit().putString("name", name).commit();
        Robo.click(welcome, R.id.sychronize);
        // The wait ends once the latest dialog is no longer the ProgressDialog, that is, once the
        // result alert has replaced it.
        Robo.until(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return Robo.alert();
    }

    /** The first column of a query on the Room database. */
    private List<String> room(String sql) {
        List<String> values = new ArrayList<>();
        // Only column 0 is read, so callers join several columns with ' ' in their SQL to compare
        // whole rows as one string; the try-with-resources closes the cursor.
        try (Cursor c = AppDatabase.getAppDatabase(app).getOpenHelper().getReadableDatabase().query(sql)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }

    private String opens(int tile) {
        Robo.click(welcome, tile);
        // Returns the class name from the intent the tile click started, which the test compares
        // with the expected screen class.
        return Robo.started(welcome).getComponent().getClassName();
    }

    @Test
    public void downloadFillsTheTablesAndOpensCustomersPaymentsAndSales() {
        Robo.click(welcome, R.id.customerlist_layout);
        assertEquals("Kindly download data to view Customers!", Robo.alert());
        Robo.click(welcome, R.id.payments_tile);
        assertEquals("Kindly download data to view Payments!", Robo.alert());
        Robo.click(welcome, R.id.sales_tile);
        assertEquals("Kindly download data to view Sales information!", Robo.alert());
        assertNull(Robo.started(welcome));

        assertEquals("Data updated Successfully", download("salesman"));
        assertTrue(prefs.getBoolean("synchronize", false));
        // containsAll passes even if the table has extra rows; real columns come back in SQLite's
        // text form, such as 12500.0.
        assertTrue(room("select CustomerCode || ' ' || Mobile || ' ' || EmailId from Customer").containsAll(Arrays.asList(
                "C1001 9876500001 sunrise@ccp.test", "C1002 9876500002 metro@ccp.test", "C1003 9876500003 bluebath@ccp.test")));
        assertTrue(room("select DocumentNumber || ' ' || Balance || ' ' || Days from VMAgeing").containsAll(Arrays.asList(
                "INV/1001 12500.0 20", "INV/1002 4200.0 75", "INV/1003 21000.0 130", "INV/1004 5600.0 40")));
        assertTrue(room("select CustomerCode || ' ' || Balance from VWCustomerBalance").containsAll(Arrays.asList(
                "C1001 16700.0", "C1002 21000.0", "C1003 5600.0")));
        assertTrue(room("select ChequeNo || ' ' || Amount || ' ' || Status from VWPdccheque").containsAll(Arrays.asList(
                "100201 10000 Unclear", "100305 15000 Clear", "100306 6000 Unclear", "100410 5600 Bounce")));

        assertEquals(View_Customers_Activity.class.getName(), opens(R.id.customerlist_layout));
        assertEquals(Payments_Activity.class.getName(), opens(R.id.payments_tile));
        assertEquals(Sales_segments_Activity.class.getName(), opens(R.id.sales_tile));
    }

    @Test
    public void downloadSaysWhenOnlyCustomersOrNoCustomersAreFound() {
        // A name with customers but no other data still counts as a successful sync: the flag is
        // true, Customer has one row and VMAgeing is empty.
        assertEquals("Only Customers found for this Sales Executive!\n\n No other data found!", download("trainee"));
        assertTrue(prefs.getBoolean("synchronize", false));
        assertEquals(Collections.singletonList("C2001"), room("select CustomerCode from Customer"));
        assertEquals(Collections.emptyList(), room("select DocumentNumber from VMAgeing"));

        // The nanoTime suffix makes a name the server has no customers for; the flag turns false
        // and Customer is emptied of the previous download's row.
        assertEquals("No Customers found for this Sales Executive!", download("nobody-" + System.nanoTime()));
        assertFalse(prefs.getBoolean("synchronize", true));
        assertEquals(Collections.emptyList(), room("select CustomerCode from Customer"));
    }

    @Test
    public void downloadWithTheApiDownSaysServerErrorAndKeepsTheData() throws Exception {
        assertEquals("Data updated Successfully", download("salesman"));
        // Saved so the finally block can restore it, because system properties are global to the
        // test JVM.
        String url = System.getProperty("ccp.api.url");
        // Port 0 binds a free port, and closing the socket right away leaves a port that refuses
        // connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("ccp.api.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        try {
            assertEquals("Server error in downloading! \nPlease try again!", download("salesman"));
            assertFalse(prefs.getBoolean("synchronize", true));
            // A failed download leaves the earlier salesman rows in place.
            assertTrue(room("select CustomerCode from Customer").contains("C1001"));

            System.setProperty("ccp.api.url", url + "missing/"); // answers 404 with no body
            assertEquals("Server error in downloading! \nPlease try again!", download("salesman"));
            // A value that is not a URL at all is a third kind of failure, and it gives the same
            // message.
            System.setProperty("ccp.api.url", "no address");
            assertEquals("Server error in downloading! \nPlease try again!", download("salesman"));
            // After all three failures, no progress dialog is still showing.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
            }
        } finally {
            System.setProperty("ccp.api.url", url);
        }
    }
}
