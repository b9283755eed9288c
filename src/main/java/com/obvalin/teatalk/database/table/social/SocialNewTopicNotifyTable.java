/*
 * Defines the name, content URI and creation SQL of a table that pairs each user id with one
 * datetime value.
 */
package com.obvalin.teatalk.database.table.social;

import android.net.Uri;

public class SocialNewTopicNotifyTable {
    public static final String TABLE_NAME = "NEWTOPICNOTIFY";

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
            + "notify" + "=true");

    public static final String DATETIME = "datetime";
    public static final String USERID = "userid";

    /**
     * Both columns are TEXT, so datetime sorts as a string, and the key allows one row per user
     * id.
     */
    public static final String TABLE_SQL = "CREATE TABLE  IF NOT EXISTS "
            + TABLE_NAME + " ("
            + USERID + " TEXT PRIMARY KEY,"
            + DATETIME + " TEXT"
            + ");";

}
