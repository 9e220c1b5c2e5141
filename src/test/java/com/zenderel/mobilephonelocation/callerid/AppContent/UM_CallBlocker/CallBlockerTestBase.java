/*
 * Shared setup for the call-blocker tests. Before each test, BlockedNumberProvider answers the
 * system block-list authority, AsyncTask work runs inline and this app counts as the default
 * dialer. Tests start the screen with startBlocker() and then inspect both stores. table() reads
 * the app's own BlacklistDatabase rows, systemList() reads the block list through the content
 * resolver, and block() writes only the app table.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_CallBlocker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.telecom.TelecomManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import blockednumbers.BlockedNumberProvider;
import w4.BlacklistDatabase;

/** The stand-in block list registered, the app made the default dialer, tasks run at once. */
public abstract class CallBlockerTestBase {
    protected Context context;

    @Before
    public void setUpBlocker() {
        context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY);
        // Runnable::run makes each task's background work run on the calling thread at once.
        // Results posted back still need the main looper idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Naming this package as the default dialer keeps the screen from opening with the role
        // dialog; one test undoes this.
        shadowOf(context.getSystemService(TelecomManager.class)).setDefaultDialerPackage(context.getPackageName());
    }

    protected UM_CallblockerActivity startBlocker() {
        // Idling after setup() lets tasks queued during start-up deliver their results before the
        // test reads the screen.
        UM_CallblockerActivity activity = Robolectric.buildActivity(UM_CallblockerActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a number as the add screen does. */
    protected void block(String number, String name) {
        BlacklistDatabase database = new BlacklistDatabase(context);
        // Each helper opens its own connection and closes it through db, so no handle stays open
        // across tests.
        database.open();
        database.insertBlacklistEntry(number, name);
        database.db.close();
    }

    /** "number/name" of each BlackList row, newest first. */
    protected List<String> table() {
        BlacklistDatabase database = new BlacklistDatabase(context);
        database.open();
        List<String> rows = new ArrayList<>();
        Cursor cursor = database.getBlacklistCursor();
        while (cursor.moveToNext()) {
            // Column 1 holds the number and column 2 the name.
            rows.add(cursor.getString(1) + "/" + cursor.getString(2));
        }
        cursor.close();
        database.db.close();
        return rows;
    }

    /** The numbers in the system block list. */
    protected List<String> systemList() {
        List<String> numbers = new ArrayList<>();
        // Only the original number is projected, so it is read from column 0.
        Cursor cursor = context.getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI,
                new String[]{BlockedNumberContract.BlockedNumbers.COLUMN_ORIGINAL_NUMBER}, null, null, null);
        while (cursor.moveToNext()) {
            numbers.add(cursor.getString(0));
        }
        cursor.close();
        return numbers;
    }
}
