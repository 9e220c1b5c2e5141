package ads;

/**
 * Bound to a single PendingInterstitialLoadCallback that never changes.
 */
public class InnerAdCallback extends l5.l_2 {
    public final PendingInterstitialLoadCallback callback;

    @Override
    public void a() {
        // Only checks that the owner of the load callback is set.
        callback.owner.getClass();
    }

    public InnerAdCallback(PendingInterstitialLoadCallback callback) {
        this.callback = callback;
    }
}
