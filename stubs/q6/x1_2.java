package q6;

import android.os.RemoteException;

import com.google.android.gms.ads.AdStandIn;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the native ad loader: {@code W} loads one ad and reports it to the target's
 * listeners on the main thread: the native ad then onAdLoaded on a fill, else the no-fill error.
 */
public final class x1_2 {
    private final y1_2 target;

    public x1_2(y1_2 target) {
        this.target = target;
    }

    public void W(j1_2 request) throws RemoteException {
        AdStandIn.deliver(() -> {
            if (AdStandIn.filled) {
                if (target.a != null) {
                    target.a.a(new gg(AdStandIn.headline, AdStandIn.body, AdStandIn.callToAction));
                }
                if (target.b != null) {
                    target.b.f();
                }
            } else if (target.b != null) {
                target.b.c(LoadAdError.noFill());
            }
        });
    }
}
