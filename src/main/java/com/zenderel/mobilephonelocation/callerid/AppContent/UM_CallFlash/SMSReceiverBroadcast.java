/*
 * Handles a broadcast by checking, in order, the power and SMS toggles, the lock-screen setting
 * and the ringer mode, then reads the battery level and compares it with the stored threshold. The
 * context passed to onReceive is kept in a field so that isAllowRingerMode can use it, and a
 * passing ringer check also clears the call-off flag.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.BatteryManager;

import com.zenderel.mobilephonelocation.callerid.R;

import flashsettings.PrefsHelper;

public class SMSReceiverBroadcast extends BroadcastReceiver {
    public Context context;

    @Override
    public void onReceive(Context _context, Intent intent) {

        // Must be stored before isAllowRingerMode runs, since that method reads this field.
        this.context = _context;

        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        boolean
                isChecked = prefsHelper.getBoolean(context.getString(R.string.pref_power_key), true,
                context);

        boolean chackNotificationApps=PrefsHelper.INSTANCE.getBoolean(context.getString(R.string.pref_sms_key),true,context);


        // Both toggles default to on, so only an explicit off for either one stops here.
        if (!isChecked || !chackNotificationApps) {
            return;
        }

        boolean isFlashAllowedScreenOnOff = PrefsHelper.INSTANCE.getBoolean(context.getString(R.string.SCREEN_OFF_ON),
                false,context);
        boolean isFlashAllowedOnRingerMode = false;
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        // Passes when the device is locked or the SCREEN_OFF_ON setting is off, the same rule as
        // NotificationService.isFlashAllowed.
        if (keyguardManager.inKeyguardRestrictedInputMode() ||  !isFlashAllowedScreenOnOff) {
            isFlashAllowedOnRingerMode = true;
            // The result is not kept here, but an allowed ringer mode still clears the call-off
            // flag as a side effect.
            isAllowRingerMode();
        }


        // Because && short-circuits, isAllowRingerMode runs a second time only when the screen
        // check passed.
        if (isFlashAllowedOnRingerMode && isAllowRingerMode()) {

            int batteryLevel = 0;
            try {
                Intent battIntent = context.registerReceiver(null,
                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

                if (battIntent != null) {
                    batteryLevel =
                            battIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

                } else {
                    // Falling back to the threshold makes the strict comparison below false.
                    batteryLevel = PrefsHelper.INSTANCE.getInt(context.getString(R.string.pref_battery_percent), 15,
                            context);

                }

            } catch (Exception e) {
                batteryLevel = PrefsHelper.INSTANCE.getInt(context.getString(R.string.pref_battery_percent), 15,
                        context);
            }
            boolean allowFlashWithCurrentBatteryLevel = batteryLevel >
                    PrefsHelper.INSTANCE.getInt(context.getString(R.string.pref_battery_percent), 15,
                            context);
        }

    }




    /**
     * Get system settings for is ringer mode is allowed from app perspective.
     * When allowed, the call-off flag is cleared.
     * @return true if allowed false if not
     */
    public final Boolean isAllowRingerMode() {

        // Unlike NotificationService, silent mode defaults to allowed here; a ringer mode outside
        // the three cases returns false.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = am.getRingerMode();
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_NORMAL:
                if (!PrefsHelper.INSTANCE.getBoolean(context.getString(R.string.pref_normal_mode_key), true,
                        context)) {
                    return false;
                }
                break;

            case AudioManager.RINGER_MODE_SILENT:
                if (!PrefsHelper.INSTANCE.getBoolean(context.getString(R.string.pref_silent_key), true,
                        context)) {
                    return false;
                }
                break;

            case AudioManager.RINGER_MODE_VIBRATE:
                if (!PrefsHelper.INSTANCE.getBoolean(context.getString(R.string.pref_vibrate_key), true,
                        context)) {
                    return false;
                }
                break;

            default:
                return false;
        }

        PrefsHelper.INSTANCE.putBoolean(context.getString(R.string.pref_call_off_key), false, context);
        return true;
    }

}
