/*
 * Links an interstitial load to the AdManager that asked for it. The outcome is written into the
 * owner's pendingInterstitialAd before the owner's interstitialCallback is told.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback of the dashboard's second interstitial: keeps the loaded ad as
 * owner.pendingInterstitialAd with an InnerAdCallback attached, or clears it on failure, then
 * tells owner.interstitialCallback.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager owner;

    public InterstitialLoadCallback(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        // Stored first so that interstitialCallback.onLoaded can already find the ad to show.
        owner.pendingInterstitialAd = ad;
        ad.setFullScreenContentCallback(new InnerAdCallback(this));
        owner.interstitialCallback.onLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Cleared so a failed load never leaves an older ad behind as pending.
        owner.pendingInterstitialAd = null;
        owner.interstitialCallback.onFailed();
    }
}
