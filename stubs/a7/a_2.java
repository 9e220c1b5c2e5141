package a7;

/**
 * Stand-in for the maps GoogleMap: {@code a} its delegate, {@code b} its UI settings once asked,
 * {@code a(options)} addMarker, {@code b(enabled)} setMyLocationEnabled.
 */
public final class a_2 {
    public final b7.b_2 a;
    public e_2 b;

    public a_2(b7.b_2 delegate) {
        this.a = delegate;
    }

    public c7.c_2 a(c7.d_2 options) {
        return new c7.c_2(a.addMarker(options));
    }

    public void b(boolean enabled) {
        a.myLocationEnabled = enabled;
    }

    /** OnCameraIdleListener. */
    public interface a_3 {
    }
}
