package com.obvalin.teatalk.database.table.contact;

import android.net.Uri;

/**
 * Favourite contacts and their sync state (user database).
 */
public class FavorContactTable {

	public static final String TABLE_NAME = "favor_contacts";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
