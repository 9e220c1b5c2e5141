package y5;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Mobile Ads NativeAd: advertiser {@code a}, body {@code b}, call to action
 * {@code c}, headline {@code d}, media image {@code e}, price {@code f}, star rating {@code g},
 * store {@code h}; null where the ad has no such asset.
 */
public abstract class b_2 {
    public abstract String a();
    public abstract String b();
    public abstract String c();
    public abstract String d();
    public abstract Drawable e();
    public abstract String f();
    public abstract Double g();
    public abstract String h();

    /** OnNativeAdLoadedListener. */
    public interface c_2 {
        void a(b_2 ad);
    }
}
