package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network's fill decision (no network). By default nothing fills; a test's
 * call to {@link #fill} makes every later request fill with an ad carrying the given texts.
 */
public final class AdStandIn {
    public static boolean filled;
    public static String headline;
    public static String body;
    public static String callToAction;

    public static void fill(String headline, String body, String callToAction) {
        AdStandIn.headline = headline;
        AdStandIn.body = body;
        AdStandIn.callToAction = callToAction;
        filled = true;
    }

    public static void noFill() {
        filled = false;
    }

    /** Runs the load result on the main thread, as the SDK delivers it. */
    public static void deliver(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
