package l5;

/** Stand-in for the Mobile Ads AdRequest, built from its builder {@code a_2}. */
public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
