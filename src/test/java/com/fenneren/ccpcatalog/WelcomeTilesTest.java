/*
 * Exercises three Welcome tiles for a logged-in salesman: mailing a template, refusing a compose
 * with no recipient, and showing instructions. Each screen is built from the intent the previous
 * one started, and sent mail is read back from each recipient's inbox through Robo.mails.
 */
package com.fenneren.ccpcatalog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;

import support.Robo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTilesTest {

    /**
     * The first activity only provides a context for writing the login preferences; the screen
     * returned is a second one built after they exist, so it starts logged in.
     */
    private Activity welcome() {
        Activity welcome = Robolectric.buildActivity(Welcome_Activity.class).create().get();
        Robo.salesLogin(welcome, true);
        return Robolectric.buildActivity(Welcome_Activity.class).setup().get();
    }

    @Test
    public void templateMailArrivesWithSubjectBodyAndSignature() throws Exception {
        Activity welcome = welcome();
        Robo.click(welcome, R.id.emaillayout);
        Robo.click(welcome, R.id.template);
        // The template list lives in a view held by the private field customView, reached by
        // reflection.
        Field popup = Welcome_Activity.class.getDeclaredField("customView");
        popup.setAccessible(true);
        ((View) popup.get(welcome)).findViewById(R.id.temp4).performClick();
        AlertDialog preview = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cheque Bounce", ((TextView) preview.findViewById(R.id.subjectedit)).getText().toString());
        preview.findViewById(R.id.select).performClick();
        Intent compose = Robo.started(welcome);
        assertEquals(Email_Activity.class.getName(), compose.getComponent().getClassName());

        Activity email = Robolectric.buildActivity(Email_Activity.class, compose).setup().get();
        assertEquals("Cheque Bounce", ((EditText) email.findViewById(R.id.email_subject)).getText().toString());
        ((EditText) email.findViewById(R.id.email_to)).setText("bluebath@ccp.test, metro@ccp.test");
        Robo.click(email, R.id.email_send);
        Robo.until(() -> "Email sent successfully".equals(Robo.alert()));

        // The expected body is template4's text, a blank line and the signature salesLogin stored.
        String body = email.getString(R.string.template4) + "\n\nRegards, Salesman, Chennai branch";
        for (String to : new String[]{"bluebath@ccp.test", "metro@ccp.test"}) {
            List<String[]> mails = Robo.mails(to);
            // mails() deletes what it reads, so a count of exactly one means one mail per
            // recipient.
            assertEquals(1, mails.size());
            assertEquals("Cheque Bounce", mails.get(0)[0]);
            // Line endings are turned into "\n" and the expected body trimmed, because mails()
            // trims the body it reads.
            assertEquals(body.trim(), mails.get(0)[1].replace("\r\n", "\n"));
        }
    }

    @Test
    public void composeRefusesAnEmptyRecipient() {
        Activity welcome = welcome();
        Robo.click(welcome, R.id.emaillayout);
        Robo.click(welcome, R.id.compose);
        Activity email = Robolectric.buildActivity(Email_Activity.class, Robo.started(welcome)).setup().get();
        ((EditText) email.findViewById(R.id.email_subject)).setText("Hello");
        Robo.click(email, R.id.email_send);
        // The empty recipient is flagged on the field and no alert appears, so nothing was sent.
        assertNotNull(((EditText) email.findViewById(R.id.email_to)).getError());
        assertNull(Robo.alert());
    }

    @Test
    public void instructionsShowTheirText() {
        Activity welcome = welcome();
        Robo.click(welcome, R.id.instructions);
        Activity instructions = Robolectric.buildActivity(Instructions_Activity.class, Robo.started(welcome)).setup().get();
        String text = ((TextView) instructions.findViewById(R.id.instructions_text)).getText().toString();
        // The shown text must equal the instructions string resource as it stands.
        assertEquals(instructions.getString(R.string.instructions), text);
        assertTrue(text.startsWith("How to use the sales screens"));
    }
}
