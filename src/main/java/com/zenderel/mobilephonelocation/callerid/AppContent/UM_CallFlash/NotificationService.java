/*
 * Listens to posted status-bar notifications and blinks the camera flash for them after a chain of
 * preference checks. A notification from the default SMS app must pass the power and SMS toggles,
 * the call-active flag, the ringer mode, the lock-screen setting and a battery threshold. It is
 * then flashed either through UM_CameraBlinkFlashServices or, on API 26 and later, in this process
 * by NotificationBlinkTask. Any other notification with ticker text needs its own per-package
 * opt-in and gets a fixed three-blink pattern. The blink settings live in fields that the
 * background task reads, and toggleFlash keeps the torch state in flashOn across calls.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.zenderel.mobilephonelocation.callerid.R;

import flashsettings.PrefsHelper;

public class NotificationService extends NotificationListenerService {
    /**
     * Application context, set in onCreate; onNotificationPosted and blinkFlash read it, so
     * nothing here works before onCreate has run.
     */
    public Context context;
    public SharedPreferences prefs;
    /**
     * Blink settings written by onNotificationPosted just before a NotificationBlinkTask starts,
     * and read by that task on its background thread; one blink is one on-pause plus one
     * off-pause, so 3 blinks at 200 ms and 200 ms take about 1.2 s.
     */
    public int blinkCount;
    public int onTime;
    public int offTime;
    public String smsPackage;
    /**
     * Legacy camera opened only by the fallback in toggleFlash's turn-on path and released by its
     * turn-off path; null while the torch is driven through CameraManager.
     */
    public Camera camera = null;
    /**
     * Torch state as toggleFlash sees it; each call flips it, so calls must come in on/off pairs
     * for it to match the hardware.
     */
    public boolean flashOn;
    public Camera.Parameters cameraParams;
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {


        String packageName = sbn.getPackageName();


        // Per-app opt-in keyed by the posting package name, default false, so an app flashes only
        // after it has been switched on explicitly; only the non-SMS branch uses it.
        boolean chackNotificationAppsCondition=PrefsHelper.INSTANCE.getBoolean(packageName,false,getApplicationContext());


        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        // Master power toggle, default on; both branches require it.
        boolean
                isChecked = prefsHelper.getBoolean(getString(R.string.pref_power_key), true,
                getApplicationContext());

        // SMS flashing toggle, default on, checked only for notifications from the default SMS
        // app.
        boolean chackNotificationApps=PrefsHelper.INSTANCE.getBoolean(getString(R.string.pref_sms_key),true,getApplicationContext());


        // Toggle for flashing on other apps' notifications, default on.
        boolean chackApps=PrefsHelper.INSTANCE.getBoolean(getString(R.string.pref_notification_apps_status),true,getApplicationContext());

        // Holds the SMS on and off pause lengths read on API 26 and later below.
        prefs = context.getSharedPreferences("Color_Flash_light", Context.MODE_PRIVATE);


        // getDefaultSmsPackage needs API 19, so on older releases the method returns here without
        // flashing. A thrown exception leaves smsPackage at its previous value, which is null on
        // the first call; equalsIgnoreCase(null) is false, so the notification then takes the
        // non-SMS branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                smsPackage = Telephony.Sms.getDefaultSmsPackage(getApplicationContext());
            }catch (Exception e){
            }
        }
        else {
            smsPackage = "";
            return;
        }

        // With now at 12,500 ms and when at 10,000 ms the gap is 2,500 ms and flashing goes on; a
        // gap of 1,000 ms ends the method with no flash, and a when of 0 always passes.
        long twoSeconds = 1000*2;
        //Calculation to check if time is older than 2 sec
        boolean smsNotReceivedTime = System.currentTimeMillis() - sbn.getNotification().when  > twoSeconds
                ;
        // Ticker text defaults to empty so the comparisons below never see null; a notification
        // without ticker text can still take the SMS branch but never the other one.
        String ticKerText = "";
        if (sbn.getNotification().tickerText != null) {
            ticKerText  = sbn.getNotification().tickerText.toString();

        }


        // Notifications whose ticker text is WhatsApp Web, in any letter case, are ignored
        // entirely.
        if (smsNotReceivedTime && (!ticKerText.equalsIgnoreCase("WhatsApp Web"))) {
            //check if app notification is sms

            // If sms notification
            if (sbn.getPackageName().equalsIgnoreCase(smsPackage)) {
                // if device is on call
                boolean onCall = PrefsHelper.INSTANCE.getBoolean(getResources().getString(R.string.call_active), false, context);
                // While the call-active flag is set, SMS notifications never flash.
                if (onCall) {
                    return;
                }


                //check if sms notification is allowed and show flash

                if (isChecked && chackNotificationApps) {
                    Context context = getApplicationContext();
                    // Stays false for a ringer mode outside the three cases, which blocks
                    // flashing.
                    boolean allowNotifiRingerMode = false;

                    AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    int ringerMode = am.getRingerMode();
                    switch (ringerMode) {
                        case AudioManager.RINGER_MODE_NORMAL:
                            allowNotifiRingerMode = PrefsHelper.INSTANCE.getBoolean(context.getString(R.string.pref_normal_mode_key), true,
                                    context);
                            break;
                        // Silent mode defaults to no flash, while normal and vibrate default to
                        // flashing.
                        case AudioManager.RINGER_MODE_SILENT:
                            allowNotifiRingerMode = PrefsHelper.INSTANCE.getBoolean(context.getString(R.string.pref_silent_key), false,
                                    context);
                            break;
                        case AudioManager.RINGER_MODE_VIBRATE:
                            allowNotifiRingerMode = PrefsHelper.INSTANCE.getBoolean(context.getString(R.string.pref_vibrate_key), true,
                                    context);
                            break;
                    }

                    if (allowNotifiRingerMode) {
                        if(isFlashAllowed(getApplicationContext())) {
                            int batteryLevel = 0;
                            try {
                                // A null receiver only returns the sticky battery broadcast
                                // without registering anything; a missing level reads as -1.
                                Intent battIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                                if (battIntent != null) {
                                    batteryLevel = battIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                                } else {
                                    // Falling back to the threshold itself makes the strict
                                    // comparison below false, so an unreadable level means no
                                    // flash.
                                    batteryLevel = PrefsHelper.INSTANCE.getInt(context.getString(R.string.pref_battery_percent), 15, context);

                                }

                            } catch (Exception e) {
                                batteryLevel = PrefsHelper.INSTANCE.getInt(context.getString(R.string.pref_battery_percent), 15, context);
                            }
                            // The raw EXTRA_LEVEL must be strictly above the stored threshold,
                            // default 15: a level of 15 gives no flash, and 16 flashes.
                            boolean allowFlashWithCurrentBatteryLevel = batteryLevel >
                                    PrefsHelper.INSTANCE.getInt(context.getString(R.string.pref_battery_percent), 15,
                                            context);
                            if (allowFlashWithCurrentBatteryLevel) {
                                // The call-off flag is cleared first, because each blink loop
                                // breaks as soon as that flag is set and would otherwise end
                                // before the first blink.
                                PrefsHelper.INSTANCE.putBoolean(getResources().getString(R.string.pref_call_off_key), false,
                                        getApplicationContext());

                                // API 23 and below, and API 24 and 25 through the else branch,
                                // hand the blink to UM_CameraBlinkFlashServices with the SMS
                                // feature type; API 26 and later blink in this process.
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                    PrefsHelper.INSTANCE.startFeatureService("SMS", this.context, UM_CameraBlinkFlashServices.class.getSimpleName());
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    // The task reads these three fields when it runs, so they are
                                    // set before execute.
                                    blinkCount = PrefsHelper.INSTANCE.getInt(getString(R.string.flash_per_sms_key), 3, getApplicationContext());
                                    onTime = prefs.getInt("mypref_sms_on_time", 200);
                                    offTime = prefs.getInt("mypref_sms_off_time", 200);

                                    // execute() uses AsyncTask's serial executor, so runs from
                                    // consecutive notifications queue one behind another instead
                                    // of overlapping.
                                    new NotificationBlinkTask().execute();


                                } else {
                                    PrefsHelper.INSTANCE.startFeatureService("SMS", getApplicationContext(), UM_CameraBlinkFlashServices.class.getSimpleName());
                                }
                                try {
                                    // Clearing the interrupt status first keeps a pending
                                    // interrupt from ending the 1.5 s pause at once; the pause
                                    // blocks the thread that delivered this notification, not the
                                    // blink task.
                                    Thread.interrupted();
                                    Thread.sleep(1500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                }


            }
            // If other notification than sms
            else {
                //Check if this is present in settings

                if (!ticKerText.equalsIgnoreCase("")) {
                    // Same call-active rule as the SMS branch.
                    boolean onCall = PrefsHelper.INSTANCE.getBoolean(getResources().getString(R.string.call_active), false, context);
                    if (onCall) {
                        return;
                    }



                    // Unlike the SMS branch, no ringer-mode check applies here; the app must be
                    // opted in and both toggles must be on.
                    if (isChecked && chackNotificationAppsCondition && chackApps) {



                        // Check if flash off on screen off
                        boolean isFlashAllowedOnRingerMode = isFlashAllowed(getApplicationContext());



                        if (isFlashAllowedOnRingerMode) {
                            Context context = getApplicationContext();
                            int batteryLevel = 0;
                            try {
                                Intent battIntent = context.registerReceiver(null,
                                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

                                if (battIntent != null) {
                                    batteryLevel =
                                            battIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

                                } else {
                                    batteryLevel = PrefsHelper.INSTANCE.getInt(context.getString(R.string.pref_battery_percent), 15,
                                            context);

                                }

                            } catch (Exception e) {
                                batteryLevel = PrefsHelper.INSTANCE.getInt(context.getString(R.string.pref_battery_percent), 15,
                                        context);
                            }
                            // Same strict battery rule as the SMS branch; here a failed check
                            // returns at once.
                            boolean allowFlashWithCurrentBatteryLevel = batteryLevel >
                                    PrefsHelper.INSTANCE.getInt(context.getString(R.string.pref_battery_percent), 15,
                                            context);
                            if (!allowFlashWithCurrentBatteryLevel) {
                                return;
                            }
                            PrefsHelper.INSTANCE.putBoolean(getString(R.string.pref_call_off_key), false,
                                    this);

                            PrefsHelper.INSTANCE.putBoolean(getString(R.string.pref_call_off_key), false,
                                    this);
                            // Other apps get a fixed pattern of 3 blinks at 50 ms on and 50 ms
                            // off, about 300 ms in all, whatever the SMS timing settings are.
                            blinkCount = 3;

                            onTime = 50;

                            offTime = 50;


                            // Runs on every API level, unlike the SMS path, and with no pause
                            // afterwards.
                            new NotificationBlinkTask().execute();

                        }
                    }
                }

            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        // Removal only logs; a blink run already under way goes on.
        Log.i("Msg", "Notification Removed");
    }

    /**
     * Returns true when the device is locked or the SCREEN_OFF_ON setting is false (its default),
     * and false only when the device is unlocked and the setting is true.
     */
    public final boolean isFlashAllowed(Context context) {
        // Check If screen on
        //false off allow on
        //true off Don't allow on
        boolean isFlashAllowedScreenOnOff = PrefsHelper.INSTANCE.getBoolean(context.getString(R.string.SCREEN_OFF_ON),
                false,context);
        boolean isFlashAllowedOnRingerMode = false;
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager.inKeyguardRestrictedInputMode() || !isFlashAllowedScreenOnOff) {
            isFlashAllowedOnRingerMode = true;
        }
        else {
            return false;
        }
        return isFlashAllowedOnRingerMode;
    }
    /**
     * Runs blinkCount on/off cycles with onTime and offTime on the task's background thread; with
     * a blinkCount of 0 or less it only forces the torch off. The call-off flag is read before
     * every cycle, so setting it stops the run within one cycle.
     */
    public void blinkFlash() {
        for (int i = 0; i < blinkCount; i++) {
            Log.e("loop ", "at " + i);

            boolean isOff = PrefsHelper.INSTANCE.getBoolean(context.getString(R.string.pref_call_off_key),
                    false, this.context);
            if (isOff) {
                break;
            }

            // An interrupt during the first pause skips the second toggle; each catch restores the
            // interrupt status, so every later sleep throws at once and the loop runs out without
            // pauses.
            toggleFlash();
            try {
                Thread.currentThread().sleep(onTime);
                toggleFlash();
                try {
                    Thread.currentThread().sleep(offTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Log.e("Interrupt 2", e.toString());
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                }
            } catch (InterruptedException e2) {
                e2.printStackTrace();
                Log.e("Interrupt 1", e2.toString());
                Thread.currentThread().interrupt();
                e2.printStackTrace();
            }

        }

        // On API 23+ the torch of the first camera id is forced off, whatever state the toggles
        // left it in. A device with no camera2 torch throws here, and that is caught too.
        CameraManager mCameraManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                String mCameraId = mCameraManager.getCameraIdList()[0];

                mCameraManager.setTorchMode(mCameraId, false);
            } catch (Exception e22) {
                e22.printStackTrace();
            }

        }


    }





    /**
     * Moves blinkFlash off the thread that delivered the notification; it takes no input and reads
     * the service's fields.
     */
    public class NotificationBlinkTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            blinkFlash();


            return null;
        }

    }

    /**
     * Flips the torch, taking flashOn as the current state. Turning on tries CameraManager's torch
     * on the first camera id and falls back to the legacy Camera in torch mode with a running
     * preview. Turning off uses the torch or the legacy parameters, then releases any legacy
     * camera.
     */
    @SuppressLint("WrongConstant")
    public final void toggleFlash() {

        if (flashOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CameraManager mCameraManager =
                        (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                try {
                    String mCameraId = mCameraManager.getCameraIdList()[0];
                    // Without FEATURE_CAMERA the torch is switched off through the legacy
                    // parameters, which needs the camera opened by the previous turn-on.
                    if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

                        mCameraManager.setTorchMode(mCameraId, false);
                    } else {

                        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(cameraParams);
                        flashOn = false;
                    }

                } catch (CameraAccessException e) {

                    e.printStackTrace();
                } catch (IllegalArgumentException i) {
                    // Torch could not be switched through the camera manager, use the legacy camera
                    cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(cameraParams);
                    flashOn = false;
                } catch (Exception e) {


                    try {
                        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(cameraParams);
                        flashOn = false;
                    } catch (Exception ex) {

                    }
                }
            } else {
                // Below API 23 turning off always goes through the legacy camera, so it relies on
                // the turn-on having opened it.
                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(cameraParams);
                flashOn = false;
            }

            // A legacy camera from the fallback is released after each flash, which also puts its
            // light out, so the next turn-on can open it again.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            // Cleared on every path so the next call turns the torch on, even when switching off
            // failed.
            flashOn = false;
        } else {
            // Below API 21 the manager stays null, so the next call throws and the generic catch
            // opens the legacy camera.
            CameraManager mCameraManager = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            }
            try {
                String mCameraId = mCameraManager.getCameraIdList()[0];

                mCameraManager.setTorchMode(mCameraId, true);
            } catch (CameraAccessException e) {
                e.printStackTrace();
                // The fallback keeps the opened camera in the field until the turn-off path
                // releases it.
                camera = Camera.open();
                cameraParams = camera.getParameters();
                camera.startPreview();

                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParams);
            } catch (Exception e) {
                camera = Camera.open();
                cameraParams = camera.getParameters();
                camera.startPreview();

                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParams);
            }


            // Reached only when the torch or its fallback succeeded; a failure inside the fallback
            // propagates out of this method with flashOn unchanged.
            flashOn = true;
        }
    }


}
