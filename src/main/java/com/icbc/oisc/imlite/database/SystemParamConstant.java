/*
 * Names a key/value table for system parameters and builds its create statement.
 */
package com.icbc.oisc.imlite.database;

public class SystemParamConstant {
	/**
	 * 系统参数表
	 */
	public static final String TABLE_SYSTEM_PARAM = "system_param";
	
	public static final String SYSTEM_PARAM_BIG_TYPE = "param_big_type"; // 大类，如seq.userinfo.version,依次为md5,data,data的seq和version
	public static final String SYSTEM_PARAM_SMALL_TYPE = "param_small_type"; // 小类,如md5,...
	public static final String SYSTEM_PARAM_VALUE = "param_value"; // 值

	/**
	 * The composite key makes each (big type, small type) pair unique. For example, one big type
	 * with small types md5 and data yields two rows, each with one value.
	 */
	public static final String TBL_SYSTEM_PARAM_CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_SYSTEM_PARAM
			+ " ("
			+ SYSTEM_PARAM_BIG_TYPE+" TEXT,"
			+ SYSTEM_PARAM_SMALL_TYPE+" TEXT,"
			+ SYSTEM_PARAM_VALUE+" TEXT,"
			
			+ "CONSTRAINT PK_SYSTEM_PARAM PRIMARY KEY("+SYSTEM_PARAM_BIG_TYPE+","+SYSTEM_PARAM_SMALL_TYPE+")"
			+ ");";
}
