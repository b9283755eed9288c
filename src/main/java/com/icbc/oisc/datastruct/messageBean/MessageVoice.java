/*
 * Voice-message bean with content type 3 that handles three sets of client-library callbacks:
 * sending a recording clip by clip through ClientVoice, receiving one clip by clip, and ordinary
 * message send and revoke results. Outgoing calls run regSession, then sendClip for each clip,
 * then sendEnd, and the onSend callbacks set the id, time and status codes. Incoming clips collect
 * in mVoiceClipsArray until onReceiveEnd. In single-chat sessions, start results and received
 * clips also go to the session's single listener, and a download listener hears when reception
 * ends.
 */
package com.icbc.oisc.datastruct.messageBean;

import android.animation.Animator;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.ClientVoice;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.dalnetix.cinclient.dialog.Event4ReceiveVoice;
import com.dalnetix.cinclient.dialog.Event4SendVoice;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.core.data.SendMessageSessionSingle;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;
import com.icbc.oisc.utils.ToastUtils;

import java.util.ArrayList;

public class MessageVoice extends MessageBase implements Event4SendVoice, Event4ReceiveVoice, Event4Message {
	/**
	 * Told when reception of a voice ends, with a success flag, the owning session and the bean's
	 * message index.
	 */
	public interface VoiceDownLoadListener {
		void downloadCompleted(Boolean voiceDownStatus, SendMessageSessionBase ownerSession, long messageIndex);
	}

	public void setShowAnima(boolean isShowAnima) {
		this.isShowAnima = isShowAnima;
	}

	public boolean isShowAnima() {
		return isShowAnima;
	}

	private boolean isShowAnima = true;
	private Animator animator = null;
	public final static String CONSTANT_MODE = "mMode";/* 录音模式 */
	public final static String CONSTANT_FRAME_SIZE = "mFrameSize";/* 录音帧大小 */
	public final static String CONSTANT_TOTAL_TIME = "mTotalTime";/* 语音时长 */
	public final static String CONSTANT_VOICE_PATH = "mVoicePath";/* 音频文件路径 */
	public final static String CONSTANT_LAST_CLIP_NUM = "mLastClipNum";/* 最后一个语音片段编号 */
	public final static String CONSTANT_MESSAGE_ID = "mMessageId";/* 消息id */
	public final static String CONSTANT_READFLAG = "mReadflag";/* 语音是否已读标识 0：已读；1：未读 */

	private long mMode;
	private long mFrameSize;
	private int mTotalTime;
	private String mVoicePath;/* 音频文件路径 */
	private long mLastClipNum;
	private boolean isListen = true;
	/** 0：已读；1:未读 **/
	private int isUnread = 1;
	/**
	 * When true, send-start results skip voiceStartResult and only call statusChanged.
	 */
	private boolean mIsSendAuto = false;

	/**
	 * Needed by regSession, sendClip, sendEnd and the onSend callbacks, which all dereference it
	 * without a null check outside regSession's catch.
	 */
	private ClientVoice mClientVoice;
	/** 录音数据 **/
	private ArrayList<byte[]> mVoiceClipsArray = new ArrayList<byte[]>();

	private VoiceDownLoadListener mVoiceDownLoadListener;

	/** 消息当前发送进度 **/
	private int mSendIndex;

	private boolean isPlaying = false;// 语音是否正在播放

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	public void setVoiceDownLoadListener(VoiceDownLoadListener voiceDownLoadListener) {
		mVoiceDownLoadListener = voiceDownLoadListener;
	}

	/**
	 * Exceptions thrown by the listener are swallowed here and never reach onReceiveEnd.
	 */
	private void invokeVoiceDownLoadListener(Boolean bool) {
		try {
			if (mVoiceDownLoadListener != null) {
				mVoiceDownLoadListener.downloadCompleted(bool, getOwnerSession(), getMessageIndex());
			}
		} catch (Exception e) {
		}

	}

	public MessageVoice(SendMessageSessionBase ownewSession) {
		super(ownewSession);
		setMessageContentType(MessageConst.MESSAGE_CONTENT_TYPE_3);
	}

	public Animator getAnimator() {
		return animator;
	}

	public void setAnimator(Animator animator) {
		this.animator = animator;
	}

	public void setVoicePath(String mVoicePath) {
		this.mVoicePath = mVoicePath;
	}

	public String getVoicePath() {
		return mVoicePath;
	}

	public void setLastClipNum(long mLastClipNum) {
		this.mLastClipNum = mLastClipNum;
	}

