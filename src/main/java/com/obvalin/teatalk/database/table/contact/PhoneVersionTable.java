package com.obvalin.teatalk.database.table.contact;

import android.net.Uri;

/**
 * Version of each phone book contact (user database).
 */
public class PhoneVersionTable {

	public static final String TABLE_NAME = "phone_version";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
