/*
 * First launch screen. On API 23 and above, onCreate asks for all missing runtime permissions of
 * eight kinds in one request. It prompts to turn on GPS when the provider is off, and it may open
 * the notification-listener or write-settings screens. A click on the blinking start view shows an
 * interstitial, and the second splash opens only when that ad is closed. onResume registers a
 * ConnectivityReceiver and preloads the interstitial; onPause unregisters the receiver. If any of
 * the eight permissions is denied, the activity shows a toast and closes. Back presses are
 * ignored.
 */
package com.zenderel.mobilephonelocation.callerid.SplashExit.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.mobilephonelocation.callerid.R;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ads.AdManager;
import ads.AppInfo;

import gps.CancelClickListener;
import gps.SettingsClickListener;

import applist.AppListAdapter;

import receiver.ConnectivityReceiver;

public class S_FirstSplashActivity extends BaseActivity implements View.OnClickListener {
    public ArrayList<AppInfo> apps;
    public RecyclerView appList;
    public AppListAdapter appListAdapter;
    public ConnectivityReceiver networkReceiver;
    public ImageView noInternetView;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.s_activity_first_splash);
        // Runtime permission requests exist only from API 23, so older devices skip the whole
        // block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<>();
            List<String> permissionsList = new ArrayList<>();
            // A label is collected when the helper returns false, meaning the permission is
            // missing and Android suggests no rationale.
            if (!addPermissionIfMissing(permissionsList, "android.permission.READ_EXTERNAL_STORAGE")) {
                permissionsNeeded.add("Read Storage");
            }
            if (!addPermissionIfMissing(permissionsList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                permissionsNeeded.add("Write Storage");
            }
            if (!addPermissionIfMissing(permissionsList, "android.permission.READ_CONTACTS")) {
                permissionsNeeded.add("Read Contacts");
            }
            if (!addPermissionIfMissing(permissionsList, "android.permission.WRITE_CONTACTS")) {
                permissionsNeeded.add("Write Contacts");
            }
            if (!addPermissionIfMissing(permissionsList, "android.permission.ACCESS_FINE_LOCATION")) {
                permissionsNeeded.add("Fine Location");
            }
            if (!addPermissionIfMissing(permissionsList, "android.permission.ACCESS_COARSE_LOCATION")) {
                permissionsNeeded.add("Coars Location");
            }
            if (!addPermissionIfMissing(permissionsList, "android.permission.CAMERA")) {
                permissionsNeeded.add("CAMERA");
            }
            if (!addPermissionIfMissing(permissionsList, "android.permission.CALL_PHONE")) {
                permissionsNeeded.add("CALL PHONE");
            }
            // Every missing permission goes into one request with code 111, which
            // onRequestPermissionsResult matches. When the list is empty, no request is made.
            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 111);
            }
        }
        findViewById(R.id.ll_getstart).setAnimation(AnimationUtils.loadAnimation(this, R.anim.s_blink));
        this.noInternetView = (ImageView) findViewById(R.id.no_internet);
        this.appList = (RecyclerView) findViewById(R.id.rvApplist);
        this.appList.setHasFixedSize(true);
        this.layoutManager =    new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        this.appList.setLayoutManager(layoutManager);
        ((TextView) findViewById(R.id.tv_title)).setSelected(true);
        // "location" is the LocationManager service name and "gps" is the GPS provider name. The
        // dialog appears only when that provider is off.
        if (!((LocationManager) getSystemService("location")).isProviderEnabled("gps")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Title, message and both buttons are written straight into the builder's parameter
            // object instead of through its setters, and show() builds the dialog from them.
            AlertController.AlertParams params = builder.P;
            params.mTitle = "GPS is settings";
            params.mMessage = "GPS is not enabled. Do you want to go to settings menu?";
            SettingsClickListener settingsListener = new SettingsClickListener(this);
            params.mPositiveButtonText = "Settings";
            params.mPositiveButtonListener = settingsListener;
            CancelClickListener cancelListener = new CancelClickListener(this);
            params.mNegativeButtonText = "Cancel";
            params.mNegativeButtonListener = cancelListener;
            builder.show();
        }
        // The notification-listener settings screen is opened only below API 23, and only when
        // this package is not in the enabled listener list. The list is unset until a listener is
        // first enabled, which counts as empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !Objects.toString(Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners"), "").contains(getPackageName())) {
            try {
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            } catch (Exception e) {
                e.printStackTrace();
                startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
            }
        }
        // On API 23 and above, when the app may not modify system settings, this opens the
        // write-settings page for this package with request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 1);
        }
    }

    // Adds the permission to the list when it is not yet granted.
    public final boolean addPermissionIfMissing(List<String> permissionsList, String permission) {
        // Below API 23, or when the permission is already granted, the list is left untouched and
        // true is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // A missing permission is always added. The return value then only reports whether a
        // rationale is advised, which is false before the first request. So a permission missing
        // for the first time yields false.
        permissionsList.add(permission);
        return shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_getstart) {
            // The launcher icon is passed as the progress image. The next screen starts only
            // inside onAdClosed, and finish() then drops this splash from the back stack.
            AdManager.getInstance(this).showInterstitialWithProgress(R.mipmap.ic_launcher, this, new AdManager.AdClosedCallback() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(S_FirstSplashActivity.this, S_SecondSplashActivity.class));
                    finish();
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This unregisters the receiver that onResume registered, so the two calls must stay
        // paired.
        unregisterReceiver(this.networkReceiver);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the code-111 request from onCreate is handled here; other codes go to the
        // superclass.
        if (requestCode != 111) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Every permission starts at 0, which equals PERMISSION_GRANTED. A permission left out of
        // the request because it was already granted therefore counts as granted.
        Map<String, Integer> perms = new HashMap<>();
        perms.put("android.permission.WRITE_EXTERNAL_STORAGE", 0);
        perms.put("android.permission.READ_EXTERNAL_STORAGE", 0);
        perms.put("android.permission.WRITE_CONTACTS", 0);
        perms.put("android.permission.READ_CONTACTS", 0);
        perms.put("android.permission.ACCESS_FINE_LOCATION", 0);
        perms.put("android.permission.ACCESS_COARSE_LOCATION", 0);
        perms.put("android.permission.CAMERA", 0);
        perms.put("android.permission.CALL_PHONE", 0);
        // Results overwrite the defaults pair by pair. For example, if only CAMERA was requested
        // and denied, CAMERA becomes -1 and the check below fails. An interrupted request gives
        // empty arrays, so every value stays 0 and the check passes.
        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
        }
        // The method returns quietly only when all eight entries equal PERMISSION_GRANTED.
        if (perms.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any denial shows the message and closes the activity.
            Toast.makeText(getApplicationContext(), "My App cannot run without Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is registered on every resume and released again in onPause.
        this.networkReceiver = new ConnectivityReceiver(this);
        registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // The interstitial is loaded on every resume so it can be ready for the start click. Both
        // callbacks are empty.
        AdManager.getInstance(this).loadAdmobInterstitial(this, new AdManager.InterstitialCallback() {
            @Override
            public void onLoaded() {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * The body is empty and never calls super, so back cannot leave this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
