package c7;

/** Stand-in for the maps Marker over its delegate {@code a}. */
public final class c_2 {
    public final w6.a_2 a;

    public c_2(w6.a_2 delegate) {
        this.a = delegate;
    }
}
