/*
 * Builds the shared SQLCipher database schema through the DBHelper hooks. DBHelper.onCreate hands
 * a new database to createTable, which issues six CREATE TABLE IF NOT EXISTS statements: active
 * user, settings, avatar index, emoticon shop, buried point and active region. upgradeTable leaves
 * every table as it is, so a schema change here reaches only database files created after it.
 */
package com.obvalin.teatalkavsdk.guagua.database.provider.sqlcipher;

import android.content.Context;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 公共数据库帮助类
 */
public class CommonHelper extends DBHelper {

    public CommonHelper(Context context, String dbName) {
        super(context, dbName);
        Log.e("aaa", "CommonHelper is start");
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        Log.e("aaa", "CommonHelper createTable is start");
        // activeuser has no primary key or unique column, so inserting the same user_id twice
        // keeps both rows. INT64 gets integer affinity in SQLite because the type name contains
        // INT.
        db.execSQL("CREATE TABLE IF NOT EXISTS activeuser (user_id INT64," +
                "pwd_str TEXT," +
                "mobile_num TEXT," +
                "pwd TEXT," +
                "token TEXT," +
                "user_name TEXT," +
                "status INTEGER," +
                "ext_system_id TEXT," +
                "realname TEXT," +
                "extsysemail TEXT," +
                "acount TEXT," +
                "usertype TEXT," +
                "userlevel INT64," +
                "usernum TEXT," +
                "remark TEXT," +
                "cardtypr TEXT," +
                "cardnum TEXT," +
                "address TEXT," +
                "label TEXT," +
                "ext_01 TEXT," +
                "ext_02 TEXT," +
                "ext_03 TEXT," +
                "ext_04 TEXT," +
                "ext_05 TEXT," +
                "company TEXT," +
                "department_info TEXT," +
                "position TEXT," +
                "geog_posinfo TEXT," +
                "phone_number TEXT," +
                "mood TEXT" +
                ");");
        // settings and avatar_index share one key/value shape. setting_key is the primary key, so
        // a plain insert of a key that already exists fails with a constraint error, and the row
        // has to be updated or replaced instead.
        db.execSQL("CREATE TABLE  IF NOT EXISTS settings ("
                + "setting_key TEXT PRIMARY KEY,"
                + "setting_value TEXT"
                + ");");

        db.execSQL("CREATE TABLE  IF NOT EXISTS avatar_index ("
                + "setting_key TEXT PRIMARY KEY,"
                + "setting_value TEXT"
                + ");");

        // These columns match the emoticon_my table of the per-user database, so rows can be
        // copied between the two by column name; change both lists together.
        db.execSQL("CREATE TABLE IF NOT EXISTS emoticon_shop ("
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
                + "developers  TEXT,"
                + "thumbPath TEXT,"
                + "thumbid TEXT,"
                + "thumbsize INTEGER,"
                + "descimageid TEXT,"
                + "descimagesize INTEGER"
                + ");");

        // buried_point has no key, so each recorded event stays a separate row even when every
        // value repeats.
        db.execSQL("CREATE TABLE IF NOT EXISTS buried_point ("
                + "mobile_number TEXT,"
                + "module_id INT64,"
                + "submodule_id INT64,"
                + "fuction_id INT64,"
                + "system_id INT64,"
                + "point_value INT64,"
                + "create_time INT64,"
                + "point_type INT,"
                + "user_id INT64,"
                + "other TEXT"
                + ");");

        // active_region has no key either, so loading the same region list twice stores it twice.
        db.execSQL("CREATE TABLE IF NOT EXISTS active_region ("
                + "region_abbr TEXT,"
                + "region_name TEXT "
                + ",region_name_english TEXT "
                + ",region_dial_prefix TEXT,"
                + "region_isenabled INTEGER "
                + ");");
    }

    @Override
    public void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
