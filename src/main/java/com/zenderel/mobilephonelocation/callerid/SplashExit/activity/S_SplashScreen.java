/*
 * Runs the launch screen. It plays two entry animations, reads the app version code, and sends a
 * POST configuration request. The request URL is built from a decoded base string, the package
 * name, a hash of the signing certificate, a value that depends on the launch day and a timestamp.
 * ConfigResponseListener and ConfigErrorListener both receive the SplashListener built here. Its
 * onSuccess may create the app-open manager, starts an interstitial load and, four seconds later,
 * moves on through proceedToMain. onUpdate and onRedirect show dialogs, and onRestart relaunches
 * this screen. A non-cancelable retry dialog is shared with RetryCheckRunnable, RetryClickListener
 * and both request listeners.
 */
package com.zenderel.mobilephonelocation.callerid.SplashExit.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zenderel.mobilephonelocation.callerid.R;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AppOpenManager;

import ads.AdManager;
import ads.ConfigErrorListener;
import ads.ConfigResponseListener;
import ads.RetryCheckRunnable;
import ads.RetryClickListener;
import ads.SplashListener;
import ads.StringDecoder;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import listener.InstallClickListener;
import listener.ProceedCallback;
import listener.UpdateClickListener;

import org.json.JSONObject;

public class S_SplashScreen extends ADS_SplashActivity {


