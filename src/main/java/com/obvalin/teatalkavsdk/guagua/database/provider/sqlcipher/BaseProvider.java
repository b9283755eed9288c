/*
 * A ContentProvider base in which insert, bulkInsert, update, query, execSQL, rawQuery and
 * fastInsert are synchronized on the instance and, as written, return null or 0 or do nothing.
 * getType alone has logic: it labels a uri as a whole table or as one item. PARAMETER_NOTIFY is
 * the query key that DBProvider and DBUserProvider append to their table uris.
 */
package com.obvalin.teatalkavsdk.guagua.database.provider.sqlcipher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.obvalin.teatalk.utils.SqlArguments;
import com.obvalin.teatalkavsdk.content.InnerProvider;

public abstract class BaseProvider extends ContentProvider {
    public static final String TAG = "BaseProvider";

    public static final String PARAMETER_NOTIFY = "notify";

    public BaseProvider() {
        super();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    public synchronized void execSQL(String sql) {
    }

    @Override
    public String getType(Uri uri) {
        // SqlArguments is built from the uri alone, with no selection. An empty where marks the
        // whole table, so a table named settings would give vnd.android.cursor.dir/settings, and a
        // non-empty where gives the item type.
        SqlArguments args = new SqlArguments(uri, null, null);
        if (TextUtils.isEmpty(args.where)) {
            return "vnd.android.cursor.dir/" + args.table;
        } else {
            return "vnd.android.cursor.item/" + args.table;
        }
    }

    protected void sendNotify(Uri uri) {
    }

    public synchronized Cursor rawQuery(String sql) {
        return null;
    }
    public synchronized void fastInsert(String tableName, InnerProvider.IFastInsert fastInsert) {
    }
}
