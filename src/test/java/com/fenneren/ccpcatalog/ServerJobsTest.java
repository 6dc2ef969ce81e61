/*
 * Drives the app's server-backed screens in Robolectric: sales and employee login, forgotten
 * password, offers and news lists, password change, enquiry and logout. Each test builds an
 * activity, types into its fields or dialogs and clicks. It then calls Robo.until, which runs the
 * main looper while background work finishes. The outcome is judged by the alert or toast shown,
 * the screen started, the "Registration" preferences, rows read back with Robo.rows or mails
 * fetched with Robo.mails. Tests that alter server rows put them back in finally blocks, so the
 * seeded salesman (id 1), trainee (id 2), offers and news stay as the other tests expect them.
 */
package com.fenneren.ccpcatalog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

import SharedPreference.Shared;
import database.DBHelpersync;
import support.Robo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs that reach the company SQL server and the mail server: logins, passwords, news, offers, enquiry, logout. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    private Context context;
    /**
     * The "Registration" preference file the app keeps its login state in; the tests read it to
     * see what a login or logout left behind.
     */
    private SharedPreferences prefs;

    /**
     * Runs before each test, so every test works on the current application and its preference
     * file.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("Registration", Context.MODE_PRIVATE);
    }

    @Test
    public void salesLoginStoresTheUserAndOpensWelcome() {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners are ready before typing.
        Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(login, R.id.username, "salesman");
        type(login, R.id.password, "secret");
        Robo.click(login, R.id.login);
        // The login finishes in the background; peek leaves the started intent in place, so
        // Robo.started below can still take it.
        Robo.until(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(Welcome_Activity.class.getName(), Robo.started(login).getComponent().getClassName());
        assertTrue(prefs.getBoolean("islogin", false));
        assertEquals("salesman", prefs.getString("name", null));
        // The sales ID, branch and payment mail are not typed; they arrive with the login and must
        // match the seeded salesman.
        assertEquals("1", prefs.getString("salesID", null));
        assertEquals("CHN", prefs.getString("salesbranch", null));
        assertEquals("payments@ccp.test", prefs.getString("paymentemail", null));
        // No preference value equals the typed password, so the password itself is not kept among
        // the preferences.
        assertFalse(prefs.getAll().containsValue("secret"));
    }

    @Test
    public void salesLoginRefusesWrongPasswordAndEmptyFields() {
        Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        // With both fields empty, only the username error is set; the password check is reached
        // only once a username is present.
        Robo.click(login, R.id.login);
        assertEquals("Enter Username", error(login, R.id.username));
        type(login, R.id.username, "salesman");
        Robo.click(login, R.id.login);
        assertEquals("Enter Password", error(login, R.id.password));

        type(login, R.id.password, "wrong");
        Robo.click(login, R.id.login);
        // A wrong password is refused only after the server answers, so the test waits for the
        // alert, and islogin must stay false.
        Robo.until(() -> Robo.alert() != null);
        assertEquals("Check username and password", Robo.alert());
        assertFalse(prefs.getBoolean("islogin", false));
    }

    @Test
    public void forgotPasswordMailsTheLoginDetails() throws Exception {
        Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        Robo.click(login, R.id.forget);
        // The forget link opens a dialog holding the email field and the send button, which is the
        // latest dialog at this point.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email)).setText("trainee@ccp.test");
        dialog.findViewById(R.id.send).performClick();
        Robo.until(() -> Robo.alert() != null);

        assertEquals("Your password has been sent to your email id !", Robo.alert());
        // mails() reads and deletes the whole inbox, and any one mail with the right subject and
        // both login details is enough.
        boolean mailed = false;
        for (String[] mail : Robo.mails("trainee@ccp.test")) {
            mailed |= mail[0].equals("Acme : Login details") && mail[1].contains("UserName : trainee")
                    && mail[1].contains("Password : secret");
        }
        assertTrue(mailed);
    }

    @Test
    public void forgotPasswordRefusesAnUnknownEmail() {
        Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        Robo.click(login, R.id.forget);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText email = (EditText) dialog.findViewById(R.id.email);
        // A malformed address is refused by a field error at once, so no wait is needed; the
        // well-formed but unknown address below needs the server's answer, hence the wait.
        email.setText("not an address");
        dialog.findViewById(R.id.send).performClick();
        assertEquals("Enter valid Email ID", String.valueOf(email.getError()));

        email.setText("nobody@ccp.test");
        dialog.findViewById(R.id.send).performClick();
        Robo.until(() -> Robo.alert() != null);
        assertEquals("Email Id is Incorrect !\n Please enter valid Acme email!", Robo.alert());
    }

    @Test
    public void employeeLoginFromOffersOpensOffers() {
        // With the employee user type and no login, choosing offers from the enquiry screen's menu
        // asks for a login in a dialog before offers open.
        prefs.edit().putString("Usertype", "Cera Employee").putBoolean("islogin", false).commit();
        Activity enquiry = Robolectric.buildActivity(Enquiry_Activity.class).setup().get();
        menu(enquiry, R.id.offers);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.username1)).setText("salesman");
        ((EditText) dialog.findViewById(R.id.password1)).setText("secret");
        dialog.findViewById(R.id.login1).performClick();
        Robo.until(() -> shadowOf(enquiry).peekNextStartedActivity() != null);

        assertEquals(Offers_Activity.class.getName(), Robo.started(enquiry).getComponent().getClassName());
        assertTrue(prefs.getBoolean("islogin", false));
        assertEquals("1", prefs.getString("salesID", null));
        assertFalse(prefs.getAll().containsValue("secret"));
    }

    @Test
    public void schemesTileListsTheActiveOffers() {
        // Writes the preferences of a logged-in salesman, with synchronize off, without going
        // through the login screen.
        Robo.salesLogin(context, false);
        Activity welcome = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
        Robo.click(welcome, R.id.schemes_tile);
        Intent next = Robo.started(welcome);
        assertEquals(Offers_Activity.class.getName(), next.getComponent().getClassName());

        // The intent the tile started is passed on, so the offers screen gets whatever extras the
        // tile put in it.
        Activity offers = Robolectric.buildActivity(Offers_Activity.class, next).setup().get();
        List<String> shown = listed(offers, R.id.offers_list);
        // Only active, undeleted rows appear; the expired and draft rows from the seed data must
        // not.
        assertTrue(shown.toString(), shown.contains("10% off on all wash basins till month end"));
        assertTrue(shown.toString(), shown.contains("Buy 5 boxes of floor tiles, get 1 free"));
        assertFalse(shown.toString(), shown.contains("Expired: festival combo offer"));
        assertFalse(shown.toString(), shown.contains("Draft: monsoon offer"));
    }

    @Test
    public void whatsNewListsTheActiveUndeletedRows() {
        Activity news = Robolectric.buildActivity(Whatsnew_Activity.class).setup().get();
        List<String> shown = listed(news, R.id.gridView);
        assertTrue(shown.toString(), shown.contains("New range of wall-hung closets now in stock"));
        assertTrue(shown.toString(), shown.contains("Showroom open on Sundays this month"));
        assertFalse(shown.toString(), shown.contains("Withdrawn: old price list"));
        assertFalse(shown.toString(), shown.contains("Draft: upcoming faucet series"));
    }

    @Test
    public void noOffersOrNewsSaysSo() throws Exception {
        try {
            // Hides every visible row by giving it a marker status; the finally block turns back
            // only marked rows, so rows with other statuses keep theirs.
            Robo.update("UPDATE offers SET deletestatus = 'testhidden' WHERE deletestatus = 'notdelete'");
            Robo.update("UPDATE whats_new SET deletestatus = 'testhidden' WHERE deletestatus = 'notdelete'");
            Robolectric.buildActivity(Offers_Activity.class).setup();
            Robo.until(() -> Robo.alert() != null);
            assertEquals("Sorry! No offers available at present", Robo.alert());
            Robolectric.buildActivity(Whatsnew_Activity.class).setup();
            // Waits for this exact text: the offers alert stays the latest dialog until the news
            // alert appears, so a plain non-null check would pass at once.
            Robo.until(() -> "Sorry! No products available".equals(Robo.alert()));
        } finally {
            Robo.update("UPDATE offers SET deletestatus = 'notdelete' WHERE deletestatus = 'testhidden'");
            Robo.update("UPDATE whats_new SET deletestatus = 'notdelete' WHERE deletestatus = 'testhidden'");
        }
    }

    @Test
    public void changePasswordUpdatesServerAndPrefs() throws Exception {
        traineeLogin();
        try {
            // passwordDialog opens a fresh Welcome screen and fills the three fields of its
            // change-password dialog.
            Dialog dialog = passwordDialog("secret", "fresh42", "fresh42");
            dialog.findViewById(R.id.okay2).performClick();
            Robo.until(() -> Robo.alert() != null);

            assertEquals("Password changed successfully", Robo.alert());
            // The trainee's row on the server holds the new password, while the preferences hold
            // Shared.passwordHash of sales ID "2" and the new password.
            assertEquals("fresh42", Robo.rows("SELECT Password FROM CeraLogin WHERE id = 2").get(0).get(0));
            assertEquals(Shared.passwordHash("2", "fresh42"), prefs.getString("pass", null));
        } finally {
            // Restores the seeded password so other trainee tests still start from "secret".
            Robo.update("UPDATE CeraLogin SET Password = 'secret' WHERE id = 2");
        }
    }

    @Test
    public void changePasswordRefusesWrongCurrentOrMismatch() throws Exception {
        traineeLogin();
        // Both refusals show a toast right after the click, with no wait.
        passwordDialog("wrong", "fresh42", "fresh42").findViewById(R.id.okay2).performClick();
        assertEquals("Current Password is incorrect!", Robo.toast());
        passwordDialog("secret", "fresh42", "fresh43").findViewById(R.id.okay2).performClick();
        assertEquals("New password & Confirm password doesn't match !", Robo.toast());
        // Neither refused attempt changed the server row.
        assertEquals("secret", Robo.rows("SELECT Password FROM CeraLogin WHERE id = 2").get(0).get(0));
    }

    @Test
    public void enquiryIsStoredAndMailed() throws Exception {
        // nanoTime makes the name unique, so the query below finds only this run's row even if
        // earlier runs left theirs.
        String name = "Enquirer " + System.nanoTime();
        Activity enquiry = Robolectric.buildActivity(Enquiry_Activity.class).setup().get();
        type(enquiry, R.id.req_name, name);
        // Typed with a space; the stored value checked below has it removed.
        type(enquiry, R.id.contact_number, "98765 01234");
        type(enquiry, R.id.email, "buyer@ccp.test");
        type(enquiry, R.id.address, "4 Lake Road");
        type(enquiry, R.id.job_desc, "Need 40 boxes of wall tiles");
        Robo.click(enquiry, R.id.submit);
        Robo.until(() -> "Enquiry submitted successfully".equals(Robo.alert()));

        List<List<String>> rows = Robo.rows("SELECT contact_number, email_id, address, job_description FROM enquiry WHERE name = ?", name);
        assertEquals(1, rows.size());
        assertEquals(List.of("9876501234", "buyer@ccp.test", "4 Lake Road", "Need 40 boxes of wall tiles"), rows.get(0));
        boolean mailed = false;
        // The enquiry mail goes to a fixed company address, not to the enquirer.
        for (String[] mail : Robo.mails("enquiry@company.example")) {
            mailed |= mail[0].equals("Enquiry") && mail[1].contains("Name : " + name);
        }
        assertTrue(mailed);
    }

    @Test
    public void enquiryNotStoredSaysSo() {
        String url = System.getProperty("ccp.db.url");
        // Nothing listens on port 1 of the local host, so with the server URL pointed there the
        // enquiry cannot be stored and the error alert is expected; finally puts the original URL
        // back. The address is left empty, yet the submit still goes ahead.
        System.setProperty("ccp.db.url", "jdbc:mariadb://127.0.0.1:1/ccpcatalog");
        try {
            Activity enquiry = Robolectric.buildActivity(Enquiry_Activity.class).setup().get();
            type(enquiry, R.id.req_name, "Buyer");
            type(enquiry, R.id.contact_number, "9876501234");
            type(enquiry, R.id.email, "buyer@ccp.test");
            type(enquiry, R.id.job_desc, "Tiles");
            Robo.click(enquiry, R.id.submit);
            Robo.until(() -> "Error occured! Try Again!".equals(Robo.alert()));
        } finally {
            System.setProperty("ccp.db.url", url);
        }
    }

    @Test
    public void enquiryChecksItsFields() {
        // Each step fixes the field refused before and breaks the next one, so every error is
        // checked on its own.
        Activity enquiry = Robolectric.buildActivity(Enquiry_Activity.class).setup().get();
        type(enquiry, R.id.contact_number, "9876501234");
        type(enquiry, R.id.email, "buyer@ccp.test");
        type(enquiry, R.id.job_desc, "Tiles");
        Robo.click(enquiry, R.id.submit);
        assertEquals("Enter Name", error(enquiry, R.id.req_name));

        type(enquiry, R.id.req_name, "Buyer");
        // Five digits are refused as a mobile number; the ten-digit number is accepted.
        type(enquiry, R.id.contact_number, "98765");
        Robo.click(enquiry, R.id.submit);
        assertEquals("Enter Valid Mobile Number", error(enquiry, R.id.contact_number));

        type(enquiry, R.id.contact_number, "9876501234");
        type(enquiry, R.id.email, "buyer at ccp");
        Robo.click(enquiry, R.id.submit);
        assertEquals("Email is not valid", error(enquiry, R.id.email));

        type(enquiry, R.id.email, "buyer@ccp.test");
        type(enquiry, R.id.job_desc, "");
        Robo.click(enquiry, R.id.submit);
        assertEquals("Enter description", error(enquiry, R.id.job_desc));
    }

    @Test
    public void logoutClearsLoginAndDropsOrderTables() {
        Robo.salesLogin(context, true);
        // Creates the order and profile tables in the app's local database, so the logout has
        // tables to drop.
        DBHelpersync helper = new DBHelpersync(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        helper.CreateAddorderTable(db);
        helper.Createsalesordernewtable(db);
        helper.Createprofiletable(db);
        db.close();

        Activity welcome = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
        menu(welcome, R.id.logoutmenu);

        assertFalse(prefs.getBoolean("islogin", true));
        Intent next = Robo.started(welcome);
        assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
        // The home screen must be started with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        db = helper.getReadableDatabase();
        // sqlite_master lists each table in the file; no matching row means all three were
        // dropped.
        try (android.database.Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE name IN "
                + "('Orderpreview', 'NewOrderpreview', 'Createprofile')", null)) {
            assertEquals(0, c.getCount());
        }
        db.close();
    }

    /**
     * Preferences of a logged-in trainee with sales ID "2" and the seeded password "secret" hashed
     * by Shared.passwordHash.
     */
    private void traineeLogin() {
        prefs.edit().putBoolean("islogin", true).putString("name", "trainee").putString("pass", Shared.passwordHash("2", "secret"))
                .putString("salesID", "2").commit();
    }

    /**
     * Each call builds a new Welcome screen, so the dialog returned belongs to that screen.
     */
    private Dialog passwordDialog(String old, String fresh, String confirm) {
        Activity welcome = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
        Robo.click(welcome, R.id.change_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.old_password)).setText(old);
        ((EditText) dialog.findViewById(R.id.new_password)).setText(fresh);
        ((EditText) dialog.findViewById(R.id.confirm_password)).setText(confirm);
        return dialog;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * String.valueOf turns a missing error into the text "null".
     */
    private static String error(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getError());
    }

    /** Opens the screen's menubar popup and picks the item. */
    private static void menu(Activity activity, int item) {
        // The item's listener is called directly instead of through a click on the popup; idling
        // the looper afterwards runs whatever the choice posted.
        Robo.click(activity, R.id.menubar);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the list's adapter and returns the rows it shows. */
    private static List<String> listed(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        Robo.until(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // Each item goes through String.valueOf, so the rows are whatever the adapter's items
        // print as.
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }
}
