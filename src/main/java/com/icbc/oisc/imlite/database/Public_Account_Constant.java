/*
 * Names the public account user table and its columns as SQLite strings, then builds its CREATE
 * TABLE statement by joining those same constants. Other code can use the constants to refer to
 * the same column names.
 */
package com.icbc.oisc.imlite.database;

public class Public_Account_Constant {
	/**
	 * 表名
	 */
	public static final String TABLE_PUBLIC_ACCOUNT = "public_account_user";

	public static final String PUBLIC_ACCOUNT_USER_ID = "public_account_user_id"; //用户id
	public static final String PUBLIC_ACCOUNT_USER_NAME = "public_account_user_name"; // 昵称
	public static final String PUBLIC_ACCOUNT_INTRODUCE = "public_account_introduce"; //公众帐号简介
	public static final String PUBLIC_ACCOUNT_MEMO1 = "memo1";
	public static final String PUBLIC_ACCOUNT_MEMO2 = "memo2";
	public static final String PUBLIC_ACCOUNT_MEMO3 = "memo3";
	public static final String PUBLIC_ACCOUNT_MEMO4 = "memo4";
	public static final String PUBLIC_ACCOUNT_MEMO5 = "memo5";
	
	public static final String PUBLIC_ACCOUNT_PORTRIAT_ID = "public_account_portriat_id";
	/**
	 * This column string spells portrait differently from the ID column's string, so queries
	 * should use the constants rather than retyped names.
	 */
	public static final String PUBLIC_ACCOUNT_PORTRIAT_VERSION = "public_account_portrait_version";
	public static final String PUBLIC_ACCOUNT_CARD_VERSION = "public_account_card_version";

	public static final String PUBLIC_ACCOUNT_MENU_VERSION = "public_account_menu_version";//菜单版本号

	public static final String PUBLIC_ACCOUNT_IS_CANCEL_FRIEND = "is_cancel_friend";//判断该公众号是不是已经退订过了

	public static final String PUBLIC_ACCOUNT_IS_ICBC = "public_account_is_icbc";
	public static final String PUBLIC_ACCOUNT_CARD_SETTING = "public_account_card_setting"; // 是否自动提示：0001 gps:0010 是否显示应用：0100是否可以发送消息：1000
	public static final String PUBLIC_ACCOUNT_SETTING = "setting"; //第一位用来标记是否接收上传用户位置  0自动 1 不自动
																	//第二位     1授权上传用户位置更改  0  //没有授权 默认
	//置顶
	public static final String PUBLIC_ACCOUNT_TOP_INDEX = "top_index"; //设置置顶的位置


	/**
	 * The user id is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid and each account id
	 * has at most one row. Columns declared INT64 get integer affinity because the type name
	 * contains INT. IF NOT EXISTS makes this a no-op on an existing table, so a column added here
	 * does not reach databases that already have the table.
	 */
	public static final String TBL_PUBLIC_ACCOUNT_CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_PUBLIC_ACCOUNT
			+ " ("
			+ PUBLIC_ACCOUNT_USER_ID+" INTEGER PRIMARY KEY,"
			+ PUBLIC_ACCOUNT_USER_NAME+" TEXT,"
			+ PUBLIC_ACCOUNT_INTRODUCE+" TEXT,"
			+ PUBLIC_ACCOUNT_IS_ICBC+" INT64,"
			+ PUBLIC_ACCOUNT_PORTRIAT_ID+" TEXT,"
			+ PUBLIC_ACCOUNT_PORTRIAT_VERSION+" INTEGER,"
			+ PUBLIC_ACCOUNT_CARD_VERSION+" INTEGER,"
			+ PUBLIC_ACCOUNT_SETTING+" INT64, "
			+ PUBLIC_ACCOUNT_MENU_VERSION+" INTEGER,"
			+ PUBLIC_ACCOUNT_CARD_SETTING+" INT64,"
			+ PUBLIC_ACCOUNT_TOP_INDEX+" INTEGER,"
			+ PUBLIC_ACCOUNT_IS_CANCEL_FRIEND+" TEXT,"
			+ PUBLIC_ACCOUNT_MEMO1+" TEXT,"
			+ PUBLIC_ACCOUNT_MEMO2+" TEXT,"
			+ PUBLIC_ACCOUNT_MEMO3+" TEXT,"
			+ PUBLIC_ACCOUNT_MEMO4+" TEXT,"
			+ PUBLIC_ACCOUNT_MEMO5+" TEXT"
			+");";
}
