/*
 * Wraps the app's SharedPreferences and the flash-service controls. Every getter and setter
 * fetches the preferences again through the application context, so the singleton needs no setup
 * call. The paired names (getBoolean and getPreference; putBoolean, setBoolean and setPreference;
 * startFeatureService and callService) all reach the same code. Writes use apply, so a read in the
 * same process sees a new value at once while the disk write finishes in the background.
 */
package flashsettings;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.UM_CameraBlinkFlashServices;
import com.zenderel.mobilephonelocation.callerid.R;

/**
 * The app's one preferences singleton over the app_pref_name file, reached as INSTANCE or helper,
 * plus the service calls of the flash alerts.
 */
public class PrefsHelper {
    public static final PrefsHelper INSTANCE = new PrefsHelper();
    /**
     * helper and INSTANCE are the same object, so both names share the cached sharedPreferences
     * field.
     */
    public static final PrefsHelper helper = INSTANCE;

    /** Permissions the flash service needs before it is started on API 24 and 25. */
    public final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};

    /**
     * Holds the file from the most recent prefs call and stays null until one of the methods has
     * run.
     */
    public SharedPreferences sharedPreferences;

    /** The app's preferences file, fetched again each time so it follows the current context. */
    private SharedPreferences prefs(Context context) {
        // Uses the application context, so this static singleton never keeps an activity alive.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(context.getString(R.string.app_pref_name), Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    public boolean getPreference(String key, boolean defValue, Context context) {
        // If the key was stored with a different type, getBoolean throws ClassCastException
        // instead of returning the default.
        return prefs(context).getBoolean(key, defValue);
    }

    public int getPreference(String key, int defValue, Context context) {
        return prefs(context).getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue, Context context) {
        return getPreference(key, defValue, context);
    }

    public int getInt(String key, int defValue, Context context) {
        return getPreference(key, defValue, context);
    }

    public void setPreference(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public void setPreference(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value, Context context) {
        setPreference(key, value, context);
    }

    public void setBoolean(String key, boolean value, Context context) {
        setPreference(key, value, context);
    }

    /**
     * Starts the flash service named by its simple class name, with the feature type ("SMS",
     * "CALL", "NOTIFICATION") as its feature_type extra; in the foreground from API 26.
     */
    public void callService(String featureType, Context context, String serviceName) {
        // The class name is the package of UM_CameraBlinkFlashServices plus the given simple name,
        // so the target service must live in that same package; a wrong name starts nothing.
        Intent intent = new Intent().setClassName(context, UM_CameraBlinkFlashServices.class.getPackage().getName() + "." + serviceName);
        // The extra key is the feature_type string resource, so the service has to read it with
        // that same resource.
        intent.putExtra(context.getString(R.string.feature_type), featureType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started this way must call startForeground within the system's time limit,
            // or the system stops it.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void startFeatureService(String featureType, Context context, String serviceName) {
        callService(featureType, context, serviceName);
    }

    /** Whether a service of this app with the given simple class name is running. */
    public boolean checkIfServiceRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matching uses the package and a "." + name suffix, so "FlashService" does not match a
        // class named "MyFlashService".
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getPackageName().equals(context.getPackageName())
                    && info.service.getClassName().endsWith("." + serviceName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the accessibility service "package/class" (short or full class) is enabled. */
    public boolean isAccessibilityServiceEnabled(Context context, String serviceId) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // Parsing both sides into ComponentName makes "pkg/.Svc" and "pkg/pkg.Svc" compare equal.
        ComponentName wanted = ComponentName.unflattenFromString(serviceId);
        // The setting is missing when no accessibility service was ever enabled; an unparsable id
        // also gives false.
        if (enabled == null || wanted == null) {
            return false;
        }
        // The system stores the enabled services as one colon-separated list.
        for (String id : TextUtils.split(enabled, ":")) {
            if (wanted.equals(ComponentName.unflattenFromString(id))) {
                return true;
            }
        }
        return false;
    }
}
