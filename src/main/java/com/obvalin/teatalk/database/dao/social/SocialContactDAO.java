/*
 * Stores and reads social contacts, each a user_id with a cover id, in the table at
 * SocialContactTable.CONTENT_URI. Every method first checks InnerProvider.local_query(). When it
 * is true, the work runs through InnerProvider with a "user_id=?" selection. When it is false,
 * get() forwards to the AIDL manager from RCSAppContext; the other operations pass a string to
 * Trace.T and return nothing, 0 or false. toContentValues and fromCursor share the user_id and
 * user_cover column names, so they must change together. insertOrUpdate depends on update
 * reporting whether any row matched.
 */
package com.obvalin.teatalk.database.dao.social;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.social.SocialContactTable;
import com.obvalin.teatalk.model.social.SocialContact;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.List;

public class SocialContactDAO {

    /**
     * Static list shared by every caller of this class; getAllIds hands out this same instance.
     */
    public static List<Long> userIds = new ArrayList<Long>();
    public static TContact selfTContact;

    /**
     * Does not query the table: it returns the shared userIds list itself, so a change made
     * through the result is seen by every other caller.
     */
    public static List<Long> getAllIds(ContentResolver cr) {
        return userIds;
    }

    /**
     * Returns the first row whose user_id equals userId, mapped by fromCursor. The result is null
     * when the cursor is null, when no row matches or when reading throws. On the non-local path
     * the AIDL manager's answer is returned as is.
     */
    public static SocialContact get(ContentResolver cr, long userId) {
        if (InnerProvider.local_query()) {
            Uri uri = SocialContactTable.CONTENT_URI;
            String selection = "user_id=?";
            String[] selectionArgs = new String[] { String.valueOf(userId) };
            Cursor cursor = InnerProvider.query(uri, null, selection, selectionArgs, null);
            if (cursor != null) {
                try {
                    // On a fresh cursor moveToNext lands on the first row, so only one row is read
                    // even if several share the user id.
                    if (cursor.moveToNext()) {
                        return fromCursor(cursor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block closes the cursor even after the early return inside the
                    // try.
                    cursor.close();
                }
            }
            return null;
        } else {
            return RCSAppContext.getInstance().getAidlManager().getSocialContactDAO(userId);
        }
    }

    /**
     * Asks for the single column count(*), which gives one row holding the number of contacts. The
     * result stays 0 on the non-local path, on a null cursor or if reading throws.
     */
    public static int getSocialContactCount(ContentResolver cr) {
        int counts=0;
        if (InnerProvider.local_query()) {

            String[] projection = {"count(*)"};
            Cursor cursor = InnerProvider.query(SocialContactTable.CONTENT_URI, projection, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToNext()) {
                        counts = cursor.getInt(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        } else {
            Trace.T("error");
        }
        return counts;
    }

    /**
     * Rewrites user_id and user_cover on rows matching the contact's userId and returns true only
     * if at least one row changed. For example, with no row for user 7 the provider reports 0,
     * this returns false, and insertOrUpdate then inserts.
     */
    public static boolean update(ContentResolver cr, SocialContact socialContact) {
        if (InnerProvider.local_query()) {
            ContentValues values = toContentValues(socialContact);
            Uri uri = SocialContactTable.CONTENT_URI;
            String selection = "user_id=?";
            String[] selectionArgs = new String[] { String.valueOf(socialContact.userId) };
            int execute =  InnerProvider.update(uri, values, selection, selectionArgs);
            Trace.F(execute);
            return execute>0;
        } else {
            Trace.T("error");
            return false;
        }
    }

    public static void delete(ContentResolver cr, long userId) {
        if (InnerProvider.local_query()) {
            Uri uri = SocialContactTable.CONTENT_URI;
            String selection = "user_id=?";
            String[] selectionArgs = new String[]{String.valueOf(userId)};
            InnerProvider.delete(uri, selection, selectionArgs);
        } else {
            Trace.T("error");
        }
    }

    /**
     * Inserts without checking for an existing row; insertOrUpdate is the path that avoids
     * duplicate user ids.
     */
    public static void insert(ContentResolver cr, SocialContact socialContact) {
        if (InnerProvider.local_query()) {
            ContentValues values = toContentValues(socialContact);
            Uri uri = SocialContactTable.CONTENT_URI;
            InnerProvider.insert(uri, values);
            Trace.F();
        } else {
            Trace.T("error");
        }
    }

    /**
     * Tries update first and inserts only when no row matched. On the non-local path update
     * returns false, and insert then only calls Trace.T, so nothing is written.
     */
    public static void insertOrUpdate(ContentResolver cr, SocialContact socialContact) {
        Trace.F();
        if (!update(cr, socialContact)) {
            insert(cr, socialContact);
        }
    }

    private static ContentValues toContentValues(SocialContact socialContact) {
        ContentValues values = new ContentValues();
        values.put("user_id", socialContact.userId);
        values.put("user_cover", socialContact.coverId);
        return values;
    }

    /**
     * Expects the cursor on a row that has user_id and user_cover. If a column is absent,
     * getColumnIndex gives -1 and the read fails; get() catches that and returns null.
     */
    private static SocialContact fromCursor(Cursor cursor) {
        SocialContact socialContact = new SocialContact();
        socialContact.userId = cursor
                .getLong(cursor.getColumnIndex("user_id"));
        socialContact.coverId = cursor.getString(cursor.getColumnIndex("user_cover"));
        return socialContact;
    }
}
