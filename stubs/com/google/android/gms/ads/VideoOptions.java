package com.google.android.gms.ads;

/** Stand-in for the Mobile Ads VideoOptions, built from its builder. */
public class VideoOptions {
    public VideoOptions(Builder builder) {
    }

    public static class Builder {
    }
}
