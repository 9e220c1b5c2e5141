/*
 * Starts the system prompt for making this app the default dialer. The result returns to the
 * activity's onActivityResult with request code 4.
 */
package w4;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.telecom.TelecomManager;

/** Continue of the not-default-dialer dialog: asks for the default-dialer role (request code 4). */
public class ContinueClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ContinueClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent;
        // From Android 10 (Q) onward, the dialer is a role granted through RoleManager. Older
        // versions use TelecomManager's change-default-dialer action, naming this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = activity.getSystemService(RoleManager.class).createRequestRoleIntent(RoleManager.ROLE_DIALER);
        } else {
            intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
        }
        activity.startActivityForResult(intent, 4);
    }
}
