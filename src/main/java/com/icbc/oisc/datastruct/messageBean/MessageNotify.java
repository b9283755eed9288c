/*
 * Holds a notification entry of content type 21 with a local id and an integer type that defaults
 * to 0. uploadContent replaces the content and immediately saves this object through the DAO
 * singleton.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;

public class MessageNotify extends MessageBase {
	/**
	 * Separate from the base message id; set and read only through setId and getId.
	 */
	long mId;
	public MessageNotify(SendMessageSessionBase sms) {
		super(sms);
		setMessageContentType(21);
	}
	public void setId(long id){
		mId = id;
	}
	public long getId(){
		return mId;
	}
	private int notifyType = 0;
	public int getNotifyType() {
		return notifyType;
	}
	public void setNotifyType(int notifyType) {
		this.notifyType = notifyType;
	}
	public void uploadContent(String content){
		setMessageContent(content);
		SessionAndMessageDAO.getInstance().updateMessage(this);
	}
	
}
