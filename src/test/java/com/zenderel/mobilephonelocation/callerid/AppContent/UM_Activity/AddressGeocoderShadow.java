package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Geocoder for tests: ShadowGeocoder keeps its answers per instance, and the live location screen
 * makes a new Geocoder for each fix, so the test's addresses are kept here for every instance.
 */
@Implements(Geocoder.class)
public class AddressGeocoderShadow {
    static List<Address> addresses = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) {
        return new ArrayList<>(addresses.subList(0, Math.min(max, addresses.size())));
    }

    @Resetter
    public static void reset() {
        addresses = new ArrayList<>();
    }
}
