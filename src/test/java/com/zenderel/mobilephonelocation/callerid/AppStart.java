/*
 * Drives the whole start-up flow in one test. A local settings server answers the splash screen,
 * and each later screen is reached by clicking the control a user would press. After each step,
 * next() reads the recorded start intent and builds the expected activity from it, and show()
 * prints the visible texts and renders the view tree to a 480 by 800 PNG. The server runs for the
 * whole walk and is stopped in finally, even when an assertion fails.
 */
package com.zenderel.mobilephonelocation.callerid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.UM_MobileNumberListActivity;
import com.zenderel.mobilephonelocation.callerid.SplashExit.activity.S_FirstSplashActivity;
import com.zenderel.mobilephonelocation.callerid.SplashExit.activity.S_SecondSplashActivity;
import com.zenderel.mobilephonelocation.callerid.SplashExit.activity.S_SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import blockednumbers.BlockedNumberProvider;
import settingsserver.SettingsServer;

/**
 * The start: launches the app under Robolectric (its host here) with the settings-server stand-in
 * running, walks as a user would from the splash to the dashboard, prints what each screen shows
 * and saves it as a PNG under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * This JSON answers the settings request. It switches ads on with one interstitial and one
     * native placement id, turns the second ad network block off, keeps the update and redirect
     * dialogs off, and lists one extra app for the splash grid.
     */
    static final String SETTINGS = "{\"APP_SETTINGS\":{\"app_needInternet\":1,\"app_updateAppDialogStatus\":0,"
            + "\"app_versionCode\":\"1\",\"app_redirectOtherAppStatus\":0,\"app_dialogBeforeAdShow\":0,"
            + "\"app_adShowStatus\":1,\"app_AppOpenAdStatus\":0,\"app_privacyPolicyLink\":\"https://example.org/privacy\"},"
            + "\"PLACEMENT\":{\"Admob\":{\"ad_showAdStatus\":1,\"Interstitial1\":\"interstitial-1\",\"Native1\":\"native-1\"},"
            + "\"Facebookaudiencenetwork\":{\"ad_showAdStatus\":0}},"
            + "\"MORE_APP_SPLASH\":[{\"app_id\":\"1\",\"app_name\":\"Compass Pro\",\"app_packageName\":\"org.example.compass\","
            + "\"app_logo\":\"\",\"app_status\":\"1\"}]}";

    @Test
    public void walkFromSplashToDashboard() throws Exception {
        // The server is started before any activity is built, so it is already listening when the
        // splash makes its first settings request.
        SettingsServer server = SettingsServer.start(18089, SETTINGS);
        // The phone's part: the sticky connectivity broadcast a receiver gets on registering.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The phone's blocked-number list, which the call blocker keeps in step.
        Robolectric.setupContentProvider(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY);
        try {
            S_SplashScreen splash = Robolectric.buildActivity(S_SplashScreen.class).setup().get();
            show("Splash", splash);
            // Waits up to 200 rounds of 25 ms, about 5 s, for the splash to store the server's
            // answer under "response" in its preferences; idling the main looper each round lets
            // posted callbacks run.
            for (int i = 0; i < 200 && splash.getSharedPreferences(splash.getPackageName(), 0).getString("response", "").isEmpty(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Only prints whether the answer arrived; the walk goes on either way, so a missing
            // answer shows in the output rather than failing here.
            System.out.println("settings answer kept: " + !splash.getSharedPreferences(splash.getPackageName(), 0).getString("response", "").isEmpty());
            // Advances the main looper clock by 4 s so that callbacks delayed up to that long run,
            // including the splash's move to the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

            S_FirstSplashActivity first = next(splash, S_FirstSplashActivity.class);
            show("First splash", first);
            first.findViewById(R.id.ll_getstart).performClick();

            S_SecondSplashActivity second = next(first, S_SecondSplashActivity.class);
            show("Second splash", second);
            second.findViewById(R.id.iv_start).performClick();

            show("Dashboard", next(second, UM_MobileNumberListActivity.class));
        } finally {
            server.stop();
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Idling first lets the work a click posted run; without it, getNextStartedActivity could
        // return null and reading its component would fail.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void show(String name, Activity activity) throws Exception {
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        View root = activity.getWindow().getDecorView();
        print(root);
        // Off-screen, the decor view has no size, so it is measured and laid out at exactly 480 by
        // 800 before it is drawn into a bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        // Spaces in the screen name become underscores, so "First splash" is saved as
        // First_splash.png; mkdirs does nothing if the folder already exists.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name.replace(' ', '_') + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Non-empty text is printed as it is. Other views are printed by resource entry name only
        // when their id is above 0x7f000000. Containers recurse into their children in either
        // case.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            System.out.println("  [" + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
