package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * Call log of audio and video calls (user database).
 */
public class CallLogTable {

	public static final String TABLE_NAME = "calllog";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
