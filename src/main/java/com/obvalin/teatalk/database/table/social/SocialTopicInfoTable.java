/*
 * Defines the name, content URI, column names and creation SQL of a table that holds, per row,
 * topic text, time, version, location, a blob and a status.
 */
package com.obvalin.teatalk.database.table.social;

import android.net.Uri;

public class SocialTopicInfoTable {
    public static final String TABLE_NAME = "social_topic_info";

    public static final Uri CONTENT_URI = Uri.parse("content://"
            + "com.obvalin.teatalkavsdk.guagua.user" + "/" + TABLE_NAME + "?"
            + "notify" + "=true");

    /**
     * Stored as TEXT, unlike the numeric TOPIC_ID.
     */
    public static final String TOPIC_MESSAGE_ID = "topic_msg_id";

    public static final String TOPIC_ID = "topic_id";

    public static final String USER_ID = "user_id";
    public static final String TOPIC_CONTENT = "topic_content";
    public static final String TOPIC_DATETIME = "topic_time";
    public static final String TOPIC_VERSION = "topic_version";
    public static final String TOPIC_LOCATION = "topic_location";
    public static final String TOPIC_BLOB = "topic_blob";
    /**
     * Its column name is topic_stats, so write SQL with this constant rather than with the field
     * name.
     */
    public static final String TOPIC_STATUS = "topic_stats";


    /**
     * No column is declared PRIMARY KEY, so SQLite allows several rows with the same topic_id or
     * topic_msg_id.
     */
    public static final String TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NAME + " ("
            + TOPIC_MESSAGE_ID + " TEXT,"
            + TOPIC_ID + " INT64,"
            + USER_ID + "  INT64,"
            + TOPIC_CONTENT + "  TEXT,"
            + TOPIC_DATETIME + "  INT64,"
            + TOPIC_VERSION + "  INT64,"
            + TOPIC_LOCATION + "  TEXT,"
            + TOPIC_BLOB + "  BLOB,"
            + TOPIC_STATUS + "  INTEGER"
            + ");";

}
