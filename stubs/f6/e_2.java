package f6;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/** Stand-in for Play services' GoogleApiAvailability: {@code d} the instance, {@code f} its error dialog. */
public class e_2 {
    public static final e_2 d = new e_2();

    public Dialog f(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener onCancel) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .setOnCancelListener(onCancel)
                .create();
    }
}
