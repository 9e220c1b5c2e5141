/*
 * Compass mode menu: a tapped mode view selects one of four compass activities, which is started
 * from the callback of an interstitial ad shown through AdManager. onCreate fills a native ad slot
 * and shows or hides its frame depending on the result. onResume preloads an interstitial so one
 * may be ready for the next tap.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CompassList;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.zenderel.mobilephonelocation.callerid.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;

public class UM_CompassActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onBackPressed() {
        // Sends back through the dispatcher so registered callbacks run before the default finish.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.um_activity_compass);

        final AdManager adManager = AdManager.getInstance(this);
        // The fl_ad frame becomes visible when the native ad loads and is removed from the layout
        // when it fails.
        adManager.showAdmobNativeMedium(this, (FrameLayout) findViewById(R.id.native_ad_container), new AdManager.NativeAdCallback() {
            @Override
            public void onSuccess() {
                FrameLayout layout = (FrameLayout) findViewById(R.id.fl_ad);
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure() {
                FrameLayout layout = (FrameLayout) findViewById(R.id.fl_ad);
                layout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        final Intent intent;
        // Each of the four mode ids maps to one activity; any other id returns before an ad is
        // requested.
        switch (view.getId()) {
            case R.id.camera_mode:
                // The intent is final so the ad callback can capture it.
                intent = new Intent(getApplicationContext(), UM_CameraModeActivity.class);
                break;
            case R.id.standard_mode:
                intent = new Intent(getApplicationContext(), UM_StandardModeActivity.class);
                break;
            case R.id.night_mode:
                intent = new Intent(getApplicationContext(), UM_NightModeActivity.class);
                break;
            case R.id.telescope_mode:
                intent = new Intent(getApplicationContext(), UM_TelescopeModeActivity.class);
                break;
            default:
                return;
        }
        final AdManager adManager = AdManager.getInstance(this);
        // The chosen screen is started only from onAdClosed, so the tap depends on AdManager
        // invoking that callback.
        adManager.showInterstitialWithProgress(R.mipmap.ic_launcher, this, new AdManager.AdClosedCallback() {
            @Override
            public void onAdClosed() {
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        final AdManager adManager = AdManager.getInstance(this);
        // Preloads an interstitial on each resume so one may be ready for the next mode tap; both
        // callbacks do nothing.
        adManager.loadAdmobInterstitial(this, new AdManager.InterstitialCallback() {
            @Override
            public void onLoaded() {
            }

            @Override
            public void onFailed() {
            }
        });

    }
}
