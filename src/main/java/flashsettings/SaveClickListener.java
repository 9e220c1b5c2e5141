/*
 * Stores the call flash times from the screen's two bars through the activity's own editor, scaled
 * as the labels show them: progress 5 is stored as 500.
 */
package flashsettings;

import android.view.View;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.UM_Incomming_call_Act;

/** Save of the call screen: stores the on and off times in milliseconds. */
public class SaveClickListener implements View.OnClickListener {
    public final UM_Incomming_call_Act activity;

    public SaveClickListener(UM_Incomming_call_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prefsEditor.putInt("mypref_on_time", activity.onTimeSeekBar.getProgress() * 100);
        activity.prefsEditor.putInt("mypref_off_time", activity.offTimeSeekBar.getProgress() * 100);
        // One apply writes both puts together.
        activity.prefsEditor.apply();
    }
}
