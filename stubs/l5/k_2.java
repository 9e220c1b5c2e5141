package l5;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdStandIn;

/** Stand-in for the Mobile Ads banner view: {@code a(request)} loads and shows a banner. */
public class k_2 extends FrameLayout {
    public String adUnitId;
    public g_2 adSize;

    public k_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdSize(g_2 size) {
        adSize = size;
    }

    /** On a fill, shows the ad's headline at the banner's size; with no fill it stays empty. */
    public void a(f_2 request) {
        AdStandIn.deliver(() -> {
            if (!AdStandIn.filled) {
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText(AdStandIn.headline);
            float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
            removeAllViews();
            addView(ad, new LayoutParams(Math.round(adSize.a * dp), Math.round(adSize.b * dp)));
        });
    }
}
