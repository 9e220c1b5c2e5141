package l5;

/** Stand-in for the Mobile Ads LoadAdError: {@code a} code, {@code b} message. */
public class m_2 {
    public final int a;
    public final String b;

    public m_2(int code, String message) {
        a = code;
        b = message;
    }

    /** The no-fill error (code 3). */
    public static m_2 noFill() {
        return new m_2(3, "No fill.");
    }
}
