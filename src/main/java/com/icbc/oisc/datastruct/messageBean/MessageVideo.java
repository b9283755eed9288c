/*
 * Short-video message bean with content type 55. It holds the file name, duration, size, type,
 * version and a forwarding status that starts at VIDEO_STATUS_NO_FORWARD. jsonToString and
 * stringToJson move these fields into and out of a JSON object keyed by the public constants, so
 * both methods must use the same key set. The Event4Message send and revoke callbacks copy the id
 * from the stored ClientMessage, set a status code and call statusChanged.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小视频消息Bean
 * 
 */
public class MessageVideo extends MessageBase implements Event4Message{

	/**小视频不可转发状态，默认值*/
	public static final int VIDEO_STATUS_NO_FORWARD = 2;
	/**
	 * The other value kept in videoStatus; this class defines these two, though the setter accepts
	 * any int.
	 */
	public static final int VIDEO_STATUS_FORWARD = 1;

	/**标识上次设置的小视频状态code*/
	public static final String VIDEO_STATUS = "videoStatus";
	/**小视频名字 xxx.mp4*/
	public static final String VIDEO_NAME = "VideoName";
	/**小视频时长*/
	public static final String VIDEO_DURATION = "VideoDuration";
	/**小视频大小*/
	public static final String VIDEO_SIZE = "VideoSize";
	/**小视频类型*/
	public static final String VIDEO_TYPE = "VideoType";
	/**小视频版本*/
	public static final String VIDEO_VERSION = "VideoVersion";

	/**小视频类型值*/
	public static final String TYPE_VALUE = "Video";
	/**小视频版本*/
	public static final long VERSION_VALUE = 1l;

	/**小视频名字 xxx.mp4*/
	private String videoName;

	/**上一次设置的小视频状态Code*/
	private int videoStatus = VIDEO_STATUS_NO_FORWARD;

	/**小视频时长*/
	private long videoDuration;
	
	/**小视频大小*/
	private long videoSize;

	/**视频类型*/
	private String videoType;

	/**小视频版本*/
	private long version;

	/**
	 * Client-library message set before sending; the send callbacks and the revoke callback read
	 * its id.
	 */
	private ClientMessage mClientMessage;

	public String getVideoName() {
		return videoName;
	}

	/**获取小视频转发状态*/
	public int getVideoStatus() {
		return videoStatus;
	}

