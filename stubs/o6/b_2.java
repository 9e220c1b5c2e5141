package o6;

/** Stand-in for Play services' IObjectWrapper: carries an icon or a camera update to the map. */
public final class b_2 {
    public final Object a;

    public b_2(Object a) {
        this.a = a;
    }
}
