/*
 * Defines the name, content URI and creation SQL of a table keyed by user id, with one binary
 * cover column.
 */
package com.obvalin.teatalk.database.table.social;

import android.net.Uri;

public class SocialContactTable {
    public static final String TABLE_NAME = "social_contact";

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
            + "notify" + "=true");

    public static final String USER_ID = "user_id";
    public static final String USER_COVER = "user_cover";

    /**
     * USER_COVER is a BLOB, so the cover is kept as raw bytes, with one row per user id.
     */
    public static final String TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ("
            + USER_ID + "  INT64 PRIMARY KEY,"
            + USER_COVER + "  BLOB"
            + ");";

}
