/*
 * Shows and edits how long the incoming-call flash stays on and off, and blinks the camera torch
 * on a background thread. onCreate reads the saved times from the "Color_Flash_light" preferences,
 * puts them on two seek bars and labels, and hands this activity to the seek-bar and button
 * listeners. FlashBlinkTask runs blinkLoop, which calls toggleFlash in on/off pairs loopCount
 * times, sleeping onDelay and then offDelay milliseconds. Before each pair it checks a stop flag
 * in PrefsHelper, which onDestroy sets. toggleFlash keeps torchOn, and camera and cameraParams
 * when the legacy API is used, across calls.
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

import flashsettings.OffTimeSeekListener;
import flashsettings.OnTimeSeekListener;
import flashsettings.SaveClickListener;
import flashsettings.TestClickListener;
import flashsettings.PrefsHelper;

public class UM_Incomming_call_Act extends AppCompatActivity {
    public Camera.Parameters cameraParams;
    public SharedPreferences.Editor prefsEditor;
    public ImageView saveButton;
    public SharedPreferences prefs;
    public ImageView testButton;
    /**
     * This class never assigns loopCount, onDelay or offDelay, so blinkLoop runs no pairs until
     * something else sets loopCount above its default 0.
     */
    public int loopCount;
    /**
     * Picks the branch of the next toggleFlash call: true turns the torch off and false turns it
     * on.
     */
    public boolean torchOn = false;
    /**
     * Non-null only between a turn-on that fell back to the legacy API and the next turn-off,
     * which releases it.
     */
    public Camera camera = null;
    public int offDelay;
    public TextView offTimeText;
    public SeekBar offTimeSeekBar;
    public int onDelay;
    public TextView onTimeText;
    public SeekBar onTimeSeekBar;
    public Boolean enabled = true;

    // Toggles the torch via camera2, falling back to the legacy Camera API.
    public final void toggleFlash() {
        if (torchOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                try {
                    // Only the first listed camera is used. An empty list throws
                    // ArrayIndexOutOfBoundsException, which the last catch turns into a legacy
                    // turn-off attempt.
                    String cameraId = manager.getCameraIdList()[0];
                    if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        manager.setTorchMode(cameraId, false);
                    } else {
                        cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.setParameters(cameraParams);
                        torchOn = false;
                    }
                } catch (CameraAccessException e) {
                    // The error is only logged. The release and the torchOn reset below still run,
                    // so the next call tries to turn the torch on.
                    e.printStackTrace();
                } catch (IllegalArgumentException e2) {
                    cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(cameraParams);
                    torchOn = false;
                } catch (Exception e3) {
                    // This is nested so that a failed legacy turn-off is ignored, for example when
                    // cameraParams is still null because the torch was lit through camera2.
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
            // Any failure here, including the checked CameraAccessException, falls back to opening
            // the legacy default camera.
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
        // Both turn-on paths set this, so the next call takes the turn-off branch.
        torchOn = true;
    }

    public void blinkLoop() {
        int i = 0;
        while (i < this.loopCount) {
            Log.e("loop ", "at " + i);
            // The flag is read only before each pair, so a stop takes effect after the current
            // pair and its sleeps end.
            if (PrefsHelper.helper.getBoolean(getString(R.string.pref_call_off_key), false, getApplicationContext())) {
                break;
            }
            toggleFlash();
            try {
                // If this sleep is interrupted, the second toggleFlash is skipped, and the torch
                // stays lit until the forced turn-off after the loop.
                Thread.sleep(this.onDelay);
                toggleFlash();
                try {
                    Thread.sleep(this.offDelay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Log.e("Interrupt 2", e.toString());
                    // Restoring the interrupt flag makes each later sleep in this loop throw at
                    // once, so the remaining iterations run without pauses.
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                }
            } catch (InterruptedException e2) {
                e2.printStackTrace();
                Log.e("Interrupt 1", e2.toString());
                Thread.currentThread().interrupt();
                e2.printStackTrace();
            }
            i++;
        }
        // This forces the first camera's torch off whatever torchOn says, so a break or an
        // interrupted sleep does not leave the camera2 torch lit. A device with no camera2 torch
        // throws here, and that is caught too.
        CameraManager manager = (CameraManager) getSystemService(CAMERA_SERVICE);
        try {
            manager.setTorchMode(manager.getCameraIdList()[0], false);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.um_activity_incomming_call);
        // The fl_ad frame is shown only when the native ad loads and is hidden when loading fails.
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
        this.prefs = getSharedPreferences("Color_Flash_light", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        this.onTimeSeekBar = (SeekBar) findViewById(R.id.flash_on_time_seekbar);
        this.offTimeSeekBar = (SeekBar) findViewById(R.id.flash_off_time_seekbar);
        this.saveButton = (ImageView) findViewById(R.id.save_dialoug);
        this.testButton = (ImageView) findViewById(R.id.test_dialoug);
        this.onTimeText = (TextView) findViewById(R.id.flash_on_time_ms);
        this.offTimeText = (TextView) findViewById(R.id.flash_off_time_num);
        int savedOnTime = this.prefs.getInt("mypref_on_time", 200);
        int savedOffTime = this.prefs.getInt("mypref_off_time", 200);
        // Times are stored in milliseconds but the bars count hundreds, so the default 200 ms
        // gives progress 2. Integer division drops any remainder: 250 ms sets progress 2 while the
        // label still reads 250 ms.
        this.onTimeSeekBar.setProgress(savedOnTime / 100);
        this.offTimeSeekBar.setProgress(savedOffTime / 100);
        this.onTimeText.setText(String.valueOf(savedOnTime) + " ms");
        this.offTimeText.setText(String.valueOf(savedOffTime) + " ms");
        this.onTimeSeekBar.setOnSeekBarChangeListener(new OnTimeSeekListener(this));
        this.offTimeSeekBar.setOnSeekBarChangeListener(new OffTimeSeekListener(this));
        this.saveButton.setOnClickListener(new SaveClickListener(this));
        this.testButton.setOnClickListener(new TestClickListener(this));

    }

    /**
     * Runs blinkLoop on an AsyncTask worker thread so that its sleeps do not block the UI. As an
     * inner class, it holds a reference to this activity.
     */
    public class FlashBlinkTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... arg0) {
            UM_Incomming_call_Act.this.blinkLoop();
            return null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the flag that blinkLoop checks, so a loop still running ends at its next check
        // after the screen is destroyed. Nothing in this class sets the flag back to false.
        PrefsHelper.helper.setBoolean(getResources().getString(R.string.pref_call_off_key), true, getApplicationContext());
    }
}
