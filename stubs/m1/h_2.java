package m1;

import android.content.Context;

/** Stand-in for Volley's {@code Volley}: {@code v} makes a request queue. */
public final class h_2 {
    public static s2.p_2 v(Context context) {
        return new s2.p_2();
    }
}
