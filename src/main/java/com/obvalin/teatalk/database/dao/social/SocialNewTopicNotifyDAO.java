/*
 * Stores pairs of a user id and a datetime, both as strings, in SocialNewTopicNotifyTable. insert
 * adds a row, delete clears the table, and getNewNotifyUserId runs a caller-built query and
 * returns one bean. On the non-local path insert and delete only pass a string to Trace.F, while
 * the query is forwarded to the AIDL manager.
 */
package com.obvalin.teatalk.database.dao.social;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.social.SocialNewTopicNotifyTable;
import com.obvalin.teatalk.model.NewTopicUserIdBean;
import com.obvalin.teatalkavsdk.content.InnerProvider;

public class SocialNewTopicNotifyDAO {

    /**
     * An exception from the insert is printed and swallowed, so the caller cannot tell whether the
     * row was written.
     */
    public static void insert(ContentResolver cr, NewTopicUserIdBean bean) {
        if (InnerProvider.local_query()) {
            try {
                InnerProvider.insert(SocialNewTopicNotifyTable.CONTENT_URI, toContentValues(bean));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Trace.F("error");
        }
    }

    /**
     * The null selection removes every row in the table.
     */
    public static void delete(ContentResolver cr) {
        if (InnerProvider.local_query()) {
            InnerProvider.delete(SocialNewTopicNotifyTable.CONTENT_URI, null, null);
        } else {
            Trace.F("error");
        }
    }

    /**
     * Both userid and datetime are read as strings, matching how toContentValues writes them.
     */
    private static NewTopicUserIdBean fromCursor(Cursor cursor) {
        NewTopicUserIdBean bean = new NewTopicUserIdBean();
        bean.userid = cursor.getString(cursor.getColumnIndex("userid"));
        bean.dateTime = cursor.getString(cursor.getColumnIndex("datetime"));
        return bean;
    }

    private static ContentValues toContentValues(NewTopicUserIdBean bean) {
        ContentValues values = new ContentValues();
        values.put("userid", bean.userid);
        values.put("datetime", bean.dateTime);
        return values;
    }

    /**
     * The selection and arguments come from the caller and are passed through unchanged. Each
     * matching row replaces bean, so the result is the last row in cursor order; no sort order is
     * requested. For example, three matches return the third row's values. With no match, or a
     * null cursor, the method returns the fresh empty bean rather than null.
     */
    public static NewTopicUserIdBean getNewNotifyUserId(String selection, String[] selectionArgs) {
        if (InnerProvider.local_query()) {
            NewTopicUserIdBean bean = new NewTopicUserIdBean();
            Cursor cursor = InnerProvider.query(SocialNewTopicNotifyTable.CONTENT_URI, null, selection, selectionArgs,
                    null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        bean = fromCursor(cursor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
                return bean;
            }
            return bean;
        } else {
            return RCSAppContext.getInstance().getAidlManager().getSocialNewTopicNotifyDAO(selection, selectionArgs);
        }
    }
}
