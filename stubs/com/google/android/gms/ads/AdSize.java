package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads AdSize in dp; {@code n} marks an anchored adaptive size. */
public class AdSize {
    /** The invalid size, used when the screen size is unknown. */
    public static final AdSize INVALID = new AdSize(0, 0);
    public final int width;
    public final int height;
    public boolean n;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
