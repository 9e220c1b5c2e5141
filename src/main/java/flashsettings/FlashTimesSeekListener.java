/*
 * Updates the SMS screen's flash-count label while the bar moves and stores nothing;
 * SmsSaveClickListener saves the count.
 */
package flashsettings;

import android.widget.SeekBar;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.UM_Incomming_sms_Act;

/** Shows the number of flashes per SMS as the bar moves. */
public class FlashTimesSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final UM_Incomming_sms_Act activity;

    public FlashTimesSeekListener(UM_Incomming_sms_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress is shown without scaling: progress 5 reads "5  Time(s)", with two
        // spaces.
        activity.flashTimesText.setText(String.valueOf(progress + "  Time(s)"));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
