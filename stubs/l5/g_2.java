package l5;

/** Stand-in for the Mobile Ads AdSize in dp; {@code n} marks an anchored adaptive size. */
public class g_2 {
    /** The invalid size, used when the screen size is unknown. */
    public static final g_2 i = new g_2(0, 0);
    public final int a;
    public final int b;
    public boolean n;

    public g_2(int width, int height) {
        a = width;
        b = height;
    }
}
