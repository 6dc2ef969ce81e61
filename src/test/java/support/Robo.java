package support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenneren.ccpcatalog.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;

import SharedPreference.Shared;
import appdatabase.AppDatabase;
import persistency.ServerConnection;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: waiting for the app's background work, reading what it showed and sent. */
public final class Robo {

    private Robo() {
    }

    /** Runs the main looper until the condition holds (AsyncTasks run on real threads). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The text of the latest toast, plain or styled; null when none was shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The message of the latest Alertbox (R.id.textView1) / AlertDialogue (its message); null when none. */
    public static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.textView1);
        if (text == null && dialog instanceof android.app.AlertDialog && !(dialog instanceof android.app.ProgressDialog)) {
            CharSequence message = shadowOf((android.app.AlertDialog) dialog).getMessage();
            return message == null ? null : message.toString();
        }
        return text == null ? null : text.getText().toString();
    }

    /** The screen the activity started last, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Selects a spinner's item; as on a device, its listener hears of it at the next layout pass. */
    public static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    /** Rows of a query on the company SQL server stand-in, each row as its columns' strings. */
    public static List<List<String>> rows(String sql, String... args) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        try (Connection con = new ServerConnection().getConnection();
             PreparedStatement st = con.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                st.setString(i + 1, args[i]);
            }
            ResultSet rs = st.executeQuery();
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                List<String> row = new ArrayList<>();
                for (int i = 1; i <= n; i++) {
                    row.add(rs.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    public static int update(String sql, String... args) throws Exception {
        try (Connection con = new ServerConnection().getConnection();
             PreparedStatement st = con.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                st.setString(i + 1, args[i]);
            }
            return st.executeUpdate();
        }
    }

    /** The mails in a mailbox of the mail stand-in (IMAP on port 3143, any password), read and deleted:
     *  {subject, body, reply-to addresses}. */
    public static List<String[]> mails(String address) throws Exception {
        Store store = Session.getInstance(new Properties()).getStore("imap");
        store.connect(System.getProperty("ccp.smtp.host"), 3143, address, "any");
        List<String[]> mails = new ArrayList<>();
        try {
            Folder inbox = store.getFolder("INBOX");
            inbox.open(Folder.READ_WRITE);
            for (Message m : inbox.getMessages()) {
                mails.add(new String[]{m.getSubject(), String.valueOf(m.getContent()).trim(),
                        javax.mail.internet.InternetAddress.toString(m.getReplyTo())});
                m.setFlag(javax.mail.Flags.Flag.DELETED, true);
            }
            inbox.close(true);
        } finally {
            store.close();
        }
        return mails;
    }

    /** The preferences a sales login leaves for the seeded salesman, as Login_Activity writes them. */
    public static void salesLogin(Context context, boolean synchronize) {
        context.getSharedPreferences("Registration", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true).putString("name", "salesman").putString("pass", Shared.passwordHash("1", "secret"))
                .putString("email", "salesman@ccp.test").putString("mobile", "9876543210")
                .putString("emailpass", "mailpass").putString("signature", "Regards, Salesman, Chennai branch")
                .putString("salesID", "1").putString("salesbranch", "CHN")
                .putString("salesemail", "orders@ccp.test").putString("salessms", "9876543211")
                .putString("paymentemail", "payments@ccp.test").putString("paymentsms", "9876543212")
                .putBoolean("synchronize", synchronize).commit();
    }

    /** Forgets the Room singleton, whose file each test's new app data folder no longer holds. */
    public static void resetAppDatabase() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Retrofit chooses its platform by java.vm.name: on a device ("Dalvik") it delivers enqueue()
     * callbacks on the main thread, on the JVM on OkHttp's own thread, where the app's dialogs cannot
     * be made. This gives it the Android platform, as on a device; the callbacks then arrive while
     * the main looper runs (until()).
     */
    public static void retrofitAsOnDevice() throws Exception {
        Field platform = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
        java.lang.reflect.Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        unsafe.putObject(unsafe.staticFieldBase(platform), unsafe.staticFieldOffset(platform), android.newInstance());
    }
}
