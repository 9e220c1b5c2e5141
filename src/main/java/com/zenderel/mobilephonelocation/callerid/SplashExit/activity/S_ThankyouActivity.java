/*
 * Shows the thank-you screen with a rating GIF and loads a Google Mobile Ads native ad into
 * native_ad_container using AdManager.admobNativeId. The ad loader is configured step by step: a
 * loaded listener, native options with default video options, and an ad listener. Each step
 * catches RemoteException, logs it and carries on. The NativeAdCallback swaps views: success shows
 * fl_ad and hides the like animation and thank-you text, and failure does the reverse. The buttons
 * open the store page, close the whole task, or return to the first splash.
 */
package com.zenderel.mobilephonelocation.callerid.SplashExit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.common.internal.Preconditions;
import com.zenderel.mobilephonelocation.callerid.R;

import ads.AdManager;
import ads.NativeAdListener;
import ads.NativeAdLoadedListener;

import androidx.appcompat.app.AppCompatActivity;

import q6.au2;
import q6.ct2;
import q6.dd;
import q6.hg;
import q6.i1_2;
import q6.i5_2;
import q6.j1_2;
import q6.p_2;
import q6.vs2;
import q6.vt2;
import q6.x1_2;
import q6.y1_2;
import q6.yt2;

public class S_ThankyouActivity extends AppCompatActivity implements View.OnClickListener{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_thankyou);
        // Glide loads the GIF from a raw resource straight into the image view.
        Glide.with(S_ThankyouActivity.this).load(R.raw.s_rategif).into((ImageView) findViewById(R.id.iv_rategif));

        AdManager adManager = AdManager.getInstance(this);
        ViewGroup adContainer = (ViewGroup) findViewById(R.id.native_ad_container);
        AdManager.NativeAdCallback nativeAdCallback = new AdManager.NativeAdCallback() {
            @Override
            public void onSuccess() {
                findViewById(R.id.lav_like).setVisibility(View.GONE);
                findViewById(R.id.fl_ad).setVisibility(View.VISIBLE);
                findViewById(R.id.iv_txt_ty).setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                findViewById(R.id.lav_like).setVisibility(View.VISIBLE);
                findViewById(R.id.fl_ad).setVisibility(View.GONE);
                findViewById(R.id.iv_txt_ty).setVisibility(View.VISIBLE);
            }
        };
        Log.e("Dsity_ad_id", "show_ADMOB_NATIVE_EXIT: " + AdManager.admobNativeId);
        String nativeAdId = AdManager.admobNativeId;
        // Throws only for a null context, which `this` never is here.
        Preconditions.checkNotNull(this, "context cannot be null");
        yt2 clientFactory = au2.a.c;
        dd adapterCreator = new dd();
        p_2 loaderBuilder = (p_2) new vt2(clientFactory, this, nativeAdId, adapterCreator).d(this, false);
        // Receives the AdManager, this activity and the container, so the loaded ad can be placed
        // into native_ad_container.
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(adManager, this, adContainer);
        try {
            loaderBuilder.G3(new hg(loadedListener));
        } catch (RemoteException e) {
            e6.a_2.I2("Failed to add google native ad listener", e);
        }
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // The video options are built from an untouched builder, so they keep their default
        // settings.
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);
        NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
        nativeOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeAdOptions = new NativeAdOptions(nativeOptionsBuilder);
        try {
            loaderBuilder.t4(new i5_2(nativeAdOptions));
        } catch (RemoteException e) {
            e6.a_2.I2("Failed to specify native ad options", e);
        }
        // This listener carries nativeAdCallback, which drives the view swap between the ad frame
        // and the like animation.
        NativeAdListener adListener = new NativeAdListener(adManager, adContainer, nativeAdCallback);
        try {
            loaderBuilder.Y1(new vs2(adListener));
        } catch (RemoteException e) {
            e6.a_2.I2("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // If building fails, a fallback AdLoader is created so the load call below still has a
            // loader to run.
            adLoader = new AdLoader(this, loaderBuilder.b(), ct2.a);
        } catch (RemoteException e) {
            e6.a_2.y2("Failed to build AdLoader.", e);
            y1_2 emptyLoader = new y1_2();
            adLoader = new AdLoader(this, new x1_2(emptyLoader), ct2.a);
        }
        i1_2 requestBuilder = new i1_2();
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        j1_2 adRequest = new j1_2(requestBuilder);
        try {
            // A failure to start the load is only logged here.
            adLoader.c.W(adLoader.a.a(adLoader.b, adRequest));
        } catch (RemoteException e) {
            e6.a_2.y2("Failed to load ad.", e);
        }


    }
    /**
     * Left empty so back is ignored and the user must choose one of the buttons.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case  R.id.iv_share:
                // Opens the app's store page through a market URI. When no app handles it, an
                // error toast is shown instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_yes:
                // Closes this activity and every activity below it with the same affinity in the
                // task.
                finishAffinity();
                break;
            case R.id.iv_no:
                // Returns to the first splash and finishes this screen so it does not stay on the
                // back stack.
                startActivity(new Intent(S_ThankyouActivity.this,S_FirstSplashActivity.class));
                finish();
                break;

        }
    }

}
