/*
 * Gives SQLCipher-backed helpers a common shape. The open-helper callbacks store the database they
 * receive in mDb and pass it to the subclass hooks createTable and upgradeTable. closeDB later
 * closes that stored handle and then the helper itself, so subclasses supply only the schema.
 */
package com.obvalin.teatalkavsdk.guagua.database.provider.sqlcipher;

import android.content.Context;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * 粗略的实现数据库的通用性
 */
public abstract class DBHelper extends SQLiteOpenHelper {

    private SQLiteDatabase mDb;

    public DBHelper(Context context, String dbName) {
        // Every subclass gets a null cursor factory and version 1.
        super(context, dbName, null, 1);/* 数据库名称和版本号 */
        Log.e("aaa", "DBHelper is start");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {/* 当数据库不存在时生成数据表 */
        Log.e("aaa", "DBHelper onCreate is start");
        mDb = db;
        createTable(db);
    }

    /**
     * 创建数据表
     * 
     * @param db
     */
    public abstract void createTable(SQLiteDatabase db);

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        mDb = db;
        upgradeTable(db, oldVersion, newVersion);
    }

    /**
     * 更新数据表
     * 
     * @param db
     */
    public abstract void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion);

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Refreshing mDb on each open keeps closeDB pointed at the most recently opened handle.
        mDb = db;
    }

    public void closeDB() {
        // 关闭数据库连接
        if (mDb != null)
            mDb.close();
        close();
    }
}
