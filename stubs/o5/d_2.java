package o5;

/** Stand-in for the Mobile Ads NativeAdOptions; builder field {@code e} is the video options. */
public class d_2 {
    public final l5.s_2 videoOptions;

    public d_2(a_2 builder) {
        videoOptions = builder.e;
    }

    public static class a_2 {
        public l5.s_2 e;
    }
}
