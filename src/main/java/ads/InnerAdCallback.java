package ads;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Bound to a single InterstitialLoadCallback that never changes.
 */
public class InnerAdCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback callback;

    @Override
    public void onAdDismissedFullScreenContent() {
        // Only checks that the owner of the load callback is set.
        callback.owner.getClass();
    }

    public InnerAdCallback(InterstitialLoadCallback callback) {
        this.callback = callback;
    }
}
