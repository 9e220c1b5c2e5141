package ads;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Attached to every interstitial loaded by AdManager.loadAdmobInterstitial.
 */
public class OuterAdCallback extends FullScreenContentCallback {
    public final AdManager manager;

    @Override
    public void onAdDismissedFullScreenContent() {
        // Only checks that the owning manager is set.
        manager.getClass();
    }

    public OuterAdCallback(AdManager manager) {
        this.manager = manager;
    }
}
