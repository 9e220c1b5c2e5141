package f6;

import android.content.Context;

/** Stand-in for Play services' availability checks; the stand-in services are always present. */
public final class i_2 {
    /** isGooglePlayServicesAvailable: 0 is SUCCESS. */
    public static int b(Context context, int minVersion) {
        return 0;
    }

    /** isPlayServicesPossiblyUpdating: 18 is SERVICE_UPDATING. */
    public static boolean c(Context context, int errorCode) {
        return errorCode == 18;
    }
}
