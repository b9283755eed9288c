/*
 * Exposes the shared database through BaseContentProvider. It creates its helper when the provider
 * starts and builds table and replace URIs from a static authority. Its applyBatch replaces the
 * base version: all operations run in one transaction that is always committed. A failure is
 * recorded as a result with count -100 rather than null, and there is no group skipping.
 */
package com.icbc.oisc.provider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.net.Uri;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * a common database provider
 */
public class IMCommonDBProvider extends BaseContentProvider {

    /**
     * Static and never assigned here, so they must be set before URIs are built or matched, or the
     * built strings will contain null.
     */
    public static String AUTHORITY;
    public static Uri URI_RAWQUERY;
    public static Uri URI_EXECSQL;

    @Override
    public boolean onCreate() {
        // Loads the SQLCipher libraries before the helper can open the database.
        super.onCreate();
        mIMCommonDBHelper = new IMCommonDBHelper(getContext(), DBCommon.DB_COMMON_NAME, DBCommon.DB_COMMON_VERSION);
        return true;
    }

    private SQLiteDatabase db;
    private IMCommonDBHelper mIMCommonDBHelper;

    @Override
    public Uri getDataBaseRawQueryUri() {
        return URI_RAWQUERY;
    }

    @Override
    public Uri getDataBaseExecSqlUri() {
        return URI_EXECSQL;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return mIMCommonDBHelper.getWritableDatabase();
    }

    public static Uri getDataBaseUri(String table) {
        return Uri.parse("content://" + AUTHORITY + "/" + table);
    }

    public static Uri getDataBaseReplaceUri(String table) {
        return Uri.parse("content://" + AUTHORITY + "/replace/" + table);
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = new ContentProviderResult[operations.size()];
            for (int i = 0; i < results.length; i++) {
                try {
                    results[i] = operations.get(i).apply(this, results, i);
                } catch (Exception e) {
                    results[i] = new ContentProviderResult(-100);
                }
            }
            db.setTransactionSuccessful();
            return results;

        } finally {
            db.endTransaction();
        }

    }
}
