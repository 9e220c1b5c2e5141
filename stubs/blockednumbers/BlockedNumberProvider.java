// Stand-in for the phone's blocked-number provider (android.provider.BlockedNumberContract), which
// Robolectric lacks. Register it under BlockedNumberContract.AUTHORITY, e.g. with
// Robolectric.setupContentProvider(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY).
package blockednumbers;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BlockedNumberContract.BlockedNumbers;

/**
 * The blocked numbers, in memory: {@code _id} and {@code original_number}, one row a number. As on
 * the phone, inserting a number already there replaces its row and returns the new row's URI.
 */
public class BlockedNumberProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null name gives an in-memory database, so the numbers last only as long as this
        // provider, while the phone's provider keeps them on disk.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT, original_number TEXT NOT NULL UNIQUE)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /**
     * No caller is checked here, while the phone's provider throws a SecurityException for apps
     * that aren't the default dialer, SMS app or carrier app.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (isRow(uri)) {
            return db.query("blocked", projection, "_id=?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
        }
        return db.query("blocked", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (values.getAsString(BlockedNumbers.COLUMN_ORIGINAL_NUMBER) == null) {
            throw new IllegalArgumentException("Missing a required column " + BlockedNumbers.COLUMN_ORIGINAL_NUMBER);
        }
        long id = db.insertWithOnConflict("blocked", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return ContentUris.withAppendedId(BlockedNumbers.CONTENT_URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (isRow(uri)) {
            return db.delete("blocked", "_id=?", new String[]{uri.getLastPathSegment()});
        }
        return db.delete("blocked", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update is not supported.");
    }

    @Override
    public String getType(Uri uri) {
        return isRow(uri) ? BlockedNumbers.CONTENT_ITEM_TYPE : BlockedNumbers.CONTENT_TYPE;
    }

    private static boolean isRow(Uri uri) {
        return uri.getPathSegments().size() > 1;
    }
}
