/*
 * Stores and reads emoticon rows at EmoticonTable.CONTENT_URI through static methods that take a
 * ContentResolver, matched by package id and file id. toContentValues and fromCursor are the one
 * mapping between EmoticonBean and the row columns, used by the writes and reads here. insert acts
 * as an upsert, checking the package and file pair before choosing update or insert, while
 * bulkInsert adds rows with no such check. resetStatus goes either to InnerProvider directly or to
 * the AIDL manager instead of the resolver.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.EmoticonTable;
import com.obvalin.teatalk.model.chat.EmoticonBean;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.HashMap;
import java.util.List;

public class EmoticonDAO {
    private static final String TAG = "EmoticonDAO";

    /**
     * 获取指定包的所有表情
     *
     * @param packageId
     *            包ID
     */
    public static HashMap<String, EmoticonBean> getEmoticonByPackageId(ContentResolver resolver, long packageId) {
        // Keyed by file id, so if two rows in the package share a file id the later row replaces
        // the earlier one.
        HashMap<String, EmoticonBean> emoticonMap = new HashMap<String, EmoticonBean>();
        String selection = "package_id" + "=?";
        String[] selectionArgs = new String[] {
                String.valueOf(packageId)
        };
        Cursor cr = resolver.query(EmoticonTable.CONTENT_URI, null, selection, selectionArgs, null);
        // An exception while reading is logged and the entries read so far are returned; the
        // finally block closes a non-null cursor in every case.
        try {
            while (cr.moveToNext()) {
                EmoticonBean bean = fromCursor(cr);
                emoticonMap.put(bean.getFileId(), bean);
            }
        } catch (Exception e) {
            FinLog.e(TAG, "query error........");
        } finally {
            if (null != cr)
                cr.close();
        }
        return emoticonMap;
    }

    /**
     * 获取指定的表情
     */
    public static EmoticonBean getEmoticon(ContentResolver resolver, String fileId) {
        EmoticonBean bean = null;
        String selection = "file_id" + "=?";
        String[] selectionArgs = new String[] {
                fileId
        };
        Cursor cr = resolver.query(EmoticonTable.CONTENT_URI, null, selection, selectionArgs, null);
        try {
            // If several rows share the file id, the last one read is returned; no match leaves
            // the result null.
            while (cr.moveToNext()) {
                bean = fromCursor(cr);
            }
        } catch (Exception e) {
            FinLog.e(TAG, "query error........");
        } finally {
            if (null != cr)
                cr.close();
        }
        return bean;
    }

    /**
     * 向表情表插入一条记录
     */
    public static void insert(ContentResolver resolver, EmoticonBean bean) {
        // 判断是否重复
        String selection = "package_id" + "=? and " + "file_id" + "=?";
        String[] selectionArgs = new String[] {
                String.valueOf(bean.getPackageId()), bean.getFileId()
        };
        // Looks for an existing row with the same package and file pair; when the count is above
        // zero that row is overwritten in place, so repeating insert for the same pair updates
        // rather than adding a second row.
        Cursor cursor = resolver.query(EmoticonTable.CONTENT_URI, null, selection, selectionArgs, null);
        ContentValues values = toContentValues(bean);
        if (cursor.getCount() > 0) {
            resolver.update(EmoticonTable.CONTENT_URI, values, selection, selectionArgs);
            FinLog.i(TAG, "update.....");
        } else {
            resolver.insert(EmoticonTable.CONTENT_URI, values);
            FinLog.i(TAG, "insert.....");
        }
        cursor.close();
    }

    /**
     * Overwrites every mapped column of the row matching the bean's package and file ids and
     * returns the number of rows changed, 0 if none matches.
     */
    public static int update(ContentResolver resolver, EmoticonBean bean) {
        String where = "package_id" + "=? and " + "file_id" + "=?";
        String[] whereArgs = new String[] {
                String.valueOf(bean.getPackageId()), bean.getFileId()
        };
        ContentValues contentValues = toContentValues(bean);
        return resolver.update(EmoticonTable.CONTENT_URI, contentValues, where, whereArgs);
    }

    /**
     * Matches on file id alone, so the status changes in every package holding that file id;
     * returns the number of rows changed.
     */
    public static int updateStatus(ContentResolver resolver, String fileId, int status) {
        String where = "file_id" + "=?";
        String[] whereArgs = new String[] {
            fileId
        };
        ContentValues contentValues = new ContentValues();
        contentValues.put("status", status);
        return resolver.update(EmoticonTable.CONTENT_URI, contentValues, where, whereArgs);
    }

    /**
     * 使用Content批量支持方式，批量添加表情
     *
     * @param list
     */
    public static void bulkInsert(ContentResolver resolver, List<EmoticonBean> list) {
        // An empty list makes no provider call; each bean becomes one ContentValues with no
        // duplicate check, unlike insert.
        if (list.size() > 0) {
            ContentValues[] values = new ContentValues[list.size()];
            for (int i = 0; i < list.size(); i++) {
                values[i] = toContentValues(list.get(i));
            }
            resolver.bulkInsert(EmoticonTable.CONTENT_URI, values);
        }
    }

    /**
     * Performs the same update as update but does not return the changed-row count.
     */
    public static void upload(ContentResolver resolver, EmoticonBean bean) {
        ContentValues values = toContentValues(bean);
        String selection = "package_id" + "=? and " + "file_id" + "=?";
        String[] selectionArgs = new String[] {
                String.valueOf(bean.getPackageId()), bean.getFileId()
        };
        resolver.update(EmoticonTable.CONTENT_URI, values, selection, selectionArgs);
    }

    /**
     * 删除指定的包的所有表情
     *
     * @param packageId
     */
    public static void delete(ContentResolver resolver, long packageId) {
        String selection = "package_id" + "=?";
        String[] selectionArgs = new String[] {
                String.valueOf(packageId)
        };
        resolver.delete(EmoticonTable.CONTENT_URI, selection, selectionArgs);
    }

    public static void delete(ContentResolver resolver, List<EmoticonBean> list) {
        if (list != null && list.size() > 0) {
            // The first bean's package id is used for the whole match, so all beans should belong
            // to that package.
            long packageId = list.get(0).getPackageId();
            StringBuilder fileIdSb = new StringBuilder();
            for (EmoticonBean bean : list) {
                // 转义单引号，防止拼接进SQL的file_id破坏语句
                fileIdSb.append("'").append(String.valueOf(bean.getFileId()).replace("'", "''")).append("',");
            }
            // Drops the trailing comma; e.g. file ids a and b'c build 'a','b''c' after escaping.
            fileIdSb.delete(fileIdSb.length() - 1, fileIdSb.length());
            StringBuilder selection = new StringBuilder("package_id" + "=? or (" + "package_id"
                    + "=? and " + "file_id" + " in ");
            selection.append("(").append(fileIdSb.toString()).append("))");
            // With these two arguments the selection reads package_id=<id> or (package_id=-1 and
            // file_id in (...)), so every row of the first bean's package is deleted along with
            // the listed file ids stored under package -1.
            String[] selectionArgs = new String[] {
                String.valueOf(packageId), "-1"
            };
            resolver.delete(EmoticonTable.CONTENT_URI, selection.toString(), selectionArgs);
        }
    }
    
    public static void resetStatus(ContentResolver resolver) {
        // When InnerProvider.local_query() is true, rows with status 1 are set to status 3 through
        // InnerProvider directly; otherwise the reset is delegated to the AIDL manager.
        if (InnerProvider.local_query()) {
            String selection = "status" + "=?";
            String[] selectionArgs = new String[] {
               String.valueOf(1)
            };
            ContentValues contentValues = new ContentValues();
            contentValues.put("status", 3);
            InnerProvider.update(EmoticonTable.CONTENT_URI, contentValues, selection, selectionArgs);
        } else {
            RCSAppContext.getInstance().getAidlManager().resetStatusEmoticonDAO();
        }
    }


    /**
     * Maps a bean to columns, storing local as 1 or 0; e_id, which fromCursor reads into the bean
     * id, is not written.
     */
    private static ContentValues toContentValues(EmoticonBean bean) {
        ContentValues values = new ContentValues();
        values.put("width", bean.getWidth());
        values.put("height", bean.getHeight());
        values.put("status", bean.getStatus());
        values.put("local", bean.isLocal() ? 1 : 0);
        values.put("package_id", bean.getPackageId());
        values.put("file_id", bean.getFileId());
        values.put("file_size", bean.getFileSize());
        values.put("package_token", bean.getPackageToken());
        values.put("path", bean.getPath());
        values.put("icon_path", bean.getIconPath());
        values.put("icon_id", bean.getIconId());
        values.put("icon_size", bean.getIconSize());
        return values;
    }

    /**
     * Reverse of toContentValues plus e_id, with local true for any nonzero value; the cursor must
     * include every listed column, which the null projections used by the queries here provide.
     */
    private static EmoticonBean fromCursor(Cursor cr) {
        EmoticonBean bean = new EmoticonBean();
        bean.setId(cr.getInt(cr.getColumnIndex("e_id")));
        bean.setWidth(cr.getInt(cr.getColumnIndex("width")));
        bean.setHeight(cr.getInt(cr.getColumnIndex("height")));
        bean.setStatus(cr.getInt(cr.getColumnIndex("status")));
        bean.setPackageId(cr.getLong(cr.getColumnIndex("package_id")));
        bean.setPath(cr.getString(cr.getColumnIndex("path")));
        bean.setFileId(cr.getString(cr.getColumnIndex("file_id")));
        bean.setFileSize(cr.getInt(cr.getColumnIndex("file_size")));
        bean.setIconPath(cr.getString(cr.getColumnIndex("icon_path")));
        bean.setIconId(cr.getString(cr.getColumnIndex("icon_id")));
        bean.setIconSize(cr.getInt(cr.getColumnIndex("icon_size")));
        bean.setPackageToken(cr.getString(cr.getColumnIndex("package_token")));
        bean.setLocal(cr.getInt(cr.getColumnIndex("local")) != 0);
        return bean;
    }

}
