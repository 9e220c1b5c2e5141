/*
 * Flashes the camera light while a call rings and stops it when the call is answered or ends. A
 * ringing broadcast passes through stored settings: master switch, call mode, battery threshold,
 * lock-screen option and ringer mode. It then marks a call active and either starts the blink
 * service or, from API 26 on, runs its own blink loop on a background task. Idle and off-hook
 * broadcasts set the stop flag in preferences and stop the service if it is running. The blink
 * loop reads that same flag each cycle, so separate broadcasts reach a running loop only through
 * shared preferences.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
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
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zenderel.mobilephonelocation.callerid.R;

import flashsettings.PrefsHelper;

public class CallReceiverBroadcast extends BroadcastReceiver {
    /**
     * Set on every broadcast. isRingerAllowed, toggleTorch and blinkLoop read it, so they work
     * only after onReceive has run on this instance.
     */
    public Context context;
    public SharedPreferences prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // This preference file holds the custom on and off times read before the blink task
        // starts.
        prefs = context.getSharedPreferences("Color_Flash_light", Context.MODE_PRIVATE);
        boolean powerState, callMode;
        // If the intent lacks this extra, the equals calls below throw NullPointerException, which
        // the outer catch logs, and nothing happens.
        String extra_state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        try {
            powerState = PrefsHelper.INSTANCE.getPreference(context.getString(R.string.pref_power_key), true, context);
            callMode = PrefsHelper.INSTANCE.getPreference(context.getString(R.string.pref_call_mode_key), true, context);
            int batteryLevel;
            try{
                context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }catch (Exception e){
            }
            // Both switches default to true, so flashing is on unless the user turned one of them
            // off.
            if (!powerState || !callMode){
                return;
            }

            try {
                Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                // Current battery level, or the threshold itself when it can't be read
                if (batteryIntent != null) {
                    batteryLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                } else {
                    batteryLevel = PrefsHelper.INSTANCE.getPreference(context.getString(R.string.pref_battery_percent), 15, context);
                }
            }catch (Exception e){
                batteryLevel = PrefsHelper.INSTANCE.getPreference(context.getString(R.string.pref_battery_percent), 15, context);
            }

            // The level must be strictly above the threshold. With the default of 15, level 16
            // flashes and 15 does not. A level that could not be read equals the threshold or is
            // -1, so it never passes.
            if (!(batteryLevel > PrefsHelper.INSTANCE.getPreference(context.getString(R.string.pref_battery_percent), 15, context))){
                return;
            }

            if (extra_state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    Log.e("PHONE STATE","Ringing");
                    if(PrefsHelper.INSTANCE.getPreference(context.getString(R.string.pref_call_status_key), false,context)){
                        saveCallStatus(true, context);
                    }
                    boolean screenState = PrefsHelper.INSTANCE.getPreference(context.getString(R.string.SCREEN_OFF_ON), false, context);
                    KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                    // With the screen option on, an unlocked device sets screenState false and
                    // returns below, so flashing happens only on the lock screen. With the option
                    // off, it always goes on to the ringer check.
                    if (!myKM.inKeyguardRestrictedInputMode() && screenState) {
                        screenState = false;
                    } else {
                        isRingerAllowed();
                        screenState = true;
                    }
                    // isRingerAllowed also clears the stop flag when it returns true. Without
                    // that, a flag left over from the last call would end the new blink loop at
                    // once.
                    if (!screenState || !isRingerAllowed()) {
                        return;
                    }
                    // The accessibility service reads this flag and skips SMS flashes from ringing
                    // until the phone returns to idle.
                    PrefsHelper.INSTANCE.setPreference(context.getResources().getString(R.string.call_active), true,context);
                    // Up to API 23 the service starts directly. API 24 and 25 start it only when
                    // every permission in PERMISSIONS is granted. API 26 and above blink from this
                    // receiver instead.
                    if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                           PrefsHelper.INSTANCE.callService("CALL", context, UM_CameraBlinkFlashServices.class.getSimpleName());
                    }else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){

                        boolean ret = true;
                        for (String per : PrefsHelper.INSTANCE.PERMISSIONS) {
                            if (ContextCompat.checkSelfPermission(context, per) != PackageManager.PERMISSION_GRANTED) {
                                ret = false;
                                break;
                            }
                        }

                        if (ret){
                            // An IllegalArgumentException from starting the service is swallowed,
                            // so that call simply gets no flash.
                            try {
                                PrefsHelper.INSTANCE.callService("CALL", context, UM_CameraBlinkFlashServices.class.getSimpleName());
                            }catch (IllegalArgumentException e){

                            }
                        }

                    }else {
                        // These defaults give 350 cycles of 200 ms on and 200 ms off. Each cycle
                        // takes 400 ms, so a call that is never answered blinks for up to about
                        // 140 seconds.
                        blinkCount = PrefsHelper.INSTANCE.getPreference(context.getString(R.string.pref_flash_amount_key), 350, context);
                        onTime = prefs.getInt("mypref_on_time", 200);
                        offTime = prefs.getInt("mypref_off_time", 200);

                        TorchBlinkTask torchTask;
                        torchTask = new TorchBlinkTask();
                        // blinkLoop runs on a background thread, so its sleeps do not block
                        // onReceive. It keeps reading this instance's fields after onReceive
                        // returns.
                        torchTask.execute();
                    }
            }else if (extra_state.equals(TelephonyManager.EXTRA_STATE_IDLE) || extra_state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                String logStatus;
                if(extra_state.equals(TelephonyManager.EXTRA_STATE_IDLE)){
                    logStatus = "IDLE";
                    PrefsHelper.INSTANCE.setPreference(context.getResources().getString(R.string.call_active), false,context);
                    Log.e("PHONE STATE", logStatus);
                }else if (extra_state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))  {
                    logStatus = "OFF HOOK";
                    Log.e("PHONE STATE", logStatus);
                }
                // Clears the stored call status, then raises the stop flag. A running blink loop
                // sees the flag at the start of its next cycle and breaks.
                saveCallStatus(false, context);
                PrefsHelper.INSTANCE.setPreference(context.getString(R.string.pref_call_off_key), true, context);
                // stopService is called only when the helper reports the service as running.
                if (PrefsHelper.INSTANCE.checkIfServiceRunning(context, UM_CameraBlinkFlashServices.class.getSimpleName())){
                    context.stopService(new Intent(context, UM_CameraBlinkFlashServices.class));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Checks the current ringer mode against its matching preference, each of which defaults to
     * true. Any other mode returns false. On success it clears the stop flag as a side effect,
     * which re-arms the blink loop.
     */
    public final boolean isRingerAllowed(){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()){
            case AudioManager.RINGER_MODE_NORMAL:
                if (!(PrefsHelper.INSTANCE.getPreference(context.getString(R.string.pref_normal_mode_key), true, context))){
                    return false;
                }
                break;
            case AudioManager.RINGER_MODE_SILENT:
                if (!(PrefsHelper.INSTANCE.getPreference(context.getString(R.string.pref_silent_key), true, context))){
                    return false;
                }
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                if (!(PrefsHelper.INSTANCE.getPreference(context.getString(R.string.pref_vibrate_key), true, context))){
                    return false;
                }
                break;
            default:
                return false;
        }
        PrefsHelper.INSTANCE.setPreference(context.getString(R.string.pref_call_off_key), false, context);
        return true;
    }


    /**
     * blinkCount, onTime and offTime are filled just before the task starts. torchOn records
     * whether the last toggle lit the light. camera and cameraParams are set only when the camera2
     * torch path threw and the legacy Camera was opened.
     */
    public int blinkCount;
    public int onTime;
    public int offTime;
    public boolean torchOn;
    public Camera.Parameters cameraParams;
    public Camera camera = null;

    /**
     * Flips the light on each call, so blinkLoop calls it twice per cycle. Turning on tries
     * camera2 setTorchMode on the first camera id and falls back to the legacy Camera in torch
     * mode on any exception. Turning off uses camera2 when the device reports a camera, else the
     * legacy parameters.
     */
    public final void toggleTorch() {
        if (torchOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CameraManager camManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                String cameraId = null;
                try {
                    // An empty id list throws ArrayIndexOutOfBoundsException, which the general
                    // catch below sends to the legacy path.
                    cameraId = camManager.getCameraIdList()[0];
                    if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        camManager.setTorchMode(cameraId, false);

                    }else{
                        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(cameraParams);
                        torchOn = false;
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }catch (IllegalArgumentException e){
                    // Reached when camera2 rejects the id. This path needs a legacy camera from an
                    // earlier fallback.
                    cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(cameraParams);
                    torchOn = false;
                }catch (Exception e){
                    try {
                        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(cameraParams);
                        torchOn = false;
                    }catch (Exception e2){

                    }
                }
                // Cleared whichever path ran, so the next call turns the light on again.
                torchOn = false;
            } else {
                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(cameraParams);
                torchOn = false;
            }
            // A legacy camera from the fallback is released after each flash, which also puts its
            // light out, so the next turn-on can open it again.
            if (camera != null) {
                camera.release();
                camera = null;
            }
        } else {
            CameraManager camManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String cameraId = camManager.getCameraIdList()[0];
                    // Turn ON
                    camManager.setTorchMode(cameraId, true);
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
                // Fallback: the legacy camera needs a running preview before torch flash mode
                // lights it.
                camera = Camera.open();
                cameraParams = camera.getParameters();
                camera.startPreview();
                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParams);
            }catch (Exception e2){
                camera = Camera.open();
                cameraParams = camera.getParameters();
                camera.startPreview();
                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParams);
            }
            torchOn = true;
        }
    }

    /**
     * Each cycle reads the stop flag, then turns the light on, sleeps onTime, turns it off and
     * sleeps offTime. A stop therefore takes effect within one cycle, 400 ms with the defaults.
     */
    public void blinkLoop(){
        for (int i = 0; i < blinkCount; i++) {
            Log.e("loop ", "at "+ i);
            if (PrefsHelper.INSTANCE.getPreference(context.getString(R.string.pref_call_off_key), false, context)){
                break;
            }
            toggleTorch();
            try {
                Thread.currentThread().sleep(onTime);
                toggleTorch();
                try {
                    Thread.currentThread().sleep(offTime);
                }catch (InterruptedException e){
                    e.printStackTrace();
                    Log.e("Interrupt 2", e.toString());
                    // Restores the interrupt status and carries on with the next cycle instead of
                    // leaving the loop.
                    Thread.currentThread().interrupt();
                    e.printStackTrace();

                }
            }catch (InterruptedException e){
                e.printStackTrace();
                Log.e("Interrupt 1", e.toString());
                Thread.currentThread().interrupt();
                e.printStackTrace();
            }
        }
        // Forces the first camera's torch off after the loop. A device with no camera2 torch throws
        // here, and that is caught too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CameraManager camManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String cameraId = null;
            try {
                cameraId = camManager.getCameraIdList()[0];
                // Turn off
                camManager.setTorchMode(cameraId, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores whether a call is in progress under the call-status key.
     */
    public final void saveCallStatus(boolean callStatus, Context context){
        PrefsHelper.INSTANCE.setPreference(context.getString(R.string.pref_call_status_key), callStatus, context);
    }

    /**
     * Inner, not static, so the background thread reaches the receiver's blink settings and camera
     * fields directly.
     */
    public class TorchBlinkTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... params) {
            blinkLoop();
            return null;
        }
    }
}
