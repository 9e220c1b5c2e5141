/*
 * Builds the view for each loaded native ad. It inflates ad_unit_admob_med, registers each asset
 * view with the NativeAdView, fills the headline, body, button, media and icon, and swaps the
 * result into the container. Registering the asset views and calling setNativeAd lets the AdMob
 * SDK tie clicks and impressions to them. Each load replaces whatever the container held, so a
 * refresh never stacks two ads.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zenderel.mobilephonelocation.callerid.R;

import q6.gg;

/**
 * Native ad listener of the thank-you screen: binds the loaded ad into ad_unit_admob_med, as
 * AdManager.showAdmobNativeMedium does, and puts it in the container in place of any earlier ad.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    private final AdManager adManager;
    private final Activity activity;
    private final ViewGroup container;

    public NativeAdLoadedListener(AdManager adManager, Activity activity, ViewGroup container) {
        this.adManager = adManager;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Inflated without a parent; the view is attached only by the addView call at the end.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unit_admob_med, null);
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // getMediaView returns the view registered by setMediaView above, so that call must come
        // first.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        gg nativeAdImpl = (gg) nativeAd;
        // When c is null the icon view is hidden; otherwise its drawable comes from c.b.
        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Price, store, rating and advertiser are filled when the ad has them, but each view is
        // set to GONE right after, so none of the four is ever visible in this layout.
        if (nativeAd.getPrice() != null) {
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        adView.getPriceView().setVisibility(View.GONE);
        if (nativeAd.getStore() != null) {
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        adView.getStoreView().setVisibility(View.GONE);
        if (nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }
        adView.getStarRatingView().setVisibility(View.GONE);
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        adView.getAdvertiserView().setVisibility(View.GONE);
        // setNativeAd comes after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
        // Removing the old views first makes this a replacement: a second load into the same
        // container shows only the newest ad.
        container.removeAllViews();
        container.addView(adView);
    }
}
