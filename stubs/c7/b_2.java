package c7;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the maps CircleOptions: centre, radius (m), stroke width, stroke and fill colours, clickable. */
public final class b_2 {
    public LatLng b;
    public double c;
    public float d = 10.0f;
    public int e = 0xFF000000;
    public int f;
    public boolean i;
}
