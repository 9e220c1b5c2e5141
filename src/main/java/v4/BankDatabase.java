/*
 * Provides the read-only bank list. createDatabase copies banks.db from assets into the app's
 * database folder once, openDataBase opens that copy read-only, and getBankCursor queries it.
 * createDatabase must run before openDataBase, or the open fails with an SQLException.
 */
package v4;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bank list: a prebuilt SQLite file shipped in assets, copied to the app's databases on first
 * use, then opened read-only.
 */
public class BankDatabase {
    public static final String DB_NAME = "banks.db";
    public final DatabaseHelper helper;
    public SQLiteDatabase database;

    public BankDatabase(Context context) {
        this.helper = new DatabaseHelper(context);
    }

    public void openDataBase() throws SQLException {
        // With OPEN_READONLY, any write through this handle fails; this class only reads.
        this.database = SQLiteDatabase.openDatabase(helper.file().getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /** Every bank by name, columns in BankItem's constructor order. */
    public Cursor getBankCursor() {
        return database.rawQuery("SELECT _id, enquiry, customer, image, bankName FROM banks ORDER BY bankName", null);
    }

    public static class DatabaseHelper {
        public final Context context;

        public DatabaseHelper(Context context) {
            this.context = context;
        }

        public File file() {
            return context.getDatabasePath(DB_NAME);
        }

        /** Copies the shipped database into place unless it is already there. */
        public void createDatabase() throws IOException {
            File file = file();
            // An existing file is never replaced, so a newer banks.db in assets is not copied onto
            // a device that already has one.
            if (file.exists()) {
                return;
            }
            // The databases folder may not exist yet on a fresh install, so mkdirs creates it
            // before the output stream opens the file.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at the end of the stream, which ends the loop. The
                // try-with-resources block closes both streams even if a write throws.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
        }
    }
}
