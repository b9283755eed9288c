/*
 * Opens one SQLite file per signed-in user, creates its whole schema, and exposes that connection
 * through the BaseProvider read and write hooks. Delete is the only operation overridden here.
 * initDBUserHelper must run before any query or delete, because both getters return static
 * connection fields that stay null until then. The connection lives in static fields shared by
 * every instance of the class, while the id of the user it belongs to is kept per instance. delete
 * chooses one of three paths from the table name parsed out of the Uri: raw SQL, dropping a table,
 * or a normal row delete that triggers a change notification.
 */
package com.obvalin.teatalkavsdk.guagua.database.provider.user;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.utils.SqlArguments;
import com.obvalin.teatalkavsdk.guagua.database.provider.BaseProvider;

/**
 * 用户数据库
 */
public class DBUserProvider extends BaseProvider {
    /**
     * Host part of every Uri built by getDataBaseUri below.
     */
    public static final String AUTHORITY = "com.obvalin.teatalkavsdk.guagua.user";

    /**
     * Static, so one connection is shared by every instance of this provider; after
     * initDBUserHelper both fields hold the same object, and both are null before the first call.
     */
    protected static SQLiteDatabase writableDatabase = null;
    protected static SQLiteDatabase readableDatabase = null;

    /**
     * 获取数据库Uri
     */
    public static Uri getDataBaseUri(String table) {
        return Uri.parse("content://" + AUTHORITY + "/" + table
                + "?notify=true");
    }

    /**
     * Id of the user whose file is open, starting at 0; because initDBUserHelper returns early
     * when the ids match, a call with userId 0 on a fresh instance opens no file.
     */
    private long userId = 0;

    /**
     * Adds nothing to BaseProvider; the database is opened later by initDBUserHelper, not here.
     */
    @Override
    public boolean onCreate() {
        return super.onCreate();
    }

    /**
     * Switches the provider to the given user's file. Unless that user is already open, it closes
     * the current connection, opens or creates user_p_<id>.db, and runs every CREATE TABLE
     * statement before recording the id.
     */
    public synchronized void initDBUserHelper(Context context, long userId) {

        // Same user as last time: keep the open connection and skip the schema work.
        if (this.userId == userId) {
            Trace.F("inited " + userId);
            return;
        }
        Trace.T("1");
        // Only the writable field is closed because the readable field points at the same
        // connection; on the first call both are null and nothing is closed.
        if (writableDatabase != null) {
            writableDatabase.close();
        }

        Trace.T("user_p_" + userId + ".db");
        // For userId 42 the file is user_p_42.db in the app's private database directory;
        // openOrCreateDatabase creates the file when it does not exist yet.
        SQLiteDatabase db = context.openOrCreateDatabase("user_p_" + userId
                + ".db", Context.MODE_PRIVATE, null);
        // Both getters hand out this one connection, so reads and writes go through the same
        // object.
        writableDatabase = db;
        readableDatabase = writableDatabase;

        // Each statement uses IF NOT EXISTS, so reopening a user's existing file keeps its rows;
        // it also means a column later added to one of these strings is not applied to a table
        // that already exists in that file.
        db.execSQL("CREATE TABLE  IF NOT EXISTS settings (" + "setting_key "
                + "TEXT PRIMARY KEY," + "setting_value " + "TEXT);");

        // No primary key here, so several rows may share one task_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS task_queue (" + "task_id "
                + "TEXT," + "task_type " + "INTEGER," + "task_content "
                + "BLOB );");

        // 创建 session表 用于存储所有的聊天会话，包括点对点会话 和 群会话
        db.execSQL("CREATE TABLE IF NOT EXISTS session (" + "session_id "
                + "TEXT PRIMARY KEY," + "peerid " + "INT64,"

                + "mobile_number TEXT," + "session_type " + "INTEGER,"
                + "name " + "TEXT," + "user_ids " + "TEXT," + "is_top "
                + "INTEGER," + "is_show INTEGER DEFAULT 1 ,"
                + "max_version INT64 DEFAULT 0);");

        // 创建 emoticon表 用于存储表情包
        db.execSQL("CREATE TABLE IF NOT EXISTS emoticon (" + "e_id "
                + " INTEGER PRIMARY KEY autoincrement," + "width " + " INTEGER,"
                + "height " + "INTEGER," + "local " + " INTEGER," + "status "
                + " INTEGER," + "package_id " + "INT64," + "package_token "
                + "TEXT," + "file_size " + "INTEGER," + "icon_size "
                + "INTEGER," + "path " + "TEXT," + "icon_path " + "TEXT,"
                + "file_id " + "TEXT," + "icon_id " + "TEXT);");

