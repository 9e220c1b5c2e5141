package o6;

/** Stand-in for Play services' ObjectWrapper: wraps one object for a remote call. */
public class d_2<T> {
    public final T a;

    public d_2(T wrapped) {
        a = wrapped;
    }
}
