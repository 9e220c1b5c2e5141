package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** Stand-in for AppCompat's AppCompatEditText: the platform text field. */
public class AppCompatEditText extends EditText {
    /**
     * Lacks AppCompat's background tinting.
     */
    public AppCompatEditText(Context context) {
        super(context);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
