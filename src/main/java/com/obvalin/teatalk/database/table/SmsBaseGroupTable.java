/*
 * Holds the sms_base_group table name and its user-authority content URI, with notify=true as
 * query.
 */
package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * SMS groups (user database).
 */
public class SmsBaseGroupTable {

	public static final String TABLE_NAME = "sms_base_group";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
