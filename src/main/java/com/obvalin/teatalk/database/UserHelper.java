/*
 * Defines the schema of one SQLite database. createTable runs one CREATE TABLE IF NOT EXISTS
 * statement per table: settings, a task queue, chat sessions, emoticons, groups and organizations,
 * favorites, themes, a call log, contacts, social feed data, an enterprise address book and public
 * accounts. Because of IF NOT EXISTS, running createTable on a database that already has some of
 * these tables only adds the missing ones and leaves existing tables and rows untouched.
 * upgradeTable makes no changes, so a table that already exists keeps the columns it was first
 * created with.
 */
package com.obvalin.teatalk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Fills in the table creation and upgrade hooks that DBHelper declares; it keeps no state of its
 * own.
 */
public class UserHelper extends DBHelper {


    public UserHelper(Context context, String dbName) {
        super(context, dbName);
    }

    /**
     * SQLite takes a column's affinity from its declared type name. INT64 gets INTEGER affinity
     * because it contains INT, LONG gets NUMERIC affinity, and VARCHAR(11) gets TEXT affinity with
     * no length limit. The type names below guide storage but do not reject values.
     */
    @Override
    public void createTable(SQLiteDatabase db) {
        // 创建settings key-value表
        db.execSQL("CREATE TABLE  IF NOT EXISTS settings (setting_key TEXT PRIMARY KEY,"
                + "setting_value TEXT);");
        // 创建task_queue表
        db.execSQL("CREATE TABLE IF NOT EXISTS task_queue (task_id TEXT,task_type INTEGER,"
                + "task_content BLOB );");
        // session_id is the primary key, so a second plain insert with the same id conflicts with
        // the existing row. A new row is visible (is_show 1) and starts at max_version 0 unless
        // the insert sets those columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS session (session_id TEXT PRIMARY KEY,peerid INT64,mobile_number TEXT,"
                + "session_type INTEGER,"+"name TEXT,user_ids TEXT,is_top INTEGER,is_show INTEGER DEFAULT 1 ,max_version INT64 DEFAULT 0" + ");");

        // With AUTOINCREMENT, SQLite never reuses an e_id, even after the row holding it is
        // deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS emoticon (e_id  INTEGER PRIMARY KEY autoincrement,"
                + "width  INTEGER,height INTEGER,local  INTEGER,status  INTEGER,package_id INT64,package_token TEXT,"
                + "file_size INTEGER," + "icon_size INTEGER,path TEXT,icon_path TEXT,file_id TEXT,icon_id TEXT" + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS emoticon_recent (e_id  INTEGER PRIMARY KEY autoincrement,"
                + "gif_shop  INTEGER,last_use_time INT64,"
                + "package_token TEXT," + "file_size INTEGER,file_id TEXT,smile_code TEXT" + ");");

        // emoticon_my declares no primary key or unique column, so the schema allows two rows with
        // the same id.
        db.execSQL("CREATE TABLE IF NOT EXISTS emoticon_my (sequence  INT64,version INT64,progress  INTEGER,"
                + "status INTEGER,payType TEXT,isNew INTEGER,id INT64,size INT64, price TEXT,descProgress INTEGER,"
                + "hasUpload INTEGER,panelNorthPath TEXT,panelSelectPath TEXT,panelThumbPath TEXT,descImgPath TEXT,"
                + "localSequence INTEGER,isOrdered INTEGER,path TEXT," + "downloadIndex INTEGER,"
                + "blocksize INTEGER,name TEXT,token TEXT,description TEXT,developers TEXT,"
                + "thumbPath  TEXT,thumbid TEXT,thumbsize INTEGER,descimageid TEXT,descimagesize INTEGER" + ");");

        // 组表
        db.execSQL("CREATE TABLE IF NOT EXISTS group_mapping (group_id INT64,user_id INT64, "
                + "PRIMARY KEY(group_id, user_id));");

        // RCSGroup holds one row per group_id. Membership lives in group_mapping, whose composite
        // key (group_id, user_id) allows each user only once per group.
        db.execSQL("CREATE TABLE IF NOT EXISTS RCSGroup (group_id INT64 PRIMARY KEY,group_name TEXT,group_max_count INTEGER,"
                + "group_version INT64,group_creator_id INT64,group_message_type INTEGER,group_is_top INTEGER," + "group_intro TEXT" + ");");

        // Unlike group_mapping, organize_mapping has no key, so the same group_id and user_id pair
        // can be stored more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS organize_mapping (group_id INT64,user_id INT64);");

        db.execSQL("CREATE TABLE IF NOT EXISTS Organize (group_id INT64 PRIMARY KEY,group_name TEXT,group_max_count INTEGER,"
                + "group_version INT64,group_creator_id INT64,group_message_type INTEGER,group_is_top INTEGER,group_admin INT64,"
                + "group_portraitid TEXT,group_proclamation TEXT,group_introduction TEXT" + ");");


        // notify_id is assigned by SQLite on insert and is never reused, so notifications can be
        // told apart even when all their other columns match.
        db.execSQL("CREATE TABLE IF NOT EXISTS OrganizeNotify (notify_id INTEGER PRIMARY KEY AUTOINCREMENT,notify_type INTEGER,"
                + "notify_is_read INTEGER,group_id INT64,from_user_id INT64,notify_version INT64,from_user_name TEXT,"
                + "group_name TEXT,approve_user_id INT64" + ");");

        // favorite_msg is keyed by the text msg_id, so each message can be saved as a favorite
        // only once.
        db.execSQL("CREATE TABLE IF NOT EXISTS favorite_msg(msg_id TEXT PRIMARY KEY,key INT64,"
                + "insert_time INT64,message_value BLOB,sync_server INTEGER" + ");");

