/*
 * AdMob AdListener for a native ad request. It toggles the visibility of the container it was
 * given and forwards the outcome to the NativeAdCallback, so callers only react to success or
 * failure.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad listener of the thank-you screen's native ad: shows the container on load and hides it on
 * failure, then tells the screen's callback.
 */
public class NativeAdListener extends AdListener {
    private final AdManager adManager;
    private final ViewGroup container;
    private final AdManager.NativeAdCallback callback;

    public NativeAdListener(AdManager adManager, ViewGroup container, AdManager.NativeAdCallback callback) {
        this.adManager = adManager;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        // The container is made visible before the callback runs, so a callback that adjusts other
        // views finds the ad already shown.
        container.setVisibility(View.VISIBLE);
        callback.onSuccess();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        container.setVisibility(View.GONE);
        callback.onFailure();
    }
}
