/*
 * Tests the freelancer form. Each test opens the page from the menu and fills all eight fields. It
 * then checks the Submit gating, the mail body built from the fields, the refusal when a field is
 * blank, and the Toast shown when no server accepts the mail.
 */
package com.solnolix.myapplication;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;

public class FreelancerFragmentTest extends FormTest {
    /**
     * In the order the mail body lists them, from Name to Type of Service.
     */
    private static final int[] FIELDS = {R.id.editText6, R.id.editText7, R.id.editText8,
            R.id.editText9, R.id.editText10, R.id.editText11, R.id.editText12, R.id.editText13};

    @Before
    public void openPage() {
        // Goes through MainActivity's menu handling. The idle commits the fragment replace before
        // fields are looked up.
        shadowOf(activity).clickMenuItem(R.id.nav_freelancer);
        shadowOf(getMainLooper()).idle();
        type(FIELDS, "Ann", "Kandy", "Peradeniya", "BSc", "CCNA", "5 years", "Java", "Part time");
    }

    @Test
    public void checkboxTogglesSubmit() {
        assertCheckboxTogglesSubmit(R.id.checkBox2, R.id.button3);
    }

    @Test
    public void submitMailsTheEightFields() throws Exception {
        click(R.id.checkBox2);
        click(R.id.button3);
        // One label:value line per field, joined by \n, with the name repeated in the subject.
        assertArrayEquals(new String[]{"requests@inbox.example", "New Freelancer Request from Ann",
                "Name:Ann\nDistrict:Kandy\nArea/Town:Peradeniya\nQualification:BSc"
                        + "\nTechnical Qualification:CCNA\nExperience level in IT:5 years"
                        + "\nExpert In:Java\nType of Service:Part time"}, received(1));
        assertEquals("Message Sent", toast());
    }

    @Test
    public void anEmptyFieldSendsNothing() throws Exception {
        // Blanks only the last field, so the check must cover all eight.
        type(new int[]{R.id.editText13}, "");
        click(R.id.checkBox2);
        click(R.id.button3);
        assertEquals("All Fields are required", toast());
        // A one-second wait with no mail shows nothing was sent.
        assertFalse(mail.waitForIncomingEmail(1000, 1));
    }

    @Test
    public void userIsToldWhenNoServerTakesTheMail() throws Exception {
        // With the server stopped, the connection fails, so the task returns false.
        mail.stop();
        click(R.id.checkBox2);
        click(R.id.button3);
        assertEquals("Message not sent", toast());
    }
}
