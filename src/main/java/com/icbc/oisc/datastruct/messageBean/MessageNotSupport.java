/*
 * Placeholder bean for a message the client cannot handle, tagged with content type 80. It stores
 * a client message, a msgid and the raw JSON text for callers to read back. Every send and revoke
 * callback is empty, so send outcomes never change its id, time or status.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;

public class MessageNotSupport extends MessageBase implements Event4Message
{
	private ClientMessage	mClientMessage;
	private String msgid;
	/**
	 * Raw message JSON kept as given; nothing in this class parses it.
	 */
	private String jsonString;

	public void setClientMessage(ClientMessage clientmessage)
	{
		mClientMessage = clientmessage;
	}

	public ClientMessage getClientMessage()
	{
		return mClientMessage;
	}

	
	public String getMsgid() {
		return msgid;
	}


	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}


	public String getJsonString() {
		return jsonString;
	}


	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}


	public MessageNotSupport(SendMessageSessionBase sms)
	{
		super(sms);
		setMessageContentType(80);
	}

	@Override
	public void setMobileNo() {
		
	}

	@Override
	public void sendFailed()
	{
	}

	@Override
	public void sendOK(ClientMessage arg0, long toClientTime)
	{
	}

	@Override
	public void onMessageRevokeFailed(ClientMessage arg0, int arg1)
	{

	}

	@Override
	public void onMessageRevokeOk(ClientMessage arg0, long arg1, int arg2)
	{

	}

	@Override
	public void onMessageRevokeNotAvailable(ClientMessage arg0)
	{

	}

	@Override
	public void onSendMessageFailedNeedPicVerify(ClientMessage arg0)
	{

	}

	@Override
	public void onSendMessageFailedOverQuota(ClientMessage arg0)
	{
	}

	/**
	 * 发送信息给黑名单的朋友
	 */
	@Override
	public void onSendMessageToBlackFriend(ClientMessage arg0, long arg1)
	{

	}

	
}
