package com.obvalin.teatalk.database.table.contact;

import android.net.Uri;

/**
 * Temporary copy of the cloud backup of contacts (user database).
 */
public class CloudContactCopyTable {

	public static final String TABLE_NAME = "cloud_contacts";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
