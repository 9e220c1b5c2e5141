/*
 * Click handler for the retry button. When the activity's G() returns true, the SplashListener's
 * onRestart runs; otherwise a short toast asks for a connection and nothing else changes.
 */
package ads;

import android.view.View;
import android.widget.Toast;

import com.pesonal.adsdk.ADS_SplashActivity;

/** The retry button: checks the network again and, once connected, restarts the splash. */
public class RetryClickListener implements View.OnClickListener {
    public final ADS_SplashActivity activity;
    public final SplashListener listener;

    public RetryClickListener(ADS_SplashActivity activity, SplashListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (activity.G()) {
            listener.onRestart();
        } else {
            Toast.makeText(activity, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
        }
    }
}
