package q6;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the SDK's native ad: headline, body and call to action; it carries no icon
 * ({@code c}), media, price, rating, store or advertiser.
 */
public final class gg extends NativeAd {
    public final fg c = null;
    private final String headline;
    private final String body;
    private final String callToAction;

    public gg(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    @Override public String getAdvertiser() { return null; }
    @Override public String getBody() { return body; }
    @Override public String getCallToAction() { return callToAction; }
    @Override public String getHeadline() { return headline; }
    @Override public Drawable getMediaContent() { return null; }
    @Override public String getPrice() { return null; }
    @Override public Double getStarRating() { return null; }
    @Override public String getStore() { return null; }
}
