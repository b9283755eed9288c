/*
 * Column names and a create-table template for per-id message tables, whose table-name suffix is
 * filled in at runtime.
 */
package com.icbc.oisc.imlite.database;

/**
 * 消息列表的字段名及建表语句
 */
public class MessageConstant {

	/**
	 * Prefix ending with an underscore; the create template appends %d, so formatting it with 42
	 * creates table TABLE_MESSAGE_LIST_42.
	 */
	public static final String TABLE_MESSAGE_LIST = "TABLE_MESSAGE_LIST_";

	public static final String MESSAGE_ID = "MESSAGE_ID";
	public static final String MESSAGE_FROM = "MESSAGE_FROM";
	public static final String MESSAGE_TO = "MESSAGE_TO";
	public static final String MESSAGE_DIRECTION = "MESSAGE_DIRECTION";
	public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
	public static final String MESSAGE_TAG = "MESSAGE_TAG";
	public static final String MESSAGE_CONTENT = "MESSAGE_CONTENT";
	public static final String MESSAGE_ATTACHMENT = "MESSAGE_ATTACHMENT";
	public static final String MESSAGE_STATUS = "MESSAGE_STATUS";
	public static final String MESSAGE_TIME = "MESSAGE_TIME";
	/**
	 * INTEGER PRIMARY KEY in the template; MESSAGE_ID is separately TEXT UNIQUE, so inserting a
	 * second row with the same message id into one table fails.
	 */
	public static final String MESSAGE_INDEX = "MESSAGE_INDEX";
	// The flag whether the message has been viewed
	public static final String READ_FLAG = "READ_FLAG";
	// 备用字段
	public static final String SPARE1 = "SPARE1";
	/**
	 * Spare columns are TEXT and are the last three columns of the table.
	 */
	public static final String SPARE2 = "SPARE2";
	/**
	 * The create template holds a single %d and no other percent sign, so String.format takes one
	 * integral argument; a String argument throws IllegalFormatConversionException.
	 */
	public static final String SPARE3 = "SPARE3";

	// 表名后缀 %d 由调用方格式化填入
	public static final String TABLE_MESSAGE_LIST_CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_MESSAGE_LIST + "%d ("
			+ MESSAGE_INDEX + " INTEGER PRIMARY KEY,"
			+ MESSAGE_ID + " TEXT UNIQUE," 
			+ MESSAGE_FROM + " INT64,"
			+ MESSAGE_TO + " INT64,"
			+ MESSAGE_DIRECTION + " INTEGER, "
			+ MESSAGE_TYPE + " INTEGER, "
			+ MESSAGE_TAG + " INTEGER, "
			+ MESSAGE_CONTENT + " TEXT,"
			+ MESSAGE_ATTACHMENT + " TEXT,"
			+ MESSAGE_STATUS + " INTEGER,"
			+ MESSAGE_TIME + " INT64,"
			+ READ_FLAG + " INTEGER," 
			+ SPARE1 + " TEXT," + SPARE2 + " TEXT," + SPARE3 + " TEXT" + ");";

}
