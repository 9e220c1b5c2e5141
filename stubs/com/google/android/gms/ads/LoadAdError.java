package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads LoadAdError. */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** The no-fill error. */
    public static LoadAdError noFill() {
        return new LoadAdError("No fill.");
    }
}
