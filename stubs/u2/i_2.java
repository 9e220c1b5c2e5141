package u2;

import android.content.Context;

/** Stand-in for Glide's RequestManager: {@code c} the Glide instance, {@code d} the context. */
public class i_2 {
    public final b_2 c;
    public final Context d;

    public i_2(b_2 glide, Context context) {
        this.c = glide;
        this.d = context;
    }
}