	public long getLastClipNum() {
		return mLastClipNum;
	}

	public void setTotalTime(int mTotalTime) {
		this.mTotalTime = mTotalTime;
	}

	public int getTotalTime() {
		return mTotalTime;
	}

	public void setFrameSize(long mFrameSize) {
		this.mFrameSize = mFrameSize;
	}

	public long getFrameSize() {
		return mFrameSize;
	}

	public void setMode(long mMode) {
		this.mMode = mMode;
	}

	public long getMode() {
		return mMode;
	}

	public void setIsUnread(int isUnread) {
		this.isUnread = isUnread;
	}

	public int getIsUnread() {
		return isUnread;
	}

	public boolean isListen() {
		return isListen;
	}

	public void setListen(boolean isListen) {
		this.isListen = isListen;
	}

	public void setClientVoice(ClientVoice clientVoice) {
		mClientVoice = clientVoice;
	}

	public ClientVoice getClientVoice() {
		return mClientVoice;
	}

	public void setupListen() {
		setListen(true);
		statusChanged();
	}

	public void SetmIsSendAuto(boolean isAuto) {
		mIsSendAuto = isAuto;
	}

	/**
	 * Also writes the whole bean back through SessionAndMessageDAO, unlike setTotalTime, which
	 * only changes the field.
	 */
	public void updateTotalTime(int valueInt) {
		mTotalTime = valueInt;
		SessionAndMessageDAO.getInstance().updateMessage(this);
	}

	/**
	 * Shallow copy: the list is new, so callers can't change the buffer's length, but the byte
	 * arrays are shared with the buffer.
	 */
	public ArrayList<byte[]> getClipsInCash() {
		ArrayList<byte[]> ret = new ArrayList<byte[]>();
		for (int i = 0; i < mVoiceClipsArray.size(); ++i) {
			ret.add(mVoiceClipsArray.get(i));
		}
		return ret;
	}

	/**
	 * Starts a fresh send by emptying the clip buffer, setting status 8 and notifying before
	 * asking the server to register. Any exception, such as one from a null mClientVoice, is
	 * swallowed after the status has already changed.
	 */
	public void regSession(long senderId) {
		try {
			mVoiceClipsArray.clear();
			setMessageStatus(8);
			statusChanged();
			mClientVoice.sendRegSession(senderId);
		} catch (Exception e) {
		}
	}

	public void addVoiceClipsData(byte[] clip) {
		mVoiceClipsArray.add(clip);
	}

	/**
	 * Replaces the buffer contents with the given clips; the auto-send flag is set only when the
	 * bean's content type is 1.
	 */
	public void addVoiceClipsData(ArrayList<byte[]> clips) {
		mVoiceClipsArray.clear();
		for (int i = 0; i < clips.size(); ++i) {
			mVoiceClipsArray.add(clips.get(i));
		}
		if (getMessageContentType() == MessageConst.MESSAGE_CONTENT_TYPE_1) {
			mIsSendAuto = true;
		}
	}

	public void sendClip(byte[] clip) {
		mClientVoice.sendVoiceClip(clip);
	}

	public void sendEnd() {
		mClientVoice.sendVoiceEnd();
	}

	/**
	 * Persists the bean first, then notifies only when the owner is SESSION_TYPE_1, which guards
	 * the cast to SendMessageSessionSingle.
	 */
	private void voiceStartResult(boolean ret) {
		SessionAndMessageDAO.getInstance().updateMessage(this);
		if (getOwnerSession().getSessionType() == MessageConst.SESSION_TYPE_1) {
			SendMessageSessionSingle ownerSession = (SendMessageSessionSingle) getOwnerSession();
			if (ownerSession.getSessionSingleListener() != null) {
				ownerSession.getSessionSingleListener().voiceStartResult(this, ret);
			}
		}
	}

	/**
	 * Takes the id and server time from ClientVoice. Without auto-send, the result is persisted
	 * and passed to the single listener; with it, only statusChanged runs.
	 */
	@Override
	public void onSendStartOk() {
		setMessageId(mClientVoice.getMessageId());
		setMessageTime(mClientVoice.getDateTime());
		if (mIsSendAuto == false) {
			voiceStartResult(true);
		} else {
			statusChanged();
		}
	}

	/**
	 * Sets status 3 but, unlike the success case, keeps the local time; it uses the same auto-send
	 * branching.
	 */
	@Override
	public void onSendStartFailed() {
		setMessageId(mClientVoice.getMessageId());
		setMessageStatus(3);
		if (mIsSendAuto == false) {
			voiceStartResult(false);
		} else {
			statusChanged();
		}
	}

