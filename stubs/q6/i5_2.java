package q6;

/** Stand-in for the native ad options parcel. */
public final class i5_2 {
    public final o5.d_2 options;

    public i5_2(o5.d_2 options) {
        this.options = options;
    }
}
