package com.google.android.gms.maps.model;

/** Stand-in for the maps Marker over its delegate. */
public final class Marker {
    public final w6.a_2 delegate;

    public Marker(w6.a_2 delegate) {
        this.delegate = delegate;
    }
}
