// Stand-in for Material's FloatingActionButton: an image button with hide (i) and show (o).
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** hide(listener, fromUser) */
    public void i(Object listener, boolean fromUser) {
        setVisibility(View.GONE);
    }

    /** show(listener, fromUser) */
    public void o(Object listener, boolean fromUser) {
        setVisibility(View.VISIBLE);
    }
}
