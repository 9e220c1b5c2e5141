package q6;

/** Stand-in for the Mobile Ads client singleton: {@code c} client factory, {@code g} flag reader. */
public final class au2 {
    public static final au2 a = new au2();
    public final yt2 c = new yt2();
    public final Flags g = new Flags();

    /** Reads a flag; with no server-side overrides each flag has its default. */
    public static final class Flags {
        public <T> T a(v2_2<T> flag) {
            return flag.a;
        }
    }
}
