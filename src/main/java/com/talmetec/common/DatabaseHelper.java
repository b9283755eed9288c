/*
 * Static helpers over a private SQLite database, used in two ways. A caller may open a database by
 * name and pass the handle to createTable, queryAll and deleteRecord, keeping it open and closing
 * it itself. Or it may call delete, update and insert with a context; each of these opens
 * UserData.db, runs one statement and closes the handle in a finally block, even when the
 * statement throws.
 */
package com.talmetec.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/** The first-generation app's local database (UserData.db): favourites, ids, number history. */
public final class DatabaseHelper {
    private DatabaseHelper() {
    }

    /**
     * Creates the file on first use; MODE_PRIVATE keeps it readable only by this app.
     */
    public static SQLiteDatabase openDatabase(Context context, String name) {
        return context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    /**
     * Same as openDatabase; the caller owns the returned handle and must close it.
     */
    public static SQLiteDatabase open(Context context, String name) {
        return openDatabase(context, name);
    }

    /** The favourites table: a USSD or number to call and its description. */
    public static void createTable(SQLiteDatabase db, String table) {
        db.execSQL("create table if not exists " + table
                + " (id integer primary key autoincrement, ussd text, desc1 text);");
    }

    /** Every row of a favourites table, as maps of ussd and desc1. */
    public static ArrayList queryAll(SQLiteDatabase db, String table) {
        ArrayList rows = new ArrayList();
        // Ordering by the autoincrement id returns rows in the order they were inserted.
        Cursor cursor = db.rawQuery("select ussd, desc1 from " + table + " order by id", null);
        try {
            while (cursor.moveToNext()) {
                HashMap row = new HashMap();
                row.put("ussd", cursor.getString(0));
                row.put("desc1", cursor.getString(1));
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /**
     * Removes every row matching both ussd and desc1, so duplicate entries go together; returns
     * the count removed, 0 when nothing matches.
     */
    public static int deleteRecord(SQLiteDatabase db, String table, String callUssd, String callDesc) {
        return db.delete(table, "ussd=? and desc1=?", new String[] {callUssd, callDesc});
    }

    public static int delete(Context context, String table, String where, String[] args) {
        SQLiteDatabase db = openDatabase(context, "UserData.db");
        try {
            return db.delete(table, where, args);
        } finally {
            db.close();
        }
    }

    public static int update(Context context, String table, ContentValues values, String where, String[] args) {
        SQLiteDatabase db = openDatabase(context, "UserData.db");
        try {
            return db.update(table, values, where, args);
        } finally {
            db.close();
        }
    }

    /** Inserts one row whose columns are given with their values in the same order. */
    public static long insert(Context context, String table, String[] columns, String[] values) {
        ContentValues row = new ContentValues();
        // Each column takes the value at the same index, so values must be at least as long as
        // columns or the loop throws ArrayIndexOutOfBoundsException; extra values are ignored.
        for (int i = 0; i < columns.length; i++) {
            row.put(columns[i], values[i]);
        }
        SQLiteDatabase db = openDatabase(context, "UserData.db");
        try {
            // Returns the new row id, or -1 when the insert fails.
            return db.insert(table, null, row);
        } finally {
            db.close();
        }
    }
}
