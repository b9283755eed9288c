/*
 * Describes the enterprise address-book table: column names, type codes, special ids, content URIs
 * for a disk provider and the in-memory DBMemProvider, and two CREATE statements. The local table
 * carries email, duty, expression, gender and version. The memory table omits those and adds
 * activity. The two cursor converters read columns by position, so they rely on the cursor's
 * columns following the order of the matching CREATE statement.
 */
package com.obvalin.enterprise.addin.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class EnterprizeAddrbookTable
{
	/****Enterprize Adress Book Table****/
	public static final String TABLE_NAME = "enterprize_addrbook";

	public static final String ID = "id";
	public static final String MOBILE_NUM = "mobile_num"; // mobile number
	public static final String NAME = "name"; // user/dept name 
	public static final String EMAIL = "email"; //邮件
	public static final String DUTY = "duty"; //职务
	public static final String PORTRAIT = "portrait"; // portrait
	public static final String PARENT_ID = "parent_id"; // parent
	public static final String TYPE = "type"; // company, dept, employee, splitter
	public static final String MOOD = "mood";
	public static final String ACTIVITY = "activity";
	public static final String PINYIN = "pinyin";
	public static final String PINYINS = "pinyins";
	public static final String EXPRESSION = "expression";
	public static final String GENDER = "gender";
	public static final String VERSION = "version";

	/**
	 * isValidType accepts exactly the range these four codes span, 1 through 4.
	 */
	public static final short TYPE_COMPANY = 0x01; // 公司根部门
	public static final short TYPE_DEPT = 0x02; // 部门
	public static final short TYPE_EMPLOYEE = 0x03; // 员工
	public static final short TYPE_SPLITTER = 0x04; // 字母分割行

	public static final long ENTERPRIZE_ROOT_ID = 0L;
	/**
	 * Only -2 is treated as invalid. The root id 0 and the unassigned-department id -1 both pass
	 * isValidID.
	 */
	public static final long INVALID_ID = -2; // 无效ID, -1留作未分配部门使用
	public static final long NO_DEPART_ID = -1L; // 未分配部门

	/**
	 * Points to a different authority from MEM_CONTENT_URI, so each URI reaches a separate
	 * database.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + "com.obvalin.teatalkavsdk.guagua.user" + "/"
			+ TABLE_NAME + "?notify=true");
	public static final Uri MEM_CONTENT_URI = Uri.parse("content://"
			+ DBMemProvider.AUTHORITY + "/" + TABLE_NAME + "?notify=true");

	/**
	 * Column positions run id 0, mobile_num 1, name 2, pinyin 3, email 4, duty 5, portrait 6,
	 * parent_id 7, type 8, mood 9, expression 10, gender 11, pinyins 12, version 13.
	 */
	public static final String TABLE_SQL_LOCAL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
			" (" + ID + " INT64," + MOBILE_NUM + " VARCHAR(11)," + NAME + " VARCHAR," + 
			PINYIN + " VARCHAR," + EMAIL + " VARCHAR," + DUTY + " VARCHAR," + PORTRAIT + " VARCHAR,"
			+ PARENT_ID + " INT64," + TYPE + " SMALLINT," + MOOD + " VARCHAR,"
			+ EXPRESSION + " VARCHAR," + GENDER + " VARCHAR," + PINYINS + " VARCHAR," + VERSION + " INT64);";
	/**
	 * Column positions run id 0, mobile_num 1, name 2, pinyin 3, portrait 4, parent_id 5, type 6,
	 * mood 7, activity 8, pinyins 9.
	 */
	public static final String TABLE_SQL_MEM = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
			" (" + ID + " INT64," + MOBILE_NUM + " VARCHAR(11)," + NAME + " VARCHAR," + 
			PINYIN + " VARCHAR," + PORTRAIT + " VARCHAR,"
			+ PARENT_ID + " INT64," + TYPE + " SMALLINT," + MOOD + " VARCHAR,"
			+ ACTIVITY + " SMALLINT," + PINYINS + " VARCHAR);";
	
	public static boolean isValidID(long nID)
	{
		//包括负数ID
		return (nID!=INVALID_ID);
	}
	
	/**
	 * For example, 0 and 5 both return false.
	 */
	public static boolean isValidType(short nType)
	{
		return ((nType>=TYPE_COMPANY) && (nType<=TYPE_SPLITTER));
	}
	
	//本地addressbook数据库中，从cursor中获得ContentValues
	public static ContentValues cursorToContentValuesLocal(Cursor oCursor)
	{
		// Reads positions 0 to 11 of the local layout. pinyins and version are left out of the
		// result.
		ContentValues values = new ContentValues();
		
		values.put(ID, oCursor.getLong(0));
		values.put(MOBILE_NUM, oCursor.getString(1));
		values.put(NAME, oCursor.getString(2));
		values.put(PINYIN, oCursor.getString(3));
		values.put(EMAIL, oCursor.getString(4));
		values.put(DUTY, oCursor.getString(5));
		values.put(PORTRAIT, oCursor.getString(6));
		values.put(PARENT_ID, oCursor.getLong(7));
		values.put(TYPE, oCursor.getShort(8));
		values.put(MOOD, oCursor.getString(9));
		values.put(EXPRESSION, oCursor.getString(10));
		values.put(GENDER, oCursor.getString(11));
		
		return values;
	}
	
	//本地内存数据库中，从cursor中获得ContentValues
	public static ContentValues cursorToContentValuesMem(Cursor oCursor)
	{
		// Skips position 3 (pinyin) and position 9 (pinyins), so the result has no pinyin values.
		ContentValues values = new ContentValues();
		
		values.put(ID, oCursor.getLong(0));
		values.put(MOBILE_NUM, oCursor.getString(1));
		values.put(NAME, oCursor.getString(2));
		values.put(PORTRAIT, oCursor.getString(4));
		values.put(PARENT_ID, oCursor.getLong(5));
		values.put(TYPE, oCursor.getShort(6));
		values.put(MOOD, oCursor.getString(7));
		values.put(ACTIVITY, oCursor.getShort(8));
		
		return values;		
	}
}
