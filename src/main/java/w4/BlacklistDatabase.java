/*
 * Stores blocked numbers in a local SQLite table and keeps that table alongside the platform's
 * BlockedNumberContract list. Adding a number writes to both lists, the system list first.
 * syncWithBlockedNumbers copies in system entries that the table lacks, while clearBlockedNumbers
 * empties only the local table. open or openDb must run before any query, because database is null
 * until then.
 */
package w4;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BlockedNumberContract;

/**
 * The call blocker's own list: the {@code BlackList} table (_id, PhoneNumber, CallerName). Every
 * number added here is also sent to the system block list.
 */
public class BlacklistDatabase {
    public final Context context;
    public final DatabaseHelper db;
    public SQLiteDatabase database;

    public BlacklistDatabase(Context context) {
        this.context = context;
        this.db = new DatabaseHelper(context);
    }

    public void open() {
        openDb();
    }

    public void openDb() {
        // On the first call, getWritableDatabase creates blacklist.db and its table through
        // DatabaseHelper.onCreate.
        database = db.getWritableDatabase();
    }

    /** All rows, newest first. */
    public Cursor getBlacklistCursor() {
        // Ordering by _id DESC puts the most recently inserted row first, because AUTOINCREMENT
        // ids only increase.
        return database.query("BlackList", new String[]{"_id", "PhoneNumber", "CallerName"}, null, null, null, null, "_id DESC");
    }

    public long addToBlacklist(String number, String name) {
        return insertBlacklistEntry(number, name);
    }

    /**
     * Blocks the number in the system list and stores it. Returns the new row id, or 0 when the
     * number is already in the table.
     */
    public long insertBlacklistEntry(String number, String name) {
        // Duplicates are matched by exact text, so "+15551234" and "5551234" count as different
        // numbers.
        if (contains(number)) {
            return 0;
        }
        ContentValues blocked = new ContentValues();
        blocked.put("original_number", number);
        // The number reaches the system list before the local row is written. Writing to the
        // system list is allowed only for apps permitted to block numbers, such as the default
        // dialer; otherwise the platform throws SecurityException.
        context.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, blocked);
        ContentValues values = new ContentValues();
        values.put("PhoneNumber", number);
        values.put("CallerName", name);
        // insert returns the new _id, or -1 if SQLite rejects the row; callers can tell this apart
        // from the 0 returned for a duplicate.
        return database.insert("BlackList", null, values);
    }

    /** Empties the local table. */
    public void clearBlockedNumbers() {
        // Only the local table is emptied. The numbers stay in the system block list, so a later
        // sync adds them back.
        database.delete("BlackList", null, null);
    }

    /** Adds to the table every number of the system block list that it lacks. */
    public void syncWithBlockedNumbers() {
        Cursor blocked = context.getContentResolver().query(BlockedNumberContract.BlockedNumbers.CONTENT_URI, new String[]{"original_number"}, null, null, null);
        // The resolver returns a null cursor when the provider cannot be queried, and nothing is
        // synced in that case.
        if (blocked == null) {
            return;
        }
        while (blocked.moveToNext()) {
            String number = blocked.getString(0);
            if (!contains(number)) {
                ContentValues values = new ContentValues();
                values.put("PhoneNumber", number);
                // The system list has no caller name, so the number is stored as the name as well
                // and the row shows the number twice.
                values.put("CallerName", number);
                database.insert("BlackList", null, values);
            }
        }
        blocked.close();
    }

    private boolean contains(String number) {
        Cursor cursor = database.query("BlackList", new String[]{"_id"}, "PhoneNumber=?", new String[]{number}, null, null, null);
        // Each call opens and closes its own cursor, so a sync runs one query per system entry.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context) {
            super(context, "blacklist.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL("CREATE TABLE BlackList (_id INTEGER PRIMARY KEY AUTOINCREMENT, PhoneNumber TEXT NOT NULL, CallerName TEXT)");
        }

        /**
         * The schema is at version 1 and onUpgrade is empty, so raising the version would leave
         * the existing table unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        }
    }
}
