package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * Key and value settings; the user database holds the user's, the common database the device's.
 */
public class SettingTable {

	public static final String TABLE_NAME = "settings";

	public static final Uri CONTENT_URI_USER = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");

	public static final Uri CONTENT_URI_COMMON = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.common" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