        // 创建theme表
        db.execSQL("CREATE TABLE IF NOT EXISTS session_theme (id  INTEGER PRIMARY KEY autoincrement,"
                + "theme_id INT64,user_id INT64,token TEXT,name TEXT,status INTEGER,is_inner INTEGER,"
                + "theme_path TEXT,icon_path TEXT,md5 TEXT);");
        // session_info has no key, so nothing limits it to one row per peer_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS session_info (peer_id INT64,unread_count INTEGER,"
                + "max_sequence INT64,status INTEGER);");

        //Create call log table
        db.execSQL("CREATE TABLE IF NOT EXISTS calllog (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "number TEXT,date LONG,duration INTEGER,type INTEGER,countryiso TEXT,voicemail_uri TEXT,"
                + "geocoded_location TEXT,name TEXT,numbertype TEXT,numberlabel TEXT,lookup_uri TEXT,"
                + "matched_number TEXT,normalized_number TEXT,photo_id LONG,"
                + "formatted_number TEXT,is_read INTEGER,base_call_type INTEGER DEFAULT 0,"
                + "user_id TEXT,fetion_id TEXT);");

        // sys_contacts_backup and the mapping tables below have no keys, so duplicate pairs are
        // allowed.
        db.execSQL("CREATE TABLE IF NOT EXISTS sys_contacts_backup (contact_id INT64,sys_key TEXT);");

        db.execSQL("CREATE TABLE IF NOT EXISTS cloud_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "cloud_key TEXT,contact_data BLOB,contact_status INTEGER);");

        // 这里是好友的通讯录联系人表
        db.execSQL("CREATE TABLE IF NOT EXISTS rcs_contact (contact_id INT64 DEFAULT -1 ,"
                + "mobile_num TEXT,phone_book_name TEXT,phone_book_pinyin TEXT,user_id INT64,rcs_name TEXT,"
                + "rcs_pinyin TEXT,rcs_data BLOB,rcs_avatar TEXT,phone_book_data BLOB,active_status INTEGER,is_black INTEGER);");

        db.execSQL("CREATE TABLE IF NOT EXISTS favor_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "contact_key TEXT,phone_no TEXT, sync_status INTEGER );");

        // 这里存储rcs朋友圈用户信息
        db.execSQL("CREATE TABLE IF NOT EXISTS social_contact (user_id  INT64 PRIMARY KEY," + "user_cover  BLOB);");

        db.execSQL("CREATE TABLE IF NOT EXISTS social_comment (comment_id  INT64 PRIMARY KEY,"
                + "comment_type  INTEGER,from_id  INT64,to_id  INT64,topic_id  INT64,"
                + "comment_time  INT64,comment_content TEXT,is_read INTEGER,is_delete INTEGER);");

        db.execSQL("CREATE TABLE IF NOT EXISTS social_topic (topic_id  INT64 PRIMARY KEY,"
                + "topic_version  INT64,topic_user_id  INT64," + "topic_datetime  INT64 );");

        db.execSQL("CREATE TABLE IF NOT EXISTS social_topic_info (topic_msg_id TEXT,topic_id INT64,user_id  INT64,"
                + "topic_content  TEXT,topic_time  INT64,topic_version  INT64,"
                + "topic_location  TEXT,topic_blob  BLOB,topic_stats  INTEGER);");

        db.execSQL("CREATE TABLE IF NOT EXISTS social_contact_notify (message_id TEXT,from_id INT64,"
                + "notify_type INTEGER,notify_status INTEGER,notify_datetime INT64,rcs_name TEXT,notify_read INTEGER);");

        db.execSQL("CREATE TABLE IF NOT EXISTS notify_contacts (item_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "phone_number TEXT,user_id INT64,view_state INTEGER,time TEXT);");

        // phonenumber_map and phone_version allow several rows per phone_number, because neither
        // table declares a key.
        db.execSQL("CREATE TABLE IF NOT EXISTS phonenumber_map (phone_number TEXT,user_id INT64,active_status INTEGER);");
        db.execSQL("CREATE TABLE IF NOT EXISTS phone_version (phone_number TEXT,contact_id INT64 ,contact_version INT64);");
        
        db.execSQL("CREATE TABLE IF NOT EXISTS phonebook_mapping (contact_id INT64,md5_key TEXT);");
        // VARCHAR(11) on mobile_num does not cut or reject longer strings, because SQLite ignores
        // the length in the type name.
        db.execSQL("CREATE TABLE IF NOT EXISTS enterprize_addrbook (id INT64,mobile_num VARCHAR(11),name VARCHAR,pinyin VARCHAR,email VARCHAR,duty VARCHAR," +
                "portrait VARCHAR,parent_id INT64,type SMALLINT,mood VARCHAR,expression VARCHAR," +
                "gender VARCHAR,pinyins VARCHAR,version INT64);");
        // The public_isreveive_message and public_is_attentive flags are declared INT64 and so get
        // INTEGER affinity. public_menu_content is kept as a raw BLOB.
        db.execSQL("CREATE TABLE IF NOT EXISTS PublicTable (public_id INT64 PRIMARY KEY,public_name TEXT," +
                "public_portrait_id TEXT,public_description TEXT,public_isreveive_message INT64,public_is_attentive INT64,"
                +"public_menu_content BLOB,public_intro TEXT" + ");");

    }

    /**
     * Makes no schema change when the version rises. A column added later to a CREATE TABLE
     * statement above does not reach a table that already exists, because IF NOT EXISTS skips that
     * statement.
     */
    @Override
    public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // nothing to do;

    }

}
