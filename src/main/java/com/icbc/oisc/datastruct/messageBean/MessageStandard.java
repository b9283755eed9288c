/*
 * Link message of content type 22 whose body is the JSON string stdmsg. Extra fields describe an
 * attached file: size, type, icon URL, tag, upload progress, upload status, upload parameters, a
 * File and a ProgressBar. formatMsgToJsonString wraps stdmsg into the outgoing JSON, and the send
 * callbacks set the message id, time and status. sendOK and sendFailed read the message id from
 * the stored ClientMessage, so setClientMessage or setmClientMessage must run before the send
 * reports back.
 */
package com.icbc.oisc.datastruct.messageBean;

import android.widget.ProgressBar;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.utils.IMLog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义链接消息
 */
public class MessageStandard extends MessageBase implements Event4Message {

	private ClientMessage mClientMessage;

	/*
	 * 统一消息体的json字符串数据
	 */
	private String stdmsg = "";


	
	/**
	 * Starts as NORMAL; setMessageStandardType stores any int without checking it against NORMAL
	 * or TYPE_FILE.
	 */
	private int messageStandardType = NORMAL;
	
	/**统一消息体链接消息类型枚举值*/
	/***
	 * 普通文本信息
	 */
	public static final int NORMAL = 0;
	/**文件*/
	public static final int TYPE_FILE = 1;

	private String iconUrl;
	
	private long fileSize;

	private int fileType;
	
	private int fileUpLoadProgress;
	
	/**
	 * 文件上传状态
	 */
	private int fileUploadStatus = FILE_UPLOAD_IDLE;
	
	//文件状态枚举值
	public static final int FILE_UPLOAD_IDLE = 0;
	public static final int FILE_UPLOAD_WAIT = 1;
	public static final int FILE_UPLOADING = 2;
	public static final int FILE_UPLOAD_FINISH = 3;
	public static final int FILE_UPLOAD_FAIL = 4;
	
	//文件类型
	public static final int FILT_TYPE_DOC = 0;
	public static final int FILT_TYPE_DOCX = 1;
	public static final int FILT_TYPE_XLS = 2;
	public static final int FILT_TYPE_XLSX = 3;
	public static final int FILT_TYPE_PPT = 4;
	public static final int FILT_TYPE_PPTX = 5;
	public static final int FILT_TYPE_PDF = 6;
	
	/**
	 * 文件上传参数
	 */
	private String fileUploadParams;
	
	private ProgressBar progressBar;
	
	private File file;
	/**
	 * 图标地址
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/**
	 * 文件大小
	 */
	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}
	/**
	 * The ProgressBar and File are held as plain references; nothing in this class reads them.
	 */
	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}
	
	private long fileTag;
	public long getFileTag() {
		return fileTag;
	}

	public void setFileTag(long fileTag) {
		this.fileTag = fileTag;
	}

	public int getMessageStandardType() {
		return messageStandardType;
	}

	public void setMessageStandardType(int messageStandardType) {
		this.messageStandardType = messageStandardType;
	}

	


	public String getStdmsg() {
		return stdmsg;
	}

	public void setStdmsg(String stdmsg) {
		this.stdmsg = stdmsg;
	}

	@Override
	public void setMobileNo() {

	}

	public MessageStandard(SendMessageSessionBase ownerSession) {
		super(ownerSession);
		setMessageContentType(22);
		// The content is set to the fixed label [链接] rather than being derived from stdmsg.
		setMessageContent("[链接]");
	}
	
	/**
	 * Reads the same field as getClientMessage; both accessor pairs read and write mClientMessage.
	 */
	public ClientMessage getmClientMessage() {
		return mClientMessage;
	}

	public void setmClientMessage(ClientMessage mClientMessage) {
		this.mClientMessage = mClientMessage;
	}
	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
	


	public int getFileUpLoadProgress() {
		return fileUpLoadProgress;
	}

	public void setFileUpLoadProgress(int fileUpLoadProgress) {
		this.fileUpLoadProgress = fileUpLoadProgress;
	}
	
	public int getFileUploadStatus() {
		return fileUploadStatus;
	}

	public void setFileUploadStatus(int fileUploadStatus) {
		this.fileUploadStatus = fileUploadStatus;
	}

	public String getFileUploadParams() {
		return fileUploadParams;
	}

	public void setFileUploadParams(String fileUploadParams) {
		this.fileUploadParams = fileUploadParams;
	}

	
	
	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setClientMessage(ClientMessage clientMessage) {
		mClientMessage = clientMessage;
	}

	public ClientMessage getClientMessage() {
		return mClientMessage;
	}

	@Override
	public void sendFailed() {
		IMLog.i("发送投票消息sendFailed");
		setMessageId(mClientMessage.getMessageId());
		// 发送失败
		setMessageStatus(3);
		statusChanged();
	}

	@Override
	public void sendOK(ClientMessage clientMessage, long replyTime) {
		IMLog.i("发送投票sendOK");
		setMessageId(mClientMessage.getMessageId());
		try {
			// stdmsg is parsed here only to decide whether to take replyTime as the message time.
			JSONObject obj = new JSONObject(stdmsg);
			boolean isHasMsgType=obj.has("msgtype");
			if(isHasMsgType){
				String msgType=obj.getString("msgtype");
				// For example, a body with msgtype filemsg keeps its current time. A body with
				// msgtype text, or one with no msgtype, takes replyTime when it is above zero.
				if(!msgType.equals("filemsg")&&replyTime>0){
					setMessageTime(replyTime);//文件类型消息不在此处设置消息时间
				}
			}else{
				if (replyTime > 0) {
					setMessageTime(replyTime);
				}
			}
		
			
		} catch (JSONException e) {
			// If stdmsg is not valid JSON the time is left unchanged, but the status below is
			// still set to sent.
			e.printStackTrace();
		}
		
		// 发送成功
		setMessageStatus(2);
		statusChanged();
	}
	
	/**
	 * 
	 * 拼装成链接消息发送格式的json串
	 */
	
	public String formatMsgToJsonString() {
		// 以下属性需要自定义消息的发送者设置
		try {
			JSONObject object = new JSONObject();
			// Produces {"msgtype":"stdmsg","stdmsg":{...}}, with stdmsg nested as an object rather
			// than as a string.
			object.put("msgtype", "stdmsg");
			JSONObject stdmsgObject = new JSONObject(stdmsg);
			object.put("stdmsg", stdmsgObject);
			return object.toString();
		} catch (Exception e) {
			// Any failure, including a stdmsg that does not parse as a JSON object, yields an
			// empty string instead of an exception.
			return "";
		}

	}


	@Override
	public void onSendMessageFailedOverQuota(ClientMessage arg0) {
		
	}

	/**
	 * A send to a blocked friend is ignored here, whereas MessageNotifyRedGift and MessagePlace
	 * forward it to blockListMsgNotify.
	 */
	@Override
	public void onSendMessageToBlackFriend(ClientMessage arg0, long arg1) {
		
	}

	@Override
	public void onSendMessageFailedNeedPicVerify(ClientMessage arg0) {
		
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
