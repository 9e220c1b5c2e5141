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
    public static final int[] SNACKBAR_STYLE_ATTRS = {R.attr.snackbarStyle, R.attr.snackbarButtonStyle};

    /** The snackbar's view, holding the content. */
    private final FrameLayout view;
    /** Duration; -2 is indefinite. */
    public int duration;
    private final ViewGroup parent;
    private final SnackbarContentLayout content;

    public Snackbar(Context context, ViewGroup parent, SnackbarContentLayout content, SnackbarContentLayout callback) {
        this.parent = parent;
        this.content = content;
        view = new FrameLayout(context);
        view.setBackgroundColor(0xFF323232);
        view.addView(content);
    }

    public FrameLayout getView() {
        return view;
    }

    public void setText(CharSequence text) {
        ((TextView) content.findViewById(R.id.snackbar_text)).setText(text);
    }

    /**
     * Adds the bar at once and never removes it by itself, whatever the duration; Material's
     * Snackbar queues it, animates it and dismisses it after its duration unless it is indefinite.
     */
    public void show() {
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public boolean isShownOrQueued() {
        return view.getParent() != null;
    }

    public void dispatchDismiss(int event) {
        ((ViewGroup) view.getParent()).removeView(view);
    }
}
