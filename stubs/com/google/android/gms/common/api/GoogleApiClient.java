package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' GoogleApiClient: {@code connect()} completes on the main thread and
 * tells the callbacks ({@code S}); {@code d(call)} runs a location call against the platform
 * LocationManager while connected; {@code g()} is isConnected.
 */
public class GoogleApiClient {
    public final Context a;
    private final List<b_2> callbacks;
    private boolean connecting;
    private boolean connected;

    GoogleApiClient(Context context, List<b_2> callbacks) {
        this.a = context;
        this.callbacks = callbacks;
    }

    public void connect() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connecting) {
                return;
            }
            connecting = false;
            connected = true;
            for (b_2 callback : callbacks) {
                callback.S(null);
            }
        });
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public boolean g() {
        return connected;
    }

    /** Runs the call (a location request or its removal) on this client. */
    public void d(Runnable call) {
        if (!connected) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        call.run();
    }

    /** Builder: {@code a} adds the API, {@code b}/{@code c} the listeners, {@code d} builds. */
    public static class a_2 {
        private final Context context;
        private final List<b_2> callbacks = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        /** Only the location API is served here, so there is nothing to choose. */
        public a_2 a(z6.b_2 api) {
            return this;
        }

        public a_2 b(b_2 callback) {
            callbacks.add(callback);
            return this;
        }

        /** The connection never fails here, so the listener is never called. */
        public a_2 c(c_2 listener) {
            return this;
        }

        public GoogleApiClient d() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    /** ConnectionCallbacks: connected ({@code S}) and suspended ({@code C}). */
    public interface b_2 {
        void S(Bundle bundle);

        void C(int cause);
    }

    /** OnConnectionFailedListener. */
    public interface c_2 {
        void d0(f6.b_2 result);
    }
}
