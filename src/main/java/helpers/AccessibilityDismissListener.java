/*
 * Runs on every close of the accessibility dialog, whichever way it closed. It clears
 * smsPermissionPending only when the switch is off, so a request made with the switch on stays
 * pending.
 */
package helpers;

import android.content.DialogInterface;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.aa_Settings;

/** Closing the accessibility dialog with the SMS switch off leaves no access request open. */
public class AccessibilityDismissListener implements DialogInterface.OnDismissListener {
    public final aa_Settings activity;

    public AccessibilityDismissListener(aa_Settings activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.smsSwitch.isChecked()) {
            activity.smsPermissionPending = false;
        }
    }
}
