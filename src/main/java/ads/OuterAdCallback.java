package ads;

/**
 * Attached to every interstitial loaded by AdManager.loadAdmobInterstitial.
 */
public class OuterAdCallback extends l5.l_2 {
    public final AdManager manager;

    @Override
    public void a() {
        // Only checks that the owning manager is set.
        manager.getClass();
    }

    public OuterAdCallback(AdManager manager) {
        this.manager = manager;
    }
}
