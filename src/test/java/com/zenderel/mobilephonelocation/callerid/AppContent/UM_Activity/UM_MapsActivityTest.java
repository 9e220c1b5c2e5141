/*
 * Checks that the map screen puts exactly one marker on the device's last known location and
 * centres the camera there, preferring the GPS reading over the network one. Each test seeds the
 * shared location manager through the base class, opens the screen with open(), then inspects the
 * map delegate with assertAt. The back image must also finish the screen.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.LocationManager;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UM_MapsActivityTest extends LocationTestBase {

    /**
     * Location access is granted before setup() so it is already in place while the activity runs
     * create, start and resume. The inherited idle() then settles start-up work before anything is
     * asserted.
     */
    private UM_MapsActivity open() {
        grantLocation();
        UM_MapsActivity screen = Robolectric.buildActivity(UM_MapsActivity.class).setup().get();
        idle();
        return screen;
    }

    /**
     * A delta of 0 means the seeded coordinates must arrive unchanged. Exactly one marker is
     * allowed, and its icon is compared by the drawable id wrapped in the descriptor. The camera
     * must sit on the same point at zoom 16.
     */
    private static void assertAt(UM_MapsActivity screen, double latitude, double longitude) {
        IGoogleMapDelegate map = screen.googleMap.delegate;
        assertEquals(1, map.markers.size());
        MarkerOptions marker = map.markers.get(0);
        assertEquals(latitude, marker.getPosition().latitude, 0);
        assertEquals(longitude, marker.getPosition().longitude, 0);
        assertEquals(R.drawable.um_ic_mapmarker, marker.getIcon().remoteObject.wrapped);
        assertEquals(latitude, map.camera.target.latitude, 0);
        assertEquals(longitude, map.camera.target.longitude, 0);
        assertEquals(16.0f, map.camera.zoom, 0);
    }

    @Test
    public void markerAndCameraAtGpsFixAndBackCloses() {
        // Both providers hold different cities, so the expected 28.6139, 77.2090 shows that the
        // GPS reading wins over the network one.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 19.0760, 72.8777));
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 28.6139, 77.2090));
        UM_MapsActivity screen = open();
        assertEquals("Current Location", text(screen, R.id.toolbar_titaltext));
        assertAt(screen, 28.6139, 77.2090);

        screen.findViewById(R.id.img1).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void networkFixServesWhenGpsIsOff() {
        // With GPS disabled, the network reading 19.0760, 72.8777 is the one the screen must use.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 19.0760, 72.8777));
        assertAt(open(), 19.0760, 72.8777);
    }
}
