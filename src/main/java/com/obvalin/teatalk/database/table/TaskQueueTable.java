/*
 * Constants only: the task_queue table name and its user-database content URI, with a notify=true
 * query.
 */
package com.obvalin.teatalk.database.table;

import android.net.Uri;

/**
 * Persisted task queue (user database).
 */
public class TaskQueueTable {

	public static final String TABLE_NAME = "task_queue";

	public static final Uri CONTENT_URI = Uri.parse("content://"
			+ "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
			+ "notify" + "=true");
}
