/*
 * Defines the emoticon table's name, columns, CREATE statement and provider URI; each emoticon row
 * refers to its package through package_id and package_token.
 */
package com.obvalin.teatalk.database.table;

import android.net.Uri;

public class EmoticonTable {

	public static final String 	TABLE_NAME 				= "emoticon";

	public static final String 	EMOTICON_ID 			= "e_id";

	public static final String 	EMOTICON_WIDTH			= "width";																

	public static final String 	EMOTICON_HEIGHT 		= "height";

	public static final String 	EMOTICON_PATH 			= "path";

	public static final String 	EMOTICON_IS_LOCAL 		= "local";

	public static final String 	EMOTICON_STATUS 		= "status";

	/**
	 * file_id and icon_id are TEXT while the matching sizes are INTEGER.
	 */
	public static final String 	EMOTICON_FILE_ID 		= "file_id";

	public static final String 	EMOTICON_FILE_SIZE 		= "file_size";

	public static final String 	EMOTICON_ICON_ID 		= "icon_id";

	public static final String 	EMOTICON_ICON_SIZE 		= "icon_size";

	public static final String 	EMOTICON_ICON_PATH 		= "icon_path";
    
    public static final String  EMOTICON_PACKAGE_ID     = "package_id";

    public static final String  EMOTICON_PACKAGE_TOKEN  = "package_token";
	
	/**
	 * Unlike the emoticon package tables, this table declares a primary key: SQLite assigns e_id,
	 * and AUTOINCREMENT keeps it from reusing an id even after the highest row is deleted.
	 */
	public static final String 	TABLE_SQL = "CREATE TABLE IF NOT EXISTS " 
				+ TABLE_NAME
				+ " (" 
				+ EMOTICON_ID + "  INTEGER PRIMARY KEY autoincrement," 
				+ EMOTICON_WIDTH
				+ "  INTEGER," 
				+ EMOTICON_HEIGHT 
				+ " INTEGER,"
				+ EMOTICON_IS_LOCAL 
				+ "  INTEGER," 
				+ EMOTICON_STATUS 
				+ "  INTEGER," 
                + EMOTICON_PACKAGE_ID
                + " INT64,"
                + EMOTICON_PACKAGE_TOKEN 
                + " TEXT,"
                + EMOTICON_FILE_SIZE 
				+ " INTEGER," 
				+ EMOTICON_ICON_SIZE 
				+ " INTEGER," 
				+ EMOTICON_PATH 
				+ " TEXT," 
				+ EMOTICON_ICON_PATH
				+ " TEXT," 
				+ EMOTICON_FILE_ID 
				+ " TEXT," 
				+ EMOTICON_ICON_ID + " TEXT" + ");";

	
	/**
	 * Uses the same authority as the downloaded-package table and adds a notify=true query
	 * parameter to the URI.
	 */
	public static final Uri 	CONTENT_URI = Uri.parse("content://com.obvalin.teatalkavsdk.guagua.user/" + TABLE_NAME + "?notify=true");

}
