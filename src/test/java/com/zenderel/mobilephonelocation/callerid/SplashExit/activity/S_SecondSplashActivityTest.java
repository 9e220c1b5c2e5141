/*
 * Tests the second splash screen: the start button, sharing, the more-apps dialog, the offline
 * state, the privacy page and the exit step. start() seeds connectivity and the other-apps list,
 * given as package and name pairs, before building. Each test then clicks a control and reads what
 * the activity recorded: the next started intent, the latest dialog or the latest toast.
 * openMoreApps() returns the latest dialog, which stays null when the click shows none.
 */
package com.zenderel.mobilephonelocation.callerid.SplashExit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.UM_MobileNumberListActivity;
import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ads.AdManager;

@RunWith(RobolectricTestRunner.class)
public class S_SecondSplashActivityTest {

    private S_SecondSplashActivity start(boolean online, String... pkgAndName) {
        // Pairs are package then name; empty varargs give an empty list.
        SplashTestData.moreApps(online, pkgAndName);
        return Robolectric.buildActivity(S_SecondSplashActivity.class).setup().get();
    }

    @Test
    public void startOpensDashboard() {
        S_SecondSplashActivity activity = start(true);
        activity.findViewById(R.id.iv_start).performClick();
        assertEquals(UM_MobileNumberListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsBannerPngThroughFileProvider() throws java.io.FileNotFoundException {
        S_SecondSplashActivity activity = start(true);
        activity.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser, so the real send intent is the chooser's EXTRA_INTENT
        // and the image is that intent's EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI uses the authority package name plus ".provider", under external_cache, as
        // image.png.
        assertEquals("content://" + activity.getPackageName() + ".provider/external_cache/image.png", uri.toString());
        // The provider is registered only here, because it is needed only to open the stream
        // behind the URI.
        Robolectric.setupContentProvider(FileProvider.class, activity.getPackageName() + ".provider");
        // Left open: closing a descriptor needs java.io opened to Robolectric on Java 17.
        Bitmap sent = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        // Matching width and height with the banner resource shows the shared PNG is the banner at
        // full size.
        Bitmap banner = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.banner);
        assertEquals(banner.getWidth(), sent.getWidth());
        assertEquals(banner.getHeight(), sent.getHeight());
    }

    private Dialog openMoreApps(S_SecondSplashActivity activity) {
        activity.findViewById(R.id.iv_moreapps).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static int buttonArt(Dialog dialog) {
        // getCreatedFromResId gives the drawable's source resource, which is how the three button
        // arts are told apart.
        return shadowOf(((ImageView) dialog.findViewById(R.id.dialog_download)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void moreAppsDialogShowsAppAndOpensItsStorePage() {
        S_SecondSplashActivity activity = start(true, SplashTestData.TORCH, "Torch");
        Dialog dialog = openMoreApps(activity);
        assertTrue(dialog.isShowing());
        assertEquals("Torch", ((TextView) dialog.findViewById(R.id.dialog_ad_title)).getText().toString());
        // An app that is not installed gets the install-now art; tapping it dismisses the dialog
        // before the store page opens.
        assertEquals(R.drawable.s_install_now, buttonArt(dialog));
        dialog.findViewById(R.id.dialog_download).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=" + SplashTestData.TORCH,
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsButtonArtFollowsInstalledAndCommaNames() {
        SplashTestData.install(SplashTestData.NOTES);
        Dialog installed = openMoreApps(start(true, SplashTestData.NOTES, "Notes"));
        // An installed package gets the open-now art.
        assertEquals(R.drawable.s_open_now, buttonArt(installed));
        installed.findViewById(R.id.dialog_dismiss).performClick();
        assertFalse(installed.isShowing());
        Dialog visit = openMoreApps(start(true, SplashTestData.TORCH, "Torch, Flash"));
        // A name containing a comma gets the visit-now art, so the art depends on the name and not
        // only on whether the app is installed.
        assertEquals(R.drawable.s_visit_now, buttonArt(visit));
    }

    @Test
    public void moreAppsWithEmptyListShowsToast() {
        S_SecondSplashActivity activity = start(true);
        // With no apps, the dialog is never built, so openMoreApps returns null and a toast
        // appears instead.
        assertNull(openMoreApps(activity));
        assertEquals("Something went wrong. Try after some time.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsNoInternetImage() {
        S_SecondSplashActivity activity = start(false, SplashTestData.TORCH, "Torch");
        assertEquals(View.VISIBLE, activity.noInternetView.getVisibility());
        // Offline, the no-internet image shows and the app list gets no children, even though an
        // app was seeded.
        assertEquals(0, activity.allAppsRecycler.getChildCount());
    }

    @Test
    public void privacyOpensPolicyPageOnlineElseToast() {
        // Set on the static field before start; the privacy click reads it, and the WebView must
        // load exactly this value.
        AdManager.privacyPolicyLink = "http://127.0.0.1/privacy.html";
        S_SecondSplashActivity activity = start(true);
        activity.findViewById(R.id.iv_privacy).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // The web screen is built from the started intent, so the link has to travel in that
        // intent for the WebView to load it.
        S_WebActivity page = Robolectric.buildActivity(S_WebActivity.class, web).setup().get();
        assertEquals(AdManager.privacyPolicyLink, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        S_SecondSplashActivity offline = start(false);
        offline.findViewById(R.id.iv_privacy).performClick();
        // Offline, no page is started and a toast asks the user to check the connection.
        assertNull(shadowOf(offline).getNextStartedActivity());
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensExitForResultAndClosesOnOk() {
        S_SecondSplashActivity activity = start(true);
        activity.onBackPressed();
        // Back starts the exit screen for a result with request code 3 instead of finishing
        // straight away.
        ShadowActivity.IntentForResult exit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(S_ExitActivity.class.getName(), exit.intent.getComponent().getClassName());
        assertEquals(3, exit.requestCode);
        // Returning RESULT_OK on that request code finishes this screen.
        activity.onActivityResult(3, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
