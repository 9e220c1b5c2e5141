package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import a7.c_2;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import c7.d_2;
import c7.f_2;

import com.zenderel.mobilephonelocation.callerid.R;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import androidx.appcompat.app.AppCompatActivity;

import i6.q_2;

import tracker.GpsTracker;

/**
 * Shows one marker at the tracker's current position and moves the camera there.
 */
public class UM_MapsActivity extends AppCompatActivity implements c_2 {

    public GpsTracker locationHelper;
    public double latitude, longitude;
    public a7.a_2 googleMap;
    public ImageView backButton;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.um_activity_maps);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_titaltext);
        backButton = (ImageView) findViewById(R.id.img1);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        toolbarTitle.setText("Current Location");
        SupportMapFragment supportMapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map));
        supportMapFragment.t0(this);

    }


    /**
     * Runs once the map is ready. The coordinate is read from the GpsTracker created here.
     */
    @Override
    public void l(a7.a_2 googleMap) {
        this.googleMap = googleMap;
        this.locationHelper = new GpsTracker(this);
        System.out.println("<<<<mlocation is " + this.locationHelper);
        GpsTracker mlocation = this.locationHelper;
        // Without a fix, latitude and longitude keep whatever values the tracker already holds.
        if (mlocation.location != null) {
            mlocation.latitude = mlocation.location.getLatitude();
        }
        this.latitude = mlocation.latitude;
        GpsTracker mlocation2 = this.locationHelper;
        if (mlocation2.location != null) {
            mlocation2.longitude = mlocation2.location.getLongitude();
        }
        this.longitude = mlocation2.longitude;
        LatLng coordinate = new LatLng(this.latitude, this.longitude);
        System.out.println("latlong print in one time" + coordinate);

        // Marker with the custom icon at the current position
        d_2 markerOptions = new d_2();
        c7.a_2 markerIcon;
        // Every remote call below rethrows RemoteException wrapped in f_2. A null factory fails
        // the check with the message given.
        try {
            w6.d_2 descriptorFactory = e6.a_2.i;
            q_2.j(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
            o6.b_2 iconWrapper = descriptorFactory.Z(R.drawable.um_ic_mapmarker);
            markerIcon = new c7.a_2(iconWrapper);
        } catch (RemoteException e) {
            throw new f_2(e);
        }
        markerOptions.e = markerIcon;
        markerOptions.b = coordinate;
        this.googleMap.a(markerOptions);

        o6.b_2 cameraUpdate;
        try {
            cameraUpdate = e6.a_2.B1().E2(coordinate);
            // A null update is rejected before it reaches the map.
            if (cameraUpdate == null) {
                throw new NullPointerException("null reference");
            }
        } catch (RemoteException e) {
            throw new f_2(e);
        }
        try {
            this.googleMap.a.S2(cameraUpdate);
        } catch (RemoteException e) {
            throw new f_2(e);
        }

        try {
            this.googleMap.a.E3();
        } catch (RemoteException e) {
            throw new f_2(e);
        }

        // The second update targets the same coordinate as the first, with 16.0f passed as well.
        LatLng zoomTarget = new LatLng(this.latitude, this.longitude);
        o6.b_2 zoomUpdate;
        try {
            zoomUpdate = e6.a_2.B1().R3(zoomTarget, 16.0f);
            if (zoomUpdate == null) {
                throw new NullPointerException("null reference");
            }
        } catch (RemoteException e) {
            throw new f_2(e);
        }
        try {
            this.googleMap.a.S2(zoomUpdate);
        } catch (RemoteException e) {
            throw new f_2(e);
        }
    }
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        finish();



    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity but still falls through to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
