/*
 * Tests the service request page that MainActivity shows first. Each test fills the five text
 * fields. Helpers drive the multi-choice "Choice" dialog and the site radio buttons, and the tests
 * check the labels these set. They also check the mail built from all inputs and the refusals that
 * stop sending.
 */
package com.solnolix.myapplication;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeFragmentTest extends FormTest {
    private static final int[] FIELDS = {R.id.editText, R.id.editText2, R.id.editText3,
            R.id.editText4, R.id.editText5};

    @Before
    public void fillForm() {
        // Name, company, address, phone and description, matching the first four and last lines of
        // the mail.
        type(FIELDS, "Ann", "Acme", "1 Main St", "0771234567", "Printer jams");
    }

    /** Opens the "Choice" dialog, ticks the given positions and presses the given button. */
    private void choose(int button, int... positions) {
        click(R.id.button2);
        // The dialog is looked up only after click idles the looper, so it is already shown.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        for (int position : positions) {
            // Each click toggles the item at that position, so naming a ticked one again unticks
            // it.
            shadowOf(dialog).clickOnItem(position);
        }
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void okShowsServicesInTickOrderAndCancelKeepsTheLabel() {
        // Positions 2, 0 and 3 are Networking, Web Development and Hardware Repair, and the label
        // keeps that tick order.
        choose(BUTTON_POSITIVE, 2, 0, 3);
        assertEquals("Networking, Web Development, Hardware Repair", text(R.id.textView));
        // Earlier ticks persist between openings, so position 0 is unticked and drops out.
        choose(BUTTON_POSITIVE, 0);
        assertEquals("Networking, Hardware Repair", text(R.id.textView));
        // Ticking position 1 and then pressing Cancel leaves the label as it was.
        choose(BUTTON_NEGATIVE, 1);
        assertEquals("Networking, Hardware Repair", text(R.id.textView));
    }

    @Test
    public void firstSiteSaysTheChargeMayVaryAndTheSecondClearsIt() {
        click(R.id.radioButton);
        assertEquals("It may Vary", text(R.id.textView2));
        click(R.id.radioButton3);
        assertEquals("", text(R.id.textView2));
    }

    @Test
    public void checkboxTogglesSubmit() {
        assertCheckboxTogglesSubmit(R.id.checkBox, R.id.button);
    }

    @Test
    public void submitMailsTheRequestWithServicesAndSite() throws Exception {
        // radioButton3 is the site sent as "Remote".
        click(R.id.radioButton3);
        click(R.id.checkBox);
        click(R.id.button);
        String lines = "Name:Ann\nCompany Name:Acme\nAddress:1 Main St\nPhone Number:0771234567"
                + "\nTypes of Service:%s\nSite:Remote\nDescription:Printer jams";
        // No choice made yet reads as empty.
        assertArrayEquals(new String[]{"requests@inbox.example", "New Request from Ann",
                String.format(lines, "")}, received(1));
        assertEquals("Message Sent", toast());
        // Positions 1 and 2 give "Mobile App Development, Networking" in the second mail.
        choose(BUTTON_POSITIVE, 1, 2);
        click(R.id.button);
        // Index 2 is the body of the second received mail.
        assertEquals(String.format(lines, "Mobile App Development, Networking"), received(2)[2]);
    }

    @Test
    public void anEmptyFieldOrNoSiteSendsNothing() throws Exception {
        click(R.id.radioButton);
        click(R.id.checkBox);
        // A blank address is one case of refusal.
        type(new int[]{R.id.editText3}, "");
        click(R.id.button);
        assertEquals("All fields are required", toast());
        type(new int[]{R.id.editText3}, "1 Main St");
        ((RadioGroup) activity.findViewById(R.id.rgroup)).clearCheck();
        // Clears the first refusal so toast() waits for a new one instead of returning the old
        // text.
        ShadowToast.reset();
        click(R.id.button);
        assertEquals("All fields are required", toast());
        // Neither attempt may have produced a mail.
        assertFalse(mail.waitForIncomingEmail(1000, 1));
    }
}
