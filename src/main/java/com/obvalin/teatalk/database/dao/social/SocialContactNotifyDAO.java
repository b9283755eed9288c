/*
 * Stores social notifications in SocialContactNotifyTable: message id, sender id, type, status,
 * read flag, name and timestamp. Rows can be looked up by sender, by message id, or by sender
 * together with type and status. Each method branches on InnerProvider.local_query(). On the local
 * path it uses InnerProvider. Otherwise the list, unread count, readAll, update and delete methods
 * forward to the AIDL manager, while the single lookups, insert and updateNew pass a string to
 * Trace.T and return null, 0 or nothing. toContentValues and fromCursor use the same seven
 * columns, so a written row reads back field for field.
 */
package com.obvalin.teatalk.database.dao.social;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.table.social.SocialContactNotifyTable;
import com.obvalin.teatalk.model.social.SocialContactNotify;
import com.obvalin.teatalkavsdk.content.InnerProvider;

import java.util.ArrayList;
import java.util.List;

public class SocialContactNotifyDAO {
	public SocialContactNotifyDAO() {
	}

	/**
	 * Returns the first row from this sender, or null when nothing matches, the cursor is null,
	 * reading throws or the path is not local.
	 */
	public static SocialContactNotify getSocialContactNotify(ContentResolver cr, long fromId) {
		if (InnerProvider.local_query()) {
			Uri uri = getTableUri();
			String selection = "from_id=?";
			String[] selectionArgs = new String[]{String.valueOf(fromId)};
			Cursor cursor = InnerProvider.query(uri, null, selection, selectionArgs, null);
			if (cursor != null) {
				try {
					if (cursor.moveToNext()) {
						return fromCursor(cursor);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
				}
			}
			return null;
		} else {
			Trace.T("error");
			return null;
		}
	}

	/**
	 * messageId is bound as the only selection argument; a message id shared by several rows still
	 * yields only the first.
	 */
	public static SocialContactNotify getSocialContactNotify(ContentResolver cr, String messageId) {
		if (InnerProvider.local_query()) {
			Uri uri = getTableUri();
			String selection = "message_id=?";
			String[] selectionArgs = new String[]{ messageId };
			Cursor cursor = InnerProvider.query(uri, null, selection, selectionArgs, null);
			if (cursor != null) {
				try {
					if (cursor.moveToNext()) {
						return fromCursor(cursor);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
				}
			}
			return null;
		} else {
			Trace.T("error");
			return null;
		}
	}

	/**
	 * The argument array must follow the placeholder order, from_id then type then status. For
	 * example, fromId 42, type 1, status 2 binds "42", "1", "2".
	 */
	public static SocialContactNotify getSocialContactNotify(ContentResolver cr, long fromId, int type, int status) {
		if (InnerProvider.local_query()) {
			Uri uri = getTableUri();
			String selection = "from_id=? and "
					+ "notify_type=? and "
					+ "notify_status=?";
			String[] selectionArgs = new String[] { String.valueOf(fromId), String.valueOf(type),
					String.valueOf(status) };
			Cursor cursor = InnerProvider.query(uri, null, selection, selectionArgs, null);
			if (cursor != null) {
				try {
					if (cursor.moveToNext()) {

						return fromCursor(cursor);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
				}
			}
			return null;
		} else {
			Trace.T("error");
			return null;
		}
	}

	/**
	 * Returns every row, newest first by notify_datetime. An empty table or a null cursor gives an
	 * empty list. If mapping throws partway, the rows read before the failure are still returned.
	 */
	public static List<SocialContactNotify> getAllSocialContactNotify(ContentResolver cr) {
		if (InnerProvider.local_query()) {
			List<SocialContactNotify> list = new ArrayList<SocialContactNotify>();
			Uri uri = getTableUri();
			Cursor cursor = null;
			try {
				cursor = InnerProvider.query(uri, null, null, null, "notify_datetime"
						+ " desc");
				if (cursor != null) {
					try {
						while (cursor.moveToNext()) {
							SocialContactNotify socialContactNotify = fromCursor(cursor);
							list.add(socialContactNotify);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						cursor.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			Trace.F(list.size());
			return list;
		} else {
			return RCSAppContext.getInstance().getAidlManager().getAllSocialContactNotify();
		}
	}

	/**
	 * Counts rows whose notify_read is 0, the value toContentValues writes for an unread
	 * notification. The count stays 0 if the cursor is null or reading throws.
	 */
	public static int getUnreadNotifyCount(ContentResolver cr) {
		if (InnerProvider.local_query()) {
			Uri uri = getTableUri();
			int count = 0;
			String selection = "notify_read=0";
			String[] projection = { "count(*)" };
			Cursor cursor = null;
			try {
				cursor = InnerProvider.query(uri, projection, selection, null, null);
				if (cursor != null) {
					try {
						if (cursor.moveToNext()) {
							count = cursor.getInt(0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						cursor.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			Trace.F(count);
			return count;
		} else {
			 return RCSAppContext.getInstance().getAidlManager().getUnreadNotifyCount();
		}
	}

	/**
	 * Marks every unread row as read in one update. The selection has no placeholders, so the
	 * arguments are null.
	 */
	public static void readAll(ContentResolver cr) {
		if (InnerProvider.local_query()) {
			Uri uri = getTableUri();
			ContentValues values = new ContentValues();
			String selection = "notify_read=0";
			values.put("notify_read", 1);
			InnerProvider.update(uri, values, selection, null);
		} else {
			RCSAppContext.getInstance().getAidlManager().readAll();
		}
	}

	public static void insert(ContentResolver cr, SocialContactNotify socialContactNotify) {
		if (InnerProvider.local_query()) {
			Trace.F();
			ContentValues values = toContentValues(socialContactNotify);
			Uri uri = getTableUri();
			InnerProvider.insert(uri, values);
		} else {
			Trace.T("error");
		}
	}

	/** Returns true when a new row was inserted, false when an existing one was updated. */
	public static boolean insertOrUpdate(ContentResolver cr, SocialContactNotify socialContactNotify) {
		// Matches on sender, status and type through updateNew, not on message_id. An existing row
		// with fromId 42, status 0 and type 1 is therefore overwritten in all seven columns,
		// including its message_id and datetime. Only when zero rows match is a new row inserted.
		// On the non-local path updateNew returns 0, so insert is reached, and it too only calls
		// Trace.T.
		boolean updated = SocialContactNotifyDAO.updateNew(cr, socialContactNotify) > 0;
		if (!updated) {
			insert(cr, socialContactNotify);
			return true;
		}
		return false;
	}

	/**
	 * Rewrites all seven columns on rows with the same message_id and returns the number of rows
	 * changed, or the AIDL manager's result on the non-local path.
	 */
	public static int update(ContentResolver cr, SocialContactNotify socialContactNotify) {
		if (InnerProvider.local_query()) {
			Uri uri = getTableUri();
			String selection = "message_id=?";
			String[] selectionArgs = new String[]{ socialContactNotify.messageId };
			ContentValues values = toContentValues(socialContactNotify);
			int execute = InnerProvider.update(uri, values, selection, selectionArgs);
			Trace.F(execute);
			return execute;
		} else {
			return RCSAppContext.getInstance().getAidlManager().updateSCNDAO(socialContactNotify);
		}
	}

	/**
	 * Here the selection lists status before type, and the argument array follows that order.
	 * Returns the number of rows changed, or 0 on the non-local path.
	 */
	public static int updateNew(ContentResolver cr, SocialContactNotify socialContactNotify) {
		if (InnerProvider.local_query()) {
			Uri uri = getTableUri();
			String selection = "from_id=? and "
								+ "notify_status=? and "
								+ "notify_type=?";
			String[] selectionArgs = new String[]{ String.valueOf(socialContactNotify.fromId),
					String.valueOf(socialContactNotify.status),
					String.valueOf(socialContactNotify.type) };
			ContentValues values = toContentValues(socialContactNotify);
			int execute = InnerProvider.update(uri, values, selection, selectionArgs);
			Trace.F(execute);
			return execute;
		} else {
			Trace.T("error");
		}
		return 0;
	}

	/**
	 * Locally, the null selection removes every notification row.
	 */
	public static void delete(ContentResolver cr) {
		if (InnerProvider.local_query()) {
			Uri uri = getTableUri();
			InnerProvider.delete(uri, null, null);
		} else {
			RCSAppContext.getInstance().getAidlManager().deleteSCNDAO(null);
		}
	}

	public static void delete(ContentResolver cr, String messageId) {
		if (InnerProvider.local_query()) {
			Uri uri = getTableUri();
			String selection = "message_id=?";
			String[] selectionArgs = new String[]{messageId};
			InnerProvider.delete(uri, selection, selectionArgs);
		} else {
			RCSAppContext.getInstance().getAidlManager().deleteSCNDAO(messageId);
		}
	}

	private static Uri getTableUri() {
		return SocialContactNotifyTable.CONTENT_URI;
	}

	/**
	 * isRead is stored as 1 or 0, so the "notify_read=0" selections in readAll and
	 * getUnreadNotifyCount find exactly the unread rows.
	 */
	private static ContentValues toContentValues(SocialContactNotify socialContactNotify) {
		ContentValues values = new ContentValues();
		values.put("message_id", socialContactNotify.messageId);
		values.put("from_id", socialContactNotify.fromId);
		values.put("notify_type", socialContactNotify.type);
		values.put("notify_status", socialContactNotify.status);
		values.put("notify_read", socialContactNotify.isRead ? 1 : 0);
		values.put("rcs_name", socialContactNotify.rcsName);
		values.put("notify_datetime", socialContactNotify.dateTime);
		return values;
	}

	/**
	 * Any non-zero notify_read is read back as isRead true.
	 */
	private static SocialContactNotify fromCursor(Cursor cursor) {
		SocialContactNotify socialContactNotify = new SocialContactNotify();
		socialContactNotify.messageId = cursor.getString(cursor
				.getColumnIndex("message_id"));
		socialContactNotify.fromId = cursor.getLong(cursor.getColumnIndex("from_id"));
		socialContactNotify.type = cursor.getInt(cursor.getColumnIndex("notify_type"));
		socialContactNotify.status = cursor.getInt(cursor.getColumnIndex("notify_status"));
		socialContactNotify.isRead = cursor
				.getInt(cursor.getColumnIndex("notify_read")) != 0;
		socialContactNotify.rcsName = cursor
				.getString(cursor.getColumnIndex("rcs_name"));
		socialContactNotify.dateTime = cursor.getLong(cursor
				.getColumnIndex("notify_datetime"));
		return socialContactNotify;
	}
}
