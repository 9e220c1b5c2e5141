/*
 * Updates the call screen's off-time label while the bar moves; only SaveClickListener stores the
 * value, using the same times-100 scale.
 */
package flashsettings;

import android.widget.SeekBar;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.UM_Incomming_call_Act;

/** Shows the call flash off time, in 100 ms steps, as the bar moves. */
public class OffTimeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final UM_Incomming_call_Act activity;

    public OffTimeSeekListener(UM_Incomming_call_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 7 shows "700 ms", the same number the save button stores.
        activity.offTimeText.setText(String.valueOf(progress * 100) + " ms");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
