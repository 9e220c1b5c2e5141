package com.google.android.gms.common;

import android.content.Context;

/** Stand-in for Play services' availability checks; the stand-in services are always present. */
public final class GooglePlayServicesUtilLight {
    /** 0 is SUCCESS. */
    public static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        // The minimum version is ignored.
        return 0;
    }

    /** 18 is SERVICE_UPDATING. */
    public static boolean isPlayServicesPossiblyUpdating(Context context, int errorCode) {
        return errorCode == 18;
    }
}
