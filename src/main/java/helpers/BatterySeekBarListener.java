/*
 * Copies a seek bar's progress into a text view on every change, whether the user dragged the bar
 * or code set it, because fromUser is never checked.
 */
package helpers;

import android.widget.SeekBar;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.aa_Settings;

/** Shows the battery threshold as "N %" while the bar moves. */
public class BatterySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final aa_Settings activity;
    public final TextView percentText;

    public BatterySeekBarListener(aa_Settings activity, TextView percentText) {
        this.activity = activity;
        this.percentText = percentText;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A progress of 45 shows as "45 %", which is the same format the save button writes on the
        // settings row.
        percentText.setText(progress + " %");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
