/*
 * Closes the more-apps dialog, then passes the first app in the list, with the activity as
 * context, to AppListAdapter.openApp.
 */
package listener;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

import ads.AppInfo;

import applist.AppListAdapter;

/** The more-apps dialog's open/visit/install button: opens the featured (first) app and closes the dialog. */
public class DownloadClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ArrayList<AppInfo> apps;
    public final Dialog dialog;

    public DownloadClickListener(Activity activity, ArrayList<AppInfo> apps, Dialog dialog) {
        this.activity = activity;
        this.apps = apps;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The list must hold at least one app; on an empty list, get(0) throws
        // IndexOutOfBoundsException.
        AppListAdapter.openApp(activity, apps.get(0));
    }
}
