/*
 * Data holder for a menu-type public message. It carries four strings (info, msgType, type and
 * eventCode) and the ClientMessage used for sending, each accessed through plain getters and
 * setters. Every send, quota, block-list, verification and revoke callback is empty, so a send
 * result never changes this message's status or calls statusChanged.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;

public class MessagePublicMenu extends MessageBase implements
        Event4Message {
	
	

	private String info;
	
	private String msgType;
	
	private String type;
	
	private String eventCode;
	
	
	
	
	
	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * No callback in this class reads the stored ClientMessage; it is reachable only through its
	 * getter.
	 */
	private ClientMessage mClientMessage;


	public ClientMessage getClientMessage() {
		return mClientMessage;
	}

	public void setClientMessage(ClientMessage clientMessage) {
		this.mClientMessage = clientMessage;
	}

	/**
	 * Only links the message to its owner session; unlike the other message classes here, no
	 * content type is set.
	 */
	public MessagePublicMenu(SendMessageSessionBase ownerSession) {
		super(ownerSession);
	}

	@Override
	public void sendFailed() {
	}

	@Override
	public void sendOK(ClientMessage clientMessage, long replyTime) {
	}

	@Override
	public void onSendMessageFailedOverQuota(ClientMessage arg0) {
		
	}

	@Override
	public void onSendMessageToBlackFriend(ClientMessage arg0, long arg1) {
		
	}

	@Override
	public void onSendMessageFailedNeedPicVerify(ClientMessage arg0) {
		
	}

	@Override
	public void setMobileNo() {
		
	}

	@Override
	public void onMessageRevokeOk(ClientMessage clientMessage,
			long responseTime, int responseCode) {
		
	}

	@Override
	public void onMessageRevokeFailed(ClientMessage clientMessage,
			int responseCode) {
		
	}

	@Override
	public void onMessageRevokeNotAvailable(ClientMessage clientMessage) {
		
	}

}
