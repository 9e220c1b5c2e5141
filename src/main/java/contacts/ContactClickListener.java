/*
 * Gives every implementer the same tap action, so an implementation that overrides nothing already
 * opens the lookup.
 */
package contacts;

import android.content.Context;
import android.content.Intent;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.UM_MobileNumberLocationActivity;

/**
 * A tapped contact opens the number lookup with its number (extra "arraynumber"), with the spaces
 * between digits removed as the lookup's own picked-contact path does.
 */
public interface ContactClickListener {
    default void onContactClick(Context context, ContactItem item) {
        Intent intent = new Intent(context, UM_MobileNumberLocationActivity.class);
        // Only spaces with a digit on both sides are removed: "98 765 4321" becomes
        // "9876543210"... more precisely "987654321", while "+ 91" keeps its space after the plus
        // sign. A null number throws here.
        intent.putExtra("arraynumber", item.phoneNumber.replaceAll("(?<=\\d) +(?=\\d)", ""));
        context.startActivity(intent);
    }
}