    public static final int DEFAULT_INT = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before any content is set, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_activity_splash_screen);

        Animation topAnim = AnimationUtils.loadAnimation(this, R.anim.s_scale_alpha_1);
        findViewById(R.id.fl_view).startAnimation(topAnim);
        Animation topAnim2 = AnimationUtils.loadAnimation(this, R.anim.s_scale_alpha_2);
        findViewById(R.id.iv_text2).startAnimation(topAnim2);



        // The contains check keeps this class's simple name from being added to AppOpenManager.c
        // twice across relaunches.
        if (!AppOpenManager.c.contains(S_SplashScreen.this.getClass().getSimpleName())) {
            AppOpenManager.c.add(S_SplashScreen.this.getClass().getSimpleName());
        }

        // Stays 0 if the package lookup fails. The value is handed to ConfigResponseListener.
        int versionCode = 0;

        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        SplashListener splashListener = new SplashListener() {


            @Override
            public void onSuccess() {
                Log.e("dsity", "ADSinit onsuccess: ");
                // The app-open manager is created only when three conditions hold: the flag in the
                // package-named preferences is true, the stored AppOpenID is non-empty, and an
                // active network reports connected.
                boolean isAppOpenEnable = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("app_AppOpenAdStatus", false);
                String open_Ad_id = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("AppOpenID", "");

                if (isAppOpenEnable) {
                    if (!open_Ad_id.isEmpty()) {
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            new AppOpenManager();
                        }
                    }
                }

                // Both callbacks are empty, so the load result is ignored.
                AdManager.getInstance(S_SplashScreen.this).loadAdmobInterstitial(S_SplashScreen.this, new AdManager.InterstitialCallback() {
                    @Override
                    public void onLoaded() {
                    }

                    @Override
                    public void onFailed() {

                    }
                });
                Handler handler = new Handler();
                // Define the code block to be executed
                Runnable runnableCode = new Runnable() {
                    @Override
                    public void run() {
                        // Runs 4000 ms after onSuccess. If ADS_SplashActivity.p is true and no
                        // network is connected, it only shows a toast and the screen stays put;
                        // otherwise it continues through proceedToMain.
                        if(ADS_SplashActivity.p&&!com.facebook.common.CommonUtils.isNetworkConnected(S_SplashScreen.this)){
                            Toast.makeText(S_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                        }
                        else{
                            proceedToMain(S_SplashScreen.this);
                        }

                    }
                };


                handler.postDelayed(runnableCode, 4000);

            }

            // Shows a non-cancelable dialog with the install layout, hides the description, and
            // hands storeUrl to UpdateClickListener on the button.
            public void onUpdate(String storeUrl) {
                Log.e("my_log", "onUpdate: "+storeUrl );
                Dialog dialog = new Dialog(S_SplashScreen.this);
                dialog.setCancelable(false);
                View addDialog = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                dialog.setContentView(addDialog);
                TextView click_update = addDialog.findViewById(R.id.update);
                TextView txt_title = addDialog.findViewById(R.id.txt_title);
                TextView tv_cheack = addDialog.findViewById(R.id.txt_decription);
                click_update.setText("Update Now");
                txt_title.setText("Update our new app now and enjoy");
                tv_cheack.setText("");
                tv_cheack.setVisibility(View.GONE);
                click_update.setOnClickListener(new UpdateClickListener(S_SplashScreen.this,storeUrl));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog.create();
                }
                dialog.show();
                Window window = dialog.getWindow();
                // The dialog window is stretched to full width with wrapped height and given a
                // transparent background.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            }

            @Override
            public void onRestart() {
                // Starts a fresh instance of this splash and finishes the current one, so only one
                // instance stays on the back stack.
                startActivity(new Intent(S_SplashScreen.this, S_SplashScreen.class));
                finish();
            }

            // redirectUrl is only logged; showInstallDialog receives no URL.
            public void onRedirect(String redirectUrl) {
                Log.e("my_log", "onRedirect: "+redirectUrl );
                showInstallDialog();
            }
        };


        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        LayoutInflater layoutInflater = getLayoutInflater();
        final View relativeLayout1 = layoutInflater.inflate(R.layout.retry_layout, null);

        dialog.setContentView(relativeLayout1);
        final TextView textView = relativeLayout1.findViewById(R.id.retry_buttton);

        SharedPreferences prefs = getSharedPreferences("ad_pref", MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // Read from the "ad_pref" file, with the current value of ADS_SplashActivity.p used as the
        // default when the key is absent.
        ADS_SplashActivity.p = prefs.getBoolean("need_internet", ADS_SplashActivity.p);

        // The retry dialog is shown only when G() returns false and ADS_SplashActivity.p is true;
        // t is cleared in that case.
        if (!G()) {
            if (ADS_SplashActivity.p) {
                t = false;
                dialog.show();
            }
        }

        // Must be assigned before AdManager.prefs is read below for the first-launch and date
        // keys.
        AdManager.prefs = getSharedPreferences(this.getPackageName(), MODE_PRIVATE);
        dialog.dismiss();
        s = new Handler();
        // The retry dialog and its button view go to RetryCheckRunnable, which runs one second
        // after onCreate.
        r = new RetryCheckRunnable(S_SplashScreen.this, textView, dialog);
        s.postDelayed(r, 1000);

        textView.setOnClickListener(new RetryClickListener(S_SplashScreen.this,splashListener));
        Calendar calendar = Calendar.getInstance();
        // The date is taken in the Asia/Calcutta zone and formatted as dd-MMM-yyyy with US month
        // names, so the day comparison below does not depend on the device's locale.
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String datee = dateFormat.format(calendar.getTime());
        String firstTime = AdManager.prefs.getString("firsttime", "true");
        int limit = 13421;
        SharedPreferences.Editor editor1 = AdManager.prefs.edit();
        // Three cases for limit. On the first launch the date is stored, firsttime becomes "false"
        // and the value is 13421. On a later launch on a new day the date is updated and the value
        // is 26894. On another launch the same day the value is 87332.
        if (firstTime.equals("true")) {
            editor1.putString("date", datee).apply();
            editor1.putString("firsttime", "false").apply();
            limit = 13421;
        } else if (!datee.equals(AdManager.prefs.getString("date", ""))) {
            editor1.putString("date", datee).apply();
            limit = 26894;
        } else {
            limit = 87332;
        }

        try {
            // If decoding fails, the exception is only printed, and the query parameters are
            // appended to whatever q already holds.
            q = StringDecoder.decode("47D53DBCAEF985B80BA97FF26D2670038E0667019B4254D16E45D255C455ED8EB8564A121410B4905F091762686F73CCA34C3FE276B4BF0586798FC36F0FF1C0");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parameters are appended in a fixed order: package name, certificate, limit, a constant
        // pair, and then the timestamp.
        q = q + "?PHSUGSG6783019KG=" + this.getPackageName();
        // Base64 of the SHA digest of the first signing certificate
        String certificate = null;
        try {
            // Only the first signature is hashed. The SHA digest is Base64-encoded without line
            // wraps and every '+' is replaced with '*'. With no signatures or a failed lookup,
            // certificate stays null and is appended as the text "null".
            Signature[] signatures = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                certificate = Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP).replace("+", "*");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // the certificate part stays null
        }
        q = q + "&AFHJNTGDGD563200K=" + certificate;
        q = q + "&DTNHGNH7843DFGHBSA=" + limit;
        q = q + "&DBMNBXRY4500991G=TRSOFTAG82382I";
        // Uses the device's default time zone, unlike the date above. The value is appended
        // straight onto the previous parameter with no separator.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String formatDate = simpleDateFormat.format(new Date());
        q = q + formatDate;

        RequestQueue requestQueue = Volley.newRequestQueue(S_SplashScreen.this);

        // POST with no body, so all data travels in the URL. The editor, retry dialog, button
        // view, SplashListener and version code go to the response listener.
        Request<JSONObject> objectRequest = new JsonObjectRequest(Request.Method.POST, q, null, new ConfigResponseListener(this, editor, dialog, textView, S_SplashScreen.this, splashListener, versionCode),
                new ConfigErrorListener(S_SplashScreen.this, dialog, textView, splashListener));
        // Caching is disabled so each launch sends a fresh request instead of reusing a stored
        // reply.
        objectRequest.setShouldCache(false);

        requestQueue.add(objectRequest);


    }
    /**
     * Installs a new ProceedCallback as AdManager.showCallback and calls its onAdClosed at once.
     * Only after that is the interstitial shown, if one is loaded, so the callback runs before any
     * ad appears, whether an ad exists or not.
     */
    public static void proceedToMain(S_SplashScreen screen) {
        AdManager adManager = AdManager.getInstance(screen);
        ProceedCallback callback = new ProceedCallback(screen);
        adManager.showCallback = callback;
        InterstitialAd interstitialAd = adManager.interstitialAd;
        callback.onAdClosed();

        if (interstitialAd != null) {
            adManager.interstitialAd.show(screen);
        }
    }

    /**
     * Left empty so back does nothing while the splash is running.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * Uses the same layout as the update dialog but keeps the description visible.
     * InstallClickListener receives only this activity, with no URL.
     */
    public void showInstallDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View addDialog = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(addDialog);
        TextView click_update = addDialog.findViewById(R.id.update);
        TextView txt_title = addDialog.findViewById(R.id.txt_title);
        TextView tv_cheack = addDialog.findViewById(R.id.txt_decription);
        click_update.setText("Install Now");
        txt_title.setText("Install our new app now and enjoy");
        tv_cheack.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");

        click_update.setOnClickListener(new InstallClickListener(S_SplashScreen.this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
