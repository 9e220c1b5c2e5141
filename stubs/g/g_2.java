package g;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

/** Stand-in for AppCompat's AlertDialog, built by {@link a_2} from its params {@code a}. */
public class g_2 extends AlertDialog {

    public g_2(Context context, int theme) {
        super(context, theme);
    }

    /** The builder: {@code a()} creates the dialog, {@code b()} creates and shows it. */
    public static class a_2 {
        public final AlertController.b_2 a;
        private final int theme;

        public a_2(Context context) {
            this(context, 0);
        }

        public a_2(Context context, int theme) {
            this.a = new AlertController.b_2(context);
            this.theme = theme;
        }

        public g_2 a() {
            g_2 dialog = new g_2(a.a, theme);
            if (a.d != null) {
                dialog.setTitle(a.d);
            }
            if (a.f != null) {
                dialog.setMessage(a.f);
            }
            if (a.g != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.g, a.h);
            }
            if (a.i != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.i, a.j);
            }
            return dialog;
        }

        public g_2 b() {
            g_2 dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
