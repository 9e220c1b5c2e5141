package q6;

import android.graphics.drawable.Drawable;

/** Stand-in for a native ad image: {@code b} its drawable. */
public final class fg {
    public final Drawable b;

    public fg(Drawable drawable) {
        b = drawable;
    }
}
