/*
 * Runs the live location screen against Robolectric's location manager and the GeocoderShadow.
 * Each test starts the screen, then delivers network fixes through deliver. deliver waits until
 * the refresh spinner stops, because the address lookup runs off the main thread. The tests cover
 * a fix with an address, a fix without one, missing permission, and stopping updates on pause.
 * They also check that stop disconnects the API client.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class UM_Live_LocationTest extends LocationTestBase {

    private ActivityController<UM_Live_Location> start() {
        ActivityController<UM_Live_Location> controller = Robolectric.buildActivity(UM_Live_Location.class).setup();
        idle();
        return controller;
    }

    /** Delivers a fix and waits for its address lookup to end. */
    private void deliver(UM_Live_Location screen, double latitude, double longitude) throws InterruptedException {
        // Idling the looper alone is not enough, because the lookup runs on another thread. The
        // spinner stopping marks that lookup's end.
        locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, latitude, longitude));
        idle();
        UM_MobileNumberLocationActivityTest.waitFor(() -> !screen.refreshLayout.isRefreshing());
    }

    @Test
    public void fixFillsAddressEndsSpinnerAndUpdatesStopOnPause() throws InterruptedException {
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
        assertTrue(screen.googleApiClient.isConnected());

        deliver(screen, 26.9124, 75.7873);
        // The reverse lookup ran on a thread other than the main looper's.
        assertNotEquals(Looper.getMainLooper().getThread(), GeocoderShadow.thread);
        assertEquals("26.9124", text(screen, R.id.latitude));
        assertEquals("75.7873", text(screen, R.id.longitude));
        assertEquals("Jaipur", text(screen, R.id.fieldCity));
        assertEquals("Rajasthan", text(screen, R.id.fieldState));
        assertEquals("India", text(screen, R.id.fieldCountry));
        // All address lines but the last are joined by newlines, and the last is put in brackets
        // and followed by a period. A single-line address just gets the period.
        assertEquals("12 MI Road\nMI Road\nJaipur 302001 [India].", text(screen, R.id.fieldAddressLine));
        Address oneLine = new Address(Locale.ENGLISH);
        oneLine.setAddressLine(0, "12 MI Road, Jaipur 302001, India");
        screen.addresses = Collections.singletonList(oneLine);
        assertEquals("12 MI Road, Jaipur 302001, India.", screen.formatAddress());
        assertFalse(screen.refreshLayout.isRefreshing());

        // The refresh icon opens the system location settings instead of asking for a new fix.
        screen.findViewById(R.id.iv_refresh).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        // After pause, a fix delivered past the 60 s interval leaves the old latitude on screen,
        // so updates were removed; stop then disconnects the API client.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // past the 60 s update interval
        deliver(screen, 19.0760, 72.8777);
        assertEquals("26.9124", text(screen, R.id.latitude));
        controller.stop();
        assertFalse(screen.googleApiClient.isConnected());
    }

    @Test
    public void withoutPermissionNoUpdatesAreRequested() throws InterruptedException {
        UM_Live_Location screen = start().get();
        assertTrue(screen.googleApiClient.isConnected());
        // Without permission the client still connects, but no location listener is registered, so
        // a delivered fix never reaches m_location.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        deliver(screen, 26.9124, 75.7873);
        assertNull(screen.m_location);
        assertEquals("", text(screen, R.id.latitude));
    }

    @Test
    public void fixWithoutAddressEndsSpinnerAndKeepsFields() throws InterruptedException {
        grantLocation();
        UM_Live_Location screen = start().get();

        // The fix is stored, yet with an empty address list the latitude text stays blank too. The
        // coordinate fields are filled only when an address comes back.
        deliver(screen, 26.9124, 75.7873);
        assertEquals(26.9124, screen.m_location.getLatitude(), 0);
        assertEquals("", text(screen, R.id.latitude));
        assertEquals("", text(screen, R.id.fieldCity));
    }
}
