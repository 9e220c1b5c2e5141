/*
 * Shows the device's latest position as latitude, longitude and a reverse-geocoded address, with a
 * native ad that is shown or hidden depending on whether it loads. onCreate builds the location
 * client and a one-minute request, and onStart connects the client. Each fix sent to
 * onLocationChanged is stored in m_location and passed to updateUi. updateUi runs geocodeLocation
 * on a worker thread, then writes the first address, via formatAddress, into text views that
 * onResume looks up. Swipe-to-refresh and the refresh icon only rerun updateUi with the stored
 * fix; neither asks for a new one.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenderel.mobilephonelocation.callerid.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import ads.AdManager;

import v6.d0_2;
import v6.e0_2;

/**
 * Location screen. Location updates only start once the client has connected (onConnected) or on
 * resume while it is still connected. They stop in onPause, and the client disconnects in onStop.
 */
public class UM_Live_Location extends AppCompatActivity implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {


    public static final int defaultIndex = 0;
    /**
     * Built in onCreate and used by onStart, onResume, onPause and onStop, so it is set whenever
     * those run.
     */
    public GoogleApiClient googleApiClient;

    public LocationRequest locationRequest;
    /**
     * Latest geocoder result, with at most maxResults entries. It is null before the first lookup,
     * and again after a lookup with no fix or an IOException. formatAddress and the UI update read
     * only entry 0.
     */
    public List<Address> addresses;

    public SwipeRefreshLayout refreshLayout;
    public LocationManager m_locationManager;
    /**
     * Assigned only in onResume, and only while the GPS provider is enabled. While any of them is
     * null, updateUi still geocodes but writes no text.
     */
    public TextView latitudeText, longitudeText, cityText, stateText, addressLineText, countryText;
    public Geocoder geocoder;


    /**
     * Passed to getFromLocation, so at most one address comes back per lookup.
     */
    public int maxResults = 1;

    /**
     * Last fix from onLocationChanged. While it is null, updateUi only turns the spinner off and
     * does no lookup.
     */
    public Location m_location;



