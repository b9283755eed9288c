/*
 * Static helpers that run raw SQL, drop tables, check whether a table or column exists, and add
 * columns. All of them call InnerProvider with URIs under the guagua.user authority. SQL without
 * arguments goes to execSQL. SQL with arguments goes through fastInsert, so the values are bound
 * rather than spliced into the text. The existence checks query sqlite_master through a table URI
 * and close their cursor before returning.
 */
package com.obvalin.teatalkavsdk.guagua.database.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.regex.Pattern;

public class ProviderExecSQL {

	public static final Uri CONTENT_URI_EXEC = Uri.parse("content://com.obvalin.teatalkavsdk.guagua.user/EXEC_SQL");
	public static final Uri CONTENT_URI_DROP_TABLE = Uri.parse("content://com.obvalin.teatalkavsdk.guagua.user/DROP_TABLE");

	public static void execSQL(ContentResolver cr, String sql, String[] args) {
		execSQL(cr, sql, args, CONTENT_URI_EXEC);
	}
	public static void execSQL(ContentResolver cr, String sql) {
		execSQL(cr, sql, null);
	}
	/**
	 * Passes the table name as the selection of a delete on the DROP_TABLE URI; a null name does
	 * nothing.
	 */
	public static void deleteTable(ContentResolver cr, String tablename) {
		if (tablename != null) {
			InnerProvider.delete(CONTENT_URI_DROP_TABLE, tablename, null);
		}

	}
	public static void execSQL(ContentResolver cr, String sql, final String[] args, Uri uri) {
		// With null arguments the SQL runs as one plain statement. With any array, even an empty
		// one, it is compiled once and executed once inside a transaction.
		if (args == null) {
			InnerProvider.execSQL(uri, sql);
			return;
		}
		// The arguments are bound to the statement's placeholders, in order.
		InnerProvider.fastInsert(uri, sql, new InnerProvider.IFastInsert() {
			public void onBind(SQLiteStatement statement) {
				statement.bindAllArgsAsStrings(args);
				statement.execute();
			}
		});
	}
	/**
	 * Appends the name unescaped after the authority and adds notify=true as a query parameter.
	 */
	public static Uri getTableUri(String table_name) {
		return Uri.parse("content://com.obvalin.teatalkavsdk.guagua.user/" + table_name + "?" + BaseProvider.PARAMETER_NOTIFY + "=true");
	}

	public static boolean tableIsExist(ContentResolver cr, String tableName) {
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		Cursor cursor = null;
		try {
			// Matches by name among sqlite_master rows of type table, so a view or index with that
			// name gives false.
			String s = "type ='table' and name = ? ";

			cursor = InnerProvider.query(getTableUri("Sqlite_master"), null, s, new String[] { tableName }, null);

			if (cursor != null && cursor.getCount() > 0) {
				result = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return result;
	}
	/**
	 * Same check as above, but against a URI the caller chooses, so the lookup can go to another
	 * provider's database.
	 */
	public static boolean tableIsExist(ContentResolver cr, String tableName, Uri uri) {
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		Cursor cursor = null;
		try {
			String s = "type ='table' and name = ? ";

			cursor = InnerProvider.query(uri, null, s, new String[] { tableName }, null);
			if (cursor != null && cursor.getCount() > 0) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return result;
	}

	public static boolean columnIsExist(ContentResolver cr, String tableName, String column) {
		boolean result = false;
		Cursor cursor = null;
		try {
			// LIKE finds the column name as a substring of the table's stored CREATE text; the
			// name must then start a column definition there. For example, "id" does not match a
			// table that only has "user_id".
			String s = " name = ? and sql like ? ";
			Uri uri = getTableUri("Sqlite_master");
			String[] args = new String[] { tableName, "%" + column + "%" };
			cursor = InnerProvider.query(uri, null, s, args, null);
			// Only the first row is read; names are unique in sqlite_master, so it is the row for
			// tableName. No matching row or any exception gives false.
			if (null != cursor && cursor.moveToFirst()) {
				String sql = cursor.getString(cursor.getColumnIndex("sql"));
				result = Pattern.compile("[(,]\\s*" + Pattern.quote(column) + "(?!\\w)",
						Pattern.CASE_INSENSITIVE).matcher(sql).find();
			}
		} catch (Exception e) {
			result = false;
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * ADD NEW COLUM TO TABLE
	 * @param cr
	 * @param table_name
	 * @param column_name
	 * @param defalutValue
	 */
	public static void addIntColumInTable(ContentResolver cr, String table_name, String column_name, int defalutValue) {
		// The names and the default are concatenated into the statement text, not bound, so they
		// must be valid SQL identifiers and values.
		String sql = "ALTER TABLE " + table_name + " ADD COLUMN " + column_name + " INTEGER DEFAULT " + defalutValue + " ;";
		execSQL(cr, sql);
	}

	public static void addTextColumInTable(ContentResolver cr, String table_name, String column_name) {
		String sql = "ALTER TABLE " + table_name + " ADD COLUMN " + column_name + " TEXT;";
		execSQL(cr, sql);
	}

	/**
	 * Same as addIntColumInTable but with the INT64 type name, which SQLite gives integer
	 * affinity.
	 */
	public static void addInt64ColumInTable(ContentResolver cr, String table_name, String column_name, int defalutValue) {
		String sql = "ALTER TABLE " + table_name + " ADD COLUMN " + column_name + " INT64 DEFAULT " + defalutValue + " ;";
		execSQL(cr, sql);
	}
}
