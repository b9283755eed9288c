/*
 * Stores emoticon package records through a content provider that keeps two sets of rows, a shop
 * set and a "my" set, each reached by its own URI. The public methods pick one URI and pass it to
 * shared private helpers that run the ContentResolver query, delete, insert or update.
 * toContentValues and fromCursor convert between a bean and a row, using the same column names in
 * both directions. saveOrInsert first queries by id, then updates the row if one exists and
 * inserts a new one otherwise. Several methods write the status column directly with numeric
 * codes, and initStatusMy runs either through InnerProvider or through the AIDL manager, depending
 * on InnerProvider.local_query().
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.EmoticonPackageTable;
import com.obvalin.teatalk.model.EmoticonPackageBean;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.List;

public class EmoticonPackageDAO {
    
    /**
     * Puts every bean field into a column, including id. An update through updateBean therefore
     * rewrites the whole row, and it writes the id column with the same id it was matched on.
     */
    private static ContentValues toContentValues(EmoticonPackageBean info) {
        ContentValues values = new ContentValues();
        values.put("id", info.getPackageId());
        values.put("version", info.getPackageVersion());
        values.put("downloadIndex", info.getPackageIndex());
        values.put("blocksize", info.getBlocksize());
        values.put("size", info.getFileSize());
        values.put("progress", info.getProgress());
        values.put("status", info.getCurrentStatus());
        values.put("sequence", info.getSequence());
        values.put("localSequence", info.getLocalSequence());
        values.put("descProgress", info.getDescProgress());

        values.put("payType", info.getPayType());
        values.put("price", info.getPrice());
        values.put("name", info.getPackageName());
        values.put("token", info.getToken());
        values.put("description", info.getDescription());
        values.put("developers", info.getDevelopers());
        values.put("thumbPath", info.getThumbPath());
        values.put("panelNorthPath", info.getPanelNorthPath());
        values.put("panelSelectPath", info.getPanelSelectPath());
        values.put("panelThumbPath", info.getPanelThumbPath());
        values.put("descImgPath", info.getDescImgPath());
        values.put("path", info.getPackagePath());
        // Booleans are stored as the integers 1 or 0. fromCursor reads any non-zero value back as
        // true.
        values.put("isNew", info.isNew() ? 1 : 0);
        values.put("isOrdered", info.isOrdered() ? 1 : 0);
        values.put("hasUpload", info.hasUpload() ? 1 : 0);
        values.put("thumbid", info.getThumbId());
        values.put("thumbsize", info.getThumbSize());
        values.put("descimageid", info.getDescImageId());
        values.put("descimagesize", info.getDescImageSize());
        return values;
        
    }
    
    /**
     * Builds a bean from the row at the cursor's current position, looking each column up by name.
     * The cursor must carry all these columns, which the null (all-column) projections used by the
     * queries here provide.
     */
    private static EmoticonPackageBean fromCursor(Cursor cursor) {
        EmoticonPackageBean item = new EmoticonPackageBean();
        item.setPackageId(cursor.getLong(cursor.getColumnIndex("id")));
        item.setPackageVersion(cursor.getLong(cursor.getColumnIndex("version")));
        item.setPackageIndex(cursor.getInt(cursor.getColumnIndex("downloadIndex")));
        item.setBlocksize(cursor.getInt(cursor.getColumnIndex("blocksize")));
        item.setFileSize(cursor.getLong(cursor.getColumnIndex("size")));
        item.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
        item.setCurrentStatus(cursor.getInt(cursor.getColumnIndex("status")));
        item.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        item.setLocalSequence(cursor.getInt(cursor.getColumnIndex("localSequence")));
        item.setDescProgress(cursor.getInt(cursor.getColumnIndex("descProgress")));

        item.setPayType(cursor.getString(cursor.getColumnIndex("payType")));
        item.setPrice(cursor.getString(cursor.getColumnIndex("price")));
        item.setPackageName(cursor.getString(cursor.getColumnIndex("name")));
        item.setToken(cursor.getString(cursor.getColumnIndex("token")));
        item.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        item.setDevelopers(cursor.getString(cursor.getColumnIndex("developers")));
        item.setThumbPath(cursor.getString(cursor.getColumnIndex("thumbPath")));
        item.setPanelNorthPath(cursor.getString(cursor.getColumnIndex("panelNorthPath")));
        item.setPanelSelectPath(cursor.getString(cursor.getColumnIndex("panelSelectPath")));
        item.setPanelThumbPath(cursor.getString(cursor.getColumnIndex("panelThumbPath")));
        item.setDescImgPath(cursor.getString(cursor.getColumnIndex("descImgPath")));
        item.setPackagePath(cursor.getString(cursor.getColumnIndex("path")));
        // Any non-zero value reads as true, matching the 1 or 0 written by toContentValues.
        item.setNew(cursor.getInt(cursor.getColumnIndex("isNew")) == 0 ? false : true);
        item.setOrdered(cursor.getInt(cursor.getColumnIndex("isOrdered")) == 0 ? false : true);
        item.setHasUpload(cursor.getInt(cursor.getColumnIndex("hasUpload")) == 0 ? false : true);
        item.setThumbId(cursor.getString(cursor.getColumnIndex("thumbid")));
        item.setThumbSize(cursor.getInt(cursor.getColumnIndex("thumbsize")));
        item.setDescImageId(cursor.getString(cursor.getColumnIndex("descimageid")));
        item.setDescImageSize(cursor.getInt(cursor.getColumnIndex("descimagesize")));
        return item;
    }

    public static List<EmoticonPackageBean> getEmoticonPackagesShop(ContentResolver resolver) {
        Uri uri = EmoticonPackageTable.CONTENT_URI_SHOP;
        return queryPackages(resolver, uri);
        
    }

    public static List<EmoticonPackageBean> getEmoticonPackagesMy(ContentResolver resolver) {
        Uri uri = EmoticonPackageTable.CONTENT_URI_MY;
        return queryPackages(resolver, uri);
       
    }

    /**
     * Shared by the shop and "my" list getters. It reads every row the URI returns, in the
     * provider's default order, into a new list, so no rows gives an empty list rather than null.
     * The cursor is closed in finally even if reading a row throws.
     */
    private static List<EmoticonPackageBean> queryPackages(ContentResolver resolver, Uri uri) {
        List<EmoticonPackageBean> list = new ArrayList<EmoticonPackageBean>();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                EmoticonPackageBean item = fromCursor(cursor);
                list.add(item);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Looks up one package in the "my" set by id, passed as a bound argument. If several rows
     * match, the loop overwrites item each time, so the last row wins. null is returned when no
     * row matches.
     */
    public static EmoticonPackageBean getEmoticonPackage(ContentResolver resolver, long packageId) {
        Uri uri = EmoticonPackageTable.CONTENT_URI_MY;
        String selection = "id" + "=?";
        String[] selectionArgs = new String[] {String.valueOf(packageId)};
        Cursor cursor = resolver.query(uri, null, selection, selectionArgs, null);
        EmoticonPackageBean item = null;
        try {
            while (cursor.moveToNext()) {
                item = fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
        
    }

    /**
     * Same lookup as getEmoticonPackage, but against the shop set.
     */
    public static EmoticonPackageBean getEmoticonPackageFromShop(ContentResolver resolver, long packageId) {
        Uri uri = EmoticonPackageTable.CONTENT_URI_SHOP;
        String selection = "id" + "=?";
        String[] selectionArgs = new String[] {String.valueOf(packageId)};
        Cursor cursor = resolver.query(uri, null, selection, selectionArgs, null);
        EmoticonPackageBean item = null;
        try {
            while (cursor.moveToNext()) {
                item = fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    /**
     * Requests only the panelThumbPath column, so index 0 is that column. The result stays the
     * empty string when the cursor is null or no row has this id. updateIconPath writes the same
     * column.
     */
    public static String getEmoticonPackageTabIconPath(ContentResolver resolver, long packageId) {
        String path = "";
        Uri uri = EmoticonPackageTable.CONTENT_URI_MY;
        String selection = "id" + "=?";
        String[] projection = new String[] {"panelThumbPath"};
        String[] selectionArgs = new String[] {String.valueOf(packageId)};
        Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, null);
        try {
            if (cursor != null && cursor.moveToNext()) {
                path = cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * A null selection removes every row under the URI.
     */
    private static void deleteAll(ContentResolver resolver, Uri uri) {
        resolver.delete(uri, null, null);
    }

    public static void deleteShop(ContentResolver resolver, long packageId) {
        deleteById(resolver, packageId, EmoticonPackageTable.CONTENT_URI_SHOP);
    }

    public static void deleteMy(ContentResolver resolver, long packageId) {
        deleteById(resolver, packageId, EmoticonPackageTable.CONTENT_URI_MY);
    }

    /**
     * Shared by deleteShop(resolver, id) and deleteMy. The id is bound as a string argument to
     * "id=?", so only rows with that id are removed.
     */
    private static void deleteById(ContentResolver resolver, long packageId, Uri deleteUri) {
        resolver.delete(deleteUri, "id" + "=?", new String[] {String.valueOf(packageId)});
    }

    /**
     * This overload without an id clears the entire shop set through deleteAll.
     */
    public static void deleteShop(ContentResolver resolver) {
        deleteAll(resolver, EmoticonPackageTable.CONTENT_URI_SHOP);
    }

    public static boolean insertShop(ContentResolver resolver, EmoticonPackageBean item) {
        return saveOrInsert(resolver, item, EmoticonPackageTable.CONTENT_URI_SHOP);
    }

    public static boolean insertMy(ContentResolver resolver, EmoticonPackageBean item) {
        return saveOrInsert(resolver, item, EmoticonPackageTable.CONTENT_URI_MY);
    }

    /**
     * Returns true when a new row was inserted and false when an existing row was updated. For
     * example, for package id 42 with one row already stored, getCount is 1, so updateBean runs
     * and the method returns false. With no row stored, the count is 0 and the full bean is
     * inserted.
     */
    private static boolean saveOrInsert(ContentResolver resolver, EmoticonPackageBean item, Uri uri) {
        boolean save = true;
        Cursor cursor = resolver.query(uri, null, "id=?", new String[] {String.valueOf(item.getPackageId())}, null);
        try {
            int cnt = cursor.getCount();
            if (cnt > 0) {
                updateBean(resolver, item, uri);
                save = false;
                FinLog.i("EmoticonPackageDAO", "upload..........");
            } else {
                resolver.insert(uri, toContentValues(item));
                FinLog.i("EmoticonPackageDAO", "insert..........");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return save;
    }

    public static void updateItemShop(ContentResolver resolver, EmoticonPackageBean item) {
        updateBean(resolver, item, EmoticonPackageTable.CONTENT_URI_SHOP);
    }

    public static void updateItemMy(ContentResolver resolver, EmoticonPackageBean item) {
        updateBean(resolver, item, EmoticonPackageTable.CONTENT_URI_MY);
    }

    /**
     * Writes all of the bean's columns to every row in the given set whose id equals the bean's
     * id.
     */
    private static void updateBean(ContentResolver resolver, EmoticonPackageBean item, Uri uri) {
        resolver.update(uri, toContentValues(item), "id" + "=?", new String[] {String.valueOf(item.getPackageId())});
    }

    /**
     * Sets status to 3 on "my" rows whose status is 2 or 3, so rows already at 3 are rewritten
     * with the same value. Unlike most methods here it is an instance method, so it needs an
     * EmoticonPackageDAO object.
     */
    public void settingPause(ContentResolver resolver) {
        ContentValues values = new ContentValues();
        values.put("status", 3);
        String selection = "status" + "=? or " + "status" + "=?";
        String[] selectionArgs = new String[] {String.valueOf(2), String.valueOf(3)};
        resolver.update(EmoticonPackageTable.CONTENT_URI_MY, values, selection, selectionArgs);
    }

    /**
     * Counts "my" rows whose status is anything other than 0. For example, rows with statuses 0, 2
     * and 5 give 2.
     */
    public int getDownloadEmoticonPackageTotal(ContentResolver resolver) {
        String selection = "status" + "!=?";
        String[] selectionArgs = new String[] {String.valueOf(0)};

        Cursor cursor = null;
        int cnt = 0;
        try {
            cursor = resolver.query(EmoticonPackageTable.CONTENT_URI_MY, null, selection, selectionArgs, null);
            cnt = cursor.getCount();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cnt;
    }

    /**
     * Changes only the status column of the "my" row with this id. updateStatusMy has the same
     * body.
     */
    public static void updateStatus(ContentResolver resolver, long packageId, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        final String selection = "id" + "=?";
        String[] selectionArgs = new String[] {String.valueOf(packageId)};
        resolver.update(EmoticonPackageTable.CONTENT_URI_MY, values, selection, selectionArgs);
    }

    /**
     * Changes only panelThumbPath, the column getEmoticonPackageTabIconPath reads back.
     */
    public static void updateIconPath(ContentResolver resolver, long packageId, String path) {
        ContentValues values = new ContentValues();
        values.put("panelThumbPath", path);
        final String selection = "id" + "=?";
        String[] selectionArgs = new String[] {String.valueOf(packageId)};
        resolver.update(EmoticonPackageTable.CONTENT_URI_MY, values, selection, selectionArgs);
    }

    public static void updateStatusMy(ContentResolver resolver, long packageId, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        final String selection = "id" + "=?";
        String[] selectionArgs = new String[] {String.valueOf(packageId)};
        resolver.update(EmoticonPackageTable.CONTENT_URI_MY, values, selection, selectionArgs);
    }

    /**
     * When InnerProvider.local_query() is true, rows in the "my" set with status 2 are moved to
     * status 5 through InnerProvider directly rather than through the resolver. Otherwise the step
     * is handed to the AIDL manager obtained from RCSAppContext.
     */
    public static void initStatusMy(ContentResolver resolver) {
        if (InnerProvider.local_query()) {
            Trace.T();
            ContentValues values = new ContentValues();
            values.put("status", 5);
            final String selection = "status" + "=?";
            String[] selectionArgs = new String[] {String.valueOf(2)};
            InnerProvider.update(EmoticonPackageTable.CONTENT_URI_MY, values, selection, selectionArgs);
            
        } else {                  
            RCSAppContext.getInstance().getAidlManager().initStatusMyEmotionPackageDAO();
        }

    }

    /**
     * The projection asks the provider for the SQL aggregate max(localSequence) under the alias
     * "ls", so the cursor normally holds one row. The -1 default is kept only if the cursor has no
     * row at all. For example, rows with localSequence 3, 7 and 5 return 7.
     */
    public int getMaxLocalSequence(ContentResolver resolver) {
        String[] projection = new String[] {"max(localSequence) as ls"};
        Cursor cursor = null;
        int localSequence = -1;
        try {
            cursor = resolver.query(EmoticonPackageTable.CONTENT_URI_MY, projection, null, null, null);
            while (cursor.moveToNext()) {
                localSequence = cursor.getInt(cursor.getColumnIndex("ls"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        
        return localSequence;
    }
    
}
