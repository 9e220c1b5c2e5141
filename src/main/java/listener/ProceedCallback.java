/*
 * Moves from S_SplashScreen to S_FirstSplashActivity once AdManager reports that its ad step has
 * closed.
 */
package listener;

import android.content.Intent;

import com.zenderel.mobilephonelocation.callerid.SplashExit.activity.S_FirstSplashActivity;
import com.zenderel.mobilephonelocation.callerid.SplashExit.activity.S_SplashScreen;

import ads.AdManager;

/** After the splash: opens the first splash screen and closes the splash. */
public class ProceedCallback implements AdManager.AdClosedCallback {
    public final S_SplashScreen screen;

    public ProceedCallback(S_SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdClosed() {
        screen.startActivity(new Intent(screen, S_FirstSplashActivity.class));
        // Finishing the splash removes it from the back stack, so Back on the first splash screen
        // does not return to it.
        screen.finish();
    }
}
