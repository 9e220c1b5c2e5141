/*
 * Covers the blocker screen on top of the shared base. The tests list stored rows, reconcile the
 * app table with the system block list when the screen starts, block a picked contact and unblock
 * through long-press selection. They also check the on/off switch remembered across starts, the
 * default-dialer dialog, and the add menu that opens only while blocking is on. Each test seeds
 * state, starts the screen, drives it and compares table() with systemList().
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallBlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.BlockedNumberContract.BlockedNumbers;
import android.provider.ContactsContract;
import android.telecom.TelecomManager;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenderel.mobilephonelocation.callerid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UM_CallblockerActivityTest extends CallBlockerTestBase {

    /** The phone's contacts: one phone row, _id 7. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Answers only when the first selection argument is 7, with a padded number and name. The
         * expected 5550007/Ann Lee therefore shows that the screen trims both.
         */
        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "data1", "display_name"});
            if ("7".equals(args[0])) {
                cursor.addRow(new Object[]{7, " 5550007 ", " Ann Lee "});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void storedNumbersAreListed() {
        block("5551111", "Spam Co");
        UM_CallblockerActivity activity = startBlocker();

        // A stored row makes the list visible and hides the empty text, and the first child shows
        // its name and number.
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        assertEquals(View.GONE, activity.emptyText.getVisibility());
        View row = activity.listView.getChildAt(0);
        assertEquals("Spam Co", ((TextView) row.findViewById(R.id.blacklistRowName)).getText().toString());
        assertEquals("5551111", ((TextView) row.findViewById(R.id.blacklistRowNumber)).getText().toString());
    }

    @Test
    public void numbersOnlyInTheSystemListAreAddedAtStart() {
        block("5551111", "Spam Co");
        // The system list is emptied and given only 5552222, so at start the app table lacks one
        // number and the system list lacks the other.
        context.getContentResolver().delete(BlockedNumbers.CONTENT_URI, null, null);
        ContentValues values = new ContentValues();
        values.put(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, "5552222");
        context.getContentResolver().insert(BlockedNumbers.CONTENT_URI, values);
        startBlocker();
        // The system-only number is added to the table with itself as the name and appears first.
        // The table-only number is pushed into the system list.
        assertEquals(Arrays.asList("5552222/5552222", "5551111/Spam Co"), table());
        assertEquals(Arrays.asList("5552222", "5551111"), systemList());
    }

    @Test
    public void emptySystemListAtStartGetsTheStoredNumbersBack() {
        block("5551111", "Spam Co");
        context.getContentResolver().delete(BlockedNumbers.CONTENT_URI, null, null);
        List<Runnable> background = new ArrayList<>();
        // Replaces the base's inline executor with a queue, so tasks started during start-up run
        // only after startBlocker() returns. idle() then delivers their results.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        startBlocker();
        background.forEach(Runnable::run);
        idle();
        assertEquals(Collections.singletonList("5551111/Spam Co"), table());
        // The stored number is written back into the empty system list.
        assertEquals(Collections.singletonList("5551111"), systemList());
    }

    @Test
    public void pickedContactIsBlocked() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // The contact query needs READ_CONTACTS granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        UM_CallblockerActivity activity = startBlocker();

        activity.fabThird.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The contact pick uses request code 3. The returned phone URI ends in 7, the one row the
        // provider answers.
        assertEquals(3, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")));

        assertEquals(Collections.singletonList("5550007/Ann Lee"), table());
        assertEquals(Collections.singletonList("5550007"), systemList());
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
    }

    @Test
    public void longPressThenUnblockRemovesTheRowEverywhere() {
        block("5551111", "Spam Co");
        UM_CallblockerActivity activity = startBlocker();

        View row = activity.listView.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        // A down event at the row's middle with no up, followed by two seconds of clock, passes
        // the long-press timeout and starts multi-choice mode.
        activity.listView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // ListView keeps its action mode in a private field, read here by reflection.
        ActionMode mode = ReflectionHelpers.getField(activity.listView, "mChoiceActionMode");
        assertNotNull(mode);
        assertEquals("1 selected", String.valueOf(mode.getTitle()));
        // Calling the listener directly with the delete item runs the same path as tapping it.
        activity.multiChoiceListener.onActionItemClicked(mode, mode.getMenu().findItem(R.id.action_mode_delete));
        idle();

        // Unblocking removes the row from both stores, shows a toast and swaps the list for the
        // empty text.
        assertTrue(table().isEmpty());
        assertTrue(systemList().isEmpty());
        assertEquals("Unblocked", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
        assertEquals(View.GONE, activity.listView.getVisibility());
    }

    @Test
    public void switchOffUnblocksKeepsRowsAndIsRemembered() {
        block("5551111", "Spam Co");
        UM_CallblockerActivity activity = startBlocker();
        assertTrue(activity.blacklistSwitch.isChecked());

        // Turning the switch off shows the progress snackbar until the queued work runs.
        // Afterwards the system list is empty but the app table keeps its row.
        activity.blacklistSwitch.performClick();
        assertTrue(UM_CallblockerActivity.progressSnackbar.isShownOrQueued());
        idle();
        assertFalse(UM_CallblockerActivity.progressSnackbar.isShownOrQueued());
        assertTrue(systemList().isEmpty());
        assertEquals(Collections.singletonList("5551111/Spam Co"), table());

        // A fresh start keeps the switch off and does not refill the system list. Switching on
        // restores the number, and the next start shows the switch on.
        activity = startBlocker();
        assertFalse(activity.blacklistSwitch.isChecked());
        assertTrue(systemList().isEmpty());

        activity.blacklistSwitch.performClick();
        idle();
        assertEquals(Collections.singletonList("5551111"), systemList());
        assertTrue(startBlocker().blacklistSwitch.isChecked());
    }

    @Test
    public void notDefaultDialerDialogAsksForRoleOrCloses() {
        // With another package as default dialer, the screen shows a dialog at start.
        shadowOf(context.getSystemService(TelecomManager.class)).setDefaultDialerPackage("com.android.dialer");
        UM_CallblockerActivity activity = startBlocker();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        // Accepting asks for the role with request code 4; declining on a fresh start finishes the
        // screen.
        assertEquals("android.app.role.action.REQUEST_ROLE", ask.intent.getAction());
        assertEquals(4, ask.requestCode);

        activity = startBlocker();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addMenuOpensOnlyWhileOn() {
        UM_CallblockerActivity activity = startBlocker();
        // fabMain opens the menu, and fabSecond starts the add form for a result with request code
        // 1.
        activity.fabMain.performClick();
        assertEquals(View.VISIBLE, activity.fabLayoutTop.getVisibility());
        activity.fabSecond.performClick();
        idle();
        ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UM_BlacklistAdd.class.getName(), add.intent.getComponent().getClassName());
        assertEquals(1, add.requestCode);

        // With blocking switched off, fabMain only shows a toast and the menu stays closed.
        activity.blacklistSwitch.performClick();
        idle();
        activity.fabMain.performClick();
        idle();
        assertEquals("Please Service On", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.fabMenuOpen);
    }
}
