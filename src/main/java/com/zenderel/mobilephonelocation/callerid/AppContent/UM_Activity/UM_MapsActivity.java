/*
 * Shows a map centred on the device's position, marked with a custom icon. onCreate wires the back
 * arrow and asks the map fragment for its map. onMapReady then reads a position from a GpsTracker,
 * adds the marker there and moves the camera to it at zoom 16. The back arrow, the system back and
 * the home item all close the screen.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenderel.mobilephonelocation.callerid.R;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import tracker.GpsTracker;

public class UM_MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * All set in onMapReady. latitude and longitude stay 0.0 until it runs.
     */
    public GpsTracker locationHelper;
    public double latitude, longitude;
    public GoogleMap googleMap;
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
        // The fragment calls onMapReady once the map exists, so all marker and camera work waits
        // for that callback.
        supportMapFragment.getMapAsync(this);

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // A new tracker is made each time the map becomes ready. If it holds no Location, its
        // latitude and longitude fields are used as they stand, and the marker goes wherever they
        // point.
        this.locationHelper = new GpsTracker(this);
        System.out.println("<<<<mlocation is " + this.locationHelper);
        GpsTracker mlocation = this.locationHelper;
        if (mlocation.location != null) {
            mlocation.latitude = mlocation.location.getLatitude();
        }
        this.latitude = mlocation.latitude;
        if (mlocation.location != null) {
            mlocation.longitude = mlocation.location.getLongitude();
        }
        this.longitude = mlocation.longitude;
        LatLng coordinate = new LatLng(this.latitude, this.longitude);
        System.out.println("latlong print in one time" + coordinate);

        // Marker with the custom icon at the current position
        MarkerOptions markerOptions = new MarkerOptions();
        BitmapDescriptor markerIcon;
        // Every remote call below rethrows RemoteException wrapped in RuntimeRemoteException. A null factory fails
        // the check with the message given.
        try {
            w6.d_2 descriptorFactory = e6.a_2.i;
            Preconditions.checkNotNull(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
            IObjectWrapper iconWrapper = descriptorFactory.Z(R.drawable.um_ic_mapmarker);
            markerIcon = new BitmapDescriptor(iconWrapper);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        markerOptions.icon(markerIcon);
        markerOptions.position(coordinate);
        this.googleMap.addMarker(markerOptions);

        IObjectWrapper cameraUpdate;
        try {
            cameraUpdate = e6.a_2.B1().newLatLng(coordinate);
            if (cameraUpdate == null) {
                throw new NullPointerException("null reference");
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            // The camera first jumps to the point at the current zoom and any running animation is
            // stopped. A second jump then sets zoom 16, so the final view is the same point at
            // zoom 16.
            this.googleMap.delegate.moveCamera(cameraUpdate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        try {
            this.googleMap.delegate.stopAnimation();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        LatLng zoomTarget = new LatLng(this.latitude, this.longitude);
        IObjectWrapper zoomUpdate;
        try {
            zoomUpdate = e6.a_2.B1().newLatLngZoom(zoomTarget, 16.0f);
            if (zoomUpdate == null) {
                throw new NullPointerException("null reference");
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            this.googleMap.delegate.moveCamera(zoomUpdate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
    @Override
    public void onBackPressed() {
        // finish is called right after dispatching, so the screen closes even when a callback
        // registered with the dispatcher handles the back press.
        getOnBackPressedDispatcher().onBackPressed();
        finish();



    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the screen, but the superclass still receives the event and
        // decides the return value.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
