/*
 * Wraps the app-private "SEARCH" SharedPreferences file; callers read and write the search history
 * through the public preferences field.
 */
package model;

import android.content.Context;
import android.content.SharedPreferences;

/** The "SEARCH" preferences that hold the looked-up numbers under SEARCH_KEY. */
public class SearchHistoryStore {
    public SharedPreferences preferences;

    public SearchHistoryStore(Context context) {
        this.preferences = context.getSharedPreferences("SEARCH", Context.MODE_PRIVATE);
    }
}