    /**
     * With neither fine nor coarse location permission granted, this returns silently and no
     * updates are requested. The caller's thread must have a Looper or checkNotNull throws
     * NullPointerException; onConnected and onResume run on the main thread, which has one.
     */
    public void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            GoogleApiClient client = this.googleApiClient;
            LocationRequest request = this.locationRequest;
            Preconditions.checkNotNull(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
            // The task is built from the client, the request set up in onCreate and this activity,
            // and the client's execute runs it.
            client.execute(new d0_2(client, request, this));
            Log.d("LocationDetails", "Location update started ..............: ");

        }
    }

    /**
     * Back runs the back dispatcher, which closes the screen as the platform does.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The content view must be set before any findViewById. The client and request are built here
     * because onStart, onResume and onPause all read them later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.um_activity_live__location);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdManager hAdsLoader = AdManager.getInstance(this);
        FrameLayout adContainerView = findViewById(R.id.native_ad_container);
        hAdsLoader.showAdmobNativeMedium(this, adContainerView, new AdManager.NativeAdCallback() {
            @Override
            public void onSuccess() {
                findViewById(R.id.fl_ad).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure() {
                findViewById(R.id.fl_ad).setVisibility(View.GONE);
            }
        });

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.llMainOne);

        // A result of 0 means Play services are usable. A failed check only shows a dialog: the
        // screen still builds the client and carries on.
        int checkGooglePlayServices = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(this, 12451000);
        Log.d("LocationDetails", "onStart fired .google play .............");
        // Any non-zero result shows the dialog. When isPlayServicesPossiblyUpdating returns true for the code, 18 is shown
        // instead of the returned code.
        if (checkGooglePlayServices != 0) {
            int error = checkGooglePlayServices;
            if (GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(this, error))
                error = 18;
            GoogleApiAvailability.getInstance().getErrorDialog(this, error, 0, null).show();
        }

        m_locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        // The activity is both listener arguments, so it receives the client's callbacks
        // (onConnected, onConnectionSuspended, onConnectionFailed).
        googleApiClient = builder.build();



        // Both intervals are 60000 ms, so fixes are asked for once a minute. The fastest interval
        // at the same value stops faster fixes, requested by other apps, from reaching this screen
        // more often.
        this.locationRequest = new LocationRequest();
        this.locationRequest.setInterval(60000);
        this.locationRequest.setFastestInterval(60000);


        locationRequest.setPriority(102);

        ImageView refreshInfo = (ImageView) findViewById(R.id.iv_refresh);
        refreshInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The settings screen opens and updateUi runs right away with the fix already
                // stored. It does not wait for a fix taken after the user returns.
                Intent iv_location = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(iv_location);
                updateUi();
            }
        });

    }


    public void onPause() {
        super.onPause();


        // Updates are only ever started on a connected client (onConnected, or onResume while
        // connected), so the removal task is skipped when connect never finished.
        if (this.googleApiClient.isConnected()) {


            GoogleApiClient client = this.googleApiClient;
            client.execute(new e0_2(client, this));
            Log.d("LocationDetails", "Location update stopped .......................");
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is handled here and returns early. Other codes reach the closing
        // superclass call.
        if (requestCode == 101) {
            boolean foregroundAllowed = false;
            // Only ACCESS_COARSE_LOCATION entries are read. A negative result (PERMISSION_DENIED
            // is -1) shows a toast and ends the loop. A granted one sets foregroundAllowed, which
            // leads only to a second toast; no updates are started from here.
            for (int index = 0; index < permissions.length; index++) {
                if (permissions[index].equalsIgnoreCase("android.permission.ACCESS_COARSE_LOCATION")) {
                    if (grantResults[index] < 0) {
                        Toast.makeText(getApplicationContext(), "Location Permission denied", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        Toast.makeText(getApplicationContext(), "Foreground location permission allowed", Toast.LENGTH_SHORT).show();
                        foregroundAllowed = true;
                    }
                }
            }
            if (foregroundAllowed) {
                Toast.makeText(getApplicationContext(), "Start foreground location updates", Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Left empty: a suspended connection neither stops the screen nor triggers a reconnect here.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    public String formatAddress() {
        List<Address> list = this.addresses;
        if (list == null || list.size() <= 0) {
            return null;
        }
        Address address = (Address) this.addresses.get(0);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("Address Line 0", address.getAddressLine(0));
        linkedHashMap.put("Address Line 1", address.getAddressLine(1));
        linkedHashMap.put("Address Line 2", address.getAddressLine(2));
        linkedHashMap.put("Address Line 3", address.getAddressLine(3));
        // Lines the geocoder left empty are skipped, so a one-line address shows that line alone.
        StringBuilder builder = new StringBuilder();
        builder.append((String) linkedHashMap.get("Address Line 0"));
        builder.append(linkedHashMap.get("Address Line 1") == null ? "" : "\n" + linkedHashMap.get("Address Line 1"));
        builder.append(linkedHashMap.get("Address Line 2") == null ? "" : "\n" + linkedHashMap.get("Address Line 2"));
        builder.append(linkedHashMap.get("Address Line 3") == null ? "" : " [" + linkedHashMap.get("Address Line 3") + "]");
        builder.append(".");
        return builder.toString();
    }

    /**
     * Blocking reverse geocode of m_location in English, which also stores the geocoder and the
     * result in fields. It returns null when there is no fix or the lookup throws IOException, and
     * may return an empty list. Because it can wait on the network, callers keep it off the main
     * thread, as updateUi does.
     */
    public List geocodeLocation() {
        if (m_location != null) {
            try {
                Geocoder englishGeocoder = new Geocoder(getApplicationContext(), Locale.ENGLISH);
                this.geocoder = englishGeocoder;
                List fromLocation = englishGeocoder.getFromLocation(m_location.getLatitude(), m_location.getLongitude(), this.maxResults);
                this.addresses = fromLocation;
                Log.d("LocationDetails", "Address in Geocoder" + fromLocation);
                return fromLocation;
            } catch (IOException e) {
                Log.e("LocationDetails", "Impossible to connect to Geocoder", e);
            }
        }
        return null;
    }


    /**
     * Called from onLocationChanged, both refresh listeners and the refresh icon. It always works
     * from the stored fix.
     */
    public final void updateUi() {

        Log.d("LocationDetails", "UI update initiated .............");


        // The spinner runs while the address is looked up and stops when the lookup ends, whether
        // or not an address was found and written. With no location there is no lookup.
        refreshLayout.setRefreshing(m_location != null);
        if (m_location != null) {
            // The coordinates are captured here as strings, while geocodeLocation reads m_location
            // again when the worker thread runs.
            final String latitude = String.valueOf(m_location.getLatitude());
            final String longitude = String.valueOf(m_location.getLongitude());


            Context applicationContext = getApplicationContext();
            // The geocoder may wait on the network, so it runs on its own thread and the result is
            // written on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The return value replaces the stored addresses. A failed lookup therefore
                    // sets them to null, and the views keep their previous text.
                    addresses = geocodeLocation();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (addresses != null && addresses.size() > 0) {
                                Address address = addresses.get(0);
                                String city = address.getLocality();
                                String country = address.getCountryName();
                                String state = address.getAdminArea();
                                String formatAddress = formatAddress();
                                // All six views must be non-null. If GPS was off at every resume
                                // so far, nothing is written and only the spinner stops.
                                if (latitudeText != null && longitudeText != null && cityText != null && countryText != null && stateText != null && addressLineText != null) {

                                    latitudeText.setText(latitude);
                                    longitudeText.setText(longitude);
                                    countryText.setText(country);

                                    cityText.setText(city);
                                    stateText.setText(state);
                                    addressLineText.setText(formatAddress);
                                }
                            }
                            refreshLayout.setRefreshing(false);
                        }
                    });
                }
            }).start();

        }
    }


    @Override
    public void onConnected(Bundle bundle) {
        Log.d("LocationDetails", "onConnected - isConnected ...............: " + googleApiClient.isConnected());
        // A finished connect is the first point where updates can be requested. onResume covers
        // later resumes while the client stays connected.
        startLocationUpdates();

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The failure is only logged. The next onStart calls connect again.
        Log.d("LocationDetails", "Connection failed: " + connectionResult.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onLocationChanged(Location location) {
        Log.d("LocationDetails", "Firing onLocationChanged..............................................");
        m_location = location;
        DateFormat.getTimeInstance().format(new Date());


        updateUi();
        // Each fix installs a new refresh listener, replacing the one set in onResume. Both call
        // updateUi and swallow any exception it throws.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {

                    updateUi();
                } catch (Exception ex) {

                }
            }
        });

    }

    public void onResume() {
        super.onResume();

        // Resuming restarts updates only if the client is already connected. Otherwise onConnected starts
        // them once connect finishes.
        if (googleApiClient.isConnected()) {
            startLocationUpdates();
            Log.d("LocationDetails", "Location update resumed .....................");
        }

        // If GPS is off here, the view fields keep whatever an earlier resume assigned, or stay
        // null until a resume finds GPS on.
        if (m_locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            latitudeText = (TextView) findViewById(R.id.latitude);
            longitudeText = (TextView) findViewById(R.id.longitude);
            cityText = (TextView) findViewById(R.id.fieldCity);
            stateText = (TextView) findViewById(R.id.fieldState);
            addressLineText = (TextView) findViewById(R.id.fieldAddressLine);
            countryText = (TextView) findViewById(R.id.fieldCountry);
        }
        // Set here so a swipe works before the first fix arrives. In that case updateUi only turns
        // the spinner off, because m_location is null.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {

                    updateUi();

                } catch (Exception ex) {

                }

            }
        });


    }


    @Override
    public void onStart() {
        super.onStart();
        Log.d("LocationDetails", "onStart fired ..............");

        // connect returns at once; onConnected or onConnectionFailed reports the outcome later.
        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.d("LocationDetails", "onStop fired ..............");
        // onPause always runs before onStop, so updates have already been removed when the client
        // disconnects here.
        googleApiClient.disconnect();
        Log.d("LocationDetails", "isConnected ...............: " + googleApiClient.isConnected());
    }

}
