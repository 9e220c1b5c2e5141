package u5;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.AdStandIn;

/**
 * Stand-in for the Mobile Ads InterstitialAd: {@code a} loads one, {@code b} sets its
 * full-screen callback, {@code d} shows it as a full-screen dialog with the ad's texts.
 */
public class a_2 {
    public final String headline;
    public final String body;
    public l5.l_2 callback;

    a_2(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }

    public static void a(Context context, String adUnitId, l5.f_2 request, b_2 loadCallback) {
        AdStandIn.deliver(() -> {
            if (AdStandIn.filled) {
                loadCallback.b(new a_2(AdStandIn.headline, AdStandIn.body));
            } else {
                loadCallback.a(l5.m_2.noFill());
            }
        });
    }

    public void b(l5.l_2 fullScreenCallback) {
        callback = fullScreenCallback;
    }

    public void d(Activity activity) {
        Dialog ad = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText(headline + "\n" + body);
        ad.setContentView(text);
        ad.setOnDismissListener(d -> {
            if (callback != null) {
                callback.a();
            }
        });
        ad.show();
    }
}
