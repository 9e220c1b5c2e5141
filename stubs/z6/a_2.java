package z6;

/** Stand-in for Play services' location LocationListener: {@code onLocationChanged(Location)}. */
public interface a_2 extends android.location.LocationListener {
}
