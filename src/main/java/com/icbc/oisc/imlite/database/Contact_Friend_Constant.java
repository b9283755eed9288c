/*
 * Holds the column names of the contact_friend table and the SQL that creates it, one row per
 * friend keyed by user id.
 */
package com.icbc.oisc.imlite.database;

public class Contact_Friend_Constant {
	/** Friend表 start **/
	public static final String TABLE_CONTACT_FRIEND = "contact_friend";
	public static final String FRIEND_USER_ID = "user_id";  //主键
	public static final String FRIEND_REMARK_NAME = "remark_name";
	public static final String FRIEND_NICK_NAME = "nick_name";
	public static final String FRIEND_TYPE = "friend_type";
	public static final String FRIEND_USER_TYPE = "user_type";
	public static final String FRIEND_IS_BLACK = "is_black";
	public static final String FRIEND_NAME_FIRST_CHAR = "name_first_char";
	public static final String FRIEND_NAME_PINYIN_FIRST_CHAR = "name_pinyin_first_char";
	public static final String FRIEND_NAME_PINYIN = "name_pinyin";
	public static final String FRIEND_VERSION = "contact_version";
	public static final String FRIEND_SETTING = "friend_setting";

	/**
	 * IF NOT EXISTS means running this on a database that already has the table changes nothing,
	 * so a column added here does not reach an existing table. Columns appear in a different order
	 * than the constants, which does not matter when columns are accessed by name.
	 */
	public static final String TBL_CONTACT_FRIEND_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_CONTACT_FRIEND + " ("
			+ FRIEND_USER_ID + " INTEGER PRIMARY KEY," + FRIEND_NICK_NAME + " TEXT," + FRIEND_REMARK_NAME + " TEXT,"
			+ FRIEND_TYPE + " INTEGER," + FRIEND_USER_TYPE + " INTEGER," + FRIEND_IS_BLACK + " INTEGER, "
			+ FRIEND_NAME_FIRST_CHAR + " TEXT," + FRIEND_NAME_PINYIN_FIRST_CHAR + " TEXT," + FRIEND_NAME_PINYIN
			+ " TEXT," + FRIEND_VERSION + " INTEGER, " + FRIEND_SETTING + " INTEGER );";
	
	
}
