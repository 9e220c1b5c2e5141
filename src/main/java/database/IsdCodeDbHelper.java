/*
 * Opens the ISD codes SQLite database at schema version 1. prepareDatabase must run before the
 * first getReadableDatabase or getWritableDatabase call. Otherwise SQLiteOpenHelper creates an
 * empty file and onCreate makes an empty table, and every later copy is skipped because the file
 * now exists.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The ISD codes database: table isdcodes (country, isdcode), shipped as assets/isdcodes.db and
 * copied into the app's databases folder by {@link #prepareDatabase()}.
 */
public class IsdCodeDbHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "isdcodes.db";

    public final Context context;

    public IsdCodeDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /** Copies the bundled database once, when the app has none yet. */
    public void prepareDatabase() {
        File file = this.context.getDatabasePath(DB_NAME);
        // An existing file is never overwritten, even if the bundled asset is newer.
        if (file.exists()) {
            return;
        }
        // On first run the databases folder may not exist yet, and FileOutputStream would fail
        // without it.
        file.getParentFile().mkdirs();
        try (InputStream in = this.context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, which ends the loop; each write copies
            // only the bytes actually read.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A partly written file is deleted, so the next call retries the copy instead of
            // keeping a broken database.
            file.delete();
        }
    }

    /** Without the bundled copy the table starts empty. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS isdcodes (country TEXT, isdcode INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
