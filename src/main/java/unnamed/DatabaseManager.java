/*
 * Hands out one shared SQLiteDatabase built by a helper from DbOpenHelperFactory. Every
 * openDatabase call needs a matching closeDatabase to keep the reference count right.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

// Shares one database connection; opened on the first acquire and closed when the last user releases it.
class DatabaseManager {
	private static SQLiteOpenHelper dbHelper;
    private static Context appContext; //使用Context.getApplicationContext()

    private DatabaseManager() {
    }

    private static class SingletonHolder {
        private static final DatabaseManager instance = new DatabaseManager();
    }

    public static DatabaseManager getInstance(Context context) {
        // Only the first call with a non-null context sets up the helper, and later contexts are
        // ignored. openDatabase depends on this having happened first.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
            dbHelper = DbOpenHelperFactory.create(appContext);
        }
        return SingletonHolder.instance;
    }
    
    private AtomicInteger openCount = new AtomicInteger();
    private SQLiteDatabase database;

    public synchronized SQLiteDatabase openDatabase() {

        if ( openCount.incrementAndGet() == 1) {
            // Opening new connection
        	database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
    	try {
	        // Closing connection
	        if (openCount.decrementAndGet() == 0) {
	            database.close();
	        }
    	} catch (Throwable e) {
    		
    	}
    }
}
