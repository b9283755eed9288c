/*
 * Constants only: the PublicTable table name and its user-database content URI, with a notify=true
 * query.
 */
package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * Followed public accounts (user database).
 */
public class PublicTable {

	public static final String TABLE_NAME = "PublicTable";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
