package z6;

/** Stand-in for Play services' LocationServices: {@code c} is its API. */
public final class b_2 {
    public static final b_2 c = new b_2();
}
