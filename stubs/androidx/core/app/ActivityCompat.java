package androidx.core.app;

/** Stand-in for AndroidX's ActivityCompat: the permission-callback interfaces. */
public class ActivityCompat {

    /** Activities that check a request code before asking for permissions. */
    public interface RequestPermissionsRequestCodeValidator {
        void validateRequestPermissionsRequestCode(int requestCode);
    }

    /** Activities that take a permission result below API 23. */
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
