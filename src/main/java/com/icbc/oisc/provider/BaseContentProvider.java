/*
 * Routes ContentProvider calls onto a SQLCipher database that a subclass supplies. The subclass
 * also supplies two special URIs: one makes query run the selection as raw SQL, and the other
 * makes delete execute it as a statement. For other URIs, SqlArguments turns the call into a
 * table, a where clause and arguments; its replace flag switches insert to replace and lets update
 * fall back to insert. applyBatch runs every operation in one transaction and uses the numeric URI
 * fragment as a group id. A null database makes each database call return null or 0.
 */
package com.icbc.oisc.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * base content provider backed by a SQLCipher database
 */
public abstract class BaseContentProvider extends ContentProvider {

    // operation group id carried in the uri fragment, 0 if none
    private int getOpId(Uri uri) {
        if (uri != null) {
            String fragment = uri.getFragment();
            if (!TextUtils.isEmpty(fragment)) {
                try {
                    return Integer.parseInt(fragment);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }


    @Override
    public boolean onCreate() {
        // SQLCipher's native libraries must be loaded before any database is opened, so subclasses
        // call super.onCreate first.
        SQLiteDatabase.loadLibs(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Any exception, including an SQL error, is swallowed and the caller gets null.
        try {
            SQLiteDatabase db = getWritableDatabase();
            if(db == null)
            {
                return null;
            }
            // For the raw-query URI, selection holds the whole SQL text, and projection and
            // sortOrder are ignored.
            if(getDataBaseRawQueryUri().equals(uri)) {
                return db.rawQuery(selection, selectionArgs);
            }
            SqlArguments args = new SqlArguments(uri, selection, selectionArgs);

            return db.query(args.table, projection, args.where, args.args, null, null, sortOrder);
        }catch (Exception e)
        {
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        if(db == null)
        {
            return null;
        }
        SqlArguments args = new SqlArguments(uri);

        long result;
        // On a key conflict, replace removes the existing row and inserts the new one, so a row
        // with the same key is overwritten rather than rejected.
        if (args.replace) {
            result = db.replace(args.table, null, values);
        } else {
            result = db.insert(args.table, null, values);
        }

        // -1 is the failure value of insert and replace. On success the new row id is appended, so
        // id 5 gives uri/5.
        if (result == -1) {
            return null;
        }

        return ContentUris.withAppendedId(uri, result);
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = getWritableDatabase();
        if(db == null)
        {
            return null;
        }
        // Entry i belongs to operation i; a failed or skipped operation leaves null there.
        ContentProviderResult[] results = new ContentProviderResult[operations.size()];

        db.beginTransaction();
        try {
            // once an operation fails, skip the following operations of the same group
            int failedOpId = 0;
            for (int i = 0; i < operations.size(); i++) {
                ContentProviderOperation operation = operations.get(i);
                try {
                    // Example: operations with fragments #3, #3, #3, #4 where the first one
                    // throws. failedOpId becomes 3, the next two are skipped with null, and #4
                    // resets it and runs.
                    if(failedOpId > 0) {
                        int opId = getOpId(operation.getUri());
                        if(opId == failedOpId) {
                            results[i] = null;
                            continue;
                        } else {
                            failedOpId = 0;
                        }
                    }
                    // apply routes the operation back into this provider's insert, update or
                    // delete, and may read earlier entries of results as back-references.
                    results[i] = operations.get(i).apply(this, results, i);
                } catch(Exception e){
                    results[i] = null;
                    // A failing operation without a numeric fragment sets 0 here, so nothing after
                    // it is skipped.
                    failedOpId = getOpId(operation.getUri());
                }
            }
            // The transaction is committed even when some operations failed, so the ones that
            // succeeded persist.
            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
            // Reached only if something outside the per-operation catch throws. The transaction
            // then ends without the success mark and is rolled back.
            results = null;
        } finally {
            db.endTransaction();
        }
        return results;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int result = 0;
        SQLiteDatabase db = getWritableDatabase();
        if(db == null)
        {
            return result;
        }
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        result = db.update(args.table, values, args.where, args.args);

        // If no row matched and the URI carries the replace flag, the values are inserted and 1 is
        // returned. If that insert fails, the result stays 0.
        if(result <= 0) {
            if (args.replace && db.insert(args.table, null, values) > 0) {
                result = 1;
            }
        }

        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = getWritableDatabase();
        if(db == null)
        {
            return 0;
        }
        // The exec-SQL URI runs selection as a single statement; selectionArgs are ignored and 0
        // is returned.
        if(getDataBaseExecSqlUri().equals(uri)) {
            db.execSQL(selection);
            return 0;
        }
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);

        return db.delete(args.table, args.where, args.args);
    }

    public abstract Uri getDataBaseRawQueryUri();

    public abstract Uri getDataBaseExecSqlUri();

    /**
     * May return null, which each database method above turns into its empty result.
     */
    public abstract SQLiteDatabase getWritableDatabase();
}
