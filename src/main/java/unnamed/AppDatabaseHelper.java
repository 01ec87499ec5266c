/*
 * Owns the app's single SQLite file, data.db at schema version 3, with four tables: browser
 * history, an API response cache, liked function entries and comment drafts. onCreate builds all
 * four on a fresh install, and onUpgrade adds whichever tables the old version lacked. The query,
 * insert and replace helpers catch exceptions, so callers get null or -1 instead.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valtelin.huifenxiang.App;
import com.tencent.bugly.crashreport.BuglyLog;

//数据库的管理
public class AppDatabaseHelper extends SQLiteOpenHelper {
	private static AppDatabaseHelper instance;

	/**
	 * Lazily created shared instance, built on the application context rather than the caller's
	 * context.
	 */
	public static AppDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AppDatabaseHelper(context.getApplicationContext(), "data.db", null, 3);
		}

		return instance;
	}

	public static AppDatabaseHelper getInstance() {
		return getInstance(App.getContext());
	}

	public AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createBrowserHistoryTable(db);
		createApiCacheTable(db);
		createLikedFuncTable(db);
		createCommentDraftTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		BuglyLog.d("DatabaseHelper", "database upgrade from:" + oldVersion + " to:" + newVersion);
		// Upgrade paths: 1 to 2 adds api_cache; 1 to 3 adds api_cache, liked_func and
		// comment_draft; 2 to 3 adds the last two. No path creates browser_history, only onCreate
		// does, and any other version pair changes nothing.
		if (oldVersion == 1) {
			if (newVersion == 2) {
				createApiCacheTable(db);
			} else if (newVersion == 3) {
				createApiCacheTable(db);
				createLikedFuncTable(db);
				createCommentDraftTable(db);
			}
		}
		if (oldVersion == 2) {
			if (newVersion == 3) {
				createLikedFuncTable(db);
				createCommentDraftTable(db);
			}
		}
	}

	private void createBrowserHistoryTable(SQLiteDatabase db) {
		String CREATE_BROWSER_HISTORY_TB = "CREATE TABLE IF NOT EXISTS browser_history(_id INTEGER PRIMARY KEY, " + "cpid VARCHAR(20) NOT NULL, clsid VARCHAR(20) NOT NULL, functype INTEGER)";
		db.execSQL(CREATE_BROWSER_HISTORY_TB);
	}

	private void createCommentDraftTable(SQLiteDatabase db) {
		String CREATE_COMMENT_DRAFT_TBL = "CREATE TABLE IF NOT EXISTS comment_draft(_id INTEGER PRIMARY KEY, key VARCHAR(256) NOT NULL, data VARCHAR(256))";
		db.execSQL(CREATE_COMMENT_DRAFT_TBL);
		// The unique index on key means replace2 on comment_draft overwrites the earlier draft
		// with the same key instead of adding a second row.
		db.execSQL("CREATE UNIQUE INDEX key_draft_index on comment_draft (key)");
	}

	private void createApiCacheTable(SQLiteDatabase db) {
		String TABLE_ITEM = "CREATE TABLE IF NOT EXISTS api_cache(key VARCHAR(1024) PRIMARY KEY, data TEXT NOT NULL, update_date INTEGER)";

		db.execSQL(TABLE_ITEM);
		db.execSQL("CREATE UNIQUE INDEX key_index on api_cache (key)");
	}

	private void createLikedFuncTable(SQLiteDatabase db) {
		// There is no key or unique constraint here, so inserting the same functype and cpid twice
		// stores two rows.
		String CREATE_LIKED_FUNC_TABLE = "CREATE TABLE IF NOT EXISTS liked_func(functype INTEGER, cpid VARCHAR(20))";
		db.execSQL(CREATE_LIKED_FUNC_TABLE);
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs) {
		return query(table, columns, selection, selectionArgs, null);
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String orderBy) {
		// Returns null if opening or querying fails, so callers must check for null and close any
		// cursor they receive.
		Cursor cursor = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			cursor = db.query(table, columns, selection, selectionArgs, null, null, orderBy);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cursor;
	}

	public long insert2(String table, ContentValues values) {
		long result = -1L;
		try {
			SQLiteDatabase db = getWritableDatabase();
			result = db.insert(table, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Same -1 failure result as insert2, but a row that clashes on a unique key is deleted and the
	 * new one is inserted in its place.
	 */
	public long replace2(String table, ContentValues values) {
		long result = -1L;
		try {
			SQLiteDatabase db = getWritableDatabase();
			result = db.replace(table, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Unlike the other helpers, errors here are not caught and reach the caller. The result is the
	 * number of rows deleted.
	 */
	public long delete(String table, String whereClause, String[] whereArgs) {
		SQLiteDatabase database = getWritableDatabase();
		return database.delete(table, whereClause, whereArgs);
	}
}
