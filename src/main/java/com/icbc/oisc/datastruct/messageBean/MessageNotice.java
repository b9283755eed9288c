/*
 * Wraps a notice whose body is already JSON text, sent as content type 42. formatMsgToJsonString
 * parses mNoticeMsg and nests it under the noticeWithoutPush key with msgtype noticeWithoutPush.
 * sendOK and sendFailed copy the id from the client message set through setClientMessage and set
 * status 2 or 3, so that object must be present before either callback.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;

import org.json.JSONObject;

/**
 * 通知消息
 */
public class MessageNotice extends MessageBase implements Event4Message
{


	private ClientMessage	mClientMessage;
	
	/**
	 * Must hold JSON object text for formatMsgToJsonString to produce any output.
	 */
	private String mNoticeMsg;

	public MessageNotice(SendMessageSessionBase sms)
	{
		super(sms);
		setMessageContentType(42);
	}

	@Override
	public void setMobileNo()
	{

	}

	public void setClientMessage(ClientMessage clientmessage)
	{
		mClientMessage = clientmessage;
	}

	public ClientMessage getClientMessage()
	{
		return mClientMessage;
	}
	
	
	/**
	 * @return the noticeMsg
	 */
	public String getNoticeMsg()
	{
		return mNoticeMsg;
	}

	/**
	 * @param noticeMsg the noticeMsg to set
	 */
	public void setNoticeMsg(String noticeMsg)
	{
		this.mNoticeMsg = noticeMsg;
	}


	@Override
	public void sendFailed()
	{

		this.setMessageId(mClientMessage.getMessageId());
		this.setMessageStatus(3);
		statusChanged();
	}

	@Override
	public void sendOK(ClientMessage arg0, long toClientTime)
	{
		// Only a positive time replaces the message time already held.
		if(toClientTime >0)
		{
			this.setMessageTime(toClientTime);
		}
		this.setMessageId(mClientMessage.getMessageId());
		this.setMessageStatus(2);
		statusChanged();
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

	public String formatMsgToJsonString()
	{
		String retStr = "";
		
		try
		{
			JSONObject noticeObj = new JSONObject();
			noticeObj.put("msgtype", "noticeWithoutPush");
			// The body is parsed rather than inserted as a string, so it appears as a nested
			// object; text that is not a JSON object throws, and the empty string is returned.
			noticeObj.put("noticeWithoutPush", new JSONObject(mNoticeMsg));
			retStr = noticeObj.toString();
			
		}
		catch (Exception e)
		{
			return retStr;
		}
		
		return retStr;
	}
}
