package u2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for Glide's RequestBuilder: {@code y(resId)} or {@code z(url)} picks the source,
 * {@code a(options)} the placeholder, {@code x(view)} loads it into the view. A resource is decoded
 * at once; a URL is fetched on a background thread and set on the main thread, the placeholder
 * showing until then (and staying when the fetch fails).
 */
public class h_2<T> {
    private final Context context;
    private Integer resId;
    private String url;
    private int placeholder;

    public h_2(b_2 glide, i_2 requestManager, Class<T> type, Context context) {
        this.context = context;
    }

    public h_2<T> y(int resId) {
        this.resId = resId;
        return this;
    }

    public h_2<T> z(String url) {
        this.url = url;
        return this;
    }

    public h_2<T> a(q3.f_2 options) {
        this.placeholder = options.placeholder;
        return this;
    }

    public ImageView x(ImageView view) {
        if (resId != null) {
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
