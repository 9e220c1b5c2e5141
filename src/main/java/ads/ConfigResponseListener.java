/*
 * Volley success callback for the settings request. It stores the raw JSON, copies the internet
 * flag and the more-apps array into the preferences editor, passes the response to the AdManager
 * singleton and starts the ad SDK. It then picks exactly one SplashListener outcome: a redirect to
 * another app wins over an update offer, and an update offer wins over carrying on.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.volley.Response;
import com.zenderel.mobilephonelocation.callerid.SplashExit.activity.S_SplashScreen;

import org.json.JSONObject;

/**
 * Takes the settings server's answer: keeps it, applies it to AdManager and tells the splash to
 * go on, offer an update or offer the new app.
 */
public class ConfigResponseListener implements Response.Listener<JSONObject> {
    public final Context context;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;
    public final TextView retryButton;
    public final S_SplashScreen activity;
    public final SplashListener listener;
    public final int versionCode;

    public ConfigResponseListener(Context context, SharedPreferences.Editor editor, Dialog dialog, TextView retryButton,
                                  S_SplashScreen activity, SplashListener listener, int versionCode) {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
        this.retryButton = retryButton;
        this.activity = activity;
        this.listener = listener;
        this.versionCode = versionCode;
    }

    @Override
    public void onResponse(JSONObject response) {
        // commit blocks until the raw response is written, unlike apply.
        AdManager.prefs.edit().putString("response", response.toString()).commit();
        JSONObject appSettings = response.optJSONObject("APP_SETTINGS");
        if (appSettings != null) {
            // Written only when APP_SETTINGS is present; otherwise the stored need_internet value
            // stays. app_needInternet 1 gives true, and any other number or a missing key gives
            // false.
            editor.putBoolean("need_internet", appSettings.optInt("app_needInternet") == 1);
        }
        // A missing array is stored as an empty string; the key is not removed.
        editor.putString("MORE_APP_SPLASH", response.optJSONArray("MORE_APP_SPLASH") == null ? "" : response.optJSONArray("MORE_APP_SPLASH").toString());
        editor.commit();

        AdManager adManager = AdManager.getInstance(activity);
        adManager.loadSettingsFromResponse(response);
        adManager.initAdSdk();

        // These static fields are read after loadSettingsFromResponse has run on this response.
        if (AdManager.redirectOtherAppStatus == 1) {
            listener.onRedirect("https://play.google.com/store/apps/details?id=" + AdManager.newPackageName);
        } else if (AdManager.updateDialogStatus == 1 && isNewer(AdManager.versionCode)) {
            listener.onUpdate("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        } else {
            listener.onSuccess();
        }
    }

    /** A version code that is not a number is never newer. */
    private boolean isNewer(String serverVersionCode) {
        try {
            // With this app's versionCode 11: " 12 " trims to 12 and counts as newer, "11" does
            // not, and "abc" falls through to false.
            return Integer.parseInt(serverVersionCode.trim()) > versionCode;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
