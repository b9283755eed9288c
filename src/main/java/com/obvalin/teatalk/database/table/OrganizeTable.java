/*
 * Holds the Organize table name and its user-database content URI, with notify=true as query.
 */
package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * Organisation groups (user database).
 */
public class OrganizeTable {

	public static final String TABLE_NAME = "Organize";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
