/*
 * Stores and reads group-to-member links as rows of (group_id, user_id) in the organize mapping
 * table. Every method first asks InnerProvider.local_query(). When it is true, the method works on
 * the local provider directly. Otherwise the two read methods go through the app's AIDL manager,
 * while the write and existence methods only log an error and do nothing. insert and
 * insertBatchMessage call isExist before writing, so a pair already stored is not written again.
 * The ContentResolver parameter is not used for any query; all provider access goes through
 * InnerProvider's static calls.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.OrganizeMappingTable;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.List;

public class OrganizeMappingDAO {
	public static String SyncTag = "OrganizeMappingDAO";

	public static List<Long> getOrganizeMemberUserId(ContentResolver resolver,
			long groupId) {
		// Returned as it stands when the local query throws, so a failure yields the ids read
		// before the exception, possibly none.
		List<Long> idsList = new ArrayList<Long>();
		if (InnerProvider.local_query()) {
			Cursor cursor = null;
			String selection = "group_id=?";
			String[] selectionArgs = { String.valueOf(groupId) };
			try {
				cursor = InnerProvider.query(
						OrganizeMappingTable.CONTENT_URI, null,
						selection, selectionArgs, null);
				if (cursor != null) {
					while (cursor.moveToNext()) {
						idsList.add(cursor.getLong(cursor
								.getColumnIndex("user_id")));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Returning here still runs the finally block, so the cursor is closed.
				return idsList;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else {
			// In remote mode the AIDL manager returns a primitive array, which is copied element
			// by element into a list sized to match.
			long[] userids = RCSAppContext.getInstance()
					.getAidlManager().getOrganizeMemberUserIdOrganizeMappingDAO(groupId);
			idsList = new ArrayList<Long>(userids.length);
			for (int i = 0; i < userids.length; i++) {
				idsList.add(userids[i]);
			}
		}
		return idsList;
	}
	
	public static int getOrganizeMemberCount(ContentResolver resolver, long groupId) {
		int count = 0;
		if (InnerProvider.local_query()) {
			Cursor cursor = null;
			String selection = "group_id=?";
			String[] selectionArgs = { String.valueOf(groupId)};
			try {
				cursor = InnerProvider.query(
						OrganizeMappingTable.CONTENT_URI, null,
						selection, selectionArgs, null);
				if (cursor != null) {
					// Counts matching rows through the cursor's row count without reading them;
					// the count stays 0 if the cursor is null, and the method returns 0 if the
					// query throws.
					count = cursor.getCount();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else {
			count = RCSAppContext.getInstance()
					.getAidlManager().getOrganizeMemberCountOrganizeMappingDAO(groupId);
		}
		return count;
	}


	public static boolean isExist(ContentResolver resolver, long groupId,
			long userId) {
		if (InnerProvider.local_query()) {
			Cursor cursor = null;
			String selection = "group_id=? and user_id=?";
			String[] selectionArgs = { String.valueOf(groupId),
					String.valueOf(userId) };
			try {
				cursor = InnerProvider.query(
						OrganizeMappingTable.CONTENT_URI, null,
						selection, selectionArgs, null);
				// The loop returns on the first row, so it acts as a single presence check.
				while (cursor != null && cursor.moveToNext()) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else {
			// In remote mode no lookup happens and the method reports false.
			Trace.F("error");
		}
		return false;
	}

	public static boolean insert(ContentResolver resolver, long groupId,
			long userId) {
		if (InnerProvider.local_query()) {
			// A zero id on either side, or a pair already present, makes this return false without
			// writing; for example, (groupId 3, userId 0) is rejected.
			if (groupId == 0 || userId == 0 || isExist(resolver, groupId, userId))
				return false;
			ContentValues value = new ContentValues();
			value.put("group_id", groupId);
			value.put("user_id", userId);
			InnerProvider.insert(
					OrganizeMappingTable.CONTENT_URI, value);
			// True means the insert call was made; the provider's result is not checked.
			return true;
		} else {
			Trace.F("error");
		}
		return false;
	}

	public static void insertBatchMessage(ContentResolver resolver,
			long groupId, long localUserId, List<Long> userIds) {
		if (InnerProvider.local_query()) {
			// An empty list or a groupId that is zero or negative writes nothing.
			if (userIds.size() <= 0 || groupId <= 0)
				return;
			int len = userIds.size();
			// Removes from the caller's own list only the first entry equal to localUserId, then
			// stops, so the caller sees the list changed. Example: userIds [5, 7, 5] with
			// localUserId 5 becomes [7, 5].
			for (int index = 0; index < len; ) {
				if (userIds.get(index) == localUserId) {
					userIds.remove(index);
					break;
				} else
					index++;
			}
			final List<ContentValues> cvList = new ArrayList<ContentValues>();
			for (int index = 0; index < userIds.size(); index++) {
				long userid = userIds.get(index);
				// Each candidate costs one isExist query, and ids not above zero are dropped.
				// Entries are checked against the table, not against each other, so in the example
				// above 5 still passes and both 7 and 5 are queued.
				if (userid > 0 && !isExist(resolver, groupId, userid)) {
					ContentValues value = new ContentValues();
					value.put("group_id", groupId);
					value.put("user_id", userid);
					cvList.add(value);
				}

			}
			// bulkInsert runs only when at least one row survived the filter.
			if (cvList.size() > 0) {
				final ContentValues[] cv = new ContentValues[cvList.size()];
				cvList.toArray(cv);
				InnerProvider.bulkInsert(
						OrganizeMappingTable.CONTENT_URI, cv);
			}
		} else {
			Trace.F("error");
		}
	}

	public static void delete(ContentResolver resolver, long id) {
		// Deletes every mapping row whose group_id equals id, which is the whole membership of
		// that group.
		String selection = "group_id=?";
		String[] selectionArgs = { String.valueOf(id) };
		if (InnerProvider.local_query()) {
			InnerProvider.delete(OrganizeMappingTable.CONTENT_URI,
					selection, selectionArgs);
		} else {
			Trace.F("error");
		}
	}

	public static void delete(ContentResolver resolver, long groupId,
			long userId) {
		if (InnerProvider.local_query()) {
			String selection = "group_id=? and user_id=?";
			String[] selectionArgs = { String.valueOf(groupId),
					String.valueOf(userId) };
			InnerProvider.delete(OrganizeMappingTable.CONTENT_URI,
					selection, selectionArgs);
		} else {
			Trace.F("error");
		}
	}
}
