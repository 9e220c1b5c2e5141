/*
 * Callback contract for the splash; ConfigResponseListener calls exactly one of onSuccess,
 * onUpdate and onRedirect per response.
 */
package ads;

/**
 * What the splash does with the settings server's answer: go on, offer an update, offer the new
 * app, or start again.
 */
public interface SplashListener {
    void onSuccess();

    void onUpdate(String storeUrl);

    void onRestart();

    void onRedirect(String redirectUrl);
}