	@Override
	public void onSendClipOk() {

	}

	@Override
	public void onSendClipFailed() {
		setMessageId(mClientVoice.getMessageId());
		setMessageStatus(3);
		statusChanged();
	}

	@Override
	public void onSendEndOk() {
		setMessageStatus(2);
		statusChanged();
	}

	@Override
	public void onSendEndFailed() {
		setMessageStatus(3);
		statusChanged();
	}

	@Override
	public void onRegSessionFailed() {
		setMessageStatus(10);
		statusChanged();
	}

	@Override
	public void onRegSessionOk() {

	}

	/**
	 * Stores the sender's last clip number, buffers the clip and forwards it to the single
	 * listener as it arrives.
	 */
	@Override
	public void onReceiveClip(long lastClipNumber, byte[] clip) {
		mLastClipNum = lastClipNumber;
		mVoiceClipsArray.add(clip);
		if (getOwnerSession().getSessionType() == MessageConst.SESSION_TYPE_1) {
			SendMessageSessionSingle ownerSession = (SendMessageSessionSingle) getOwnerSession();
			if (ownerSession.getSessionSingleListener() != null) {
				ownerSession.getSessionSingleListener().receiveVoiceClip(this, clip);
			}
		}
	}

	/**
	 * Status 9 is set only if at least one clip arrived. The buffer is cleared before
	 * statusChanged and receiveVoiceEnd run, so listeners can't read the clips from it. The
	 * download listener is called with true only while IMCore has an instance.
	 */
	@Override
	public void onReceiveEnd() {
		SendMessageSessionBase ownerSession = getOwnerSession();
		if (ownerSession != null) {
			ownerSession.getSessionType();
		}
		if (mVoiceClipsArray != null && mVoiceClipsArray.size() > 0) {
			setMessageStatus(9);
		}

		int totaltime = 0;
		for (int i = 0; i < mVoiceClipsArray.size(); i++) {
			totaltime += mVoiceClipsArray.get(i).length;
		}
		mVoiceClipsArray.clear();
		statusChanged();
		if (getOwnerSession().getSessionType() == MessageConst.SESSION_TYPE_1) {
			SendMessageSessionSingle singleSession = (SendMessageSessionSingle) getOwnerSession();
			if (singleSession.getSessionSingleListener() != null) {
				singleSession.getSessionSingleListener().receiveVoiceEnd(this);
			}
		}

		if (IMCore.getInstance() != null) {
			invokeVoiceDownLoadListener(true);
		}
	}

	/**
	 * Plain message send result: status 2 or 3 with no id copy, since this class keeps no
	 * ClientMessage.
	 */
	@Override
	public void sendOK(ClientMessage message, long dateTime) {
		setMessageStatus(2);
		if (dateTime > 0) {
			setMessageTime(dateTime);
		}
		statusChanged();
	}

	@Override
	public void sendFailed() {
		setMessageStatus(3);
		statusChanged();
	}

	@Override
	public void onSendMessageFailedNeedPicVerify(ClientMessage mDialogMessage) {

	}

	@Override
	public void onSendMessageFailedOverQuota(ClientMessage mDialogMessage) {

	}

	@Override
	public void onSendVoiceFailedNeedPicVerify(ClientVoice vBean) {

	}

	@Override
	public void onSendVoiceFailedOverQuota(ClientVoice vBean) {
	}

	@Override
	public void onSendMessageToBlackFriend(ClientMessage message, long dateTime) {
		super.blockListMsgNotify(this, message);
	}

	/**
	 * Overload for voice sends; both overloads pass this bean and the client object to
	 * blockListMsgNotify.
	 */
	@Override
	public void onSendMessageToBlackFriend(ClientVoice vBean, long dateTime) {
		super.blockListMsgNotify(this, vBean);
	}

	/**
	 * For revokeType 1 the id comes from the callback's clientMessage, and a new voice bean of
	 * content type 3 goes to revokeMessage.
	 */
	@Override
	public void onMessageRevokeOk(ClientMessage clientMessage, long dateTime,
			int revokeType) {
		if (revokeType == 1) {
			MessageBase message = new MessageVoice(this.getOwnerSession());
			message.setMessageId(clientMessage.getMessageId());
			message.setMessageContentType(MessageConst.MESSAGE_CONTENT_TYPE_3);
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

	@Override
	public void setMobileNo() {

	}

}
