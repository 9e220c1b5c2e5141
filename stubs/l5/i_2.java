package l5;

import android.content.Context;

/** Stand-in for the Mobile Ads AdView (the banner). */
public class i_2 extends k_2 {
    public i_2(Context context) {
        super(context);
    }
}
