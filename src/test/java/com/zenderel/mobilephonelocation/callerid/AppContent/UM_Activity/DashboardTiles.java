/*
 * Test aid that builds a fresh dashboard for every tap, so taps never share an activity. It
 * returns null when the tapped tile starts nothing.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.Robolectric;

/** Test aid: taps a tile on the dashboard and gives back the screen it starts. */
public final class DashboardTiles {
    public static Intent tap(int tileId) {
        UM_MobileNumberListActivity dashboard = Robolectric.buildActivity(UM_MobileNumberListActivity.class).setup().get();
        dashboard.findViewById(tileId).performClick();
        return shadowOf(dashboard).getNextStartedActivity();
    }
}
