package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for Glide's RequestBuilder: {@code load} picks the source (a resource or a URL),
 * {@code apply(options)} the placeholder, {@code into(view)} loads it into the view. A resource is
 * decoded at once; a URL is fetched on a background thread and set on the main thread, the placeholder
 * showing until then (and staying when the fetch fails).
 */
public class RequestBuilder<T> {
    private final Context context;
    private Integer resId;
    private String url;
    private int placeholder;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder<T> load(Integer resId) {
        this.resId = resId;
        return this;
    }

    public RequestBuilder<T> load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder<T> apply(RequestOptions options) {
        this.placeholder = options.placeholder;
        return this;
    }

    public ImageView into(ImageView view) {
        if (resId != null) {
            // The resource is decoded on the calling thread, with no caching, unlike Glide, which
            // loads every source in the background.
            Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(resId));
            view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
            return view;
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        String source = url;
        if (source == null || source.isEmpty()) {
            return view;
        }
        view.setTag(source);
        Handler main = new Handler(Looper.getMainLooper());
        // Each URL gets a new thread and no memory or disk cache, so every call fetches the image
        // again.
        new Thread(() -> {
            Bitmap bitmap = fetch(source);
            main.post(() -> {
                if (bitmap != null && source.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            });
        }).start();
        return view;
    }

    private static Bitmap fetch(String source) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
