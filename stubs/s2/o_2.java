package s2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Stand-in for Volley's Request: real HTTP with HttpURLConnection. {@code j}: whether to cache the answer. */
public abstract class o_2<T> {
    public final int method;
    public final String url;
    public boolean j = true;
    private final q_2.a_2 errorListener;

    protected o_2(int method, String url, q_2.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** The request body, or null for none. */
    protected byte[] body() {
        return null;
    }

    protected abstract T parse(String text) throws Exception;

    protected abstract void deliver(T result);

    void fail(u_2 error) {
        if (errorListener != null) {
            errorListener.a(error);
        }
    }

    T perform() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setUseCaches(j);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method == 1 ? "POST" : "GET");
            byte[] body = body();
            if (method == 1) {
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
