package q6;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the loader's wrapper of an AdListener. */
public final class vs2 {
    private final AdListener listener;

    public vs2(AdListener listener) {
        this.listener = listener;
    }

    void f() {
        listener.onAdLoaded();
    }

    void c(LoadAdError error) {
        listener.onAdFailedToLoad(error);
    }
}
