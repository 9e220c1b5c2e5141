/*
 * Shows a live camera preview under a compass dial and heading text, which follow the orientation
 * sensor as in the other compass modes. Two-finger moves step the camera zoom, and lifting a
 * single finger starts an autofocus run. surfaceCreated opens the camera and surfaceDestroyed
 * releases it. Touch handling reads fresh parameters from that camera on every event and does
 * nothing while it is null. lastPinchDistance carries the finger spacing from one move event to
 * the next, so each move is compared with the one before. The sensor listener is registered in
 * both onStart and onResume, and unregistered in both onStop and onPause.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CompassList;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderel.mobilephonelocation.callerid.R;

import java.util.List;

public class UM_TelescopeModeActivity extends Activity implements SurfaceHolder.Callback, SensorEventListener {
    public ImageView compassImage;
    public float lastAzimuth = 0f;
    public SensorManager sensorManager;
    public TextView headingText;

    public SurfaceHolder previewHolder;
    public Camera camera;

    /**
     * Finger spacing in pixels at the last two-finger move. It starts at 0, so the first spread
     * move nearly always counts as a zoom-in step.
     */
    public float lastPinchDistance;

    public SurfaceView surfaceView;

    /**
     * Overwritten from the open camera at the start of each touch event. handleZoom changes this
     * copy and writes it back.
     */
    public Camera.Parameters cameraParameters;

    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.um_activity_telescopemode);
        this.surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        RelativeLayout rel = (RelativeLayout) findViewById(R.id.relt);
        this.previewHolder = surfaceView.getHolder();
        previewHolder.addCallback(this);
        // Required for Camera previews on older platforms.
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.compassImage = (ImageView) findViewById(R.id.imageViewCompass);
        this.headingText = (TextView) findViewById(R.id.tvHeading);
        if (!getPackageManager().hasSystemFeature("android.hardware.sensor.compass")) {
            Log.d("COMPASS_SENSOR", "Device has no compass");
            Toast.makeText(this, "Couldn't support your device, You have no Compass Sensors", Toast.LENGTH_LONG).show();
        }
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    public boolean onTouchEvent(MotionEvent event) {

        // Fetches the parameters on every event, so zoom steps always start from the camera's
        // current zoom level.
        if (camera != null) {
            this.cameraParameters = camera.getParameters();
        } else {
            // With no open camera there is nothing to zoom or focus.
            return true;
        }


        final int action = event.getAction();
        if (event.getPointerCount() > 1) {
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Zoom
                    if (cameraParameters.isZoomSupported()) {
                        // Stops any autofocus run in progress before the zoom parameters are
                        // changed.
                        camera.cancelAutoFocus();
                        handleZoom(cameraParameters, camera, event);
                    }
                    break;
            }
        } else {
            // single touch event
            switch (action) {
                case MotionEvent.ACTION_UP:
                    // Auto focus
                    handleFocus(cameraParameters, event);
                    break;
            }
        }
        return true;
    }


    public void handleFocus(Camera.Parameters params, MotionEvent event) {
        int pointerId = event.getPointerId(0);
        int pointerIndex = event.findPointerIndex(pointerId);
        // Get the pointer's current position
        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);

        List<String> supportedFocusModes = params.getSupportedFocusModes();
        // Focuses only when the camera lists FOCUS_MODE_AUTO. A null list skips the focus run, and
        // the listener ignores the result.
        if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            camera.autoFocus(new AutoFocusListener());
        }
    }

    /**
     * Moves the zoom by exactly one step per move event, however far the fingers travel. The step
     * is clamped to the range 0 to maxZoom. For example, with maxZoom 30 and zoom 30, spreading
     * leaves zoom at 30. With spacing 200 then 180, zoom drops by one.
     */
    public void handleZoom(Camera.Parameters params, Camera camera, MotionEvent event) {
        int maxZoom = params.getMaxZoom();
        int zoom = params.getZoom();
        float newDist = 0;
        if (camera != null) {
            newDist = getFingerSpacing(event);
            if (newDist > lastPinchDistance) {
                //zoom in
                if (zoom < maxZoom)
                    zoom++;
            } else if (newDist < lastPinchDistance) {
                //zoom out
                if (zoom > 0)
                    zoom--;
            }
            // Updated on every move, even when the spacing is unchanged, so the next comparison is
            // against the latest spacing.
            lastPinchDistance = newDist;
            params.setZoom(zoom);
            camera.setParameters(params);
        }
    }

    public class AutoFocusListener implements Camera.AutoFocusCallback {
        @Override
        public void onAutoFocus(boolean success, Camera arg1) {
        }
    }

    /**
     * method to determine the spacing between fingers for zoom
     **/
    private float getFingerSpacing(MotionEvent event) {
        // Uses pointers 0 and 1, so it needs at least two pointers. onTouchEvent only calls this
        // path when there are more than one. For example, offsets of 3 and 4 give a spacing of 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void onResume() {
        super.onResume();
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    public void onPause() {
        super.onPause();
        this.sensorManager.unregisterListener(this);
    }

    public void onSensorChanged(SensorEvent event) {
        float azimuth = (float) Math.round(event.values[0]);

        String whereTo = azimuth < 23.0f ? "N" : azimuth > 337.0f ? "N" : azimuth > 22.0f && azimuth < 68.0f ? "NE" : azimuth > 67.0f && azimuth < 113.0f ? "E" : azimuth > 112.0f && azimuth < 158.0f ? "SE" : azimuth > 157.0f && azimuth < 203.0f ? "S" : azimuth > 202.0f && azimuth < 248.0f ? "SW" : azimuth > 247.0f && azimuth < 293.0f ? "W" : azimuth > 292.0f && azimuth < 338.0f ? "NW" : "";

        this.headingText.setText(new StringBuilder().append(" ").append(Float.toString(azimuth)).append("°").append(whereTo).toString());
        RotateAnimation rotateAnimation = new RotateAnimation(this.lastAzimuth, -azimuth, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(210);
        rotateAnimation.setFillAfter(true);
        this.compassImage.startAnimation(rotateAnimation);
        this.lastAzimuth = -azimuth;
    }

    public void onStart() {
        super.onStart();
        Log.d("Ur_CompassActivity", "start compass");
        // Also registered in onResume, so the listener is registered in both callbacks.
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    public void onStop() {
        super.onStop();
        Log.d("Ur_CompassActivity", "stop compass");
        this.sensorManager.unregisterListener(this);
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // If open throws, camera stays null and touches are ignored. If a later step in this
            // try throws, camera is set but no preview is attached.
            this.camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setParameters(this.camera.getParameters());
        } catch (RuntimeException ex) {
            System.err.println(ex);
            return;
        }
        try {
            // Uses the previewHolder field, which is the holder this activity registered its
            // callback on in onCreate.
            camera.setPreviewDisplay(previewHolder);
            camera.startPreview();
        } catch (Exception ex) {
            try {
                System.err.println(ex);
            } catch (RuntimeException ex2) {
                System.err.println(ex2);
            }
        }
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int pixelformat, int windowwidth, int windowheight) {
        // The preview is restarted against the holder after any size or format change, but only
        // while a camera is open and a surface exists.
        if (camera != null && previewHolder.getSurface() != null) {
            this.camera.stopPreview();
            try {
                camera.setPreviewDisplay(previewHolder);
                camera.startPreview();
            } catch (Exception ex) {
            }
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Nulling the camera makes touch handling a no-op and lets the next surfaceCreated
            // open it again.
            camera = null;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
