package com.google.android.gms.location;

/** Stand-in for Play services' LocationRequest. */
public class LocationRequest {
    public long interval = 3600000L;
    public long fastestInterval = 600000L;
    /** 100 high accuracy (GPS), 102 balanced, 104 low power, 105 passive. */
    public int priority = 102;

    /**
     * Unlike Play services, no argument check here: negative intervals and unknown priorities are
     * kept as given.
     */
    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
