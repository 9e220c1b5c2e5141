package q6;

import com.google.android.gms.ads.nativead.NativeAdOptions;

/** Stand-in for the native ad options parcel. */
public final class i5_2 {
    public final NativeAdOptions options;

    public i5_2(NativeAdOptions options) {
        this.options = options;
    }
}
