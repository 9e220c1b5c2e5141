package c7;

/** Stand-in for the maps BitmapDescriptor: the wrapped icon {@code a}. */
public final class a_2 {
    public final o6.b_2 a;

    public a_2(o6.b_2 icon) {
        this.a = icon;
    }
}
