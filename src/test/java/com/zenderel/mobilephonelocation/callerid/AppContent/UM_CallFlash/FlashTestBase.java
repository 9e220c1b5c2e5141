/*
 * A shared Robolectric fixture for the flash tests. It sets up camera2 camera "0" with every torch
 * change logged, a legacy Camera shadow that counts opens and releases, AsyncTask work run inline,
 * and a battery level of 50. setUpPhone is in the superclass, so JUnit runs it before each
 * subclass's own @Before, and subclasses store their preferences on top of this state. pref and
 * putPref read and write the app's main preference file under the string value of a resource key.
 * They use commit, so each change is written before the code under test reads it. putTimes writes
 * a separate timing file.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;

import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A phone with one torch camera; blink tasks run at once; the torch's changes are recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashTestBase.OneOpenCamera.class)
public abstract class FlashTestBase {
    public Application app;
    public CameraManager cameraManager;
    /** Every torch change in order, true for on. */
    public final List<Boolean> torch = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUpPhone() {
        app = RuntimeEnvironment.getApplication();
        // The counters are static and outlive a test, so they are reset before each one.
        OneOpenCamera.opened = OneOpenCamera.held = 0;
        OneOpenCamera.unreleased.clear();
        OneOpenCamera.noTorch = false;
        // Background blink tasks run on the calling thread, so the asserts see their whole effect.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // This gives the camera2 torch a camera to switch. Tests remove "0" to force the legacy
        // Camera path.
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Every mode change, on or off, is appended to torch in the order reported.
        cameraManager.registerTorchCallback(new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String cameraId, boolean enabled) {
                torch.add(enabled);
            }
        }, null);
        // 50 is above the threshold of 15 that the tests use, so the battery rule never holds a
        // blink unless a test lowers the level.
        setBattery(50);
    }

    public void setBattery(int level) {
        // A sticky broadcast stays available after it is sent, so code that reads the last battery
        // intent gets this level.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level));
    }

    public int torchOnCount() {
        // Each blink turns the torch on once, so the on entries count blinks.
        return Collections.frequency(torch, true);
    }

    public boolean torchLit() {
        // False after a blink means the sequence ended with the torch off.
        return shadowOf(cameraManager).getTorchMode("0");
    }

    public boolean pref(int key, boolean def) {
        // Mode 0 is MODE_PRIVATE. The key is the resource string's value, not its id.
        return app.getSharedPreferences(app.getString(R.string.app_pref_name), 0).getBoolean(app.getString(key), def);
    }

    public void putPref(int key, boolean value) {
        app.getSharedPreferences(app.getString(R.string.app_pref_name), 0).edit().putBoolean(app.getString(key), value).commit();
    }

    public void putPref(int key, int value) {
        app.getSharedPreferences(app.getString(R.string.app_pref_name), 0).edit().putInt(app.getString(key), value).commit();
    }

    /** The on/off times the call and SMS screens store, in ms. */
    public void putTimes(int ms) {
        app.getSharedPreferences("Color_Flash_light", 0).edit().putInt("mypref_on_time", ms).putInt("mypref_off_time", ms)
                .putInt("mypref_sms_on_time", ms).putInt("mypref_sms_off_time", ms).commit();
    }

    /** The legacy back camera as a phone has it: a second open fails until release; noTorch refuses torch mode. */
    @Implements(Camera.class)
    public static class OneOpenCamera extends ShadowCamera {
        /**
         * opened counts successful opens. held counts opens not yet released, and it is 0 when
         * every open was freed.
         */
        public static int opened, held;
        public static boolean noTorch;
        /** Cameras opened since the reset, so a late release from an earlier test's thread is not counted. */
        static final Set<OneOpenCamera> unreleased = ConcurrentHashMap.newKeySet();

        @Implementation
        protected static Camera open() {
            // A second open while one is held fails, as it does on a device. This is how tests
            // make the camera busy.
            if (held > 0) throw new RuntimeException("Fail to connect to camera service");
            opened++;
            held++;
            Camera camera = ShadowCamera.open(0);
            // The shadow is recorded so that only its own release lowers held.
            unreleased.add(Shadow.extract(camera));
            return camera;
        }

        @Implementation
        protected void setParameters(Camera.Parameters params) {
            // With noTorch set, only a request for torch mode fails; other parameter changes still
            // apply.
            if (noTorch && Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode())) throw new RuntimeException("setParameters failed");
            super.setParameters(params);
        }

        @Implementation
        protected void release() {
            // remove returns false for a second release or for a camera not in the set, so held
            // never drops twice for one open.
            if (unreleased.remove(this)) held--;
            super.release();
        }
    }
}
