/*
 * Declining the screen-off question closes the dialog and unchecks the activity's screen-off
 * switch.
 */
package helpers;

import android.app.AlertDialog;
import android.view.View;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.aa_Settings;

/** No of the screen-off question: the switch goes back off, which stores false. */
public class ScreenOffNoListener implements View.OnClickListener {
    public final aa_Settings activity;
    public final AlertDialog dialog;

    public ScreenOffNoListener(aa_Settings activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The switch is unchecked only after the dialog has been dismissed.
        activity.screenOffSwitch.setChecked(false);
    }
}
