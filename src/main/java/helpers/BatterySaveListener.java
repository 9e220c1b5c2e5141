/*
 * Handles the battery dialog's save button: it reads the seek bar inside the dialog, writes its
 * progress through PrefsHelper under the battery-percent preference key, copies the value to the
 * settings row and then closes the dialog.
 */
package helpers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;

import com.zenderel.mobilephonelocation.callerid.R;

import flashsettings.PrefsHelper;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.aa_Settings;

/** Save of the battery dialog: stores the bar's threshold and shows it on the settings row. */
public class BatterySaveListener implements View.OnClickListener {
    public final aa_Settings activity;
    public final AlertDialog dialog;

    public BatterySaveListener(aa_Settings activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The bar is found in the dialog's own layout, not the activity's. Its progress is stored
        // unchanged, so a progress of 30 is saved as 30 and shown as "30 %".
        int percent = ((SeekBar) dialog.findViewById(R.id.battery_threshdold_seekbar)).getProgress();
        PrefsHelper.INSTANCE.setPreference(activity.getString(R.string.pref_battery_percent), percent, activity);
        activity.batteryPercentText.setText(percent + " %");
        dialog.dismiss();
    }
}
