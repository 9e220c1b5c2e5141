/*
 * Opens the dashboard activity under Robolectric and checks how its ads render with and without
 * fill; AdStandIn decides whether ad loads succeed. Without fill the layout falls back to a plain
 * banner image, and a tile tap opens its screen at once. With fill the native ad, the adaptive
 * banner and a pending interstitial are bound. A tile tap then shows a progress dialog first and
 * starts the screen two seconds later. Each test resets AdManager and sets dialogBeforeAdShow to 1
 * so the dialog path is the one taken.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.AdView;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.UM_MobileNumberListActivity;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CompassList.UM_CompassActivity;
import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The dashboard's second interstitial (job 3), native ad (job 4) and adaptive banner (job 5). */
@RunWith(RobolectricTestRunner.class)
public class DashboardAdsTest {

    @Before
    public void setUp() {
        AdManager.instance = null;
        AdManager.dialogBeforeAdShow = 1;
        // noFill is set before and after each test because the fill setting is held statically by
        // AdStandIn and would otherwise carry into later tests.
        AdStandIn.noFill();
    }

    @After
    public void noAds() {
        AdStandIn.noFill();
    }

    private static UM_MobileNumberListActivity dashboard() {
        UM_MobileNumberListActivity activity = Robolectric.buildActivity(UM_MobileNumberListActivity.class).setup().get();
        // Drains the main looper so ad loads posted during setup have finished before any view is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The banner container must be visible whether or not an ad filled. Its first child is the
     * AdView.
     */
    private static AdView banner(UM_MobileNumberListActivity activity) {
        ViewGroup bannerContainer = activity.findViewById(R.id.native_ad_containerb);
        assertEquals(View.VISIBLE, bannerContainer.getVisibility());
        return (AdView) bannerContainer.getChildAt(0);
    }

    @Test
    public void withoutFillShowsPlainBannerImageAndOpensScreenAtOnce() {
        UM_MobileNumberListActivity activity = dashboard();
        assertEquals(View.GONE, activity.findViewById(R.id.fl_ad).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_banner).getVisibility());
        // With no fill the AdView gets no child and no interstitial is pending.
        assertEquals(0, banner(activity).getChildCount());
        assertNull(AdManager.getInstance(activity).pendingInterstitialAd);

        // With nothing pending, the compass tile starts its screen directly and no dialog is ever
        // shown.
        activity.findViewById(R.id.iv_compass).performClick();
        assertEquals(UM_CompassActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void filledAdsAreBoundAndInterstitialShowsAfterDialog() {
        AdStandIn.fill("Torch Pro", "Bright light", "Install");
        UM_MobileNumberListActivity activity = dashboard();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_ad).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_banner).getVisibility());
        ViewGroup nativeContainer = activity.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, nativeContainer.getVisibility());
        assertEquals("Torch Pro", ((TextView) nativeContainer.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((TextView) nativeContainer.findViewById(R.id.ad_call_to_action)).getText().toString());

        AdView banner = banner(activity);
        TextView bannerAd = (TextView) banner.getChildAt(0);
        assertEquals("Torch Pro", bannerAd.getText().toString());
        // The adaptive width is the screen width in dp, truncated; for example 1080 px at density
        // 2.625 gives 411 dp. The height must lie between 50 and 90 dp, and the ad view's pixel
        // height is that height times density, rounded.
        float density = activity.getResources().getDisplayMetrics().density;
        int widthDp = (int) (activity.getResources().getDisplayMetrics().widthPixels / density);
        assertEquals(widthDp, banner.adSize.width);
        assertTrue(banner.adSize.n && banner.adSize.height >= 50 && banner.adSize.height <= 90);
        assertEquals(Math.round(banner.adSize.height * density), bannerAd.getLayoutParams().height);

        AdManager manager = AdManager.getInstance(activity);
        assertNotNull(manager.pendingInterstitialAd);
        // With an interstitial pending, the tap starts nothing yet and shows a progress dialog
        // instead.
        activity.findViewById(R.id.iv_compass).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // After two seconds the progress dialog is dismissed, the compass screen is started, and a
        // newer dialog is the one showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UM_CompassActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(!progress.isShowing() && ShadowDialog.getLatestDialog().isShowing());
    }
}
