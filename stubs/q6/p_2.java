package q6;

import android.content.Context;
import android.os.RemoteException;

/** Stand-in for the AdLoader builder: takes the listeners and options, {@code b()} builds the loader. */
public final class p_2 extends y1_2 {
    public final Context context;
    public final String adUnitId;
    public i5_2 options;

    p_2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void G3(hg listener) throws RemoteException {
        a = listener;
    }

    public void t4(i5_2 nativeOptions) throws RemoteException {
        options = nativeOptions;
    }

    public void Y1(vs2 listener) throws RemoteException {
        b = listener;
    }

    public x1_2 b() throws RemoteException {
        return new x1_2(this);
    }
}
