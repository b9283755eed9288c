/*
 * Holds the SQL schema and content URIs for two emoticon package tables: emoticon_shop for the
 * shop listing and emoticon_my for downloaded packages. Both CREATE TABLE statements are built
 * from the same column constants in the same order, so the two tables share one row shape. They
 * differ only in table name and, in the URIs, in provider authority.
 */
package com.obvalin.teatalk.database.table;

import android.net.Uri;

public class EmoticonPackageTable {

	// 表名
	public static final String 	TABLE_EMOTICON_PACKAGE_SHOP	= "emoticon_shop";  // 用来显示emoticoon
	
	public static final String 	TABLE_EMOTICON_PACKAGE_MY	= "emoticon_my";   // 	用来缓存下载的emoticon
	
	// 列
	public static final String 	EMOTICON_PACKAGE_ID			= "id";  // id 
	
	/**
	 * Size is INT64, as is id; other numeric columns use INTEGER, which SQLite treats the same
	 * way.
	 */
	public static final String 	EMOTICON_PACKAGE_SIZE		= "size";  // 大小
	
	public static final String 	EMOTICON_PACKAGE_NAME		="name";   // 名字
	
	public static final String  EMOTICON_PACKAGE_TOKEN 		="token"; //  表情码字
	
	public static final String  EMOTICON_PACKAGE_DESCRIPTION ="description"; // 表情描述
	
	public static final String  EMOTICON_PACKAGE_DEVELOPERS  ="developers";  // 制作者
	
	public static final String EMOTICON_PACKAGE_PATH			= "path";   // 下载完成后，解压缩到的路径
	
	public static final String 	EMOTICON_PACKAGE_THUMB_PATH		= "thumbPath";
	
	public static final String 	EMOTICON_PACKAGE_DESC_PATH		= "descImgPath";// 描述图
	
	public static final String  EMOTICON_PACKAGE_PANEL_NORTH_PATH = "panelNorthPath"; // 表情盘子面板的标题位置
	
	public static final String  EMOTICON_PACKAGE_PANEL_SELECT_PATH = "panelSelectPath"; // 表情盘子面板的button 选中
	
	public static final String  EMOTICON_PACKAGE_PANEL_THUMB_PATH  = "panelThumbPath";   // 表情盘子面板的button 未选中
	
	public static final String 	EMOTICON_PACKAGE_INDEX			= "downloadIndex"; // 下载
	
	public static final String  EMOTICON_PACKAGE_BLOCKSIZE		= "blocksize";
	
	// 分别记录表情盘子一排icon的序号
	public static final String  EMOTICON_PACKAGE_SEEQUENCE		= "sequence";
	
	/**
	 * sequence is declared INT64 and localSequence INTEGER, but SQLite gives any type name
	 * containing INT integer affinity, so both hold integers the same way.
	 */
	public static final String  EMOTICON_PACKAGE_LOCAL_SEEQUENCE= "localSequence"; // 用户拖动盘子标签的顺序，用来显示用
	
	// 分别记录表情盘子一排icon的icon的fileid，thumbid,description id
	public static final String EMOTICON_THUMB_ID  				= "thumbid"; // 盘子icon
	
	/**
	 * Image ids are TEXT while their sizes are INTEGER, so the ids are compared as strings.
	 */
	public static final String EMOTICON_DESC_IMAGE_ID           = "descimageid"; // 描述图图片id 
	
	public static final String EMOTICON_DESC_IMAGE_SIZE         = "descimagesize"; // 描述图图片大小
	
	public static final String EMOTICON_THUMB_SIZE				= "thumbsize"; // 盘子icon
	
	// 记录如盘子下载状态，比如下载，解压缩等状态
	public static final String  EMOTICON_PACKAGE_STATUS		= "status";
	
	public static final String 	EMOTICON_PACKAGE_PROGRESS		= "progress"; // 下载进度描述
	
	public static final String 	EMOTICON_PACKAGE_DESC_PROGRESS	= "descProgress"; // 描述图下载进度
	
	/**
	 * version is INT64, giving integer affinity, so version comparisons in queries are numeric.
	 */
	public static final String  EMOTICON_PACKAGE_VERSION  		= "version"; // 版本
	
	/**
	 * Price and payType are TEXT, so a price is stored as a string and any arithmetic on it needs
	 * parsing first.
	 */
	public static final String  EMOTICON_PACKAGE_PRICE   		= "price"; // 价格
	
	public static final String  EMOTICON_PACKAGE_PAY_TYPE  		= "payType"; // 价格表示的类型
	
	/**
	 * The flag columns hasUpload, isOrdered and isNew are INTEGER; SQLite has no boolean type, so
	 * they hold numbers.
	 */
	public static final String EMOTICON_PACKAGE_HAS_UPLOAD		= "hasUpload"; //描述图是否已经上传
	
	public static final String EMOTICON_PACKAGE_IS_ORDERED		= "isOrdered"; //是否已经订购
	
	public static final String EMOTICON_PACKAGE_IS_NEW			= "isNew"; // 是否为新
	
