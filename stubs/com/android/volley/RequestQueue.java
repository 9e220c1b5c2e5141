package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Volley's RequestQueue: runs each request on a background thread and answers on the main thread. */
public class RequestQueue {
    private static final ExecutorService NETWORK = Executors.newCachedThreadPool();

    public <T> Request<T> add(Request<T> request) {
        Handler main = new Handler(Looper.getMainLooper());
        // Each request runs at once, without Volley's cache, retries or cancelling.
        NETWORK.execute(() -> {
            try {
                T result = request.perform();
                main.post(() -> request.deliver(result));
            } catch (Exception e) {
                main.post(() -> request.fail(new VolleyError(e)));
            }
        });
        return request;
    }
}
