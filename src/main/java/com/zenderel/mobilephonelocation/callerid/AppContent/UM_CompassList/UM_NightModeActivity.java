package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CompassList;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderel.mobilephonelocation.callerid.R;

/**
 * Compass screen drawn over a camera preview, with a torch button. The window starts at 10%
 * brightness; the button raises it to 50%.
 */
public class UM_NightModeActivity extends Activity implements SensorEventListener, LocationListener, SurfaceHolder.Callback {
    public ImageView compassImage;
    public float lastAzimuth = 0f;
    public SensorManager sensorManager;
    public TextView headingText;

    public SurfaceHolder previewHolder;
    public Camera camera;
    public ImageView flashlightImage;

    public boolean flashOn = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.um_activity_nightmode);
        SurfaceView surfaceView = findViewById(R.id.Surface_View);
        previewHolder = surfaceView.getHolder();
        previewHolder.addCallback(this);
        // Older platforms need SURFACE_TYPE_PUSH_BUFFERS before a Camera preview can
        // draw into the surface. Newer ones ignore it.
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        WindowManager.LayoutParams layoutpars = getWindow().getAttributes();
        // The brightness is a fraction of full, 0.0 to 1.0, and applies to this window only,
        // overriding the system setting while it is shown.
        layoutpars.screenBrightness = 0.1f;
        getWindow().setAttributes(layoutpars);

        this.compassImage = (ImageView) findViewById(R.id.CompassimageView);
        this.flashlightImage = (ImageView) findViewById(R.id.light);
        flashlightImage.setOnClickListener(new FlashlightClickListener());
        this.headingText = (TextView) findViewById(R.id.tvHeading);
        // A missing compass only produces a log line and a toast. The screen still opens and still
        // registers for heading updates.
        if (!getPackageManager().hasSystemFeature("android.hardware.sensor.compass")) {
            String string = getResources().getString(R.string.sensor);
            String string2 = getResources().getString(R.string.devicehave);
            Log.d(string, string2);

            Toast.makeText(this, getResources().getString(R.string.notsuppor), Toast.LENGTH_LONG).show();
        }


        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The runtime request only exists from API 23. Below that, the install-time grant covers
        // it. The result, request code 11, opens the camera if it could not open before the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION"}, 11);
            }
        }
    }

    public class FlashlightClickListener implements View.OnClickListener {
        public void onClick(View v) {
            // Brightness goes up to 50% before the camera check, so a tap raises it even when no
            // camera is open.
            WindowManager.LayoutParams layoutpars = UM_NightModeActivity.this.getWindow().getAttributes();
            layoutpars.screenBrightness = 0.5f;
            UM_NightModeActivity.this.getWindow().setAttributes(layoutpars);
            if (camera != null) {
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    // The mode is chosen from the state before the toggle: torch when off, off
                    // when on.
                    parameters.setFlashMode(!flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    if (!flashOn) {
                        flashlightImage.setImageResource(R.drawable.um_lighton);
                    } else {
                        flashlightImage.setImageResource(R.drawable.um_lightoff);
                    }
                    // The icon and the flag change only after setParameters succeeds, so a
                    // throwing camera leaves both as they were.
                    flashOn = !flashOn;
                } catch (Exception ex) {
                    // If turning the torch on failed, the window drops back to the dim 10% level.
                    if (!flashOn) {
                        WindowManager.LayoutParams layoutparams = UM_NightModeActivity.this.getWindow().getAttributes();
                        layoutparams.screenBrightness = 0.1f;
                        UM_NightModeActivity.this.getWindow().setAttributes(layoutparams);
                    }
                }
            }
        }
    }

    public void onResume() {
        super.onResume();
        // TYPE_ORIENTATION's values[0] is the azimuth in degrees from magnetic
        // north. It is paired with the unregister in onPause so the
        // sensor is not left running in the background.
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    public void onPause() {
        super.onPause();
        this.sensorManager.unregisterListener(this);
    }

    public void onSensorChanged(SensorEvent event) {
        // Rounding to whole degrees keeps the sector tests below free of gaps. For example, 22.6
        // rounds to 23 and reads as NE, and 359.7 rounds to 360 and reads as N.
        float azimuth = (float) Math.round(event.values[0]);

        // Each direction owns a 45-degree sector centred on it. N covers 0–22 and 338–360.
        String whereTo = azimuth < 23.0f ? "N" : azimuth > 337.0f ? "N" : azimuth > 22.0f && azimuth < 68.0f ? "NE" : azimuth > 67.0f && azimuth < 113.0f ? "E" : azimuth > 112.0f && azimuth < 158.0f ? "SE" : azimuth > 157.0f && azimuth < 203.0f ? "S" : azimuth > 202.0f && azimuth < 248.0f ? "SW" : azimuth > 247.0f && azimuth < 293.0f ? "W" : azimuth > 292.0f && azimuth < 338.0f ? "NW" : "";

        // For example, azimuth 90 is shown as " 90.0°E".
        this.headingText.setText(new StringBuilder().append(" ").append(Float.toString(azimuth)).append("°").append(whereTo).toString());
        // The dial turns by minus the heading so its north mark keeps pointing north. RELATIVE_TO_SELF with
        // 0.5f pivots about the view's own centre. The animation starts from the previous angle so
        // consecutive steps join up.
        RotateAnimation rotateAnimation = new RotateAnimation(this.lastAzimuth, -azimuth, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(210);
        // Without fillAfter, the image would snap back to 0 degrees after the 210 ms animation.
        rotateAnimation.setFillAfter(true);
        this.compassImage.startAnimation(rotateAnimation);
        // Stored negated so it matches the end angle just used.
        this.lastAzimuth = -azimuth;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onLocationChanged(Location location) {
        new String(new StringBuilder().append(getResources().getString(R.string.lat)).append(location.getLatitude()).append(getResources().getString(R.string.long1)).append(location.getLongitude()).toString());
        throw new NullPointerException();
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
        String string = getResources().getString(R.string.lat);
        String string2 = getResources().getString(R.string.sta);
        Log.d(string, string2);
    }

    public void onProviderEnabled(String provider) {
        String string = getResources().getString(R.string.longt);
        String string2 = getResources().getString(R.string.ena);
        Log.d(string, string2);
    }

    public void onProviderDisabled(String provider) {
        String string = getResources().getString(R.string.lat);
        String string2 = getResources().getString(R.string.dis);
        Log.d(string, string2);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (camera == null && checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            surfaceCreated(previewHolder);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Opens the default back-facing camera. The preview is rotated 90 degrees for portrait.
        // If opening fails, or there is no back camera, the camera stays null.
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setParameters(this.camera.getParameters());
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception ex) {
            System.err.println(ex);
        }
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int pixelformat, int windowwidth, int windowheight) {
    }

    /**
     * Releasing and nulling the camera makes torch taps no-ops until the surface is created again.
     * The torch goes off with it, so the flag and the icon go back to off.
     */
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        camera = null;
        flashOn = false;
        flashlightImage.setImageResource(R.drawable.um_lightoff);
    }
}
