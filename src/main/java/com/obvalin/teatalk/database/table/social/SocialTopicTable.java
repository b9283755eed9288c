/*
 * Defines the name, content URI and creation SQL of a table with one row per topic id, recording a
 * version, a user id and a time.
 */
package com.obvalin.teatalk.database.table.social;

import android.net.Uri;

public class SocialTopicTable {
    public static final String TABLE_NAME = "social_topic";

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
            + "notify" + "=true");

    public static final String TOPIC_ID = "topic_id";
    public static final String TOPIC_VERSION = "topic_version";
    public static final String TOPIC_USER_ID = "topic_user_id";
    public static final String TOPIC_DATETIME = "topic_datetime";

    /**
     * TOPIC_ID is the primary key, so each topic appears once. All four columns are INT64 and so
     * get INTEGER affinity.
     */
    public static final String TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ("
            + TOPIC_ID + "  INT64 PRIMARY KEY,"
            + TOPIC_VERSION + "  INT64," //表示内容更新,时间更新
            + TOPIC_USER_ID + "  INT64,"
            + TOPIC_DATETIME + "  INT64 " //创建时间
            + ");";

}
