/*
 * Names the session list table and its columns, then assembles its CREATE TABLE statement from
 * those constants. Each row describes one conversation: the latest message, unread count, pin and
 * display flags, and the time used for ordering.
 */
package com.icbc.oisc.imlite.database;

public class SessionConstant {
	/**
	 * 会话列表
	 */
	public static final String TABLE_SESSION_LIST = "TABLE_SESSION_LIST";
	/**
	 * USER_ID is the primary key of the session table, so each id holds one session row; a second
	 * plain insert for the same id is rejected by SQLite.
	 */
	public static final String USER_ID="USER_ID";
	public static final String SESSION_TYPE = "SESSION_TYPE"; // 会话类别
	public static final String LAST_MESSAGE_ID = "LAST_MESSAGE_ID"; // 最近一条消息ID
	public static final String LAST_MESSAGE_CONTENT = "LAST_MESSAGE_CONTENT"; // 最近一条消息
	public static final String LAST_MESSAGE_STATUS = "LAST_MESSAGE_STATUS"; // 最近一条消息的发送状态，success、failure,群组会话
	public static final String LAST_MESSAGE_STATE = "LAST_MESSAGE_STATE"; // 最近一条消息的已读未读状态，1,已读,2未读
	public static final String LAST_MESSAGE_TYPE = "LAST_MESSAGE_TYPE"; // 最后一条消息类型，MessageType定义的，如果有消息会话
	public static final String LAST_MESSAGE_BUSINESS = "LAST_MESSAGE_BUSINESS"; // 最近一条提示消息的业务类型 
	public static final String LAST_MESSAGE_TIME = "LAST_MESSAGE_TIME"; // 最近一条消息的时间，本地时间
	public static final String LAST_MESSAGE_FROM = "LAST_MESSAGE_FROM"; // 最近一条消息的发送方，如果是群会话，此字段标识消息的from,区别与群联系人会话设置的from
	public static final String LAST_GROUP_MESSAGE_INDEX = "LAST_GROUP_MESSAGE_INDEX"; // 群最近一条消息的index
	public static final String NOT_READ_COUNT = "NOT_READ_COUNT"; // 未读消息数量
	public static final String IS_TOP = "IS_TOP"; // 是否顶置，1，顶置，0，不顶置
	public static final String SORT_TIME = "SORT_TIME"; // 排序时间，顶置的是置顶时间，不顶置的是最近一条消息时间
	public static final String IS_DISPLAY = "IS_DISPLAY"; // 是否显示，1，显示，0，不显示，如果删除会话列表，则不显示
	public static final String TOP_CHANGED = "TOP_CHANGED";
	public static final String HAVE_REMIND_ME = "HAVE_REMIND_ME"; // 是否有@到我
	public static final String HAVE_DRAFT = "HAVE_DRAFT"; // 是否有草稿


	/**
	 * Because of IF NOT EXISTS, columns added to this string do not appear in a table that already
	 * exists. LAST_MESSAGE_ID is the only TEXT column besides the content; the rest are
	 * integer-typed.
	 */
	public static final String TBL_SESSION_CREATE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_SESSION_LIST
			+ " ("
			+ USER_ID+" INTEGER PRIMARY KEY,"
			+ SESSION_TYPE+" INTEGER, "
			+ LAST_MESSAGE_ID+" TEXT,"
			+ LAST_MESSAGE_CONTENT+" TEXT,"
			+ LAST_MESSAGE_STATUS+" INTEGER, "
			+ LAST_MESSAGE_STATE+" INTEGER, "
			+ LAST_MESSAGE_TYPE+" INTEGER,"
			+ LAST_MESSAGE_BUSINESS+" INTEGER,"
			+ LAST_MESSAGE_TIME+" INTEGER,"
			+ LAST_MESSAGE_FROM+" INT64,"
			+ LAST_GROUP_MESSAGE_INDEX+" INTEGER,"
			+ NOT_READ_COUNT+" INTEGER,"
			+ IS_TOP+" INTEGER, "
			+ SORT_TIME+" INTEGER, "
			+ IS_DISPLAY+" INTEGER, "
			+ HAVE_REMIND_ME+" INTEGER, "
			+ HAVE_DRAFT+" INTEGER, "
			+ TOP_CHANGED+" INTEGER "
			+");";
}
