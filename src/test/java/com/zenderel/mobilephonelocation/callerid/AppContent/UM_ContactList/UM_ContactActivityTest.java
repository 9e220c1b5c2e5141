/*
 * Checks the contacts screen against a provider registered under the contacts authority. Rows put
 * in FakeContactsProvider.ROWS appear as list children, text in the search field narrows them, and
 * tapping a row launches the number lookup with only the digits of the number. setUp resets shared
 * state before each test, contacts() waits until loading ends, and tap() turns the recorded start
 * intent into a running lookup activity so its fields can be read.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_ContactList;

import static org.junit.Assert.assertEquals;
import static com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.UM_MobileNumberLocationActivityTest.track;
import static com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.UM_MobileNumberLocationActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.GeocoderShadow;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.UM_MobileNumberLocationActivity;
import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ads.AdManager;

/** The contacts list (job 5): loaded from the contacts provider, filtered, a tap opens the lookup. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class UM_ContactActivityTest {

    @Before
    public void setUp() {
        // Resets the static ad manager instance so no test starts with one left by an earlier
        // test.
        AdManager.instance = null;
        // Gives TelephonyManager a fixed SIM operator name, so the screens that read it start from
        // a known value.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperatorName("Airtel");
        FakeContactsProvider.ROWS.clear();
        // Registers the provider under the authority the contacts URIs use, so the activity's
        // queries reach ROWS; it follows the clear, so the list starts empty.
        Robolectric.setupContentProvider(FakeContactsProvider.class, "com.android.contacts");
    }

    private static UM_ContactActivity contacts() throws InterruptedException {
        UM_ContactActivity activity = Robolectric.buildActivity(UM_ContactActivity.class).setup().get();
        // The list fills asynchronously; waitFor polls until the progress bar is GONE, which is
        // when the tests read the list.
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row and opens the lookup as the tap asks. */
    private static UM_MobileNumberLocationActivity tap(UM_ContactActivity activity, View row) {
        row.performClick();
        // Under Robolectric the click only records the intent; the lookup activity is built from
        // that same intent, so it receives whatever extras the row passed.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(UM_MobileNumberLocationActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(UM_MobileNumberLocationActivity.class, open).setup().get();
    }

    @Test
    public void listsContactsFiltersAndOpensLookup() throws InterruptedException {
        FakeContactsProvider.ROWS.add(new String[]{"1", "Asha Rao", "98690 12345"});
        FakeContactsProvider.ROWS.add(new String[]{"2", "Ravi Kumar", "+91 94470 51234"});
        UM_ContactActivity activity = contacts();
        ViewGroup list = activity.recyclerView;
        assertEquals(2, list.getChildCount());
        assertEquals("Asha Rao", text(list.getChildAt(0), R.id.tv_contactName));
        assertEquals("98690 12345", text(list.getChildAt(0), R.id.tv_contactNumber));
        assertEquals(View.GONE, activity.tvEmpty.getVisibility());
        // The row shows the number as stored, with its space, while the lookup field receives only
        // the digits: "98690 12345" becomes "9869012345".
        assertEquals("9869012345", tap(activity, list.getChildAt(0)).phoneInput.getText().toString());

        // Lower-case search text still matches the capitalised name in the second row, so the
        // filter ignores case here.
        activity.searchField.setText("ravi");
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Ravi Kumar", text(list.getChildAt(0), R.id.tv_contactName));
        UM_MobileNumberLocationActivity lookup = tap(activity, list.getChildAt(0));
        // The country prefix and spaces are removed: "+91 94470 51234" reaches the field as
        // "9447051234".
        assertEquals("9447051234", lookup.phoneInput.getText().toString());
        // track runs the lookup on the number and waits for it; operator and region text are then
        // checked against the geocoder shadow set in @Config.
        track(lookup, lookup.phoneInput.getText().toString());
        assertEquals("BSNL", lookup.networkText.getText().toString());
        assertEquals("Kerala", lookup.locationText.getText().toString());

        activity.searchField.setText("zz");
        // A search that matches nothing leaves the list with no children and turns the empty-text
        // view on.
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, activity.tvEmpty.getVisibility());
    }

    @Test
    public void noContactsShowsEmptyText() throws InterruptedException {
        // With ROWS cleared in setUp, the provider returns no rows, which is the same path as a
        // phone with no contacts.
        UM_ContactActivity activity = contacts();
        assertEquals(0, activity.recyclerView.getChildCount());
        assertEquals(View.VISIBLE, activity.tvEmpty.getVisibility());
    }
}
