/*
 * Seeds the state the splash screens read. moreApps writes a MORE_APP_SPLASH JSON array into
 * ad_pref from package/name pairs, optionally takes the network away, then sends a sticky
 * connectivity broadcast. install registers a package together with a launcher activity.
 */
package com.zenderel.mobilephonelocation.callerid.SplashExit.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

/** The tests' own more-apps data and device state. */
final class SplashTestData {
    static final String TORCH = "com.example.torch";
    static final String NOTES = "com.example.notes";

    /** Stores "MORE_APP_SPLASH" from package/name pairs; sets the network state. */
    static void moreApps(boolean online, String... pkgAndName) {
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder json = new StringBuilder("[");
        // Arguments alternate package and name: moreApps(true, TORCH, "Torch", NOTES, "Notes")
        // gives entries with app_id "0" and "2", as the id is the index i stepping by 2; an odd
        // count runs pkgAndName[i + 1] past the end.
        for (int i = 0; i < pkgAndName.length; i += 2) {
            json.append(i == 0 ? "" : ",").append("{\"app_id\":\"").append(i).append("\",\"app_name\":\"").append(pkgAndName[i + 1])
                    .append("\",\"app_packageName\":\"").append(pkgAndName[i]).append("\",\"app_logo\":\"\",\"app_status\":\"1\"}");
        }
        app.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit().putString("MORE_APP_SPLASH", json.append("]").toString()).commit();
        // Only offline is set here; passing true keeps whatever network the device already has.
        if (!online) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        // Sticky as on a device: each screen's receiver gets it on registering.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Installs a package with a launcher activity. */
    static void install(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The PackageInfo alone registers no activity; this resolve info makes an ACTION_MAIN,
        // CATEGORY_LAUNCHER intent limited to pkg resolve to pkg + ".Main".
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }
}
