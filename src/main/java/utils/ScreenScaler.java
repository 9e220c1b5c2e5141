/*
 * Converts sizes given in design pixels to real screen pixels. It uses static state that init
 * sets, and setDesignWidth can change the design width afterwards.
 */
package utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Sizes views given in design pixels (a design DESIGN_WIDTH pixels wide) to the screen. */
public class ScreenScaler {
    public static final int DESIGN_WIDTH = 720;

    public static int screenWidth;
    public static int designWidth = DESIGN_WIDTH;

    /** Reads the screen width and goes back to the default design width. */
    public static void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Resetting the design width here undoes any earlier setDesignWidth call.
        designWidth = DESIGN_WIDTH;
    }

    public static void setDesignWidth(int width) {
        designWidth = width;
    }

    /** Sets the view's size; both sides follow the width's scale when keepRatio, else only the width. */
    public static void scaleView(View view, int width, int height, boolean keepRatio) {
        // init must run first: while screenWidth is still 0, the scale is 0 and views get zero
        // size. Example: a 1080-pixel screen over a 720 design width gives a scale of 1.5, so 200
        // by 100 becomes 300 by 150 with keepRatio, or 300 by 100 without it.
        float scale = (float) screenWidth / designWidth;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view that has not yet been added to a parent has no layout params; plain
            // ViewGroup.LayoutParams are created so the size can still be set.
            params = new ViewGroup.LayoutParams(0, 0);
        }
        params.width = Math.round(width * scale);
        params.height = keepRatio ? Math.round(height * scale) : height;
        view.setLayoutParams(params);
    }
}
