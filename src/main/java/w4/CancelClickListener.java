/*
 * Closes the dialog and finishes the call-blocker activity when the user declines the
 * default-dialer request.
 */
package w4;

import android.app.Activity;
import android.content.DialogInterface;

/** Cancel of the not-default-dialer dialog: closes the call blocker. */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
