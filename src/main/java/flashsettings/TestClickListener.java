/*
 * Sets the activity's loop count and delays from the bars, then runs a fresh FlashBlinkTask that
 * reads those fields. Example: bars at 5 and 1 give 500 ms on and 100 ms off.
 */
package flashsettings;

import android.view.View;

import com.zenderel.mobilephonelocation.callerid.R;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.UM_Incomming_call_Act;

/** Test of the call screen: blinks three times with the times on the bars. */
public class TestClickListener implements View.OnClickListener {
    public final UM_Incomming_call_Act activity;

    public TestClickListener(UM_Incomming_call_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The count is fixed at three here, while the SMS test takes its count from a bar.
        activity.loopCount = 3;
        activity.onDelay = activity.onTimeSeekBar.getProgress() * 100;
        activity.offDelay = activity.offTimeSeekBar.getProgress() * 100;
        // Cleared so a stop flag left by an earlier screen or call does not end this blink.
        PrefsHelper.helper.setBoolean(activity.getString(R.string.pref_call_off_key), false, activity.getApplicationContext());
        // An AsyncTask runs only once, so each tap needs its own instance.
        activity.new FlashBlinkTask().execute();
    }
}
