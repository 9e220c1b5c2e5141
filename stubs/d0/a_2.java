package d0;

import android.content.Context;
import android.os.Process;

/** Stand-in for AndroidX's ContextCompat: {@code a} is checkSelfPermission. */
public class a_2 {
    public static int a(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
