package c7;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the maps MarkerOptions: position {@code b}, title {@code c}, icon {@code e}. */
public final class d_2 {
    public LatLng b;
    public String c;
    public a_2 e;
}
