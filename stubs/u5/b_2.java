package u5;

/** Stand-in for the Mobile Ads InterstitialAdLoadCallback: {@code b} loaded, {@code a} failed. */
public abstract class b_2 {
    public abstract void b(a_2 ad);

    public abstract void a(l5.m_2 error);
}
