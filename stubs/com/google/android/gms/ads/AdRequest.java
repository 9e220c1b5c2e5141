package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads AdRequest, built from its builder. */
public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
