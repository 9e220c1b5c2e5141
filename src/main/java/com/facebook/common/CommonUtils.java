/*
 * Two static helpers over Android services. One asks ConnectivityManager for the active network;
 * the other rebuilds the chosen country from the same preference keys that CountryListAdapter
 * writes.
 */
package com.facebook.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenderel.mobilephonelocation.callerid.R;

import model.CountryInfo;

/** The project's own helper: network state and the country last chosen in the country picker. */
public final class CommonUtils {

    /** True when a network is connected. */
    public static boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The country last chosen in the country picker (stored by CountryListAdapter); India until then. */
    public static CountryInfo getSelectedCountry(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        // Each key falls back on its own: if only country_name is stored, the code still defaults
        // to 91.
        return new CountryInfo(prefs.getString("country_name", "India"), prefs.getInt("country_isd", 91));
    }
}
