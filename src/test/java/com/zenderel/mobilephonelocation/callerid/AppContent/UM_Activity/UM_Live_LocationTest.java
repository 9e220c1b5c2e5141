package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class UM_Live_LocationTest extends LocationTestBase {

    private ActivityController<UM_Live_Location> start() {
        ActivityController<UM_Live_Location> controller = Robolectric.buildActivity(UM_Live_Location.class).setup();
        idle();
        return controller;
    }

    private void deliver(double latitude, double longitude) {
        locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, latitude, longitude));
        idle();
    }

    @Test
    public void fixFillsAddressEndsSpinnerAndUpdatesStopOnPause() {
        grantLocation();
        Address address = new Address(Locale.ENGLISH);
        address.setLocality("Jaipur");
        address.setAdminArea("Rajasthan");
        address.setCountryName("India");
        address.setAddressLine(0, "12 MI Road");
        address.setAddressLine(1, "MI Road");
        address.setAddressLine(2, "Jaipur 302001");
        address.setAddressLine(3, "India");
        GeocoderShadow.addresses.add(address);
        ActivityController<UM_Live_Location> controller = start();
        UM_Live_Location screen = controller.get();
        assertTrue(screen.googleApiClient.g());

        deliver(26.9124, 75.7873);
        assertEquals("26.9124", text(screen, R.id.latitude));
        assertEquals("75.7873", text(screen, R.id.longitude));
        assertEquals("Jaipur", text(screen, R.id.fieldCity));
        assertEquals("Rajasthan", text(screen, R.id.fieldState));
        assertEquals("India", text(screen, R.id.fieldCountry));
        assertEquals("MI Road\nJaipur 302001 [India].", text(screen, R.id.fieldAddressLine));
        assertFalse(screen.refreshLayout.isRefreshing());

        screen.findViewById(R.id.iv_refresh).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // past the 60 s update interval
        deliver(19.0760, 72.8777);
        assertEquals("26.9124", text(screen, R.id.latitude));
        controller.stop();
        assertFalse(screen.googleApiClient.g());
    }

    @Test
    public void withoutPermissionNoUpdatesAreRequested() {
        UM_Live_Location screen = start().get();
        assertTrue(screen.googleApiClient.g());
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        deliver(26.9124, 75.7873);
        assertNull(screen.m_location);
        assertEquals("", text(screen, R.id.latitude));
    }

    @Test
    public void fixWithoutAddressKeepsSpinnerAndFields() {
        grantLocation();
        UM_Live_Location screen = start().get();

        deliver(26.9124, 75.7873);
        assertEquals(26.9124, screen.m_location.getLatitude(), 0);
        assertTrue(screen.refreshLayout.isRefreshing());
        assertEquals("", text(screen, R.id.latitude));
        assertEquals("", text(screen, R.id.fieldCity));
    }
}
