/*
 * Builds updates locally and never throws RemoteException, unlike the real delegate, a remote
 * Binder interface.
 */
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.function.UnaryOperator;

/** Stand-in for the maps camera update factory: each update, wrapped, turns the map's camera into the new one. */
public class ICameraUpdateFactoryDelegate {
    public IObjectWrapper newLatLng(LatLng target) throws RemoteException {
        return wrap(c -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public IObjectWrapper newLatLngZoom(LatLng target, float zoom) throws RemoteException {
        return wrap(c -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public IObjectWrapper newCameraPosition(CameraPosition position) throws RemoteException {
        return wrap(c -> position);
    }

    private static IObjectWrapper wrap(UnaryOperator<CameraPosition> update) {
        return new IObjectWrapper(update);
    }
}
