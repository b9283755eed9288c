package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * Usage counts waiting to be reported (common database).
 */
public class BuriedPointTable {

	public static final String TABLE_NAME = "buried_point";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.common" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
