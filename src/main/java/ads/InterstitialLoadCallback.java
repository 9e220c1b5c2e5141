package ads;

/**
 * Load callback of the dashboard's second interstitial: keeps the loaded ad as
 * owner.pendingInterstitialAd with an InnerAdCallback attached, or clears it on failure, then
 * tells owner.interstitialCallback.
 */
public class InterstitialLoadCallback extends u5.b_2 {
    public final AdManager owner;

    public InterstitialLoadCallback(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void b(u5.a_2 ad) {
        owner.pendingInterstitialAd = ad;
        ad.b(new InnerAdCallback(this));
        owner.interstitialCallback.onLoaded();
    }

    @Override
    public void a(l5.m_2 error) {
        owner.pendingInterstitialAd = null;
        owner.interstitialCallback.onFailed();
    }
}
