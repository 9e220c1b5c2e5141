package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the Mobile Ads InterstitialAd, shown as a full-screen dialog with the ad's texts. */
public class InterstitialAd {
    public final String headline;
    public final String body;
    public FullScreenContentCallback callback;

    InterstitialAd(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        // The context, ad unit ID and request are ignored.
        AdStandIn.deliver(() -> {
            if (AdStandIn.filled) {
                loadCallback.onAdLoaded(new InterstitialAd(AdStandIn.headline, AdStandIn.body));
            } else {
                loadCallback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenCallback) {
        callback = fullScreenCallback;
    }

    public void show(Activity activity) {
        // A dialog over the activity stands in for the SDK's own ad activity, so the given
        // activity isn't paused.
        Dialog ad = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText(headline + "\n" + body);
        ad.setContentView(text);
        ad.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        ad.show();
    }
}
