package c7;

import android.os.RemoteException;

/** Stand-in for the maps RuntimeRemoteException. */
public final class f_2 extends RuntimeException {
    public f_2(RemoteException cause) {
        super(cause);
    }
}
