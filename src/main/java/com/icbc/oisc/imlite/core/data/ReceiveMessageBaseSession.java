/*
 * Base for an incoming-message conversation. It holds the session's id, type, unread count and
 * latest message id and time, and turns received dialog messages into MessageEntity records or
 * OISCMessageBean objects. Entity builders fill in sender, receiver, direction, status and a
 * numeric content type; the image, voice and video builders also add a JSON attachment. The
 * download methods register receive callbacks and then start the transfer. On completion the
 * callbacks save the file, update the stored message and broadcast it through notifyNewMessage.
 * Subclasses supply the CinDialog and the abstract message conversion.
 */
package com.icbc.oisc.imlite.core.data;

import android.content.Intent;
import android.util.Log;

import com.dalnetix.cinclient.dialog.CinDialog;
import com.dalnetix.cinclient.dialog.ClientImage;
import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.ClientVoice;
import com.dalnetix.cinclient.dialog.Event4ReceiveImage;
import com.dalnetix.cinclient.dialog.Event4ReceiveVoice;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.imlite.core.BroadcastHelper;
import com.icbc.oisc.imlite.core.data.datastuct.MessageEntity;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;
import com.icbc.oisc.imlite.data.UserEnvCreator;
import com.icbc.oisc.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReceiveMessageBaseSession {

    /**
     * These values go into type through setType and are sent as the sessionType broadcast extra.
     * TypeUnknown is the default, because an int field starts at 0.
     */
    public final static int TypeUnknown = 0;

    public final static int TypeSingle = 1;

    public final static int TypeGroup = 2;

    public final static int TypePublic = 3;

    private long id;

    // 会话类型：单聊、群聊、公共服务号
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

	private int notReadCount;// 未读消息数量

	// 最后一条消息的id
	private String lastMessageId;

	// 最后一条消息的时间
	private long lastMessageTime;

	public void increaseNotReadCount() {
		notReadCount++;
	}

	public void increaseNotReadCount(int count) {
		notReadCount += count;
	}

	public int getNotReadCount() {
		return notReadCount;
	}

	public void setNotReadCount(int notReadCount) {
		this.notReadCount = notReadCount;
	}

	public String getLastMessageId() {
		return lastMessageId;
	}

	public void setLastMessageId(String lastMessageId) {
		this.lastMessageId = lastMessageId;
	}

	public long getLastMessageTime() {
		return lastMessageTime;
	}

	public void setLastMessageTime(long lastMessageTime) {
		this.lastMessageTime = lastMessageTime;
	}

	public abstract CinDialog getCinDialog();

	public abstract void setCinDialog(CinDialog cinDialog);

	/**
	 * Drops the dialog reference through the subclass's setCinDialog; all other session fields are
	 * kept.
	 */
	public void destroy() {
		setCinDialog(null);
	}

	/**
	 * 处理通知消息
	 *
	 * @param content
	 * @param messageTime
	 * @param isOfflineMessage
	 */
	public void onNotifyMessageDeal(String content, long messageTime, boolean isOfflineMessage) {

		// The flow builds the notice entity, inserts it, and only on a successful insert updates
		// the session and broadcasts. A failed insert leaves both the session and the listeners
		// untouched.
		MessageEntity messageEntity = generateNotifyMessageEntity(content,
				messageTime);
		boolean insertOk = SessionAndMessageDAO.getInstance().insertMessage(messageEntity);
		// 插入数据库成功
		if (insertOk) {
			// 更新sessionInfo
			if (messageEntity.getMessageTime() >= this.getLastMessageTime()) {
				this.setLastMessageTime(messageEntity.getMessageTime());
				SessionAndMessageDAO.getInstance().updateSessionInfo(messageEntity, getType(),
						this.getNotReadCount(), false);
			}
			// 通知新消息到达
			notifyNewMessage(messageEntity, isOfflineMessage);
		}
	}

	/**
	 * 生成通知消息的MessageEntity
	 *
	 * @param content
	 * @param messageTime
	 * @return
	 */
	protected MessageEntity generateNotifyMessageEntity(String content,
			long messageTime) {
		MessageEntity messageEntity = new MessageEntity(getId());
		// The stored time is one above the given time, e.g. 5000 becomes 5001; onNotifyMessageDeal
		// compares this bumped value.
		messageEntity.setMessageTime(messageTime+1);
		messageEntity.setMessageContentType(21);
		// The sender is the session id itself rather than a user id, and the local account is the
		// receiver.
		messageEntity.setMessageFrom(getId());
		messageEntity
				.setMessageTo(IMCore.getSystemSetting().mAccountID);
		messageEntity.setMessageContent(content);
		messageEntity.setMessageDirection(2);
		messageEntity.setMessageStatus(5);

		return messageEntity;
	}

	/**
	 * 将撤回消息转换为MessageEntity
	 *
	 * @param cinMessage
	 * @return
	 */
	protected MessageEntity generateRevokeMessageEntity(ClientMessage cinMessage) {
		// Only the content type is set here; the other fields are whatever the MessageEntity
		// constructor takes from cinMessage.
		MessageEntity messageEntity = new MessageEntity(getId(), cinMessage);
		messageEntity.setMessageContentType(14);
		return messageEntity;
	}

	/**
	 * 将文字消息转换为MessageEntity
	 *
	 * @param cinMessage
	 * @return
	 */
	protected MessageEntity generateTextMessageEntity(ClientMessage cinMessage, ArrayList<Long> remindUserIds) {
		MessageEntity messageEntity = new MessageEntity(getId(), cinMessage);
		// 文字消息
		messageEntity.setMessageContentType(1);
		messageEntity.setMessageContent(cinMessage.getMessage());
		messageEntity.setMessageFrom(cinMessage.getSourceId());
		messageEntity.setPushContent(cinMessage.getPushContent());
		// The extra payload bytes are decoded as UTF-8, a charset every Java platform must
		// support. A null payload leaves the field unset.
		if (cinMessage.getICBCMessage()!=null){
			try {
				messageEntity.setIcbcMessage(new String(cinMessage.getICBCMessage(),"UTF-8"));
			} catch (UnsupportedEncodingException e) {

			}
		}
		messageEntity
				.setMessageTo(IMCore.getSystemSetting().mAccountID);
		messageEntity.setMessageDirection(2);
		messageEntity.setMessageStatus(8);
		// Remind ids are stored as ArrayList.toString, e.g. ids 12 and 34 become "[12, 34]"; a
		// null list stays null.
		messageEntity.setLastGroupMessageRemindUserid(null == remindUserIds ? null : remindUserIds.toString());
		return messageEntity;
	}

	/**
	 * 将图片消息转换为MessageEntity
	 *
	 * @param clientImage
	 * @return
	 */
	protected MessageEntity generateImageMessageEntity(ClientImage clientImage) {
		final MessageEntity messageEntity = new MessageEntity(getId(),
				clientImage);
		messageEntity
				.setMessageContentType(2);
		messageEntity.setMessageContent(clientImage.getMessage());
		messageEntity.setMessageFrom(clientImage.getSourceId());
		messageEntity
				.setMessageTo(IMCore.getSystemSetting().mAccountID);
		messageEntity.setMessageDirection(2);
		messageEntity.setMessageStatus(0);

		// The attachment records where downloads will land, keyed by message id. For id m1, the
		// thumbnail path is ABS_IMAGE_DIR + "thumbm1.ic" and the image path is ABS_IMAGE_DIR +
		// "m1.ic". downloadImageMessage writes the thumbnail to that same thumb path.
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mMessageId",
					messageEntity.getMessageId());
			jsonObject.put("mThumbPath",
					UserEnvCreator.ABS_IMAGE_DIR + "thumb"
							+ messageEntity.getMessageId()
							+ ".ic");
			jsonObject.put("mImagePath",
					UserEnvCreator.ABS_IMAGE_DIR + messageEntity.getMessageId()
							+ ".ic");
			jsonObject.put("mImageSize",
					clientImage.getFilesize());
			jsonObject.put("mPackageSize",
					clientImage.getPackageSize());
			jsonObject.put("mCurrentPackageIndex", 0);
			jsonObject.put("mTotalPackageCount",
					clientImage.getPackageTotalCount());
			jsonObject.put("mProgress", 0);
			// Full-image fields are written only when the default file size is above zero;
			// otherwise those keys are absent, not set to false or zero.
			if (clientImage.getDefaultFilesize() > 0) {
				jsonObject.put("mFullImagePath",
						UserEnvCreator.ABS_IMAGE_DIR + "full"
								+ messageEntity.getMessageId()
								+ ".ic");
				jsonObject.put("mFullImageSize",
						clientImage.getDefaultFilesize());
				jsonObject.put("mHaveFullImage", true);
				jsonObject.put(
						"mTotalFullImagePackageCount",
						clientImage.getDefaultPackageTotalCount());
				jsonObject.put("mFullImagePackageSize",
						clientImage.getDefaultPackageSize());
			}
			boolean bp=clientImage.isProgressive();
			// The key is written as "bprogressvie", so readers must look up that exact spelling.
			jsonObject.put("bprogressvie",bp);
			messageEntity.setMessageAttach(jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return messageEntity;
	}

	/**
	 * 将语音消息转换为MessageEntity
	 *
	 * @param clientVoice
	 * @return
	 */
	protected MessageEntity generateVoiceMessageEntity(ClientVoice clientVoice) {
		final MessageEntity messageEntity = new MessageEntity(getId(),
				clientVoice);
		// 语音消息
		messageEntity
				.setMessageContentType(3);
		messageEntity.setMessageContent(clientVoice.getMessage());
		messageEntity.setMessageFrom(clientVoice.getSourceId());
		messageEntity
				.setMessageTo(IMCore.getSystemSetting().mAccountID);
		messageEntity.setMessageDirection(2);
		messageEntity.setMessageStatus(0);

		// The initial attachment uses the same audio path and key names that onReceiveEnd writes
		// later, with clip number and total time at zero.
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mMessageId",
					messageEntity.getMessageId());
			jsonObject.put("mVoicePath",
					UserEnvCreator.ABS_AUDIO_DIR + messageEntity.getMessageId()
							+ ".amr");
			jsonObject.put("mLastClipNum", 0);
			jsonObject.put("mTotalTime", 0);
			jsonObject.put("mFrameSize",
					clientVoice.getRate());
			jsonObject.put("mMode", clientVoice.getType());
			jsonObject.put("mReadflag", 1);
			messageEntity.setMessageAttach(jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return messageEntity;
	}

	/**
	 * 下载图片消息
	 *
	 * @param clientImage
	 */
	protected void downloadImageMessage(ClientImage clientImage,
										final MessageEntity messageEntity) {
		// The receive event is set before getThumb, so the callbacks are in place when the
		// transfer starts. Only the thumbnail callbacks do work here.
		clientImage.setReceiveEvent(new Event4ReceiveImage() {

			@Override
			public void onThumbReceiveFaild(ClientImage clientImage, int errorNum) {
				// On failure the entity is broadcast with the status set by the builder, and
				// nothing is stored.
				notifyNewMessage(messageEntity, false);
			}

			@Override
			public void onThumbReceived(ClientImage clientImage, byte[] data) {
				// 下载缩略图成功
				String thumPath = UserEnvCreator.ABS_IMAGE_DIR
						+ "thumb" + messageEntity.getMessageId()
						+ ".ic";
				// The thumbnail file, status 7 and the database update all happen before the
				// broadcast, so a listener that reads the stored message sees the new status.
				FileUtils.saveByteToFile(new File(thumPath), data);
				messageEntity
						.setMessageStatus(7);
				SessionAndMessageDAO.getInstance().updateMessage(messageEntity);
				notifyNewMessage(messageEntity, false);
			}

			@Override
			public void onPackagerReceiveNotExist() {
			}

			@Override
			public void onPackageReceived(ClientImage clientImage,
										  int currentIndex, byte[] data) {
			}

			@Override
			public void onPackageReceiveFailed(ClientImage clientImage,
											   int errorNum, int currentIndex) {

			}

			@Override
			public void onDefaultPackageReceived(ClientImage clientImage,
												 int currentIndex, byte[] data) {
			}

			@Override
			public void onDefaultPackageReceiveFailed(ClientImage clientImage,
													  int errorNum, int currentIndex) {

			}

			@Override
			public void onDefaultPackagerReceiveNotExist() {
			}

			@Override
			public void hasCancelReceiveForDefaultImage(ClientImage clientImage) {
			}

		});

		clientImage.getThumb();
	}

	/**
	 * 下载语音消息
	 *
	 * @param clientVoice
	 */
	protected void downloadVoiceMessage(final ClientVoice clientVoice,
			final MessageEntity messageEntity) {
		// Callbacks are registered before sendRegSession(0) starts the transfer. Each call creates
		// its own callback object with its own clip buffer, so clips from separate downloads never
		// mix.
		clientVoice.setReceiveEvent(new Event4ReceiveVoice() {

			private ArrayList<byte[]> mVoiceClipsArray = new ArrayList<byte[]>();

			private long mLastClipNum = 0;

			@Override
			public void onRegSessionOk() {

			}

			@Override
			public void onRegSessionFailed() {
				// Registration failure broadcasts the entity as built, without saving audio or
				// updating the database.
				notifyNewMessage(messageEntity, false);
			}

			@Override
			public void onReceiveEnd() {
				long rate = clientVoice.getRate();
				String VoicePath = UserEnvCreator.ABS_AUDIO_DIR
						+ messageEntity.getMessageId() + ".amr";
				ByteArrayOutputStream voiceData = new ByteArrayOutputStream();
				// The sender strips the AMR header before splitting the file into clips.
				byte[] amrHeader = "#!AMR\n".getBytes();
				// The six-byte header goes first and the clips follow in arrival order; e.g. clips
				// of 100 and 50 bytes give a 156-byte file.
				voiceData.write(amrHeader, 0, amrHeader.length);
				for (int i = 0; i < mVoiceClipsArray.size(); i++) {
					byte[] dataClip = mVoiceClipsArray.get(i);
					int length = dataClip.length;
					voiceData.write(dataClip, 0, length);
				}
				FileUtils.saveByteToFile(new File(VoicePath), voiceData.toByteArray());
				JSONObject jsObject = new JSONObject();
				try {
					jsObject.put("mMessageId",
							messageEntity.getMessageId());
					jsObject.put("mVoicePath", VoicePath);
					jsObject.put("mLastClipNum",
							mLastClipNum);
					jsObject.put("mFrameSize", rate);
					jsObject.put("mMode", clientVoice.getType());
					jsObject.put("mReadflag", 1);
					messageEntity.setMessageAttach(jsObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Status 9 is saved before the broadcast, and the buffered clips are released once
				// the file is written.
				messageEntity.setMessageStatus(9);
				SessionAndMessageDAO.getInstance().updateMessage(messageEntity);
				mVoiceClipsArray.clear();
				notifyNewMessage(messageEntity, false);
			}

			@Override
			public void onReceiveClip(long clipNum, byte[] dataClip) {
				// 收到新的数据片
				mLastClipNum = clipNum;
				// Clips are appended as they arrive without being ordered by clipNum. mLastClipNum
				// keeps the latest clipNum seen, not the largest.
				mVoiceClipsArray.add(dataClip);
			}
		});
		clientVoice.sendRegSession(0);
	}

	/**
	 * Video entities carry metadata only: content type 55, with name, duration, size, type and
	 * version in the JSON attachment. No download is started here.
	 */
	protected MessageEntity generateVideoMessageEntity(ClientMessage cinMessage) {
		final MessageEntity messageEntity = new MessageEntity(getId(), cinMessage);
		// 视频消息
		messageEntity.setMessageContentType(55);
		messageEntity.setMessageContent(cinMessage.getMessage());
		messageEntity.setMessageFrom(cinMessage.getSourceId());
		messageEntity
				.setMessageTo(IMCore.getSystemSetting().mAccountID);
		messageEntity.setMessageDirection(2);
		messageEntity.setMessageStatus(8);

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("VideoName",
					cinMessage.getVideoName());
			jsonObject.put("VideoDuration",
					cinMessage.getVideoDuration());
			jsonObject.put("VideoSize",
					cinMessage.getVideoSize());
			jsonObject.put("VideoType",
					cinMessage.getVideoType());
			jsonObject.put("VideoVersion",
					cinMessage.getVideoVersion());
			messageEntity.setMessageAttach(jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return messageEntity;
	}

	/**
	 * Builds a content-type-81 entity that stores the caller's attachment string verbatim;
	 * ReceiveMessagePublicSession passes it the decoded payload.
	 */
	protected MessageEntity generateCommonStandardMessageEntity(
			ClientMessage cinMessage, String messageAttach) {
		final MessageEntity messageEntity = new MessageEntity(getId(), cinMessage);

		messageEntity
				.setMessageContentType(81);
		messageEntity.setMessageFrom(cinMessage.getSourceId());
		messageEntity
				.setMessageTo(IMCore.getSystemSetting().mAccountID);
		messageEntity.setMessageDirection(2);
		messageEntity.setMessageStatus(8);

		messageEntity.setMessageAttach(messageAttach);

		messageEntity.setMessageContent(cinMessage.getMessage());

		return messageEntity;
	}

	/**
	 * 将ICBC标准消息转换为MessageEntity
	 *
	 * @param cinMessage
	 * @param ICBCXmlHeader
	 * @param ICBCContent
	 * @return
	 */
	protected abstract MessageEntity generateICBCMessageEntity(
			ClientMessage cinMessage, String ICBCXmlHeader, byte[] ICBCContent);

	/**
	 * 将标准消息转换为OISCMessageBean
	 *
	 * @param cinMessage
	 * @param ICBCXmlHeader
	 * @param messageType
	 * @param messageTag
	 * @return
	 */
	private OISCMessageBean generateOISCMessageBean(ClientMessage cinMessage,
			String ICBCXmlHeader, int messageType, int messageTag) {
		// Shared builder for the three bean variants. Unlike the entity builders, it takes the
		// sender from getPeerId, sets read flag 0 and stores the header string as the attachment.
		OISCMessageBean oiscMessageBean = new OISCMessageBean();
		oiscMessageBean.setMessageId(cinMessage.getMessageId());
		oiscMessageBean.setMessageTime(cinMessage.getDateTime());
		oiscMessageBean.setMessageFrom(cinMessage.getPeerId());
		oiscMessageBean.setMessageTo(IMCore.getSystemSetting().mAccountID);
		oiscMessageBean.setMessageDirection(2);
		oiscMessageBean.setReadFlag(0);
		oiscMessageBean.setMessageContent(cinMessage.getMessage());
		oiscMessageBean.setMessageAttachment(ICBCXmlHeader);
		oiscMessageBean.setMessageTag(messageTag);
		oiscMessageBean.setMessageType(messageType);

		return oiscMessageBean;
	}

	/**
	 * 将余额变更消息转换为OISCBalanceChangedMessageBean
	 *
	 * @param cinMessage
	 * @param ICBCXmlHeader
	 * @param messageTag
	 * @return
	 */
	protected OISCMessageBean generateOISCBalanceChangedMessageBean(ClientMessage cinMessage, String ICBCXmlHeader, int messageTag) {
		// This variant passes message type 1 with the caller's tag; the schedule and special-offer
		// variants pass types 3 and 4 with tag 0.
		return generateOISCMessageBean(cinMessage, ICBCXmlHeader,
				1, messageTag);
	}

	/**
	 * 将日程消息转换为OISCScheduleMessageBean
	 *
	 * @param cinMessage
	 * @param ICBCXmlHeader
	 * @return
	 */
	protected OISCMessageBean generateOISCScheduleMessageBean(
			ClientMessage cinMessage, String ICBCXmlHeader) {
		return generateOISCMessageBean(cinMessage, ICBCXmlHeader,
				3, 0);
	}

	/**
	 * 将优惠信息消息转换为OISCSpecialOfferMessageBean
	 *
	 * @param cinMessage
	 * @param ICBCXmlHeader
	 * @return
	 */
	protected OISCMessageBean generateOISCSpecialOfferMessageBean(
			ClientMessage cinMessage, String ICBCXmlHeader) {
		return generateOISCMessageBean(cinMessage, ICBCXmlHeader,
				4, 0);
	}

	/**
	 * 发出新消息通知
	 *
	 * @param messageEntity
	 */
	protected void notifyNewMessage(MessageEntity messageEntity,
			boolean isOfflineMessage) {
		// Packs a summary of the message and the session's current unread count into extras, then
		// broadcasts with notify type 2.
		Intent intentNewMessage = new Intent();
		intentNewMessage.putExtra("messageId", messageEntity.getMessageId());
		intentNewMessage.putExtra("sessionType", getType());
		intentNewMessage.putExtra("sessionId", getId());
		intentNewMessage.putExtra("newMessageTime",
				messageEntity.getMessageTime());
		intentNewMessage.putExtra("newMessageFrom",
				messageEntity.getMessageFrom());
		intentNewMessage.putExtra("newMessageContent",
				messageEntity.getMessagePreview());
		intentNewMessage.putExtra("newMessageIndex",
				messageEntity.getMessageIndex());
		intentNewMessage.putExtra("notReadCount", getNotReadCount());
		intentNewMessage.putExtra("isOfflineMessage", isOfflineMessage);
		intentNewMessage.putExtra("pushContent",messageEntity.getPushContent());
		intentNewMessage.putExtra("icbcMessage", messageEntity.getIcbcMessage());
		Log.i("oisc","notifyEvent:NOTIFY_TYPE_SESSION");
		BroadcastHelper.notifyEvent(2,
				intentNewMessage);
	}

	/**
	 * 发出OISC消息通知
	 *
	 * @param oiscMessageBean
	 * @param isSingleMessage
	 */
	protected void notifyOISCMessage(OISCMessageBean oiscMessageBean,
			boolean isSingleMessage) {
		// Notify type 28 carries only the message id, the receiver and isSingleMessage.
		Intent intentOISCMessage = new Intent();
		intentOISCMessage.putExtra("messageId",
				oiscMessageBean.getMessageId());
		intentOISCMessage.putExtra("messageTo",
				oiscMessageBean.getMessageTo());
		intentOISCMessage.putExtra("isSingleMessage", isSingleMessage);

		BroadcastHelper.notifyEvent(28, intentOISCMessage);
	}
}
