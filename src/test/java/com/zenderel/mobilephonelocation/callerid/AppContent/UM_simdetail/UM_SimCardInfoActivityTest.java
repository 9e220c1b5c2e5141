/*
 * Walks from the dashboard's SIM tile to the operator grid, into one operator's list of codes, and
 * on to the dialer. Each step builds the next activity from the intent the previous screen
 * recorded, so extras such as the grid position arrive exactly as the app sends them.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_simdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.DashboardTiles;
import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UM_SimCardInfoActivityTest {

    @Test
    public void simTileShowsOperatorsAndATapOpensThatOperatorsCodesWhichDial() {
        // DashboardTiles.tap returns the intent the dashboard starts for that tile, so the screen
        // is built the way the app opens it.
        Intent intent = DashboardTiles.tap(R.id.iv_simcard_info);
        UM_SimCardInfoActivity screen = Robolectric.buildActivity(UM_SimCardInfoActivity.class, intent).setup().get();
        GridView grid = screen.findViewById(R.id.gridView);
        String[] names = {"Airtel", "Aircel", "Telenor", "Tata Docomo", "JIO", "BSNL", "Reliance", "VI"};
        assertEquals(names.length, grid.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], grid.getAdapter().getItem(i));
        }

        // Position 4 is passed on as the "position" extra, and the fifth name in the grid order is
        // expected as the detail title.
        grid.performItemClick(null, 4, 4);
        Intent detailIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(4, detailIntent.getIntExtra("position", -1));
        UM_DetailActivity detail = Robolectric.buildActivity(UM_DetailActivity.class, detailIntent).setup().get();
        assertEquals("JIO", ((TextView) detail.findViewById(R.id.tvtitlte)).getText().toString());
        RecyclerView codes = detail.findViewById(R.id.rcDetailList);
        assertEquals(3, codes.getChildCount());
        assertEquals("*333#", ((TextView) codes.getChildAt(0).findViewById(R.id.tv_code)).getText().toString());

        // Tapping a code starts ACTION_DIAL rather than a call, and the whole code, hash included,
        // is the scheme-specific part of the data URI.
        codes.getChildAt(0).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("*333#", dial.getData().getSchemeSpecificPart());
    }
}
