/*
 * Opens the device info screen under Robolectric with shadowed build values, Bluetooth name,
 * cameras and battery broadcast, and checks the text it shows. The camera helper registers each
 * camera and its picture sizes. BusyCamera makes one camera fail to open, to cover the failure
 * path. showSection switches the header, labels and values between sections by key. The RAM test
 * compares against /proc/meminfo, and the storage and system sections are checked through their
 * labels and the screen's own helpers.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.provider.Settings;

import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class UM_DeviceInfoTest {

    private static UM_DeviceInfo open() {
        return Robolectric.buildActivity(UM_DeviceInfo.class).setup().get();
    }

    private static String text(UM_DeviceInfo screen, int id) {
        return LocationTestBase.text(screen, id);
    }

    /**
     * Registers a camera's facing, then stores its sizes in the comma-separated
     * picture-size-values parameter that the screen reads.
     */
    private static void camera(int id, int facing, String pictureSizes) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
        Camera.open(id).getParameters().set("picture-size-values", pictureSizes);
    }

    /** Camera 1 is held by another app. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        /**
         * Opening camera id 1 throws a RuntimeException, as Camera.open does when the camera
         * service cannot be reached; other ids open normally.
         */
        @Implementation
        protected static Camera open(int cameraId) {
            if (cameraId == 1) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            return ShadowCamera.open(cameraId);
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void cameraInUseLeavesItsSizeUnknown() {
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4000x3000");
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        UM_DeviceInfo screen = open();

        // The front camera cannot be opened, so its size shows as -1 MP. The back camera's
        // 4000x3000 is 12,000,000 pixels, shown as 12 MP.
        assertEquals("-1 MP", text(screen, R.id.front_camera));
        assertEquals("12 MP", text(screen, R.id.back_camera));
    }

    @Test
    public void showsDeviceCameraAndOsSections() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "a1b2c3d4");
        ShadowBuild.setModel("Pixel 8");
        ShadowBuild.setBrand("google");
        ShadowBuild.setProduct("shiba");
        BluetoothAdapter.getDefaultAdapter().setName("Pocket BT");
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, "4000x3000,1280x960");
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, "640x480,1600x1200");
        UM_DeviceInfo screen = open();

        assertEquals("Pixel 8", text(screen, R.id.first_data));
        assertEquals("Pocket BT", text(screen, R.id.second_data));
        assertEquals("google", text(screen, R.id.third_data));
        assertEquals("shiba", text(screen, R.id.fourth_data));
        assertEquals("a1b2c3d4", text(screen, R.id.fifth_data));
        // Megapixels come from the largest size, not the first listed. 1600x1200 is 1,920,000
        // pixels and shows as 1 MP, so the value is truncated rather than rounded.
        assertEquals("1 MP", text(screen, R.id.front_camera));
        assertEquals("12 MP", text(screen, R.id.back_camera));
        assertEquals(Build.VERSION.RELEASE + "( VANILLA_ICE_CREAM)", text(screen, R.id.androidversion));
        assertEquals("35", text(screen, R.id.api_level));
        assertEquals("OS Info", text(screen, R.id.header));
    }

    @Test
    public void showSectionFillsEachSectionAndIgnoresUnknownKeys() throws Exception {
        // The screen reads this sticky battery broadcast when it opens. Plugged 2 shows as USB
        // Charging, health 2 as Good, and temperature 315 (tenths of a degree) as 31.5 *C.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("voltage", 4200).putExtra("plugged", 2).putExtra("health", 2)
                .putExtra("temperature", 315).putExtra("technology", "Li-ion"));
        UM_DeviceInfo screen = open();

        // Keys are case-sensitive: "Battery" matches no section and leaves the screen as it
        // opened.
        screen.showSection("Battery");
        assertEquals("OS Info", text(screen, R.id.header));
        assertEquals(Build.MODEL, text(screen, R.id.first_data));

        screen.showSection("battery");
        assertEquals("Battery Information", text(screen, R.id.header));
        assertEquals("4200", text(screen, R.id.first_data));
        assertEquals("USB Charging", text(screen, R.id.second_data));
        assertEquals("Good", text(screen, R.id.third_data));
        assertEquals("31.5 *C", text(screen, R.id.fourth_data));
        assertEquals("Li-ion", text(screen, R.id.fifth_data));

        screen.showSection("ram");
        assertEquals("RAM Information", text(screen, R.id.header));
        assertEquals("Free Ram :", text(screen, R.id.third_blank));
        assertTrue(screen.totalRam > screen.freeRam);
        // MemFree from /proc/meminfo is in kB, hence the multiplication by 1024. The tolerance of
        // a tenth of total RAM allows for change between the two reads.
        long memFree = 0;
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            if (line.startsWith("MemFree:")) {
                memFree = Long.parseLong(line.replaceAll("\\D", "")) * 1024;
            }
        }
        assertEquals(memFree, screen.freeRam, screen.totalRam / 10.0);
        // Used RAM is shown as total minus free, and both values go through the screen's own
        // formatSize.
        assertEquals(screen.formatSize(screen.totalRam), text(screen, R.id.first_data));
        assertEquals(screen.formatSize(screen.totalRam - screen.freeRam), text(screen, R.id.second_data));

        // The storage sections are selected by the keys inter and exter.
        screen.showSection("inter");
        assertEquals("Internal Storage Information", text(screen, R.id.header));
        assertEquals("Free Splace :", text(screen, R.id.second_blank));
        screen.showSection("exter");
        assertEquals("External Storage Information", text(screen, R.id.header));

        screen.showSection("system");
        assertEquals("System Info", text(screen, R.id.header));
        assertEquals("Instruction Set :", text(screen, R.id.third_blank));
        // The system section shows the processor count and the ABI string returned by getCpuAbi.
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), text(screen, R.id.first_data));
        assertEquals(screen.getCpuAbi(), text(screen, R.id.third_data));

        screen.showSection("device");
        assertEquals("Device Info", text(screen, R.id.header));
        screen.showSection("camera");
        assertEquals("Camera", text(screen, R.id.header));
    }
}
