package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

/** Stand-in for Volley's {@code Volley}: makes a request queue. */
public final class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        // The context goes unused.
        return new RequestQueue();
    }
}
