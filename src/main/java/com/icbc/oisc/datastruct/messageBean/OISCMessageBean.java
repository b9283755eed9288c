/*
 * Maps one stored row of the message centre to a plain object, with getters and setters for every
 * column. The Cursor constructor looks each column up by name with getColumnIndexOrThrow. A query
 * that leaves out any of the fourteen columns therefore fails with IllegalArgumentException rather
 * than producing a half-filled bean. The no-argument constructor with the setters builds a bean by
 * hand. Of all the columns, only the id is converted, from its stored hex text to bytes.
 */
package com.icbc.oisc.datastruct.messageBean;

import android.database.Cursor;

import com.icbc.oisc.utils.LocalStringUtils;

/**
 * A message of the message centre (balance change, schedule, special offer) as its table
 * (OISCMessageConstant) keeps it: id, sender and receiver, direction, type and tag, text and
 * attachment (the message's XML header), status, time, whether it was read, and three spare
 * columns.
 */
public class OISCMessageBean {

    /**
     * Raw bytes in memory; the table column holds the same id as hex text.
     */
    private byte[] messageId;
    private long messageFrom;
    private long messageTo;
    private int messageDirection;
    /**
     * The kind of message; MessageContentFragment shows types 1, 3 and 4 on the main page and
     * drops any others.
     */
    private int messageType;
    private int messageTag;
    private String messageContent;
    private String messageAttachment;
    private int messageStatus;
    private long messageTime;
    /**
     * MessageContentBean treats 0 as unread and any other value as read.
     */
    private int readFlag;
    private String spare1;
    private String spare2;
    private String spare3;

    public OISCMessageBean() {
    }

    /**
     * A row of a TABLE_OISC_MESSAGE_ table; MESSAGE_ID is kept there as the hex of the id.
     */
    public OISCMessageBean(Cursor cursor) {
        // The cursor must be positioned on a row before this constructor runs. The id is the only
        // column that goes through a conversion; every other column is read with the getter of its
        // type.
        messageId = LocalStringUtils.hexToBytes(cursor.getString(cursor.getColumnIndexOrThrow("MESSAGE_ID")));
        messageFrom = cursor.getLong(cursor.getColumnIndexOrThrow("MESSAGE_FROM"));
        messageTo = cursor.getLong(cursor.getColumnIndexOrThrow("MESSAGE_TO"));
        messageDirection = cursor.getInt(cursor.getColumnIndexOrThrow("MESSAGE_DIRECTION"));
        messageType = cursor.getInt(cursor.getColumnIndexOrThrow("MESSAGE_TYPE"));
        messageTag = cursor.getInt(cursor.getColumnIndexOrThrow("MESSAGE_TAG"));
        // MessageContentBean uses this text as the summary when there is no attachment, or when
        // the attachment has no summary key.
        messageContent = cursor.getString(cursor.getColumnIndexOrThrow("MESSAGE_CONTENT"));
        // Kept as raw text; parsing it is left to whoever reads the bean.
        messageAttachment = cursor.getString(cursor.getColumnIndexOrThrow("MESSAGE_ATTACHMENT"));
        messageStatus = cursor.getInt(cursor.getColumnIndexOrThrow("MESSAGE_STATUS"));
        messageTime = cursor.getLong(cursor.getColumnIndexOrThrow("MESSAGE_TIME"));
        readFlag = cursor.getInt(cursor.getColumnIndexOrThrow("READ_FLAG"));
        // The three spare columns are read and stored with no meaning attached here.
        spare1 = cursor.getString(cursor.getColumnIndexOrThrow("SPARE1"));
        spare2 = cursor.getString(cursor.getColumnIndexOrThrow("SPARE2"));
        spare3 = cursor.getString(cursor.getColumnIndexOrThrow("SPARE3"));
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes the bean.
     */
    public byte[] getMessageId() {
        return messageId;
    }

    public void setMessageId(byte[] messageId) {
        this.messageId = messageId;
    }

    public long getMessageFrom() {
        return messageFrom;
    }

    public void setMessageFrom(long messageFrom) {
        this.messageFrom = messageFrom;
    }

    public long getMessageTo() {
        return messageTo;
    }

    public void setMessageTo(long messageTo) {
        this.messageTo = messageTo;
    }

    public int getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(int messageDirection) {
        this.messageDirection = messageDirection;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageTag() {
        return messageTag;
    }

    public void setMessageTag(int messageTag) {
        this.messageTag = messageTag;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageAttachment() {
        return messageAttachment;
    }

    public void setMessageAttachment(String messageAttachment) {
        this.messageAttachment = messageAttachment;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public int getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public String getSpare1() {
        return spare1;
    }

    public void setSpare1(String spare1) {
        this.spare1 = spare1;
    }

    public String getSpare2() {
        return spare2;
    }

    public void setSpare2(String spare2) {
        this.spare2 = spare2;
    }

    public String getSpare3() {
        return spare3;
    }

    public void setSpare3(String spare3) {
        this.spare3 = spare3;
    }
}
