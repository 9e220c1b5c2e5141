package q6;

import android.content.Context;

/** Stand-in for the client task that makes a native AdLoader builder ({@code p_2}) for an ad unit. */
public final class vt2 {
    private final String adUnitId;

    public vt2(yt2 clientFactory, Context context, String adUnitId, dd adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new p_2(context, adUnitId);
    }
}
