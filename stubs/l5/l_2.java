package l5;

/** Stand-in for the Mobile Ads FullScreenContentCallback: {@code a} the ad was dismissed. */
public abstract class l_2 {
    public void a() {
    }
}
