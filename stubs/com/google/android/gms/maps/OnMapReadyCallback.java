package com.google.android.gms.maps;

/** Stand-in for the maps OnMapReadyCallback. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
