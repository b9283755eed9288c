// Stand-in for SQLCipher for Android (net.sqlcipher): see SQLiteDatabase. The database is opened
// with the platform's helper; the password is not applied.
package net.sqlcipher.database;

import android.content.Context;

/**
 * Runs the platform SQLiteOpenHelper and hands its callbacks one wrapper per open platform
 * database, reused across calls. Unlike SQLCipher, the password and the cursor factory are ignored
 * here, so nothing is encrypted.
 */
public abstract class SQLiteOpenHelper {

	private final android.database.sqlite.SQLiteOpenHelper helper;
	private SQLiteDatabase database;

	public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
			@Override
			public void onCreate(android.database.sqlite.SQLiteDatabase db) {
				SQLiteOpenHelper.this.onCreate(wrap(db));
			}

			@Override
			public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
				SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
			}

			@Override
			public void onOpen(android.database.sqlite.SQLiteDatabase db) {
				SQLiteOpenHelper.this.onOpen(wrap(db));
			}
		};
	}

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	/**
	 * Called each time the database is opened.
	 */
	public void onOpen(SQLiteDatabase db) {
	}

	public synchronized SQLiteDatabase getWritableDatabase(String password) {
		return wrap(helper.getWritableDatabase());
	}

	public synchronized SQLiteDatabase getReadableDatabase(String password) {
		return wrap(helper.getReadableDatabase());
	}

	public synchronized void close() {
		helper.close();
		database = null;
	}

	private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
		if (database == null || database.db != db) {
			database = new SQLiteDatabase(db);
		}
		return database;
	}
}
