package ads;

import android.view.View;
import android.view.ViewGroup;

/**
 * Ad listener of the thank-you screen's native ad: shows the container on load and hides it on
 * failure, then tells the screen's callback.
 */
public class NativeAdListener extends l5.c_2 {
    private final AdManager adManager;
    private final ViewGroup container;
    private final AdManager.NativeAdCallback callback;

    public NativeAdListener(AdManager adManager, ViewGroup container, AdManager.NativeAdCallback callback) {
        this.adManager = adManager;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void f() {
        container.setVisibility(View.VISIBLE);
        callback.onSuccess();
    }

    @Override
    public void c(l5.m_2 loadAdError) {
        container.setVisibility(View.GONE);
        callback.onFailure();
    }
}
