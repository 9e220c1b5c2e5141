/*
 * Updates the SMS screen's on-time label while the bar moves; only SmsSaveClickListener stores the
 * value, using the same times-100 scale.
 */
package flashsettings;

import android.widget.SeekBar;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.UM_Incomming_sms_Act;

/** Shows the SMS flash on time, in 100 ms steps, as the bar moves. */
public class SmsOnTimeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final UM_Incomming_sms_Act activity;

    public SmsOnTimeSeekListener(UM_Incomming_sms_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 4 shows "400 ms", the same number the save button stores.
        activity.onTimeText.setText(String.valueOf(progress * 100) + " ms");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
