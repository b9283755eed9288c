/*
 * Implements a one-to-one chat session. Most send methods build a local message bean that is
 * outgoing (direction 1) and sending (status 1), attach a CIN-client transport object that carries
 * the same message id, send it, then store or update the bean and move the session to the top of
 * the session list. Text takes one of three routes: robot ids get a serialized public-text
 * payload, the user's own account manager goes through a working-hours and auto-reply decision,
 * and any other contact gets a plain send. Text and standard-message transports come from
 * getCinDialog, so setCinDialog must run before those sends. Status changes on resend and incoming
 * notices are pushed to the one registered SessionSingleListener.
 */
package com.icbc.oisc.imlite.core.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.RelativeLayout;

import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclient.dialog.CinDialog;
import com.dalnetix.cinclient.dialog.ClientFile;
import com.dalnetix.cinclient.dialog.ClientImage;
import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.ClientVoice;
import com.dalnetix.cinclient.dialog.Event4Dialog;
import com.android.api.utils.lang.MD5Util;
import com.icbc.mims.thirdparty.filter.util.MimsDes;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.datastruct.ContactICBCRelationShip;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.datastruct.messageBean.MessageBase;
import com.icbc.oisc.datastruct.messageBean.MessageCMPublicText;
import com.icbc.oisc.datastruct.messageBean.MessageCommonStandard;
import com.icbc.oisc.datastruct.messageBean.MessageImage;
import com.icbc.oisc.datastruct.messageBean.MessageNotify;
import com.icbc.oisc.datastruct.messageBean.MessagePublicText;
import com.icbc.oisc.datastruct.messageBean.MessageStandard;
import com.icbc.oisc.datastruct.messageBean.MessageText;
import com.icbc.oisc.datastruct.messageBean.MessageVoice;
import com.icbc.oisc.imlite.dao.ContactICBCRelationShipDAO;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;
import com.icbc.oisc.imlite.manager.ContactManager;
import com.icbc.oisc.imlite.manager.SystemParamManager;
import com.icbc.oisc.saf.SAFManager;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.ImageUtils;
import com.icbc.oisc.utils.LocalStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class SendMessageSessionSingle extends SendMessageSessionBase implements Event4Dialog {
	/**
	 * Single receiver of session callbacks. It is null until registeListener runs and again after
	 * unRegisteListener, so every use below checks for null first.
	 */
	protected SessionSingleListener sessionSingleListener;
	/**
	 * Transport dialog used to create text and standard ClientMessage objects. getCinDialog reads
	 * it without a null check, so setCinDialog must be called before those sends.
	 */
	protected CinDialog cinDialog;
	private String notSupFlag = "0";
	private JSONArray jsonArray;
	private long lastLoginTime;
	public boolean needAddListFlag = true;

	/**
	 * 构造函数
	 */
	public SendMessageSessionSingle() {
		super();
		// The base constructor runs first, and every instance then fixes the session type at 1.
		setSessionType(1);
	}

	/**
	 * 获得begin message的位置
	 * 
	 * @return
	 */
	@Override
	public int getBeginMsgPosition() {
		return super.getBeginMsgPosition();
	}

	/**
	 * 向逻辑层注册SessionSingle的动作列表
	 * 
	 * @param sessionSingleListener
	 */
	public void registeListener(final SessionSingleListener sessionSingleListener) {
		// Replaces any earlier listener, so only one listener is held at a time.
		this.sessionSingleListener = sessionSingleListener;
	}

	/**
	 * 解除向逻辑层注册的SessionSingle的动作列表
	 */
	public void unRegisteListener() {
		this.sessionSingleListener = null;
	}

	/**
	 * Callbacks from this session to the display layer. In this class only messageStatusChanged
	 * (on resend) and receiveMessage (on incoming notices) are invoked.
	 */
	public interface SessionSingleListener {
		
		/**
		 * 需要校验图片验证码
		 */
		public void needCheckPicCode();
		
		/**
		 * 接收消息
		 * 
		 * @param message
		 */
		public void receiveMessage(MessageBase message);

		/**
		 * 开始发送语音结果（成功远程通知成功）
		 * 
		 * @param voice
		 * @param isSuccess
		 */
		public void voiceStartResult(MessageVoice voice, boolean isSuccess);

		/**
		 * 接收音频片段
		 * 
		 * @param messageVoice
		 * @param voiceClip
		 */
		public void receiveVoiceClip(MessageVoice messageVoice, byte[] voiceClip);

		/**
		 * 服务器接收结束
		 * 
		 * @param message
		 */
		public void receiveVoiceEnd(MessageVoice message);

		/**
		 * 常见问题回复
		 * 
		 */
		public void receiveAskCallback();

		/**
		 * 对方正在输入
		 * 
		 */
		public void receiveTyping();

		/**
		 * 消息状态变化
		 * 
		 * @param message
		 */
		public void messageStatusChanged(MessageBase message);

		/**
		 * 撤回消息失败
		 * 
		 * @param message
		 */
		public void revokeMessagefailed(MessageBase message);


		/**
		 * 消息撤回通知
		 * 
		 * @param messageId
		 */
		public void revokeMessageReceive(String messageId);
		/**
		 * Overload of the revoke notice that passes the whole message instead of its id.
		 */
		public void revokeMessageReceive(MessageBase message);

		/**
		 * 消息撤回
		 * 
		 * @param message
		 */
		public void revokeMessage(MessageBase message);


		public void revokeMessageNotAvailable(MessageBase messageBase);

	}

	/**
	 * 获得接收消息逻辑层的注册的监听
	 * 
	 * @return
	 */
	public SessionSingleListener getSessionSingleListener() {
		return sessionSingleListener;
	}


	/**
	 * Asks the server to revoke an already sent text. A throwaway MessageText mirrors the content
	 * and addressing only so the dialog can build a ClientMessage, which gets the original id and,
	 * when the cipher is on, an encrypted body. The revoke goes to the original recipient, and the
	 * argument is returned unchanged. The local copy is neither stored nor shown.
	 */
	@Override
	public MessageBase revokeTextMessage(MessageBase message) {

		// 消息自己发的自己进行显示
		MessageText messageBase = new MessageText(this);
		messageBase.setMessageTime(message.getMessageTime());
		messageBase.setMessageFrom(IMCore.getContactManager().getSelfCard().getUser_id()); //数字
		messageBase.setMessageTo(this.getUserId());
		String imsiMsg = message.getMessageContent();
		messageBase.setMessageContent(imsiMsg);

		messageBase.setMessageDirection(1); // 发出去的消息

		ClientMessage clientMsg = getCinDialog().createMessage(imsiMsg, messageBase);
		// Reusing the original id is what points the revoke at the right message. It overwrites
		// whatever id createMessage produced.
		clientMsg.setMessageId(message.getMessageId());

		// 文字消息加密
		if (super.isUseCipher() && imsiMsg != null)
			clientMsg.setMessage(MimsDes.encryptFixed(imsiMsg));
		messageBase.setClientMessage(clientMsg);

		messageBase.setMessageId(clientMsg.getMessageId());

		clientMsg.revokeMessage(message.getMessageTo(), message.getMessageId());

		return message;
	}

	
	
	/**
	 * Same revoke flow as revokeTextMessage, for a voice message. The mirror bean is tagged with
	 * content type 14 and is not attached to the ClientMessage.
	 */
	@Override
	public MessageBase revokeVoiceMessage(MessageBase message) {

		// 消息自己发的自己进行显示
		MessageVoice messageBase = new MessageVoice(this);
		messageBase.setMessageTime(message.getMessageTime());
		messageBase.setMessageFrom(IMCore.getContactManager().getSelfCard().getUser_id()); //数字
		messageBase.setMessageTo(this.getUserId());
		String imsiMsg = message.getMessageContent();
		messageBase.setMessageContent(imsiMsg);
		messageBase.setMessageDirection(1); // 发出去的消息
		messageBase.setMessageContentType(14);
		IMLog.i("revokeVoiceMessage===",String.valueOf(this.getUserId()));

		ClientMessage clientMsg = getCinDialog().createMessage(imsiMsg, messageBase);
		clientMsg.setMessageId(message.getMessageId());

		// 文字消息加密
		if (super.isUseCipher() && imsiMsg != null)
			clientMsg.setMessage(MimsDes.encryptFixed(imsiMsg));

		messageBase.setMessageId(clientMsg.getMessageId());
		clientMsg.revokeMessage(message.getMessageTo(), message.getMessageId());

		return message;
	}

	/**
	 * Same revoke flow for an image message, again tagging the mirror bean with content type 14.
	 */
	@Override
	public MessageBase revokeImageMessage(MessageBase message) {

		// 消息自己发的自己进行显示
		MessageImage messageBase = new MessageImage(this);
		messageBase.setMessageTime(message.getMessageTime());
		messageBase.setMessageFrom(IMCore.getContactManager().getSelfCard().getUser_id()); //数字
		messageBase.setMessageTo(this.getUserId());
		String imsiMsg = message.getMessageContent();

		messageBase.setMessageContent(imsiMsg);
		messageBase.setMessageDirection(1); // 发出去的消息
		messageBase.setMessageContentType(14);
		IMLog.i("revokeImageMessage===",String.valueOf(this.getUserId()));

		ClientMessage clientMsg = getCinDialog().createMessage(imsiMsg, messageBase);
		clientMsg.setMessageId(message.getMessageId());

		// 文字消息加密
		if (super.isUseCipher() && imsiMsg != null)
			clientMsg.setMessage(MimsDes.encryptFixed(imsiMsg));

		messageBase.setMessageId(clientMsg.getMessageId());
		clientMsg.revokeMessage(message.getMessageTo(), message.getMessageId());

		return message;
	}

	/**
	 * 向客户经理发送消息
	 * 
	 * @param clientMessage
	 * @param messageBase
	 */
	public void sendMessageToManager(ClientMessage clientMessage, MessageBase messageBase) {
		// The manager relationship row is looked up by the user id as text. With no row all three
		// settings stay empty, so no "1" check below passes. The message is then sent plainly,
		// plus cmOnlineFlag when outside working hours.
		ContactICBCRelationShip contactRelationShip = ContactICBCRelationShipDAO.getInstance().queryContactICBCRelationById(this.getUserId()+"");
		String worktimeSwitch = "";
		String intelligentSwitch = "";
		String remind_content = "";
		if (null != contactRelationShip){
			worktimeSwitch = contactRelationShip.getWorktime_switch();
			intelligentSwitch = contactRelationShip.getIntelligent_switch();
			remind_content = contactRelationShip.getRemind_content();
		}
		SharedPreferences priorNewsSP = ContextHelper.getContext().getSharedPreferences("tipFlagFile", Context.MODE_PRIVATE);
		// Last hand-over time for this user, kept per user in the "tipFlagFile" preferences. When
		// it is missing it reads 0, so transTimeTemp equals the current epoch time and the
		// one-hour test passes.
		long lastTransCMTime = priorNewsSP.getLong("transCMTime"+this.getUserId(), 0);
		long newTransCMTime = System.currentTimeMillis();
		// Looks back 86400000 ms (24 hours) from now. Any entry in the returned list blocks the
		// intelligent route below.
		List<Long> list = SessionAndMessageDAO.getInstance().queryMessageSendTimesByTime(newTransCMTime - 86400000L, 1, this, this.getUserId(), 15);
		long transTimeTemp = newTransCMTime - lastTransCMTime;
		SharedPreferences.Editor editor = priorNewsSP.edit();

		// In working hours, the intelligent switch on, a gap of at least 3600000 ms (one hour) and
		// an empty 24-hour list route a tagged copy through sendNewTextMessage instead of a plain
		// send. Every other case sends clientMessage as is. Example: a last hand-over 90 minutes
		// ago and an empty list give 5400000 ≥ 3600000, so sendNewTextMessage runs.
		if (isInWorkingTime(this.getUserId())){
			if ("1".equals(intelligentSwitch)) {
				if (transTimeTemp >= 3600000L &&
						list.size() <=0){
					sendNewTextMessage(clientMessage,messageBase.getMessageContent(),"1",true);
				}else {
					clientMessage.send();
				}
			}else {
				clientMessage.send();
			}

		}else {
			// Outside working hours, the session is first created in the session manager if it is
			// not registered there yet.
			if (null == IMCore.getSessionManager().findSessionSingleByUserId(this.getUserId())){
				IMCore.getSessionManager().createSessionSingle(this.getUserId(), -1, true);
			}
			// The auto-reply switch is checked before the intelligent switch. The message is still
			// sent, and the reply text plus a show flag are committed to the shared preferences.
			if (("1").equals(worktimeSwitch)) {
				clientMessage.send();
				editor.putBoolean("showAutoAnswerFlag", true);
				editor.putString("autoAnswerContent", remind_content);
				editor.commit();
			}else if ("1".equals(intelligentSwitch)) {
				if (transTimeTemp >= 3600000L &&
						list.size() <=0 ){
					sendNewTextMessage(clientMessage,messageBase.getMessageContent(),"1",true);
				}else {
					clientMessage.send();
				}
			}else {
				// With neither switch on, the plain send is followed by setting cmOnlineFlag.
				clientMessage.send();
				editor.putBoolean("cmOnlineFlag", true);
				editor.commit();
			}
		}
	}


	/**
	 * 重发消息
	 */
	@Override
	public void resendMessage(MessageBase messageBase) {
		// Only text (content type 1) is resent here. Every other type is handed to the base class.
		if (messageBase.getMessageContentType() == 1) {
			// Status and time are reset, announced to the listener and saved before sending, so
			// the stored row already shows "sending" when the send below runs.
			messageBase.setMessageStatus(1); // 发送中
			messageBase.setMessageTime(System.currentTimeMillis());
			if (getSessionSingleListener() != null) {
				getSessionSingleListener().messageStatusChanged(messageBase);
			}
			SessionAndMessageDAO.getInstance().updateMessage(messageBase);

			MessageText textMessage = (MessageText) messageBase;
			ClientMessage clientMessage = textMessage.getClientMessage();
			// When the message carries no transport object, one is rebuilt from the stored
			// recipient and text and given the stored id. The resend therefore keeps the original
			// message id.
			if (clientMessage == null) {
				clientMessage = ClientMessage.createClientMessage(textMessage.getMessageTo(), textMessage.getMessageContent(), textMessage);
				textMessage.setClientMessage(clientMessage);
				clientMessage.setMessageId(textMessage.getMessageId());
			}
			// Robot sessions get a new MessagePublicText bean whose id is taken from
			// clientMessage. It is serialized by publicTextMessageToByteArray and sent through the
			// transport's byte-payload call, and the bean is not stored.
			if (ContactManager.isRobotId(getUserId())){//公共文本消息
				MessagePublicText message = new MessagePublicText(this);
				message.setMessageTime(System.currentTimeMillis());
				message.getMessageId();
				message.setMessageFrom(IMCore.getContactManager().getSelfCard().getUser_id()); // 数字
				message.setMessageTo(this.getUserId());
				message.setMessageDirection(1); // 发出去的消息
				message.setMessageStatus(1); // 发送中
				message.setText(textMessage.getMessageContent());
				message.setClientType("1");	
				message.setClientVersion("OISC_Android_1.3");	
				message.setOsType("1");	


				message.setClientMessage(clientMessage);
				message.setMessageId(clientMessage.getMessageId());
				clientMessage.sendICBCMessage(this.getUserId(), null, publicTextMessageToByteArray(message));
				
			}else {
				// Account-manager sessions reuse the routing in sendMessageToManager, and other
				// contacts get a plain send.
				if (IMCore.getContactManager().isMyManager(getUserId())) {
					sendMessageToManager(clientMessage,messageBase);
				} else {
					clientMessage.send();
				}
			}
			
		}
		else {
			super.resendMessage(messageBase);
		}
	}

	/**
	 * 发送文本消息,若本地库断失败
	 * 
	 * @param content
	 *            ,attachMsg 0:无附言 1、文本附言2、语音附言
	 * @param attachMsgContent
	 *            ,0:无附言内容 attachMsg=1时 附言内容为文本
	 * @param attachMsg
	 *            =2 时 附言内容为语音编码字符串
	 * @return
	 */
	@Override
	public MessageText sendTextMessage(String content, int attachMsg, String attachMsgContent, int pushLevel) {
		// 消息自己发的自己进行显示
		MessageText message = new MessageText(this);
		// The sender id comes from the system setting account id here, not from the self card that
		// most other send methods use.
		message.setMessageTime(System.currentTimeMillis());
		message.setMessageFrom(IMCore.getSystemSetting().mAccountID); // 数字
		message.setMessageTo(this.getUserId());
		message.setMessageContent(content);
		message.setMessageDirection(1); // 发出去的消息
		message.setMessageStatus(1); // 发送中
		message.setAttachMsg(attachMsg);
		message.setAttachMsgContent(attachMsgContent);

		IMLog.i("sendTextMessage===",String.valueOf(this.getUserId()));
		// The dialog builds the transport from the plaintext. A new UUID then replaces its id and
		// is copied to the local message, so both share one id.
		ClientMessage clientMessage = getCinDialog().createMessage(content, message);
		byte[] newId = CinHelper.getUUID();
		clientMessage.setMessageId(newId);
		// pushLevel 2 maps to LOW and 1 maps to NORMAL. Any other value leaves the push type as
		// createMessage set it.
		if (pushLevel == 2) {
			clientMessage.setPushType(ClientMessage.PushType.LOW);
		} else if (pushLevel == 1) {
			clientMessage.setPushType(ClientMessage.PushType.NORMAL);
		}
		// 文字消息加密
		if (super.isUseCipher() && content != null)
			clientMessage.setMessage(MimsDes.encryptFixed(content));

		// Only the transport body is encrypted. The local MessageText keeps the plaintext content
		// for display and storage.
		message.setClientMessage(clientMessage);
		message.setMessageId(clientMessage.getMessageId());

		// This flag is true only while the manager lookups below run, and it is cleared before any
		// manager send. An exception from those lookups, including a non-numeric working-time
		// parameter in isInWorkingTime, still falls back to a plain send. An exception from the
		// routing sends after the flag is cleared is not followed by a resend.
		boolean managerSendPending = false;
		try {
			if (ContactManager.isRobotId(getUserId())){//公共文本消息
				// The public-text bean borrows clientMessage's id. clientMessage3 is attached to
				// the bean, but the payload goes out through clientMessage.
				MessagePublicText message4 = new MessagePublicText(this);
				message4.setMessageTime(System.currentTimeMillis());
				message4.getMessageId();
				message4.setMessageFrom(IMCore.getContactManager().getSelfCard().getUser_id()); // 数字
				message4.setMessageTo(this.getUserId());
				message4.setMessageDirection(1); // 发出去的消息
				message4.setMessageStatus(1); // 发送中
				message4.setText(content);
				message4.setClientType("1");	
				message4.setClientVersion("OISC_Android_1.3");	
				message4.setOsType("1");	

				IMLog.i("sendPublicTextMessage===",String.valueOf(this.getUserId()));
				ClientMessage clientMessage3 = getCinDialog().createMessage(content, message4);
				message4.setClientMessage(clientMessage3);
				message4.setMessageId(clientMessage.getMessageId());
				clientMessage.sendICBCMessage(this.getUserId(), null, publicTextMessageToByteArray(message4));
			} else if (IMCore.getContactManager().isMyManager(getUserId())) {
				managerSendPending = true;
				// Duplicates the relationship lookup, time test and routing of
				// sendMessageToManager, so a change to one routing must be mirrored in the other.
				ContactICBCRelationShip contactRelationShip = ContactICBCRelationShipDAO.getInstance().queryContactICBCRelationById(this.getUserId()+"");
				String worktimeSwitch = "";
				String intelligentSwitch = "";
				String remind_content = "";
				if (null != contactRelationShip){
					worktimeSwitch = contactRelationShip.getWorktime_switch();
					intelligentSwitch = contactRelationShip.getIntelligent_switch();
					remind_content = contactRelationShip.getRemind_content();
				}
				SharedPreferences priorNewsSP =ContextHelper. getContext().getSharedPreferences("tipFlagFile", Context.MODE_PRIVATE);
				/**
				 * 1.上次转人工时间与新消息转人工时间相差max=1个小时；
				 * 2.24小时内用户转人工次数=max=1次；
				 */
				long lastTransCMTime = priorNewsSP.getLong("transCMTime"+this.getUserId(), 0);
				long newTransCMTime = System.currentTimeMillis();
				List<Long>list = SessionAndMessageDAO.getInstance().queryMessageSendTimesByTime(newTransCMTime - 86400000L, 1, this, this.getUserId(), 15);
				long transTimeTemp =  newTransCMTime - lastTransCMTime;
				SharedPreferences.Editor editor  = priorNewsSP.edit();
				boolean inWorkingTime = isInWorkingTime(this.getUserId());
				managerSendPending = false;
				
				if (inWorkingTime){
					if ("1".equals(intelligentSwitch)) {
						if (transTimeTemp >= 3600000L &&
								list.size() <=0){
							sendNewTextMessage(clientMessage,content,"1",true);
						}else {
							clientMessage.send();
						}
					}else {
						clientMessage.send();
					}
					
				}else {
					if (null == IMCore.getSessionManager().findSessionSingleByUserId(this.getUserId())){
						 IMCore.getSessionManager().createSessionSingle(this.getUserId(), -1, true);
					}
					if (("1").equals(worktimeSwitch)) {
						clientMessage.send();
						editor.putBoolean("showAutoAnswerFlag", true);
						editor.putString("autoAnswerContent", remind_content);
						editor.commit();
					}else if ("1".equals(intelligentSwitch)) {
						if (transTimeTemp >= 3600000L &&
								list.size() <=0 ){
							sendNewTextMessage(clientMessage,content,"1",true);
						}else {
							clientMessage.send();
						}
					}else {
						clientMessage.send();
						editor.putBoolean("cmOnlineFlag", true);
						editor.commit();
					}
				}
			}else {
				clientMessage.send();
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (managerSendPending) {
				clientMessage.send();
			}
		}

		// The message is stored and shown whatever happened above, including a caught send
		// failure. This method leaves its status at 1.
		addMessage(message, true);
		IMCore.getSessionManager().setSessionFirstPosition(this);
		return message;
	}
	
	/**
	 * Looks up the manager's card and picks a pair of MANAGEPARAM keys by role: private-manager
	 * flag "1" uses the _02 keys, personal-manager "1" uses _01, and anything else uses _03. A
	 * missing card means not in working time. The values are whole hours, multiplied by 60 into
	 * minutes, and an end of 0 counts as 24. Example: start "9" and end "0" give 540 to 1440, so
	 * 14:30 (870) is inside. Non-numeric values make parseInt throw NumberFormatException.
	 */
	public boolean isInWorkingTime(long userId){
		UserCard managerCard = IMCore.getContactManager().findUserCardById(userId);
		if(null == managerCard){
			return false;
		}
		String isPrivateMgr = managerCard.getIsPrivateMgr();
		String isPersonalMgr = managerCard.getIsPersonalMgr();
		String isCreditVipMgr = managerCard.getIsCreditVipMgr();
		String startKey = null;
		String endKey = null;
		if("1".equals(isPrivateMgr)){
			startKey = "STARTTIME_02";
			endKey = "ENDTIME_02";
		}else if("1".equals(isPersonalMgr)){
			startKey = "STARTTIME_01";
			endKey = "ENDTIME_01";
		}else{
			startKey = "STARTTIME_03";
			endKey = "ENDTIME_03";
		}
		String startTime = SystemParamManager.getSystemParamFromCommonDB("MANAGEPARAM", startKey);
		String endTime = SystemParamManager.getSystemParamFromCommonDB("MANAGEPARAM", endKey);
		int startTimeInt = Integer.parseInt(startTime);
		int endTimeInt = Integer.parseInt(endTime);
		startTimeInt = startTimeInt*60;
		endTimeInt = endTimeInt ==0 ?24:endTimeInt;
		endTimeInt = endTimeInt*60;
		Calendar now = Calendar.getInstance();
		int nowInt = now.get(Calendar.HOUR_OF_DAY)*60+now.get(Calendar.MINUTE);
		// Both bounds are inclusive: with end "18", 18:00 (1080) is inside and 18:01 (1081) is
		// outside. A start later than the end makes every time of day fail.
		if(nowInt<startTimeInt || nowInt>endTimeInt){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Builds a MessageCMPublicText carrying the shown text, this user id as server user id, and
	 * resultFlag. It sends the serialized bytes through the caller's clientMessage to this user,
	 * and with isSendPub sends the same bytes again to id 90000000L. The caller's clientMessage
	 * first gets a fresh UUID that the bean copies, while a message the caller built earlier keeps
	 * its previous id. The bean is not stored.
	 */
	public void sendNewTextMessage(ClientMessage clientMessage,String showContent,String resultFlag,boolean isSendPub) {
		Log.i("osic", "sendNewTextMessage:"+showContent+" isSendPub:"+isSendPub);
		MessageCMPublicText message1 = new MessageCMPublicText(this);
		message1.setMessageTime(System.currentTimeMillis());
		message1.getMessageId();
		message1.setMessageFrom(IMCore.getContactManager().getSelfCard().getUser_id()); // 数字
		message1.setMessageTo(this.getUserId());
		message1.setMessageDirection(1); // 发出去的消息
		message1.setMessageStatus(1); // 发送中
		message1.setText(showContent);
		message1.setServerUserId(this.getUserId()+"");
		message1.setResultFlag(resultFlag);
		IMLog.i("sendPublicTextMessage===",String.valueOf(this.getUserId()));
		ClientMessage clientMessage1 = getCinDialog().createMessage(showContent, message1);
		clientMessage.setMessageId(CinHelper.getUUID());
		message1.setClientMessage(clientMessage1);
		message1.setMessageId(clientMessage.getMessageId());
		clientMessage.sendICBCMessage(this.getUserId(), null, publicCMTextMessageToByteArray(message1));
		if(isSendPub){
			//向公共账号发打标消息
			clientMessage.sendICBCMessage(90000000L, null, publicCMTextMessageToByteArray(message1));
		}
	}

	/**
	 * 发送标准报文消息,若本地库断失败
	 * 
	 */
	@Override
	public MessageStandard sendStandardMessage(String content, int attachMsg, String attachMsgContent) {
		// The standard payload text goes into stdmsg, and the transport is created with an empty
		// body. What travels is standardMessageToByteArray's bytes, plus getMessageContent as the
		// body. That body is encrypted when the cipher is on and passed as null when it is null.
		MessageStandard message = new MessageStandard(this);
		message.setMessageTime(System.currentTimeMillis());
		message.setMessageFrom(IMCore.getContactManager().getSelfCard().getUser_id()); // 数字
		message.setMessageTo(this.getUserId());
		message.setStdmsg(content);
		message.setMessageDirection(1); // 发出去的消息
		message.setMessageStatus(1); // 发送中

		IMLog.i("sendTextMessage===",String.valueOf(this.getUserId()));

		message.setAttachMsg(attachMsg);
		message.setAttachMsgContent(attachMsgContent);

		ClientMessage clientMessage = getCinDialog().createMessage("", message);
		byte[] newId = CinHelper.getUUID();
		clientMessage.setMessageId(newId);
		message.setClientMessage(clientMessage);

		message.setMessageId(clientMessage.getMessageId());
		// Send failures are only logged. The message is still stored and moved to the top below.
		try {
			// 文字消息加密
			if (super.isUseCipher()) {
				if (message.getMessageContent() == null) {
					clientMessage.sendICBCMessage(this.getUserId(), null, standardMessageToByteArray(message));
				} else {
					clientMessage.sendICBCMessage(this.getUserId(), MimsDes.encryptFixed(message.getMessageContent()), standardMessageToByteArray(message));
				}
			} else {
				clientMessage.sendICBCMessage(this.getUserId(), message.getMessageContent(), standardMessageToByteArray(message));
			}

		} catch (Exception e) {
			e.printStackTrace();
			IMLog.i("com.icbc.oisc.imlite",e.getMessage());
		}

		addMessage(message, true);
		IMCore.getSessionManager().setSessionFirstPosition(this);
		return message;
	}

	/**
	 * 发送通用标准报文消息,若本地库断失败
	 * 
	 */
	public MessageCommonStandard sendCommonStandardMessage(long messageTo,String pushTitle,String messageContent,String allStandardMsg,boolean noSave, int attachMsg, String attachMsgContent, int pushLevel) {
		// messageTo and pushTitle are recorded, but the byte payload is still addressed to this
		// session's user id. With noSave true the message is not stored, yet the session still
		// moves to the first position.
		MessageCommonStandard message = new MessageCommonStandard(this);
		message.setMessageTime(System.currentTimeMillis());
		message.setMessageFrom(IMCore.getSystemSetting().mAccountID);
		message.setMessageTo(messageTo);
		message.setAllStandardMsg(allStandardMsg);
		message.setMessageDirection(1); // 发出去的消息
		message.setMessageStatus(1); // 发送中

		IMLog.i("sendTextMessage===",String.valueOf(this.getUserId()));

		message.setAttachMsg(attachMsg);
		message.setAttachMsgContent(attachMsgContent);
		message.setMessageContent(messageContent);
		ClientMessage clientMessage = getCinDialog().createMessage("", message);
		byte[] newId = CinHelper.getUUID();
		clientMessage.setMessageId(newId);
		message.setClientMessage(clientMessage);
		message.setMessageId(clientMessage.getMessageId());
		
		clientMessage.setPushTitle(pushTitle);

		if (pushLevel == 2) {
			clientMessage.setPushType(ClientMessage.PushType.LOW);
		} else if (pushLevel == 1) {
			clientMessage.setPushType(ClientMessage.PushType.NORMAL);
		}
		try {
			// 文字消息加密
			if (super.isUseCipher()) {
				if (message.getMessageContent() == null) {
					clientMessage.sendICBCMessage(this.getUserId(), null, commonStandardMessageToByteArray(message));
				} else {
					clientMessage.sendICBCMessage(this.getUserId(), MimsDes.encryptFixed(message.getMessageContent()), commonStandardMessageToByteArray(message));
				}
			} else {
				clientMessage.sendICBCMessage(this.getUserId(), message.getMessageContent(), commonStandardMessageToByteArray(message));
			}

		} catch (Exception e) {
			e.printStackTrace();
			IMLog.i("com.icbc.oisc.imlite",e.getMessage());
		}
		if(noSave){
			IMLog.i("SendMessageSessionSingle", "消息不入库");
		}else{
			addMessage(message, true);
		}
		IMCore.getSessionManager().setSessionFirstPosition(this);
		return message;
	}
	
	/**
	 * 发送通用标准报文消息,若本地库断失败
	 * 
	 */
	public MessageCommonStandard sendCommonStandardMessage(String allStandardMsg,boolean noSave, int attachMsg, String attachMsgContent) {
		// Same as the longer overload, but sender and recipient come from the self card and this
		// session, with no push title or push level. No messageContent is set here, so the body
		// sent is whatever the bean returns from getMessageContent.
		MessageCommonStandard message = new MessageCommonStandard(this);
		message.setMessageTime(System.currentTimeMillis());
		message.setMessageFrom(IMCore.getContactManager().getSelfCard().getUser_id()); // 数字
		message.setMessageTo(this.getUserId());
		message.setAllStandardMsg(allStandardMsg);
		message.setMessageDirection(1); // 发出去的消息
		message.setMessageStatus(1); // 发送中

		IMLog.i("sendTextMessage===",String.valueOf(this.getUserId()));

		message.setAttachMsg(attachMsg);
		message.setAttachMsgContent(attachMsgContent);

		ClientMessage clientMessage = getCinDialog().createMessage("", message);
		byte[] newId = CinHelper.getUUID();
		clientMessage.setMessageId(newId);
		message.setClientMessage(clientMessage);

		message.setMessageId(clientMessage.getMessageId());
		try {
			// 文字消息加密
			if (super.isUseCipher()) {
				if (message.getMessageContent() == null) {
					clientMessage.sendICBCMessage(this.getUserId(), null, commonStandardMessageToByteArray(message));
				} else {
					clientMessage.sendICBCMessage(this.getUserId(), MimsDes.encryptFixed(message.getMessageContent()), commonStandardMessageToByteArray(message));
				}
			} else {
				clientMessage.sendICBCMessage(this.getUserId(), message.getMessageContent(), commonStandardMessageToByteArray(message));
			}

		} catch (Exception e) {
			e.printStackTrace();
			IMLog.i("com.icbc.oisc.imlite",e.getMessage());
		}
		 if(noSave){
			 IMLog.i("SendMessageSessionSingle", "消息不入库");
		 }else{
			 addMessage(message, true);
		 }
		IMCore.getSessionManager().setSessionFirstPosition(this);
		return message;
	}
	
	

	/**
	 * 发送图片消息,若本地1库断失败
	 * 
	 * @param fileFullPathThumb
	 * @param fileFullPathLarge
	 * @param imageData
	 * @param content
	 * @return
	 */
	@Override
	public MessageImage sendImageMessage(String fileFullPathThumb, String fileFullPathLarge, byte[] imageData, String content, int attachMsg, String attachMsgContent) {
		// imageData must be non-null, because its length is read before anything is sent.
		MessageImage message = new MessageImage(this);
		message.setMessageTime(System.currentTimeMillis());
		message.setMessageFrom(IMCore.getContactManager().getSelfCard().getUser_id()); // 数字
		message.setMessageTo(this.getUserId());
		message.setMessageContent(content);
		message.setMessageDirection(1); // 发出去的消息
		message.setMessageStatus(1); // 发送中
		message.setImageSize(imageData.length);
		message.setImagePath(fileFullPathThumb);
		message.setThumbPath(fileFullPathLarge);
		message.setImageData(imageData);
		message.setProgress(0);
		message.setCurrentPackageIndex(0);
		message.setTotalPackageCount(0);
		message.setAttachMsg(attachMsg);
		message.setAttachMsgContent(attachMsgContent);


		IMLog.i("sendImageMessage===",String.valueOf(this.getUserId()));

		ClientImage clientImage = ClientImage.createImage4Send(this.getUserId(), message);
		byte[] newId = CinHelper.getUUID();
		clientImage.setMessageId(newId);
		clientImage.setMessage(content);
		message.setMessageId(clientImage.getMessageId());
		clientImage.setMessage(content);
		message.setMessageId(clientImage.getMessageId());

		
		
		// MD5 is computed for both stored paths, but only the getImagePath one is set on the
		// transport and sent. The other appears only in the log line.
		String bigMD5 = MD5Util.getImageMD5(message.getImagePath());
		String thumbMD5 = MD5Util.getImageMD5(message.getThumbPath());
		clientImage.setMd5(bigMD5);
		message.setClientImage(clientImage);
		IMLog.e("tlt 单聊 sendImageMessage 1144 " +
						"发送大图设置MD5[ "+bigMD5+" ]," +
						"thumbMd5[ "+thumbMD5+" ] " +
						"id:"+LocalStringUtils.byteArray2HEXString(clientImage.getMessageId()));

		// The width and height sent with the image come from ImageUtils layout params for
		// getThumbPath.
		RelativeLayout.LayoutParams params = ImageUtils.getImageParams(
				message.getThumbPath());
		clientImage.sendImage(imageData,fileFullPathLarge,bigMD5, params.width, params.height);

		addMessage(message, true);
		IMCore.getSessionManager().setSessionFirstPosition(this);
		return message;
	}

	/**
	 * 发送图片消息,若本地1库断失败
	 * 
	 * @param fileFullPathThumb
	 * @param fileFullPathLarge
	 * @param imageData
	 * @param content
	 * @param zipmd5
	 * @return
	 */
	@Override
	public MessageImage sendImageMessage(String fileFullPathThumb, String fileFullPathLarge, byte[] imageData, String content, String zipmd5, int attachMsg, String attachMsgContent) {
		MessageImage message = new MessageImage(this);
		message.setMessageTime(System.currentTimeMillis());
		message.setMessageFrom(IMCore.getContactManager().getSelfCard().getUser_id()); // 数字
		message.setMessageTo(this.getUserId());
		message.setMessageContent(content);
		message.setMessageDirection(1); // 发出去的消息
		message.setMessageStatus(1); // 发送中
		message.setImageSize(imageData.length);
		message.setImagePath(fileFullPathThumb);
		message.setThumbPath(fileFullPathLarge);
		message.setImageData(imageData);
		message.setProgress(0);
		message.setCurrentPackageIndex(0);
		message.setTotalPackageCount(0);
		message.setAttachMsg(attachMsg);
		message.setAttachMsgContent(attachMsgContent);

		IMLog.i("sendImageMessage===",String.valueOf(this.getUserId()));

		ClientImage clientImage = ClientImage.createImage4Send(this.getUserId(), message);
		// The transport id becomes the UTF-8 bytes of zipmd5 joined with a new UUID. If that
		// throws, for example on a null zipmd5, the exception is swallowed and the id from
		// createImage4Send stays.
		try {
			byte[] newId = CinHelper.getUUID();
			clientImage.setMessageId(com.icbc.oisc.utils.MD5Util.concat(zipmd5.getBytes("UTF8"),newId));
		} catch (Exception e) {
				
		}

		message.setClientImage(clientImage);
		clientImage.setMessage(content);
		message.setMessageId(clientImage.getMessageId());
		new File(fileFullPathThumb);
		// Only an index with the data length and zipmd5 is sent here, not the image bytes, and the
		// message is stored as new.
		clientImage.sendIndex(imageData.length, zipmd5);
		addMessage(message, true);
		IMCore.getSessionManager().setSessionFirstPosition(this);
		return message;
	}

	/**
	 * 发送图片消息
	 * 
	 * @param imageData
	 * @param message
	 * @param attachMsg
	 * ,0:无附言 1、文本附言2、语音附言
	 * @param attachMsgContent
	 * ,0:无附言内容 attachMsg=1时 附言内容为文本 =2 时 附言内容为语音编码字符串
	 * @return
	 */
	@Override
	public MessageImage sendImageMessage(byte[] imageData, MessageImage message, int attachMsg, String attachMsgContent, int pushLevel) {
		// Sends an image bean that already exists. A null message or null data returns null, and
		// the bean must already hold a ClientImage.
		if (message == null)
			return null;
		if (imageData == null) {
			return null;
		}

		message.setImageSize(imageData.length);
		message.setImageData(imageData);
		message.setProgress(0);
		message.setCurrentPackageIndex(0);
		message.setTotalPackageCount(0);

		IMLog.i("sendImageMessage===",String.valueOf(this.getUserId()));

		message.setAttachMsg(attachMsg);
		message.setAttachMsgContent(attachMsgContent);
		message.setMessageStatus(1); // 发送中

		String bigMD5 = MD5Util.getImageMD5(message.getImagePath());
		String thumbMD5 = MD5Util.getImageMD5(message.getThumbPath());
		message.getClientImage().setMd5(bigMD5);
		
		if (pushLevel == 2) {
			message.getClientImage().setPushType(ClientMessage.PushType.LOW);
		} else if (pushLevel == 1) {
			message.getClientImage().setPushType(ClientMessage.PushType.NORMAL);
		}
		
		IMLog.e("tlt 单聊 sendImageMessage 1248 " +
				"发送大图设置MD5[ "+bigMD5+" ]," +
				"thumbMd5[ "+thumbMD5+" ] " +
				"id:"+LocalStringUtils.byteArray2HEXString(message.getClientImage().getMessageId()));


		RelativeLayout.LayoutParams params = ImageUtils.getImageParams(
				message.getThumbPath());
		message.getClientImage().sendImage(imageData, message.getThumbPath(),bigMD5, params.width, params.height);
		// Updates the existing stored row instead of adding a new message.
		SessionAndMessageDAO.getInstance().updateMessage(message);
		IMCore.getSessionManager().setSessionFirstPosition(this);
		return message;
	}

	/**
	 * 发送全屏图片
	 */
	@Override
	public MessageImage sendFullImageMessage(String fullImagePath, byte[] imageData, String thumbImaePath, MessageImage message, int pushLevel) {
		// Works on an existing bean, so message, its ClientImage and imageData must all be
		// non-null.
		message.setImageSize(imageData.length);
		message.setProgress(0);
		message.setCurrentPackageIndex(0);
		message.setTotalPackageCount(0);
		message.setImageData(imageData);
		message.setMessageStatus(1); // 发送中
		message.setFullImagePath(fullImagePath);
		message.setHave_fullImage(true);
		if (pushLevel == 2) {
			message.getClientImage().setPushType(ClientMessage.PushType.LOW);
		} else if (pushLevel == 1) {
			message.getClientImage().setPushType(ClientMessage.PushType.NORMAL);
		}

		IMLog.i("sendFullImageMessage===",String.valueOf(this.getUserId()));

		RelativeLayout.LayoutParams params = ImageUtils.getImageParams(
				thumbImaePath);
		String fullImageMD5 = MD5Util.getImageMD5(fullImagePath);
		// When SAFManager.isQ() is true, fullImagePath is parsed as a Uri and its size read
		// through SAF, and parseInt turns that size into an int. Otherwise the path is passed on
		// as a file path.
		if (SAFManager.isQ()) {
			int imageSize = Integer.parseInt(SAFManager.getInstance().getBitmapSize(ContextHelper.getContext(), Uri.parse(fullImagePath)));
			message.getClientImage().sendImageQ(ContextHelper.getContext(), imageSize, fullImagePath, imageData, thumbImaePath, fullImageMD5, params.width, params.height);
		} else {
			message.getClientImage().sendImage(fullImagePath, imageData, thumbImaePath, fullImageMD5, params.width, params.height);
		}
		SessionAndMessageDAO.getInstance().updateMessage(message);
		IMCore.getSessionManager().setSessionFirstPosition(this);

		return message;
	}

	/**
	 * 制作image消息,并刷新主页面
	 * 
	 * @param fileFullPathThumb
	 * @param fileFullPathLarge
	 * @param content
	 * @return
	 */
	@Override
	public MessageImage makeThumhImageMessage(String fileFullPathThumb, String fileFullPathLarge, String content) {
		// Creates and stores a pending image bean with a new transport id but sends nothing. The
		// image overload taking a MessageImage can send it later, since that overload expects the
		// ClientImage set here.
		MessageImage message = new MessageImage(this);
		message.setMessageTime(System.currentTimeMillis());
		message.setMessageFrom(IMCore.getContactManager().getSelfCard().getUser_id()); // 数字
		message.setMessageTo(this.getUserId());
		message.setMessageContent(content);
		message.setMessageDirection(1); // 发出去的消息
		message.setMessageStatus(1); // 发送中
		message.setImagePath(fileFullPathThumb);
		message.setThumbPath(fileFullPathLarge);

		IMLog.i("sendImageMessage===",String.valueOf(this.getUserId()));

		ClientImage clientImage = ClientImage.createImage4Send(this.getUserId(), message);
		byte[] newId = CinHelper.getUUID();
		clientImage.setMessageId(newId);
		message.setClientImage(clientImage);
		clientImage.setMessage(content);
		message.setMessageId(clientImage.getMessageId());

		addMessage(message, true);
		IMCore.getSessionManager().setSessionFirstPosition(this);
		return message;
	}

	/**
	 * 发送语音,若本地库断失败
	 * 
	 * @param mode
	 * @param frameSize
	 * @param voiceMsg
	 * @return
	 */
	@Override
	public MessageVoice sendVoiceMessage(long mode, long frameSize, String voiceMsg) {
		// The voice transport is told to report send events to the bean, then sends the file at
		// voiceMsg under the bean's id. The bean is stored after the send call returns.
		MessageVoice message = new MessageVoice(this);
		message.setMessageTime(System.currentTimeMillis());
		message.setMessageFrom(IMCore.getContactManager().getSelfCard().getUser_id()); // 数字
		message.setMessageTo(this.getUserId());
		message.setMessageDirection(1); // 发出去的消息
		message.setMessageStatus(1); // 发送中
		message.setVoicePath(voiceMsg);

		message.setMode(mode);
		message.setFrameSize(frameSize);
		message.SetmIsSendAuto(true);

		IMLog.i("sendVoiceMessage===",String.valueOf(this.getUserId()));

		ClientVoice clientVoice = ClientVoice.createVoice4Send(this.getUserId(), mode, frameSize);
		byte[] newId = CinHelper.getUUID();
		clientVoice.setMessageId(newId);
		clientVoice.setSendEvent(message);
		message.setClientVoice(clientVoice);
		message.setMessageId(clientVoice.getMessageId());

		clientVoice.sendVoice(voiceMsg, message.getMessageId());

		addMessage(message, true);
		IMCore.getSessionManager().setSessionFirstPosition(this);
		return message;
	}

	/**
	 * 接收到消息通知消息
	 * 
	 * @param messageNotify
	 * @param messageType
	 * @return
	 */
	public MessageNotify recvMessageNotify(String messageNotify, int messageType) {
		// Builds an incoming notice from this user to the self card with direction 2 and status 5,
		// and messageType becomes its content type. It is stored, the session moves up, and it is
		// handed to the listener if one is registered.
		MessageNotify message = new MessageNotify(this);
		message.setMessageTime(System.currentTimeMillis());
		message.setMessageFrom(this.getUserId());
		message.setMessageTo(IMCore.getContactManager().getSelfCard().getUser_id());

		message.setMessageContent(messageNotify);
		message.setMessageDirection(2); // 接收消息
		message.setMessageStatus(5);
		message.setMessageContentType(messageType);

		addMessage(message, true);
		IMCore.getSessionManager().setSessionFirstPosition(this);
		if (sessionSingleListener != null) {
			sessionSingleListener.receiveMessage(message);
		}
		return message;
	}

	/**
	 * 设置单聊的CinDialog
	 * 
	 * @param dialog
	 */
	public void setCinDialog(CinDialog dialog) {
		this.cinDialog = dialog;
	}

	/**
	 * 获得单聊的CinDialog
	 * 
	 * @return
	 */
	public CinDialog getCinDialog() {
		// A dialog whose peer id is 0 is replaced by one bound to this session's user id, with
		// this object as its event receiver. The field must already be non-null, because its peer
		// id is read first.
		if (this.cinDialog.getPeerId() == 0) {
			this.cinDialog = new CinDialog(this.getUserId(), this);
		}
		return this.cinDialog;

	}


	/**
	 * The Event4Dialog callbacks from here to the end have empty bodies. Events the dialog
	 * delivers to this object, including those on dialogs created in getCinDialog, therefore do
	 * nothing here.
	 */
	@Override
	public void onMessageReceived(ClientMessage message) {

	}



	@Override
	public void onKissMessageReceived(ClientMessage message) {

	}

	@Override
	public void onLoactionMessageReceived(ClientMessage message, long Latitude, long Longitude) {

	}

	@Override
	public void onRichTextMessageReceived(ClientMessage message, String content) {

	}

	@Override
	public void notifyMessageRevoke(ClientMessage message) {

	}

	@Override
	public void notifyPublicMessageRevoke(ClientMessage message) {

	}

	@Override
	public void onCardMessageReceived(ClientMessage message, long cardid, String cardname, String fixmyid) {

	}

	@Override
	public void onImageReceived(ClientImage image) {

	}

	@Override
	public void onVideoFileReceived(ClientFile file) {

	}


	@Override
	public void onVoiceReceived(ClientVoice voice) {

	}

	@Override
	public void onMessageReadReplyOK() {

	}

	@Override
	public void onMessageReadReplyFailed() {

	}

	/**
	 * Byte-payload messages, the kind the send methods above use for robot and standard traffic,
	 * are ignored here too.
	 */
	@Override
	public void onICBCMessageReceived(ClientMessage message, String from, byte[] value) {

	}

	@Override
	public void onVideoMessageReceived(ClientMessage message) {

	}

	@Override
	public void onMultipleMessageVideoReceived(ClientMessage clientMessage, ClientFile file) {

	}

	@Override
	public void onAVMessageVideoReceived(ClientMessage clientMessage) {

	}

	/**
	 * Offline batches of video messages are dropped without any processing.
	 */
	@Override
	public void onAVMessageVideoOfflineReceived(ArrayList<ClientMessage> messages) {

	}

	@Override
	public void onFileReceived(ClientFile file) {

	}

	@Override
	public void onMultipleMessageReceived(ClientMessage message, ClientFile file) {

	}

	@Override
	public void onMultipleMessageReceived(ClientMessage message, ClientVoice voice) {

	}

	@Override
	public void onMultipleMessageReceived(ClientMessage message, ClientImage image, boolean flag) {

	}

	@Override
	public void onEmoticonReceived(ClientMessage message, byte[] data) {

	}

	@Override
	public void onScratchCardImageReceived(ClientImage image) {

	}

}
