/*
 * Reads and writes the app's SQLite data through content providers rather than opening databases
 * directly, so every call goes through the content resolver of one shared Context. Two sets of
 * methods mirror each other: the plain ones address IMDBProvider URIs, and the CommonDB ones
 * address IMCommonDBProvider URIs with the same arguments. Raw SQL and statement execution reuse
 * the standard query and delete calls on special provider URIs, with the SQL text passed as the
 * selection. Subclasses build table-specific DAOs on these helpers.
 */
package com.icbc.oisc.imlite.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.icbc.oisc.provider.IMCommonDBProvider;
import com.icbc.oisc.provider.IMDBProvider;
import com.icbc.oisc.utils.ContextHelper;

import java.util.ArrayList;

public class BaseDAO {
	/**
	 * Set once when the class loads and shared by every subclass instance; all provider calls
	 * below depend on it.
	 */
	protected static Context mContext;
	static {
		mContext = ContextHelper.getContext();
	}

	/**
	 * Empty hook; checkColumnExists calls it before querying, so a subclass override runs first.
	 */
	protected void checkDatabase() {
	}

	protected void checkCommonDatabase() {
	}

	protected synchronized void clearDB() {
	}

	protected void createTable(String table) {
		try {
			// Exceptions from execSQL are printed and swallowed, so a failed CREATE gives the
			// caller no signal.
			execSQL(table);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void deleteTable(String table) {
		try {
			execSQL("DROP TABLE " + table);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * 该表excute 方法 查某一表的字段信息
	 * 
	 *@param expression
	 *            - 列名
	 * */
	public boolean checkColumnExists(String tableName, String expression) {
		checkDatabase();
		boolean result = false;
		Cursor cursor = null;
		try {
			// Looks up the table's row in sqlite_master and tests its stored CREATE text for the
			// expression as a substring, e.g. expression "name" also matches a table that only
			// declares nick_name.
			cursor = rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[] { tableName, "%" + expression + "%" });
			if (null != cursor && cursor.moveToFirst()) {
				result = true;
			}
		} catch (Exception ex) {
			// Any query error counts as "column absent"; the finally block still closes the
			// cursor.
			return false;
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}

	public ContentProviderResult[] applyBatch(String auth, ArrayList<ContentProviderOperation> operations) {
		try {
			return mContext.getContentResolver().applyBatch(
					auth,
					operations);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
		// Reached only after RemoteException or OperationApplicationException, so callers must
		// null-check the result.
		return null;
	}

	protected Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
		return mContext.getContentResolver().query(
				IMDBProvider.getDataBaseUri(table),
				columns, 
				selection, 
				selectionArgs, 
				sortOrder);
	}

	/**
	 * The SQL goes in the selection slot and selectionArgs bind its placeholders; projection and
	 * sort order are unused.
	 */
	protected Cursor rawQuery(String sql, String[] selectionArgs) {
		return mContext.getContentResolver().query(
				IMDBProvider.URI_RAWQUERY, 
				null, 
				sql, 
				selectionArgs, 
				null);
	}
	
	/**
	 * Unlike createTable and deleteTable, this does not catch exceptions, and the provider's
	 * delete count is discarded.
	 */
	protected void execSQL(String sql){
		mContext.getContentResolver().delete(IMDBProvider.URI_EXECSQL, //调用服务
				sql, //删除的输入参数为sql语句
				null);
	}

	protected Uri replace(String table, ContentValues values) {
		return mContext.getContentResolver().insert(
				IMDBProvider.getDataBaseReplaceUri(table), //插入的接口带有replace标记
				values);
	}

	protected Uri insert(String table, ContentValues values) {
		return mContext.getContentResolver().insert(
				IMDBProvider.getDataBaseUri(table), //使用普通的insert方式
				values);
	}

	protected int update(String table, ContentValues values, String where, String[] whereArgs) {
		return mContext.getContentResolver().update(
				IMDBProvider.getDataBaseUri(table), // uri中不带replace标记
				values,
				where,
				whereArgs);
	}

	protected int updateOrInsert(String table, ContentValues values, String where, String[] whereArgs) {
		return mContext.getContentResolver().update(
				IMDBProvider.getDataBaseReplaceUri(table), // uri中带有replace标记
				values,
				where,
				whereArgs);
	}

	protected int delete(String table, String where, String[] whereArgs) {
		return mContext.getContentResolver().delete(
				IMDBProvider.getDataBaseUri(table),
				where,
				whereArgs);
	}

	public boolean isTableExists(String tableName) {
		Cursor cursor = null;
		try {
			// DISTINCT returns at most one row per table name, so any count above zero means the
			// table exists.
			cursor = rawQuery(
					"select DISTINCT tbl_name from sqlite_master where tbl_name = ?", 
					new String[] { tableName });
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					return true;
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	/**
	 * Helper funtion to escape sql special char
	 */
	public static String sqliteEscape(String s) {
		// '/' is doubled first so the slashes added by later replacements are not doubled again;
		// e.g. "a_b" becomes "a/_b" and "it's" becomes "it''s". A null argument throws
		// NullPointerException.
		s = s.replace("/", "//");
		s = s.replace("'", "''");
		s = s.replace("[", "/[");
		s = s.replace("]", "/]");
		s = s.replace("%", "/%");
		s = s.replace("&", "/&");
		s = s.replace("_", "/_");
		s = s.replace("(", "/(");
		s = s.replace(")", "/)");
		return s;
	}
	
	protected Cursor queryCommonDB(String table,
			String[] columns, 
			String selection, 
			String[] selectionArgs,
			String sortOrder) {
		return mContext.getContentResolver().query(
				IMCommonDBProvider.getDataBaseUri(table),
				columns, 
				selection, 
				selectionArgs, 
				sortOrder);
	}
	
	protected Cursor rawQueryCommonDB(String sql, String[] selectionArgs) {
		return mContext.getContentResolver().query(
				IMCommonDBProvider.URI_RAWQUERY, 
				null, 
				sql, 
				selectionArgs, 
				null);
	}
	
	protected void execSQLCommonDB(String sql){
		mContext.getContentResolver().delete(IMCommonDBProvider.URI_EXECSQL, //调用服务
				sql, //删除的输入参数为sql语句
				null);
	}

	protected Uri replaceCommonDB(String table, ContentValues values) {
		return mContext.getContentResolver().insert(
				IMCommonDBProvider.getDataBaseReplaceUri(table), //插入的接口带有replace标记
				values);
	}

	protected Uri insertCommonDB(String table, ContentValues values) {
		return mContext.getContentResolver().insert(
				IMCommonDBProvider.getDataBaseUri(table), //使用普通的insert方式
				values);
	}

	protected int updateCommonDB(String table, ContentValues values, String where, String[] whereArgs) {
		return mContext.getContentResolver().update(
				IMCommonDBProvider.getDataBaseUri(table), // uri中不带replace标记
				values,
				where,
				whereArgs);
	}

	protected int deleteCommonDB(String table, String where, String[] whereArgs) {
		return mContext.getContentResolver().delete(
				IMCommonDBProvider.getDataBaseUri(table),
				where,
				whereArgs);
	}

	public boolean isCommonTableExists(String tableName) {
		Cursor cursor = null;
		try {
			cursor = rawQueryCommonDB(
					"select DISTINCT tbl_name from sqlite_master where tbl_name = ?", 
					new String[] { tableName });
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					return true;
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return false;
	}
}
