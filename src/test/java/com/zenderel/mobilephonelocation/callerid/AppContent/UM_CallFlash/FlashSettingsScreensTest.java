/*
 * Drives the flash settings screens through their real views: aa_Settings with its switches and
 * dialogs, and the call and SMS timing screens with their save and test buttons. Clicks and
 * seek-bar moves are made on the views, then stored preferences, shown texts and started intents
 * are read back. Blinks are counted through FlashTestBase: from the camera2 torch log, or from
 * OneOpenCamera's opened and held counters once camera "0" is removed. One test swaps the
 * AsyncTask executor for a list so a blink can be run after its screen has been destroyed.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class FlashSettingsScreensTest extends FlashTestBase {

    /**
     * setup() takes the activity through create, start, resume and visible, so its listeners and
     * initial texts are in place before a test touches it.
     */
    private aa_Settings settings() {
        return Robolectric.buildActivity(aa_Settings.class).setup().get();
    }

    @Test
    public void switchesStoreTheirOwnPreference() {
        aa_Settings a = settings();
        ((Switch) a.findViewById(R.id.switch_vibrate)).setChecked(false);
        // Only the vibrate key changes; the call-mode key still reads true until its own switch is
        // turned off.
        assertFalse(pref(R.string.pref_vibrate_key, true));
        assertTrue(pref(R.string.pref_call_mode_key, false));
        ((Switch) a.findViewById(R.id.call_alerts)).setChecked(false);
        assertFalse(pref(R.string.pref_call_mode_key, true));
    }

    @Test
    public void smsWithoutAccessAsksAndResumeSettlesTheSwitch() {
        // The controller is kept so the screen can be paused and resumed after access is granted.
        ActivityController<aa_Settings> controller = Robolectric.buildActivity(aa_Settings.class).setup();
        aa_Settings a = controller.get();
        // Checking the switch without access opens a dialog instead of storing the choice.
        a.smsSwitch.setChecked(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.cancel_btn).performClick();
        // Cancel turns the switch back off and stores false.
        assertFalse(a.smsSwitch.isChecked());
        assertFalse(pref(R.string.pref_sms_key, true));

        a.smsSwitch.setChecked(true);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok_btn).performClick();
        // OK sends the user to the notification-listener settings screen.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        // The resume is expected to read this app's MyAccessibilityService from the enabled list.
        // After pause and resume the switch is on and smsPermissionPending is cleared.
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                a.getPackageName() + "/" + MyAccessibilityService.class.getName());
        controller.pause().resume();
        assertTrue(a.smsSwitch.isChecked());
        assertFalse(a.smsPermissionPending);
    }

    @Test
    public void screenOffAsksAndBatteryDialogSetsTheThreshold() {
        aa_Settings a = settings();
        a.screenOffSwitch.setChecked(true);
        // Answering no in the screen-off dialog leaves the preference false.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.iv_no).performClick();
        assertFalse(pref(R.string.SCREEN_OFF_ON, true));

        // 15 % is the threshold shown before any threshold is saved.
        assertEquals("15 %", a.batteryPercentText.getText().toString());
        a.findViewById(R.id.battery_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) dialog.findViewById(R.id.battery_threshdold_seekbar)).setProgress(30);
        // The dialog text follows the seek bar at once, but the screen text and the stored int
        // change only on save.
        assertEquals("30 %", ((TextView) dialog.findViewById(R.id.battery_threshdold_txt)).getText().toString());
        dialog.findViewById(R.id.save_battery_dialoug).performClick();
        assertEquals("30 %", a.batteryPercentText.getText().toString());
        assertEquals(30, app.getSharedPreferences(app.getString(R.string.app_pref_name), 0).getInt(app.getString(R.string.pref_battery_percent), 0));

        a.findViewById(R.id.sms_setting_layout).performClick();
        // The main looper is idled so that work posted by the click has run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UM_Incomming_sms_Act.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callScreenShowsSavesAndTestBlinksThreeTimes() {
        UM_Incomming_call_Act a = Robolectric.buildActivity(UM_Incomming_call_Act.class).setup().get();
        // Progress 3 shows 300 ms, so each step is 100 ms. Save stores the millisecond value, 300,
        // not the step.
        a.onTimeSeekBar.setProgress(3);
        assertEquals("300 ms", a.onTimeText.getText().toString());
        a.saveButton.performClick();
        assertEquals(300, a.prefs.getInt("mypref_on_time", 0));

        // With zero on and off times the test blink runs quickly. The test button blinks three
        // times and leaves the torch off.
        a.onTimeSeekBar.setProgress(0);
        a.offTimeSeekBar.setProgress(0);
        a.testButton.performClick();
        assertEquals(3, torchOnCount());
        assertFalse(torchLit());
    }

    @Test
    public void settingsOpenWhileAnotherAppHoldsTheCamera() {
        // Another holder keeps the legacy camera. Held stays 1, so opening settings neither
        // crashes on the refused open nor frees that holder's camera.
        Camera other = Camera.open();
        settings();
        assertEquals(1, OneOpenCamera.held);
    }

    @Test
    public void withoutCamera2TheTestsBlinkTheLegacyCameraAndFreeIt() {
        shadowOf(cameraManager).removeCamera("0");
        UM_Incomming_call_Act call = Robolectric.buildActivity(UM_Incomming_call_Act.class).setup().get();
        call.onTimeSeekBar.setProgress(0);
        call.offTimeSeekBar.setProgress(0);
        call.testButton.performClick();
        UM_Incomming_sms_Act sms = Robolectric.buildActivity(UM_Incomming_sms_Act.class).setup().get();
        sms.onTimeSeekBar.setProgress(0);
        sms.offTimeSeekBar.setProgress(0);
        sms.testButton.performClick();
        // Three test blinks on each screen, with one open per blink, give 6 opens, and all of them
        // are released.
        assertEquals(6, OneOpenCamera.opened);
        assertEquals(0, OneOpenCamera.held);
    }

    @Test
    public void smsScreenSavesTheCountAndLeavingStopsABlink() {
        List<Runnable> pending = new ArrayList<>();
        // Blink tasks are queued in pending instead of running at once as FlashTestBase arranges.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        ActivityController<UM_Incomming_sms_Act> controller = Robolectric.buildActivity(UM_Incomming_sms_Act.class).setup();
        UM_Incomming_sms_Act a = controller.get();
        a.flashTimesSeekBar.setProgress(5);
        // The count text has two spaces before Time(s).
        assertEquals("5  Time(s)", a.flashTimesText.getText().toString());
        a.saveButton.performClick();
        assertEquals(5, app.getSharedPreferences(app.getString(R.string.app_pref_name), 0).getInt(app.getString(R.string.flash_per_sms_key), 0));

        a.testButton.performClick();
        // A single test click queues exactly one task.
        assertEquals(1, pending.size());
        // The screen is destroyed before its queued blink runs. Running the blink afterwards
        // lights nothing, so leaving the screen stops it.
        controller.pause().stop().destroy();
        pending.forEach(Runnable::run);
        assertEquals(0, torchOnCount());
        assertFalse(torchLit());
    }
}
