/*
 * Runs the splash activity under Robolectric against a local settings server on the port from the
 * app's ads_settings_url, then checks what it stores, which dialog it shows and which screen it
 * starts. Each test gives launch a canned answer, or null for no server. It then waits in waitFor
 * until the background reply has been handled on the main looper, and moves the looper clock with
 * after to see timed navigation. reset clears AdManager's statics before each test and stopServer
 * frees the fixed port after it, so one test's answer and server do not carry into the next.
 */
package com.zenderel.mobilephonelocation.callerid.SplashExit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.zenderel.mobilephonelocation.callerid.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ads.AdManager;
import settingsserver.SettingsServer;

/** The splash against the settings-server stand-in on loopback (its port is the app's ads_settings_url). */
@RunWith(RobolectricTestRunner.class)
public class S_SplashScreenTest {
    /**
     * Store page prefix that the update and install buttons are expected to open, with a package
     * name appended.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null when a test launches without a server, hence the check in stopServer.
     */
    private SettingsServer server;
    private NetworkInfo network;

    @Before
    public void reset() {
        // AdManager keeps its instance and flags in statics that outlive one activity; clearing
        // them stops an earlier answer, such as admobInterstitialId "inter-7", from passing a
        // later test that expects "" there.
        AdManager.instance = null;
        AdManager.redirectOtherAppStatus = 0;
        AdManager.updateDialogStatus = 0;
        AdManager.admobInterstitialId = "";
        ADS_SplashActivity.p = false;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Settings with the given APP_SETTINGS entries, ads placed, one more-app. */
    private static String settings(String appSettings) {
        // Entries go in bare, as in settings("\"app_adShowStatus\":1"); the fixed Admob ids
        // "inter-7" and "open-7" and the com.example.torch more-app are what the first test later
        // finds applied.
        return "{\"APP_SETTINGS\":{" + appSettings + "},\"PLACEMENT\":{\"Admob\":{\"ad_showAdStatus\":0,"
                + "\"Interstitial1\":\"inter-7\",\"AppOpen\":\"open-7\"},\"Facebookaudiencenetwork\":{\"ad_showAdStatus\":0}},"
                + "\"MORE_APP_SPLASH\":[{\"app_id\":\"1\",\"app_name\":\"Torch\",\"app_packageName\":\"com.example.torch\","
                + "\"app_logo\":\"\",\"app_status\":\"1\"}]}";
    }

    private S_SplashScreen launch(String answer) throws Exception {
        if (answer != null) {
            // Started before the activity is built, so it is already listening whichever lifecycle
            // step sends the request; ads_settings_url needs an explicit port, as URI.getPort
            // gives -1 without one.
            server = SettingsServer.start(URI.create(app.getString(R.string.ads_settings_url)).getPort(), answer);
        }
        ActivityController<S_SplashScreen> controller = Robolectric.buildActivity(S_SplashScreen.class).create();
        // The intro animation's frames would move the clock 1.5 s while the answer is awaited.
        controller.get().findViewById(R.id.fl_view).clearAnimation();
        controller.get().findViewById(R.id.iv_text2).clearAnimation();
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** The HTTP answer comes on a background thread: idles the main looper until it is handled. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 turns of 25 ms, about 10 s of real time: each sleep lets the HTTP thread
        // progress, and each idle runs what it posted to the main looper without moving the looper
        // clock that after advances.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again so that running out of turns fails with this message instead of letting
        // the test go on.
        assertTrue("no answer from the settings request", done.getAsBoolean());
    }

    private SharedPreferences appPrefs() {
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    private void waitForAnswer() throws InterruptedException {
        // An empty "response" means no answer is stored yet; the malformed-answer test never
        // stores one, so it waits for a dialog instead.
        waitFor(() -> !appPrefs().getString("response", "").isEmpty());
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed; null then means nothing is on screen.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void after(int seconds) {
        // Runs the tasks that fall due while the clock moves: after(3) then after(1) lets the
        // first test place the next screen after 3 s and by 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) {
            // Going offline saves the current info so going online can put it back; calling with
            // true before any false leaves the device offline.
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    @Test
    public void answerIsKeptAppliedAndTheFirstSplashOpensFourSecondsLater() throws Exception {
        // Same version as installed (1): no update dialog although the dialog is on.
        String answer = settings("\"app_needInternet\":1,\"app_updateAppDialogStatus\":1,\"app_versionCode\":\"1\","
                + "\"app_adShowStatus\":1,\"app_AppOpenAdStatus\":1");
        S_SplashScreen splash = launch(answer);
        waitForAnswer();

        assertEquals(new JSONObject(answer).toString(), appPrefs().getString("response", ""));
        SharedPreferences adPref = app.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        assertTrue(adPref.getBoolean("need_internet", false));
        assertTrue(adPref.getString("MORE_APP_SPLASH", "").contains("com.example.torch"));
        assertEquals("inter-7", AdManager.admobInterstitialId);
        assertTrue(appPrefs().getBoolean("app_AppOpenAdStatus", false));
        assertEquals("open-7", appPrefs().getString("AppOpenID", ""));
        assertNull(shownDialog());

        // getNextStartedActivity takes each intent off the queue, so every check sees only new
        // starts: none by 3 s but S_FirstSplashActivity by 4 s fixes the delay at over 3 and at
        // most 4 seconds.
        after(3);
        assertNull(shadowOf(splash).getNextStartedActivity());
        after(1);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(S_FirstSplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseButtonOpensTheStorePage() throws Exception {
        // Version "2" against the installed 1, with app_updateAppDialogStatus 1, is the case
        // expected to raise the update dialog.
        S_SplashScreen splash = launch(settings("\"app_updateAppDialogStatus\":1,\"app_versionCode\":\"2\",\"app_AppOpenAdStatus\":0"));
        waitForAnswer();

        Dialog dialog = shownDialog();
        TextView button = dialog.findViewById(R.id.update);
        assertEquals("Update Now", button.getText().toString());
        button.performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + app.getPackageName(), store.getDataString());

        // The store intent was already taken off the queue above, so null after 5 s means the
        // splash did not move on while the dialog was up.
        after(5);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void redirectShowsTheInstallDialogWhoseButtonOpensTheNewApp() throws Exception {
        S_SplashScreen splash = launch(settings("\"app_redirectOtherAppStatus\":1,\"app_newPackageName\":\"com.example.newapp\","
                + "\"app_AppOpenAdStatus\":0"));
        waitForAnswer();

        TextView button = shownDialog().findViewById(R.id.update);
        assertEquals("Install Now", button.getText().toString());
        button.performClick();
        assertEquals(STORE + "com.example.newapp", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineWithNeedInternetOffersRetryThatRestartsOnceOnline() throws Exception {
        // Committed before launch so the flag is already in ad_pref when the splash starts.
        app.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit().putBoolean("need_internet", true).commit();
        setOnline(false);
        S_SplashScreen splash = launch(settings("\"app_needInternet\":1,\"app_AppOpenAdStatus\":0"));
        waitForAnswer();
        after(1);

        Dialog retry = shownDialog();
        TextView button = retry.findViewById(R.id.retry_buttton);
        // Still offline: the splash neither goes on after 4 s nor restarts on retry.
        after(4);
        button.performClick();
        assertEquals("Please enable internet connection to further proceed!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        setOnline(true);
        button.performClick();
        assertEquals(S_SplashScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void serverDownOrMalformedAnswerOffersRetry() throws Exception {
        S_SplashScreen down = launch(null);
        waitFor(() -> shownDialog() != null);
        TextView button = shownDialog().findViewById(R.id.retry_buttton);
        button.performClick();
        assertEquals(S_SplashScreen.class.getName(), shadowOf(down).getNextStartedActivity().getComponent().getClassName());

        // Forgets the first launch's dialog, which may still be showing, so shownDialog only
        // returns one raised by the second launch.
        ShadowDialog.reset();
        S_SplashScreen malformed = launch("<html>not the settings</html>");
        waitFor(() -> shownDialog() != null);
        assertTrue(shownDialog().findViewById(R.id.retry_buttton) != null);
        assertEquals("", appPrefs().getString("response", ""));
        after(5);
        assertNull(shadowOf(malformed).getNextStartedActivity());
    }

    @Test
    public void answerWithoutAppOpenStatusStopsApplyingButTheSplashGoesOn() throws Exception {
        S_SplashScreen splash = launch(settings("\"app_adShowStatus\":1"));
        waitForAnswer();

        // reset left admobInterstitialId at "", so it staying empty shows the Admob placement was
        // not applied, yet the splash is still expected to reach S_FirstSplashActivity at 4 s.
        assertFalse(appPrefs().contains("app_AppOpenAdStatus"));
        assertFalse(appPrefs().contains("AppOpenID"));
        assertEquals("", AdManager.admobInterstitialId);
        after(4);
        assertEquals(S_FirstSplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
