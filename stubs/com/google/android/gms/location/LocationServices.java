package com.google.android.gms.location;

/** Stand-in for Play services' LocationServices. */
public final class LocationServices {
    /**
     * API is a plain instance of this class, not a Play services Api object.
     */
    public static final LocationServices API = new LocationServices();
}