	/**设置小视频转发状态*/
	public void setVideoStatus(int videoStatus) {
		this.videoStatus = videoStatus;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public long getVideoSize() {
		return videoSize;
	}

	public void setVideoSize(long videoSize) {
		this.videoSize = videoSize;
	}

	public long getVideoDuration() {
		return videoDuration;
	}

	public void setVideoDuration(long videoDuration) {
		this.videoDuration = videoDuration;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public String getVideoType() {
		return videoType;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public MessageVideo(SendMessageSessionBase ownewSession) {
		super(ownewSession);
		setMessageContentType(MessageConst.MESSAGE_CONTENT_TYPE_55);
	}

	/**
	 * Serialises the argument cast to MessageVideo, not this instance, so passing another
	 * MessageBase subtype throws ClassCastException. A null name or type leaves its key out,
	 * because org.json's put with a null value removes the key. A JSONException is only printed,
	 * and the fields added before it stay in the string.
	 */
	@Override
	public String jsonToString(MessageBase messageBase) {
		JSONObject jsonObject = new JSONObject();
		MessageVideo messageVideo = (MessageVideo) messageBase;// 将MessageVideo对象转换成JSON字符串
		try {
			jsonObject.put(VIDEO_NAME, messageVideo.getVideoName());
			jsonObject.put(VIDEO_DURATION, messageVideo.getVideoDuration());
			jsonObject.put(VIDEO_SIZE, messageVideo.getVideoSize());
			jsonObject.put(VIDEO_TYPE, messageVideo.getVideoType());
			jsonObject.put(VIDEO_VERSION, messageVideo.getVersion());
			jsonObject.put(VIDEO_STATUS, messageVideo.getVideoStatus());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	/**
	 * Applies the keys in the order name, type, size, duration, version, status. getString,
	 * getLong and getInt throw on a missing key, and the catch only prints it, so fields read
	 * before the gap are kept and the later ones are skipped. For example, JSON without
	 * VideoStatus sets the other five fields and leaves videoStatus unchanged, which is 2 for a
	 * new bean. Malformed text fails in the JSONObject constructor and changes nothing.
	 */
	@Override
	public void stringToJson(MessageBase messageBase, String messageString) {
		// 将JSON字符串转换成MessageVideo对象
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(messageString);
			MessageVideo messageVideo = (MessageVideo) messageBase;
			messageVideo.setVideoName(jsonObject.getString(VIDEO_NAME));
			messageVideo.setVideoType(jsonObject.getString(VIDEO_TYPE));
			messageVideo.setVideoSize(jsonObject.getLong(VIDEO_SIZE));
			messageVideo.setVideoDuration(jsonObject.getLong(VIDEO_DURATION));
			messageVideo.setVersion(jsonObject.getLong(VIDEO_VERSION));
			messageVideo.setVideoStatus(jsonObject.getInt(VIDEO_STATUS));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setClientMessage(ClientMessage clientMessage) {
		mClientMessage = clientMessage;
	}

	public ClientMessage getClientMessage() {
		return mClientMessage;
	}

	/**
	 * Status 2 on success; the server time is adopted only when dateTime is positive.
	 */
	@Override
	public void sendOK(ClientMessage message, long dateTime) {
		IMLog.i("发送文本消息sendOK");
		if (mClientMessage != null) {
			setMessageId(mClientMessage.getMessageId());
		}
		setMessageStatus(2);

		if (dateTime > 0) {
			setMessageTime(dateTime);
		}

		statusChanged();

	}

	/**
	 * Status 3 on failure; the id is copied first when a client message is stored.
	 */
	@Override
	public void sendFailed() {
		IMLog.i("发送文本消息sendFailed");
		if (mClientMessage != null) {
			setMessageId(mClientMessage.getMessageId());
		}
		setMessageStatus(3);

		statusChanged();

	}

	@Override
	public void onSendMessageToBlackFriend(ClientMessage message, long dateTime) {
		super.blockListMsgNotify(this, message);
	}

	@Override
	public void onSendMessageFailedNeedPicVerify(ClientMessage mDialogMessage) {
		
	}

	@Override
	public void onSendMessageFailedOverQuota(ClientMessage mDialogMessage) {
		
	}

	@Override
	public void setMobileNo() {
		
	}

	/**
	 * Same comma join as the text bean: [3] becomes "3", and null or empty input returns an empty
	 * string.
	 */
	public String formatHaveRemindUserIds(ArrayList<Long> haveRemindUserIds) {
		String noticeIds = "";
		if (haveRemindUserIds != null) {
			for (Long temp : haveRemindUserIds) {
				noticeIds += temp.longValue() + ",";
			}
			// drop the trailing separator
			if (noticeIds.lastIndexOf(",") != -1) {
				noticeIds = noticeIds.substring(0, noticeIds.length() - 1);
			}
		}
		return noticeIds;
	}

	/**
	 * Acts only on revokeType 1. It passes revokeMessage a text bean of content type 1 that
	 * carries the id of the stored mClientMessage.
	 */
	@Override
	public void onMessageRevokeOk(ClientMessage clientMessage, long dateTime,
			int revokeType) {
		if (revokeType == 1) {
			MessageText message = new MessageText(getOwnerSession());
			message.setMessageId(mClientMessage.getMessageId());
			message.setMessageContentType(MessageConst.MESSAGE_CONTENT_TYPE_1);
			revokeMessage(message);
		}

	}
	
	@Override
	public void onMessageRevokeFailed(ClientMessage message, int revokeType) {
		if (revokeType == 1) {
			ToastUtils.toast("消息撤回失败");
			revokeFailed();
		}
	}

	@Override
	public void onMessageRevokeNotAvailable(ClientMessage message) {
		revokeNotAvailable();
	}
	
}
