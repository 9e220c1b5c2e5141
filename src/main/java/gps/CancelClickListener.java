/*
 * Uses cancel rather than dismiss, so a cancel listener set on the dialog also runs before it
 * closes.
 */
package gps;

import android.app.Activity;
import android.content.DialogInterface;

/** "Cancel" in the GPS dialog: closes the dialog. */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
