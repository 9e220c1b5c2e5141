/*
 * Closes the notification-access dialog and sends the user to the system screen where
 * notification-listener access is granted. Nothing here records whether access was given.
 */
package helpers;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.aa_Settings;

/** OK of the notification-access dialog: opens the system's notification-listener settings. */
public class NotificationAccessOkListener implements View.OnClickListener {
    public final aa_Settings activity;
    public final AlertDialog dialog;

    public NotificationAccessOkListener(aa_Settings activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The action is passed as a literal string: the platform's notification-listener settings
        // action.
        activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }
}
