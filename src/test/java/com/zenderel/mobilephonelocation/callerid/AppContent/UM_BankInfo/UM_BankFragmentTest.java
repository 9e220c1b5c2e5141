/*
 * Follows the bank tile into the bank grid, then into one bank's detail screen and its two call
 * buttons. Position 2 is used throughout: its cell must show HDFC Bank and its logo, and clicking
 * it must start the detail screen with pos 2. That very intent is then fed to the detail activity,
 * so the position travels exactly as the app passes it.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_BankInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.DashboardTiles;
import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UM_BankFragmentTest {

    @Test
    public void bankTileListsBanksAndATapShowsThatBankWhoseButtonsDialItsNumbers() {
        Intent intent = DashboardTiles.tap(R.id.iv_bank_info);
        UM_BankFragment screen = Robolectric.buildActivity(UM_BankFragment.class, intent).setup().get();
        GridView grid = screen.findViewById(R.id.gridView);
        assertEquals(7, grid.getAdapter().getCount());
        // Asking the adapter for position 2 with no recycled view binds the cell directly, without
        // relying on the grid's layout.
        View cell = grid.getAdapter().getView(2, null, grid);
        assertEquals("HDFC Bank", ((TextView) cell.findViewById(R.id.tv_bank_name)).getText().toString());
        // getCreatedFromResId reveals which drawable resource the logo was loaded from.
        assertEquals(R.drawable.bank_hdfc, shadowOf(((ImageView) cell.findViewById(R.id.iv_bank_logo)).getDrawable()).getCreatedFromResId());

        grid.performItemClick(cell, 2, 2);
        Intent detailIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(2, detailIntent.getIntExtra("pos", -1));
        UM_CheckBankBalance detail = Robolectric.buildActivity(UM_CheckBankBalance.class, detailIntent).setup().get();
        assertEquals("HDFC Bank", ((TextView) detail.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("18002703333", ((TextView) detail.findViewById(R.id.tv_enquiry)).getText().toString());

        detail.findViewById(R.id.btn_enquiry).performClick();
        assertEquals("tel:18002703333", shadowOf(detail).getNextStartedActivity().getDataString());
        // The customer button uses ACTION_DIAL with a number different from the enquiry one.
        detail.findViewById(R.id.btn_customer).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:18002026161", call.getDataString());
    }
}
