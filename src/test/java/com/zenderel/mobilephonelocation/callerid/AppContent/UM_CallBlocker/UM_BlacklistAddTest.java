/*
 * Exercises the add-to-blacklist form. submit() fills both fields, taps insert and idles so the
 * background insert finishes. A valid entry lands in the app table and the system block list, and
 * the form returns RESULT_OK. Empty fields are flagged one at a time, and a number already stored
 * is refused with a toast and RESULT_CANCELED.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallBlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UM_BlacklistAddTest extends CallBlockerTestBase {

    private UM_BlacklistAdd open() {
        return Robolectric.buildActivity(UM_BlacklistAdd.class).setup().get();
    }

    private static void submit(UM_BlacklistAdd screen, String number, String name) {
        screen.numberInput.setText(number);
        screen.nameInput.setText(name);
        screen.findViewById(R.id.btnBlacklistInputInsert).performClick();
        idle();
    }

    @Test
    public void typedNumberIsStoredBlockedAndReturnsOk() {
        UM_BlacklistAdd screen = open();
        submit(screen, "5551234", "Spam Co");

        // Both stores hold the entry, and the screen closes itself.
        assertEquals(Collections.singletonList("5551234/Spam Co"), table());
        assertEquals(Collections.singletonList("5551234"), systemList());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyFieldsAreFlaggedNumberFirst() {
        UM_BlacklistAdd screen = open();
        submit(screen, "", "");
        // With both fields empty only the number is flagged; the name check is not reached.
        assertEquals("Please Enter Phone Number", String.valueOf(screen.numberInput.getError()));
        assertNull(screen.nameInput.getError());

        submit(screen, "5551234", "");
        // Once the number is present the name error appears, the screen stays open and neither
        // store changes.
        assertEquals("Please Enter Caller Name", String.valueOf(screen.nameInput.getError()));
        assertFalse(screen.isFinishing());
        assertTrue(table().isEmpty());
        assertTrue(systemList().isEmpty());
    }

    @Test
    public void numberAlreadyThereIsReportedAndNotStoredAgain() {
        // Seeded through block(), which writes only the app table.
        block("5551234", "Spam Co");
        UM_BlacklistAdd screen = open();
        submit(screen, "5551234", "Other");

        assertEquals("5551234 is already blocked", ShadowToast.getTextOfLatestToast());
        // The existing name stays and the second name is not written. The screen still closes,
        // reporting cancel.
        assertEquals(Collections.singletonList("5551234/Spam Co"), table());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
