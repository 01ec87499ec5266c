/*
 * Stores app data in local SQLite tables through the AppDatabaseHelper singleton: API responses
 * cached by key, a browsing history, liked items and comments, and comment drafts. Callers reach
 * it through getInstance(). Every query method closes its cursor before returning. Each value
 * comes back as null, or a list as null, when nothing matches.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AppDataStore
{
	/**
	 * The holder class creates INSTANCE only when getInstance() first touches Holder, and class
	 * loading runs that creation once.
	 */
	static class Holder {
		public static AppDataStore INSTANCE = new AppDataStore();
	}
	
	public static AppDataStore getInstance() {
		return Holder.INSTANCE;
	}
	
	public void saveApiCache(String key, String data) {
		ContentValues values = new ContentValues(3);
		values.put("key", key);
		values.put("data", data);
		// The time is stored in seconds so getApiCache can compare it against 7 * 24 * 3600 =
		// 604800 seconds.
		values.put("update_date", System.currentTimeMillis() / 1000);
		AppDatabaseHelper.getInstance().replace2("api_cache", values);
	}
	
	public String getApiCache(String key) {
		Cursor cursor = AppDatabaseHelper.getInstance().query(
				"api_cache",
				new String[] { "data", "update_date" },
				"key=?",
				new String[] { key });
		if (cursor != null && cursor.getCount() > 0) {
			String data = null;
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				int date = cursor.getInt(1);
				// Any expired row makes the whole lookup return null. For example, a row saved at
				// t=1000 and read at t=605801 is 604801 s old, which is over 604800.
				if (System.currentTimeMillis() / 1000 - date > 7 * 24 * 3600) { //7天内缓存有效
					cursor.close();
					return null;
				}
				// If several rows match, the loop keeps the data of the last row.
				data = cursor.getString(0);
				cursor.moveToNext();
			}
			cursor.close();
			return data;
		}
		if (cursor != null) {
			cursor.close();
		}
		return null;
	}
	
	//访问记录
	public void saveBrowserHistory(String cpid, String clsid, int functype){
		ContentValues values = new ContentValues(3);
		values.put("cpid", cpid);
		values.put("clsid", clsid);
		values.put("functype", functype);
		// Insert errors are printed and swallowed, so the caller gets no signal. Each visit adds a
		// new row without checking for an existing one.
		try {
			SQLiteDatabase db = AppDatabaseHelper.getInstance().getWritableDatabase();
			db.insert("browser_history",null, values);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public List<ProductQuery> getBrowserHistory(){
		// Stays null, not an empty list, when the cursor is null or has no rows.
		List<ProductQuery> productList = null;
		Cursor cursor = AppDatabaseHelper.getInstance().query(
				"browser_history",
				new String[] { "cpid",
					"clsid",
					"functype" },
				null,
				null);
		if (cursor != null && cursor.getCount() > 0) {
			productList = new ArrayList<ProductQuery>();
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				ProductQuery recordBean = new ProductQuery();
				recordBean.setCpid(cursor.getString(0));
				recordBean.setClsid(cursor.getString(1));
				recordBean.setFunctype(cursor.getInt(2));
				productList.add(recordBean);
				cursor.moveToNext();
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return productList;
	}
	
	public void clearBrowserHistory(){
		AppDatabaseHelper.getInstance().getWritableDatabase().execSQL("DELETE FROM browser_history");
	}
	
	/**
	 * An item counts as liked when at least one row matches both its functype and its id.
	 */
	public boolean isLiked(ModuleType funcType, String id) {
		Cursor cursor = AppDatabaseHelper.getInstance().query(
				"liked_func",
				new String[] { "cpid" },
				"functype=? and cpid=?",
				new String[] { funcType.stringValue(), id });
		boolean liked = cursor != null && cursor.getCount() > 0;
		if (cursor != null) {
			cursor.close();
		}
		return liked;
	}
	
	public long like(ModuleType funcType, String id) {
		ContentValues values = new ContentValues();
		values.put("functype", funcType.stringValue());
		values.put("cpid", id);
		return AppDatabaseHelper.getInstance().insert2("liked_func", values);
	}
	
	/**
	 * Comment likes share the liked_func table with other likes, using the literal functype
	 * "comment_like".
	 */
	public boolean isCommentLiked(String commentid) {
		Cursor cursor = AppDatabaseHelper.getInstance().query(
				"liked_func",
				new String[] { "cpid" },
				"functype=? and cpid=?",
				new String[] { "comment_like", commentid });
		boolean liked = cursor != null && cursor.getCount() > 0;
		if (cursor != null) {
			cursor.close();
		}
		return liked;
	}
	
	public long likeComment(String commentid) {
		ContentValues values = new ContentValues();
		values.put("functype", "comment_like");
		values.put("cpid", commentid);
		return AppDatabaseHelper.getInstance().insert2("liked_func", values);
	}
	
	///////////////////////////////////////////////////////////////////////////
	// comment draft
	///////////////////////////////////////////////////////////////////////////
	public long saveCommentDraft(String module, int orderType, String detailId, String commentId, String content) {
		long result;
		// Null or empty content removes the draft instead of storing it, so the result is whatever
		// delete returns.
		if (TextUtils.isEmpty(content)) {
			result = deleteCommentDraft(module, orderType, detailId, commentId);
		} else {
			StringBuilder sb = new StringBuilder(module);
			// The key is module_orderType_detailId_commentId. For example, "ticket", 2, "9", null
			// gives "ticket_2_9_null", because StringBuilder appends null as "null".
			// getCommentDraft and deleteCommentDraft must build the same key.
			sb.append("_").append(orderType).append("_").append(detailId).append("_").append(commentId);
			ContentValues values = new ContentValues();
			values.put("key", sb.toString());
			values.put("data", content);
			result = AppDatabaseHelper.getInstance().replace2("comment_draft", values);
		}
		return result;
	}
	
	public String getCommentDraft(String module, int orderType, String detailId, String commentId) {
		StringBuilder sb = new StringBuilder(module);
		sb.append("_").append(orderType).append("_").append(detailId).append("_").append(commentId);
		Cursor cursor = AppDatabaseHelper.getInstance().query(
				"comment_draft",
				new String[] { "data" },
				"key=?",
				new String[] { sb.toString() });
		String value = null;
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst(); // 判断是否为空：取第一个游标
			// The break stops after the first row, so only the first match is read.
			while (!cursor.isAfterLast()) {
				value = cursor.getString(0);
				break;
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return value;
	}
	
	public long deleteCommentDraft(String module, int orderType, String detailId, String commentId) {
		StringBuilder sb = new StringBuilder(module);
		sb.append("_").append(orderType).append("_").append(detailId).append("_").append(commentId);
		return AppDatabaseHelper.getInstance().delete("comment_draft",
				"key=?",
				new String[] { sb.toString() });
	}
}
