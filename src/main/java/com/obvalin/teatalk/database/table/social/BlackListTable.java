/*
 * Defines the name, content URI and creation SQL of a table holding one user id per row.
 */
package com.obvalin.teatalk.database.table.social;

import android.net.Uri;

public class BlackListTable {
    public static final String TABLE_NAME = "BLACKLIST";

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
            + "notify" + "=true");

    /**
     * Because it is the TEXT primary key, each id can be stored only once.
     */
    public static final String BlACKLIST_USERID = "userid";

    public static final String TABLE_SQL = "CREATE TABLE  IF NOT EXISTS "
            + TABLE_NAME + " ("
            + BlACKLIST_USERID + " TEXT PRIMARY KEY );";

}
