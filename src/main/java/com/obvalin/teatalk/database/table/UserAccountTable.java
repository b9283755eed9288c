package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * Accounts that have logged on, the active one by status (common database).
 */
public class UserAccountTable {

	public static final String TABLE_NAME = "activeuser";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.common" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
