package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Mobile Ads AdLoader: {@code c.W(a.a(b, request))} loads one ad. */
public class AdLoader {
    public final q6.ct2 a;
    public final Context b;
    public final q6.x1_2 c;

    public AdLoader(Context context, q6.x1_2 loader, q6.ct2 requestMapper) {
        b = context;
        c = loader;
        a = requestMapper;
    }
}
