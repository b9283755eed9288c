/*
 * Defines the name, content URI and creation SQL of a second comment table. Its columns match
 * SocialCommentTable name for name, but it is stored under its own table name.
 */
package com.obvalin.teatalk.database.table.social;

import android.net.Uri;

public class SocialNotifyTable {
    public static final String TABLE_NAME = "SOCIALNOTIFYCOMMENT";

    /**
     * Uses the same authority and notify=true parameter as the other tables here; only the path
     * segment differs.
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
     * With COMMENT_ID as the primary key, each comment id is stored once. The INT64 columns get
     * INTEGER affinity in SQLite.
     */
    public static final String TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ("
            + COMMENT_ID + "  INT64 PRIMARY KEY,"
            + COMMENT_TYPE + "  INTEGER," //Ta的评论还是对我的评论
            + FROM_ID + "  INT64,"
            + TO_ID + "  INT64,"
            + TOPIC_ID + "  INT64,"
            + DATETIME + "  INT64,"
            + CONTENT + " TEXT,"
            + READ + " INTEGER,"
            + DELETE + " INTEGER"//用户可以删除所有的某一条评论记录
            + ");";

}
