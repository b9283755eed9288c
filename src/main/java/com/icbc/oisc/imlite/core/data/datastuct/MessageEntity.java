/*
 * Holds one chat message as a plain bean and derives its one-line preview text. An entity is built
 * from a session id alone, from a received ClientMessage packet that supplies only id, time and
 * sender, or from a database Cursor row whose upper-case column names map onto the fields. The int
 * constants are the direction, content-type and state codes carried by the fields.
 * getMessagePreview switches on the content type and reads the content, the business label, the id
 * or the JSON attachment to return either stored text or a localized string resource.
 */
package com.icbc.oisc.imlite.core.data.datastuct;

import android.database.Cursor;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.icbc.oisc.R;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.LocalStringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageEntity {
	public static final int DirectionSend = 1;
	public static final int DirectionRecv = 2;
	/**
	 * Content-type codes are not contiguous, and 14, 80 and 98 have no case in getMessagePreview,
	 * so messages of those types get a null preview.
	 */
	public static final int ContentTypeText = 1;//文本信息
	public static final int ContentTypeImage = 2;//图片信息
	public static final int ContentTypeVoice = 3;//语音信息
	public static final int ContentTypeICBCSMS = 5;//工行短信
	public static final int ContentTypeImageText = 6;//图文信息
	public static final int ContentTypeLink = 7;//链接
	public static final int ContentTypeLocation = 8;//位置信息
	public static final int ContentTypeAIService = 9;//智能服务
	public static final int ContentTypeRevoke = 14;//撤回信息
	public static final int ContentTypeManagerAIService = 15;//运营人工
	public static final int ContentTypeNameCard = 17;//名片信息
	public static final int ContentTypeMatter = 18;//办事指南
	public static final int ContentTypeStandard = 22;//标准卡片
	public static final int ContentTypeIMGProgressive= 98;//渐进式载图模式

	public static final int ContentTypeVideo = 55;//视频信息
	public static final int ContentTypeNotify = 21;//通知信息
	public static final int ContentTypeCommonStandard = 81;//通用标准卡片
	public static final int ContentTypeNotSupport = 80;//不支持的消息类型
	public static final int MessageState_None = 0; //表明此消息没有使用或者 删除
	public static final int MessageState_Send_Sending = 1; //刚发出去
	public static final int MessageState_Send_Ok = 2; //发送成功
	public static final int MessageState_Send_Failed = 3; //发送失败
	public static final int MessageState_Send_Arrived = 4; //已到达
	public static final int MessageState_Send_ReadedReply = 5; //对方已读，reply,减少未读
	public static final int MessageState_Receive_Index = 6;  //该消息为index消息
	public static final int MessageState_Receive_Thumb = 7;  //该消息为缩略图信息
	public static final int MessageState_Receive_Receiving = 8;  //接受中
	public static final int MessageState_Receive_Ok = 9; //接受完成
	public static final int MessageState_Receive_Failed = 10; //接受失败
	public static final int MessageState_Receive_ReadReplyOk = 11;  //自己已读
	public static final int MessageState_Receive_ReadReplyFailed = 12;  //已读回执失败
	public static final int MessageState_Receive_Readed = 13;  //加红色圆点 信息 已读
	
	private long sessionId;
	private long messageIndex;
	private String messageId;
	private long messageFrom;
	private long messageTo;
	private int messageDirection;
	//消息类型
	private int messageContentType;

	//消息业务类型
	private String messageBusiness;
	private String messageContent;
	/**
	 * JSON text for standard-card, link and image-text messages, which getMessagePreview parses;
	 * for common standard cards it is returned as is.
	 */
	private String messageAttach;
	private int messageStatus;
	private long messageTime;
	private int messageTag;
	private int isRead;
	private int lastGroupMessageIndex;
	private String lastGroupMessageRemindUserid;
	private String notifyMessage;
	private int messageEmojiStatus;
	private int messageEmojiIndex;
	/**
	 * 本消息的推获取的内容
	 */
	private String pushContent;
	/**
	 * ICBC消息体
	 */
	private String icbcMessage;
	public MessageEntity(long sessionId){
		setSessionId(sessionId);
	}
	
	/**
	 * Takes only the message id, time and sender from the packet; receiver, direction, type,
	 * content and status are left for the caller to set. The id is stored as the hex string that
	 * byteArray2HEXString makes from the packet's id bytes.
	 */
	public MessageEntity(long sessionId,ClientMessage packet){
		this(sessionId);
		setMessageId(LocalStringUtils.byteArray2HEXString(packet.getMessageId()));
		setMessageTime(packet.getDateTime());
		// A source id of 0 makes the peer id the sender; any non-zero source id is used in its
		// place.
		if(packet.getSourceId()==0){
			setMessageFrom(packet.getPeerId());
		}else{
			setMessageFrom(packet.getSourceId());
		}
	}
	
	/**
	 * Copies twelve columns from the cursor's current row, so the cursor must already be
	 * positioned on a row. Business label, notify text, group index, remind user id, emoji, push
	 * and ICBC message fields are not read and keep Java defaults of null or 0.
	 */
	public MessageEntity(long sessionId,Cursor cursor){
		setSessionId(sessionId);
		setMessageIndex(cursor.getLong(cursor.getColumnIndex("MESSAGE_INDEX")));
		setMessageId(cursor.getString(cursor.getColumnIndex("MESSAGE_ID")));
		setMessageFrom(cursor.getLong(cursor.getColumnIndex("MESSAGE_FROM")));
		setMessageTo(cursor.getLong(cursor.getColumnIndex("MESSAGE_TO")));
		setMessageDirection(cursor.getInt(cursor.getColumnIndex("MESSAGE_DIRECTION")));
		setMessageContentType(cursor.getInt(cursor.getColumnIndex("MESSAGE_TYPE")));
		setMessageTag(cursor.getInt(cursor.getColumnIndex("MESSAGE_TAG")));
		setIsRead(cursor.getInt(cursor.getColumnIndex("READ_FLAG")));
		setMessageContent(cursor.getString(cursor.getColumnIndex("MESSAGE_CONTENT")));
		setMessageAttach(cursor.getString(cursor.getColumnIndex("MESSAGE_ATTACHMENT")));
		setMessageStatus(cursor.getInt(cursor.getColumnIndex("MESSAGE_STATUS")));
		setMessageTime(cursor.getLong(cursor.getColumnIndex("MESSAGE_TIME")));
	}

	public long getSessionId() {
		return sessionId;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Chooses the preview from the content type: text-like types return messageContent, media and
	 * service types return a string resource, and card types inspect the attachment. The result
	 * can be null for unhandled types and for image-text messages without a usable first title.
	 */
	public String getMessagePreview(){
		switch (getMessageContentType()){
		case ContentTypeText:
		case ContentTypeNotify:
			return getMessageContent();
		case ContentTypeICBCSMS:
			// Only the two fixed business labels map to their own string resources; any other
			// label, including null, shows the raw content.
			if ("缴费账单提醒".equals(getMessageBusiness())) {
				return ContextHelper.getString(R.string.notification_epay_bill);
			}
			if ("评价与反馈".equals(getMessageBusiness())) {
				return ContextHelper.getString(R.string.notification_inquire);
			}
			return getMessageContent();
		case ContentTypeVoice:
			return ContextHelper.getString(R.string.notification_voice);
		case ContentTypeVideo:
			return ContextHelper.getString(R.string.notification_video);
		case ContentTypeMatter:
			return getMessageContent();
		case ContentTypeManagerAIService:
		case ContentTypeAIService:
			return ContextHelper.getString(R.string.notification_aiservice);
		// The raw attachment is the preview, so it is null when no attachment was set.
		case ContentTypeCommonStandard:{
			try {
				return getMessageAttach();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}
		case ContentTypeNameCard:
			return getMessageContent();
		case ContentTypeImage:
			// The id string goes through hexToBytes; a result of exactly 32 bytes selects the
			// smiley text, and null or any other length selects the picture text.
			byte[] soloFlagByte = LocalStringUtils.hexToBytes(getMessageId());
			if (soloFlagByte != null && soloFlagByte.length == 32) {
				return ContextHelper.getString(R.string.notification_smiley);
			} else {
				return ContextHelper.getString(R.string.notification_picture);
			}
		case ContentTypeLocation:
			return getMessageContent();
		case ContentTypeStandard:
			try {
				// The keys act, top and msgtype must all be present; a missing key or unparsable
				// attachment throws, is caught and falls through to the generic link text. For
				// example, msgtype filemsg gives the file text, act "1" with top equal to the
				// fixed document label also gives it, and msgtype scoremsg gives the score text.
				JSONObject rootJson = new JSONObject(getMessageAttach());
				String act = rootJson.getString("act");
				String top = rootJson.getString("top");
				String msgtype = rootJson.getString("msgtype");
				if("filemsg".equals(msgtype) || ("1".equals(act) && "文档".equals(top))){
					return ContextHelper.getString(R.string.notification_file);
				}else if("scoremsg".equals(msgtype)){
					return ContextHelper.getString(R.string.notification_score);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ContextHelper.getString(R.string.notification_link);
		case ContentTypeLink:
			try {
				JSONObject json = new JSONObject(getMessageAttach());
				// A missing businesstype becomes the empty string, which matches none of the
				// listed codes and so yields the not-supported text.
				String businesstype = json.has("businesstype") ? json.getString("businesstype") : "";
				if ("0".equals(businesstype) || "1".equals(businesstype) || "2".equals(businesstype) ||
						"4".equals(businesstype) || "7".equals(businesstype) || "8".equals(businesstype) ||
						"9".equals(businesstype) || "10".equals(businesstype) || "11".equals(businesstype) ||
						"14".equals(businesstype) || "15".equals(businesstype) || "16".equals(businesstype)) {
					return ContextHelper.getString(R.string.notification_link);
				} else if ("3".equals(businesstype) || "5".equals(businesstype)) {
					return json.getString("title");
				} else if ("17".equals(businesstype)) {
					return ContextHelper.getString(R.string.notification_noble_metal);
				} else {
					return ContextHelper.getString(R.string.notsupport_send);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return getMessageContent();
		case ContentTypeImageText:
			try {
				JSONObject json = new JSONObject(getMessageAttach());
				// The articles value is a JSON array stored as a string and parsed a second time;
				// only the first article's title is used, and an empty array or any failure
				// returns null.
				JSONArray articles = new JSONArray(json.getString("articles"));
				if(articles.length() > 0){
					JSONObject article = articles.getJSONObject(0);
					return article.getString("title");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		default:
			return null;
		}
	}
	
	public String getNotifyMessage() {
		return notifyMessage;
	}

	public void setNotifyMessage(String notifyMessage) {
		this.notifyMessage = notifyMessage;
	}

	public long getMessageIndex() {
		return messageIndex;
	}
	
	public void setMessageIndex(long messageIndex) {
		this.messageIndex = messageIndex;
	}
	
	public String getMessageId() {
		return messageId;
	}
	
	public void setMessageId(String messageId) {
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
	
	public int getMessageContentType() {
		return messageContentType;
	}
	
	public void setMessageContentType(int messageContentType) {
		this.messageContentType = messageContentType;
	}

	public String getMessageBusiness() {
		return messageBusiness;
	}

	public void setMessageBusiness(String messageBusiness) {
		this.messageBusiness = messageBusiness;
	}

	public String getMessageContent() {
		return messageContent;
	}
	
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
	
	public String getMessageAttach() {
		return messageAttach;
	}
	
	public void setMessageAttach(String messageAttach) {
		this.messageAttach = messageAttach;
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

	public void setMessageTag(int messageTag) {
		this.messageTag = messageTag;
	}

	public int getMessageTag() {
		return messageTag;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public int getIsRead() {
		return isRead;
	}

	public int getLastGroupMessageIndex() {
		return lastGroupMessageIndex;
	}

	public void setLastGroupMessageIndex(int lastGroupMessageIndex) {
		this.lastGroupMessageIndex = lastGroupMessageIndex;
	}

	public String getLastGroupMessageRemindUserid() {
		return lastGroupMessageRemindUserid;
	}

	public void setLastGroupMessageRemindUserid(String lastGroupMessageRemindUserid) {
		this.lastGroupMessageRemindUserid = lastGroupMessageRemindUserid;
	}

	public int getMessageEmojiStatus() {
		return messageEmojiStatus;
	}

	public void setMessageEmojiStatus(int messageEmojiStatus) {
		this.messageEmojiStatus = messageEmojiStatus;
	}

	public int getMessageEmojiIndex() {
		return messageEmojiIndex;
	}

	public void setMessageEmojiIndex(int messageEmojiIndex) {
		this.messageEmojiIndex = messageEmojiIndex;
	}

	public String getPushContent() {
		return pushContent;
	}

	public void setPushContent(String pushContent) {
		this.pushContent = pushContent;
	}

	public String getIcbcMessage() {
		return icbcMessage;
	}

	public void setIcbcMessage(String icbcMessage) {
		this.icbcMessage = icbcMessage;
	}

}
