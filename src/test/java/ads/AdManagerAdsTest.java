/*
 * Tests AdManager's interstitial and small native ads under Robolectric on a bare Activity. Each
 * test starts from a new AdManager singleton with no ad fill and may then set a fill. It runs the
 * main looper so that posted work completes. It then checks the callback order recorded in events
 * and which dialogs or views appeared.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdStandIn;
import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Interstitial (job 2) and the small native ad (job 4) on a plain screen. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerAdsTest {
    private Activity activity;
    private AdManager manager;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Clearing the static singleton and dialogBeforeAdShow keeps one test's AdManager state
        // from carrying over into the next test.
        AdManager.instance = null;
        AdManager.dialogBeforeAdShow = 0;
        // With noFill the ad load fails, which the no-fill tests rely on.
        AdStandIn.noFill();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = AdManager.getInstance(activity);
    }

    @After
    public void noAds() {
        // The fill setting is static, so it is reset after each test as well as before.
        AdStandIn.noFill();
    }

    private void loadAndShowInterstitial() {
        manager.loadAdmobInterstitial(activity, new AdManager.InterstitialCallback() {
            public void onLoaded() { events.add("loaded"); }
            public void onFailed() { events.add("failed"); }
        });
        // Idling the looper runs the load result posted to the main thread, so onLoaded or
        // onFailed has fired before the show call.
        shadowOf(Looper.getMainLooper()).idle();
        manager.showInterstitialWithProgress(R.mipmap.ic_launcher, activity, () -> events.add("closed"));
    }

    @Test
    public void interstitialWithoutFillOnlyCallsOnAdClosed() {
        loadAndShowInterstitial();
        // With no fill, the load reports "failed" and the show call goes straight to the closed
        // callback. No progress dialog appears and no ad is kept.
        assertEquals(List.of("failed", "closed"), events);
        assertNull(manager.interstitialAd);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void filledInterstitialShowsAfterTwoSecondProgressDialog() {
        AdStandIn.fill("Torch Pro", "Bright light", "Install");
        // With dialogBeforeAdShow set to 1, the show call first displays a progress dialog
        // containing the given logo.
        AdManager.dialogBeforeAdShow = 1;
        loadAndShowInterstitial();
        assertEquals(List.of("loaded"), events);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertNotNull(progress.findViewById(R.id.iv_logo));

        // After two seconds of looper time, the progress dialog is gone and a separate ad dialog
        // is showing. The closed callback has already run while that ad is still on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("loaded", "closed"), events);
        assertFalse(progress.isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotSame(progress, ad);
        assertTrue(ad.isShowing());
        // The ad dialog's first content child shows the headline and the body joined by a newline.
        assertEquals("Torch Pro\nBright light", adText(ad));
    }

    private static String adText(Dialog ad) {
        FrameLayout content = ad.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    private FrameLayout showSmall() {
        FrameLayout container = new FrameLayout(activity);
        // The container is set as the screen's content, so it is attached to the window when the
        // native ad is placed into it.
        activity.setContentView(container);
        manager.showAdmobNativeSmall(activity, container, new AdManager.NativeAdCallback() {
            public void onSuccess() { events.add("success"); }
            public void onFailure() { events.add("failure"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return container;
    }

    @Test
    public void smallNativeAdWithoutFillHidesContainer() {
        FrameLayout container = showSmall();
        assertEquals(List.of("failure"), events);
        // A failed small native ad hides its container and adds no child view.
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void filledSmallNativeAdBindsTextsAndHidesMedia() {
        AdStandIn.fill("Torch Pro", "Bright light", "Install");
        FrameLayout container = showSmall();
        assertEquals(List.of("success"), events);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals("Torch Pro", ((TextView) container.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Bright light", ((TextView) container.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((TextView) container.findViewById(R.id.ad_call_to_action)).getText().toString());
        // The small native layout binds the headline, body and call to action from the fill, and
        // hides both the media view and the app icon.
        assertEquals(View.GONE, container.findViewById(R.id.ad_media).getVisibility());
        assertEquals(View.GONE, container.findViewById(R.id.ad_app_icon).getVisibility());
    }
}
