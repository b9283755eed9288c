/*
 * Keeps a per-user notification list with a view_state flag: insert adds a row at state 1, viewAll
 * sets every nonzero state to 0, and getUnReadCount counts the rows still at 1. All table calls go
 * straight to the passed ContentResolver, with no local-process check. getAll and getUnReadCount
 * read in descending item_id order, and packageNotification turns each row into a
 * ContactNotification.
 */
package com.obvalin.teatalk.database.dao.contact;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obvalin.teatalk.database.table.contact.ContactNotificationTable;
import com.obvalin.teatalk.model.sync.ContactNotification;

import java.util.ArrayList;
import java.util.List;

public class ContactNotificationDAO {
	public static final Uri TABLE_NAME = ContactNotificationTable.CONTENT_URI;
	// clear delete all data
	public static void clear(ContentResolver cr) {
		cr.delete(TABLE_NAME, null, null);
	}

	// delete by userId
	public static void delete(ContentResolver cr, long userId) {
		// Removes every row for this user, so repeated inserts for the same user are all cleared
		// together.
		cr.delete(TABLE_NAME, "user_id=?",
				new String[] { String.valueOf(userId) });
	}
	
	// insert an unviewed row for userId
	public static void insert(ContentResolver cr, long userId, String phoneNo) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("user_id", userId);
		contentValues.put("phone_number", phoneNo);
		contentValues.put("view_state", Integer.valueOf(1));
		cr.insert(TABLE_NAME, contentValues);
	}
	
	public static boolean isContain(ContentResolver cr, long userId) {
		boolean result = false;
		Cursor cursor = cr.query(TABLE_NAME, null,
				"user_id=?",
				new String[] { String.valueOf(userId) }, null);
		if (cursor != null) {
			try {
				// True when at least one row exists for the user; any exception while moving the
				// cursor is swallowed and reported as false.
				result = cursor.moveToNext();
				cursor.close();
			} catch (Exception e) {
				cursor.close();
				result = false;
			}
		}
		return result;
	}
	
	// mark all rows as viewed
	public static void viewAll(ContentResolver cr) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("view_state",
				Integer.valueOf(0));
		// Rows with any nonzero state, not only 1, are reset to 0.
		cr.update(
				TABLE_NAME,
				contentValues,
				"view_state!=0",
				null);
	}
	
	public static int getUnReadCount(ContentResolver cr) {
		
		int result = 0;
		
		// Counts by walking the cursor instead of reading getCount; the single column and the sort
		// order do not change the count, and a read failure partway returns the count so far.
		Cursor cursor = cr.query(TABLE_NAME, new String[]{"user_id"},
				"view_state=1",
				null, "item_id DESC");
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					result++;
				}
				cursor.close();
			} catch (Exception e) {
				cursor.close();
			}
		}
		return result;
	}
    
	public static List<ContactNotification> getAll(ContentResolver cr) {
		List<ContactNotification> result = new ArrayList<ContactNotification>();
		Cursor cursor = cr.query(TABLE_NAME, null, null, null, "item_id DESC");
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					result.add(packageNotification(cursor));
				}
				cursor.close();
			} catch (Exception e) {
				cursor.close();
			}
		}
		return result;
	}

    /**
     * insert never sets item_id or time, so their values here are whatever the stored row holds.
     */
    private static ContactNotification packageNotification(Cursor cursor) {
    	ContactNotification notification = new ContactNotification();
    	notification.setUserId(cursor.getLong(cursor.getColumnIndex("user_id")));
    	notification.setPhoneNo(cursor.getString(cursor.getColumnIndex("phone_number")));
    	notification.setViewState(cursor.getInt(cursor.getColumnIndex("view_state")));
    	notification.setItemId(cursor.getInt(cursor.getColumnIndex("item_id")));
    	notification.setTime(cursor.getString(cursor.getColumnIndex("time")));
        return notification;
    }
}
