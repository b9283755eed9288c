/*
 * Constants only: the OrganizeNotify table name and its user-authority content URI, carrying a
 * notify=true query.
 */
package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * Notices of organisation groups (user database).
 */
public class OrganizeNotifyTable {

	public static final String TABLE_NAME = "OrganizeNotify";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
