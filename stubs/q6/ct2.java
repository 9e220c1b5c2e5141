package q6;

import android.content.Context;

/** Stand-in for the mapper from an ad request to the request parcel sent to the loader. */
public final class ct2 {
    public static final ct2 a = new ct2();

    public j1_2 a(Context context, j1_2 request) {
        return request;
    }
}
