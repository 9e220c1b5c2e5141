/*
 * Copies the three bar values into the activity's loop and delay fields, then starts a new
 * FlashBlinkTask that reads them, so the fields must be set before execute. Example: bars at 4, 3
 * and 2 give 4 loops, 300 ms on and 200 ms off.
 */
package flashsettings;

import android.view.View;

import com.zenderel.mobilephonelocation.callerid.R;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.UM_Incomming_sms_Act;

/** Test of the SMS screen: blinks the count and times on the bars. */
public class SmsTestClickListener implements View.OnClickListener {
    public final UM_Incomming_sms_Act activity;

    public SmsTestClickListener(UM_Incomming_sms_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loopCount = activity.flashTimesSeekBar.getProgress();
        activity.onDelay = activity.onTimeSeekBar.getProgress() * 100;
        activity.offDelay = activity.offTimeSeekBar.getProgress() * 100;
        // Cleared so a stop flag left by an earlier screen or call does not end this blink.
        PrefsHelper.helper.setBoolean(activity.getString(R.string.pref_call_off_key), false, activity.getApplicationContext());
        // A new task is made on every tap, because an AsyncTask instance can be executed only
        // once.
        activity.new FlashBlinkTask().execute();
    }
}
