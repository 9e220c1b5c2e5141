package q6;

import com.google.android.gms.ads.nativead.NativeAd;

/** Stand-in for the loader's wrapper of an OnNativeAdLoadedListener. */
public final class hg {
    private final NativeAd.OnNativeAdLoadedListener listener;

    public hg(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    void a(gg ad) {
        listener.onNativeAdLoaded(ad);
    }
}
