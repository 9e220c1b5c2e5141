/*
 * Accepting the screen-off question only closes the dialog.
 */
package helpers;

import android.app.AlertDialog;
import android.view.View;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.aa_Settings;

/** Yes of the screen-off question: the switch stays on. */
public class ScreenOffYesListener implements View.OnClickListener {
    public final aa_Settings activity;
    public final AlertDialog dialog;

    public ScreenOffYesListener(aa_Settings activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // No state changes here: the switch stays checked, and whatever it already stored is kept.
        dialog.dismiss();
    }
}
