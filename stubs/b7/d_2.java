package b7;

import android.os.RemoteException;

/** Stand-in for the maps IUiSettingsDelegate: {@code t1} turns the map toolbar on or off. */
public class d_2 {
    public boolean mapToolbarEnabled = true;

    public void t1(boolean enabled) throws RemoteException {
        mapToolbarEnabled = enabled;
    }
}
