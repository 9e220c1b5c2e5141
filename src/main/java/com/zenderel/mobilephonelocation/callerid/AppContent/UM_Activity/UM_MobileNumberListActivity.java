/*
 * Home grid that opens the app's tool screens, mostly behind an interstitial ad, and also shows a
 * native ad and an adaptive banner. onResume starts an interstitial load through AdManager each
 * time the screen comes back. onClick maps each tile's view id to a target screen and hands the
 * intent to launchWithInterstitial. launchWithInterstitial starts the target through AdManager's
 * pendingShowCallback, with or without showing the pending interstitial. onCreate works out the
 * banner's size from the screen's width and height in dp.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_BankInfo.UM_BankFragment;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallBlocker.UM_CallblockerActivity;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.aa_Settings;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CompassList.UM_CompassActivity;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_ContactList.UM_ContactActivity;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_simdetail.UM_SimCardInfoActivity;
import com.zenderel.mobilephonelocation.callerid.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import ads.InterstitialLoadCallback;
import ads.InterstitialShowTask;

public class UM_MobileNumberListActivity extends AppCompatActivity {

    /**
     * Stores a callback that starts intent as AdManager's pendingShowCallback, replacing any
     * earlier one, then takes one of three paths. With no pending ad, the screen starts at once.
     * When dialogBeforeAdShow is 1, a progress dialog may be shown and InterstitialShowTask is
     * posted to run 2000 ms later. Otherwise the screen starts and the ad is shown straight away.
     */
    public final void launchWithInterstitial(Intent intent) {
        AdManager adManager = AdManager.getInstance(UM_MobileNumberListActivity.this);
        adManager.pendingShowCallback = new AdManager.AdClosedCallback() {
            @Override
            public void onAdClosed() {
                startActivity(intent);
            }
        };

        if (adManager.pendingInterstitialAd != null) {
            // The dialog is handed to InterstitialShowTask in the delayed branch. Back presses and
            // outside taps cannot cancel it.
            final Dialog dialog = new Dialog(UM_MobileNumberListActivity.this);
            View view = LayoutInflater.from(UM_MobileNumberListActivity.this).inflate(R.layout.fb_ad_progress_dialog, null);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            ((ImageView) view.findViewById(R.id.iv_logo)).setImageResource(R.mipmap.ic_launcher);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            if (AdManager.dialogBeforeAdShow == 1) {
                // When offline the dialog stays hidden, but the task is still posted.
                if (adManager.isNetworkConnected(UM_MobileNumberListActivity.this)) {
                    dialog.show();
                }
                // The no-argument Handler binds to the current thread's Looper, which here is the
                // main thread.
                new Handler().postDelayed(new InterstitialShowTask(adManager, this, dialog), 2000);
            } else {
                // In this branch the target activity starts before show is called on the pending
                // ad.
                adManager.pendingShowCallback.onAdClosed();
                adManager.pendingInterstitialAd.show(this);
            }
        } else {
            adManager.pendingShowCallback.onAdClosed();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.um_activity_um_mobile_number_list);

        AdManager adManager = AdManager.getInstance(this);
        FrameLayout adContainerView = findViewById(R.id.native_ad_container);
        // Success shows the native ad frame and hides iv_banner, and failure does the reverse, so
        // exactly one of the two is visible.
        adManager.showAdmobNativeMedium(this, adContainerView, new AdManager.NativeAdCallback() {
            @Override
            public void onSuccess() {
                findViewById(R.id.fl_ad).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_banner).setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                findViewById(R.id.fl_ad).setVisibility(View.GONE);
                findViewById(R.id.iv_banner).setVisibility(View.VISIBLE);

            }
        });

        AdManager.getInstance(UM_MobileNumberListActivity.this);
        ViewGroup adContainer = (FrameLayout) findViewById(R.id.native_ad_containerb);
        Log.e("Dsity_ad_id", "show_ADMOB_BANNER: " + AdManager.admobBannerId);
        // The banner goes into its own container, separate from the native ad's.
        BaseAdView bannerView = new AdView(this);
        bannerView.setAdUnitId(AdManager.admobBannerId);
        adContainer.addView(bannerView);
        adContainer.setVisibility(View.VISIBLE);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // The request is kept until the end of onCreate, because loadAd must come after setAdSize.
        AdRequest adRequest = new AdRequest(requestBuilder);

        // Anchored adaptive banner: height scales with width, clamped between 50dp and 15% of the screen height
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        // Screen width in dp, truncated toward zero. Example: 1080 px at density 2.625 gives 411.
        int adWidth = (int) (metrics.widthPixels / metrics.density);
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        DisplayMetrics displayMetrics;
        Configuration configuration;
        int screenHeightDp;
        // configuration is only checked for null. Screen height in dp is rounded; for example,
        // 2220 px at 2.625 gives 846.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && (configuration = resources.getConfiguration()) != null) {
            screenHeightDp = Math.round(displayMetrics.heightPixels
                    / displayMetrics.density);
        } else {
            // -1 marks missing resources, metrics or configuration. The size then falls back to
            // AdSize.INVALID instead of being computed.
            screenHeightDp = -1;
        }
        AdSize adSize;
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // The cap is 15% of the screen height, rounded, but never above 90. Example: 846 dp
            // gives round(126.9) = 127, so the cap is 90.
            int maxAdHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            float scale;
            float baseHeight;
            int adHeight;
            // Width bands pick the base height: above 655 scales 728x90, 633 to 655 is fixed at
            // 81, 527 to 632 scales 468x60, 433 to 526 is fixed at 68, and the rest scale 320x50.
            // Example: 411 dp falls in the last band, and 411 / 320 * 50 = 64.2 rounds to 64.
            if (adWidth > 655) {
                scale = adWidth / 728.0F;
                baseHeight = 90.0F;
                adHeight = Math.round(scale * baseHeight);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                scale = adWidth / 468.0F;
                baseHeight = 60.0F;
                adHeight = Math.round(scale * baseHeight);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                scale = adWidth / 320.0F;
                baseHeight = 50.0F;
                adHeight = Math.round(scale * baseHeight);
            }
            // The capped height is raised to at least 50. Example: min(64, 90) = 64 gives
            // AdSize(411, 64), while a 300 dp width gives 46.9, rounded to 47 and raised to 50.
            int height = Math.max(Math.min(adHeight, maxAdHeight), 50);
            adSize = new AdSize(adWidth, height);
        }
        adSize.n = true;
        bannerView.setAdSize(adSize);
        bannerView.loadAd(adRequest);



    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh interstitial load starts on every resume, including the first after onCreate and
        // each return from a launched screen. The callback placed on AdManager has empty bodies,
        // so this screen does not react to the load result.
        AdManager adManager = AdManager.getInstance(UM_MobileNumberListActivity.this);
        AdManager.InterstitialCallback interstitialCallback = new AdManager.InterstitialCallback() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onFailed() {

            }
        };
        Log.e("Dsity_ad_id", "load_ADMOB_INTR2: " + AdManager.admobInterstitial2Id);
        adManager.interstitialCallback = interstitialCallback;
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(requestBuilder);
        InterstitialAd.load(this, AdManager.admobInterstitial2Id, adRequest, new InterstitialLoadCallback(adManager));

    }


    /**
     * Every tile except data usage goes through launchWithInterstitial; data usage opens the
     * system wireless settings directly, with no ad. Any id not listed does nothing.
     */
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.iv_location_info:
                intent = new Intent(this, UM_Live_Location.class);
                launchWithInterstitial(intent);
                break;
            case R.id.iv_device_info:
                intent = new Intent(this, UM_DeviceInfo.class);
                launchWithInterstitial(intent);
                break;
            case R.id.iv_isd_codes_list:
                intent = new Intent(this, UM_ISD_Codes_List.class);
                launchWithInterstitial(intent);
                break;
            case R.id.iv_bank_info:
                intent = new Intent(this, UM_BankFragment.class);
                launchWithInterstitial(intent);
                break;
            case R.id.iv_std_codes_list:
                intent = new Intent(this, UM_STD_Codes_List.class);
                launchWithInterstitial(intent);
                break;
            case R.id.iv_contact_list:
                intent = new Intent(this, UM_ContactActivity.class);
                launchWithInterstitial(intent);
                break;
            case R.id.iv_data_usages:
                startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                break;
            case R.id.iv_search_number:
                intent = new Intent(this, UM_MobileNumberLocationActivity.class);
                launchWithInterstitial(intent);
                break;
            case R.id.iv_compass:
                intent = new Intent(this, UM_CompassActivity.class);
                launchWithInterstitial(intent);
                break;
            case R.id.iv_simcard_info:
                intent = new Intent(this, UM_SimCardInfoActivity.class);
                launchWithInterstitial(intent);
                break;

            case R.id.iv_callblocker:
                intent = new Intent(this, UM_CallblockerActivity.class);
                launchWithInterstitial(intent);
                break;
            case R.id.iv_callflash:
                intent = new Intent(this, aa_Settings.class);
                launchWithInterstitial(intent);
                break;

        }


    }
}
