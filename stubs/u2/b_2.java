package u2;

import android.app.Activity;
import android.content.Context;

/** Stand-in for Glide itself: {@code c(context)} the instance, {@code d(activity)} a request manager. */
public class b_2 {
    private static b_2 glide;

    public static synchronized b_2 c(Context context) {
        if (glide == null) {
            glide = new b_2();
        }
        return glide;
    }

    public i_2 d(Activity activity) {
        return new i_2(this, activity);
    }
}
