package l5;

/** Stand-in for the Mobile Ads VideoOptions, built from its builder {@code a_2}. */
public class s_2 {
    public s_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
