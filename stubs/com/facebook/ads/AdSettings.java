package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Audience Network's ad settings: the registered test devices. */
public final class AdSettings {
    public static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }
}
