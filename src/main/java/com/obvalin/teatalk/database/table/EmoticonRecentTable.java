/*
 * Constants only: the emoticon_recent table name and its user-database content URI, with a
 * notify=true query.
 */
package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * Recently used emoticons (user database).
 */
public class EmoticonRecentTable {

	public static final String TABLE_NAME = "emoticon_recent";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
