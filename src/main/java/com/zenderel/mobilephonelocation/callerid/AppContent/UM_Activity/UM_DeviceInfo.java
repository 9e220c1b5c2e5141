/*
 * An Android screen that fills one shared set of labelled rows with a single category of device
 * information. onCreate loads the layout, requests a native ad, takes the sticky battery broadcast
 * and binds every view into a field. It then calls showSection for device, camera and OS, in that
 * order. showSection maps a category name to a section number and writes text into the bound
 * views, drawing on system files, Build fields, camera parameters or the battery Intent. Every
 * section writes into the same header and value views, so a later call overwrites what an earlier
 * one set in them.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.R;

import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UM_DeviceInfo extends AppCompatActivity {
    public TextView androidVersionText;
    public TextView apiLevelText;
    public TextView backCameraText;
    public TextView deviceIdText;
    public TextView firstLabel;
    public TextView firstValue;
    public TextView fourthValue;
    public TextView frontCameraText;
    public TextView headerText;
    /**
     * The sticky battery status from onCreate; the battery section reads voltage, plug state,
     * health, temperature and technology from its extras.
     */
    public Intent intent;
    public LinearLayout mainLayout;
    public TextView secondLabel;
    public LinearLayout secondLayout;
    public TextView secondValue;
    public TextView thirdLabel;
    public LinearLayout thirdLayout;
    public TextView thirdValue;

    /**
     * Byte counts set by the RAM section from /proc/meminfo; they are then passed to formatSize
     * for display.
     */
    public long freeRam = 0;
    public long totalRam = 0;

    /**
     * Turns the category name into a section number, then runs that section's display code. Every
     * case returns, so each call runs exactly one section, and an unknown name maps to -1 and does
     * nothing.
     */
    public void showSection(String str) {
        int section;
        // Because this is a switch on a String, a null name throws NullPointerException.
        switch (str) {
            case "battery":
                section = 0;
                break;
            case "camera":
                section = 6;
                break;
            case "device":
                section = 4;
                break;
            case "exter":
                section = 3;
                break;
            case "inter":
                section = 2;
                break;
            case "os":
                section = 7;
                break;
            case "ram":
                section = 1;
                break;
            case "system":
                section = 5;
                break;
            default:
                section = -1;
                break;
        }
        switch (section) {
            // Battery section: each value row is written only if its view was found. When a key is
            // missing, the default passed to getIntExtra is used instead.
            case 0:
                this.headerText.setText("Battery Information");
                if (this.firstValue != null) {
                    this.firstValue.setText(String.valueOf(this.intent.getIntExtra("voltage", -1)));
                }
                if (this.secondValue != null) {
                    // The values 1, 2 and 4 are the platform's AC, USB and wireless plug codes.
                    // Any other value, including the -1 default, shows NOT Charging.
                    int plugged = this.intent.getIntExtra("plugged", -1);
                    String chargeState = "NOT Charging";
                    if (plugged == 1) {
                        chargeState = "AC Charging";
                    } else if (plugged == 2) {
                        chargeState = "USB Charging";
                    } else if (plugged == 4) {
                        chargeState = "WIRELESS Charging";
                    }
                    this.secondValue.setText(chargeState);
                }
                if (this.thirdValue != null) {
                    // Codes 2 to 6 match BatteryManager's good, overheat, dead, over-voltage and
                    // unspecified-failure health values. The default 1 and any other code show
                    // none.
                    int health = this.intent.getIntExtra("health", 1);
                    String healthState = "none";
                    if (health == 2) {
                        healthState = "Good";
                    } else if (health == 3) {
                        healthState = "Over Heat";
                    } else if (health == 4) {
                        healthState = "Dead";
                    } else if (health == 5) {
                        healthState = "Over Voltage";
                    } else if (health == 6) {
                        healthState = "Unspecified Failure";
                    }
                    this.thirdValue.setText(healthState);
                }
                if (this.fourthValue != null) {
                    // Temperature arrives in tenths of a degree, so 315 shows 31.5 *C, and a
                    // missing value shows -0.1 *C.
                    this.fourthValue.setText(((float) this.intent.getIntExtra("temperature", -1)) / 10.0f + " *C");
                }
                if (this.deviceIdText != null) {
                    // The technology string goes into the fifth value row.
                    this.deviceIdText.setText(this.intent.getExtras().getString("technology"));
                    return;
                }
                return;
            // RAM section: scans every line of /proc/meminfo and keeps only the MemTotal and
            // MemFree figures.
            case 1:
                this.headerText.setText("RAM Information");
                this.firstLabel.setText("Total Ram :");
                this.secondLabel.setText("Used Ram :");
                this.thirdLabel.setText("Free Ram :");
                // Group 1 is the alphabetic key and group 2 its digits. find takes the first such
                // pair in a line, so MemTotal: 3817052 kB yields MemTotal and 3817052.
                Pattern pattern = Pattern.compile("([a-zA-Z]+):\\s*(\\d+)");
                try {
                    RandomAccessFile memInfoFile = new RandomAccessFile("/proc/meminfo", "r");
                    while (true) {
                        String line = memInfoFile.readLine();
                        if (line == null) {
                            break;
                        }
                        Matcher matcher = pattern.matcher(line);
                        if (matcher.find()) {
                            String key = matcher.group(1);
                            String value = matcher.group(2);
                            if (key.equalsIgnoreCase("MemTotal")) {
                                this.totalRam = Long.parseLong(value);
                            } else if (key.equalsIgnoreCase("MemFree")) {
                                this.freeRam = Long.parseLong(value);
                            }
                        }
                    }
                    memInfoFile.close();
                    // meminfo figures are in kB, so multiplying by 1024 gives bytes. For example,
                    // 3817052 kB becomes 3908661248 bytes, which formatSize shows as 3.64 GB.
                    this.totalRam *= 1024;
                    this.freeRam *= 1024;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                this.firstValue.setText(formatSize((double) this.totalRam));
                // Used RAM is derived as total minus free.
                this.secondValue.setText(formatSize((double) (this.totalRam - this.freeRam)));
                this.thirdValue.setText(formatSize((double) this.freeRam));
                // Reveals the rows and the main layout. Checked case by case, this is the only
                // section that makes thirdLabel and thirdValue visible.
                this.firstLabel.setVisibility(View.VISIBLE);
                this.secondLabel.setVisibility(View.VISIBLE);
                this.thirdLabel.setVisibility(View.VISIBLE);
                this.secondLayout.setVisibility(View.VISIBLE);
                this.thirdLayout.setVisibility(View.VISIBLE);
                this.thirdValue.setVisibility(View.VISIBLE);
                this.secondValue.setVisibility(View.VISIBLE);
                this.firstValue.setVisibility(View.VISIBLE);
                this.firstValue.setVisibility(View.VISIBLE);
                this.mainLayout.setVisibility(View.VISIBLE);
                return;
            case 2:
                // Internal storage: sets the header and two labels, then reveals the first rows
                // and the main layout.
                this.headerText.setText("Internal Storage Information");
                this.firstLabel.setText("Total Space :");
                this.secondLabel.setText("Free Splace :");
                this.firstLabel.setVisibility(View.VISIBLE);
                this.secondLabel.setVisibility(View.VISIBLE);
                this.secondLayout.setVisibility(View.VISIBLE);
                this.thirdLayout.setVisibility(View.VISIBLE);
                this.secondValue.setVisibility(View.VISIBLE);
                this.firstValue.setVisibility(View.VISIBLE);
                this.firstValue.setVisibility(View.VISIBLE);
                this.mainLayout.setVisibility(View.VISIBLE);
                return;
            case 3:
                // External storage: the same header, label and visibility steps as internal
                // storage, under its own header.
                this.headerText.setText("External Storage Information");
                this.firstLabel.setText("Total Space :");
                this.secondLabel.setText("Free Splace :");
                this.firstLabel.setVisibility(View.VISIBLE);
                this.secondLabel.setVisibility(View.VISIBLE);
                this.secondLayout.setVisibility(View.VISIBLE);
                this.thirdLayout.setVisibility(View.VISIBLE);
                this.secondValue.setVisibility(View.VISIBLE);
                this.firstValue.setVisibility(View.VISIBLE);
                this.firstValue.setVisibility(View.VISIBLE);
                this.mainLayout.setVisibility(View.VISIBLE);
                return;
            case 4:
                // Device section: model, Bluetooth adapter name, brand and product fill the first
                // four value rows, and a device with no Bluetooth adapter shows Unknown.
                this.headerText.setText("Device Info");
                if (this.firstValue != null) {
                    this.firstValue.setText(Build.MODEL);
                }
                if (secondValue != null) {
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    secondValue.setText(defaultAdapter != null ? defaultAdapter.getName() : "Unknown");
                }
                if (this.thirdValue != null) {
                    this.thirdValue.setText(Build.BRAND);
                }
                if (this.fourthValue != null) {
                    this.fourthValue.setText(Build.PRODUCT);
                }
                // Build.VERSION.SDK holds the API level as a string, so parsing it gives the same
                // number as SDK_INT.
                int sdkVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
                String deviceId;
                // Below API 23, getDeviceId is used only when the Wi-Fi MAC address is null and
                // READ_PHONE_STATE is granted. API 23, and API 29 and up, use Settings.Secure
                // ANDROID_ID. APIs 24 to 28 call getDeviceId after the same permission check.
                if (sdkVersion < Build.VERSION_CODES.M) {
                    if (((WifiManager) getApplicationContext().getSystemService("wifi")).getConnectionInfo().getMacAddress() == null) {
                        TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
                        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                            // Each early return here ends only this call and leaves deviceIdText
                            // as it was; onCreate still goes on to the camera and OS sections.
                            return;
                        }
                        deviceId = telephonyManager.getDeviceId();
                    } else {
                        return;
                    }
                } else if (sdkVersion <= Build.VERSION_CODES.M || sdkVersion >= Build.VERSION_CODES.Q) {
                    deviceId = Settings.Secure.getString(getContentResolver(), "android_id");
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
                    if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    deviceId = telephonyManager.getDeviceId();
                }
                this.deviceIdText.setText(deviceId);
                return;
            case 5:
                // System section: shows the core count, the first line of cpu0's cpuinfo_max_freq
                // as read, and the ABI list. maxFrequency stays empty if the file cannot be
                // opened.
                String maxFrequency = "";
                this.headerText.setText("System Info");
                this.firstLabel.setText("CPU Info :");
                this.secondLabel.setText("Max Frequency :");
                this.thirdLabel.setText("Instruction Set :");
                try {
                    RandomAccessFile frequencyFile = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
                    maxFrequency = frequencyFile.readLine();
                    try {
                        // None of the catch blocks returns, so after any of them control reaches
                        // the same fill-and-reveal steps after the try; the views end up in the
                        // same state either way.
                        frequencyFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.firstValue.setText("" + getCpuCount());
                        this.secondValue.setText(maxFrequency);
                        this.thirdValue.setText(getCpuAbi());
                        this.firstLabel.setVisibility(View.VISIBLE);
                        this.secondLabel.setVisibility(View.VISIBLE);
                        this.secondLayout.setVisibility(View.VISIBLE);
                        this.thirdLayout.setVisibility(View.VISIBLE);
                        this.secondValue.setVisibility(View.VISIBLE);
                        this.firstValue.setVisibility(View.VISIBLE);
                        this.firstValue.setVisibility(View.VISIBLE);
                        this.mainLayout.setVisibility(View.VISIBLE);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    this.firstValue.setText("" + getCpuCount());
                    this.secondValue.setText(maxFrequency);
                    this.thirdValue.setText(getCpuAbi());
                    this.firstLabel.setVisibility(View.VISIBLE);
                    this.secondLabel.setVisibility(View.VISIBLE);
                    this.secondLayout.setVisibility(View.VISIBLE);
                    this.thirdLayout.setVisibility(View.VISIBLE);
                    this.secondValue.setVisibility(View.VISIBLE);
                    this.firstValue.setVisibility(View.VISIBLE);
                    this.firstValue.setVisibility(View.VISIBLE);
                    this.mainLayout.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                    this.firstValue.setText("" + getCpuCount());
                    this.secondValue.setText(maxFrequency);
                    this.thirdValue.setText(getCpuAbi());
                    this.firstLabel.setVisibility(View.VISIBLE);
                    this.secondLabel.setVisibility(View.VISIBLE);
                    this.secondLayout.setVisibility(View.VISIBLE);
                    this.thirdLayout.setVisibility(View.VISIBLE);
                    this.secondValue.setVisibility(View.VISIBLE);
                    this.firstValue.setVisibility(View.VISIBLE);
                    this.firstValue.setVisibility(View.VISIBLE);
                    this.mainLayout.setVisibility(View.VISIBLE);
                }
                // This is the normal path, and it also runs after any catch block.
                this.firstValue.setText("" + getCpuCount());
                this.secondValue.setText(maxFrequency);
                this.thirdValue.setText(getCpuAbi());
                this.firstLabel.setVisibility(View.VISIBLE);
                this.secondLabel.setVisibility(View.VISIBLE);
                this.secondLayout.setVisibility(View.VISIBLE);
                this.thirdLayout.setVisibility(View.VISIBLE);
                this.secondValue.setVisibility(View.VISIBLE);
                this.firstValue.setVisibility(View.VISIBLE);
                this.firstValue.setVisibility(View.VISIBLE);
                this.mainLayout.setVisibility(View.VISIBLE);
                return;
            case 6:
                // Camera section: both passes write only the header and the two camera text views.
                this.headerText.setText("Camera");
                // Makes two passes over all cameras, front-facing first, then back-facing.
                // Camera.open throws RuntimeException when a camera is in use, and that camera is
                // skipped.
                int numberOfCameras = Camera.getNumberOfCameras();
                long largestPixels = -1;
                float frontMegapixels = -1.0f;
                // Each opened camera is released before the loop moves on, so at most one camera
                // is held at a time.
                for (int cameraIndex = 0; cameraIndex < numberOfCameras; cameraIndex++) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(cameraIndex, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        Camera camera;
                        try {
                            camera = Camera.open(cameraIndex);
                        } catch (RuntimeException e) {
                            continue;
                        }
                        Camera.Parameters parameters = camera.getParameters();
                        for (int sizeIndex = 0; sizeIndex < parameters.getSupportedPictureSizes().size(); sizeIndex++) {
                            // The product width * height is computed in int and then widened; for
                            // example, 4000 * 3000 gives 12000000.
                            long pixels = (long) (parameters.getSupportedPictureSizes().get(sizeIndex).width * parameters.getSupportedPictureSizes().get(sizeIndex).height);
                            // largestPixels starts at -1, so the first supported size of the first
                            // camera always becomes the maximum.
                            if (pixels > largestPixels) {
                                // Divides by 1000000, so a 4000x3000 size gives 12.0, which the
                                // int cast shows as "12 MP". With no camera of that facing, the
                                // text is "-1 MP".
                                frontMegapixels = pixels / 1000000.0f;
                                largestPixels = pixels;
                            }
                        }
                        camera.release();
                    }
                }
                // The int cast truncates, so 12.98 shows as 12 MP.
                this.frontCameraText.setText((int) frontMegapixels + " MP");
                numberOfCameras = Camera.getNumberOfCameras();
                // Resetting the maximum means back cameras are compared only among themselves.
                largestPixels = -1;
                float backMegapixels = -1.0f;
                for (int cameraIndex = 0; cameraIndex < numberOfCameras; cameraIndex++) {
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    Camera.getCameraInfo(cameraIndex, cameraInfo);
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        Camera camera;
                        try {
                            camera = Camera.open(cameraIndex);
                        } catch (RuntimeException e) {
                            continue;
                        }
                        Camera.Parameters parameters = camera.getParameters();
                        for (int sizeIndex = 0; sizeIndex < parameters.getSupportedPictureSizes().size(); sizeIndex++) {
                            long pixels = (long) (parameters.getSupportedPictureSizes().get(sizeIndex).width * parameters.getSupportedPictureSizes().get(sizeIndex).height);
                            if (pixels > largestPixels) {
                                backMegapixels = pixels / 1000000.0f;
                                largestPixels = pixels;
                            }
                        }
                        camera.release();
                    }
                }
                // The back-facing result is formatted the same way and shows -1 MP when no back
                // camera could be opened.
                this.backCameraText.setText((int) backMegapixels + " MP");
                this.firstLabel.setVisibility(View.VISIBLE);
                this.secondLabel.setVisibility(View.VISIBLE);
                this.secondLayout.setVisibility(View.VISIBLE);
                this.thirdLayout.setVisibility(View.VISIBLE);
                this.secondValue.setVisibility(View.VISIBLE);
                this.firstValue.setVisibility(View.VISIBLE);
                this.firstValue.setVisibility(View.VISIBLE);
                this.mainLayout.setVisibility(View.VISIBLE);
                return;
            case 7:
                // OS section: shows the release string, the name of the VERSION_CODES constant
                // equal to SDK_INT, and the API level.
                this.headerText.setText("OS Info");
                if (this.androidVersionText != null) {
                    StringBuilder versionBuilder = new StringBuilder();
                    versionBuilder.append(Build.VERSION.RELEASE);
                    String codeName = "UNKNOWN";
                    // Scans every public field of VERSION_CODES by reflection. If several fields
                    // match, the last one returned by getFields wins, and UNKNOWN remains when
                    // none matches.
                    for (Field field : Build.VERSION_CODES.class.getFields()) {
                        try {
                            // For a static field the receiver argument is ignored, so passing the
                            // class object works.
                            if (field.getInt(Build.VERSION_CODES.class) == Build.VERSION.SDK_INT) {
                                codeName = field.getName();
                            }
                        } catch (IllegalAccessException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    // The result takes the form release( NAME), with the space inside the opening
                    // parenthesis only.
                    versionBuilder.append("( ");
                    versionBuilder.append(codeName);
                    versionBuilder.append(")");
                    this.androidVersionText.setText(versionBuilder.toString());
                }
                if (this.apiLevelText != null) {
                    this.apiLevelText.setText(String.valueOf(Build.VERSION.SDK_INT));
                }
                this.firstLabel.setVisibility(View.VISIBLE);
                this.secondLabel.setVisibility(View.VISIBLE);
                this.secondLayout.setVisibility(View.VISIBLE);
                this.thirdLayout.setVisibility(View.VISIBLE);
                this.secondValue.setVisibility(View.VISIBLE);
                this.firstValue.setVisibility(View.VISIBLE);
                this.firstValue.setVisibility(View.VISIBLE);
                this.mainLayout.setVisibility(View.VISIBLE);
                return;
            default:
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Picks the largest binary unit in which the value exceeds 1 and prints up to two decimals.
     * Example: 1610612736 bytes shows 1.5 GB, while exactly 1073741824 is not over 1 GB and so
     * shows 1024 MB. Values of 1 MB or less, including 0 and negatives, are shown in KB.
     */
    public String formatSize(double size) {
        double megabytes = size / 1048576.0d;
        // The divisors are 2^30 and 2^40.
        double gigabytes = size / 1.073741824E9d;
        double terabytes = size / 1.099511627776E12d;
        String formatted;
        String suffix;
        if (terabytes > 1.0d) {
            formatted = new DecimalFormat("#.##").format(terabytes);
            suffix = " TB";
        } else if (gigabytes > 1.0d) {
            formatted = new DecimalFormat("#.##").format(gigabytes);
            suffix = " GB";
        } else if (megabytes > 1.0d) {
            formatted = new DecimalFormat("#.##").format(megabytes);
            suffix = " MB";
        } else {
            formatted = new DecimalFormat("#.##").format(size / 1024.0d);
            suffix = " KB";
        }
        return formatted + suffix;
    }

    /**
     * Returns the primary ABI, adding ", " and the secondary ABI when that is non-null and not the
     * literal unknown.
     */
    public final String getCpuAbi() {
        String str = Build.CPU_ABI;
        String secondAbi = Build.CPU_ABI2;
        if (!(secondAbi == null || secondAbi.equals("unknown"))) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(str);
            stringBuilder.append(", ");
            stringBuilder.append(secondAbi);
            str = stringBuilder.toString();
        }
        return str;
    }

    /**
     * Counts the processors available to the JVM; the value can change while the app runs.
     */
    public final int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.um_activity_device_info);

        // The ad callback toggles the fl_ad container: visible on success and gone on failure.
        AdManager.getInstance(this).showAdmobNativeMedium(this, (FrameLayout) findViewById(R.id.native_ad_container), new AdManager.NativeAdCallback() {
            @Override
            public void onSuccess() {
                ((FrameLayout) findViewById(R.id.fl_ad)).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure() {
                ((FrameLayout) findViewById(R.id.fl_ad)).setVisibility(View.GONE);
            }
        });
        // Registering a null receiver registers nothing and just returns the current sticky
        // battery Intent, or null if there is none.
        this.intent = registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        TextView noDataText = (TextView) findViewById(R.id.nodatafound);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        this.mainLayout = (LinearLayout) findViewById(R.id.main);
        this.headerText = (TextView) findViewById(R.id.header);
        this.secondLayout = (LinearLayout) findViewById(R.id.second_layout);
        this.thirdLayout = (LinearLayout) findViewById(R.id.third_layout);
        LinearLayout fourthLayout = (LinearLayout) findViewById(R.id.fouth_layout);
        LinearLayout fifthLayout = (LinearLayout) findViewById(R.id.fifth_layout);
        this.firstLabel = (TextView) findViewById(R.id.first_blank);
        this.secondLabel = (TextView) findViewById(R.id.second_blank);
        this.thirdLabel = (TextView) findViewById(R.id.third_blank);
        TextView fourthLabel = (TextView) findViewById(R.id.fourth_blank);
        TextView fifthLabel = (TextView) findViewById(R.id.fifth_blank);
        this.firstValue = (TextView) findViewById(R.id.first_data);
        this.secondValue = (TextView) findViewById(R.id.second_data);
        this.thirdValue = (TextView) findViewById(R.id.third_data);
        this.fourthValue = (TextView) findViewById(R.id.fourth_data);
        this.deviceIdText = (TextView) findViewById(R.id.fifth_data);
        this.androidVersionText = (TextView) findViewById(R.id.androidversion);
        this.apiLevelText = (TextView) findViewById(R.id.api_level);
        this.frontCameraText = (TextView) findViewById(R.id.front_camera);
        this.backCameraText = (TextView) findViewById(R.id.back_camera);
        // Runs device, camera and OS in that order. Each call sets the header, so it ends as OS
        // Info, while each section's other text goes to its own views.
        showSection("device");
        showSection("camera");
        showSection("os");
    }
}
