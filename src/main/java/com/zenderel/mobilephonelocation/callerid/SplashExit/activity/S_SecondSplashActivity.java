/*
 * Runs a second splash screen whose buttons all go through one click handler: open the main number
 * list behind an interstitial ad, share a banner image with the store link, show a dialog for a
 * randomly chosen promoted app, or open the privacy page. A connectivity receiver is registered in
 * onResume and unregistered in onPause, so those two calls must stay paired. Each resume also
 * starts an interstitial load through the shared AdManager. Back shows an interstitial and then
 * opens the exit screen for a result with request code 3; a RESULT_OK reply finishes this screen
 * too and passes RESULT_OK on.
 */
package com.zenderel.mobilephonelocation.callerid.SplashExit.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.UM_MobileNumberListActivity;
import com.zenderel.mobilephonelocation.callerid.R;

import applist.AppListAdapter;

import ads.AdManager;
import ads.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import listener.DismissClickListener;
import listener.DownloadClickListener;

import receiver.ConnectivityReceiver;

public class S_SecondSplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Replaced by a new instance on every resume, and onPause unregisters whichever instance is
     * current.
     */
    public ConnectivityReceiver connectivityReceiver;
    public ImageView noInternetView;
    /**
     * The more-apps button checks its size and shuffles it in place, so its order changes each
     * time the dialog opens.
     */
    public ArrayList<AppInfo> moreAppsList;
    public LinearLayout moreAppsLayout;
    public RecyclerView allAppsRecycler;
    public AppListAdapter moreAppsAdapter;

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_start:
                // The main list is started only from the ad-closed callback, so navigation waits
                // until the interstitial, shown with a progress view using the launcher icon, is
                // closed.
                AdManager.getInstance(this).showInterstitialWithProgress(R.mipmap.ic_launcher, S_SecondSplashActivity.this, new AdManager.AdClosedCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent i = new Intent(S_SecondSplashActivity.this, UM_MobileNumberListActivity.class);
                        startActivity(i);
                    }
                });
                break;
            case R.id.iv_share:
                Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.banner);
                // The file name is fixed, so each share overwrites the image written by the
                // previous one in the external cache directory.
                File imagePath = new File(getExternalCacheDir() + "/" + "image.png");
                try (FileOutputStream fos = new FileOutputStream(imagePath)) {
                    // For PNG the quality argument of 100 has no effect, because PNG is lossless.
                    largeIcon.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } catch (Exception e) {
                    // A failed write is rethrown as an unchecked exception, so the share intent
                    // below is never built in that case.
                    throw new RuntimeException(e);
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                Uri uri;
                // From API 23 on, a content URI from the FileProvider registered under the package
                // name plus ".provider" is shared, because newer Android versions reject file URIs
                // passed to other apps; older versions get a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imagePath);
                } else {
                    uri = Uri.fromFile(imagePath);
                }
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share Image using"));
                break;

            case R.id.iv_moreapps:
                // An empty list shows a toast instead of the dialog, so position 0 below always
                // exists.
                if (moreAppsList.size()>0) {
                    // This is the same list object, not a copy, so the shuffle below reorders
                    // moreAppsList itself and position 0 becomes a random entry.
                    ArrayList<AppInfo> moreApps = moreAppsList;
                    int position = 0;

                    // The dialog uses a translucent theme and cannot be cancelled, so only the
                    // dismiss view closes it.
                    Dialog MyDialog = new Dialog(S_SecondSplashActivity.this, android.R.style.Theme_Translucent);
                    MyDialog.setCancelable(false);
                    MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    MyDialog.setContentView(R.layout.s_dialog_more_app);
                    ImageView dialog_dismiss = (ImageView) MyDialog.findViewById(R.id.dialog_dismiss);
                    ImageView download = (ImageView) MyDialog.findViewById(R.id.dialog_download);
                    TextView bannerText = (TextView) MyDialog.findViewById(R.id.dialog_ad_text);
                    TextView title = (TextView) MyDialog.findViewById(R.id.dialog_ad_title);
                    ImageView icon = (ImageView) MyDialog.findViewById(R.id.dialog_ad_icon);
                    title.setSelected(true);
                    Collections.shuffle(moreApps);
                    title.setText(moreApps.get(position).appName);
                    Glide.with(S_SecondSplashActivity.this).load(moreApps.get(position).iconUrl).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(icon);
                    // The button image is picked in order: installed shows "open now"; otherwise
                    // an app name containing a comma shows "visit now", since for example "A,B"
                    // splits into 2 parts; anything else shows "install now".
                    if (moreApps.get(position).installed) {
                        ((ImageView) MyDialog.findViewById(R.id.dialog_download)).setImageResource(R.drawable.s_open_now);
                    } else if (moreApps.get(position).appName.split(",").length > 1) {
                        ((ImageView) MyDialog.findViewById(R.id.dialog_download)).setImageResource(R.drawable.s_visit_now);
                    } else {
                        ((ImageView) MyDialog.findViewById(R.id.dialog_download)).setImageResource(R.drawable.s_install_now);
                    }
                    Animation animShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.s_shake);
                    // The repeat count is set to infinite so the banner text keeps shaking for as
                    // long as the dialog is open.
                    animShake.setRepeatCount(Animation.INFINITE);
                    // The download listener gets the whole shuffled list and the dialog, so it
                    // sees the same order that put this entry at position 0.
                    download.setOnClickListener(new DownloadClickListener(S_SecondSplashActivity.this  , moreApps, MyDialog));
                    dialog_dismiss.setOnClickListener(new DismissClickListener(S_SecondSplashActivity.this, MyDialog));
                    bannerText.startAnimation(animShake);
                    MyDialog.show();
                }else{
                    Toast.makeText(S_SecondSplashActivity.this, "Something went wrong. Try after some time.",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_privacy:
                // The privacy screen opens only when a network is connected and
                // AdManager.privacyPolicyLink is non-null. The break inside skips the toast, and
                // every other path falls through to it.
                if (com.facebook.common.CommonUtils.isNetworkConnected(S_SecondSplashActivity.this)) {
                    // getInstance is called before the static privacyPolicyLink is read.
                    AdManager.getInstance(S_SecondSplashActivity.this);
                    if (AdManager.privacyPolicyLink != null) {
                        Intent ie = new Intent(S_SecondSplashActivity.this, S_WebActivity.class);
                        startActivity(ie);
                        break;
                    }
                }
                Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the exit screen started from onBackPressed.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * super is not called, so back never closes this screen directly; it always goes through the
     * interstitial and then the exit screen.
     */
    @Override
    public void onBackPressed() {
        AdManager.getInstance(S_SecondSplashActivity.this).showInterstitialWithProgress(R.mipmap.ic_launcher, S_SecondSplashActivity.this, new AdManager.AdClosedCallback() {
            @Override
            public void onAdClosed() {
                Intent exitIntent = new Intent(S_SecondSplashActivity.this, S_ExitActivity.class);
                startActivityForResult(exitIntent, 3);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_second_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        noInternetView = (ImageView) findViewById(R.id.no_internet);
        moreAppsLayout = (LinearLayout) findViewById(R.id.ll_moreapps);
        allAppsRecycler = (RecyclerView) findViewById(R.id.recycler_all_apps);
        allAppsRecycler.setHasFixedSize(true);
        // A one-row horizontal grid lays the apps out as a single scrolling row.
        GridLayoutManager layoutManager = new GridLayoutManager(S_SecondSplashActivity.this, 1, GridLayoutManager.HORIZONTAL, false);
        allAppsRecycler.setLayoutManager(layoutManager);
        ((TextView) findViewById(R.id.tv_title)).setSelected(true);


    }


    @Override
    public void onPause() {
        super.onPause();
        // This relies on onResume having registered the current receiver instance.
        unregisterReceiver(connectivityReceiver);

    }

    @Override
    public void onResume() {
        super.onResume();

        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Both callbacks are empty, so the result of this load is ignored here.
        AdManager.getInstance(S_SecondSplashActivity.this).loadAdmobInterstitial(S_SecondSplashActivity.this, new AdManager.InterstitialCallback() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onFailed() {

            }
        });
    }
}
