package q6;

/** Stand-in for the loader's wrapper of an OnNativeAdLoadedListener. */
public final class hg {
    private final y5.b_2.c_2 listener;

    public hg(y5.b_2.c_2 listener) {
        this.listener = listener;
    }

    void a(gg ad) {
        listener.a(ad);
    }
}
