/*
 * Closes the accessibility dialog and then sends the user to the system accessibility settings.
 */
package helpers;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.aa_Settings;

/** Yes of the accessibility dialog: opens the system's accessibility settings. */
public class MoreAppItem implements View.OnClickListener {
    public final aa_Settings activity;
    public final AlertDialog dialog;

    public MoreAppItem(aa_Settings activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // ACTION_ACCESSIBILITY_SETTINGS is a platform action, so the system settings screen opens,
        // not a screen of this app.
        activity.startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
