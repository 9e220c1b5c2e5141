/*
 * Keeps the app's ad settings in static fields and loads and shows Google interstitial and native
 * ads. The settings come from a cached JSON response, and parsing them also writes them back to
 * SharedPreferences. getInstance records the calling activity and builds one shared manager, whose
 * constructor parses the response stored under "response" through loadSettingsFromResponse.
 * initAdSdk starts the Google and Facebook SDKs only when the status flags parsed there equal 1,
 * so settings must load first. loadAdmobInterstitial keeps the loaded ad in interstitialAd for
 * showInterstitialWithProgress. The native methods inflate a layout, bind the ad's assets and swap
 * the result into a caller's container.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.zenderel.mobilephonelocation.callerid.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import q6.au2;
import q6.ct2;
import q6.d3_2;
import q6.dd;
import q6.gg;
import q6.hg;
import q6.i1_2;
import q6.i5_2;
import q6.j1_2;
import q6.m1_2;
import q6.n1_2;
import q6.o1_2;
import q6.p1_2;
import q6.um;
import q6.v2_2;
import q6.vs2;
import q6.vt2;
import q6.x1_2;
import q6.y1_2;
import q6.yt2;
import q6.zc;

/**
 * Most state is static and shared by every instance, but interstitialAd and the callbacks live on
 * the instance, so loading and showing must go through the same object, normally the one
 * getInstance returns.
 */
public class AdManager {

    /**
     * Overwritten by every getInstance call and by the constructor, so getMoreAppList and
     * initAdSdk act on whichever activity was passed most recently.
     */
    public static Activity currentActivity;
    /**
     * Built lazily by getInstance and never cleared here, so the constructor's settings load runs
     * once per process.
     */
    public static AdManager instance;
    public static String accountLink = "";
    public static String privacyPolicyLink = "";
    /**
     * Settings keep these defaults until loadSettingsFromResponse runs. getIntOrDefault yields 0
     * for a missing key, so a response without app_adShowStatus turns adShowStatus from 1 into 0.
     */
    public static int needInternet = 0;
    public static int updateDialogStatus = 0;
    public static int dialogBeforeAdShow = 0;
    public static String versionCode = "";
    public static int redirectOtherAppStatus = 0;
    public static String newPackageName = "";
    public static int adShowStatus = 1;
    public static int howShowAd = 0;
    public static String adPlatformSequence = "";
    public static String alternateAdShow = "";
    public static int mainClickCount = 0;
    public static int innerClickCount = 0;

    /**
     * Ad unit ids start empty. In loadSettingsFromResponse an empty parsed id can be replaced by
     * the value last stored in prefs.
     */
    public static String admobInterstitialId = "";
    public static String admobInterstitial2Id = "";
    public static String admobNativeId = "";
    public static String admobBannerId = "";
    public static String appOpenId = "";
    public static String facebookInterstitialId = "";
    public static String facebookNativeId = "";
    public static String facebookNativeBannerId = "";
    public static String facebookBannerId = "";
    /**
     * initAdSdk starts an SDK only when its flag equals exactly 1; any other value skips it.
     */
    public static int admobShowStatus = 0;
    public static int facebookShowStatus = 0;

    /**
     * Set when an interstitial loads and set to null when a load fails.
     * showInterstitialWithProgress reads it both at call time and again inside its delayed
     * runnable.
     */
    public InterstitialAd interstitialAd;
    public InterstitialCallback interstitialCallback;
    public AdClosedCallback showCallback;
    public InterstitialAd pendingInterstitialAd;
    public InterstitialCallback pendingInterstitialCallback;
    public AdClosedCallback pendingShowCallback;
    /**
     * Assigned only by the constructor. loadSettingsFromResponse writes through it, so an
     * AdManager must be constructed before that method is called directly; otherwise the null
     * dereference is caught inside it and nothing is saved.
     */
    public static SharedPreferences prefs;


