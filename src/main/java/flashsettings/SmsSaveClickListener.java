/*
 * Saves the SMS flash settings in two ways: the times go through the activity's editor under fixed
 * keys, and the count goes through PrefsHelper under the flash_per_sms_key string.
 */
package flashsettings;

import android.view.View;

import com.zenderel.mobilephonelocation.callerid.R;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallFlash.UM_Incomming_sms_Act;

/** Save of the SMS screen: stores the on and off times in milliseconds and the flash count. */
public class SmsSaveClickListener implements View.OnClickListener {
    public final UM_Incomming_sms_Act activity;

    public SmsSaveClickListener(UM_Incomming_sms_Act activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prefsEditor.putInt("mypref_sms_on_time", activity.onTimeSeekBar.getProgress() * 100);
        activity.prefsEditor.putInt("mypref_sms_off_time", activity.offTimeSeekBar.getProgress() * 100);
        activity.prefsEditor.apply();
        // The count is stored without scaling, so progress 4 saves 4. It is written by
        // PrefsHelper's own apply, not by the activity's editor.
        PrefsHelper.helper.setPreference(activity.getString(R.string.flash_per_sms_key), activity.flashTimesSeekBar.getProgress(), activity.getApplicationContext());
    }
}
