package com.google.android.gms.location;

/** Stand-in for Play services' location LocationListener: {@code onLocationChanged(Location)}. */
public interface LocationListener extends android.location.LocationListener {
}