    public AdManager(Activity activity) {
        currentActivity = activity;
        // The preferences file is named after the package and opened in private mode. The same
        // store holds the cached "response" and every key that loadSettingsFromResponse writes.
        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        String response = prefs.getString("response", "");
        // An empty value means no response was cached, and all static settings keep their
        // defaults.
        if (!response.isEmpty()) {
            try {
                // Only a malformed cached string reaches the catch below. loadSettingsFromResponse
                // swallows its own errors silently.
                loadSettingsFromResponse(new JSONObject(response));
            } catch (Exception e) {
                Log.e("rrrrr", e.getMessage());
            }
        }
    }

    /**
     * Reads a JSON array cached under MORE_APP_SPLASH in the separate "ad_pref" store and skips
     * the entry for this app's own package. When the key is missing, parsing the empty string
     * throws JSONException and an empty list is returned. A bad entry stops the loop but keeps the
     * entries already added.
     */
    public ArrayList<AppInfo> getMoreAppList(){
        ArrayList<AppInfo> result = new ArrayList<AppInfo>();
        SharedPreferences adPrefs = currentActivity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        try {
            String adData = adPrefs.getString("MORE_APP_SPLASH", "");
            JSONArray jsonArr = new JSONArray(adData);
            for(int i=0;i<jsonArr.length();i++) {
                JSONObject jsonObj = jsonArr.getJSONObject(i);
                // getString throws when any of these keys is missing, so one incomplete entry ends
                // the whole scan.
                if(!jsonObj.getString("app_packageName").equals(currentActivity.getPackageName())) {
                    String id = jsonObj.getString("app_id");
                    String name = jsonObj.getString("app_name");
                    String pkg = jsonObj.getString("app_packageName");
                    String logo = jsonObj.getString("app_logo");
                    String status = jsonObj.getString("app_status");
                    // The value falls in the range 4.3 to 5.09 and the text is cut to three
                    // characters. For example, 4.3 + 0.5 * 0.79 = 4.695 becomes "4.6".
                    String cost = ("" + (Math.random() * 0.79f + 4.3f)).substring(0, 3);
                    // Random size from 4.3 up to below 12.09, cut to one decimal. For example,
                    // 4.3 + 0.25 * 7.79 = 6.2475 gives "6.2 MB", and 10.57 gives "10.5 MB".
                    String downloads = "" + (int) ((Math.random() * 7.79f + 4.3f) * 10) / 10.0 + " MB";
                    boolean appInstalledOrNot;
                    // getApplicationInfo throws NameNotFoundException when the package is not
                    // installed, which sets the flag to false.
                    try {
                        currentActivity.getPackageManager().getApplicationInfo(pkg, 0);
                        appInstalledOrNot = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        appInstalledOrNot = false;
                    }
                    result.add(new AppInfo(id, name, pkg, logo, status,cost,downloads,appInstalledOrNot));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Initializes the Google and Facebook ad SDKs when they are enabled.
     */
    public final void initAdSdk() {
        // Under a lock on settingManager.c, the branch depends on two flags. When e is set, the
        // listener is only queued in b. When f is set, c() runs. Otherwise e is set first, so
        // later calls take the first branch, and the setup steps below run once.
        if(admobShowStatus == 1) {
            Activity activity = currentActivity;
            // An empty listener, so nothing in this class waits for initialization to finish.
            OnInitializationCompleteListener listener = initializationStatus -> {
            };
            p1_2 settingManager = p1_2.a();
            synchronized (settingManager.c) {
                if (settingManager.e) {
                    p1_2.a().b.add(listener);
                } else if (settingManager.f) {
                    settingManager.c();
                } else {
                    settingManager.e = true;
                    p1_2.a().b.add(listener);
                    // The null check comes after e is set and the listener is queued, so a null
                    // activity throws with those changes already made.
                    if (activity == null) {
                        throw new IllegalArgumentException("Context cannot be null.");
                    }
                    try {
                        // zc.a is created on first use and reused on later calls.
                        if (zc.a == null) {
                            zc.a = new zc();
                        }
                        zc.a.a(activity, null);
                        settingManager.d(activity);
                        settingManager.d.R2(new o1_2(settingManager));
                        settingManager.d.z1(new dd());
                        settingManager.d.b();
                        settingManager.d.G2(null, new ObjectWrapper<>(null));
                        d3_2.a(activity);
                        v2_2<Boolean> initFlag = d3_2.Y2;
                        // The post to um.a only happens when the flag read through au2.a.g for
                        // d3_2.Y2 is false and settingManager.b() does not end with "0".
                        if (!au2.a.g.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                            e6.a_2.t2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            settingManager.h = new n1_2(settingManager);
                            um.a.post(new m1_2(settingManager, listener));
                        }
                    } catch (RemoteException e) {
                        e6.a_2.I2("MobileAdsSettingManager initialization failed", e);
                    }
                }
            }
        }
        // Facebook starts only when facebookShowStatus is 1, and a fixed test device id is
        // registered together with it.
        if(facebookShowStatus == 1) {
            AudienceNetworkAds.initialize(currentActivity);
            AdSettings.addTestDevice("9011fa54-171b-4ced-b976-5cf560bf861f");
        }
    }

    /**
     * Loads asynchronously and replaces interstitialCallback at once. If a second load starts
     * before the first finishes, both results reach the newer callback, and the last result to
     * arrive decides interstitialAd.
     */
    public void loadAdmobInterstitial(Activity activity, InterstitialCallback callback) {
        Log.e("Dsity_ad_id","load_ADMOB_INTR: " +admobInterstitialId);
        this.interstitialCallback = callback;
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(requestBuilder);
        InterstitialAd.load(activity, admobInterstitialId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // OuterAdCallback's dismiss handler only touches the manager, so closing the ad
                // neither clears interstitialAd nor starts a new load.
                ad.setFullScreenContentCallback(new OuterAdCallback(AdManager.this));
                interstitialCallback.onLoaded();
                Log.e("dsity_admob_intr","onAdLoaded: ");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Clearing the field makes showInterstitialWithProgress call its callback straight
                // away instead of showing a stale ad.
                interstitialAd = null;
                interstitialCallback.onFailed();
                Log.e("dsity_admob_intr","onAdFailedToLoad: "+adError.getMessage());
            }
        });
    }



    /**
     * Builds a native loader for admobNativeId through the q6 builder, then attaches three things
     * to it: the view-binding listener, default video options and an AdListener that reports to
     * callback. It then issues the request. The result replaces everything in container.
     */
    public void showAdmobNativeMedium(Activity activity, ViewGroup container, NativeAdCallback callback) {
        Log.e("Dsity_ad_id","show_ADMOB_NATIVE_MED: " +admobNativeId);
        String adUnitId = admobNativeId;
        Preconditions.checkNotNull(activity, "context cannot be null");
        yt2 clientFactory = au2.a.c;
        dd adapterCreator = new dd();
        // The builder returned by vt2.d is cast to q6.p_2. The G3, t4 and Y1 calls below attach
        // the listener, the options and the AdListener before b() builds the loader.
        q6.p_2 builder = (q6.p_2) new vt2(clientFactory, activity, adUnitId, adapterCreator).d(activity, false);
        NativeAd.OnNativeAdLoadedListener adLoadedListener = nativeAd -> {
            // The layout is inflated without a parent, so its root layout_ attributes are dropped,
            // and the container's defaults apply on addView.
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
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            // When nativeAdImpl.c is null the icon view is hidden; otherwise the drawable in c.b
            // is shown.
            gg nativeAdImpl = (gg) nativeAd;
            if (nativeAdImpl.c == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            // The price and store views end up GONE whether or not the ad has those values. Their
            // text is still filled when the ad has it.
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.GONE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.GONE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
            if (nativeAd.getStarRating() != null) {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            }
            // The rating and advertiser views are hidden after their values are bound.
            adView.getStarRatingView().setVisibility(View.GONE);
            if (nativeAd.getAdvertiser() != null) {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            }
            adView.getAdvertiserView().setVisibility(View.GONE);
            // setNativeAd comes after every asset view is registered. removeAllViews then makes
            // this the only child, so repeated calls swap ads instead of stacking them.
            adView.setNativeAd(nativeAd);
            container.removeAllViews();
            container.addView(adView);
        };
        try {
            // If attaching the listener fails, the error is only logged and loading continues, so
            // the ad could load without being rendered.
            builder.G3(new hg(adLoadedListener));
        } catch (RemoteException e) {
            e6.a_2.I2("Failed to add google native ad listener", e);
        }

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = new NativeAdOptions(adOptionsBuilder);
        try {
            builder.t4(new i5_2(adOptions));
        } catch (RemoteException e) {
            e6.a_2.I2("Failed to specify native ad options", e);
        }

        // Visibility follows the result: the container becomes VISIBLE on load and GONE on
        // failure, and only then is callback told.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("dsity_admob_native_m","onAdLoaded: ");
                container.setVisibility(View.VISIBLE);
                callback.onSuccess();
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("dsity_admob_native_m","onAdFailedToLoad: "+loadAdError.getMessage());
                container.setVisibility(View.GONE);
                callback.onFailure();
            }
        };
        try {
            builder.Y1(new vs2(adListener));
        } catch (RemoteException e) {
            e6.a_2.I2("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // If building fails, a loader around x1_2 wrapping a fresh y1_2 is used instead, and
            // the request below is still sent through it.
            adLoader = new AdLoader(activity, builder.b(), ct2.a);
        } catch (RemoteException e) {
            e6.a_2.y2("Failed to build AdLoader.", e);
            y1_2 emptyLoader = new y1_2();
            adLoader = new AdLoader(activity, new x1_2(emptyLoader), ct2.a);
        }
        // The request is built from i1_2 and j1_2 instead of AdRequest, and the fixed string added
        // to requestBuilder.d is passed through unchanged.
        i1_2 requestBuilder = new i1_2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        j1_2 adRequest = new j1_2(requestBuilder);
        try {
            // A RemoteException here is only logged, and callback hears of it neither through
            // onSuccess nor onFailure.
            adLoader.c.W(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            e6.a_2.y2("Failed to load ad.", e);
        }
    }
    /**
     * Follows the same steps as showAdmobNativeMedium, but inflates ad_unit_admob_small, hides the
     * media view and logs under its own tag.
     */
    public void showAdmobNativeSmall(Activity activity, ViewGroup container, NativeAdCallback callback) {
        Log.e("Dsity_ad_id","show_ADMOB_NATIVE_SMALL: " +admobNativeId);
        String adUnitId = admobNativeId;
        Preconditions.checkNotNull(activity, "context cannot be null");
        yt2 clientFactory = au2.a.c;
        dd adapterCreator = new dd();
        q6.p_2 builder = (q6.p_2) new vt2(clientFactory, activity, adUnitId, adapterCreator).d(activity, false);
        NativeAd.OnNativeAdLoadedListener adLoadedListener = nativeAd -> {
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.ad_unit_admob_small, null);
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            // Media content is still bound above, but the small layout shows no media.
            adView.getMediaView().setVisibility(View.GONE);
            gg nativeAdImpl = (gg) nativeAd;
            if (nativeAdImpl.c == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c.b);
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.GONE);
                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            }
            if (nativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.GONE);
                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            }
            if (nativeAd.getStarRating() != null) {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            }
            adView.getStarRatingView().setVisibility(View.GONE);
            if (nativeAd.getAdvertiser() != null) {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            }
            adView.getAdvertiserView().setVisibility(View.GONE);
            adView.setNativeAd(nativeAd);
            container.removeAllViews();
            container.addView(adView);
        };
        try {
            builder.G3(new hg(adLoadedListener));
        } catch (RemoteException e) {
            e6.a_2.I2("Failed to add google native ad listener", e);
        }

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions adOptions = new NativeAdOptions(adOptionsBuilder);
        try {
            builder.t4(new i5_2(adOptions));
        } catch (RemoteException e) {
            e6.a_2.I2("Failed to specify native ad options", e);
        }

        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("dsity_admob_native_s","onAdLoaded: ");
                container.setVisibility(View.VISIBLE);
                callback.onSuccess();
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("dsity_admob_native_s","onAdFailedToLoad: "+loadAdError.getMessage());
                container.setVisibility(View.GONE);
                callback.onFailure();
            }
        };
        try {
            builder.Y1(new vs2(adListener));
        } catch (RemoteException e) {
            e6.a_2.I2("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(activity, builder.b(), ct2.a);
        } catch (RemoteException e) {
            e6.a_2.y2("Failed to build AdLoader.", e);
            y1_2 emptyLoader = new y1_2();
            adLoader = new AdLoader(activity, new x1_2(emptyLoader), ct2.a);
        }
        i1_2 requestBuilder = new i1_2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        j1_2 adRequest = new j1_2(requestBuilder);
        try {
            adLoader.c.W(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            e6.a_2.y2("Failed to load ad.", e);
        }
    }

    /**
     * Always updates currentActivity, even when the instance already exists. Only the first call
     * constructs the manager and reads cached settings; later calls do not reload them.
     */
    public static AdManager getInstance(Activity activity) {
        currentActivity = activity;
        if (instance == null) {
            instance = new AdManager(activity);
        }
        return instance;
    }

    /**
     * Returns false when there is no active network. getActiveNetworkInfo returns null in that
     * case.
     */
    public final boolean isNetworkConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Any exception, such as a missing key or a non-numeric value, yields 0. getInt also accepts
     * numeric strings, so "3" gives 3.
     */
    public final int getIntOrDefault(JSONObject o, String key){
        int value=0;
        try {
            value=  o.getInt(key);
        }catch (Exception e){}
        return value;
    }
    /**
     * A missing key yields the empty string. Android's getString turns non-string values into
     * text, so 5 gives "5".
     */
    public final String getStringOrDefault(JSONObject o, String key){
        String value="";
        try {
            value= o.getString(key);
        }catch (Exception e){}
        return value;
    }

    /**
     * The whole body sits in one try block, so the first failing required lookup silently stops
     * everything after it. Fields assigned before that point keep their new values. The required
     * keys are APP_SETTINGS, app_AppOpenAdStatus, PLACEMENT, Admob and Facebookaudiencenetwork.
     */
    public final void loadSettingsFromResponse(JSONObject jObject){
        try {
            JSONObject app_settings = jObject.getJSONObject("APP_SETTINGS");
            accountLink = getStringOrDefault(app_settings,"app_accountLink");
            privacyPolicyLink = getStringOrDefault(app_settings,"app_privacyPolicyLink");
            needInternet = getIntOrDefault(app_settings,"app_needInternet");
            updateDialogStatus = getIntOrDefault(app_settings,"app_updateAppDialogStatus");
            versionCode = getStringOrDefault(app_settings,"app_versionCode");
            redirectOtherAppStatus = getIntOrDefault(app_settings,"app_redirectOtherAppStatus");
            newPackageName = getStringOrDefault(app_settings,"app_newPackageName");
            dialogBeforeAdShow = getIntOrDefault(app_settings,"app_dialogBeforeAdShow");
            adShowStatus = getIntOrDefault(app_settings,"app_adShowStatus");
            howShowAd = getIntOrDefault(app_settings,"app_howShowAd");
            adPlatformSequence = getStringOrDefault(app_settings,"app_adPlatformSequence");
            alternateAdShow = getStringOrDefault(app_settings,"app_alernateAdShow");
            mainClickCount = getIntOrDefault(app_settings,"app_mainClickCntSwAd");
            innerClickCount = getIntOrDefault(app_settings,"app_innerClickCntSwAd");
            // This uses getInt directly, not the default helper, so a missing or non-numeric
            // app_AppOpenAdStatus aborts before any preference is written.
            int AppOpenAdStatus = app_settings.getInt("app_AppOpenAdStatus");

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("app_accountLink",accountLink);
            editor.putString("app_privacyPolicyLink",privacyPolicyLink);
            editor.putInt("app_needInternet",needInternet);
            editor.putInt("app_updateAppDialogStatus",updateDialogStatus);
            editor.putString("app_versionCode",versionCode);
            editor.putInt("app_redirectOtherAppStatus",redirectOtherAppStatus);
            editor.putString("app_newPackageName",newPackageName);
            editor.putInt("app_adShowStatus",adShowStatus);
            editor.putInt("app_howShowAd",howShowAd);
            editor.putString("app_adPlatformSequence",adPlatformSequence);
            editor.putString("app_alernateAdShow",alternateAdShow);
            editor.putInt("app_mainClickCntSwAd",mainClickCount);
            editor.putInt("app_innerClickCntSwAd",innerClickCount);
            // Stored as a boolean that is true only for the value 1. Values such as 2 become
            // false.
            editor.putBoolean("app_AppOpenAdStatus",AppOpenAdStatus == 1);
            // commit writes synchronously on the calling thread, so the values are on disk before
            // the placement parsing starts.
            editor.commit();

            JSONObject PLACEMENT = jObject.getJSONObject("PLACEMENT");
            JSONObject Admob_obj = PLACEMENT.getJSONObject("Admob");
            admobShowStatus = getIntOrDefault(Admob_obj,"ad_showAdStatus");
            getStringOrDefault(Admob_obj,"AppID");
            admobBannerId = getStringOrDefault(Admob_obj,"Banner1");
            admobInterstitialId = getStringOrDefault(Admob_obj,"Interstitial1");
            admobInterstitial2Id = getStringOrDefault(Admob_obj,"Interstitial2");
            getStringOrDefault(Admob_obj,"Interstitial3");
            admobNativeId = getStringOrDefault(Admob_obj,"Native1");
            appOpenId = getStringOrDefault(Admob_obj,"AppOpen");
            // AppOpenID is written straight away and may be overwritten below with the stored
            // fallback.
            prefs.edit().putString("AppOpenID",appOpenId).commit();

            JSONObject Facebook_obj = PLACEMENT.getJSONObject("Facebookaudiencenetwork");
            facebookShowStatus = getIntOrDefault(Facebook_obj,"ad_showAdStatus");
            facebookBannerId = getStringOrDefault(Facebook_obj,"Banner1");
            facebookNativeBannerId = getStringOrDefault(Facebook_obj,"NativeBanner1");
            facebookInterstitialId = getStringOrDefault(Facebook_obj,"Interstitial1");
            facebookNativeId = getStringOrDefault(Facebook_obj,"Native1");

            // Empty ids fall back to the last stored ones; non-empty ids are stored.
            if(adShowStatus==1) {
                // For example, an Interstitial1 of "  " trims to empty, so the stored ADMOB_I1 is
                // used. When nothing is stored, the blank value passed as the default is kept.
                if (admobInterstitialId.trim().equals("")) {
                    admobInterstitialId = prefs.getString("ADMOB_I1", admobInterstitialId);
                }else{prefs.edit().putString("ADMOB_I1", admobInterstitialId).commit();}
                if (admobNativeId.trim().equals("")) {
                    admobNativeId = prefs.getString("ADMOB_N1", admobNativeId);
                } else{prefs.edit().putString("ADMOB_N1", admobNativeId).commit();}
                if (admobBannerId.trim().equals("")) {
                    admobBannerId = prefs.getString("ADMOB_B1", admobBannerId);
                } else{prefs.edit().putString("ADMOB_B1", admobBannerId).commit();}
                // The fallback app-open id is copied to AppOpenID as well, so that key always ends
                // up matching appOpenId.
                if (appOpenId.trim().equals("")) {
                    appOpenId = prefs.getString("ADMOB_AO1", appOpenId);
                    prefs.edit().putString("AppOpenID",appOpenId).commit();
                } else {prefs.edit().putString("ADMOB_AO1", appOpenId).commit();}
                if (facebookInterstitialId.trim().equals("")) {
                    facebookInterstitialId = prefs.getString("FACEBOOK_I1", facebookInterstitialId);
                } else{prefs.edit().putString("FACEBOOK_I1", facebookInterstitialId).commit();}
                if (facebookNativeId.trim().equals("")) {
                    facebookNativeId = prefs.getString("FACEBOOK_N1", facebookNativeId);
                } else{prefs.edit().putString("FACEBOOK_N1", facebookNativeId).commit();}
                if (facebookNativeBannerId.trim().equals("")) {
                    facebookNativeBannerId = prefs.getString("FACEBOOK_NB1", facebookNativeBannerId);
                } else{prefs.edit().putString("FACEBOOK_NB1", facebookNativeBannerId).commit();}
                if (facebookBannerId.trim().equals("")) {
                    facebookBannerId = prefs.getString("FACEBOOK_B1", facebookBannerId);
                } else{prefs.edit().putString("FACEBOOK_B1", facebookBannerId).commit();}
            }
            else {
                // When adShowStatus is not 1, these ids come from prefs regardless of the
                // response, and they fall back to the parsed value only when nothing is stored.
                // admobInterstitialId keeps the parsed value.
                admobNativeId = prefs.getString("ADMOB_N1", admobNativeId);
                admobBannerId = prefs.getString("ADMOB_B1", admobBannerId);
                appOpenId = prefs.getString("ADMOB_AO1", appOpenId);
                prefs.edit().putString("AppOpenID",appOpenId).commit();
                facebookInterstitialId = prefs.getString("FACEBOOK_I1", facebookInterstitialId);
                facebookNativeId = prefs.getString("FACEBOOK_N1", facebookNativeId);
                facebookNativeBannerId = prefs.getString("FACEBOOK_NB1", facebookNativeBannerId);
                facebookBannerId = prefs.getString("FACEBOOK_B1", facebookBannerId);

            }

        }catch (Exception e){}
    }

    /** Show an interstitial ad if loaded. */
    public void showInterstitialWithProgress(int AppLogo, Activity activity, AdClosedCallback callback) {

        // Stored in a field the delayed runnable reads, so a second call within 2000 ms replaces
        // the callback that the first runnable invokes.
        this.showCallback = callback;

        // With no ad loaded, the callback runs straight away and no dialog is created.
        if (interstitialAd != null) {
            // Create dialog
            final Dialog progressDialog = new Dialog(activity);

            // Inflate your custom layout
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.fb_ad_progress_dialog, null);

            progressDialog.setContentView(dialogView);
            // The dialog cannot be dismissed by back press or outside touch; only the runnable
            // below closes it.
            progressDialog.setCancelable(false);

            // Set logo
            ImageView logo = dialogView.findViewById(R.id.iv_logo);
            logo.setImageResource(AppLogo);

            // Full width and a transparent window background let the inflated layout supply its
            // own look.
            progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            // With the flag at 1, the dialog appears only when a network is connected, but the
            // delayed show runs either way. Handler() binds to the calling thread's looper, so
            // this must run on a looper thread such as the main thread.
            if(dialogBeforeAdShow == 1){
                if (isNetworkConnected(activity)) {progressDialog.show();}
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // In both branches onAdClosed runs before the ad is shown, so the caller
                        // moves on underneath the interstitial rather than after it closes.
                        try {
                            showCallback.onAdClosed();
                            // The field is read when the runnable runs, not when the null check
                            // passed. An exception from a cleared field is caught and only
                            // dismisses the dialog.
                            interstitialAd.show(activity);
                            if (progressDialog.isShowing()) {
                                if (progressDialog != null) progressDialog.dismiss();
                            }
                        }catch (Exception e){
                            if (progressDialog.isShowing()) progressDialog.dismiss();
                        }
                    }
                }, 2000);
            }else {
                // Without the delay, the callback and the show run at once on the calling thread.
                showCallback.onAdClosed();
                interstitialAd.show(activity);
            }
        } else {
            // Ad not loaded → directly redirect
            showCallback.onAdClosed();
        }
    }

    /**
     * loadAdmobInterstitial reports each finished load through exactly one of these methods.
     */
    public interface InterstitialCallback {
        void onLoaded();
        void onFailed();
    }

    /**
     * Called by showInterstitialWithProgress before the ad is shown, or at once when no ad is
     * loaded, not when the ad is dismissed.
     */
    public interface AdClosedCallback {
        void onAdClosed();
    }

    /**
     * Driven by the native methods' AdListener, and each call is preceded by a change to the
     * container's visibility.
     */
    public interface NativeAdCallback {
        void onSuccess();
        void onFailure();
    }

}