        // 创建 最近使用的表情包 用于存储表情包
        db.execSQL("CREATE TABLE IF NOT EXISTS emoticon_recent (" + "e_id "
                + " INTEGER PRIMARY KEY autoincrement," + "gif_shop "
                + " INTEGER," + "last_use_time " + "INT64," + "package_token "
                + "TEXT," + "file_size " + "INTEGER," + "file_id " + "TEXT,"
                + "smile_code " + "TEXT);");
        // 创建 我的表情包 用于存储表情包
        db.execSQL("CREATE TABLE IF NOT EXISTS emoticon_my (" + "sequence "
                + " INT64," + "version " + "INT64," + "progress " + " INTEGER,"
                + "status " + "INTEGER," + "payType " + "TEXT," + "isNew "
                + "INTEGER," + "id " + "INT64," + "size " + "INT64, " + "price "
                + "TEXT," + "descProgress " + "INTEGER," + "hasUpload "
                + "INTEGER," + "panelNorthPath " + "TEXT," + "panelSelectPath "
                + "TEXT," + "panelThumbPath " + "TEXT," + "descImgPath "
                + "TEXT," + "localSequence " + "INTEGER," + "isOrdered "
                + "INTEGER," + "path " + "TEXT," + "downloadIndex "
                + "INTEGER," + "blocksize " + "INTEGER," + "name " + "TEXT,"
                + "token " + "TEXT," + "description " + "TEXT," + "developers "
                + "TEXT," + "thumbPath  " + "TEXT," + "thumbid " + "TEXT,"
                + "thumbsize " + "INTEGER," + "descimageid " + "TEXT,"
                + "descimagesize " + "INTEGER);");

        // group_contact group_id和user_id 对应表
        db.execSQL("CREATE TABLE IF NOT EXISTS group_mapping (" + "group_id "
                + "INT64," + "user_id " + "INT64, "
                + "PRIMARY KEY(group_id, user_id)" + ");");

