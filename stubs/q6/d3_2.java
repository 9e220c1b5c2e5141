package q6;

import android.content.Context;

/** Stand-in for the Mobile Ads flag registry; {@code Y2}: SDK initialization is available. */
public final class d3_2 {
    public static final v2_2<Boolean> Y2 = new v2_2<>(true);

    /** Loads the flags for a context; the stand-in's flags keep their defaults. */
    public static void a(Context context) {
    }
}
