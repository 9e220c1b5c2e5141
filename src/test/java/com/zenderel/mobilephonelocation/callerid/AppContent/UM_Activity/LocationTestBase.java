/*
 * Base for the location screen tests. Before each test it turns location on with both the GPS and
 * network providers enabled. It also offers helpers to grant fine location, build a timestamped
 * fix, drain the main looper and read a TextView's text. Subclasses grant permission only when a
 * test needs it, so a test that skips grantLocation runs without it.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** Location on with both providers enabled; fixes made and granted through Robolectric's shadows. */
abstract class LocationTestBase {
    ShadowLocationManager locations;

    @Before
    public void enableLocation() {
        // Runs before each subclass test. With both providers enabled, the screens may request
        // updates from either one.
        locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /**
     * Grants only ACCESS_FINE_LOCATION on the application, so a test that does not call this runs
     * without location permission.
     */
    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static Location fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamps both the wall clock and elapsed realtime with now, so the fix is current when
        // delivered.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
