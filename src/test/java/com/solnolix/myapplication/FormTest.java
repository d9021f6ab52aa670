/*
 * Base for the form tests. Before each test it starts a GreenMail SMTP server on a free loopback
 * port with an account for Utils.EMAIL. It then points JavaMailAPI at that server through system
 * properties and launches MainActivity. The helpers fill and click views and idle the main looper,
 * then read back the mails the server got and the Toast the mail task showed.
 */
package com.solnolix.myapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import jakarta.mail.internet.MimeMessage;

/** Starts the app with GreenMail on loopback as its SMTP server, and drives a form's views. */
@RunWith(RobolectricTestRunner.class)
public abstract class FormTest {
    /**
     * The rule starts a fresh server before each test and stops it afterwards, so the received
     * mail count starts at zero.
     */
    @Rule
    public final GreenMailRule mail = new GreenMailRule(ServerSetupTest.SMTP.dynamicPort());
    ActivityController<MainActivity> app;
    MainActivity activity;

    @Before
    public void startApp() {
        // Gives the server an account whose login and password match what JavaMailAPI's
        // Authenticator sends.
        mail.setUser(Utils.EMAIL, Utils.EMAIL, Utils.PASSWORD);
        // System properties outlive a test, so each @Before sets all three again. SSL is off
        // because this server speaks plain SMTP.
        System.setProperty("mail.smtp.host", mail.getSmtp().getBindTo());
        System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
        System.setProperty("mail.smtp.ssl.enable", "false");
        // setup() runs the activity through create, start and resume, so HomeFragment is already
        // committed.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
    }

    /**
     * ids[i] gets texts[i]; texts must have at least as many entries as ids.
     */
    void type(int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            ((TextView) activity.findViewById(ids[i])).setText(texts[i]);
        }
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted, such as fragment transactions and dialogs, before the
        // caller checks anything.
        shadowOf(getMainLooper()).idle();
    }

    /** Ticking the checkbox enables Submit and unticking disables it, also after a rotation. */
    void assertCheckboxTogglesSubmit(int checkBox, int submit) {
        View button = activity.findViewById(submit);
        assertFalse(button.isEnabled());
        click(checkBox);
        assertTrue(button.isEnabled());
        click(checkBox);
        assertFalse(button.isEnabled());
        click(checkBox);
        // After three clicks the box is ticked. If the tick survives recreation, the next click
        // unticks it and Submit is disabled. If the tick was lost, the click ticks it and the
        // assertion fails.
        activity = app.recreate().get();
        click(checkBox);
        assertFalse(activity.findViewById(submit).isEnabled());
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the count-th mail and gives it with its body's lines ended by \n. */
    String[] received(int count) throws Exception {
        // count is the total number of mails received so far, not new ones; the wait is up to 10
        // seconds.
        assertTrue(mail.waitForIncomingEmail(10000, count));
        MimeMessage m = mail.getReceivedMessages()[count - 1];
        return new String[]{m.getAllRecipients()[0].toString(), m.getSubject(),
                GreenMailUtil.getBody(m).replace("\r\n", "\n")};
    }

    /** The latest Toast, once the mail task has shown one. */
    static String toast() throws InterruptedException {
        // Polls up to 100 times, 100 ms apart, for about 10 seconds in all. onPostExecute is
        // posted to the main looper only after the worker thread ends, and idling runs it. The
        // result is null if no Toast appeared.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
