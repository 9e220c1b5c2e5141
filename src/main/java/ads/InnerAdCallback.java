package ads;

/**
 * Bound to a single InterstitialLoadCallback that never changes.
 */
public class InnerAdCallback extends l5.l_2 {
    public final InterstitialLoadCallback callback;

    @Override
    public void a() {
        // Only checks that the owner of the load callback is set.
        callback.owner.getClass();
    }

    public InnerAdCallback(InterstitialLoadCallback callback) {
        this.callback = callback;
    }
}
