/*
 * Settings screen for the flash alerts: six switches mirror boolean preferences kept through
 * PrefsHelper, and two rows open the call and SMS setting screens from an interstitial ad
 * callback. onCreate restores every switch from its stored value. It attaches the SMS and
 * screen-off listeners only after restoring them, so restoring neither rewrites those keys nor
 * opens a dialog. Turning SMS alerts on without notification access or the accessibility service
 * sets smsPermissionPending and shows a prompt, and onResume later keeps or clears the switch
 * depending on whether either access has been granted. A background task reads the camera
 * parameters once per creation.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.zenderel.mobilephonelocation.callerid.R;

import java.util.Arrays;
import java.util.List;

import ads.AdManager;

import flashsettings.PrefsHelper;
import helpers.NotificationAccessOkListener;
import helpers.NotificationAccessCancelListener;
import helpers.ScreenOffNoListener;
import helpers.ScreenOffYesListener;
import helpers.MoreAppItem;
import helpers.AccessibilityNoListener;
import helpers.AccessibilityDismissListener;
import helpers.BatterySeekBarListener;
import helpers.BatterySaveListener;

public class aa_Settings extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Relative class name set in onCreate; the access check joins it as packageName + "/" +
     * accessibilityServiceName.
     */
    public String accessibilityServiceName;
    public SwitchCompat callAlertsSwitch;
    public SwitchCompat normalSwitch;
    public String packageName;
    public SwitchCompat silentSwitch;
    public SwitchCompat smsSwitch;
    public SwitchCompat vibrateSwitch;
    public LinearLayout callSettingLayout;
    /**
     * Set to this activity in onCreate and used for preference reads and the accessibility check.
     */
    public Context context;
    public LinearLayout smsSettingLayout;
    public SwitchCompat screenOffSwitch;
    public Camera camera;
    /**
     * Filled by CameraFlashTask on its worker thread; stays null when the camera could not be
     * opened.
     */
    public Camera.Parameters cameraParams;
    public TextView batteryPercentText;
    public LinearLayout batteryLayout;

    @Override
    public void onBackPressed() {
        // Routing through the dispatcher lets any registered back callbacks run first, with the
        // default finish otherwise.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Each case stores the new value under its own key before anything else, so a dialog that
        // follows never delays the write.
        switch (buttonView.getId()) {
            case R.id.call_alerts:
                PrefsHelper.INSTANCE.putBoolean(getString(R.string.pref_call_mode_key), isChecked, this);
                break;
            case R.id.switch_sms:
                PrefsHelper.INSTANCE.putBoolean(getString(R.string.pref_sms_key), isChecked, this);

                if (isChecked) {

                    // A prompt appears only when both paths are missing; either notification
                    // listener access or the enabled accessibility service is enough for SMS
                    // alerts.
                    if (!isNotificationAccessEnabled() && !PrefsHelper.INSTANCE.isAccessibilityServiceEnabled(context, packageName + "/" + accessibilityServiceName)) {

                        // Read by onResume when the user returns, to decide whether the switch
                        // stays on.
                        smsPermissionPending = true;
                        // Below Lollipop the accessibility prompt is shown; from Lollipop on, the
                        // notification access prompt.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

                            final AlertDialog dialog = new AlertDialog.Builder(this).create();
                            LayoutInflater inflater = LayoutInflater.from(this);
                            View v = inflater.inflate(R.layout.um_accessibility_dialoug, (ViewGroup) findViewById(R.id.root));
                            v.setMinimumWidth(100);
                            dialog.setView(v);
                            dialog.setCancelable(false);

                            // A transparent window background lets the inflated layout's own shape
                            // show; if this fails the dialog still opens with the default
                            // background.
                            try {
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            } catch (Exception ignored) {
                            }

                            dialog.show();

                            final Button yes = (Button) v.findViewById(R.id.yes);
                            final Button no = (Button) v.findViewById(R.id.no);
                            final TextView tv = (TextView) v.findViewById(R.id.notice_textview);

                            // Both buttons share one drawable filled with the saved colour
                            // (colorPrimary when none is stored), a 10 px corner radius and a 2 px
                            // white border.
                            GradientDrawable gdDefault = new GradientDrawable();
                            gdDefault.setColor(PrefsHelper.INSTANCE.getInt(getResources().getString(R.string.color_pref), getResources().getColor(R.color.colorPrimary), this));
                            gdDefault.setCornerRadius(10);
                            gdDefault.setStroke(2, Color.WHITE);

                            yes.setBackgroundDrawable(gdDefault);
                            no.setBackgroundDrawable(gdDefault);
                            tv.setBackgroundColor(PrefsHelper.INSTANCE.getInt(getResources().getString(R.string.color_pref), getResources().getColor(R.color.colorPrimary), this));

                            yes.setOnClickListener(new MoreAppItem(this, dialog));

                            no.setOnClickListener(new AccessibilityNoListener(this, dialog));

                            // Runs however the dialog closes, whichever button was pressed.
                            dialog.setOnDismissListener(new AccessibilityDismissListener(this));
                        } else {

                            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                            LayoutInflater factory = LayoutInflater.from(this);
                            View view = factory.inflate(R.layout.um_notification_access_dialog, (ViewGroup) findViewById(R.id.your_dialog_root_element));
                            view.setMinimumWidth(100);
                            alertDialog.setView(view);
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                            try {
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            } catch (Exception ignored) {
                            }

                            Button ok_btn = (Button) view.findViewById(R.id.ok_btn);
                            Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);

                            ok_btn.setOnClickListener(new NotificationAccessOkListener(this, alertDialog));
                            cancel_btn.setOnClickListener(new NotificationAccessCancelListener(this, alertDialog));
                            alertDialog.show();
                        }
                    }
                }
                break;

            case R.id.switch_normal:
                PrefsHelper.INSTANCE.putBoolean(getString(R.string.pref_normal_mode_key), isChecked, this);
                break;
            case R.id.switch_screen_off:
                // The value is stored first; the dialog that follows only asks about it.
                PrefsHelper.INSTANCE.putBoolean(getString(R.string.SCREEN_OFF_ON), isChecked, this);
                if (isChecked){

                    final AlertDialog dialog = new AlertDialog.Builder(this).create();
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View v = inflater.inflate(R.layout.um_alert_when_screen_off, (ViewGroup) findViewById(R.id.root));
                    v.setMinimumWidth(100);
                    dialog.setView(v);
                    dialog.setCancelable(false);

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    } catch (Exception ignored) {
                    }

                    dialog.show();

                    // Looked up on the dialog after show(), because an AlertDialog installs the
                    // view passed to setView only when it is first shown.
                    ImageView no = (ImageView) dialog.findViewById(R.id.iv_no);
                    ImageView yes = (ImageView) dialog.findViewById(R.id.iv_yes);
                    no.setOnClickListener(new ScreenOffNoListener(this, dialog));

                    yes.setOnClickListener(new ScreenOffYesListener(this, dialog));
                    }

                break;

            case R.id.switch_vibrate:
                PrefsHelper.INSTANCE.putBoolean(getString(R.string.pref_vibrate_key), isChecked, this);
                break;

            case R.id.switch_silent:
                PrefsHelper.INSTANCE.putBoolean(getString(R.string.pref_silent_key), isChecked, this);
                break;
        }
    }

    @Override
    public void onClick(View view)
    {
        int id=view.getId();
        // Only the battery row and the two setting rows are handled; other ids do nothing.
        switch (id) {
            case R.id.battery_layout:
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                final ImageView save_battery_percent_dialoug;
                // The battery dialog is non-cancelable, so it closes only through its own save
                // control.
                View v = LayoutInflater.from(this).inflate(R.layout.um_battery_dialoug1, (ViewGroup) findViewById(R.id.battery_dialog_root_element));
                v.setMinimumWidth(100);
                dialog.setCancelable(false);
                dialog.setView(v);
                try {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } catch (Exception ignored) {
                }

                dialog.show();

                final SeekBar sb2 = (SeekBar) dialog.findViewById(R.id.battery_threshdold_seekbar);
                save_battery_percent_dialoug = (ImageView) dialog.findViewById(R.id.save_battery_dialoug);
                final TextView batteryPercentCount = (TextView) dialog.findViewById(R.id.battery_threshdold_txt);
                // Same key and default of 15 as the label in onCreate, so the dialog opens at the
                // value the screen shows.
                int progess = PrefsHelper.INSTANCE.getInt(getString(R.string.pref_battery_percent), 15, this);
                batteryPercentCount.setText(progess + " %");
                sb2.setProgress(progess);
                // The seek bar listener is given the count text so it can update it while
                // dragging.
                sb2.setOnSeekBarChangeListener(new BatterySeekBarListener(this, batteryPercentCount));

                save_battery_percent_dialoug.setOnClickListener(new BatterySaveListener(this, dialog));

                break;
            case R.id.call_setting_layout:
                // The call settings screen is started from the AdClosedCallback, so opening it
                // depends on AdManager invoking that callback.
                AdManager.getInstance(this).showInterstitialWithProgress(R.mipmap.ic_launcher, this, new AdManager.AdClosedCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(aa_Settings.this, UM_Incomming_call_Act.class));
                    }
                });

                break;


            case R.id.sms_setting_layout:
                AdManager.getInstance(this).showInterstitialWithProgress(R.mipmap.ic_launcher, this, new AdManager.AdClosedCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(aa_Settings.this, UM_Incomming_sms_Act.class));

                    }
                });

            break;
        }
    }

    /**
     * Set to false at the end of onCreate.
     */
    public boolean cameraReady;
    /**
     * True only between an SMS enable that needed a prompt and the next onResume.
     */
    public boolean smsPermissionPending;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Must come before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.um_activity_settings);
        // The fl_ad frame is shown when the native ad loads and removed from the layout when it
        // fails.
        AdManager.getInstance(this).showAdmobNativeSmall(this, (FrameLayout) findViewById(R.id.native_ad_container), new AdManager.NativeAdCallback() {
            @Override
            public void onSuccess() {
                FrameLayout layout = (FrameLayout) aa_Settings.this.findViewById(R.id.fl_ad);
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure() {
                FrameLayout layout = (FrameLayout) aa_Settings.this.findViewById(R.id.fl_ad);
                layout.setVisibility(View.GONE);
            }
        });
        packageName = getPackageName();
        context = aa_Settings.this;
        callAlertsSwitch = (SwitchCompat) findViewById(R.id.call_alerts);
        smsSwitch = (SwitchCompat) findViewById(R.id.switch_sms);
        normalSwitch = (SwitchCompat) findViewById(R.id.switch_normal);
        vibrateSwitch = (SwitchCompat) findViewById(R.id.switch_vibrate);
        silentSwitch = (SwitchCompat) findViewById(R.id.switch_silent);

        screenOffSwitch = (SwitchCompat) findViewById(R.id.switch_screen_off);

        callSettingLayout = (LinearLayout) findViewById(R.id.call_setting_layout);
        smsSettingLayout = (LinearLayout) findViewById(R.id.sms_setting_layout);

        batteryLayout = (LinearLayout) findViewById(R.id.battery_layout);
        batteryPercentText = (TextView) findViewById(R.id.batteryPercentCount);


        // These four listeners are attached before restoring, so a stored value that differs from
        // the layout's initial state calls onCheckedChanged, which stores the same value again.
        callAlertsSwitch.setOnCheckedChangeListener(this);
        normalSwitch.setOnCheckedChangeListener(this);
        vibrateSwitch.setOnCheckedChangeListener(this);
        silentSwitch.setOnCheckedChangeListener(this);
        callSettingLayout.setOnClickListener(this);
        smsSettingLayout.setOnClickListener(this);
        batteryLayout.setOnClickListener(this);

        getSharedPreferences("Color_Flash_light",
                Context.MODE_PRIVATE);

        // Defaults: the call, normal, vibrate and silent modes start on; SMS and screen-off start
        // off.
        boolean callAlerts = PrefsHelper.INSTANCE.getBoolean(getString(R.string.pref_call_mode_key), true, context),
                normalAlerts = PrefsHelper.INSTANCE.getBoolean(getString(R.string.pref_normal_mode_key), true, context),
                vibrateAlerts = PrefsHelper.INSTANCE.getBoolean(getString(R.string.pref_vibrate_key), true, context),
                silentAlerts = PrefsHelper.INSTANCE.getBoolean(getString(R.string.pref_silent_key), true, context),
                sms = PrefsHelper.INSTANCE.getBoolean(getString(R.string.pref_sms_key), false, context),

        screen_off_switch = PrefsHelper.INSTANCE.getBoolean(getString(R.string.SCREEN_OFF_ON),false,context);
        callAlertsSwitch.setChecked(callAlerts);
        normalSwitch.setChecked(normalAlerts);
        vibrateSwitch.setChecked(vibrateAlerts);
        silentSwitch.setChecked(silentAlerts);

        isNotificationAccessEnabled();
        smsSwitch.setChecked(sms);
        // Attached after setChecked so a stored true does not reopen the access prompt on every
        // launch.
        smsSwitch.setOnCheckedChangeListener(this);
        screenOffSwitch.setChecked(screen_off_switch);
        screenOffSwitch.setOnCheckedChangeListener(this);
        int batteryPercent = PrefsHelper.INSTANCE.getInt(getString(R.string.pref_battery_percent), 15, this);
        // The row label shows the stored battery threshold, e.g. "15 %" when nothing is stored.
        batteryPercentText.setText(batteryPercent + " %");

        // Opens the camera off the main thread and keeps its parameters in cameraParams.
        CameraFlashTask cameraFlashTask = new CameraFlashTask();
        cameraFlashTask.execute();

        // This is a relative class name. Joined with the package it forms the name passed to
        // isAccessibilityServiceEnabled, "<package>/.AppContent.UM_CallFlash.MyAccessibilityService".
        List<String> availableServices = Arrays.asList(".AppContent.UM_CallFlash." + MyAccessibilityService.class.getSimpleName());

        // The list holds one entry, so index 0 is that service name.
        accessibilityServiceName = availableServices.get(0);

        camera = null;
        cameraReady = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        final AdManager adManager = AdManager.getInstance(this);
        // Preloads an interstitial so one may be ready when a setting row is tapped; both
        // callbacks do nothing.
        adManager.loadAdmobInterstitial(this, new AdManager.InterstitialCallback() {
            @Override
            public void onLoaded() {
            }

            @Override
            public void onFailed() {
            }
        });
        // Example: the user enables SMS, is sent to settings and grants nothing; on return both
        // checks fail, the switch is unchecked (its listener stores false) and the flag is
        // cleared. If either access was granted, the switch is set on and the flag cleared.
        boolean accessGranted = false;
        try {
            accessGranted = isNotificationAccessEnabled();
            if (!accessGranted) {
                accessGranted = PrefsHelper.INSTANCE.isAccessibilityServiceEnabled(context, packageName + "/" + accessibilityServiceName);
                if (!accessGranted) {
                    if (smsPermissionPending) {
                        smsSwitch.setChecked(false);
                        smsPermissionPending = false;
                    }
                    return;
                }
            }

            if (smsPermissionPending) {
                smsSwitch.setChecked(true);
            }
            smsPermissionPending = false;
            return;
        } catch (Exception ignored) {
        }

    }

    /**
     * Reads the secure setting listing enabled notification listener components and does a
     * substring match on this package; a missing setting gives false.
     */
    public boolean isNotificationAccessEnabled() {
        String string = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        return string != null && string.contains(getPackageName());
    }

    // Opens the camera to read its parameters, then releases it.
    public class CameraFlashTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voidArr) {

            // The preview is started and stopped once, then the camera is released straight away
            // so it is free again. The camera is local, so onCreate clearing the field can't
            // reach it. With no back camera, or one held by another app, nothing is read.
            Camera camera = null;
            try {
                camera = Camera.open();
                cameraParams = camera.getParameters();
                camera.startPreview();
                camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (camera != null) {
                camera.release();
            }
            return null;

        }


    }
}
