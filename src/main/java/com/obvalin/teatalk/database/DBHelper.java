/*
 * Base for unencrypted helpers. It fixes the schema version at 2 and leaves table creation and
 * upgrades to subclasses. It also keeps the last database handed to any lifecycle callback so
 * closeDB can close it.
 */
package com.obvalin.teatalk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 非加密方式建立数据库类
 */
public abstract class DBHelper extends SQLiteOpenHelper {
	private SQLiteDatabase currentDatabase;

	public DBHelper(Context context, String name) {
		super(context, name, null, 2);
		Log.e("aaa", "DBHelper is start");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.e("aaa", "DBHelper onCreate is start");
		currentDatabase = db;
		createTable(currentDatabase);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		currentDatabase = db;
		upgradeTable(currentDatabase, oldVersion, newVersion);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		this.currentDatabase = db;
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The platform default rejects a downgrade by throwing, so opening a file with a newer
		// version fails here.
		super.onDowngrade(db, oldVersion, newVersion);
		this.currentDatabase = db;
	}

	public void closeDB() {
		if (currentDatabase != null)
			currentDatabase.close();
		this.close();
	}

	public abstract void createTable(SQLiteDatabase db);

	public abstract void upgradeTable(SQLiteDatabase db, int oldVersion,
			int newVersion);

}
