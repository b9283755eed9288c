/*
 * Abstract ContentProvider that runs SQLite reads and writes against databases that subclasses
 * supply through getReadableDatabase and getWritableDatabase. The URI-based operations build a
 * SqlArguments from the URI, plus the selection when one is given, and use its table, where and
 * args fields, so the URI chooses the table. query, insert, bulkInsert, delete, update, execSQL,
 * rawQuery and fastInsert are synchronized on the provider instance, so callers that share it,
 * including those coming through InnerProvider, run one at a time. After a write, sendNotify is
 * called with the URI; it is an empty hook here.
 */
package com.obvalin.teatalkavsdk.guagua.database.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.text.TextUtils;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.utils.SqlArguments;
import com.obvalin.teatalkavsdk.content.InnerProvider;

public abstract class BaseProvider extends ContentProvider {

	public static final String TAG = "BaseProvider";
	public static final String PARAMETER_NOTIFY = "notify";

	public abstract SQLiteDatabase getWritableDatabase();

	public abstract SQLiteDatabase getReadableDatabase();

	/**
	 * Perform a query on the database
	 */
	@Override
	public synchronized Cursor query(Uri uri, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {

		SqlArguments arg = new SqlArguments(uri, selection, selectionArgs);
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		qb.setTables(arg.table);

		SQLiteDatabase db = getReadableDatabase();

		// Do the query
		Cursor c = null;
		try {
			// Any exception is logged with the authority and swallowed, and the caller then gets
			// null instead of a cursor.
			c = qb.query(db, projection, arg.where, arg.args, null, null, sortOrder);
		} catch (Exception ex) {
			Trace.T(" query is error " + uri.getAuthority() + " " + ex.getMessage());

		}
		return c;
	}

	/**
	 * Returns the content-provider-style MIME types of the various types
	 * accessible through this content provider.
	 */
	@Override
	public String getType(Uri uri) {
		SqlArguments arg = new SqlArguments(uri, null, null);
		// No selection is passed here, so the type depends only on whether SqlArguments derived a
		// where clause from the URI. None gives the dir type; any other gives the item type.
		if (TextUtils.isEmpty(arg.where)) {
			return "vnd.android.cursor.dir/" + arg.table;
		} else {
			return "vnd.android.cursor.item/" + arg.table;
		}
	}

	/**
	 * Insert a record into the database
	 */
	@Override
	public synchronized Uri insert(Uri uri, ContentValues initialValues) {
		SqlArguments arg = new SqlArguments(uri);
		SQLiteDatabase db = getWritableDatabase();
		if (db != null) {
			final long rowId = db.insert(arg.table, null, initialValues);
			// SQLiteDatabase.insert returns -1 on failure. The check also rejects a row id of 0,
			// and in both cases no notification is sent.
			if (rowId <= 0) {
				return null;
			}
			Uri newUri = ContentUris.withAppendedId(uri, rowId);
			sendNotify(newUri);
			return newUri;
		}
		return null;
	}

	@Override
	public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
		// Each row is inserted on its own, and a row that throws or yields no id is skipped. The
		// rest still commit in one transaction; for example, 5 values with one bad row return 4.
		// Notification is sent once, even if nothing was inserted.
		SqlArguments arg = new SqlArguments(uri);
		SQLiteDatabase db = getWritableDatabase();
		int rows = 0;
		db.beginTransaction();
		int count = values.length;
		for (int i = 0; i < count; i++) {
			try {
				long id = db.insert(arg.table, null, values[i]);
				if (id > 0) {
					rows++;
				}
			} catch (Exception ex) {

			}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		sendNotify(uri);
		return rows;

	}

	/**
	 * Empty here. It is called after a successful insert, a delete or update that changed rows,
	 * and every bulkInsert.
	 */
	protected void sendNotify(Uri uri) {

	}

	@Override
	public boolean onCreate() {

		return true;
	}

	@Override
	public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {

		SqlArguments arg = new SqlArguments(uri, selection, selectionArgs);
		SQLiteDatabase db = getWritableDatabase();
		int out = db.delete(arg.table, arg.where, arg.args);
		if (out > 0) {
			sendNotify(uri);
		}
		return out;
	}

	@Override
	public synchronized int update(Uri uri, ContentValues values,
			String selection, String[] selectionArgs) {

		SqlArguments arg = new SqlArguments(uri, selection, selectionArgs);
		int out = 0;
		SQLiteDatabase db = getWritableDatabase();
		try {
			out = db.update(arg.table, values, arg.where, arg.args);
			if (out > 0) {
				sendNotify(uri);
			}
		} catch (Exception ex) {
			Trace.T(" update is error " + uri.getAuthority() + " " + ex.getMessage());

		}
		return out;
	}

	/**
	 * Runs one statement with no bind arguments. A failure is only logged, so the caller cannot
	 * tell whether it ran.
	 */
	public synchronized void execSQL(String sql) {
		try {
			getWritableDatabase().execSQL(sql);
		} catch (Exception ex) {
			Trace.T(" execSQL is error " + sql + " " + ex.getMessage());

		}

	}

	public synchronized Cursor rawQuery(String sql) {
		try {
			// Returns an open cursor that the caller must close, or null after a logged failure.
			return getReadableDatabase().rawQuery(sql, null);
		} catch (Exception ex) {
			Trace.T(" execSQL is error " + sql + " " + ex.getMessage());

		}

		return null;

	}

	/**
	 * Compiles sql once and hands the statement to the caller, which binds and executes it for
	 * each of its rows; all rows go in one transaction. Failures are only logged, like execSQL.
	 */
	public synchronized void fastInsert(String sql, InnerProvider.IFastInsert fastInsert) {
		SQLiteDatabase db = getWritableDatabase();
		if (db == null) {
			return;
		}
		// If compiling or onBind throws, setTransactionSuccessful is skipped and endTransaction
		// rolls back whatever onBind had already executed.
		db.beginTransaction();
		try {
			SQLiteStatement statement = db.compileStatement(sql);
			try {
				fastInsert.onBind(statement);
			} finally {
				statement.close();
			}
			db.setTransactionSuccessful();
		} catch (Exception ex) {
			Trace.T(" fastInsert is error " + sql + " " + ex.getMessage());
		} finally {
			db.endTransaction();
		}
	}
}
