/*
 * Drives the number-lookup screen under Robolectric, with geocoding answered by GeocoderShadow and
 * the SIM operator name fixed before each test. lookup() builds the activity, track() types and
 * submits a number and then advances the clock two seconds, and waitFor() polls while background
 * filtering finishes. The tests check what a lookup shows and stores, how long inputs are trimmed
 * before prefix matching, and the validation and offline toasts. They also cover the country
 * picker and its saved choice, and the intents behind the call, message, add-contact, map and
 * block actions.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallBlocker.UM_CallblockerActivity;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_ContactList.FakeContactsProvider;
import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ads.AdManager;
import database.IsdCodeDbHelper;

/** The number lookup (job 2), its prefix rules, the country picker (job 3) and the number's actions (job 4). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class UM_MobileNumberLocationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The static field outlives a single test, so it is reset here to keep every activity
        // start independent.
        AdManager.instance = null;
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperatorName("Airtel");
    }

    private static UM_MobileNumberLocationActivity lookup() {
        UM_MobileNumberLocationActivity activity = Robolectric.buildActivity(UM_MobileNumberLocationActivity.class).setup().get();
        // Idling after setup() lets work posted during start-up run, which is why the country
        // picker dialog can be fetched straight after this call.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds (filters work on a background thread). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Caps polling at 500 rounds of 10 ms, about five seconds. Each round sleeps so the
        // background thread can progress, then idles the main looper so its results are delivered.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checking once more after the loop makes a timeout fail the test instead of passing
        // silently.
        assertTrue(condition.getAsBoolean());
    }

    public static void track(UM_MobileNumberLocationActivity activity, String number) {
        activity.phoneInput.setText(number);
        activity.findViewById(R.id.btn_launch).performClick();
        // Advancing the clock two seconds lets delayed work posted by the launch click run before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Phone rows keyed by their contact: a data row id finds none of them. */
    public static class SavedContactsProvider extends FakeContactsProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selections beginning with _id get their arguments swapped out, so a query by data
            // row id cannot use the caller's id. Every other query passes through unchanged.
            return super.query(uri, projection, selection, selection.startsWith("_id") ? new String[]{""} : args, sortOrder);
        }
    }

    private static String rowName(ViewGroup list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_countryName)).getText().toString();
    }

    @Test
    public void lookupShowsOperatorCircleKeepsHistoryAndMarksMap() {
        UM_MobileNumberLocationActivity activity = lookup();
        track(activity, "9810012345");
        // The result panel becomes visible, and the typed string is echoed back unchanged.
        assertEquals(View.VISIBLE, activity.parent.getVisibility());
        assertEquals("Airtel", activity.networkText.getText().toString());
        assertEquals("Delhi", activity.locationText.getText().toString());
        assertEquals("9810012345", activity.mobileNumberText.getText().toString());
        assertEquals(1, activity.map.delegate.markers.size());
        assertEquals(28.6139, activity.map.delegate.markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(28.6139, activity.map.delegate.camera.target.latitude, 1e-6);

        // A second lookup must replace the first marker rather than add to it, so the count stays
        // at one and the latitude becomes 27.0238.
        track(activity, "+919414012345");
        assertEquals("BSNL", activity.networkText.getText().toString());
        assertEquals("Rajasthan", activity.locationText.getText().toString());
        assertEquals(1, activity.map.delegate.markers.size());
        assertEquals(27.0238, activity.map.delegate.markers.get(0).getPosition().latitude, 1e-6);
        // History is kept as a JSON array under SEARCH_KEY in the SEARCH preferences, oldest
        // first. Each number is stored exactly as typed, plus sign included.
        assertEquals("[\"9810012345\",\"+919414012345\"]",
                app.getSharedPreferences("SEARCH", 0).getString("SEARCH_KEY", null));
    }

    @Test
    public void prefixRulesTryFiveDigitsThenFourAndTrimToTenDigits() {
        UM_MobileNumberLocationActivity activity = lookup();
        // Calling the static method directly bypasses the launch button and track()'s clock
        // advance. The city resolves but the geocoder gives no position, so only the toast appears
        // and no marker is added.
        UM_MobileNumberLocationActivity.showLocationForNumber(activity, "9830012345", activity);
        assertEquals("Kolkata", activity.locationText.getText().toString()); // no coordinates for it
        assertEquals("City not Found!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.map.delegate.markers.isEmpty());
        // Inputs longer than ten characters lose leading characters until ten remain, then the
        // first five digits are tried before the first four. For example, "+91 9810012345" has 14
        // characters, drops 4 to leave "9810012345", fails on 98100 and matches on 9810.
        String[][] cases = {
                {"9414012345", "BSNL", "Rajasthan"},      // data5.txt
                {"9810012345", "Airtel", "Delhi"},        // not in data5.txt, found in data4.txt
                {"09414012345", "BSNL", "Rajasthan"},     // 11: one leading character dropped
                {"919810012345", "Airtel", "Delhi"},      // 12: two dropped
                {"+919414012345", "BSNL", "Rajasthan"},   // 13: three dropped
                {"+91 9810012345", "Airtel", "Delhi"},    // 14: four dropped
                {"0091 9414012345", "BSNL", "Rajasthan"}}; // 15: five dropped
        for (String[] c : cases) {
            activity.phoneInput.setText(c[0]);
            UM_MobileNumberLocationActivity.showLocationForNumber(activity, c[0], activity);
            assertEquals(c[0], c[1], activity.networkText.getText().toString());
            assertEquals(c[0], c[2], activity.locationText.getText().toString());
        }
        // Ten digits that match no prefix hide the result panel and show the invalid-number toast.
        UM_MobileNumberLocationActivity.showLocationForNumber(activity, "1234567890", activity);
        assertEquals(View.GONE, activity.parent.getVisibility());
        assertEquals("Please Enter Valid Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongLengthAndOfflineShowToasts() {
        UM_MobileNumberLocationActivity activity = lookup();
        // Five digits fail the length check before any lookup happens.
        track(activity, "98100");
        assertEquals(app.getString(R.string.Toast_on_enter_MobileNumber), ShadowToast.getTextOfLatestToast());
        activity.phoneInput.setText("");
        // With the field empty, each message click adds one toast, making three together with the
        // length toast, and starts no activity.
        activity.findViewById(R.id.ll_message).performClick();
        activity.findViewById(R.id.ll_message).performClick();
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("enter number first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With no active network the screen refuses even a valid number and keeps the result panel
        // hidden.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        track(activity, "9810012345");
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.parent.getVisibility());
    }

    @Test
    public void countryPickerListsSortedFiltersAndStoresChoice() throws InterruptedException {
        UM_MobileNumberLocationActivity activity = lookup();
        // The code defaults to +91 before any choice is made, and the picker is already showing
        // after start-up.
        assertEquals("+91", activity.codeText.getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup list = dialog.findViewById(R.id.rv_countryList);
        // Ten rows sorted by name, with Afghanistan first and Pakistan last.
        assertEquals(10, list.getChildCount());
        assertEquals("Afghanistan", rowName(list, 0));
        assertEquals("Pakistan", rowName(list, 9));

        ((TextView) dialog.findViewById(R.id.et_Country)).setText("NEP");
        // Typing uppercase NEP still narrows the list to Nepal, so matching ignores case.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Nepal", rowName(list, 0));
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a row closes the dialog and updates the dialing code and flag. It also saves the
        // country, so CommonUtils.getSelectedCountry returns it later.
        assertFalse(dialog.isShowing());
        assertEquals("+977", activity.codeText.getText().toString());
        assertEquals(0xFFDC143C, ((BitmapDrawable) activity.flagImage.getDrawable()).getBitmap().getPixel(0, 0)); // flag_nepal.png
        assertEquals("Nepal", com.facebook.common.CommonUtils.getSelectedCountry(app).name);

        // The picker reopens from this view. A filter that matches nothing leaves no rows and
        // shows the empty-list view.
        activity.findViewById(R.id.ll_Opation).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ViewGroup list2 = dialog.findViewById(R.id.rv_countryList);
        ((TextView) dialog.findViewById(R.id.et_Country)).setText("zz");
        waitFor(() -> list2.getChildCount() == 0);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.empty_list).getVisibility());
    }

    @Test
    public void countryPickerWithNoRowsSaysEmptyList() {
        IsdCodeDbHelper helper = new IsdCodeDbHelper(app);
        // prepareDatabase runs first so the isdcodes table exists. All rows are then deleted and
        // the handle closed before the screen opens the database itself.
        helper.prepareDatabase();
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("isdcodes", null, null);
        db.close();
        lookup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.rv_countryList)).getChildCount());
        // Searching an empty list shows a toast instead of filtering.
        dialog.findViewById(R.id.img_btnSearch).performClick();
        assertEquals("Empty List", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void actionsUseTypedNumberAndPickedContactComesBack() {
        // ROWS is static, so it is cleared before seeding two contacts whose numbers carry a
        // country code, spaces and a dash.
        FakeContactsProvider.ROWS.clear();
        FakeContactsProvider.ROWS.add(new String[]{"7", "Asha", "+91 98100-12345"});
        FakeContactsProvider.ROWS.add(new String[]{"8", "Ravi", "98110 12345"});
        Robolectric.setupContentProvider(SavedContactsProvider.class, "com.android.contacts");
        UM_MobileNumberLocationActivity activity = lookup();
        activity.phoneInput.setText("9810012345");

        activity.findViewById(R.id.ll_call).performClick();
        // Calling has to be confirmed in a dialog. The dialed number is the shown code +91
        // prefixed to the typed digits, giving tel:+919810012345.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+919810012345", call.getDataString());

        activity.findViewById(R.id.ll_message).performClick();
        assertEquals("sms:+919810012345", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.ll_add_cont).performClick();
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The insert intent carries the typed number without a country code.
        assertEquals("9810012345", insert.getStringExtra("phone"));
        // Two results carry different contact URIs. lookup .../8 brings back Ravi's "98110 12345"
        // as 9811012345, and raw_contacts/7 brings back Asha's "+91 98100-12345" as 9810012345, so
        // spaces, dashes and the +91 prefix are removed.
        shadowOf(activity).receiveResult(insert, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/contacts/lookup/k8/8")));
        assertEquals("9811012345", activity.phoneInput.getText().toString());
        shadowOf(activity).receiveResult(insert, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/raw_contacts/7")));
        assertEquals("9810012345", activity.phoneInput.getText().toString());

        // With GPS enabled, the settings result followed by six seconds of idling leads to the map
        // screen being started.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.onActivityResult(1560, Activity.RESULT_CANCELED, null); // back from the location settings
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(UM_MapsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ll_callblock).performClick();
        assertEquals(UM_CallblockerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
