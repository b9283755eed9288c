/*
 * A content provider whose reads and writes go to an in-memory SQLite database held in a static
 * field, shared by every instance. initDBUserHelper must run before any access. It closes any
 * previous database, opens a fresh one and creates the address-book table from
 * EnterprizeAddrbookTable.TABLE_SQL_MEM. Both database getters return that one object, so the
 * inherited BaseProvider operations work on memory. delete doubles as a command channel for
 * dropping tables and running raw SQL.
 */
package com.obvalin.enterprise.addin.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.utils.SqlArguments;
import com.obvalin.teatalkavsdk.guagua.database.provider.BaseProvider;

public class DBMemProvider extends BaseProvider {

    public static final String AUTHORITY = "com.obvalin.enterprise.addin.mem";

    @Override
    public boolean onCreate() {
        return super.onCreate();
    }

    // 初始化内存数据库.
    public static void initDBUserHelper() {
        Trace.T();
        if (memDatabase != null) {
            memDatabase.close();
        }
        // A null path makes SQLite keep the database only in memory. Re-initialising therefore
        // discards all rows held before.
        memDatabase = SQLiteDatabase.create(null);
        createTable();
        return;
    }

    // 执行原始SQL语句
    public static void rawExecSQL(String sql) {
        // Failures are only printed, so callers cannot tell whether the statement ran.
        try {
            memDatabase.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    // 执行原始插入.
    public static void rawInsert(String table, ContentValues values) {
        memDatabase.insert(table, null, values);
    }

    public static Uri getDataBaseUri(String strTable) {
        return Uri.parse("content://" + AUTHORITY
                + "/" + strTable + "?notify=true");
    }

    protected static SQLiteDatabase memDatabase;

    // 创建表
    private static void createTable() {
        Trace.T();
        memDatabase.execSQL(EnterprizeAddrbookTable.TABLE_SQL_MEM);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return memDatabase;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return memDatabase;
    }

    @Override
    public int delete(Uri uri, String where, String[] args) {
        SqlArguments argArray = new SqlArguments(uri, where, args);
        SQLiteDatabase dbMem = getWritableDatabase();

        // Here where carries the table name, not a condition. Errors are printed and the method
        // returns 0.
        if (argArray.table.equals("DROP_TABLE")) {
            String sql = "DROP TABLE " + where;
            try {
                dbMem.execSQL(sql);
            } catch (Exception e) {
                System.err.println(e);
                System.err.println("When DeleteTable got a Exception. sql: " + sql);
                e.printStackTrace();
            }
        } else if (argArray.table.equals("EXEC_SQL")) {
            // Here where carries a whole SQL statement, with args bound when present. Exceptions
            // from execSQL are not caught, and the method returns 0.
            if (argArray.args == null)
                dbMem.execSQL(argArray.where);
            else
                dbMem.execSQL(argArray.where, argArray.args);
        } else {
            // This is a normal row delete. Listeners on the uri are notified only when at least
            // one row was removed.
            int count = dbMem.delete(argArray.table, argArray.where,
                    argArray.args);

            // notify all listeners
            if (count > 0)
                sendNotify(uri);

            return count;
        }

        return 0;
    }
}
