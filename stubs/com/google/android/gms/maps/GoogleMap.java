package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/** Stand-in for the maps GoogleMap over its delegate, with its UI settings once asked. */
public final class GoogleMap {
    public final IGoogleMapDelegate delegate;
    public UiSettings uiSettings;

    public GoogleMap(IGoogleMapDelegate delegate) {
        this.delegate = delegate;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(delegate.addMarker(options));
    }

    /**
     * Only sets a flag, with no location permission check; the maps SDK throws SecurityException
     * without that permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        delegate.myLocationEnabled = enabled;
    }

    public interface OnCameraIdleListener {
    }
}
