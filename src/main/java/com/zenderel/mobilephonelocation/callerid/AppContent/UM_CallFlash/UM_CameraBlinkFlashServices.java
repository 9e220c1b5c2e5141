/*
 * A started service that blinks the flash through the legacy Camera API. Each start carries a
 * feature type, which onStartCommand maps to a blink count and on/off pauses in shared fields. It
 * then hands the start id to a ServiceBlinkTask, which opens the camera, runs the blink loop with
 * toggleTorch and stops the service for that id. The call-off flag in PrefsHelper ends a run
 * early; it is checked before blinking starts in call mode and before every cycle. On API 26 and
 * later, onCreate first puts the service in the foreground with a low-importance notification.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.zenderel.mobilephonelocation.callerid.R;

import enums.EnumUtility;

import flashsettings.PrefsHelper;

public class UM_CameraBlinkFlashServices extends Service {
    public int blinkCount;

    public Camera.Parameters cameraParams;
    /**
     * torchOn is the state toggleTorch flips. callMode is written only by feature types 1 and 2,
     * so other types keep the value from an earlier start of this instance.
     */
    public boolean torchOn, callMode;

    /**
     * Opened and released by each ServiceBlinkTask; toggleTorch needs both it and cameraParams to
     * be set.
     */
    public Camera camera = null;
    public int onTime, offTime;
    public SharedPreferences prefs;


    /**
     * The same id is used to create the channel and to build the foreground notification.
     */
    public String channelId="Color_flash_on_call_and_sms";

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 26 and later every path calls startForeground with id 1; when channel setup
        // throws, the catches build the notification again and call startForeground without the
        // channel steps.
        if( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ) {
            if( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                try {
                    NotificationChannel serviceChannel = new NotificationChannel(
                            channelId,
                            getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_LOW
                    );
                    serviceChannel.setDescription("Color Flash on Call and SMS");

                    NotificationManager manager = getSystemService(NotificationManager.class);
                    manager.createNotificationChannel(serviceChannel);
                    Notification notification = new Notification.Builder(getApplicationContext(), channelId)
                            .setContentTitle("Flash on Call and SMS")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .build();
                    startForeground(1, notification);
                }catch (NullPointerException npe){

                    if( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                        Notification notification = new Notification.Builder(getApplicationContext(), channelId)
                                .setContentTitle("Color Flash on Call and SMS")
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .build();
                        startForeground(1, notification);
                    }


                }catch (Exception e){

                    if( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                        Notification notification = new Notification.Builder(getApplicationContext(), channelId)
                                .setContentTitle("Color Flash on Call and SMS")
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .build();
                        startForeground(1, notification);
                    }
                }
            }


        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
           // Holds the pause lengths in milliseconds for the cases below, each defaulting to 200.
           prefs = getApplicationContext().getSharedPreferences(
                "Color_Flash_light", Context.MODE_PRIVATE);

        try{
        // A missing extra or an unknown type throws, the catch below takes it, nothing blinks and
        // the service stops.
        // Cases 0 and 4 read the same SMS settings.
        switch (EnumUtility.ordinal(EnumUtility.featureTypeValueOf(intent.getExtras().getString(getString(R.string.feature_type))))){
            // Types are matched by their ordinal; an ordinal that matches no case leaves the
            // fields as the previous start set them, which is a blinkCount of 0 on the first
            // start.
            case 0:
                blinkCount = PrefsHelper.INSTANCE.getInt(getString(R.string.flash_per_sms_key), 3, getApplicationContext());
                onTime = prefs.getInt("mypref_sms_on_time", 200);
                offTime = prefs.getInt("mypref_sms_off_time", 200);
                break;

            case 1:
                 callMode=true;
                // Call mode defaults to 350 blinks; at 200 ms on and 200 ms off that is up to 350
                // × 400 ms = 140 s, unless the call-off flag ends it sooner.
                blinkCount = PrefsHelper.INSTANCE.getInt(getString(R.string.pref_flash_amount_key),350,getApplicationContext());
                onTime = prefs.getInt("mypref_on_time", 200);
                offTime = prefs.getInt("mypref_off_time", 200);
                break;

            case 2:
                callMode =false;
                // Fixed pattern of 3 blinks at 50 ms on and 50 ms off, about 300 ms.
                blinkCount = 3;
                onTime = 50;
                offTime = 50;
                break;

            case 3:
                blinkCount = 3;
                onTime = prefs.getInt("mypref_on_time", 200);
                offTime = prefs.getInt("mypref_off_time", 200);
                break;

            case 4:
                blinkCount = PrefsHelper.INSTANCE.getInt(getString(R.string.flash_per_sms_key), 3, getApplicationContext());
                onTime = prefs.getInt("mypref_sms_on_time", 200);
                offTime = prefs.getInt("mypref_sms_off_time", 200);
                break;

            case 5:
                blinkCount = 350;
                onTime = prefs.getInt("mypref_on_time", 200);
                offTime = prefs.getInt("mypref_off_time", 200);
                break;

            case 6:
                // 350 blinks at 150 ms on and 150 ms off last about 105 s.
                blinkCount = 350;
                onTime = 150;
                offTime = 150;
                break;

        }

            // call settings should stop when call ended
            if(callMode) {
                boolean isOff = PrefsHelper.INSTANCE.getBoolean(getString(R.string.pref_call_off_key),
                        false, getApplicationContext());
                // When the call has already ended, the service stops before any camera is opened;
                // stopSelf() without an id stops it even if other starts are pending.
                if (isOff) {
                    stopSelf();
                    return START_STICKY;
                }
            }
        // The start id travels to the task, which calls stopSelf with it when done.
        new ServiceBlinkTask().execute(startId);

        }catch (Exception e){
            e.printStackTrace();
            // An id-specific stop, so a failed start does not stop the service when a later start
            // has already arrived.
            stopSelf(startId);
        }



        /*
         We want this service to continue running until it is explicitly
         stopped, so return sticky.
        */
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is used only through start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.e("OnDestroy", "Thread");

    }

    /**
     * Opens the camera and starts the preview before toggling, then stops and releases it after
     * the loop. This instance stops itself at the end unless a later start is still to run.
     */
    public class ServiceBlinkTask extends AsyncTask<Integer, Void, Void> {
        @Override
        public Void doInBackground(Integer... params) {

            try {
            // Camera.open opens the first back-facing camera; the loop, stopPreview and release
            // all depend on it.
            camera = Camera.open();
            cameraParams = camera.getParameters();
            camera.startPreview();


            // Each pass toggles twice, so torchOn ends false whether the loop runs out or breaks
            // at the start of a pass, except after an interrupt skips the second toggle.
            for (int i = 0; i < blinkCount; i++) {

                Log.e("loop ", "at " + i);

                // Reread on each pass, so setting the call-off flag stops the blinking within one
                // on/off cycle.
                boolean isOff = PrefsHelper.INSTANCE.getBoolean(getString(R.string.pref_call_off_key),
                        false, getApplicationContext());
                if (isOff) {
                    break;
                }

                toggleTorch();
                try {
                    // The catches restore the interrupt status, so any later sleep throws at once
                    // and the remaining passes run without pauses.
                    Thread.currentThread().sleep(onTime);
                    toggleTorch();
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

            camera.stopPreview();
            camera.release();
            } catch (RuntimeException e) {
                // No camera to be had, or one that refuses the torch: it is freed, and the service
                // still stops.
                e.printStackTrace();
                if (camera != null) {
                    camera.release();
                }
            }

            // Runs after both the normal path and the failed camera path.
            stopSelf(params[0]);



            return null;
        }
    }

    /**
     * Flips between torch and off flash modes on the camera the running ServiceBlinkTask opened,
     * taking torchOn as the current state.
     */
    public final void toggleTorch() {

        if (torchOn) {
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParams);
            torchOn = false;
        } else {
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(cameraParams);
            torchOn = true;
        }
    }

}
