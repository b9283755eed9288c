/*
 * Constants only: the group_mapping table name and its content URI on the user authority, with
 * notify=true.
 */
package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * Members of each group (user database).
 */
public class GroupMappingTable {

	public static final String TABLE_NAME = "group_mapping";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
