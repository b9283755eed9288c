/*
 * Keeps one row per peer in session_info: each update method writes a single column through put,
 * and each read goes through get.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obvalin.teatalkavsdk.content.InnerProvider;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;

/**
 * Static access to session_info: per peer, the unread count, the highest message sequence and
 * the message status. The ContentResolver arguments are not used.
 */
public class SessionInfoDAO {

	private static final Uri CONTENT_URI = ProviderExecSQL.getTableUri("session_info");

	public static void updateUnreadCount(ContentResolver cr, long peerId, int unreadCount) {
		ContentValues values = new ContentValues();
		values.put("unread_count", unreadCount);
		put(peerId, values);
	}

	public static void updateStatus(ContentResolver cr, long peerId, int status) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		put(peerId, values);
	}

	public static int getUnreadCount(ContentResolver cr, long peerId) {
		// The stored long is narrowed to int.
		return (int) get(peerId, "unread_count");
	}

	public static long getMaxSequence(ContentResolver cr, long peerId) {
		return get(peerId, "max_sequence");
	}

	public static int getMessageStatus(ContentResolver cr, long peerId) {
		return (int) get(peerId, "status");
	}

	/**
	 * Empties the table.
	 */
	public static void delete(ContentResolver cr) {
		InnerProvider.delete(CONTENT_URI, null, null);
	}

	/**
	 * Upsert: the row matching peer_id is updated, and a new row is inserted only when none
	 * changed.
	 */
	private static void put(long peerId, ContentValues values) {
		int count = InnerProvider.update(CONTENT_URI, values, "peer_id=?", new String[] { String.valueOf(peerId) });
		if (count <= 0) {
			// peer_id is added only for the insert, since the update already selects by it; this
			// also changes the caller's values object.
			values.put("peer_id", peerId);
			InnerProvider.insert(CONTENT_URI, values);
		}
	}

	/**
	 * The column's value for the peer, 0 when there is no row.
	 */
	private static long get(long peerId, String column) {
		Cursor cursor = InnerProvider.query(CONTENT_URI, new String[] { column }, "peer_id=?",
				new String[] { String.valueOf(peerId) }, null);
		if (cursor == null) {
			return 0;
		}
		try {
			// Only the first matching row counts, and callers cannot tell a missing row from a
			// stored 0.
			return cursor.moveToFirst() ? cursor.getLong(0) : 0;
		} finally {
			cursor.close();
		}
	}
}
