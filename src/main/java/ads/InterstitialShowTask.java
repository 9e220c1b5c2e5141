/*
 * Runnable that expects both pendingShowCallback and pendingInterstitialAd on the AdManager to be
 * set when it runs.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;

/**
 * Runs after the dashboard's 2 s progress dialog: calls the pending show callback, shows the
 * pending interstitial and closes the dialog.
 */
public class InterstitialShowTask implements Runnable {
    private final AdManager adManager;
    private final Activity activity;
    private final Dialog dialog;

    public InterstitialShowTask(AdManager adManager, Activity activity, Dialog dialog) {
        this.adManager = adManager;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // onAdClosed is called before show, so the caller's continuation runs before the ad
        // appears, not after it is dismissed.
        adManager.pendingShowCallback.onAdClosed();
        adManager.pendingInterstitialAd.show(activity);
        // The dialog may already be gone by now, so dismiss is called only while it is showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
