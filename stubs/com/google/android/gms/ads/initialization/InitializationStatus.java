package com.google.android.gms.ads.initialization;

/** Stand-in for the Mobile Ads InitializationStatus. */
public interface InitializationStatus {
}
