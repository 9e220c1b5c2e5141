/*
 * Serves a contacts content provider for tests from a static list of string triples. A query
 * builds a MatrixCursor on the caller's projection and copies every row, or, when any selection is
 * given, only the rows whose first element equals the first argument. Inserts, updates and deletes
 * change nothing, so tests fill ROWS directly and clear it between runs.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_ContactList;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/** The phone's contacts for tests: rows {_id, display_name, data1}, the "_id=?" selection honoured. */
public class FakeContactsProvider extends ContentProvider {
    /**
     * Shared by every instance and every test; each entry is {id, name, number}, and setUp in the
     * contact tests clears it before registering the provider.
     */
    public static final List<String[]> ROWS = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String[] row : ROWS) {
            // Any non-null selection is treated as an id match against args[0]; the selection text
            // itself is never read.
            if (selection != null && !row[0].equals(args[0])) {
                continue;
            }
            MatrixCursor.RowBuilder builder = cursor.newRow();
            // Values are added by column name, so columns the caller did not request are dropped
            // and requested columns not listed here stay null.
            builder.add("_id", row[0]).add("display_name", row[1]).add("data1", row[2]);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
