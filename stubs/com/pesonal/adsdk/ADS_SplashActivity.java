package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

/**
 * Stand-in for the ad SDK's splash activity. {@code p}: the app needs the internet; {@code q}: the
 * settings server's address, which starts as the app's setting {@code ads_settings_url}; {@code r}
 * and {@code s}: the retry check and its handler; {@code t}: false once the retry dialog showed;
 * {@code G()}: a network is connected.
 */
public class ADS_SplashActivity extends Activity {
    public static boolean p = false;
    public String q = "";
    public Runnable r;
    public Handler s;
    public boolean t = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q = getString(getResources().getIdentifier("ads_settings_url", "string", getPackageName()));
    }

    public boolean G() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
