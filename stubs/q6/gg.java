package q6;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the SDK's native ad: headline, body and call to action; it carries no icon
 * ({@code c}), media, price, rating, store or advertiser.
 */
public final class gg extends y5.b_2 {
    public final fg c = null;
    private final String headline;
    private final String body;
    private final String callToAction;

    public gg(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    @Override public String a() { return null; }
    @Override public String b() { return body; }
    @Override public String c() { return callToAction; }
    @Override public String d() { return headline; }
    @Override public Drawable e() { return null; }
    @Override public String f() { return null; }
    @Override public Double g() { return null; }
    @Override public String h() { return null; }
}
