/*
 * Reads the device's last known position once, when the object is built, and keeps it in location.
 */
package tracker;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's current position: the last known fix of the GPS provider, else of the network
 * provider. Without a fix (or without location permission) location stays null.
 */
public class GpsTracker {
    public Location location;
    public double latitude;
    public double longitude;

    public GpsTracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // GPS is tried first, and the network provider is asked only while location is still
            // null, so a GPS fix always wins. A provider that is turned off is skipped.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (location == null && manager.isProviderEnabled(provider)) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            // Without location permission the platform throws SecurityException; the catch leaves
            // location null instead of passing the error to the caller.
            location = null;
        }
    }
}
