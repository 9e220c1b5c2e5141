/*
 * Tests the compass menu and its four modes: standard, camera, night and telescope. Each mode is
 * created, given an orientation sensor on its own sensorManager, and then shown. Headings are
 * pushed through the shadow sensor manager and read back from the mode's text view. Camera-backed
 * modes open their preview only when the test runs the registered SurfaceHolder callbacks, as the
 * platform would when the surface appears or goes away. The last test installs a camera shadow
 * that refuses to open until the camera permission is granted. It checks that no mode crashes
 * without a camera and that a granted request starts the preview.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CompassList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.DashboardTiles;
import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UM_CompassModesTest {

    /** Creates the mode, gives its sensor manager an orientation sensor, then shows it. */
    private static <T extends Activity> T open(Class<T> mode, java.util.function.Function<T, SensorManager> sensors) {
        // The sensor is added after create, once the screen has its sensorManager, and before
        // start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(mode).create();
        shadowOf(sensors.apply(controller.get())).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        return controller.start().resume().visible().get();
    }

    /** Sends headings on both sides of three sector edges and checks the text each gives. */
    private static void assertSectorEdges(SensorManager sensors, TextView heading) {
        // Each pair straddles a sector edge. 22 is N, while 22.6 shows as 23.0 and is already NE.
        // 67 is NE and 68 is E. 337 is NW and 338 is N again. So headings are rounded to whole
        // degrees, shown with one decimal, and N covers both ends of the circle.
        float[] azimuths = {22f, 22.6f, 67f, 68f, 337f, 338f};
        String[] texts = {" 22.0°N", " 23.0°NE", " 67.0°NE", " 68.0°E", " 337.0°NW", " 338.0°N"};
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        for (int i = 0; i < azimuths.length; i++) {
            // Only the azimuth, values[0], is set; pitch and roll are 0.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{azimuths[i], 0f, 0f}).build());
            assertEquals(texts[i], heading.getText().toString());
        }
    }

    /** Runs the surface callbacks the screen registered, as the platform does when the surface comes or goes. */
    private static void surface(SurfaceView view, boolean created) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            if (created) {
                callback.surfaceCreated(holder);
            } else {
                callback.surfaceDestroyed(holder);
            }
        }
    }

    @Test
    public void compassTileMenuOpensEachOfTheFourModes() {
        // The intent from DashboardTiles.tap for the compass tile opens the menu.
        Intent intent = DashboardTiles.tap(R.id.iv_compass);
        UM_CompassActivity menu = Robolectric.buildActivity(UM_CompassActivity.class, intent).setup().get();
        int[] buttons = {R.id.camera_mode, R.id.standard_mode, R.id.night_mode, R.id.telescope_mode};
        Class<?>[] modes = {UM_CameraModeActivity.class, UM_StandardModeActivity.class, UM_NightModeActivity.class, UM_TelescopeModeActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // Each click starts one activity, which is read off before the next click.
            assertEquals(modes[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void standardModeShowsTheHeadingTurnsTheDialAndWarnsWithoutACompass() {
        UM_StandardModeActivity screen = open(UM_StandardModeActivity.class, a -> a.sensorManager);
        // The no-compass toast is expected even though open adds a sensor.
        assertEquals(screen.getString(R.string.notsuppor), ShadowToast.getTextOfLatestToast());
        assertSectorEdges(screen.sensorManager, screen.headerText);
        assertTrue(screen.compassImage.getAnimation() instanceof RotateAnimation);
        // The dial turns to the negative of the last heading, so 338 gives -338.
        assertEquals(-338f, screen.lastAzimuth, 0f);
    }

    @Test
    public void cameraModeShowsTheHeadingOverAPreviewOpenedAndReleasedWithTheSurface() {
        UM_CameraModeActivity screen = open(UM_CameraModeActivity.class, a -> a.sensorManager);
        assertSectorEdges(screen.sensorManager, screen.directionText);

        // Creating the surface opens the camera and starts a preview at 90 degrees. Destroying it
        // releases the camera and nulls the field.
        surface(screen.surfaceView, true);
        Camera camera = screen.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        surface(screen.surfaceView, false);
        assertTrue(shadowOf(camera).isReleased());
        assertNull(screen.camera);
    }

    @Test
    public void nightModeIsDimAndItsLightButtonTogglesTheTorch() {
        UM_NightModeActivity screen = open(UM_NightModeActivity.class, a -> a.sensorManager);
        // Night mode starts at 0.1 brightness and raises it to 0.5 while the torch is on.
        assertEquals(0.1f, screen.getWindow().getAttributes().screenBrightness, 0f);
        assertSectorEdges(screen.sensorManager, screen.headingText);
        SurfaceView view = screen.findViewById(R.id.Surface_View);
        surface(view, true);
        ImageView light = screen.findViewById(R.id.light);

        light.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, screen.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.um_lighton, shadowOf(light.getDrawable()).getCreatedFromResId());
        assertEquals(0.5f, screen.getWindow().getAttributes().screenBrightness, 0f);
        // After the surface is destroyed and created again, the icon is back to off and one click
        // lights the torch again, so the light state restarts with the surface.
        surface(view, false);
        surface(view, true);
        assertEquals(R.drawable.um_lightoff, shadowOf(light.getDrawable()).getCreatedFromResId());
        light.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, screen.camera.getParameters().getFlashMode());

        // A further click turns the torch off, restores the off icon and clears flashOn.
        light.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, screen.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.um_lightoff, shadowOf(light.getDrawable()).getCreatedFromResId());
        assertFalse(screen.flashOn);
    }

    private static MotionEvent touch(int action, float... xy) {
        // xy holds x,y pairs, one pair per pointer, and pointer ids run from 0 to count - 1.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Meta state, button state, device, edge flags, source and flags are 0; both precisions
        // are 1.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void telescopeModeZoomsOneStepPerPinchMoveAndFocusesOnLift() {
        UM_TelescopeModeActivity screen = open(UM_TelescopeModeActivity.class, a -> a.sensorManager);
        assertSectorEdges(screen.sensorManager, screen.headingText);
        surface(screen.surfaceView, true);
        Camera.Parameters parameters = screen.camera.getParameters();
        // Zoom is marked supported with a maximum of 1, so both ends of the range can be reached.
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "1");

        // The first two-finger move, with the fingers 50 apart, takes zoom from 0 to 1.
        screen.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 130, 140));
        assertEquals(1, screen.camera.getParameters().getZoom());
        // Fingers about 141 apart would zoom in further, but 1 is the maximum.
        screen.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 200, 200));
        assertEquals(1, screen.camera.getParameters().getZoom());
        // Fingers about 14 apart zoom out one step, to 0. None of these moves requests autofocus.
        screen.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 110, 110));
        assertEquals(0, screen.camera.getParameters().getZoom());
        assertFalse(shadowOf(screen.camera).hasRequestedAutoFocus());

        // Lifting the last finger requests autofocus.
        screen.onTouchEvent(touch(MotionEvent.ACTION_UP, 110, 110));
        assertTrue(shadowOf(screen.camera).hasRequestedAutoFocus());
    }

    /** A camera service that refuses to connect until the app holds the camera permission. */
    @Implements(Camera.class)
    public static class ShadowRefusingCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            // 0 is PERMISSION_GRANTED; any other result makes open throw, as a refused camera
            // service does.
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.CAMERA) != 0) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open();
        }
    }

    @Test
    @Config(shadows = ShadowRefusingCamera.class)
    public void aRefusedCameraCrashesNoModeAndOpensOnceTheRequestIsGranted() {
        UM_TelescopeModeActivity telescope = open(UM_TelescopeModeActivity.class, a -> a.sensorManager);
        surface(telescope.surfaceView, true);
        // surfaceChanged is given a holder that returns a Surface while the camera is still
        // refused.
        telescope.previewHolder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return new Surface(new SurfaceTexture(0));
            }
        };
        telescope.surfaceChanged(telescope.previewHolder, 0, 480, 640);
        // Touches are still consumed even with no camera to zoom or focus.
        assertTrue(telescope.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 130, 140)));
        assertTrue(telescope.onTouchEvent(touch(MotionEvent.ACTION_UP, 110, 110)));

        UM_NightModeActivity night = open(UM_NightModeActivity.class, a -> a.sensorManager);
        SurfaceView nightSurface = night.findViewById(R.id.Surface_View);
        // Creating, destroying and recreating the night surface without a camera must not throw.
        surface(nightSurface, true);
        surface(nightSurface, false);
        surface(nightSurface, true);
        UM_CameraModeActivity cameraMode = open(UM_CameraModeActivity.class, a -> a.sensorManager);
        surface(cameraMode.surfaceView, true);
        // The refused open leaves camera mode with no camera.
        assertNull(cameraMode.camera);

        // Only the camera permission is granted. In the result, the location entries are -1
        // (denied) and the camera entry is 0 (granted), and this opens the preview on both
        // screens.
        shadowOf(night.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION};
        night.onRequestPermissionsResult(11, asked, new int[]{-1, 0, -1});
        cameraMode.onRequestPermissionsResult(11, asked, new int[]{-1, 0, -1});
        assertTrue(shadowOf(night.camera).isPreviewing());
        assertTrue(shadowOf(cameraMode.camera).isPreviewing());
    }
}
