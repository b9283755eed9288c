package com.obvalin.teatalk.database.table.contact;

import android.net.Uri;

/**
 * Contacts with their RCS data (user database).
 */
public class RCSContactDataTable {

	public static final String TABLE_NAME = "rcs_contact";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
