package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * Stand-in for the maps IGoogleMapDelegate, with no renderer: it keeps the markers, circles,
 * camera, map type and listeners it is given. An animated camera move ends at once.
 */
public class IGoogleMapDelegate {
    public final List<MarkerOptions> markers = new ArrayList<>();
    public final List<CircleOptions> circles = new ArrayList<>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2.0f, 0, 0);
    public int mapType = 1;
    public boolean myLocationEnabled;
    public a7.h_2 cameraIdleListener;
    private final IUiSettingsDelegate uiSettings = new IUiSettingsDelegate();

    public void setMapType(int type) throws RemoteException {
        mapType = type;
    }

    public IUiSettingsDelegate getUiSettings() throws RemoteException {
        return uiSettings;
    }

    @SuppressWarnings("unchecked")
    public void moveCamera(IObjectWrapper update) throws RemoteException {
        camera = ((UnaryOperator<CameraPosition>) update.wrapped).apply(camera);
    }

    /**
     * The move ends at once and the callback is ignored, so its onFinish never runs, unlike the
     * maps SDK.
     */
    public void animateCameraWithCallback(IObjectWrapper update, Object callback) throws RemoteException {
        moveCamera(update);
    }

    /**
     * Does nothing, since every camera move here has already ended.
     */
    public void stopAnimation() throws RemoteException {
    }

    public CircleOptions addCircle(CircleOptions options) throws RemoteException {
        circles.add(options);
        return options;
    }

    public void setOnCameraIdleListener(a7.h_2 listener) throws RemoteException {
        cameraIdleListener = listener;
    }

    public w6.a_2 addMarker(MarkerOptions options) {
        markers.add(options);
        return new w6.a_2(this, options);
    }
}
