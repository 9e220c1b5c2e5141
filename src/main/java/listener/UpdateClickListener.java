/*
 * Opens the given store URL in whatever app handles ACTION_VIEW for that URL.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The update dialog's button: opens the app's store page. */
public class UpdateClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String storeUrl;

    public UpdateClickListener(Activity activity, String storeUrl) {
        this.activity = activity;
        this.storeUrl = storeUrl;
    }

    @Override
    public void onClick(View view) {
        // The URL is parsed when the button is clicked. This listener does not dismiss the dialog.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
    }
}
