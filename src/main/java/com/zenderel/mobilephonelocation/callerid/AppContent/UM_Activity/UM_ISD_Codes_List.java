/*
 * Supplies the ISD screen's rows by reading country and isdcode from the isdcodes table of the
 * database that IsdCodeDbHelper prepares.
 */
package com.zenderel.mobilephonelocation.callerid.AppContent.UM_Activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenderel.mobilephonelocation.callerid.R;

import java.util.ArrayList;
import java.util.List;

import codes.CodeListActivity;

import database.IsdCodeDbHelper;

/** Every country with its ISD code from the isdcodes table, by name, narrowed as the search text changes. */
public class UM_ISD_Codes_List extends CodeListActivity {

    @Override
    protected int titleRes() {
        return R.string.isd_codes_title;
    }

    @Override
    protected int searchHintRes() {
        return R.string.isd_codes_search;
    }

    @Override
    protected List<String[]> loadRows() {
        IsdCodeDbHelper dbHelper = new IsdCodeDbHelper(this);
        dbHelper.prepareDatabase();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // The last argument is the ORDER BY clause, so rows come back sorted by country name.
        Cursor query = database.query("isdcodes", new String[]{"country", "isdcode"}, null, null, null, null, "country");
        List<String[]> rows = new ArrayList<String[]>();
        while (query.moveToNext()) {
            // isdcode is read as an integer and shown with a plus, e.g. 44 becomes "+44".
            rows.add(new String[]{query.getString(0), "+" + query.getInt(1)});
        }
        // The cursor and the database are both closed before returning; the rows hold plain
        // strings and need neither.
        query.close();
        database.close();
        return rows;
    }
}
