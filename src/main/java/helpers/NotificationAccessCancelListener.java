/*
 * Undoes the SMS switch when the user declines notification access: the dialog closes, the
 * activity's pending flag is cleared and the switch is unchecked.
 */
package helpers;

import android.app.AlertDialog;
import android.view.View;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.aa_Settings;

/** Cancel of the notification-access dialog: no access is asked for, so the SMS switch goes back off. */
public class NotificationAccessCancelListener implements View.OnClickListener {
    public final aa_Settings activity;
    public final AlertDialog dialog;

    public NotificationAccessCancelListener(aa_Settings activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The flag is cleared before the switch is unchecked, so it is already false when the
        // switch changes state.
        activity.smsPermissionPending = false;
        activity.smsSwitch.setChecked(false);
    }
}
