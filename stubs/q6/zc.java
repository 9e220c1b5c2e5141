package q6;

import android.content.Context;

/** Stand-in for the Mobile Ads app context holder. */
public final class zc {
    public static zc a;
    public Context b;

    public void a(Context context, String appId) {
        b = context.getApplicationContext();
    }
}
