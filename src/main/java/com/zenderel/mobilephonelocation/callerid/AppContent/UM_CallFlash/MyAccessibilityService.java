/*
 * Watches notification-state accessibility events and starts the blink service for the default SMS
 * app or for notifications from apps the user enabled. Both paths check the master switch, the
 * ringer-mode preferences and the battery threshold. The SMS path also skips while a call is
 * marked active and applies the lock-screen option. The per-app path needs the app's package name
 * stored in the preference file and the event to carry a Notification. Before starting the service
 * it clears the shared stop flag, so the blink loop is not ended at once.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.KeyguardManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Telephony;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import com.zenderel.mobilephonelocation.callerid.R;

import flashsettings.PrefsHelper;

public class MyAccessibilityService extends AccessibilityService{
    /**
     * Kept between events. From KitKat on it is replaced each event by the system default SMS app,
     * and a failed lookup leaves the last value in place.
     */
    public String smsPackage = "com.android.mms";

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        int eventType = event.getEventType();
        String event_package = (String) event.getPackageName();
        // Each app's enable flag is stored under its package name, defaulting to false.
        boolean app_enables = PrefsHelper.INSTANCE.getPreference(event_package, false, getApplicationContext());
        boolean flashPower = PrefsHelper.INSTANCE.getPreference(getString(R.string.pref_power_key), true, getApplicationContext());
        boolean flashSMS = PrefsHelper.INSTANCE.getPreference(getString(R.string.pref_sms_key), true, getApplicationContext());
        boolean flashApp = PrefsHelper.INSTANCE.getPreference(getString(R.string.pref_notification_apps_status), true, getApplicationContext());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                smsPackage = Telephony.Sms.getDefaultSmsPackage(getApplicationContext());
            }
        }catch (Exception e){

        }
        if(event_package.equals(smsPackage)){

            // call_active is set by the call receiver on ringing and cleared on idle, so SMS
            // flashes stay off for the whole call.
            if (!(PrefsHelper.INSTANCE.getPreference(getResources().getString(R.string.call_active), false, getApplicationContext())) && flashPower && flashSMS){
                AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                boolean ringerAllowed = false;
                // The silent-mode preference defaults to false here, the others to true. A ringer
                // mode not listed leaves ringerAllowed false.
                switch (audioManager.getRingerMode()){
                    case AudioManager.RINGER_MODE_NORMAL:
                        if ((PrefsHelper.INSTANCE.getPreference(getApplicationContext().getString(R.string.pref_normal_mode_key), true, getApplicationContext()))){
                            ringerAllowed = true;
                        }else{
                            ringerAllowed = false;
                        }
                        break;
                    case AudioManager.RINGER_MODE_SILENT:

                        if ((PrefsHelper.INSTANCE.getPreference(getApplicationContext().getString(R.string.pref_silent_key), false, getApplicationContext()))){
                            ringerAllowed = true;
                        }else{
                            ringerAllowed = false;
                        }
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        if ((PrefsHelper.INSTANCE.getPreference(getApplicationContext().getString(R.string.pref_vibrate_key), true, getApplicationContext()))){
                            ringerAllowed = true;
                        }else{
                            ringerAllowed = false;
                        }
                        break;
                }
                if (ringerAllowed) {
                    boolean screenState;
                    Context context = getApplicationContext();
                    boolean screenSettingState = PrefsHelper.INSTANCE.getPreference(context.getString(R.string.SCREEN_OFF_ON), false, context);
                    KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                    // With the screen option on, only a locked device flashes. With it off,
                    // flashing always proceeds.
                    if (!myKM.inKeyguardRestrictedInputMode() && screenSettingState) {
                        screenState = false;
                    } else {
                        screenState = true;
                    }
                    if (screenState) {
                        int batteryLevel;
                        try {
                            Intent batteryIntent = getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                            // Current battery level, or the threshold itself when it can't be read
                            if (batteryIntent != null) {
                                batteryLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                            } else {
                                batteryLevel = PrefsHelper.INSTANCE.getPreference(context.getString(R.string.pref_battery_percent), 15, context);
                            }
                        } catch (Exception e) {
                            batteryLevel = PrefsHelper.INSTANCE.getPreference(context.getString(R.string.pref_battery_percent), 15, context);
                        }

                        // Strictly above the threshold. A level that could not be read equals the
                        // threshold or is -1, so it fails.
                        if (batteryLevel > PrefsHelper.INSTANCE.getPreference(context.getString(R.string.pref_battery_percent), 15, context)) {
                            PrefsHelper.INSTANCE.setPreference(getResources().getString(R.string.pref_call_off_key), false, getApplicationContext());
                            // The stop flag is cleared first so the service's loop does not break
                            // on a flag left by an earlier call.
                            PrefsHelper.INSTANCE.callService("SMS", getApplicationContext(), UM_CameraBlinkFlashServices.class.getSimpleName());
                        }
                    }
                }
            }
            // The SMS app is handled above, so it is not flashed again as a per-app notification.
            return;
        }else if (event_package.equals("android")||event_package.equals("com.android.systemui")){
            return;
        }
        // The per-app path also requires the SMS switch and the notification-apps switch, both
        // defaulting to true.
        if (!flashPower || !app_enables || !flashSMS || !flashApp){
            return;
        }else{
            int batteryLevel;
            try {
                Intent batteryIntent = getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                // Current battery level, or the threshold itself when it can't be read
                if (batteryIntent != null) {
                    batteryLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                } else {
                    batteryLevel = PrefsHelper.INSTANCE.getPreference(getString(R.string.pref_battery_percent), 15, getApplicationContext());
                }
            } catch (Exception e) {
                batteryLevel = PrefsHelper.INSTANCE.getPreference(getString(R.string.pref_battery_percent), 15, getApplicationContext());
            }
            if (!(batteryLevel > PrefsHelper.INSTANCE.getPreference(getString(R.string.pref_battery_percent), 15, getApplicationContext()))) {
                return;
            }
            // Only events carrying a Notification go on. Other notification-state events are
            // dropped.
            if( event.getParcelableData() instanceof Notification) {
                PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                Context context = getApplicationContext();
                // If nothing has opened the helper's preference file yet, it is opened here so
                // that contains can be checked.
                if (prefsHelper.sharedPreferences == null) {
                    prefsHelper.sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
                }
                // Tests only that the key exists. Its value was already required to be true
                // through app_enables.
                if (prefsHelper.sharedPreferences.contains(event_package)) {
                    AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                    boolean ringerAllowed = false;
                    switch (audioManager.getRingerMode()){
                        case AudioManager.RINGER_MODE_NORMAL:
                            if ((PrefsHelper.INSTANCE.getPreference(getApplicationContext().getString(R.string.pref_normal_mode_key), true, getApplicationContext()))){
                                ringerAllowed = true;
                            }else{
                                ringerAllowed = false;
                            }
                            break;
                        case AudioManager.RINGER_MODE_SILENT:

                            if ((PrefsHelper.INSTANCE.getPreference(getApplicationContext().getString(R.string.pref_silent_key), false, getApplicationContext()))){
                                ringerAllowed = true;
                            }else{
                                ringerAllowed = false;
                            }
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            if ((PrefsHelper.INSTANCE.getPreference(getApplicationContext().getString(R.string.pref_vibrate_key), true, getApplicationContext()))){
                                ringerAllowed = true;
                            }else{
                                ringerAllowed = false;
                            }
                            break;
                    }
                    // Repeats the event-type check, although onServiceConnected already limits
                    // events to this type.
                    if (ringerAllowed && eventType == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
                        Log.e("Package Found", event_package);
                        PrefsHelper.INSTANCE.setPreference(getString(R.string.pref_call_off_key), false, this);
                        PrefsHelper.INSTANCE.callService("NOTIFICATION", getApplicationContext(), UM_CameraBlinkFlashServices.class.getSimpleName());
                    }
                }
            }
        }

    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        AccessibilityServiceInfo config = new AccessibilityServiceInfo();
        // Only notification-state changes are delivered, which is the one type
        // onAccessibilityEvent acts on.
        config.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
        config.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;
        // Events of the same type reach this service at most once every 100 ms.
        config.notificationTimeout = 100;
        this.setServiceInfo(config);
    }

}
