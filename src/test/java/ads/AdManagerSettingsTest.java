/*
 * Checks how AdManager turns a settings JSON response into its static ad fields and stored
 * preferences, how it reads the more-apps list, and which ad SDKs initAdSdk starts. AdManager
 * keeps its state in static fields that outlive a single test, so every test first clears the
 * singleton and dialogBeforeAdShow. The settings helper builds a response with the Admob placement
 * switched on and the Facebook audience network placement switched off. That lets a test vary only
 * the app-wide show status, one native id and whether the app-open key is present.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import q6.p1_2;

@RunWith(RobolectricTestRunner.class)
public class AdManagerSettingsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // Clearing the singleton makes getInstance build a new manager against this test's
        // activity. Setting dialogBeforeAdShow to 0 means a later assertion of 1 proves the
        // response changed it.
        AdManager.instance = null;
        AdManager.dialogBeforeAdShow = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Banner1 is always empty so a test can see the fall-back to a stored banner id. When
     * appOpenKey is false, app_AppOpenAdStatus is left out entirely rather than set to 0.
     */
    static JSONObject settings(int adShowStatus, String native1, boolean appOpenKey) throws JSONException {
        JSONObject app = new JSONObject().put("app_adShowStatus", adShowStatus).put("app_dialogBeforeAdShow", 1)
                .put("app_privacyPolicyLink", "http://127.0.0.1/privacy");
        if (appOpenKey) {
            app.put("app_AppOpenAdStatus", 1);
        }
        JSONObject admob = new JSONObject().put("ad_showAdStatus", 1).put("Interstitial1", "int-1")
                .put("Interstitial2", "int-2").put("Native1", native1).put("Banner1", "");
        JSONObject facebook = new JSONObject().put("ad_showAdStatus", 0);
        return new JSONObject().put("APP_SETTINGS", app)
                .put("PLACEMENT", new JSONObject().put("Admob", admob).put("Facebookaudiencenetwork", facebook));
    }

    @Test
    public void storedResponseSetsIdsAndEmptyIdsFallBackToStoredOnes() throws JSONException {
        // Seeds the package-named preferences file with a saved response and an older banner id
        // before the manager exists, so getInstance loads its settings from storage rather than
        // from a call.
        activity.getSharedPreferences(activity.getPackageName(), 0).edit()
                .putString("response", settings(1, "native-1", true).toString())
                .putString("ADMOB_B1", "banner-old").commit();
        AdManager manager = AdManager.getInstance(activity);
        SharedPreferences prefs = AdManager.prefs;

        assertEquals(1, AdManager.dialogBeforeAdShow);
        assertEquals("http://127.0.0.1/privacy", AdManager.privacyPolicyLink);
        assertEquals(1, AdManager.admobShowStatus);
        assertEquals(0, AdManager.facebookShowStatus);
        assertEquals("int-1", AdManager.admobInterstitialId);
        assertEquals("int-2", AdManager.admobInterstitial2Id);
        assertEquals("native-1", AdManager.admobNativeId);
        assertEquals("native-1", prefs.getString("ADMOB_N1", null));
        // Banner1 in the response is empty, so the id seeded under ADMOB_B1 is the one used.
        assertEquals("banner-old", AdManager.admobBannerId);
        assertTrue(prefs.getBoolean("app_AppOpenAdStatus", false));

        // A blank id counts as empty and takes the stored one.
        manager.loadSettingsFromResponse(settings(1, "  ", true));
        assertEquals("native-1", AdManager.admobNativeId);
    }

    @Test
    public void adsOffPrefersStoredIdsAndStoresNone() throws JSONException {
        AdManager manager = AdManager.getInstance(activity);
        // The stored native id is written after getInstance, so only the loadSettingsFromResponse
        // call below can see it.
        AdManager.prefs.edit().putString("ADMOB_N1", "native-old").commit();
        manager.loadSettingsFromResponse(settings(0, "native-new", true));

        // With adShowStatus 0 the stored native id beats the response's "native-new". The
        // interstitial id still comes from the response because none was stored, and nothing is
        // written back under ADMOB_I1.
        assertEquals(0, AdManager.adShowStatus);
        assertEquals("native-old", AdManager.admobNativeId);
        assertEquals("int-1", AdManager.admobInterstitialId);
        assertFalse(AdManager.prefs.contains("ADMOB_I1"));
    }

    @Test
    public void missingAppOpenStatusStopsBeforeStoringAndPlacements() throws JSONException {
        AdManager manager = AdManager.getInstance(activity);
        // If placements were read, this value would be replaced by native-1.
        AdManager.admobNativeId = "before";
        manager.loadSettingsFromResponse(settings(1, "native-1", false));

        // dialogBeforeAdShow is already applied from the response. The missing app_AppOpenAdStatus
        // key then stops loading before any placement id is read or app_adShowStatus is stored.
        assertEquals(1, AdManager.dialogBeforeAdShow);
        assertEquals("before", AdManager.admobNativeId);
        assertFalse(AdManager.prefs.contains("app_adShowStatus"));
    }

    @Test
    public void moreAppListSkipsOwnAppAndStopsAtBadEntry() throws JSONException {
        // There are four entries: this app's own package, a valid app, an entry with only a
        // package name, and a valid app after it. Only Torch comes back, so the own app is skipped
        // and the list ends at the incomplete entry instead of stepping over it.
        JSONArray apps = new JSONArray()
                .put(app("1", "Self", activity.getPackageName()))
                .put(app("2", "Torch", "com.example.torch"))
                .put(new JSONObject().put("app_packageName", "com.example.bad"))
                .put(app("4", "Later", "com.example.later"));
        // The more-apps list is read from the ad_pref file under MORE_APP_SPLASH, not from the
        // package-named file that holds the settings.
        SharedPreferences adPrefs = activity.getSharedPreferences("ad_pref", 0);
        adPrefs.edit().putString("MORE_APP_SPLASH", apps.toString()).commit();
        ArrayList<AppInfo> list = AdManager.getInstance(activity).getMoreAppList();

        assertEquals(1, list.size());
        assertEquals("Torch", list.get(0).appName);
        assertFalse(list.get(0).installed);
        assertTrue(list.get(0).downloads.endsWith(" MB"));

        // Text that is not JSON gives an empty list rather than an exception.
        adPrefs.edit().putString("MORE_APP_SPLASH", "not json").commit();
        assertTrue(AdManager.getInstance(activity).getMoreAppList().isEmpty());
    }

    private static JSONObject app(String id, String name, String pkg) throws JSONException {
        return new JSONObject().put("app_id", id).put("app_name", name).put("app_packageName", pkg)
                .put("app_logo", "http://127.0.0.1/" + id + ".png").put("app_status", "1");
    }

    @Test
    public void initAdSdkStartsOnlyPlatformsWithShowStatusOne() {
        AdManager manager = AdManager.getInstance(activity);
        // Clears e and f on p1_2.a() and the recorded Audience Network state, so each half of the
        // test sees only its own initAdSdk call.
        p1_2 google = p1_2.a();
        google.e = false;
        google.f = false;
        AudienceNetworkAds.initializedWith = null;
        AdSettings.testDevices.clear();

        AdManager.admobShowStatus = 0;
        AdManager.facebookShowStatus = 1;
        manager.initAdSdk();
        // Drains the main looper so anything initAdSdk posted there has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(google.f);
        assertEquals(activity.getApplicationContext(), AudienceNetworkAds.initializedWith);
        // Starting Audience Network also registers exactly one test device.
        assertEquals(1, AdSettings.testDevices.size());

        // Second half: with the statuses swapped, only the Admob side starts and Audience Network
        // is not initialised again.
        AudienceNetworkAds.initializedWith = null;
        AdManager.admobShowStatus = 1;
        AdManager.facebookShowStatus = 0;
        manager.initAdSdk();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(google.f);
        assertNull(AudienceNetworkAds.initializedWith);
    }
}
