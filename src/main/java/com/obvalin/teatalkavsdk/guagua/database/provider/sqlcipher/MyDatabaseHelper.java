/*
 * Opens a SQLCipher database through SQLiteOpenHelper and defines its schema. onCreate builds six
 * tables with CREATE TABLE IF NOT EXISTS: the active user profile, two key-value tables, an
 * emoticon shop list, tracking points and dial regions. onUpgrade ignores the version numbers and
 * only brings activeuser up to date. For each column from ext_system_id onward it asks hasColumn
 * whether the column exists and runs ALTER TABLE ADD when it does not. hasColumn reads the table's
 * stored CREATE text from sqlite_master and shares no state with the other members.
 */
package com.obvalin.teatalkavsdk.guagua.database.provider.sqlcipher;

import android.content.Context;
import android.util.Log;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper {

    public static final String CREATE_TABLE = "create table Book("
            + "name text, "
            + "pages integer)";

    /**
     * name, factory and version go straight to SQLiteOpenHelper. The version passed here is
     * compared with the one stored in the file to decide whether onCreate or onUpgrade runs when
     * the database is opened.
     */
    public MyDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
        Log.e("aaa", "MyDatabaseHelper is start");
    }

    /**
     * Each statement uses IF NOT EXISTS, so running this on a database that already holds some of
     * these tables creates only the missing ones and leaves existing columns as they are.
     */
    @Override
    public void onCreate(SQLiteDatabase db) { // 创建User表

        Log.e("aaa", "MyDatabaseHelper onCreate is start");

        /** 创建激活账户表 */
        String activeuser = "CREATE TABLE IF NOT EXISTS activeuser ("
                           + "user_id INT64,"
                           + "pwd_str TEXT,"
                           + "mobile_num TEXT,"
                           + "pwd TEXT,"
                           + "token TEXT,"
                           + "user_name TEXT,"
                           + "status INTEGER,"
                           + "ext_system_id TEXT,"
                           + "realname TEXT,"
                           + "extsysemail TEXT,"
                           + "acount TEXT,"
                           + "usertype TEXT,"
                           + "userlevel INT64,"
                           + "usernum TEXT,"
                           + "remark TEXT,"
                           + "cardtypr TEXT,"
                           + "cardnum TEXT,"
                           + "address TEXT,"
                           + "label TEXT,"
                           + "ext_01 TEXT,"
                           + "ext_02 TEXT,"
                           + "ext_03 TEXT,"
                           + "ext_04 TEXT,"
                           + "ext_05 TEXT,"
                           + "company TEXT,"
                           + "department_info TEXT,"
                           + "position TEXT,"
                           + "geog_posinfo TEXT,"
                           + "phone_number TEXT,"
                           + "mood TEXT);";
        // user_id and userlevel are declared INT64. SQLite gives any type name containing INT
        // integer affinity, so these columns store plain 64-bit integers.
        db.execSQL(activeuser);// 执行建表动作

        /** 快速建表，用于简单保存key-value型配置数据 */
        String settings = "CREATE TABLE  IF NOT EXISTS settings ("
        						+ "setting_key TEXT PRIMARY KEY,"
        						+ "setting_value TEXT);";
        // setting_key is the primary key, so each key holds one row. Inserting a key that already
        // exists fails unless the insert uses a replace conflict rule.
        db.execSQL(settings);

        /** 头像替身索引 */
        String avatarIndex = "CREATE TABLE  IF NOT EXISTS avatar_index ("
				+ "setting_key TEXT PRIMARY KEY,"
				+ "setting_value TEXT);";
        // Same two-column key-value layout as settings, but a separate table, so the same key can
        // exist in both without clashing.
        db.execSQL(avatarIndex);

        /** 表情 */
		String emoticonshop = "CREATE TABLE IF NOT EXISTS emoticon_shop ("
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
							+ "descimagesize INTEGER);";
        // No primary key is declared, so several rows may share an id, and updates and deletes
        // must select rows by column values.
        db.execSQL(emoticonshop);

		/**埋点上传**/
		String ddsp = "CREATE TABLE IF NOT EXISTS buried_point ("
				+ "mobile_number TEXT,"
				+ "module_id INT64,"
				+ "submodule_id INT64,"
				+ "fuction_id INT64,"
				+ "system_id INT64,"
				+ "point_value INT64,"
				+ "create_time INT64,"
				+ "point_type INT,"
				+ "user_id INT64,"
				+ "other TEXT);";
		// point_type is INT and the other numeric fields are INT64. Both names get integer
		// affinity, so they are stored the same way.
		db.execSQL(ddsp);

		/**主页区号选择可用的国家地区列表**/
		String rcs_active_region = "CREATE TABLE IF NOT EXISTS active_region ("
				+ "region_abbr TEXT,"
				+ "region_name TEXT ,"
				+ "region_name_english TEXT ,"
				+ "region_dial_prefix TEXT,"
				+ "region_isenabled INTEGER );";
		// No key is declared, so duplicate region rows are allowed. region_isenabled is kept as an
		// integer.
		db.execSQL(rcs_active_region);


    }

    /**
     * oldVersion and newVersion are not read, so every upgrade runs the whole list of checks.
     * Skipping several versions or repeating an upgrade ends with the same activeuser columns.
     * Only activeuser is altered here; the other tables keep the columns they were created with.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The check comes first because ALTER TABLE ADD on a column that already exists raises an
        // error. A column added this way has no default, so rows already in the table get NULL
        // there.
        if (!hasColumn(db, "activeuser", "ext_system_id")) {
        	db.execSQL("ALTER TABLE activeuser ADD ext_system_id TEXT;");
        }
        if (!hasColumn(db, "activeuser", "realname")) {
        	db.execSQL("ALTER TABLE activeuser ADD realname TEXT;");
        }
        if (!hasColumn(db, "activeuser", "extsysemail")) {
        	db.execSQL("ALTER TABLE activeuser ADD extsysemail TEXT;");
        }
        if (!hasColumn(db, "activeuser", "acount")) {
        	db.execSQL("ALTER TABLE activeuser ADD acount TEXT;");
        }
        if (!hasColumn(db, "activeuser", "usertype")) {
        	db.execSQL("ALTER TABLE activeuser ADD usertype TEXT;");
        }
        if (!hasColumn(db, "activeuser", "userlevel")) {
        	db.execSQL("ALTER TABLE activeuser ADD userlevel INT64;");
        }
        if (!hasColumn(db, "activeuser", "usernum")) {
        	db.execSQL("ALTER TABLE activeuser ADD usernum TEXT;");
        }
        if (!hasColumn(db, "activeuser", "remark")) {
        	db.execSQL("ALTER TABLE activeuser ADD remark TEXT;");
        }
        if (!hasColumn(db, "activeuser", "cardtypr")) {
        	db.execSQL("ALTER TABLE activeuser ADD cardtypr TEXT;");
        }
        if (!hasColumn(db, "activeuser", "cardnum")) {
        	db.execSQL("ALTER TABLE activeuser ADD cardnum TEXT;");
        }
        if (!hasColumn(db, "activeuser", "address")) {
        	db.execSQL("ALTER TABLE activeuser ADD address TEXT;");
        }
        if (!hasColumn(db, "activeuser", "label")) {
        	db.execSQL("ALTER TABLE activeuser ADD label TEXT;");
        }
        if (!hasColumn(db, "activeuser", "ext_01")) {
        	db.execSQL("ALTER TABLE activeuser ADD ext_01 TEXT;");
        }
        if (!hasColumn(db, "activeuser", "ext_02")) {
        	db.execSQL("ALTER TABLE activeuser ADD ext_02 TEXT;");
        }
        if (!hasColumn(db, "activeuser", "ext_03")) {
        	db.execSQL("ALTER TABLE activeuser ADD ext_03 TEXT;");
        }
        if (!hasColumn(db, "activeuser", "ext_04")) {
        	db.execSQL("ALTER TABLE activeuser ADD ext_04 TEXT;");
        }
        if (!hasColumn(db, "activeuser", "ext_05")) {
        	db.execSQL("ALTER TABLE activeuser ADD ext_05 TEXT;");
        }
        if (!hasColumn(db, "activeuser", "company")) {
        	db.execSQL("ALTER TABLE activeuser ADD company TEXT;");
        }
        if (!hasColumn(db, "activeuser", "department_info")) {
        	db.execSQL("ALTER TABLE activeuser ADD department_info TEXT;");
        }
        if (!hasColumn(db, "activeuser", "position")) {
        	db.execSQL("ALTER TABLE activeuser ADD position TEXT;");
        }
        if (!hasColumn(db, "activeuser", "geog_posinfo")) {
        	db.execSQL("ALTER TABLE activeuser ADD geog_posinfo TEXT;");
        }
        if (!hasColumn(db, "activeuser", "phone_number")) {
        	db.execSQL("ALTER TABLE activeuser ADD phone_number TEXT;");
        }
        if (!hasColumn(db, "activeuser", "mood")) {
        	db.execSQL("ALTER TABLE activeuser ADD mood TEXT;");
        }
    }

    /**
     * Looks for the sqlite_master row whose name equals tableName and whose CREATE text contains
     * column anywhere. LIKE compares ASCII letters without regard to case. For "mood" the pattern
     * is "%mood%", and finding any row gives true. An exception is printed and reported as false,
     * which leads onUpgrade to attempt the ALTER.
     */
    private boolean hasColumn(SQLiteDatabase db, String tableName, String column) {
        Cursor cursor = null;
        boolean existed = false;
        try {
        	cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[] { tableName, "%" + column + "%" });
        	if (cursor != null && cursor.moveToFirst()) {
        	    existed = true;
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        	return false;
        } finally {
            // The finally block closes the cursor both on the normal path and after the early
            // return in the catch.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return existed;
    }

}
