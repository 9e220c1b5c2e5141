/*
 * Volley error callback for the settings request: any failure, of whatever kind, only shows the
 * dialog handed in, and whoever built the dialog handles its content and button.
 */
package ads;

import android.app.Dialog;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenderel.mobilephonelocation.callerid.SplashExit.activity.S_SplashScreen;

/** A failed settings request offers the retry dialog, whose button restarts the splash. */
public class ConfigErrorListener implements Response.ErrorListener {
    public final S_SplashScreen activity;
    public final Dialog dialog;
    public final TextView retryButton;
    public final SplashListener listener;

    public ConfigErrorListener(S_SplashScreen activity, Dialog dialog, TextView retryButton, SplashListener listener) {
        this.activity = activity;
        this.dialog = dialog;
        this.retryButton = retryButton;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError is not inspected, so timeouts, HTTP errors and parse failures all lead
        // to the same dialog.
        dialog.show();
    }
}
