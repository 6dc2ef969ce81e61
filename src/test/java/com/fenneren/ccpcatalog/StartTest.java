/*
 * Checks where the splash screen leads and how registration validates and saves. flashOpens
 * launches Flash_Activity, advances the main looper's clock 1400 ms and expects nothing started,
 * then 100 ms more and expects the splash finishing with its next screen started. The splash delay
 * must therefore lie past 1400 ms and no later than 1500 ms. The first test calls it twice, before
 * and after setting the isregister flag.
 */
package com.fenneren.ccpcatalog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import support.Robo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent flashOpens() {
        Activity flash = Robolectric.buildActivity(Flash_Activity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(Robo.started(flash));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(flash.isFinishing());
        return Robo.started(flash);
    }

    @Test
    public void flashOpensRegisterOnFirstRunAndHomeOnceRegistered() {
        // On a first run there is no isregister flag, so the splash opens registration.
        assertEquals(Register_Activity.class.getName(), flashOpens().getComponent().getClassName());
        RuntimeEnvironment.getApplication().getSharedPreferences("Registration", Context.MODE_PRIVATE)
                .edit().putBoolean("isregister", true).commit();
        assertEquals(Home_Activity.class.getName(), flashOpens().getComponent().getClassName());
    }

    @Test
    public void registerRefusesBadFieldsThenSavesAndOpensHome() {
        Activity register = Robolectric.buildActivity(Register_Activity.class).setup().get();
        EditText name = register.findViewById(R.id.reg_name);
        EditText email = register.findViewById(R.id.reg_email);
        EditText mobile = register.findViewById(R.id.reg_mobile);
        SharedPreferences prefs = register.getSharedPreferences("Registration", Context.MODE_PRIVATE);

        // Each invalid field in turn blocks the save: a missing name, an address with no domain,
        // then a five-digit number; after all three the flag is still unset and no screen started.
        email.setText("ravi@ccp.test");
        mobile.setText("9876543210");
        Robo.click(register, R.id.register);
        assertNotNull(name.getError());
        name.setText("Ravi");
        email.setText("ravi@");
        Robo.click(register, R.id.register);
        assertNotNull(email.getError());
        email.setText("ravi@ccp.test");
        mobile.setText("98765");
        Robo.click(register, R.id.register);
        assertNotNull(mobile.getError());
        assertFalse(prefs.getBoolean("isregister", false));
        assertNull(Robo.started(register));

        mobile.setText("9876543210");
        Robo.click(register, R.id.register);
        assertTrue(prefs.getBoolean("isregister", false));
        assertEquals("Ravi", prefs.getString("Name", null));
        // The user type is set by registration itself; it is never typed.
        assertEquals("Cera Employee", prefs.getString("Usertype", null));
        assertEquals("ravi@ccp.test", prefs.getString("Email", null));
        assertEquals("9876543210", prefs.getString("MobNo", null));
        assertEquals(Home_Activity.class.getName(), Robo.started(register).getComponent().getClassName());
    }
}
