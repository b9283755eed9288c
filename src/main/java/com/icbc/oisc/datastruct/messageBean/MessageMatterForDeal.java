/*
 * Represents a to-do item message with a title, source and remark, sent as content type 18. The
 * constructor sets the content text from a string resource. formatMsgToJsonString turns null
 * fields into empty strings and wraps the three fields in an object under msgtype notice. The send
 * callbacks take the message id from the stored client message, so setClientMessage must be called
 * before they fire.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.R;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.utils.ContextHelper;

import org.json.JSONObject;

public class MessageMatterForDeal extends MessageBase implements Event4Message
{
	private ClientMessage mClientMessage;
	private String title;//标题
	private String source;//来源
	private String remark;//备注

	public void setClientMessage(ClientMessage clientmessage)
	{
		mClientMessage = clientmessage;
	}

	public ClientMessage getClientMessage()
	{
		return mClientMessage;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getSource()
	{
		return source;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public MessageMatterForDeal(SendMessageSessionBase sms)
	{
		super(sms);
		setMessageContentType(18);
		setMessageContent(ContextHelper.getString(R.string.notification_matter_for_deal));
	}

	@Override
	public void setMobileNo() {
		
	}

	@Override
	public void sendFailed()
	{
		// The id comes from the stored client message; status 3 marks failure here, against 2 in
		// sendOK.
		this.setMessageId(mClientMessage.getMessageId());
		this.setMessageStatus(3);
		statusChanged();
	}

	@Override
	public void sendOK(ClientMessage arg0, long toClientTime)
	{
		this.setMessageId(mClientMessage.getMessageId());
		// A positive server time replaces the local time; zero or less keeps the existing one.
		if (toClientTime > 0)
		{
			this.setMessageTime(toClientTime);
		}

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
		String title_str = getTitle() == null ? "" : getTitle();
		String source_str = getSource() == null ? "" : getSource();
		String remark_str = getRemark() == null ? "" : getRemark(); 
		JSONObject jsonObject = null;
		String retStr = "";
		try
		{
			jsonObject = new JSONObject();
			JSONObject noticeObj = new JSONObject();
			noticeObj.put("title", title_str);
			noticeObj.put("source", source_str);
			noticeObj.put("remark", remark_str);
			
			// The wrapper is concatenated as text around the org.json output, giving e.g.
			// {"msgtype":"notice","notice":{...}} with title, source and remark keys inside.
			retStr = "{\"msgtype\":\"notice\",\"notice\":" + noticeObj.toString() + "}";
		}
		catch (Exception e)
		{
			// Any exception yields an empty string rather than partial JSON.
			return "";
		}
		
		return retStr;
	
	}
}
