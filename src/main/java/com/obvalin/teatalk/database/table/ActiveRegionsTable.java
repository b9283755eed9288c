package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * Regions (dial prefixes) enabled for registration (common database).
 */
public class ActiveRegionsTable {

	public static final String TABLE_NAME = "active_region";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.common" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");

	/**
	 * The schema table of the common database, to ask whether active_region exists there.
	 */
	public static final Uri MASTER_CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.common" + "/" + "sqlite_master" + "?"
			+ "notify" + "=true");
}
