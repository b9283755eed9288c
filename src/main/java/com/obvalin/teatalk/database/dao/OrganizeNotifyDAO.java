/*
 * Persists OrganizeNotify objects in the notify table, keyed by notify_id. Writes build their
 * values through toContentValues or an inline value set. Reads go through readNotify, which maps
 * each column back to a field; both sides must name the same columns for a row to round-trip.
 * InnerProvider.local_query() chooses between the local provider and the AIDL manager. In remote
 * mode the readers and delete forward their selection to the manager, update sends only the notify
 * id, and insert and updateInfo only log an error. getOrgNotifyList and getOrganizeNotify(long)
 * are thin wrappers over the general query methods.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.OrganizeNotifyTable;
import com.obvalin.teatalk.model.OrganizeNotify;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.List;

public class OrganizeNotifyDAO {

	public static List<OrganizeNotify> getOrgNotifyList(ContentResolver resolver) {
		// A null selection with null arguments selects every row.
		return getOrganizeNotifys(resolver, null, null);
	}

	public static OrganizeNotify getOrganizeNotify(ContentResolver resolver, long notify_id) {
		String selection = "notify_id=?";
		String[] selectionArgs = { String.valueOf(notify_id) };
		return getOrganizeNotify(resolver, selection, selectionArgs);
	}

	public static void update(ContentResolver resolver, OrganizeNotify notify) {
		if (InnerProvider.local_query()) {
			String selection = "notify_id=?";
			// notify.notify_id selects the row, and the values written come from toContentValues,
			// which leaves notify_id out.
			String[] selectionArgs = { String.valueOf(notify.notify_id) };
			InnerProvider.update(OrganizeNotifyTable.CONTENT_URI, toContentValues(notify), selection, selectionArgs);
		} else {
			// Remote mode hands only notify.notify_id to the AIDL manager; none of the other
			// fields of notify are passed.
			RCSAppContext.getInstance().getAidlManager().getOrganizeNotifyIsReadDAO(notify.notify_id);
		}
	}

	public static void updataIsRead(ContentResolver resolver, long notify_id) {
		// There is no else branch, so in remote mode this method does nothing.
		if (InnerProvider.local_query()) {
			String selection = "notify_id=?";
			String[] selectionArgs = { String.valueOf(notify_id) };
			ContentValues cv = new ContentValues();
			// Marks the notification read by storing 1; readNotify reads the column back with
			// getInt.
			cv.put("notify_is_read", 1);
			InnerProvider.update(OrganizeNotifyTable.CONTENT_URI, cv, selection, selectionArgs);
		}
	}

	/**
	 * notify_id is left out, so an update keeps the row's id and an insert stores no id taken from
	 * the object.
	 */
	private static ContentValues toContentValues(OrganizeNotify notify) {
		ContentValues value = new ContentValues();
		value.put("group_id", notify.groupId);
		value.put("from_user_id", notify.fromUserId);
		value.put("notify_is_read", notify.isRead);
		value.put("notify_type", notify.type);
		value.put("notify_version", notify.version);
		value.put("group_name", notify.groupName);
		value.put("from_user_name", notify.fromUserName);
		value.put("approve_user_id", notify.approveUserId);
		return value;
	}

	/**
	 * Expects the cursor already positioned on a row with all nine columns present; callers pass a
	 * null projection, which returns every column.
	 */
	private static OrganizeNotify readNotify(Cursor cursor) {
		OrganizeNotify notify = new OrganizeNotify();
		notify.notify_id = cursor.getLong(cursor.getColumnIndex("notify_id"));
		notify.groupId = cursor.getLong(cursor.getColumnIndex("group_id"));
		notify.version = cursor.getLong(cursor.getColumnIndex("notify_version"));
		notify.type = cursor.getInt(cursor.getColumnIndex("notify_type"));
		notify.fromUserId = cursor.getLong(cursor.getColumnIndex("from_user_id"));
		notify.isRead = cursor.getInt(cursor.getColumnIndex("notify_is_read"));
		notify.fromUserName = cursor.getString(cursor.getColumnIndex("from_user_name"));
		notify.groupName = cursor.getString(cursor.getColumnIndex("group_name"));
		notify.approveUserId = cursor.getLong(cursor.getColumnIndex("approve_user_id"));
		return notify;
	}

	public static void insert(ContentResolver resolver, OrganizeNotify notify) {
		if (InnerProvider.local_query()) {
			try {
				InnerProvider.insert(OrganizeNotifyTable.CONTENT_URI,
						toContentValues(notify));
			} catch (Exception e) {
				// Insert failures are printed and swallowed, so the caller gets no signal.
				e.printStackTrace();
			}
		} else {
			Trace.F("error");
		}
	}

	public static void delete(ContentResolver resolver, long notify_id) {
		if (InnerProvider.local_query()) {
			String selection = "notify_id=?";
			String[] selectionArgs = { String.valueOf(notify_id) };
			InnerProvider.delete(OrganizeNotifyTable.CONTENT_URI,
					selection, selectionArgs);
		} else {
			String selection = "notify_id=?";
			String[] selectionArgs = { String.valueOf(notify_id) };
			RCSAppContext.getInstance().getAidlManager().deleteOrganizeNotifyOrganizeNotifyDAO(selection, selectionArgs);
		}
	}

	public static void delete(String whereClause, String[] selectionArgs) {
		// Unlike the other writers, this skips the local_query() check and passes the caller's
		// clause and arguments straight to the provider.
		InnerProvider.delete(OrganizeNotifyTable.CONTENT_URI, whereClause, selectionArgs);
	}

	public static void updateInfo(ContentResolver resolver, OrganizeNotify notify) {
		if (InnerProvider.local_query()) {
			String selection = "notify_id=?";
			String[] selectionArgs = { String.valueOf(notify.notify_id) };
			ContentValues cv = new ContentValues();
			// Unlike toContentValues, this value set also writes notify_id, with the same value it
			// selects on.
			cv.put("notify_id", notify.notify_id);
			cv.put("group_id", notify.groupId);
			cv.put("from_user_id", notify.fromUserId);
			cv.put("notify_type", notify.type);
			cv.put("notify_is_read", notify.isRead);
			cv.put("notify_version", notify.version);
			cv.put("from_user_name", notify.fromUserName);
			cv.put("group_name", notify.groupName);
			cv.put("approve_user_id", notify.approveUserId);
			InnerProvider.update(OrganizeNotifyTable.CONTENT_URI, cv, selection, selectionArgs);
		} else {
			Trace.F("error");
		}
	}
	/**
	 * Returns the first matching row as an OrganizeNotify, or null when nothing matches or the
	 * cursor is null. In remote mode the AIDL manager's result is returned directly.
	 */
	public static OrganizeNotify getOrganizeNotify(ContentResolver resolver, String whereClause, String[] selectionArgs) {
		OrganizeNotify notify = null;
		if (InnerProvider.local_query()) {
			Cursor cursor = InnerProvider.query(OrganizeNotifyTable.CONTENT_URI, null, whereClause,
					selectionArgs, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					notify = readNotify(cursor);
				}
				cursor.close();
			}
			return notify;
		} else {
			return RCSAppContext.getInstance().getAidlManager().getOrganizeNotifyOrganizeNotifyDAO(whereClause, selectionArgs);
		}

	}

	public static List<OrganizeNotify> getOrganizeNotifys(ContentResolver resolver, String whereClause,
			String[] selectionArgs) {
		// In local mode the list is never null, only possibly empty; in remote mode the AIDL
		// manager's list is returned as it is.
		List<OrganizeNotify> list = null;
		if (InnerProvider.local_query()) {
			list = new ArrayList<OrganizeNotify>();
			Cursor cursor = InnerProvider.query(
					OrganizeNotifyTable.CONTENT_URI, null, whereClause, selectionArgs, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					list.add(readNotify(cursor));
				}
				cursor.close();
			}
			return list;
		} else {
			return RCSAppContext.getInstance().getAidlManager().getOrganizeNotifysOrganizeNotifyDAO(whereClause, selectionArgs);
		}
	}

	public static long getVersion(long notify_id) {
		long version = 0;
		if (InnerProvider.local_query()) {
			Cursor mCursor = InnerProvider.query(
					OrganizeNotifyTable.CONTENT_URI, null,
					"notify_id=?", new String[]{String.valueOf(notify_id)}, null);
			if (mCursor != null) {
				try {
					// Only the first matching row is read, and returning inside the try still
					// closes the cursor through finally.
					if (mCursor.moveToFirst()) {
						return mCursor.getLong(mCursor.getColumnIndex("notify_version"));
					}
				} finally {
					mCursor.close();
				}
			}
		}
		// 0 is returned in remote mode or when no row has this notify_id.
		return version;
	}
}