	/**
	 * Neither table declares a primary key or unique column, so id can repeat. Because of IF NOT
	 * EXISTS, running this on a database that already has the table changes nothing, and a column
	 * added here does not appear in that existing table.
	 */
	public static final String TBL_MESSAGEBOX_CREATE_SQL_SHOP = "CREATE TABLE IF NOT EXISTS "+ TABLE_EMOTICON_PACKAGE_SHOP
    + " (" 
    + EMOTICON_PACKAGE_SEEQUENCE + "  INT64," + EMOTICON_PACKAGE_VERSION +" INT64," + EMOTICON_PACKAGE_PROGRESS  + "  INTEGER,"
    + EMOTICON_PACKAGE_STATUS + " INTEGER," +  EMOTICON_PACKAGE_PAY_TYPE  + " TEXT,"
    + EMOTICON_PACKAGE_IS_NEW+ " INTEGER,"
    + EMOTICON_PACKAGE_ID + " INT64," + EMOTICON_PACKAGE_SIZE + " INT64, " 
    + EMOTICON_PACKAGE_PRICE + " TEXT,"+ EMOTICON_PACKAGE_DESC_PROGRESS +" INTEGER,"
    + EMOTICON_PACKAGE_HAS_UPLOAD + " INTEGER," +  EMOTICON_PACKAGE_PANEL_NORTH_PATH +" TEXT," + EMOTICON_PACKAGE_PANEL_SELECT_PATH +" TEXT," 
    + EMOTICON_PACKAGE_PANEL_THUMB_PATH+" TEXT," +  EMOTICON_PACKAGE_DESC_PATH +" TEXT," + EMOTICON_PACKAGE_LOCAL_SEEQUENCE +" INTEGER," + EMOTICON_PACKAGE_IS_ORDERED + " INTEGER,"
    +  EMOTICON_PACKAGE_PATH + " TEXT," + EMOTICON_PACKAGE_INDEX +" INTEGER," + EMOTICON_PACKAGE_BLOCKSIZE + " INTEGER," + EMOTICON_PACKAGE_NAME + " TEXT,"
    + EMOTICON_PACKAGE_TOKEN+ " TEXT,"  +  EMOTICON_PACKAGE_DESCRIPTION+ " TEXT," + EMOTICON_PACKAGE_DEVELOPERS+ "  TEXT," 
    +  EMOTICON_PACKAGE_THUMB_PATH + " TEXT," +EMOTICON_THUMB_ID + " TEXT," + EMOTICON_THUMB_SIZE +" INTEGER,"
    + EMOTICON_DESC_IMAGE_ID + " TEXT,"+ EMOTICON_DESC_IMAGE_SIZE + " INTEGER"
    + ");";
	
	/**
	 * Repeats the shop column list column for column; a column added to one statement has to be
	 * added to the other to keep the tables alike.
	 */
	public static final String TBL_MESSAGEBOX_CREATE_SQL_MY = "CREATE TABLE IF NOT EXISTS "+ TABLE_EMOTICON_PACKAGE_MY
    + " (" 
    + EMOTICON_PACKAGE_SEEQUENCE + "  INT64," + EMOTICON_PACKAGE_VERSION +" INT64," + EMOTICON_PACKAGE_PROGRESS  + "  INTEGER,"
    + EMOTICON_PACKAGE_STATUS + " INTEGER," +  EMOTICON_PACKAGE_PAY_TYPE  + " TEXT,"
    + EMOTICON_PACKAGE_IS_NEW+ " INTEGER,"
    + EMOTICON_PACKAGE_ID + " INT64," + EMOTICON_PACKAGE_SIZE + " INT64, " 
    + EMOTICON_PACKAGE_PRICE + " TEXT,"+ EMOTICON_PACKAGE_DESC_PROGRESS +" INTEGER,"
    + EMOTICON_PACKAGE_HAS_UPLOAD + " INTEGER," +  EMOTICON_PACKAGE_PANEL_NORTH_PATH +" TEXT," + EMOTICON_PACKAGE_PANEL_SELECT_PATH +" TEXT," 
    + EMOTICON_PACKAGE_PANEL_THUMB_PATH+" TEXT," +  EMOTICON_PACKAGE_DESC_PATH +" TEXT," + EMOTICON_PACKAGE_LOCAL_SEEQUENCE +" INTEGER," + EMOTICON_PACKAGE_IS_ORDERED + " INTEGER,"
    +  EMOTICON_PACKAGE_PATH + " TEXT," + EMOTICON_PACKAGE_INDEX +" INTEGER," + EMOTICON_PACKAGE_BLOCKSIZE + " INTEGER," + EMOTICON_PACKAGE_NAME + " TEXT,"
    + EMOTICON_PACKAGE_TOKEN+ " TEXT,"  +  EMOTICON_PACKAGE_DESCRIPTION+ " TEXT," + EMOTICON_PACKAGE_DEVELOPERS+ " TEXT," 
    +  EMOTICON_PACKAGE_THUMB_PATH + "  TEXT," +EMOTICON_THUMB_ID + " TEXT," + EMOTICON_THUMB_SIZE +" INTEGER,"
    + EMOTICON_DESC_IMAGE_ID + " TEXT,"+ EMOTICON_DESC_IMAGE_SIZE + " INTEGER"
    + ");";
	
	/**
	 * The shop table is reached through the guagua.common authority.
	 */
	public static final Uri CONTENT_URI_SHOP = Uri.parse("content://com.obvalin.teatalkavsdk.guagua.common/" + TABLE_EMOTICON_PACKAGE_SHOP);
	
	/**
	 * The downloaded-package table shares the guagua.user authority with
	 * EmoticonTable.CONTENT_URI.
	 */
	public static final Uri CONTENT_URI_MY = Uri.parse("content://com.obvalin.teatalkavsdk.guagua.user/" + TABLE_EMOTICON_PACKAGE_MY);
}
