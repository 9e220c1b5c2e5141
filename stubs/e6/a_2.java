package e6;

import android.util.Log;

import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;

/** Stand-in for Play services' client logging helpers, and the maps factories {@code i} and {@code B1()}. */
public final class a_2 {
    private static final String TAG = "Ads";
    private static final ICameraUpdateFactoryDelegate CAMERA_UPDATES = new ICameraUpdateFactoryDelegate();

    /** The maps bitmap descriptor factory. */
    public static w6.d_2 i = new w6.d_2();

    /** The maps camera update factory. */
    public static ICameraUpdateFactoryDelegate B1() {
        return CAMERA_UPDATES;
    }

    public static void I2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void y2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void t2(String message) {
        Log.i(TAG, message);
    }
}
