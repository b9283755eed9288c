/*
 * Creates and migrates a per-user SQLCipher database holding settings, a task queue, sessions,
 * emoticons, groups, organizations, favorites, call log, contacts, social posts and public
 * accounts. onCreate builds every table in one pass with CREATE TABLE IF NOT EXISTS. onUpgrade
 * brings older files toward that same shape by adding columns and tables that onCreate already
 * includes. hasColumn and tableExists are read-only probes of sqlite_master used before schema
 * changes, and both return false when their query throws. The file name, cursor factory and
 * version all come from the constructor's caller.
 */
package com.obvalin.teatalkavsdk.guagua.database.provider.sqlcipher;

import android.content.Context;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * 数据库帮助类
 * 
 */
public class MyDBUserDatabaseHelper extends SQLiteOpenHelper {
    public static final String CREATE_TABLE = "create table Book(name text, pages integer)";

    public MyDBUserDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        // The version passed here decides whether SQLiteOpenHelper calls onCreate for a new file
        // or onUpgrade when the stored version is lower. onUpgrade's switch acts only on targets 5
        // and 6.
        super(context, name, factory, version);
    }

    /**
     * Runs when the file has no schema yet; IF NOT EXISTS also lets it run over a partly built
     * file without failing. Type names set SQLite affinity: names containing INT (INT64, SMALLINT)
     * get integer, TEXT and VARCHAR get text, BLOB keeps bytes as given, and LONG gets numeric.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 设置表
        db.execSQL("CREATE TABLE  IF NOT EXISTS settings ("
                + "setting_key TEXT PRIMARY KEY,"
                + "setting_value TEXT"
                + ");");
        // 持久化任务队列表
        db.execSQL("CREATE TABLE IF NOT EXISTS task_queue ("
                + "task_id TEXT,"
                + "task_type INTEGER,"
                + "task_content BLOB "
                + ");");

        // session_id is a TEXT primary key, so each session id appears once. Rows inserted without
        // is_show or max_version get 1 and 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS session ("
                + "session_id TEXT PRIMARY KEY,"
                + "peerid INT64,"
                + "mobile_number TEXT,"
                + "session_type INTEGER,"
                + "name TEXT,"
                + "user_ids TEXT,"
                + "is_top INTEGER,"
                + "is_show INTEGER DEFAULT 1 ,"
                + "max_version INT64 DEFAULT 0"
                + ");");

        // e_id INTEGER PRIMARY KEY AUTOINCREMENT is the rowid itself. AUTOINCREMENT stops SQLite
        // from reusing the id of a deleted row, at the cost of a row in sqlite_sequence.
        db.execSQL("CREATE TABLE IF NOT EXISTS emoticon ("
                + "e_id  INTEGER PRIMARY KEY autoincrement,"
                + "width  INTEGER,"
                + "height INTEGER,"
                + "local  INTEGER,"
                + "status  INTEGER,"
                + "package_id INT64,"
                + "package_token TEXT,"
                + "file_size INTEGER,"
                + "icon_size INTEGER,"
                + "path TEXT,"
                + "icon_path TEXT,"
                + "file_id TEXT,"
                + "icon_id TEXT"
                + ");");

        // Uses the same auto-assigned e_id scheme as emoticon, but each table numbers its own
        // rows, so an equal e_id in both tables does not imply the same emoticon.
        db.execSQL("CREATE TABLE IF NOT EXISTS emoticon_recent ("
                + "e_id  INTEGER PRIMARY KEY autoincrement,"
                + "gif_shop  INTEGER,"
                + "last_use_time INT64,"
                + "package_token TEXT,"
                + "file_size INTEGER,"
                + "file_id TEXT,"
                + "smile_code TEXT"
                + ");");

        // Apart from spacing, the column list matches emoticon_shop in the common database.
        db.execSQL("CREATE TABLE IF NOT EXISTS emoticon_my ("
                + "sequence  INT64,"
                + "version INT64,"
                + "progress  INTEGER,"
                + "status INTEGER,"
                + "payType TEXT,"
                + "isNew INTEGER,"
                + "id INT64,"
                + "size INT64, "
                + "price TEXT,"
                + "descProgress INTEGER,"
                + "hasUpload INTEGER,"
                + "panelNorthPath TEXT,"
                + "panelSelectPath TEXT,"
                + "panelThumbPath TEXT,"
                + "descImgPath TEXT,"
                + "localSequence INTEGER,"
                + "isOrdered INTEGER,"
                + "path TEXT,"
                + "downloadIndex INTEGER,"
                + "blocksize INTEGER,"
                + "name TEXT,"
                + "token TEXT,"
                + "description TEXT,"
                + "developers TEXT,"
                + "thumbPath  TEXT,"
                + "thumbid TEXT,"
                + "thumbsize INTEGER,"
                + "descimageid TEXT,"
                + "descimagesize INTEGER"
                + ");");

        // The composite primary key rejects a second row for the same pair; for example, inserting
        // (10, 7) twice fails the second time.
        db.execSQL("CREATE TABLE IF NOT EXISTS group_mapping ("
                + "group_id INT64,"
                + "user_id INT64, "
                + "PRIMARY KEY(group_id, user_id)"
                + ");");

        // group_id INT64 PRIMARY KEY is not a rowid alias, because only the exact type INTEGER
        // gets that, so SQLite keeps a separate unique index for it. onUpgrade also adds
        // group_intro for older files, so the column name must stay the same in both places.
        db.execSQL("CREATE TABLE IF NOT EXISTS RCSGroup ("
                + "group_id INT64 PRIMARY KEY,"
                + "group_name TEXT,"
                + "group_max_count INTEGER,"
                + "group_version INT64,"
                + "group_creator_id INT64,"
                + "group_message_type INTEGER,"
                + "group_is_top INTEGER,"
                + "group_intro TEXT"
                + ");");

        // Unlike group_mapping, this table has no key, so the same group and user pair can be
        // stored more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS organize_mapping ("
                + "group_id INT64,"
                + "user_id INT64"
                + ");");

        // Repeats the group_* layout of RCSGroup and adds admin, portrait, proclamation and
        // introduction columns; group_id is unique per row.
        db.execSQL("CREATE TABLE IF NOT EXISTS Organize ("
                + "group_id INT64 PRIMARY KEY,"
                + "group_name TEXT,"
                + "group_max_count INTEGER,"
                + "group_version INT64,"
                + "group_creator_id INT64,"
                + "group_message_type INTEGER,"
                + "group_is_top INTEGER,"
                + "group_admin INT64,"
                + "group_portraitid TEXT,"
                + "group_proclamation TEXT,"
                + "group_introduction TEXT"
                + ");");

        // notify_id is generated on insert. notify_is_read keeps its flag as an integer, since
        // SQLite has no boolean type.
        db.execSQL("CREATE TABLE IF NOT EXISTS OrganizeNotify ("
                + "notify_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "notify_type INTEGER,"
                + "notify_is_read INTEGER,"
                + "group_id INT64,"
                + "from_user_id INT64,"
                + "notify_version INT64,"
                + "from_user_name TEXT,"
                + "group_name TEXT,"
                + "approve_user_id INT64"
                + ");");

        // msg_id is the TEXT primary key, so a message can be stored once; the message body itself
        // is kept as bytes in message_value.
        db.execSQL("CREATE TABLE IF NOT EXISTS favorite_msg("
                + "msg_id TEXT PRIMARY KEY,"
                + "key INT64,"
                + "insert_time INT64,"
                + "message_value BLOB,"
                + "sync_server INTEGER"
                + ");");

        // id is generated on insert. theme_id and user_id carry no unique constraint, so the same
        // theme can occupy several rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS session_theme ("
                + "id  INTEGER PRIMARY KEY autoincrement,"
                + "theme_id INT64,"
                + "user_id INT64,"
                + "token TEXT,"
                + "name TEXT,"
                + "status INTEGER,"
                + "is_inner INTEGER,"
                + "theme_path TEXT,"
                + "icon_path TEXT,"
                + "md5 TEXT"
                + ");");

        // peer_id has no key, so one peer can end up with several rows unless callers update in
        // place.
        db.execSQL("CREATE TABLE IF NOT EXISTS session_info ("
                + "peer_id INT64,"
                + "unread_count INTEGER,"
                + "max_sequence INT64,"
                + "status INTEGER"
                + ");");

        // //////////////////// 通话记录部分表格创建开始//////////////
        db.execSQL("CREATE TABLE IF NOT EXISTS calllog ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "number TEXT,"
                + "date LONG,"
                + "duration INTEGER,"
                + "type INTEGER,"
                + "countryiso TEXT,"
                + "voicemail_uri TEXT,"
                + "geocoded_location TEXT,"
                + "name TEXT,"
                + "numbertype TEXT,"
                + "numberlabel TEXT,"
                + "lookup_uri TEXT,"
                + "matched_number TEXT,"
                + "normalized_number TEXT,"
                + "photo_id LONG,"
                + "formatted_number TEXT,"
                + "is_read INTEGER,"
                + "base_call_type INTEGER DEFAULT 0,"
                + "user_id TEXT,"
                + "fetion_id TEXT"
                + ");");
        // //////////////////// 通话记录部分表格创建结束//////////////

        // //////////////////// 通讯录部分表格创建开始//////////////
        db.execSQL("CREATE TABLE IF NOT EXISTS sys_contacts_backup ("
                + "contact_id INT64,"
                + "sys_key TEXT"
                + ");");

        // _id is the auto-incremented rowid. The contact is kept whole as bytes in contact_data,
        // with contact_status beside it.
        db.execSQL("CREATE TABLE IF NOT EXISTS cloud_contacts ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "cloud_key TEXT,"
                + "contact_data BLOB,"
                + "contact_status INTEGER"
                + ");");

        // A row inserted without contact_id gets -1. Nothing here is unique, so two rows can share
        // a mobile number or user id.
        db.execSQL("CREATE TABLE IF NOT EXISTS rcs_contact ("
                + "contact_id INT64 DEFAULT -1 ,"
                + "mobile_num TEXT,"
                + "phone_book_name TEXT,"
                + "phone_book_pinyin TEXT,"
                + "user_id INT64,"
                + "rcs_name TEXT,"
                + "rcs_pinyin TEXT,"
                + "rcs_data BLOB,"
                + "rcs_avatar TEXT,"
                + "phone_book_data BLOB,"
                + "active_status INTEGER,"
                + "is_black INTEGER"
                + ");");

        // _id is generated on insert; contact_key and phone_no are not unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS favor_contacts ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "contact_key TEXT,"
                + "phone_no TEXT, "
                + "sync_status INTEGER "
                + ");");

        // //////////////////// 通讯录部分表格创建结束//////////////
        // ////////////////////// 联系人社交圈添加表格语句部分开始 /////////////
        db.execSQL("CREATE TABLE IF NOT EXISTS social_contact ("
                + "user_id  INT64 PRIMARY KEY,"
                + "user_cover  BLOB"
                + ");");

        // comment_id is unique. An upgrade to version 5 from versions 1 to 4 deletes every row of
        // this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS social_comment ("
                + "comment_id  INT64 PRIMARY KEY,"
                + "comment_type  INTEGER,"
                + "from_id  INT64,"
                + "to_id  INT64,"
                + "topic_id  INT64,"
                + "comment_time  INT64,"
                + "comment_content TEXT,"
                + "is_read INTEGER,"
                + "is_delete INTEGER"
                + ");");

        // topic_datetime is created here for new files, and the version 5 upgrade adds it when an
        // older file lacks it. That upgrade also empties this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS social_topic ("
                + "topic_id  INT64 PRIMARY KEY,"
                + "topic_version  INT64,"
                + "topic_user_id  INT64,"
                + "topic_datetime  INT64"
                + " );");

        // No key, so several rows may share a topic_id. The version 5 upgrade empties this table
        // together with social_topic and social_comment.
        db.execSQL("CREATE TABLE IF NOT EXISTS social_topic_info ("
                + "topic_msg_id TEXT,"
                + "topic_id INT64,"
                + "user_id  INT64,"
                + "topic_content  TEXT,"
                + "topic_time  INT64,"
                + "topic_version  INT64,"
                + "topic_location  TEXT,"
                + "topic_blob  BLOB,"
                + "topic_stats  INTEGER" + ");");

        // message_id and from_id are not unique, so a repeated notification is stored as a
        // separate row.
        db.execSQL("CREATE TABLE IF NOT EXISTS social_contact_notify ("
                + "message_id TEXT," + // 消息id
                "from_id INT64," + // 发送者id
                "notify_type INTEGER," +
                "notify_status INTEGER," +
                "notify_datetime INT64," +
                "rcs_name TEXT," +
                "notify_read INTEGER" +
                ");");
        // /////////////////////// 联系人社交圈添加表格语句部分结束 /////////////

        db.execSQL("CREATE TABLE IF NOT EXISTS notify_contacts ("
                + "item_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "phone_number TEXT,"
                + "user_id INT64,"
                + "view_state INTEGER," + "time TEXT"
                + ");");
        // //////////////////// 同步toms号码表联系人表格开始 /////////////////

        db.execSQL("CREATE TABLE IF NOT EXISTS phonenumber_map ("
                + "phone_number TEXT," +
                "user_id INT64," +
                "active_status INTEGER"
                + ");");
        // No key, so the same phone_number and contact_id can appear in several rows with
        // different contact_version values.
        db.execSQL("CREATE TABLE IF NOT EXISTS phone_version ("
                + "phone_number TEXT," +
                "contact_id INT64 ,"
                + "contact_version INT64"
                + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS phonebook_mapping ("
                + "contact_id INT64," +
                "md5_key TEXT"
                + ");");
        // //////////////////// 同步toms号码表联系人表格结束

        db.execSQL("CREATE TABLE IF NOT EXISTS enterprize_addrbook ("
                + "id INT64," +
                "mobile_num VARCHAR(11)," +
                "name VARCHAR," +
                "pinyin VARCHAR," +
                "email VARCHAR,"
                + "duty VARCHAR,"
                + "portrait VARCHAR,"
                + "parent_id INT64,"
                + "type SMALLINT,"
                + "mood VARCHAR,"
                + "expression VARCHAR,"
                + "gender VARCHAR,"
                + "pinyins VARCHAR,"
                + "version INT64"
                + ");");

        // This text must stay identical to the BLACKLIST statement in the version 6 upgrade, so
        // new and upgraded files get the same table. userid is the primary key, so each id is
        // listed once.
        db.execSQL("CREATE TABLE  IF NOT EXISTS BLACKLIST ("
                + "userid TEXT PRIMARY KEY "
                + ");");

        // Same columns as social_comment, and the same text the version 6 upgrade uses.
        db.execSQL("CREATE TABLE IF NOT EXISTS SOCIALNOTIFYCOMMENT ("
                + "comment_id  INT64 PRIMARY KEY,"
                + "comment_type  INTEGER,"
                + "from_id  INT64,"
                + "to_id  INT64,"
                + "topic_id  INT64,"
                + "comment_time  INT64,"
                + "comment_content TEXT,"
                + "is_read INTEGER,"
                + "is_delete INTEGER"
                + ");");
        // One row per userid; datetime is kept as TEXT, unlike the INT64 times used in other
        // tables.
        db.execSQL("CREATE TABLE  IF NOT EXISTS NEWTOPICNOTIFY ("
                + "userid TEXT PRIMARY KEY,"
                + "datetime TEXT"
                + ");");

        // 公众号
        db.execSQL("CREATE TABLE IF NOT EXISTS PublicTable ("
                + "public_id INT64 PRIMARY KEY,"
                + "public_name TEXT,"
                + "public_portrait_id TEXT,"
                + "public_description TEXT,"
                + "public_isreveive_message INT64,"
                + "public_is_attentive INT64,"
                + "public_menu_content BLOB,"
                + "public_intro TEXT"
                + ");");
    }

    /**
     * The column checks after the switch run on every upgrade, whatever the old and new versions
     * are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Chooses a branch by the target version alone. Target 5 with an old version of 1 to 4
        // adds topic_datetime and empties three social tables. Target 6 creates BLACKLIST,
        // SOCIALNOTIFYCOMMENT and NEWTOPICNOTIFY. Any other target skips the switch. For example,
        // going from 3 to 6 runs the version 5 steps and then the version 6 branch.
        switch (newVersion) {
            case 5:
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4) {
                    // hasColumn guards the ALTER, because SQLite rejects ADD COLUMN for a name
                    // that already exists.
                    boolean hasNewColumm = hasColumn(db, "social_topic", "topic_datetime");
                    if (!hasNewColumm) {
                        String sql = "ALTER TABLE social_topic ADD topic_datetime INT64";
                        db.execSQL(sql);
                    }
                    // Existing rows would otherwise keep a null topic_datetime; deleting them from
                    // all three social tables clears that state.
                    db.execSQL("DELETE FROM social_topic");
                    db.execSQL("DELETE FROM social_topic_info");
                    db.execSQL("DELETE FROM social_comment");
                }
                break;
            case 6:
                if (oldVersion == 1 || oldVersion == 2 || oldVersion == 3 || oldVersion == 4) {
                    // Calling with target 5 runs the case 5 steps and also the RCSGroup and
                    // PublicTable checks at the end of the method. When control returns here,
                    // those checks run again, find the columns and add nothing. An old version of
                    // 5 or above skips this call.
                    onUpgrade(db, oldVersion, 5);
                }
                // tableExists compares the trimmed text it receives with table names in
                // sqlite_master. The statement's own IF NOT EXISTS clause already makes it a no-op
                // when the table is present.
                if (!tableExists(
                        "CREATE TABLE  IF NOT EXISTS BLACKLIST ("
                                + "userid TEXT PRIMARY KEY "
                                + ");", db)) {
                    db.execSQL("CREATE TABLE  IF NOT EXISTS BLACKLIST ("
                            + "userid TEXT PRIMARY KEY "
                            + ");");
                }
                // This text must match the SOCIALNOTIFYCOMMENT statement in onCreate, so upgraded
                // and new files share one layout.
                if (!tableExists(
                        "CREATE TABLE IF NOT EXISTS SOCIALNOTIFYCOMMENT ("
                        + "comment_id  INT64 PRIMARY KEY,"
                        + "comment_type  INTEGER,"
                        + "from_id  INT64,"
                        + "to_id  INT64,"
                        + "topic_id  INT64,"
                        + "comment_time  INT64,"
                        + "comment_content TEXT,"
                        + "is_read INTEGER,"
                        + "is_delete INTEGER"
                        + ");", db)) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS SOCIALNOTIFYCOMMENT ("
                            + "comment_id  INT64 PRIMARY KEY,"
                            + "comment_type  INTEGER,"
                            + "from_id  INT64,"
                            + "to_id  INT64,"
                            + "topic_id  INT64,"
                            + "comment_time  INT64,"
                            + "comment_content TEXT,"
                            + "is_read INTEGER,"
                            + "is_delete INTEGER"
                            + ");");
                }
                // This text must likewise match the NEWTOPICNOTIFY statement in onCreate.
                if (!tableExists(
                        "CREATE TABLE  IF NOT EXISTS NEWTOPICNOTIFY ("
                        + "userid TEXT PRIMARY KEY,"
                        + "datetime TEXT"
                        + ");", db)) {

                    db.execSQL("CREATE TABLE  IF NOT EXISTS NEWTOPICNOTIFY ("
                            + "userid TEXT PRIMARY KEY,"
                            + "datetime TEXT"
                            + ");");
                }
                break;
        }

        // Runs for targets outside the switch too; for example, 6 to 7 skips the switch but still
        // adds group_intro when it is absent. RCSGroup must already exist: with no such table,
        // hasColumn returns false and the ALTER throws.
        boolean hasIntroColumm = hasColumn(db, "RCSGroup", "group_intro");
        if (!hasIntroColumm) {
            String sql = "ALTER TABLE RCSGroup ADD group_intro TEXT;";
            db.execSQL(sql);
        }

        // This is the same check for PublicTable.public_intro, which onCreate already includes for
        // new files.
        boolean hasIntroColumm2 = hasColumn(db, "PublicTable", "public_intro");
        if (!hasIntroColumm2) {
            String sql = "ALTER TABLE PublicTable ADD public_intro TEXT;";
            db.execSQL(sql);
        }
    }

    /**
     * Reads the table's stored CREATE text from sqlite_master and tests it with LIKE '%column%', a
     * substring match. For social_topic and topic_datetime, the pattern is %topic_datetime%. ALTER
     * TABLE ADD writes the new column into that stored text, so added columns are found too. The
     * method returns false when no row matches or the query throws.
     */
    private boolean hasColumn(SQLiteDatabase db, String tableName, String newColumn) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db
                    .rawQuery(
                            "select * from sqlite_master where name = ? and sql like ?",
                            new String[] {
                                    tableName,
                                    "%" + newColumn + "%"
                            }
                    );
            if (cursor != null && cursor.moveToFirst()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            // The cursor is closed in finally, so it is released whether or not the lookup threw.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Counts sqlite_master rows of type table whose name equals the trimmed argument and returns
     * true for a count above zero. A null argument, no row or any exception gives false.
     */
    private boolean tableExists(String sql, SQLiteDatabase db) {
        if(sql==null){
            return false;
        }
        Cursor cursor = null;
        try {
            // count(*) yields one row, so moveToNext succeeds whenever the query itself runs.
            cursor = db.rawQuery("select count(*) as c from sqlite_master where type ='table' and name ='"+sql.trim()+"' ", null);
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                   return true;
                }
            }
        } catch (Exception ex) {
        } finally {
            // The finally block also closes the cursor on the early return true path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }
}
