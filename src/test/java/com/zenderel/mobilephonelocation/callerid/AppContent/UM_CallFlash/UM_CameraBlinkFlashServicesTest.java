/*
 * Starts UM_CameraBlinkFlashServices with an intent carrying a feature type and checks that it
 * blinks, frees the legacy camera and stops itself. start() creates the service, delivers one
 * start command and returns the service so that its camera and parameters can be inspected.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class UM_CameraBlinkFlashServicesTest extends FlashTestBase {

    private UM_CameraBlinkFlashServices start(String type) {
        Intent intent = new Intent(app, UM_CameraBlinkFlashServices.class).putExtra(app.getString(R.string.feature_type), type);
        return Robolectric.buildService(UM_CameraBlinkFlashServices.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void smsTypeBlinksTheSmsCountAndStops() {
        putTimes(1);
        putPref(R.string.flash_per_sms_key, 2);
        UM_CameraBlinkFlashServices service = start("SMS");
        // Each blink logs once under the tag "loop ", trailing space included, so 2 logs match the
        // stored 2 flashes per SMS.
        assertEquals(2, ShadowLog.getLogsForTag("loop ").size());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, service.cameraParams.getFlashMode());
        assertTrue(shadowOf(service.camera).isReleased());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void callTypeStopsAtOnceWhenTheCallHasEnded() {
        putPref(R.string.pref_call_off_key, true);
        // An ended call stops the service before any camera is opened.
        UM_CameraBlinkFlashServices service = start("CALL");
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(service.camera);
    }

    @Test
    public void unknownFeatureTypeBlinksNothing() {
        // A type other than SMS or CALL opens no camera, logs no blink and still stops.
        UM_CameraBlinkFlashServices service = start("ALARM");
        assertNull(service.camera);
        assertEquals(0, ShadowLog.getLogsForTag("loop ").size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aHeldOrTorchlessCameraStillStopsTheServiceAndIsFreed() {
        putTimes(1);
        // With another holder the service's open fails, and with noTorch its torch request fails.
        // In both cases the service still stops itself, and once other is released held returns to
        // 0.
        Camera other = Camera.open();
        assertTrue(shadowOf(start("SMS")).isStoppedBySelf());
        other.release();
        OneOpenCamera.noTorch = true;
        assertTrue(shadowOf(start("SMS")).isStoppedBySelf());
        assertEquals(0, OneOpenCamera.held);
    }
}
