package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * SMS details kept by group (user database).
 */
public class SmsBaseDetailTable {

	public static final String TABLE_NAME = "sms_base_detail";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
