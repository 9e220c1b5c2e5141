package q6;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Mobile Ads main-thread handler. */
public final class um {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
