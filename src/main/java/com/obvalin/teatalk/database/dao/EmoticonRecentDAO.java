/*
 * Manages the recently used emoticons table behind one content URI: counting rows, listing them
 * newest first by last_use_time, looking one up by file id, and inserting or updating an entry. An
 * entry is keyed by file_id when it is a GIF emoticon and by smile_code otherwise. insertOrUpdate
 * writes the entry under that key, then deletes the single entry passed as beyondRecent. The
 * gif_shop column holds the GIF flag inverted, 0 for GIF and 1 otherwise, and fromCursor reads it
 * back the same way.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.android.api.utils.FinLog;
import com.obvalin.teatalk.database.table.EmoticonRecentTable;
import com.obvalin.teatalk.model.EmoticonModel;

import java.util.ArrayList;
import java.util.List;

public class EmoticonRecentDAO {
    private static final String TAG = "EmoticonRecentDAO";
    
    /**
     * Returns 0 when the query yields a null cursor.
     */
    public static int getRecentEmojCount(ContentResolver resolver) {
        int total = 0;
        Cursor cursor = resolver.query(EmoticonRecentTable.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            total = cursor.getCount();
            cursor.close();
        }
        
        return total;
    }

    /**
     * Sorting by last_use_time descending puts the most recently used emoticon first. If reading a
     * row throws, the exception is printed and the rows collected so far are returned.
     */
    public static List<EmoticonModel> getAllRecentUseEmoticon(ContentResolver resolver) {
        List<EmoticonModel> list = new ArrayList<EmoticonModel>();
        final String sortOrder = "last_use_time" + " " + "DESC";
        Cursor cursor = resolver.query(EmoticonRecentTable.CONTENT_URI, null, null, null, sortOrder);
        try {
            while (cursor != null && cursor.moveToNext()) {
                EmoticonModel bean = fromCursor(cursor);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Matches on file_id only. When several rows match, the last one read wins. If the query or a
     * read throws, the error is logged and whatever was read so far, possibly null, is returned.
     */
    public static EmoticonModel getEmoticon(ContentResolver resolver, String fileId) {
        String where = "file_id" + "=?";
        String[] selectionArgs = new String[] {fileId};
        EmoticonModel item = null;
        Cursor cursor = resolver.query(EmoticonRecentTable.CONTENT_URI, null, where, selectionArgs, null);
        try {
            while (cursor.moveToNext()) {
                item = fromCursor(cursor);
            }
        } catch (Exception e) {
            FinLog.e(TAG, "query error........");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }
    
    /**
     * Chooses the key column from isGifEmoticon and updates the matching rows if any exist,
     * otherwise inserts. It then deletes beyondRecent; passing null skips that delete. The lookup
     * cursor is closed only after both writes finish.
     */
    public static void insertOrUpdate(ContentResolver resolver, EmoticonModel model, EmoticonModel beyondRecent) {
        String column = null;
        String[] selectionArgs = new String[1];
        if (model.isGifEmoticon) {
            selectionArgs[0] = model.fileId;
            column = "file_id";
        } else {
            selectionArgs[0] = model.smileyCode;
            column = "smile_code";
        }

        String where = column + "=?";
        Cursor cursor = resolver.query(EmoticonRecentTable.CONTENT_URI, null, where, selectionArgs, null);
        // A null cursor counts as zero matches, which sends the call down the insert path.
        int count = cursor == null ? 0 : cursor.getCount();
        ContentValues values = toContentValues(model);
        
        if (count > 0) {
            resolver.update(EmoticonRecentTable.CONTENT_URI, values, where, selectionArgs);
            FinLog.i(TAG, "update.....");
        } else {
            resolver.insert(EmoticonRecentTable.CONTENT_URI, values);
            FinLog.i(TAG, "insert.....");
        }
        
        deleteBeyondRecent(resolver, beyondRecent);
        
        if (cursor != null) {
            cursor.close();
        }

    }

    /**
     * Deletes the rows matching beyondRecent's key, using file_id for a GIF and smile_code
     * otherwise. Nothing is deleted when beyondRecent is null or when the query returns a null
     * cursor.
     */
    private static void deleteBeyondRecent(ContentResolver resolver, EmoticonModel beyondRecent) {
        Cursor cursor = resolver.query(EmoticonRecentTable.CONTENT_URI, null, null, null, "last_use_time" + " ASC");
        try {
            if (cursor != null) {
                if (beyondRecent != null) {
                    String column = beyondRecent.isGifEmoticon ? "file_id" : "smile_code";
                    String where = column + "=?";
                    String[] selectionArgs = new String[1];
                    
                    if (beyondRecent.isGifEmoticon) {
                        selectionArgs[0] = beyondRecent.fileId;
                    } else {
                        selectionArgs[0] = beyondRecent.smileyCode;
                    }
                    
                    resolver.delete(EmoticonRecentTable.CONTENT_URI, where, selectionArgs);
                    FinLog.d(TAG, "delete beyond recent emoj..");
                }
            }
            
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    /**
     * gif_shop is stored inverted: 0 marks a GIF emoticon and 1 marks any other.
     */
    private static ContentValues toContentValues(EmoticonModel mode) {
        ContentValues values = new ContentValues();
        values.put("gif_shop", mode.isGifEmoticon ? 0 : 1);
        values.put("last_use_time", mode.lastUseTime);
        values.put("file_id", mode.fileId);
        values.put("file_size", mode.fileSize);
        values.put("package_token", mode.packageToken);
        values.put("smile_code", mode.smileyCode);
        return values;
    }
    
    private static EmoticonModel fromCursor(Cursor cursor) {
        EmoticonModel model = new EmoticonModel();
        model.lastUseTime = cursor.getLong(cursor.getColumnIndex("last_use_time"));
        model.fileId = cursor.getString(cursor.getColumnIndex("file_id"));
        model.fileSize = cursor.getInt(cursor.getColumnIndex("file_size"));
        model.packageToken = cursor.getString(cursor.getColumnIndex("package_token"));
        model.smileyCode = cursor.getString(cursor.getColumnIndex("smile_code"));
        // 0 is read back as a GIF, matching the inverted value written by toContentValues.
        model.isGifEmoticon = cursor.getInt(cursor.getColumnIndex("gif_shop")) == 0;
        return model;
    }
    
}
