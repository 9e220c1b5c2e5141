package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Stand-in for the maps BitmapDescriptor: the wrapped icon. */
public final class BitmapDescriptor {
    public final IObjectWrapper remoteObject;

    public BitmapDescriptor(IObjectWrapper remoteObject) {
        this.remoteObject = remoteObject;
    }
}
