/*
 * Wraps call-log reads, writes and deletes against CallLogTable.CONTENT_URI through the Context's
 * ContentResolver. Each query method hands its cursor to the caller, who must close it; only
 * queryUnReadMissedCalls closes its own cursor. Several selections carry a stray ')' and '(' so
 * that ordering by date descending and a row limit ride inside the selection text, which only
 * works if the selection is wrapped in parentheses when the SQL is built. Inserts take a
 * CallLogBean, while updates take caller-built ContentValues.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.obvalin.teatalk.database.table.CallLogTable;
import com.obvalin.teatalk.model.calllog.CallLogBean;

public class CallLogDao {
    /**
     * Held for the lifetime of the DAO and used only to reach the ContentResolver.
     */
    private Context mContext;
    public CallLogDao(Context context) {
        mContext = context;
    }
    /**
     * 查询所有通话记录，按照日期降序，只取前200条
     */
    public Cursor queryCallLog() {
        // With the wrapping parentheses the selection reads (date != 0) order by date DESC limit
        // (200), so rows with a zero date are left out and at most the 200 newest rows come back;
        // the sort-order argument is null because the ordering is already in the selection.
        return mContext.getContentResolver().query(CallLogTable.CONTENT_URI, null,
               "date != 0" + ")" + " order by " + "date" + " DESC limit " + "(200", null,
                null);
    }
    /**
     * 根据id号查询通话记录
     */
    public  Cursor queryCallLogById(long id) {
        // Returns a cursor over the row with that _id, or an empty cursor if none exists; the
        // caller closes it.
        return mContext.getContentResolver().query(CallLogTable.CONTENT_URI, null,
                "_id" + "=?",
                new String[] {
                    String.valueOf(id)
                }, null);
    }
    /**
     * 根据user_id号查询通话记录
     */
    public  Cursor queryCallLogByUserId(long userid,String endStr) {
    	// A null or empty endStr gives a plain user_id match in provider default order; otherwise
    	// endStr is the row limit, e.g. "20" turns the selection into (user_id=?) order by date
    	// DESC limit (20).
    	if (TextUtils.isEmpty(endStr)) {
			endStr = "";
		} else {
			endStr =  ")"+" order by "
					+ "date" + " DESC limit "
					+ "("+endStr;
		}
        return mContext.getContentResolver().query(CallLogTable.CONTENT_URI, null,
                "user_id" + "=?" +endStr,
                new String[] {
                    String.valueOf(userid)
                }, null);
    }
    
    /**
     * 根据user_id号查询通话记录
     */
    public  Cursor queryCallLogByUserId(String userid, String endStr) {
    	// Same as the long overload, but the user id string is bound as given, with no conversion.
    	if (TextUtils.isEmpty(endStr)) {
			endStr = "";
		} else {
			endStr =  ")"+" order by "
					+ "date" + " DESC limit "
					+ "("+endStr;
		}
        return mContext.getContentResolver().query(CallLogTable.CONTENT_URI, null,
                "user_id" + "=?" +endStr,
                new String[] {
                    userid
                }, null);
    }
    
    /**
     * 根据号码查询通话记录
     */
    public  Cursor queryCallLogByPhoneNumber(java.lang.String number,String endStr) {
    	// endStr works as in queryCallLogByUserId: empty means no limit, while a value such as
    	// "50" returns the 50 newest calls for the number; the number must match the stored column
    	// exactly.
    	if (TextUtils.isEmpty(endStr)) {
			endStr = "";
		} else {
			endStr =  ")"+" order by "
					+ "date" + " DESC limit "
					+ "("+endStr;
		}
        return mContext.getContentResolver().query(CallLogTable.CONTENT_URI, null,
                "number" + "=?" +endStr,
                new String[] {
                    number
                }, null);
    }
    /**
     * 根据通话类型查询，未接来电，已拨，已接，最大数200   RCS的呼叫类型
     */
    public  Cursor queryCallLogByType(int type,int base_call_type) {
        // Only a closing parenthesis is added here because the wrapping opening one already
        // precedes the first type test, giving (type=? OR type=?) order by date DESC limit (200);
        // rows matching either type come back, newest first.
        return mContext.getContentResolver().query(CallLogTable.CONTENT_URI, null,
                "type" + "=? "
                        + "OR " + "type" + "=?)"
                        + " order by "
                        + "date" + " DESC limit "
                        + "(200",
                new String[] {
                        String.valueOf(type), String.valueOf(base_call_type)
                }, null);
    }
    /**
     * 根据自己做的，type是呼叫类型为 普通电话与rcs方式，is_read已读未读看是否看了已读，已说明看了，未读说明没看，是默认的
     */
    public  int queryUnReadMissedCalls() {
        // Fetches only _id because just the row count is needed; rows of type 13 or 23 are counted
        // only when is_read equals 0.
        Cursor cursor = mContext.getContentResolver().query(CallLogTable.CONTENT_URI, new String[]{"_id"},
                "("
                + "type" + "=? "
                + "OR " + "type" + "=? ) "
                + "AND " + "is_read" + "=?",
                 new String[] {
                  String.valueOf(13), String.valueOf(23),
                  "0"
                }, null);
        // The cursor is closed here before returning, and a null cursor counts as zero rows.
        if (null != cursor) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        }
        return 0;
    }
    /**
     * 根据自己做的，type是呼叫类型为 普通电话与rcs方式，is_read已读未读看是否看了已读，已说明看了，未读说明没看，是默认的
     * 查询最新的一条
     */
    public  Cursor queryUnReadLastMissedCalls() {
        // The inner parentheses keep the OR grouped before the AND, and the limit of 1 leaves at
        // most the newest matching row, carrying only the _id, name and base_call_type columns.
        return mContext.getContentResolver().query(CallLogTable.CONTENT_URI, new String[]{"_id",
        		"name",
        		"base_call_type"
        },
                "("
                        + "type" + "=? "
                        + "OR " + "type" + "=? ) "
                        + "AND " + "is_read" + "=?"
                        + " )" + " order by "
                        + "date" + " DESC limit "
                        + "(1",
                new String[] {
                        String.valueOf(13), String.valueOf(23),
                        "0"
                }, null);
    }
    /**
     * 插入一条电话
     */
    public  void insertCallLog(CallLogBean bean) {
        // Copies each bean field into the column of the same name; _id is not set here, and the
        // Uri returned by insert is discarded.
        ContentValues values = new ContentValues();
        values.put("base_call_type", bean.base_call_type);
        values.put("number", bean.number);
        values.put("duration", bean.duration);
        values.put("date", bean.date);
        values.put("type", bean.type);
        values.put("countryiso", bean.countryiso);
        values.put("geocoded_location", bean.geocoded_location);
        values.put("name", bean.name);
        values.put("numbertype", bean.numbertype);
        values.put("numberlabel", bean.numberlabel);
        values.put("lookup_uri", bean.lookup_uri);
        values.put("matched_number", bean.matched_number);
        values.put("normalized_number", bean.normalized_number);
        values.put("photo_id", bean.photo_id);
        values.put("formatted_number", bean.formatted_number);
        values.put("is_read", bean.is_read);
        values.put("user_id", bean.user_id);
        mContext.getContentResolver().insert(CallLogTable.CONTENT_URI, values);
    }
    /**
     * 根据id删除一条
     */
    public  int deleteCallLogById(long id) {
        // Returns the number of rows the provider reports deleted, 0 if no row has that id.
        return mContext.getContentResolver().delete(CallLogTable.CONTENT_URI, "_id" + "=?",
                new String[] {
                    String.valueOf(id)
                });
    }
    /**
     * 删除多条，比如一次删除全部
     */
    public void deleteCallLogByIds(StringBuilder ids) {
        // ids must already hold a comma-separated list, e.g. "3,7,9" yields _id IN (3,7,9); it is
        // pasted into the SQL rather than bound, so each entry must be a valid SQL value.
        mContext.getContentResolver().delete(CallLogTable.CONTENT_URI, "_id" + " IN " +
                "("
                + ids
                + ")", null);
    }
    /**
     * 根据user_id删除
     */
    public  void deleteCallLogByUserId(long userid){
        mContext.getContentResolver().delete(CallLogTable.CONTENT_URI, "user_id" + "=?",
                new String[] {
                    String.valueOf(userid)
                });
    }
    /**
     * 根据号码或user_id删除
     */
    public  void deleteCallLogByNumberOrUserId(String number, String userid){
        // With both values set, rows matching either one are deleted; with only one set, only that
        // column is matched; with both empty nothing is deleted.
        if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(userid)) {
            mContext.getContentResolver().delete(CallLogTable.CONTENT_URI, "user_id"
                    + "=? OR "+ "number" + "=?",
                    new String[] {
                            userid, number
                    });
        } else if (!TextUtils.isEmpty(number) && TextUtils.isEmpty(userid)) {
            mContext.getContentResolver().delete(CallLogTable.CONTENT_URI, "number" + "=?",
                    new String[] {
                            number
                    });
        }else if (TextUtils.isEmpty(number) && !TextUtils.isEmpty(userid))  {
            mContext.getContentResolver().delete(CallLogTable.CONTENT_URI, "user_id" + "=?",
                    new String[] {
                        userid
                    });
        }

    }
    /**
     * 根据id更新
     */
    public  int updateCallLogById(ContentValues values, long id) {
        // Returns the count of updated rows; only the columns present in values change.
        return mContext.getContentResolver().update(CallLogTable.CONTENT_URI, values,
        		"_id" + "=?",
                new String[] {
                    String.valueOf(id)
                });
    }
    /**
     * 根据条件进行更新
     */
    public  int updateCallLog(ContentValues values, String where, String[] selectionArgs) {
        // Any exception from the provider is printed and reported as 0 rows updated, so a caller
        // sees a failure the same way as no match.
        try {
            return mContext.getContentResolver().update(CallLogTable.CONTENT_URI, values, where,
                    selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
