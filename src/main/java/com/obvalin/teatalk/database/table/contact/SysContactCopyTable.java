package com.obvalin.teatalk.database.table.contact;

import android.net.Uri;

/**
 * Keys of the system contacts at the last backup (user database).
 */
public class SysContactCopyTable {

	public static final String TABLE_NAME = "sys_contacts_backup";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
