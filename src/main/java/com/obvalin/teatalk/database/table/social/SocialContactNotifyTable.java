/*
 * Constants only: the social_contact_notify table name and its user-authority content URI,
 * carrying a notify=true query.
 */
package com.obvalin.teatalk.database.table.social;

import android.net.Uri;

/**
 * Notices of the social circle (user database).
 */
public class SocialContactNotifyTable {

	public static final String TABLE_NAME = "social_contact_notify";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
