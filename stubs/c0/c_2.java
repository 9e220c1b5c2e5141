package c0;

/** Stand-in for AndroidX's ActivityCompat: its flags and the permission-callback interfaces. */
public class c_2 {
    public static int b = 0;

    /** Activities that check a request code before asking for permissions. */
    public interface b_2 {
        void a(int requestCode);
    }

    /** Activities that take a permission result below API 23. */
    public interface a_2 {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
