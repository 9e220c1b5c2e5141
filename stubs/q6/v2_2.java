package q6;

/** Stand-in for a Mobile Ads flag with its default value {@code a}. */
public final class v2_2<T> {
    public final T a;

    public v2_2(T defaultValue) {
        a = defaultValue;
    }
}
