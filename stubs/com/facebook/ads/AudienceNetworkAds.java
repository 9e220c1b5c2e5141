package com.facebook.ads;

import android.content.Context;

/** Stand-in for Audience Network's SDK start: remembers that it was started (no network). */
public final class AudienceNetworkAds {
    public static Context initializedWith;

    public static void initialize(Context context) {
        initializedWith = context.getApplicationContext();
    }
}
