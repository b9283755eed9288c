/*
 * Gathers the name, content URI and column names of a comment table, and builds its CREATE TABLE
 * IF NOT EXISTS statement from those same constants. Running TABLE_SQL again therefore leaves an
 * existing table untouched.
 */
package com.obvalin.teatalk.database.table.social;

import android.net.Uri;

public class SocialCommentTable {
    public static final String TABLE_NAME = "social_comment";

    /**
     * The URI carries notify=true as a query parameter, the same form used by the other tables
     * under this authority.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
            + "notify" + "=true");

    public static final String COMMENT_ID = "comment_id";
    public static final String COMMENT_TYPE = "comment_type";
    public static final String FROM_ID = "from_id";
    public static final String TO_ID = "to_id";
    public static final String TOPIC_ID = "topic_id";
    public static final String DATETIME = "comment_time";
    public static final String CONTENT = "comment_content";
    public static final String READ = "is_read";
    public static final String DELETE = "is_delete";


    /**
     * The INT64 columns get INTEGER affinity in SQLite because the type name contains "INT".
     */
    public static final String TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ("
            + COMMENT_ID + "  INT64 PRIMARY KEY,"
            + COMMENT_TYPE + "  INTEGER,"
            + FROM_ID + "  INT64,"
            + TO_ID + "  INT64,"
            + TOPIC_ID + "  INT64,"
            + DATETIME + "  INT64,"
            + CONTENT + " TEXT,"
            + READ + " INTEGER,"
            + DELETE + " INTEGER"//用户可以删除所有的某一条评论记录
            + ");";

}
