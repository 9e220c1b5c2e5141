/*
 * Shows and edits the SMS flash settings (on time, off time and flash count) and blinks the camera
 * torch on a background thread. onCreate reads the times from the sms keys of the
 * "Color_Flash_light" preferences and the count from PrefsHelper, shows them on three seek bars
 * and labels, and hands this activity to the listeners. FlashBlinkTask runs blinkLoop, which calls
 * toggleFlash in on/off pairs loopCount times, with onDelay and offDelay sleeps in between. The
 * loop checks pref_call_off_key, the same stop flag the call screen uses, and onDestroy sets it.
 * toggleFlash keeps torchOn, camera and cameraParams across calls.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

import flashsettings.SmsSaveClickListener;
import flashsettings.SmsOnTimeSeekListener;
import flashsettings.SmsOffTimeSeekListener;
import flashsettings.SmsTestClickListener;
import flashsettings.FlashTimesSeekListener;
import flashsettings.PrefsHelper;

public class UM_Incomming_sms_Act extends AppCompatActivity {
    public Camera.Parameters cameraParams;
    public SharedPreferences.Editor prefsEditor;
    public ImageView saveButton;
    public SharedPreferences prefs;
    public ImageView testButton;
    /**
     * This class never assigns loopCount, onDelay or offDelay, so blinkLoop does nothing until
     * loopCount is set above its default 0 from elsewhere.
     */
    public int loopCount;
    public SeekBar flashTimesSeekBar;
    /**
     * Picks what the next toggleFlash does: true turns the torch off and false turns it on.
     */
    public boolean torchOn = false;
    /**
     * Non-null only while a torch lit through the legacy fallback is on. The next turn-off
     * releases it.
     */
    public Camera camera = null;
    public int offDelay;
    public TextView offTimeText;
    public SeekBar offTimeSeekBar;
    public int onDelay;
    public TextView onTimeText;
    public SeekBar onTimeSeekBar;
    public TextView flashTimesText;

    // Toggles the torch via camera2, falling back to the legacy Camera API.
    public final void toggleFlash() {
        if (torchOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                try {
                    // An empty camera list throws here, and the generic catch then tries a legacy
                    // turn-off.
                    String cameraId = manager.getCameraIdList()[0];
                    if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        manager.setTorchMode(cameraId, false);
                    } else {
                        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(cameraParams);
                        torchOn = false;
                    }
                } catch (CameraAccessException e) {
                    // The error is only logged. The release and the reset after this block still
                    // clear torchOn.
                    e.printStackTrace();
                } catch (IllegalArgumentException e2) {
                    cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(cameraParams);
                    torchOn = false;
                } catch (Exception e3) {
                    // Failures in this legacy turn-off are swallowed, for example a null
                    // cameraParams when the torch was lit through camera2.
                    try {
                        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(cameraParams);
                        torchOn = false;
                    } catch (Exception e4) {
                    }
                }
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
            torchOn = false;
            return;
        }
        CameraManager manager2 = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            // The first camera id is tried. Any exception opens the legacy default camera, starts
            // its preview and sets torch mode instead.
            manager2.setTorchMode(manager2.getCameraIdList()[0], true);
        } catch (CameraAccessException e5) {
            e5.printStackTrace();
            camera = Camera.open();
            cameraParams = camera.getParameters();
            camera.startPreview();
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(cameraParams);
        } catch (Exception e6) {
            camera = Camera.open();
            cameraParams = camera.getParameters();
            camera.startPreview();
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(cameraParams);
        }
        // This is set after either turn-on path, so the following call takes the turn-off branch.
        torchOn = true;
    }

    public void blinkLoop() {
        int i = 0;
        while (i < this.loopCount) {
            Log.e("loop ", "at " + i);
            // This is the call screen's stop key, so setting it from either screen stops the loop
            // here at the next check.
            if (PrefsHelper.helper.getBoolean(getString(R.string.pref_call_off_key), false, getApplicationContext())) {
                break;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                toggleFlash();
                try {
                    // An interrupt here skips the second toggleFlash, leaving the torch lit until
                    // the turn-off after the loop.
                    Thread.sleep(this.onDelay);
                    toggleFlash();
                    try {
                        Thread.sleep(this.offDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Log.e("Interrupt 2", e.toString());
                        // With the interrupt flag restored, each later sleep in this loop throws
                        // at once, so the remaining iterations run with no pauses.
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
            i++;
        }
        CameraManager manager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try {
            // The closing turn-off is also limited to M and later, since camera2's setTorchMode
            // exists only from that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager.setTorchMode(manager.getCameraIdList()[0], false);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The test button's image is reset to um_start_flash before the back press is forwarded.
        this.testButton.setImageResource(R.drawable.um_start_flash);
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.um_activity_incomming_sms);
        AdManager.getInstance(this).showAdmobNativeMedium(this, (FrameLayout) findViewById(R.id.native_ad_container), new AdManager.NativeAdCallback() {
            @Override
            public void onSuccess() {
                ((FrameLayout) findViewById(R.id.fl_ad)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure() {
                ((FrameLayout) findViewById(R.id.fl_ad)).setVisibility(View.GONE);
            }
        });
        // The file name is shared with the call screen, and the sms-specific
        // keys keep the two screens' times apart.
        this.prefs = getSharedPreferences("Color_Flash_light", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        this.onTimeSeekBar = (SeekBar) findViewById(R.id.sms_on_time_seekbar);
        this.offTimeSeekBar = (SeekBar) findViewById(R.id.sms_off_time_seekbar);
        this.flashTimesSeekBar = (SeekBar) findViewById(R.id.flash_times_sms_seekbr);
        this.saveButton = (ImageView) findViewById(R.id.save_sms_dialoug);
        this.testButton = (ImageView) findViewById(R.id.test_sms_dialoug);
        this.flashTimesText = (TextView) findViewById(R.id.flashtimes_txtview);
        this.onTimeText = (TextView) findViewById(R.id.on_time_sms_txtview);
        this.offTimeText = (TextView) findViewById(R.id.off_time_sms_num);
        int savedOnTime = this.prefs.getInt("mypref_sms_on_time", 200);
        int savedOffTime = this.prefs.getInt("mypref_sms_off_time", 200);
        // Times are kept in milliseconds and the bars count hundreds, so the default 200 ms sets
        // progress 2. Integer division drops remainders, so 250 ms also gives 2.
        this.onTimeSeekBar.setProgress(savedOnTime / 100);
        this.offTimeSeekBar.setProgress(savedOffTime / 100);
        this.onTimeText.setText(String.valueOf(savedOnTime) + " ms");
        this.offTimeText.setText(String.valueOf(savedOffTime) + " ms");
        // The flash count defaults to 3 and is read through PrefsHelper rather than prefs. It goes
        // onto its bar unscaled, so 3 sets progress 3.
        int savedFlashTimes = PrefsHelper.helper.getInt(getResources().getString(R.string.flash_per_sms_key), 3, getApplicationContext());
        this.saveButton.setOnClickListener(new SmsSaveClickListener(this));
        this.flashTimesSeekBar.setProgress(savedFlashTimes);
        this.flashTimesText.setText(savedFlashTimes + "  Time(s)");
        this.onTimeSeekBar.setOnSeekBarChangeListener(new SmsOnTimeSeekListener(this));
        this.offTimeSeekBar.setOnSeekBarChangeListener(new SmsOffTimeSeekListener(this));
        this.testButton.setOnClickListener(new SmsTestClickListener(this));

        this.flashTimesSeekBar.setOnSeekBarChangeListener(new FlashTimesSeekListener(this));
    }

    /**
     * Runs blinkLoop off the UI thread through AsyncTask so that the sleeps do not freeze the
     * screen. Being an inner class, it keeps a reference to this activity.
     */
    public class FlashBlinkTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... arg0) {
            UM_Incomming_sms_Act.this.blinkLoop();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the shared stop flag so that a loop still running ends at its next check. This
        // class never clears the flag again.
        PrefsHelper.helper.setBoolean(getApplication().getString(R.string.pref_call_off_key), true, getApplicationContext());
    }
}
