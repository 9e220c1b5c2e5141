package com.zenderel.mobilephonelocation.callerid.AppContent.UM_ContactList;

import static org.junit.Assert.assertEquals;
import static com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.UM_MobileNumberLocationActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity.UM_MobileNumberLocationActivity;
import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdManager;

/** The contacts list (job 5): loaded from the contacts provider, filtered, a tap opens the lookup. */
@RunWith(RobolectricTestRunner.class)
public class UM_ContactActivityTest {

    @Before
    public void setUp() {
        AdManager.instance = null;
        FakeContactsProvider.ROWS.clear();
        Robolectric.setupContentProvider(FakeContactsProvider.class, "com.android.contacts");
    }

    private static UM_ContactActivity contacts() throws InterruptedException {
        UM_ContactActivity activity = Robolectric.buildActivity(UM_ContactActivity.class).setup().get();
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsContactsFiltersAndOpensLookup() throws InterruptedException {
        FakeContactsProvider.ROWS.add(new String[]{"1", "Asha Rao", "+91 98100 12345"});
        FakeContactsProvider.ROWS.add(new String[]{"2", "Ravi Kumar", "9414012345"});
        UM_ContactActivity activity = contacts();
        ViewGroup list = activity.recyclerView;
        assertEquals(2, list.getChildCount());
        assertEquals("Asha Rao", text(list.getChildAt(0), R.id.tv_contactName));
        assertEquals("+91 98100 12345", text(list.getChildAt(0), R.id.tv_contactNumber));
        assertEquals(View.GONE, UM_ContactActivity.tvEmpty.getVisibility());

        activity.searchField.setText("ravi");
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Ravi Kumar", text(list.getChildAt(0), R.id.tv_contactName));
        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(UM_MobileNumberLocationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("9414012345", open.getStringExtra("arraynumber"));

        activity.searchField.setText("zz");
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, UM_ContactActivity.tvEmpty.getVisibility());
    }

    @Test
    public void noContactsShowsEmptyText() throws InterruptedException {
        UM_ContactActivity activity = contacts();
        assertEquals(0, activity.recyclerView.getChildCount());
        assertEquals(View.VISIBLE, UM_ContactActivity.tvEmpty.getVisibility());
    }
}
