/*
 * Tests the first splash screen's start-up requests and its controls. start() sets the GPS
 * provider state before building, because the screen checks it during setup and shows a dialog
 * when it is off. started() also discards the intents recorded during start-up, so a test sees
 * only what its own click starts. The permission tests call onRequestPermissionsResult directly
 * instead of going through a dialog.
 */
package com.zenderel.mobilephonelocation.callerid.SplashExit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class S_FirstSplashActivityTest {

    private S_FirstSplashActivity start(boolean gpsOn) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        return Robolectric.buildActivity(S_FirstSplashActivity.class).setup().get();
    }

    private S_FirstSplashActivity started(boolean gpsOn) {
        S_FirstSplashActivity activity = start(gpsOn);
        // Drops the intents queued during setup, so the next getNextStartedActivity returns the
        // click's intent.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    @Test
    public void asksPermissionsGpsSettingsAndWriteSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // With write_settings errored for this package, the screen sends the user to the
        // write-settings page, which is checked below.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode("android:write_settings", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        S_FirstSplashActivity activity = start(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request code 111 is the one later passed to onRequestPermissionsResult; all eight
        // permissions are asked in one request.
        assertEquals(111, request.requestCode);
        assertEquals(8, request.requestedPermissions.length);

        // peek reads the for-result intent without removing it; its data is "package:" plus this
        // app's package name.
        Intent writeSettings = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals("package:" + activity.getPackageName(), writeSettings.getDataString());
        // Cleared so that the next started activity read is the one the dialog's positive button
        // starts.
        shadowOf(activity).clearNextStartedActivities();

        AlertDialog gps = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(gps.isShowing());
        gps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Button clicks post their handling; idling runs it before the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The negative button only dismisses the dialog.
        gps.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(gps.isShowing());
    }

    @Test
    public void grantedPermissionsKeepTheScreenDeniedOneShowsToastAndCloses() {
        S_FirstSplashActivity activity = start(true);
        // When every result is 0 (PERMISSION_GRANTED), the screen stays open.
        activity.onRequestPermissionsResult(111, new String[]{"android.permission.CAMERA"}, new int[]{0});
        assertFalse(activity.isFinishing());
        // A single -1 (PERMISSION_DENIED) among the grants is enough to show the toast and finish.
        activity.onRequestPermissionsResult(111, new String[]{"android.permission.CAMERA", "android.permission.READ_CONTACTS"}, new int[]{0, -1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Permissions."));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getStartedOpensSecondSplashAndCloses() {
        S_FirstSplashActivity activity = started(true);
        // With GPS on, no dialog is created, so the latest dialog is still null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        activity.findViewById(R.id.ll_getstart).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(S_SecondSplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gridShowsOtherAppsAndOpensThemOnTap() {
        // NOTES is marked installed before the list is seeded, so its tile opens the app while the
        // other tile goes to the store.
        SplashTestData.install(SplashTestData.NOTES);
        // Three entries go in but only two are kept: the one whose package is this app itself is
        // left out.
        SplashTestData.moreApps(true, SplashTestData.TORCH, "Torch", RuntimeEnvironment.getApplication().getPackageName(), "Self",
                SplashTestData.NOTES, "Notes");
        S_FirstSplashActivity activity = started(true);
        assertEquals(2, activity.apps.size());
        assertEquals(View.GONE, activity.noInternetView.getVisibility());
        ViewGroup row = (ViewGroup) activity.appList.getChildAt(0);
        View torch = row.getChildAt(0);
        View notes = row.getChildAt(1);
        assertEquals("Torch", ((TextView) torch.findViewById(R.id.tv_app_name)).getText().toString());
        // An app that is not installed opens its store details page by URL.
        torch.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + SplashTestData.TORCH,
                shadowOf(activity).getNextStartedActivity().getDataString());
        notes.performClick();
        // An installed app is launched directly, so the started intent names its package.
        assertEquals(SplashTestData.NOTES, shadowOf(activity).getNextStartedActivity().getPackage());
    }
}
