/*
 * Sends ringing and idle phone-state broadcasts to the call receiver and counts the torch blinks
 * through the log kept by FlashTestBase. After each broadcast the main looper is idled, so the
 * receiver and any work it posts have finished before the asserts run. setUp stores 1 ms on/off
 * times and a flash amount of 4. A ring that is allowed to flash therefore shows exactly four
 * torch-ons.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Before;
import org.junit.Test;

public class CallReceiverBroadcastTest extends FlashTestBase {

    @Before
    public void setUp() {
        putTimes(1);
        putPref(R.string.pref_flash_amount_key, 4);
    }

    private void phoneState(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ringingBlinksTheSetAmountAndIdleStops() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(4, torchOnCount());
        assertFalse(torchLit());
        // A ring marks the call as active and ends with the torch off.
        assertTrue(pref(R.string.call_active, false));

        // Going idle sets the call-off flag and clears the active flag.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(pref(R.string.pref_call_off_key, false));
        assertFalse(pref(R.string.call_active, true));
    }

    @Test
    public void batteryMustBeAboveTheThreshold() {
        putPref(R.string.pref_battery_percent, 15);
        // A level equal to the threshold is refused. Level 15 with threshold 15 gives no torch-on,
        // while 16 gives the full 4, so the level must be strictly above the threshold.
        setBattery(15);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(0, torchOnCount());

        setBattery(16);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(4, torchOnCount());
    }

    @Test
    public void switchesRingerModeAndScreenRuleHoldTheFlash() {
        // With the call-mode preference off, the ring flashes nothing. The preference is turned
        // back on so that each later rule is tested on its own.
        putPref(R.string.pref_call_mode_key, false);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        putPref(R.string.pref_call_mode_key, true);

        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // A silent ringer holds the flash while pref_silent_key is false.
        putPref(R.string.pref_silent_key, false);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        putPref(R.string.pref_silent_key, true);

        // Screen-off only: an unlocked phone stays dark, a locked one blinks.
        putPref(R.string.SCREEN_OFF_ON, true);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // The count is cumulative, so 0 here proves that the call-mode ring, the silent ring and
        // the unlocked-screen ring all stayed dark.
        assertEquals(0, torchOnCount());

        // Once the keyguard reports restricted input mode, the same ring gives four torch-ons.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(4, torchOnCount());
    }

    @Test
    public void withoutCamera2TheLegacyCameraBlinksAndIsFreed() {
        shadowOf(cameraManager).removeCamera("0");
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        // With camera "0" removed, each of the 4 blinks opens the legacy camera once. A held count
        // of 0 means every one of those opens was released.
        assertEquals(4, OneOpenCamera.opened);
        assertEquals(0, OneOpenCamera.held);
    }
}
