/*
 * Redirects SQLite databases opened through this context to files named prefix plus database name,
 * creating missing parent directories first. Both openOrCreateDatabase overloads resolve the file
 * through getDatabasePath.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

class PrefixContextWrapper extends ContextWrapper {
    private String prefix;

    public PrefixContextWrapper(Context context, String prefix) {
        super(context);
        this.prefix = prefix;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // mode and errorHandler are not passed on; the file is created if absent and opened
        // without localized collators.
        SQLiteDatabase result = SQLiteDatabase.openDatabase(getDatabasePath(name).getAbsolutePath(), factory, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        return result;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        SQLiteDatabase result = SQLiteDatabase.openDatabase(getDatabasePath(name).getAbsolutePath(), factory, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        return result;
    }

    @Override
    public File getDatabasePath(String name) {
        // The prefix is joined by plain concatenation, so it needs a trailing separator:
        // "/data/db/" plus "a.db" gives /data/db/a.db.
        File result = new File(prefix + name);
        if (!result.getParentFile().exists() && !result.getParentFile().isDirectory()) {
            result.getParentFile().mkdirs();
        }
        return result;
    }
}
