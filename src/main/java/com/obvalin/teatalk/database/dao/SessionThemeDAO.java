/*
 * Reads and writes one theme row per user id in session_theme. insert(SessionTheme) maps the
 * theme's fields to columns and hands them to the upsert, and fromCursor maps a row back.
 */
package com.obvalin.teatalk.database.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.obvalin.teatalk.model.chat.SessionTheme;
import com.obvalin.teatalkavsdk.content.InnerProvider;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;

/**
 * Static access to session_theme: the chat theme chosen for a user's sessions, one row per user;
 * user 0 holds the theme of every other session. The ContentResolver arguments are not used.
 */
public class SessionThemeDAO {

	private static final Uri CONTENT_URI = ProviderExecSQL.getTableUri("session_theme");

	public static SessionTheme getSessionThemeByUserId(ContentResolver cr, long userId) {
		Cursor cursor = InnerProvider.query(CONTENT_URI, null, "user_id=?", new String[] { String.valueOf(userId) },
				null);
		// A null cursor and a user with no row both give null.
		if (cursor == null) {
			return null;
		}
		try {
			// If several rows share the user id, only the first is read.
			return cursor.moveToFirst() ? fromCursor(cursor) : null;
		} finally {
			cursor.close();
		}
	}

	public static SessionTheme getGlobalSessionTheme(ContentResolver cr) {
		return getSessionThemeByUserId(cr, 0);
	}

	public static void insert(ContentResolver cr, SessionTheme theme) {
		ContentValues values = new ContentValues();
		// user_id is not set here; the overload adds it from theme.userId.
		values.put("theme_id", theme.theme_id);
		values.put("token", theme.token);
		values.put("name", theme.name);
		values.put("status", theme.status);
		// Stored as 1 or 0; fromCursor reads only 1 as true.
		values.put("is_inner", theme.isInnerResource ? 1 : 0);
		values.put("theme_path", theme.themePath);
		values.put("icon_path", theme.iconPath);
		insert(cr, values, theme.userId);
	}

	/**
	 * Stores the theme of userId, replacing the one it had.
	 */
	public static void insert(ContentResolver cr, ContentValues values, long userId) {
		// Put in before the update so both the updated and the inserted row carry it; the caller's
		// values object is changed too.
		values.put("user_id", userId);
		// A new row is inserted only when no row for this user was updated, so this path adds no
		// second row for a user that already has one.
		int count = InnerProvider.update(CONTENT_URI, values, "user_id=?", new String[] { String.valueOf(userId) });
		if (count <= 0) {
			InnerProvider.insert(CONTENT_URI, values);
		}
	}

	private static SessionTheme fromCursor(Cursor cursor) {
		SessionTheme theme = new SessionTheme();
		theme.theme_id = cursor.getLong(cursor.getColumnIndex("theme_id"));
		theme.userId = cursor.getLong(cursor.getColumnIndex("user_id"));
		theme.token = cursor.getString(cursor.getColumnIndex("token"));
		theme.name = cursor.getString(cursor.getColumnIndex("name"));
		theme.status = cursor.getInt(cursor.getColumnIndex("status"));
		theme.isInnerResource = cursor.getInt(cursor.getColumnIndex("is_inner")) == 1;
		theme.themePath = cursor.getString(cursor.getColumnIndex("theme_path"));
		theme.iconPath = cursor.getString(cursor.getColumnIndex("icon_path"));
		return theme;
	}
}
