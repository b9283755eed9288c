package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * Favourite messages and their sync state (user database).
 */
public class FavoriteMsgTable {

	public static final String TABLE_NAME = "favorite_msg";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
