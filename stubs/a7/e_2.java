package a7;

/** Stand-in for the maps UiSettings over its delegate {@code a}. */
public final class e_2 {
    public final b7.d_2 a;

    public e_2(b7.d_2 delegate) {
        this.a = delegate;
    }
}
