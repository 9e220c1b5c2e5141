/*
 * Compass screen drawn over a live camera preview: orientation sensor readings set a heading label
 * and rotate a dial image, while the surface callbacks open and release the back camera. The
 * sensor listener is registered in onStart and onResume and removed in onPause and onStop. The
 * camera opens when the preview surface is created, or from the permission result if permission
 * arrived later, and is released when the surface is destroyed.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CompassList;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderel.mobilephonelocation.callerid.R;

import java.io.PrintStream;

import util.StringBuilderFactory;

public class UM_CameraModeActivity extends Activity implements SensorEventListener, SurfaceHolder.Callback {
    public SurfaceView surfaceView;
    public Camera camera;
    public TextView directionText;
    public ImageView compassImage;

    /**
     * Last angle given to the dial, the negated heading in degrees; the next animation starts from
     * it so the dial turns without jumping.
     */
    public float currentAzimuth = 0f;

    public SurfaceHolder surfaceHolder;

    public SensorManager sensorManager;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
       setContentView(R.layout.um_activity_cameramode);
        surfaceView = (SurfaceView) findViewById(R.id.Surface_View);
        findViewById(R.id.relate);
        surfaceHolder = surfaceView.getHolder();
        // This activity receives the surface callbacks that open and release the camera.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.compassImage = (ImageView) findViewById(R.id.CompassimageView);
        this.directionText = (TextView) findViewById(R.id.tvHeader);
        // Only warns; the sensor is still registered later whether or not the feature exists.
        boolean checkFeature = getPackageManager().hasSystemFeature("android.hardware.sensor.compass");
        if (!checkFeature) {
            getResources().getString(R.string.sensor);
            getResources().getString(R.string.devicehave);
            // Without a compass the screen still opens; a long toast
            // is the only warning.
            Toast.makeText(this, getResources().getString(R.string.notsuppor), Toast.LENGTH_LONG).show();
        }
        this.sensorManager = (SensorManager) getSystemService("sensor");
        // Runtime checks apply from Marshmallow on; the request is made if any one of the three
        // permissions is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED || checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED || checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED)) {
            // Request code 11. Until CAMERA is granted, Camera.open fails in surfaceCreated and the
            // error is only printed; the result opens the camera once it is granted.
            requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.CAMERA", "android.permission.ACCESS_COARSE_LOCATION"}, 11);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getResources().getString(R.string.startcom);
        // onResume registers this
        // listener again at the game rate. unregisterListener(this) in onPause and onStop removes
        // every registration for it.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again at the game rate; unregisterListener in onPause and onStop removes it.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the azimuth in degrees; rounding means the label shows whole degrees, e.g.
        // 47.6 becomes 48.0.
        float degree = (float) Math.round(event.values[0]);
        StringBuilder header = StringBuilderFactory.newBuilder(" ");
        header.append(Float.toString(degree));
        header.append("\u00b0");
        // Buckets on the rounded heading: N for 0–22 and 338–360, then NE 23–67, E 68–112, SE
        // 113–157, S 158–202, SW 203–247, W 248–292, NW 293–337. Example: 100 is not N, is at
        // least 68 so skips NE, and is below 113, so E.
        if (degree < 23.0f || degree > 337.0f) {
            header.append("N");
        } else if (degree <= 22.0f || degree >= 68.0f) {
            if (degree <= 67.0f || degree >= 113.0f) {
                if (degree <= 112.0f || degree >= 158.0f) {
                    if (degree <= 157.0f || degree >= 203.0f) {
                        if (degree <= 202.0f || degree >= 248.0f) {
                            if (degree <= 247.0f || degree >= 293.0f) {
                                if (degree > 292.0f && degree < 338.0f) {
                                    header.append("NW");
                                }
                            } else {
                                header.append("W");
                            }
                        } else {
                            header.append("SW");
                        }
                    } else {
                        header.append("S");
                    }
                } else {
                    header.append("SE");
                }
            } else {
                header.append("E");
            }
        } else {
            header.append("NE");
        }
        this.directionText.setText(header.toString());
        // The pivot is the image centre (RELATIVE_TO_SELF at 0.5). Rotating to -degree
        // turns the dial against the heading, so its north stays toward magnetic north.
        RotateAnimation rotateAnimation = new RotateAnimation(this.currentAzimuth, -degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 210 ms per reading; fillAfter keeps the dial at the end angle instead of snapping back.
        rotateAnimation.setDuration(210);
        rotateAnimation.setFillAfter(true);
        this.compassImage.startAnimation(rotateAnimation);
        this.currentAzimuth = -degree;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onStop() {
        super.onStop();
        getResources().getString(R.string.stopcom);
        this.sensorManager.unregisterListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // The request code and result arrays are not read; the null check keeps a camera that is
        // already open from being opened twice.
        if (camera == null && checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            surfaceCreated(surfaceHolder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            camera = Camera.open();
            // Turns the preview 90 degrees so it shows upright in portrait.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // The parameters are read and written back unchanged.
            camera.setParameters(parameters);
            try {
                // Uses the holder stored in onCreate, which is the same surface passed to this
                // callback; a preview failure is printed and the camera stays open.
                camera.setPreviewDisplay(this.surfaceHolder);
                camera.startPreview();
            } catch (Exception e) {
                PrintStream printStream = System.err;
                printStream.println(e);
            }
        } catch (Exception e2) {
            // If Camera.open throws, for example without CAMERA permission, camera stays null.
            PrintStream printStream2 = System.err;
            printStream2.println(e2);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The camera stays null when opening it failed in surfaceCreated.
        if (camera == null) {
            return;
        }
        // Stopping the preview and releasing the camera frees it for other apps; clearing the
        // field lets a later permission result open it again.
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
