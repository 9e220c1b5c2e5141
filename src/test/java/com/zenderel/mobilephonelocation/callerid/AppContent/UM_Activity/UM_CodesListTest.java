/*
 * Opens the ISD and STD code screens through their dashboard tiles, then checks the rows shown and
 * the search filtering. The rows helper reads the name and code views of each laid-out row into
 * "name code" strings. The ISD test compares its count against the row count of the bundled
 * database rather than a fixed number. The STD test expects a list of 30 rows and checks the empty
 * text when a search has no match.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import database.IsdCodeDbHelper;

@RunWith(RobolectricTestRunner.class)
public class UM_CodesListTest {

    /** The shown rows as "name code". */
    private static List<String> rows(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_code)).getText());
        }
        return rows;
    }

    @Test
    public void isdTileListsEveryCountryAndSearchNarrowsByName() {
        Intent intent = DashboardTiles.tap(R.id.iv_isd_codes_list);
        assertEquals(UM_ISD_Codes_List.class.getName(), intent.getComponent().getClassName());
        UM_ISD_Codes_List screen = Robolectric.buildActivity(UM_ISD_Codes_List.class, intent).setup().get();

        // Prepares and opens the same ISD database the screen uses, so the expected total comes
        // from the data itself.
        IsdCodeDbHelper helper = new IsdCodeDbHelper(screen);
        helper.prepareDatabase();
        long total = android.database.DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "isdcodes");
        List<String> all = rows(screen);
        assertEquals(total, all.size());
        assertTrue(all.contains("India +91"));

        ((EditText) screen.findViewById(R.id.searchView)).setText("IND");
        List<String> found = rows(screen);
        assertTrue(found.contains("India +91"));
        assertTrue(found.size() < all.size());
        for (String row : found) {
            assertTrue(row, row.toLowerCase().split(" \\+")[0].contains("ind"));
        }
        assertEquals(View.GONE, screen.findViewById(R.id.tvempty).getVisibility());
    }

    @Test
    public void stdTileListsCitiesAndASearchWithoutMatchShowsTheEmptyText() {
        Intent intent = DashboardTiles.tap(R.id.iv_std_codes_list);
        assertEquals(UM_STD_Codes_List.class.getName(), intent.getComponent().getClassName());
        UM_STD_Codes_List screen = Robolectric.buildActivity(UM_STD_Codes_List.class, intent).setup().get();
        assertEquals(30, rows(screen).size());
        assertEquals("Agra 0562", rows(screen).get(0));

        EditText search = screen.findViewById(R.id.searchView);
        // A lowercase fragment matches Mumbai, so the STD search is also case-insensitive and
        // matches inside the name.
        search.setText("mum");
        assertEquals(List.of("Mumbai 022"), rows(screen));

        // A search with no match empties the list and shows tvempty. Clearing the text then
        // restores all 30 rows and hides it again.
        search.setText("Atlantis");
        assertEquals(0, rows(screen).size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvempty).getVisibility());

        search.setText("");
        assertEquals(30, rows(screen).size());
        assertEquals(View.GONE, screen.findViewById(R.id.tvempty).getVisibility());
    }
}
