/*
 * Builds the dashboard once and clicks every tile in turn, checking that each click starts the
 * expected activity class. The data-usage tile is checked separately because it opens system
 * settings by action rather than by component.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_BankInfo.UM_BankFragment;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallBlocker.UM_CallblockerActivity;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.aa_Settings;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CompassList.UM_CompassActivity;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_ContactList.UM_ContactActivity;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_simdetail.UM_SimCardInfoActivity;
import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdManager;

/** The dashboard (job 1): each tile opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class UM_MobileNumberListActivityTest {

    @Test
    public void eachTileOpensItsScreen() {
        // This static field survives between tests run in one JVM, so it is reset before the
        // activity is built to keep the test independent of earlier ones.
        AdManager.instance = null;
        UM_MobileNumberListActivity activity = Robolectric.buildActivity(UM_MobileNumberListActivity.class).setup().get();
        // Pairs each tile's view id with the activity class its click must start. Object[] keeps
        // the int id and the Class in one row, hence the casts below.
        Object[][] tiles = {
                {R.id.iv_location_info, UM_Live_Location.class},
                {R.id.iv_device_info, UM_DeviceInfo.class},
                {R.id.iv_isd_codes_list, UM_ISD_Codes_List.class},
                {R.id.iv_bank_info, UM_BankFragment.class},
                {R.id.iv_std_codes_list, UM_STD_Codes_List.class},
                {R.id.iv_contact_list, UM_ContactActivity.class},
                {R.id.iv_search_number, UM_MobileNumberLocationActivity.class},
                {R.id.iv_compass, UM_CompassActivity.class},
                {R.id.iv_simcard_info, UM_SimCardInfoActivity.class},
                {R.id.iv_callblocker, UM_CallblockerActivity.class},
                {R.id.iv_callflash, aa_Settings.class}};
        for (Object[] tile : tiles) {
            activity.findViewById((Integer) tile[0]).performClick();
            // getNextStartedActivity removes the intent it returns. Each check therefore sees only
            // the intent from its own click, and the order of rows in the table does not matter.
            assertEquals(((Class<? extends Activity>) tile[1]).getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.iv_data_usages).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // An intent built from only an action has no component, which is why this one is compared
        // by its action string.
        assertEquals("android.settings.WIRELESS_SETTINGS", settings.getAction());
    }
}
