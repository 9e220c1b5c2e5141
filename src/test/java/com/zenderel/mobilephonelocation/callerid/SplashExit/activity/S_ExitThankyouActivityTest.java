/*
 * Covers the exit screen and the thank-you screen that follows it. exit() seeds the other-apps
 * list and the connectivity state through SplashTestData before the activity is built; thankyou()
 * builds the screen with whatever ad result AdStandIn is currently set to. AdStandIn.noFill runs
 * after every test, so an ad filled in one test does not carry over to the next.
 */
package com.zenderel.mobilephonelocation.callerid.SplashExit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdStandIn;
import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class S_ExitThankyouActivityTest {

    @After
    public void noAds() {
        AdStandIn.noFill();
    }

    private static S_ThankyouActivity thankyou() {
        return Robolectric.buildActivity(S_ThankyouActivity.class).setup().get();
    }

    private static S_ExitActivity exit(boolean online) {
        SplashTestData.moreApps(online, SplashTestData.TORCH, "Torch");
        return Robolectric.buildActivity(S_ExitActivity.class).setup().get();
    }

    @Test
    public void exitGridAndBackOpensThankyou() {
        S_ExitActivity exit = exit(true);
        // One listed app gives one entry in apps and one child in the first row of the grid.
        assertEquals(1, exit.apps.size());
        assertEquals(1, ((ViewGroup) exit.appList.getChildAt(0)).getChildCount());
        // Back starts the thank-you screen and also finishes the exit screen.
        exit.onBackPressed();
        assertEquals(S_ThankyouActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitOfflineShowsNoInternetImage() {
        S_ExitActivity exit = exit(false);
        assertEquals(View.VISIBLE, exit.noInternetView.getVisibility());
        assertEquals(View.GONE, exit.appList.getVisibility());
    }

    @Test
    public void rateOpensStorePageOrToastsWithoutStore() {
        S_ThankyouActivity activity = thankyou();
        // checkActivities(true) makes startActivity fail for intents that nothing resolves, so the
        // first click finds no store and falls back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.iv_share).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        // Registering a resolver for the same market intent the screen builds lets the second
        // click start it; the data URIs must match for the intent to resolve.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "com.example.store.Details";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        activity.findViewById(R.id.iv_share).performClick();
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void yesClosesAppAndNoReturnsToFirstSplash() {
        S_ThankyouActivity yes = thankyou();
        yes.findViewById(R.id.iv_yes).performClick();
        assertTrue(yes.isFinishing());

        S_ThankyouActivity no = thankyou();
        no.findViewById(R.id.iv_no).performClick();
        assertEquals(S_FirstSplashActivity.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
        assertTrue(no.isFinishing());
    }

    @Test
    public void nativeAdFrameReplacesLikeOnlyWhenAdLoads() {
        S_ThankyouActivity noAd = thankyou();
        // Idling lets the ad-load callback run before visibility is checked.
        ShadowLooper.idleMainLooper();
        // With no fill, the like view stays visible and both ad frames stay GONE.
        assertEquals(View.VISIBLE, noAd.findViewById(R.id.lav_like).getVisibility());
        assertEquals(View.GONE, noAd.findViewById(R.id.fl_ad).getVisibility());
        assertEquals(View.GONE, noAd.findViewById(R.id.native_ad_container).getVisibility());

        // The fill is set before the second activity is built, so its load returns this headline.
        AdStandIn.fill("Torch Pro", "Bright light", "Install");
        S_ThankyouActivity activity = thankyou();
        ShadowLooper.idleMainLooper();
        // Once an ad loads, the like view and the thank-you text image are hidden and the ad frame
        // is shown, with the headline bound into the native layout.
        assertEquals(View.GONE, activity.findViewById(R.id.lav_like).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_txt_ty).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_ad).getVisibility());
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        assertEquals("Torch Pro", ((android.widget.TextView) container.findViewById(R.id.ad_headline)).getText().toString());
    }
}
