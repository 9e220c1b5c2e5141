package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;


/** Stand-in for the Mobile Ads banner view: {@code loadAd(request)} loads and shows a banner. */
public class BaseAdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    /** On a fill, shows the ad's headline at the banner's size; with no fill it stays empty. */
    public void loadAd(AdRequest request) {
        AdStandIn.deliver(() -> {
            // No fill changes nothing and calls no listener, where the SDK reports the failure to
            // its AdListener.
            if (!AdStandIn.filled) {
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText(AdStandIn.headline);
            float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
            removeAllViews();
            addView(ad, new LayoutParams(Math.round(adSize.width * dp), Math.round(adSize.height * dp)));
        });
    }
}
