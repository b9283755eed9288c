/*
 * Holds the stored summary of one conversation: a user id, the session type, details of the latest
 * message, an unread count, and int flags for pinning, display, remind-me, draft and top changes,
 * plus a sort time. It is built either from a user id and session type, which leaves every other
 * field at zero or null, or from a Cursor row whose upper-case column names map one to one onto
 * the fields. Apart from that mapping it only stores values through getters and setters.
 */
package com.icbc.oisc.imlite.core.data.datastuct;

import android.database.Cursor;

public class SessionEntity {
	/**
	 * Session type codes stored in sessionType; SessionPublicAccount sets 3 in its constructor.
	 */
	public final static int SessionTypeSingle = 1;
	public final static int SessionTypeGroup = 2;
	public static final int SessionTypePublicAccount = 3;
	private long userId;
	//来自哪方会话 SessionTypeSingle(1)  SessionTypeGroup(2)  SessionTypePublicAccount(3)公众号
	private int sessionType;
	// 最后一条消息
	private String lastMessageId;
	private String lastMessageContent;
	private int lastMessageStatus;
	/**
	 * Kept apart from lastMessageStatus, and each is loaded from its own column.
	 */
	private int lastMessageState;
	private int lastMessageType;
	/**
	 * Kept as an int and read with getInt, whereas MessageEntity keeps its business label as a
	 * String.
	 */
	private int lastMessageBussiness;
	private long lastMessageTime;
	private long lastMessageFrom;
	private int lastGroupMessageIndex;
	private int notReadCount;//未读数量
	/**
	 * These int flags are read with getInt, so this class does not limit them to 0 and 1.
	 */
	private int isTop;//是否置顶
	/**
	 * Loaded from its own SORT_TIME column, so it can hold a value different from lastMessageTime.
	 */
	private long sortTime;
	private int isDisplay;
	private int haveRemindMe;
	private int haveDraft;
	private int topChanged;
	
	/**
	 * All fields except userId and sessionType start at Java defaults: 0 for the numbers and null
	 * for the two strings.
	 */
	public SessionEntity(long userId,int sessionType){
		setUserId(userId);
		setSessionType(sessionType);
	}
	
	/**
	 * Fills every field from eighteen columns of the cursor's current row, so the cursor must
	 * already be positioned on a row.
	 */
	public SessionEntity(Cursor cursor){
		setUserId(cursor.getLong(cursor.getColumnIndex("USER_ID")));
		setSessionType(cursor.getInt(cursor.getColumnIndex("SESSION_TYPE")));
		setLastMessageId(cursor.getString(cursor.getColumnIndex("LAST_MESSAGE_ID")));
		setLastMessageContent(cursor.getString(cursor.getColumnIndex("LAST_MESSAGE_CONTENT")));
		setLastMessageStatus(cursor.getInt(cursor.getColumnIndex("LAST_MESSAGE_STATUS")));
		setLastMessageState(cursor.getInt(cursor.getColumnIndex("LAST_MESSAGE_STATE")));
		setLastMessageType(cursor.getInt(cursor.getColumnIndex("LAST_MESSAGE_TYPE")));
		// The column is spelled LAST_MESSAGE_BUSINESS while the field and its accessors use
		// Bussiness, so a search for either spelling finds only part of the uses.
		setLastMessageBussiness(cursor.getInt(cursor.getColumnIndex("LAST_MESSAGE_BUSINESS")));
		setLastMessageTime(cursor.getLong(cursor.getColumnIndex("LAST_MESSAGE_TIME")));
		setLastMessageFrom(cursor.getLong(cursor.getColumnIndex("LAST_MESSAGE_FROM")));
		setLastGroupMessageIndex(cursor.getInt(cursor.getColumnIndex("LAST_GROUP_MESSAGE_INDEX")));
		setNotReadCount(cursor.getInt(cursor.getColumnIndex("NOT_READ_COUNT")));
		setIsTop(cursor.getInt(cursor.getColumnIndex("IS_TOP")));
		setSortTime(cursor.getLong(cursor.getColumnIndex("SORT_TIME")));
		setIsDisplay(cursor.getInt(cursor.getColumnIndex("IS_DISPLAY")));
		setHaveRemindMe(cursor.getInt(cursor.getColumnIndex("HAVE_REMIND_ME")));
		setHaveDraft(cursor.getInt(cursor.getColumnIndex("HAVE_DRAFT")));
		setTopChanged(cursor.getInt(cursor.getColumnIndex("TOP_CHANGED")));
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getSessionType() {
		return sessionType;
	}

	public void setSessionType(int sessionType) {
		this.sessionType = sessionType;
	}

	public String getLastMessageId() {
		return lastMessageId;
	}

	public void setLastMessageId(String lastMessageId) {
		this.lastMessageId = lastMessageId;
	}

	public String getLastMessageContent() {
		return lastMessageContent;
	}

	public void setLastMessageContent(String lastMessageContent) {
		this.lastMessageContent = lastMessageContent;
	}

	public int getLastMessageStatus() {
		return lastMessageStatus;
	}

	public void setLastMessageStatus(int lastMessageStatus) {
		this.lastMessageStatus = lastMessageStatus;
	}

	public int getLastMessageState() {
		return lastMessageState;
	}

	public void setLastMessageState(int lastMessageState) {
		this.lastMessageState = lastMessageState;
	}

	public int getLastMessageType() {
		return lastMessageType;
	}

	public void setLastMessageType(int lastMessageType) {
		this.lastMessageType = lastMessageType;
	}
	
	public int getLastMessageBussiness() {
		return lastMessageBussiness;
	}

	public void setLastMessageBussiness(int lastMessageBussiness) {
		this.lastMessageBussiness = lastMessageBussiness;
	}

	public long getLastMessageTime() {
		return lastMessageTime;
	}

	public void setLastMessageTime(long lastMessageTime) {
		this.lastMessageTime = lastMessageTime;
	}

	public long getLastMessageFrom() {
		return lastMessageFrom;
	}

	public void setLastMessageFrom(long lastMessageFrom) {
		this.lastMessageFrom = lastMessageFrom;
	}

	public int getLastGroupMessageIndex() {
		return lastGroupMessageIndex;
	}

	public void setLastGroupMessageIndex(int lastGroupMessageIndex) {
		this.lastGroupMessageIndex = lastGroupMessageIndex;
	}

	public int getNotReadCount() {
		return notReadCount;
	}

	public void setNotReadCount(int notReadCount) {
		this.notReadCount = notReadCount;
	}

	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public long getSortTime() {
		return sortTime;
	}

	public void setSortTime(long sortTime) {
		this.sortTime = sortTime;
	}

	public int getIsDisplay() {
		return isDisplay;
	}

	public void setIsDisplay(int isDisplay) {
		this.isDisplay = isDisplay;
	}

	public int getHaveRemindMe() {
		return haveRemindMe;
	}

	public void setHaveRemindMe(int haveRemindMe) {
		this.haveRemindMe = haveRemindMe;
	}

	public int getHaveDraft() {
		return haveDraft;
	}

	public void setHaveDraft(int haveDraft) {
		this.haveDraft = haveDraft;
	}

	public int getTopChanged() {
		return topChanged;
	}

	public void setTopChanged(int topChanged) {
		this.topChanged = topChanged;
	}
}
