/*
 * Creates and upgrades the per-user database, opened through SQLCipher so its file is encrypted.
 * onCreate builds tables for sessions, groups, organizations, emoticons, favorites, call logs,
 * contacts, the social feed and public accounts, each guarded by IF NOT EXISTS. onUpgrade checks
 * two tables for a column that their creation statements already include. It adds the column when
 * missing, using hasColumn to read the stored table definition. The caller supplies the schema
 * version and so decides when onUpgrade runs.
 */
package com.obvalin.teatalk.database;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class MyDBUserDatabaseHelper extends SQLiteOpenHelper {
    public static final String CREATE_TABLE = "create table Book(name text, pages integer)";

    /**
     * The caller supplies the file name, cursor factory and version; a version above the one
     * stored in the file triggers onUpgrade.
     */
    public MyDBUserDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        
        super(context, name, factory, version);
        Log.e("aaa", "MyDatabaseHelper is start");
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.e("aaa", "MyDatabaseHelper onCreate is start");
        // INT64 is not an SQLite keyword, but any type name containing INT gets integer affinity,
        // so these columns behave as integer columns.
        db.execSQL("CREATE TABLE  IF NOT EXISTS settings ("
                + "setting_key TEXT PRIMARY KEY," + "setting_value TEXT"+ ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS task_queue "
        + "(task_id TEXT," + "task_type INTEGER," + "task_content BLOB );");
        // session_id is the primary key, so there is one row per session; inserts that omit
        // is_show or max_version get 1 and 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS session "
                + "(session_id TEXT PRIMARY KEY," + "peerid INT64,"
                + "mobile_number TEXT," + "session_type INTEGER,"
                + "name TEXT," + "user_ids TEXT," + "is_top INTEGER,"
                + "is_show INTEGER DEFAULT 1 ," + "max_version INT64 DEFAULT 0"
                + ");");
        // e_id is an AUTOINCREMENT key, so SQLite never reuses the id of a deleted emoticon row.
        db.execSQL("CREATE TABLE IF NOT EXISTS emoticon "
                + "(e_id  INTEGER PRIMARY KEY autoincrement,"
                + "width  INTEGER," + "height INTEGER,"
                + "local  INTEGER," + "status  INTEGER," + "package_id INT64,"
                + "package_token TEXT," + "file_size INTEGER,"
                + "icon_size INTEGER," + "path TEXT," + "icon_path TEXT,"
                + "file_id TEXT," + "icon_id TEXT" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS emoticon_recent "
                + "(e_id  INTEGER PRIMARY KEY autoincrement,"
                + "gif_shop  INTEGER," + "last_use_time INT64,"
                + "package_token TEXT," + "file_size INTEGER,"
                + "file_id TEXT," + "smile_code TEXT" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS emoticon_my ("
                + "sequence  INT64," + "version INT64,"
                + "progress  INTEGER," + "status INTEGER," + "payType TEXT,"
                + "isNew INTEGER," + "id INT64," + "size INT64, "
                + "price TEXT," + "descProgress INTEGER,"
                + "hasUpload INTEGER," + "panelNorthPath TEXT,"
                + "panelSelectPath TEXT," + "panelThumbPath TEXT,"
                + "descImgPath TEXT," + "localSequence INTEGER,"
                + "isOrdered INTEGER," + "path TEXT,"
                + "downloadIndex INTEGER," + "blocksize INTEGER,"
                + "name TEXT," + "token TEXT," + "description TEXT,"
                + "developers TEXT," + "thumbPath  TEXT," + "thumbid TEXT,"
                + "thumbsize INTEGER," + "descimageid TEXT,"
                + "descimagesize INTEGER" + ");");
        // The composite primary key lets a user appear in a group only once; organize_mapping
        // below has no key, so the same pair can be stored twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS group_mapping "
                + "(group_id INT64,user_id INT64, PRIMARY KEY(group_id, user_id));");
        // group_intro is part of the creation statement, and onUpgrade adds the same column to
        // older tables, so both paths end with one schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS RCSGroup "
                + "(group_id INT64 PRIMARY KEY," + "group_name TEXT,"
                + "group_max_count INTEGER," + "group_version INT64,"
                + "group_creator_id INT64," + "group_message_type INTEGER,"
                + "group_is_top INTEGER,group_intro TEXT"+");");
        db.execSQL("CREATE TABLE IF NOT EXISTS organize_mapping "
                + "(group_id INT64,user_id INT64" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS Organize "
                + "(group_id INT64 PRIMARY KEY," + "group_name TEXT,"
                + "group_max_count INTEGER," + "group_version INT64,"
                + "group_creator_id INT64," + "group_message_type INTEGER,"
                + "group_is_top INTEGER," + "group_admin INT64,"
                + "group_portraitid TEXT," + "group_proclamation TEXT,"
                + "group_introduction TEXT" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS OrganizeNotify "
                + "(notify_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "notify_type INTEGER," + "notify_is_read INTEGER,"
                + "group_id INT64," + "from_user_id INT64,"
                + "notify_version INT64," + "from_user_name TEXT,"
                + "group_name TEXT," + "approve_user_id INT64" + ");");
        // msg_id is the primary key, so a favorited message is stored once, with its content held
        // as a BLOB in message_value.
        db.execSQL("CREATE TABLE IF NOT EXISTS favorite_msg("
                + "msg_id TEXT PRIMARY KEY," + "key INT64,"
                + "insert_time INT64," + "message_value BLOB,"
                + "sync_server INTEGER" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS session_theme "
                + "(id  INTEGER PRIMARY KEY autoincrement,"
                + "theme_id INT64," + "user_id INT64," + "token TEXT,"
                + "name TEXT," + "status INTEGER," + "is_inner INTEGER,"
                + "theme_path TEXT," + "icon_path TEXT," + "md5 TEXT" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS session_info "
                + "(peer_id INT64," + "unread_count INTEGER,"
                + "max_sequence INT64," + "status INTEGER" + ");");

        // calllog's LONG columns also get integer affinity, and base_call_type defaults to 0 when
        // an insert omits it.
        db.execSQL("CREATE TABLE IF NOT EXISTS calllog "
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," + "number TEXT,"
                + "date LONG," + "duration INTEGER," + "type INTEGER,"
                + "countryiso TEXT," + "voicemail_uri TEXT,"
                + "geocoded_location TEXT," + "name TEXT,"
                + "numbertype TEXT," + "numberlabel TEXT," + "lookup_uri TEXT,"
                + "matched_number TEXT," + "normalized_number TEXT,"
                + "photo_id LONG," + "formatted_number TEXT,"
                + "is_read INTEGER," + "base_call_type INTEGER DEFAULT 0,"
                + "user_id TEXT," + "fetion_id TEXT" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS sys_contacts_backup "
                + "(contact_id INT64,sys_key TEXT);");
        db.execSQL("CREATE TABLE IF NOT EXISTS cloud_contacts "
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "cloud_key TEXT," + "contact_data BLOB,"
                + "contact_status INTEGER" + ");");
        // contact_id defaults to -1 when an insert omits it.
        db.execSQL("CREATE TABLE IF NOT EXISTS rcs_contact "
                + "(contact_id INT64 DEFAULT -1 ," + "mobile_num TEXT,"
                + "phone_book_name TEXT," + "phone_book_pinyin TEXT,"
                + "user_id INT64," + "rcs_name TEXT," + "rcs_pinyin TEXT,"
                + "rcs_data BLOB," + "rcs_avatar TEXT,"
                + "phone_book_data BLOB," + "active_status INTEGER,"
                + "is_black INTEGER" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS favor_contacts "
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "contact_key TEXT," + "phone_no TEXT, sync_status INTEGER "
                + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS social_contact "
                + "(user_id  INT64 PRIMARY KEY," + "user_cover  BLOB" + ");");
        // comment_id is the primary key, and topic_id ties each comment to a topic; nothing in the
        // schema enforces that link.
        db.execSQL("CREATE TABLE IF NOT EXISTS social_comment "
                + "(comment_id  INT64 PRIMARY KEY,"
                + "comment_type  INTEGER," + "from_id  INT64,"
                + "to_id  INT64," + "topic_id  INT64,"
                + "comment_time  INT64," + "comment_content TEXT,"
                + "is_read INTEGER," + "is_delete INTEGER" + ");");
        // topic_id is the primary key, so a second row with the same id is rejected;
        // SocialListWorker deletes the id before inserting into this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS social_topic "
                + "(topic_id  INT64 PRIMARY KEY,"
                + "topic_version  INT64," + "topic_user_id  INT64,"
                + "topic_datetime  INT64 " + ");");
        // No key here, so rows for one topic can repeat; SocialListWorker deletes a topic's rows
        // before reinserting a changed version.
        db.execSQL("CREATE TABLE IF NOT EXISTS social_topic_info "
                + "(topic_msg_id TEXT," + "topic_id INT64,"
                + "user_id  INT64," + "topic_content  TEXT,"
                + "topic_time  INT64," + "topic_version  INT64,"
                + "topic_location  TEXT," + "topic_blob  BLOB,"
                + "topic_stats  INTEGER" + ");");

        db.execSQL("CREATE TABLE IF NOT EXISTS social_contact_notify "
                + "(message_id TEXT," + "from_id INT64,"
                + "notify_type INTEGER," + "notify_status INTEGER,"
                + "notify_datetime INT64," + "rcs_name TEXT,"
                + "notify_read INTEGER" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS notify_contacts"
                + " (item_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "phone_number TEXT," + "user_id INT64," + "view_state INTEGER,"
                + "time TEXT" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS phonenumber_map "
                + "(phone_number TEXT," + "user_id INT64,"
                + "active_status INTEGER" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS phone_version "
                + "(phone_number TEXT," + "contact_id INT64 ,"
                + "contact_version INT64" + ");");

        db.execSQL("CREATE TABLE IF NOT EXISTS phonebook_mapping "
                + "(contact_id INT64,md5_key TEXT" + ");");
        // SQLite does not enforce the length in VARCHAR(11), so a longer mobile_num value is
        // stored whole.
        db.execSQL("CREATE TABLE IF NOT EXISTS enterprize_addrbook "
                + "(id INT64," + "mobile_num VARCHAR(11)," + "name VARCHAR,"
                + "pinyin VARCHAR," + "email VARCHAR," + "duty VARCHAR,"
                + "portrait VARCHAR," + "parent_id INT64," + "type SMALLINT,"
                + "mood VARCHAR," + "expression VARCHAR," + "gender VARCHAR,"
                + "pinyins VARCHAR," + "version INT64" + ");");
        // public_intro is also added by onUpgrade for tables created without it.
        db.execSQL("CREATE TABLE IF NOT EXISTS PublicTable "
                + "(public_id INT64 PRIMARY KEY," + "public_name TEXT,"
                + "public_portrait_id TEXT," + "public_description TEXT,"
                + "public_isreveive_message INT64," + "public_is_attentive INT64,"
                + "public_menu_content BLOB,public_intro TEXT" + ");");
    }

    /**
     * Looks for a sqlite_master row whose name equals the table and whose CREATE text contains the
     * column name anywhere. Example: RCSGroup and group_intro bind the pattern %group_intro%.
     * SQLite rewrites that stored text on ALTER TABLE ADD, so the check also sees columns added by
     * an earlier upgrade.
     */
    private boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        Cursor c = null;
        try {
            c = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[] { tableName, "%" + columnName + "%" });
            if (c != null && c.moveToFirst()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any query error is printed and then reported as column missing by the return below.
            e.printStackTrace();
        } finally {
            // The finally block runs on every return path, including the two inside try, so the
            // cursor is closed each time.
            if (null != c && !c.isClosed()){
                c.close();
            }
        }
        return false;
    }


    /**
     * Ignores the version numbers and checks each column every time an upgrade is triggered,
     * adding it only when absent, so a repeat run on an up-to-date database changes nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
        if (!hasColumn(db, "RCSGroup", "group_intro")){
            db.execSQL("ALTER TABLE RCSGroup ADD group_intro TEXT;");
        }

        if (!hasColumn(db, "PublicTable", "public_intro")){
            db.execSQL("ALTER TABLE PublicTable ADD public_intro TEXT;");
        }


    }



}
