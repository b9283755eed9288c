/*
 * Represents a shared contact card (user id, user type, nickname, area, organization name, info)
 * sent as a content-type 17 chat message. The constructor sets the display content from a string
 * resource. formatMsgToJsonString packs the six fields into an org.json object nested under
 * namecard, with msgtype namecard. sendFailed and sendOK log, copy the id from the client message
 * stored by setClientMessage, set status 3 or 2 and call statusChanged, so that object must be set
 * before a send outcome arrives. The revoke, quota, verification and blacklist callbacks do
 * nothing.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.R;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.IMLog;

import org.json.JSONObject;

/**
 * 名片
 */
public class MessageNameCard extends MessageBase implements Event4Message
{
	private String userid;//名片用户的userid 
	private String usertype;//名片用户的usertype 
	private String nickname;//名片用户的昵称
	private String area;
	private String orgname;
	private String info;
	private ClientMessage mClientMessage;
	
	public void setClientMessage(ClientMessage clientmessage)
	{
		mClientMessage = clientmessage;
	}

	public ClientMessage getClientMessage()
	{
		return mClientMessage;
	}

	public String getUserid()
	{
		return userid;
	}

	public void setUserid(String userid)
	{
		this.userid = userid;
	}

	public String getUsertype()
	{
		return usertype;
	}

	public void setUsertype(String usertype)
	{
		this.usertype = usertype;
	}

	public String getNickname()
	{
		return nickname;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public String getArea()
	{
		return area;
	}

	public void setArea(String area)
	{
		this.area = area;
	}

	public String getOrgname()
	{
		return orgname;
	}

	public void setOrgname(String orgname)
	{
		this.orgname = orgname;
	}

	public String getInfo()
	{
		return info;
	}

	public void setInfo(String info)
	{
		this.info = info;
	}

	public MessageNameCard(SendMessageSessionBase sms)
	{
		super(sms);
		setMessageContentType(17);
		setMessageContent(ContextHelper.getString(R.string.notification_usercard));
	}

	@Override
	public void setMobileNo() {
		
	}

	@Override
	public void sendFailed()
	{
		IMLog.i("发送名片消息sendFailed");
		this.setMessageId(mClientMessage.getMessageId());
		this.setMessageStatus(3);
		statusChanged();

	}

	@Override
	public void sendOK(ClientMessage arg0, long toClientTime)
	{
		IMLog.i("发送名片消息sendOK");
		// arg0 is not used; the stored client message supplies the id.
		this.setMessageId(mClientMessage.getMessageId());
		// Only a time above zero replaces the message time.
		if(toClientTime >0)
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
		// Each null field becomes an empty string, so all six keys are always present.
		String userid_str = getUserid() == null ? "" : getUserid();
		String usertype_str = getUsertype() == null ? "" : getUsertype();
		String nickname_str = getNickname() == null ? "" : getNickname(); 
		String area_str = getArea() == null ? "" : getArea(); 
		String orgnameStr = getOrgname() == null ? "" : getOrgname(); 
		String info_str = getInfo() == null ? "" : getInfo();
		
		JSONObject jsonObject = null;
		String retStr = "";
		try
		{
			jsonObject = new JSONObject();
			JSONObject namecardObj = new JSONObject();
			namecardObj.put("userid", userid_str);
			namecardObj.put("usertype", usertype_str);
			namecardObj.put("nickname", nickname_str);
			namecardObj.put("area", area_str);
			namecardObj.put("orgname", orgnameStr);
			namecardObj.put("info", info_str);
			
			// The wrapper text is joined around the object's JSON, e.g.
			// {"msgtype":"namecard","namecard":{"userid":"u1",...}}.
			retStr = "{\"msgtype\":\"namecard\",\"namecard\":" + namecardObj.toString() + "}";
		}
		catch (Exception e)
		{
			// Any exception while building yields an empty string.
			return "";
		}
		
		return retStr;
		
		
	}
}
