package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalk.model.chat.SessionFactory;
import com.obvalin.teatalkavsdk.content.InnerProvider;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static access to the session table of the user database: one row per chat session, keyed by
 * session_id, with the peer (user, group, organisation or public account) it is with. The
 * ContentResolver arguments are not used; rows go through InnerProvider.
 */
public class SessionDAO {

	private static final Uri CONTENT_URI = ProviderExecSQL.getTableUri("session");

	public static RCSSession getSession(ContentResolver cr, long peerId) {
		return getSession(cr, "peerid=?", new String[] { String.valueOf(peerId) }, false);
	}

	public static RCSSession getSession(ContentResolver cr, Long peerId) {
		return getSession(cr, peerId.longValue());
	}

	public static RCSSession getSessionBySessionId(ContentResolver cr, String sessionId) {
		return getSession(cr, "session_id=?", new String[] { sessionId }, false);
	}

	/**
	 * The first session the selection matches. When there is none and createPublic is set, the
	 * session with the public account whose id is the first argument is made and stored.
	 */
	public static RCSSession getSession(ContentResolver cr, String selection, String[] selectionArgs,
			boolean createPublic) {
		List<RCSSession> sessions = getSessions(cr, selection, selectionArgs);
		if (!sessions.isEmpty()) {
			return sessions.get(0);
		}
		if (createPublic && selectionArgs != null && selectionArgs.length > 0) {
			try {
				RCSSession session = SessionFactory.createSession(Long.parseLong(selectionArgs[0]),
						RCSSession.SESSION_TYPE_PUBLIC_ACCOUNT);
				session.setShow(true);
				insert(cr, session);
				return session;
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	public static List<RCSSession> getSessions(ContentResolver cr, String selection, String[] selectionArgs) {
		List<RCSSession> sessions = new ArrayList<RCSSession>();
		Cursor cursor = InnerProvider.query(CONTENT_URI, null, selection, selectionArgs, null);
		if (cursor == null) {
			return sessions;
		}
		try {
			while (cursor.moveToNext()) {
				sessions.add(fromCursor(cursor));
			}
		} finally {
			cursor.close();
		}
		return sessions;
	}

	/**
	 * The sessions shown in the session list.
	 */
	public static List<RCSSession> getSessionListOnShow(ContentResolver cr) {
		return getSessions(cr, "is_show=1", null);
	}

	/**
	 * Peer id to the highest message sequence known, for the sessions of one type (5 public
	 * accounts, 6 public platforms and robots).
	 */
	public static HashMap<Long, Long> getRobotOrPublicSessionMap(ContentResolver cr, int sessionType) {
		HashMap<Long, Long> map = new HashMap<Long, Long>();
		for (RCSSession session : getSessions(cr, "session_type=?", new String[] { String.valueOf(sessionType) })) {
			map.put(session.getPeerId(), session.getMaxVersion());
		}
		return map;
	}

	/**
	 * Stores the session, replacing the row with the same session id.
	 */
	public static void insert(ContentResolver cr, RCSSession session) {
		ContentValues values = toContentValues(session);
		int count = InnerProvider.update(CONTENT_URI, values, "session_id=?", new String[] { session.getSessionId() });
		if (count <= 0) {
			InnerProvider.insert(CONTENT_URI, values);
		}
	}

	public static void update(ContentResolver cr, RCSSession session) {
		InnerProvider.update(CONTENT_URI, toContentValues(session), "session_id=?",
				new String[] { session.getSessionId() });
	}

	/**
	 * Puts the session back into the session list. The tag names who asked, for the log.
	 */
	public static void showSession(ContentResolver cr, String sessionId, String tag) {
		ContentValues values = new ContentValues();
		values.put("is_show", 1);
		InnerProvider.update(CONTENT_URI, values, "session_id=?", new String[] { sessionId });
	}

	/**
	 * Removes the session with this peer, with its message table.
	 */
	public static void delete(ContentResolver cr, long peerId) {
		RCSSession session = getSession(cr, peerId);
		if (session != null) {
			delete(cr, session.getSessionId(), "SessionDAO");
		}
	}

	public static void delete(ContentResolver cr, Long peerId) {
		delete(cr, peerId.longValue());
	}

	/**
	 * Removes the session with this id, with its message table. The tag names who asked, for the
	 * log.
	 */
	public static void delete(ContentResolver cr, String sessionId, String tag) {
		InnerProvider.delete(CONTENT_URI, "session_id=?", new String[] { sessionId });
		ProviderExecSQL.deleteTable(cr, "message" + sessionId);
	}

	private static ContentValues toContentValues(RCSSession session) {
		ContentValues values = new ContentValues();
		values.put("session_id", session.getSessionId());
		values.put("peerid", session.getPeerId());
		values.put("mobile_number", session.getMobileNumber());
		values.put("session_type", session.getSessionType());
		values.put("name", session.getName());
		values.put("user_ids", session.getUserIds());
		values.put("is_top", session.isTop() ? 1 : 0);
		values.put("is_show", session.isShow() ? 1 : 0);
		values.put("max_version", session.getMaxVersion());
		return values;
	}

	private static RCSSession fromCursor(Cursor cursor) {
		RCSSession session = SessionFactory.createSession(cursor.getLong(cursor.getColumnIndex("peerid")),
				cursor.getString(cursor.getColumnIndex("session_id")),
				cursor.getInt(cursor.getColumnIndex("session_type")),
				cursor.getLong(cursor.getColumnIndex("max_version")));
		session.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile_number")));
		session.setName(cursor.getString(cursor.getColumnIndex("name")));
		session.setUserIds(cursor.getString(cursor.getColumnIndex("user_ids")));
		session.setTop(cursor.getInt(cursor.getColumnIndex("is_top")) == 1);
		session.setShow(cursor.getInt(cursor.getColumnIndex("is_show")) == 1);
		return session;
	}
}
