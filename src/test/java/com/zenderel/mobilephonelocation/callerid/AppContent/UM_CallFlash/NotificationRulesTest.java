/*
 * Checks which notifications and accessibility events make the flash blink, with SMS_APP set as
 * the default SMS package and CHAT_APP standing for any other app. Notifications go straight to a
 * freshly created NotificationService. Accessibility events go to a freshly created
 * MyAccessibilityService, and the service intent it starts is read back. setUp stores 1 ms timings
 * and 2 flashes per SMS, so an SMS gives two torch-ons. An app other than the SMS app blinks only
 * when a boolean stored under its package name is true.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.accessibility.AccessibilityEvent;

import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTelephony;

public class NotificationRulesTest extends FlashTestBase {
    static final String SMS_APP = "com.example.sms";
    static final String CHAT_APP = "com.example.chat";

    @Before
    public void setUp() {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(SMS_APP);
        putTimes(1);
        putPref(R.string.flash_per_sms_key, 2);
    }

    private void post(String pkg) {
        Notification n = new Notification();
        // The service takes notifications whose time is over 2 s old.
        n.when = System.currentTimeMillis() - 3000;
        n.tickerText = "New message";
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        // The post time is n.when, so both times are three seconds old.
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, n.when));
    }

    private Intent accessibilityEvent(String pkg) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName(pkg);
        event.setParcelableData(new Notification());
        Robolectric.buildService(MyAccessibilityService.class).create().get().onAccessibilityEvent(event);
        // This returns null when the event started no service.
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void smsBlinksBySmsSettingsAndOtherAppsThreeTimesWithTheirKey() {
        post(SMS_APP);
        assertEquals(2, torchOnCount());

        // Without its package key the chat app adds nothing. Once the key is stored it adds 3
        // torch-ons whatever the SMS count, so 2 + 3 = 5.
        post(CHAT_APP);
        assertEquals(2, torchOnCount());
        app.getSharedPreferences(app.getString(R.string.app_pref_name), 0).edit().putBoolean(CHAT_APP, true).commit();
        post(CHAT_APP);
        assertEquals(5, torchOnCount());
        assertFalse(torchLit());
    }

    @Test
    public void withoutCamera2TheLegacyCameraBlinksAndIsFreed() {
        shadowOf(cameraManager).removeCamera("0");
        post(SMS_APP);
        // Two SMS blinks give two legacy opens, and both are released.
        assertEquals(2, OneOpenCamera.opened);
        assertEquals(0, OneOpenCamera.held);
    }

    @Test
    public void activeCallHoldsNotificationFlashes() {
        app.getSharedPreferences(app.getString(R.string.app_pref_name), 0).edit().putBoolean(CHAT_APP, true).commit();
        // An active call holds both the SMS app and the enabled chat app, and the accessibility
        // path starts no service.
        putPref(R.string.call_active, true);
        post(SMS_APP);
        post(CHAT_APP);
        assertEquals(0, torchOnCount());
        assertNull(accessibilityEvent(SMS_APP));
    }

    @Test
    public void accessibilityEventsStartTheFlashServiceByType() {
        Intent sms = accessibilityEvent(SMS_APP);
        assertEquals(UM_CameraBlinkFlashServices.class.getName(), sms.getComponent().getClassName());
        // UM_CameraBlinkFlashServices reads this type extra; its own test covers the SMS, CALL and
        // unknown types.
        assertEquals("SMS", sms.getStringExtra(app.getString(R.string.feature_type)));

        assertNull(accessibilityEvent(CHAT_APP));
        app.getSharedPreferences(app.getString(R.string.app_pref_name), 0).edit().putBoolean(CHAT_APP, true).commit();
        assertEquals("NOTIFICATION", accessibilityEvent(CHAT_APP).getStringExtra(app.getString(R.string.feature_type)));
    }

    @Test
    public void smsBroadcastClearsTheStopFlagOnlyWhenTheRingerModeIsAllowed() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // In vibrate mode, the SMS broadcast leaves pref_call_off_key set while the vibrate
        // preference is false, and clears it once that preference is true.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        putPref(R.string.pref_vibrate_key, false);
        putPref(R.string.pref_call_off_key, true);
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
        // The looper is idled so the receiver has run before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pref(R.string.pref_call_off_key, false));

        putPref(R.string.pref_vibrate_key, true);
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pref(R.string.pref_call_off_key, true));
    }
}
