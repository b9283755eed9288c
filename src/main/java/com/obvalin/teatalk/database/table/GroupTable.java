package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * Groups the user belongs to (user database).
 */
public class GroupTable {

	public static final String TABLE_NAME = "RCSGroup";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
