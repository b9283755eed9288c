package com.obvalin.teatalk.database.table.contact;

import android.net.Uri;

/**
 * Phone book contacts by the MD5 key of their data (user database).
 */
public class PhoneBookMappingTable {

	public static final String TABLE_NAME = "phonebook_mapping";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
