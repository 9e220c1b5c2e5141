/*
 * When AdManager's ad step closes, opens UM_BlacklistAdd for a result with request code 1.
 */
package w4;

import android.content.Intent;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallBlocker.UM_BlacklistAdd;
import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallBlocker.UM_CallblockerActivity;

import ads.AdManager;

/** After the interstitial step: opens the add screen (request code 1) while the service is on. */
public class ServiceToggleCallback implements AdManager.AdClosedCallback {
    public final UM_CallblockerActivity activity;

    public ServiceToggleCallback(UM_CallblockerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // serviceOn is read at the moment the ad step closes, so if the service was turned off
        // while the ad was showing, nothing opens.
        if (activity.serviceOn) {
            activity.startActivityForResult(new Intent(activity, UM_BlacklistAdd.class), 1);
        }
    }
}
