/*
 * Holds the notify_contacts table name and a user-database content URI built from it, with a
 * notify=true query.
 */
package com.obvalin.teatalk.database.table.contact;

import android.net.Uri;

/**
 * Notices of contacts who joined (user database).
 */
public class ContactNotificationTable {

	public static final String TABLE_NAME = "notify_contacts";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
