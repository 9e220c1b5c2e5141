package base;

import android.app.AlertDialog;

import androidx.appcompat.app.AlertController;

/** An alert dialog built from plain AlertController params. */
public class AlertDialog2 {

    public static class Builder {
        public final AlertController.AlertParams params;

        public Builder(android.content.Context context) {
            params = new AlertController.AlertParams(context);
        }

        /** Creates the dialog from {@link #params} and shows it. */
        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog.Builder(params.mContext)
                    .setTitle(params.mTitle)
                    .setMessage(params.mMessage)
                    .setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener)
                    .setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener)
                    .create();
            dialog.show();
            return dialog;
        }
    }
}
