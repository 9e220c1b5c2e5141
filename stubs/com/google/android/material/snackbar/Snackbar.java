// Stand-in for Material's Snackbar: a bar added at the bottom of its parent while shown.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.R;

public class Snackbar {
    /** Theme attributes: the snackbar style and its button style. */
    public static final int[] s = {R.attr.snackbarStyle, R.attr.snackbarButtonStyle};

    /** The snackbar's view, holding the content. */
    public final FrameLayout g;
    /** Duration; -2 is indefinite. */
    public int i;
    private final ViewGroup parent;
    private final SnackbarContentLayout content;

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout callback) {
        this.parent = parent;
        this.content = content;
        g = new FrameLayout(context);
        g.setBackgroundColor(0xFF323232);
        g.addView(content);
    }

    /** setText */
    public void k(CharSequence text) {
        ((TextView) content.findViewById(R.id.snackbar_text)).setText(text);
    }

    /** show */
    public void l() {
        if (g.getParent() == null) {
            parent.addView(g, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** isShownOrQueued */
    public boolean j() {
        return g.getParent() != null;
    }

    /** dispatchDismiss with the dismiss event */
    public void b(int event) {
        ((ViewGroup) g.getParent()).removeView(g);
    }
}
