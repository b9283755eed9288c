/*
 * Creates a SQLCipher-encrypted database holding active user records, settings, an avatar index,
 * emoticon shop entries, tracking points and region codes. Its table definitions match
 * CommonHelper's createTable, so the plain and encrypted files share one layout. The caller
 * supplies the version. onUpgrade does nothing, so a version bump only updates the stored number.
 */
package com.obvalin.teatalk.database;

import android.content.Context;

import com.obvalin.enterprise.addin.log.Trace;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper {
    public static final String CREATE_TABLE = "create table Book(name text, pages integer)";

    /**
     * Only records a trace line; the file is opened or created later, when the base helper is
     * first asked for a database.
     */
    public MyDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        Trace.T("MyDatabaseHelper is start");
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        Trace.T("MyDatabaseHelper onCreate is start");
        // activeuser has no primary key, so repeated user_id rows are possible; the IF NOT EXISTS
        // guards leave existing tables and rows unchanged.
        db.execSQL("CREATE TABLE IF NOT EXISTS activeuser "
            + "(user_id INT64," + "pwd_str TEXT," + "mobile_num TEXT,"
            + "pwd TEXT," + "token TEXT," + "user_name TEXT,"
            + "status INTEGER," + "ext_system_id TEXT," + "realname TEXT,"
            + "extsysemail TEXT," + "acount TEXT," + "usertype TEXT,"
            + "userlevel INT64," + "usernum TEXT," + "remark TEXT,"
            + "cardtypr TEXT," + "cardnum TEXT," + "address TEXT,"
            + "label TEXT," + "ext_01 TEXT," + "ext_02 TEXT,"
            + "ext_03 TEXT," + "ext_04 TEXT," + "ext_05 TEXT,"
            + "company TEXT," + "department_info TEXT,"
            + "position TEXT," + "geog_posinfo TEXT,"
            + "phone_number TEXT," + "mood TEXT" + ");");
        db.execSQL("CREATE TABLE  IF NOT EXISTS settings ("
            + "setting_key TEXT PRIMARY KEY," + "setting_value TEXT"
            + ");");
        db.execSQL("CREATE TABLE  IF NOT EXISTS avatar_index ("
            + "setting_key TEXT PRIMARY KEY," + "setting_value TEXT"
            + ");");
        db.execSQL("CREATE TABLE IF NOT EXISTS emoticon_shop ("
            + "sequence  INT64," + "version INT64,"
            + "progress  INTEGER," + "status INTEGER," + "payType TEXT,"
            + "isNew INTEGER," + "id INT64," + "size INT64, "
            + "price TEXT," + "descProgress INTEGER,"
            + "hasUpload INTEGER," + "panelNorthPath TEXT,"
            + "panelSelectPath TEXT," + "panelThumbPath TEXT,"
            + "descImgPath TEXT," + "localSequence INTEGER,"
            + "isOrdered INTEGER," + "path TEXT," + "downloadIndex INTEGER,"
            + "blocksize INTEGER," + "name TEXT," + "token TEXT,"
            + "description TEXT," + "developers  TEXT,"
            + "thumbPath TEXT," + "thumbid TEXT," + "thumbsize INTEGER,"
            + "descimageid TEXT," + "descimagesize INTEGER" + ");");

        //创建埋点表
        db.execSQL("CREATE TABLE IF NOT EXISTS buried_point "
            + "(mobile_number TEXT," + "module_id INT64,"
            + "submodule_id INT64," + "fuction_id INT64,"
            + "system_id INT64," + "point_value INT64,"
            + "create_time INT64," + "point_type INT," + "user_id INT64,"
            + "other TEXT" + ");");
        //创建国家码表
        db.execSQL("CREATE TABLE IF NOT EXISTS active_region " + "("
            + "region_abbr TEXT," + "region_name TEXT ,"
            + "region_name_english TEXT ," + "region_dial_prefix TEXT,"
            + "region_isenabled INTEGER" + " " + ");");
    }

    /**
     * Empty, so opening a file with an older stored version changes no tables and only records the
     * new version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
