/*
 * Opens the store listing for the package held in AdManager.newPackageName, using an ACTION_VIEW
 * intent.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ads.AdManager;

/** The install dialog's button: opens the store page of the app the server names. */
public class InstallClickListener implements View.OnClickListener {
    public final Activity activity;

    public InstallClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The static field is read when the button is clicked, so the link uses AdManager's value
        // at that moment, not its value when the listener was built.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + AdManager.newPackageName)));
    }
}
