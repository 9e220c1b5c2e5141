package com.google.android.gms.maps.internal;

import android.os.RemoteException;

/** Stand-in for the maps IUiSettingsDelegate. */
public class IUiSettingsDelegate {
    public boolean mapToolbarEnabled = true;

    /**
     * Stored locally; never throws RemoteException.
     */
    public void setMapToolbarEnabled(boolean enabled) throws RemoteException {
        mapToolbarEnabled = enabled;
    }
}
