/*
 * Shows a compass dial that turns against the device heading, with a text readout of the heading
 * in whole degrees and a compass point. onCreate binds the views and fetches the sensor manager.
 * onResume registers the orientation sensor and onPause unregisters it. Each sensor event rounds
 * the azimuth, picks an eight-way label, writes the text and animates the dial from the angle
 * stored by the previous event. lastAzimuth is the only state carried from one event to the next.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CompassList;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenderel.mobilephonelocation.callerid.R;

public class UM_StandardModeActivity extends Activity implements SensorEventListener, LocationListener {
    public ImageView compassImage;
    /**
     * Holds the dial's current rotation in degrees, which is the negative of the last heading. It
     * starts at 0, so the first animation runs from an upright dial.
     */
    public float lastAzimuth = 0f;
    public SensorManager sensorManager;
    public TextView headerText;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.um_activity_standardmode);
        this.compassImage = (ImageView) findViewById(R.id.CompassimageView);
        this.headerText = (TextView) findViewById(R.id.tvHeader);
        // A missing compass only raises a toast. The activity still fetches the sensor manager and
        // registers in onResume.
        if (!getPackageManager().hasSystemFeature("android.hardware.sensor.compass")) {
            getResources().getString(R.string.sensor);
            getResources().getString(R.string.devicehave);
            Toast.makeText(this, getResources().getString(R.string.notsuppor), Toast.LENGTH_LONG).show();
        }
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    public void onResume() {
        super.onResume();
        // Registering here and unregistering in
        // onPause ties updates to the visible period.
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    public void onPause() {
        super.onPause();
        this.sensorManager.unregisterListener(this);
    }

    public void onSensorChanged(SensorEvent event) {
        // Rounds to whole degrees so the label tests and the text use integer values. For example,
        // 44.6 becomes 45.0.
        float azimuth = (float) Math.round(event.values[0]);

        // The tests run in order and the first match wins. For 45: it is not below 23 and not
        // above 337, but it is above 22 and below 68, so "NE". After rounding, 23 falls in NE, 337
        // in NW and 338 or 360 in N.
        String whereTo = azimuth < 23.0f ? "N" : azimuth > 337.0f ? "N" : azimuth > 22.0f && azimuth < 68.0f ? "NE" : azimuth > 67.0f && azimuth < 113.0f ? "E" : azimuth > 112.0f && azimuth < 158.0f ? "SE" : azimuth > 157.0f && azimuth < 203.0f ? "S" : azimuth > 202.0f && azimuth < 248.0f ? "SW" : azimuth > 247.0f && azimuth < 293.0f ? "W" : azimuth > 292.0f && azimuth < 338.0f ? "NW" : "";

        // Gives text such as " 45.0°NE", because Float.toString keeps the ".0".
        this.headerText.setText(new StringBuilder().append(" ").append(Float.toString(azimuth)).append("°").append(whereTo).toString());
        // Animates from the stored angle to the new one. For example, a heading of 10 then 20
        // turns the dial from -10 to -20.
        RotateAnimation rotateAnimation = new RotateAnimation(this.lastAzimuth, -azimuth, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(210);
        // Keeps the dial at the end angle once the 210 ms run finishes. Without it, the dial would
        // snap back to its unrotated layout.
        rotateAnimation.setFillAfter(true);
        this.compassImage.startAnimation(rotateAnimation);
        // Stores the negated heading, so the next animation starts exactly where this one stopped.
        this.lastAzimuth = -azimuth;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onLocationChanged(Location location) {
        new String(new StringBuilder().append(getResources().getString(R.string.lat)).append(location.getLatitude()).append(getResources().getString(R.string.long1)).append(location.getLongitude()).toString());
        throw new NullPointerException();
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
        getResources().getString(R.string.lat);
        getResources().getString(R.string.sta);
    }

    public void onProviderEnabled(String provider) {
        getResources().getString(R.string.lat);
        getResources().getString(R.string.ena);
    }

    public void onProviderDisabled(String provider) {
        getResources().getString(R.string.lat);
        getResources().getString(R.string.dis);
    }


    public void onBackPressed() {
        super.onBackPressed();
    }
}
