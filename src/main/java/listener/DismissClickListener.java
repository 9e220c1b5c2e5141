/*
 * Closes the more-apps dialog and does nothing else when it is clicked.
 */
package listener;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** The more-apps dialog's close button. */
public class DismissClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public DismissClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
