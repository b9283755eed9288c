/*
 * Models a public-account chat session on top of SendMessageSessionSingle, with its constructor
 * setting the session type to SessionEntity.SessionTypePublicAccount. The send and thumbnail
 * methods hand their arguments to the parent unchanged, and the shorter image overloads fill in
 * the parent's last two arguments themselves. recvMessageNotifyDeal turns incoming notify text
 * into a MessageNotify, stores it in the given session, moves that session to the front through
 * IMCore's session manager and then tells any registered listener. A map keyed by long session ids
 * is created lazily and handed out to callers.
 */
package com.icbc.oisc.imlite.core.data;

import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.datastruct.messageBean.MessageCommonStandard;
import com.icbc.oisc.datastruct.messageBean.MessageImage;
import com.icbc.oisc.datastruct.messageBean.MessageNotify;
import com.icbc.oisc.datastruct.messageBean.MessageText;
import com.icbc.oisc.datastruct.messageBean.MessageVoice;
import com.icbc.oisc.imlite.core.data.datastuct.MessageEntity;
import com.icbc.oisc.imlite.core.data.datastuct.SessionEntity;

import java.util.HashMap;

/**
 * 公众号会话
 */
public class SessionPublicAccount extends SendMessageSessionSingle {

	public String mName;
	//sessionid对应hashmap
	private HashMap<Long, String> mSessoinidMap;
	/**
	 * Creates the map on the first call, so every later call returns the same non-null instance.
	 */
	public HashMap<Long, String> getSessoinidMap() {
		if (mSessoinidMap == null)
			mSessoinidMap = new HashMap<Long, String>();
		return mSessoinidMap;
	}
	public SessionPublicAccount() {
		setSessionType(SessionEntity.SessionTypePublicAccount);
	}
	
	@Override
	public MessageText sendTextMessage(String message,int interactive,String textExtSnapShotJson,int draggable) {
		return super.sendTextMessage(message, interactive, textExtSnapShotJson, draggable);
	}
	/**
	 * 发送图片
	 */
	public MessageImage sendImageMessage(String imgDataBase,String imgData,byte[] thumhnail,String href){
		// Passes 0 and null as the parent's two trailing arguments; a caller that needs other
		// values must call the parent overload directly.
		return super.sendImageMessage(imgDataBase, imgData, thumhnail, href, 0, null);
	}
	
	public MessageImage sendImageMessage(String imgDataBase,String imgData,byte[] thumhnail,String href,String path) {
		return super.sendImageMessage(imgDataBase, imgData, thumhnail, href, path, 0, null);
	}
	
	@Override
	public MessageImage makeThumhImageMessage(String dataBase,String thumhnailBase,String fileEntry) {
		return super.makeThumhImageMessage(dataBase, thumhnailBase, fileEntry);
	}
	//发送音频
	@Override
	public MessageVoice sendVoiceMessage(long jid, long duration, String fileentry) {
		return super.sendVoiceMessage(jid, duration, fileentry);
	}
	//发送通用标准卡片
	@Override
	public MessageCommonStandard sendCommonStandardMessage(long imgDataBase, String imgData,
			String thumhnail,String href,boolean soloFlagBoolean,int showStyle,String expr,int status) {
		return super.sendCommonStandardMessage(imgDataBase, imgData, thumhnail, href, soloFlagBoolean, showStyle, expr, status);
	}
	/**
	 * 接受其他消息Notify 消息处理
	 */
	public MessageNotify recvMessageNotifyDeal(String msg,SendMessageSessionBase mySession){
		MessageNotify notify=new MessageNotify(mySession);
		// The timestamp is the local clock at the moment the notify is handled, not a time taken
		// from the msg text.
		notify.setMessageTime(System.currentTimeMillis());
		// The sender is this session's user id and the receiver is the signed-in user's id from
		// the contact manager's self card.
		notify.setMessageFrom(getUserId());
		notify.setMessageTo(IMCore.getContactManager().getSelfCard().getUser_id());
		notify.setMessageContent(msg);
		notify.setMessageDirection(MessageEntity.DirectionRecv);
		// Every notify built here gets the fixed status 5.
		notify.setMessageStatus(5);
		// The notify is added to mySession, which need not be this object, before that session is
		// moved to the top, so the listener sees it already stored.
		mySession.addMessage(notify, true);
		IMCore.getSessionManager().setSessionFirstPosition(mySession);
		
		// The listener is optional; with none set, the notify is still stored, the session still
		// moved and the notify still returned.
		if (sessionSingleListener != null)
			sessionSingleListener.receiveMessage(notify);
		return notify;
	}
}
