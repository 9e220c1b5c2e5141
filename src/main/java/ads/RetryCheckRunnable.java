/*
 * Runnable that shows the retry dialog only when ADS_SplashActivity.p is set and the activity's
 * G() returns false, clearing t first; otherwise it does nothing.
 */
package ads;

import android.app.Dialog;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;

/** Shows the retry dialog when the app needs the internet and no network is connected. */
public class RetryCheckRunnable implements Runnable {
    public final ADS_SplashActivity activity;
    public final TextView retryButton;
    public final Dialog dialog;

    public RetryCheckRunnable(ADS_SplashActivity activity, TextView retryButton, Dialog dialog) {
        this.activity = activity;
        this.retryButton = retryButton;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (ADS_SplashActivity.p && !activity.G()) {
            activity.t = false;
            dialog.show();
        }
    }
}
