/*
 * Serves canned Geocoder results for tests that list it in their config. Reverse lookups return
 * the first entries of one static address list and record the calling thread. Forward lookups know
 * three place names, and reset clears both static fields between tests.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Geocoder for tests. ShadowGeocoder keeps its answers per instance (the screens make a new
 * Geocoder for each lookup) and leaves getFromLocationName(name, max) unshadowed, so the test's
 * addresses are kept here for every instance, and three places are known by name.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {
    static List<Address> addresses = new ArrayList<>();
    /**
     * Thread of the most recent reverse lookup, so a test can check that the lookup ran off the
     * main thread.
     */
    static Thread thread;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) {
        thread = Thread.currentThread();
        // Returns a new list of at most max entries, so callers never hold the shared list itself;
        // a max of 0 gives an empty list.
        return new ArrayList<>(addresses.subList(0, Math.min(max, addresses.size())));
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int max) {
        List<Address> found = new ArrayList<>();
        // Names are matched exactly and case-sensitively. Any other name gives an empty list,
        // never null.
        if (name.equals("Delhi")) {
            found.add(address(28.6139, 77.2090));
        } else if (name.equals("Rajasthan")) {
            found.add(address(27.0238, 74.2179));
        } else if (name.equals("Kerala")) {
            found.add(address(10.8505, 76.2711));
        }
        return found;
    }

    private static Address address(double latitude, double longitude) {
        Address address = new Address(Locale.ENGLISH);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /**
     * Robolectric calls this between tests, so addresses added by one test never reach the next.
     */
    @Resetter
    public static void reset() {
        addresses = new ArrayList<>();
        thread = null;
    }
}