        // group群信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS RCSGroup (" + "group_id "
                + "INT64 PRIMARY KEY," + "group_name " + "TEXT,"
                + "group_max_count " + "INTEGER," + "group_version " + "INT64,"
                + "group_creator_id " + "INT64," + "group_message_type "
                + "INTEGER," + "group_is_top " + "INTEGER," + "group_intro "
                + "TEXT" + ");");

        // organize_mapping group_id和user_id 对应表
        db.execSQL("CREATE TABLE IF NOT EXISTS organize_mapping (" + "group_id "
                + "INT64," + "user_id " + "INT64"+");");

        // Organize群信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS Organize (" + "group_id "
                + "INT64 PRIMARY KEY," + "group_name " + "TEXT,"
                + "group_max_count " + "INTEGER," + "group_version " + "INT64,"
                + "group_creator_id " + "INT64," + "group_message_type "
                + "INTEGER," + "group_is_top " + "INTEGER," + "group_admin "
                + "INT64," + "group_portraitid " + "TEXT," + "group_proclamation "
                + "TEXT," + "group_introduction " + "TEXT" + ");");

        // OrganizeNotify 企业信箱表
        db.execSQL("CREATE TABLE IF NOT EXISTS OrganizeNotify (" 
                + "notify_id " + "INTEGER PRIMARY KEY AUTOINCREMENT," 
                + "notify_type " + "INTEGER,"
                + "notify_is_read " + "INTEGER,"
                + "group_id " + "INT64,"
                + "from_user_id " + "INT64," 
                + "notify_version " +  "INT64," 
                + "from_user_name " + "TEXT,"
                + "group_name " + "TEXT,"
                + "approve_user_id " + "INT64" + ");");

        // 创建 favor_msg 表 用于存储收藏的相关消息
        db.execSQL("CREATE TABLE IF NOT EXISTS favorite_msg("
                + "msg_id TEXT PRIMARY KEY," + "key INT64,"
                + "insert_time INT64," + "message_value BLOB,"
                + "sync_server INTEGER);");

        // The autoincrement id is the only key, so several rows may carry the same theme_id;
        // session_info below has no key at all, so peer_id may repeat there.
        db.execSQL("CREATE TABLE IF NOT EXISTS session_theme ("
                + "id  INTEGER PRIMARY KEY autoincrement," + "theme_id INT64,"
                + "user_id INT64," + "token TEXT," + "name TEXT,"
                + "status INTEGER," + "is_inner INTEGER," + "theme_path TEXT,"
                + "icon_path TEXT," + "md5 TEXT);");
        // 创建 session信息表 用于存储session信息
        db.execSQL("CREATE TABLE IF NOT EXISTS session_info (" + "peer_id "
                + "INT64," + "unread_count " + "INTEGER," + "max_sequence "
                + "INT64," + "status " + "INTEGER);");
        
        // calllog 音视频通话表（包含了最近联系人的信息补充）
        db.execSQL("CREATE TABLE IF NOT EXISTS calllog ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "number TEXT," + "date LONG," + "duration INTEGER,"
                + "type INTEGER," + "countryiso TEXT,"
                + "voicemail_uri TEXT," + "geocoded_location TEXT,"
                + "name TEXT," + "numbertype TEXT,"
                + "numberlabel TEXT," + "lookup_uri TEXT,"
                + "matched_number TEXT," + "normalized_number TEXT,"
                + "photo_id LONG," + "formatted_number TEXT,"
                + "is_read INTEGER," + "base_call_type INTEGER DEFAULT 0,"
                + "user_id TEXT," + "fetion_id TEXT);");
        
        // 系统通讯录备份表
        db.execSQL("CREATE TABLE IF NOT EXISTS sys_contacts_backup ("
                + "contact_id INT64," + "sys_key TEXT);");
        
        // 通讯录云备份表  用于临时存储 云加密数据
        db.execSQL("CREATE TABLE IF NOT EXISTS cloud_contacts ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "cloud_key TEXT," + "contact_data BLOB,"
                + "contact_status INTEGER);");
        
        // 通讯录数据整合表    用于展示全部通讯录数据
        db.execSQL("CREATE TABLE IF NOT EXISTS rcs_contact ("
                + "contact_id INT64 DEFAULT -1 ," + "mobile_num TEXT,"
                + "phone_book_name TEXT," + "phone_book_pinyin TEXT,"
                + "user_id INT64," + "rcs_name TEXT,"
                + "rcs_pinyin TEXT," + "rcs_data BLOB,"
                + "rcs_avatar TEXT," + "phone_book_data BLOB,"
                + "active_status INTEGER," + "is_black INTEGER" + ");");
        
        // 常用联系人表
        db.execSQL("CREATE TABLE IF NOT EXISTS favor_contacts ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "contact_key TEXT," + "phone_no TEXT, sync_status INTEGER );");
        
        // 空间个人信息表   存储背景和头像信息
        db.execSQL("CREATE TABLE IF NOT EXISTS social_contact ("
                + "user_id  INT64 PRIMARY KEY," 
                + "user_cover  BLOB);");
        
        // 空间评论列表
        db.execSQL("CREATE TABLE IF NOT EXISTS social_comment ("
                + "comment_id  INT64 PRIMARY KEY," 
                + "comment_type  INTEGER,"
                + "from_id  INT64," 
                + "to_id  INT64," 
                + "topic_id  INT64," 
                + "comment_time  INT64,"
                + "comment_content TEXT," 
                + "is_read INTEGER,"
                + "is_delete INTEGER);");
        
        // 空间动态
        db.execSQL("CREATE TABLE IF NOT EXISTS social_topic ("
                + "topic_id  INT64 PRIMARY KEY," 
                + "topic_version  INT64," 
                + "topic_user_id  INT64," 
                + "topic_datetime  INT64 );");
        
        // 空间动态信息
        db.execSQL("CREATE TABLE IF NOT EXISTS social_topic_info ("
                + "topic_msg_id TEXT," 
                + "topic_id INT64," 
                + "user_id  INT64," 
                + "topic_content  TEXT," 
                + "topic_time  INT64,"
                + "topic_version  INT64,"
                + "topic_location  TEXT,"
                + "topic_blob  BLOB,"
                + "topic_stats  INTEGER);");
        
        // 空间结交信息通知
        db.execSQL("CREATE TABLE IF NOT EXISTS social_contact_notify ("
                + "message_id TEXT,"
                + "from_id INT64,"
                + "notify_type INTEGER," 
                + "notify_status INTEGER,"
                + "notify_datetime INT64,"
                + "rcs_name TEXT,"
                + "notify_read INTEGER);");
        
        // 好友通知信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS notify_contacts ("
                + "item_id INTEGER PRIMARY KEY AUTOINCREMENT," 
                + "phone_number TEXT," 
                + "user_id INT64," 
                + "view_state INTEGER," 
                + "time TEXT);");
        
        // 联系人 手机号与用户关系表
        db.execSQL("CREATE TABLE IF NOT EXISTS phonenumber_map ("
                + "phone_number TEXT," 
                + "user_id INT64," 
                + "active_status INTEGER);");
        
        // 联系人版本表   用于版本同步
        db.execSQL("CREATE TABLE IF NOT EXISTS phone_version ("
                + "phone_number TEXT," 
                + "contact_id INT64 ,"
                + "contact_version INT64);");
        
        // 联系人映射关系表
        db.execSQL("CREATE TABLE IF NOT EXISTS phonebook_mapping ("
                + "contact_id INT64," 
                + "md5_key TEXT);");
        
        // 存储企业地址簿
        db.execSQL("CREATE TABLE IF NOT EXISTS enterprize_addrbook (" 
                + "id INT64," // 企业号码id
                + "mobile_num VARCHAR(11)," // 手机号码
                + "name VARCHAR," // 姓名
                + "pinyin VARCHAR," // 姓名拼音
                + "email VARCHAR," // 邮箱
                + "duty VARCHAR," // 职务
                + "portrait VARCHAR," // 头像url
                + "parent_id INT64," // 上一级id
                + "type SMALLINT," // 组id
                + "mood VARCHAR," // 个性签名
                + "expression VARCHAR," // 默认表情
                + "gender VARCHAR," // 性别
                + "pinyins VARCHAR," // 全拼
                + "version INT64);"); // 当前版本
        
        //服务号信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS PublicTable (" +
                "public_id " + "INT64 PRIMARY KEY," +
                "public_name " + "TEXT," +
                "public_portrait_id " +"TEXT,"+
                "public_description "+"TEXT," +
                "public_isreveive_message "+"INT64," +
                "public_is_attentive "+"INT64," +
                "public_menu_content "+"BLOB,"+
                "public_intro "+"TEXT);");

        // Set only after every statement succeeded. If an execSQL throws, the id keeps its old
        // value and the next call for this user runs the setup again, although the static fields
        // already point at the new file.
        this.userId = userId;
        // Logs whether the shared read connection ended up set.
        Trace.T(readableDatabase == null ? "null" : "ok");

    }

    /**
     * 获取写数据库
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        // Returns null until initDBUserHelper has run once, so callers reaching this earlier get
        // no database.
        return writableDatabase;
    }

    /**
     * 获取读数据库
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Same object as the writable connection; see initDBUserHelper.
        return readableDatabase;
    }

    /**
     * Synchronized on this instance, like initDBUserHelper, so a delete cannot interleave with a
     * user switch made through the same instance.
     */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {

        // SqlArguments supplies the table, where clause and bind args used below. The two reserved
        // table names EXEC_SQL and DROP_TABLE are checked first; anything else is treated as a
        // real table.
        SqlArguments args = new SqlArguments(uri, selection, selectionArgs);
        SQLiteDatabase db = getWritableDatabase();
        // Runs args.where as a complete SQL statement, not as a where clause; it returns 0 and
        // sends no change notification, whatever the statement touched.
        if (args.table.equals("EXEC_SQL")) {
            // The single-argument execSQL is used when there are no bind args.
            if (args.args == null) {
                db.execSQL(args.where);
            } else {
                db.execSQL(args.where, args.args);
            }
            return 0;
        } else if (args.table.equals("DROP_TABLE")) {
            // The table name comes straight from the selection parameter, not from args.where, and
            // is concatenated into the statement; a null selection gives DROP TABLE null.
            final String sql = "DROP TABLE " + selection;

            // Failures, such as a table that does not exist, are printed and swallowed, so the
            // caller sees 0 either way.
            try {
                db.execSQL(sql);
            } catch (Exception exception) {
                System.err.println(exception);
                System.err
                        .println("When DeleteTable got a Exception. sql: "
                                + sql);
                exception.printStackTrace();
            }
            return 0;
        } else {
            // Returns the number of rows deleted; with a null where clause, SQLiteDatabase.delete
            // removes every row and reports their count.
            int result = db.delete(args.table, args.where, args.args);
            // Observers are notified only when at least one row was removed, so an empty delete
            // stays silent.
            if (result > 0) {
                sendNotify(uri);
            }
            return result;
        }
    }

}
