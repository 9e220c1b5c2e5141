/*
 * Binds blocked-list cursor rows to um_blacklist_row views, showing CallerName and PhoneNumber.
 * Rows whose cursor position is in UM_CallblockerActivity.selectedPositions get the selected
 * colour.
 */
package w4;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallBlocker.UM_CallblockerActivity;
import com.zenderel.mobilephonelocation.callerid.R;

/** Rows of the blocked list: caller name and number, the rows chosen in the action mode marked. */
public class BlacklistAdapter extends CursorAdapter {

    /** Observes the cursor, so rows are no longer read once the screen has closed it. */
    public BlacklistAdapter(Context context, Cursor cursor) {
        super(context, cursor, FLAG_REGISTER_CONTENT_OBSERVER);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.um_blacklist_row, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.blacklistRowName)).setText(cursor.getString(cursor.getColumnIndexOrThrow("CallerName")));
        ((TextView) view.findViewById(R.id.blacklistRowNumber)).setText(cursor.getString(cursor.getColumnIndexOrThrow("PhoneNumber")));
        // Positions are stored as strings, so row 3 counts as selected when the set holds "3".
        // These are cursor positions, so they shift when rows are added or removed.
        boolean selected = UM_CallblockerActivity.selectedPositions.contains(String.valueOf(cursor.getPosition()));
        // Unselected rows are set back to transparent, because a recycled view may still carry the
        // selected colour from another row.
        view.setBackgroundColor(selected ? context.getColor(R.color.blacklist_row_selected) : Color.TRANSPARENT);
    }
}
