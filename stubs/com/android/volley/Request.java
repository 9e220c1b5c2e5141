package com.android.volley;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Stand-in for Volley's Request: real HTTP with HttpURLConnection. */
public abstract class Request<T> {
    /** The HTTP method used here, by number. */
    public interface Method {
        int POST = 1;
    }

    public final int method;
    public final String url;
    private boolean shouldCache = true;
    private final Response.ErrorListener errorListener;

    protected Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Whether the answer may be cached. */
    public Request<?> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    /** The request body, or null for none. */
    protected byte[] body() {
        return null;
    }

    protected abstract T parse(String text) throws Exception;

    protected abstract void deliver(T result);

    void fail(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    T perform() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // This sets only HttpURLConnection's cache flag, unlike Volley, which keeps a response
            // cache of its own.
            connection.setUseCaches(shouldCache);
            // These are fixed 10-second timeouts with no retry, unlike Volley's default retry
            // policy.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method == Method.POST ? "POST" : "GET");
            byte[] body = body();
            if (method == Method.POST) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    if (body != null) {
                        out.write(body);
                    }
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new java.io.IOException("HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return parse(bytes.toString(StandardCharsets.UTF_8.name()));
            }
        } finally {
            connection.disconnect();
        }
    }
}
