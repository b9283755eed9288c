/*
 * Uploads the image of a forwarded message and then sends the forward through the message worker.
 * Unlike the other chat upload entities, it stores cancellation in the base-class flag through
 * SetCancelFlag and GetCancelFlag. Success, failure and progress callbacks all check that flag
 * first. Progress notifications do nothing else.
 */
package com.obvalin.teatalk.core.data;

import com.dalnetix.cinclientsocial.brokers.DataUploadBroker;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.MessageWorker;
import com.obvalin.teatalk.model.chat.MessageForward;

public class UploadPPMsgForwardEntity extends UploadBaseEntity {

	private String mSessionId;
	private String extraInfo;
	private int mSessionType;
	private int uploadType;
	private MessageForward forward;

	public UploadPPMsgForwardEntity(int imageType, int sessionType, String sessionId, MessageForward forward, String extraInfo) {
		super();
		this.uploadType = imageType;
		this.mSessionType = sessionType;
		this.mSessionId = sessionId;
		this.forward = forward;
		this.extraInfo = extraInfo;

		// Only upload type 1 fills the file id, size and path; other types keep whatever the base
		// class holds.
		if (uploadType == 1) {
			mFileId = forward.getImageId();
			mFileSize = (int) forward.getImageSize();
			mFilePath = forward.getImagePath();
		}
	}

	@Override
	public void start() {
		// Recipient chosen by session type: -1L for 2, user ids for 1, getTo() otherwise.
		if (mSessionType == 2) {
			sendRequest(DataUploadBroker.start(mFileId, mFileSize, -1L));
		} else if(mSessionType == 1){
		    sendRequest(DataUploadBroker.start(mFileId, mFileSize, forward.getUserIds()));
		}else{
		    
			sendRequest(DataUploadBroker.start(mFileId, mFileSize, forward.getTo()));
		}
	}

	@Override
	public void onFileUploadOk() {
		// The base-class flag set by cancel stops the forward message from being sent.
		if (super.GetCancelFlag()) {
			return;
		}
		super.onFileUploadOk();
		sendMessage();
	}

	private void sendMessage() {
		CoreContext.getInstance().mCoreDispatcher.getMessageWorker().sendMessageEntity(mSessionType, forward, mSessionId, extraInfo);
	}

	@Override
	public void onUploadFailed(String reason) {
		if (super.GetCancelFlag()) {
			return;
		}

		super.onUploadFailed(reason);

		// A failed upload marks the forwarded message with status 3.
		MessageWorker.messageStatusChanged(mSessionId, forward.getMessageId(), 3, 0L, true);
	}

	@Override
	public void notifyUploadProcess() {
		// No progress is reported for forwards, whether cancelled or not.
		if (super.GetCancelFlag()) {
			return;
		}
	}

	@Override
	public boolean cancel(String messageId) {
		if (messageId.equals(forward.getMessageId())) {
			sendRequest(pause(mFileId));
			// The pause request goes out before the flag is set, and only for the forward's own
			// message id.
			super.SetCancelFlag(true);
			return true;
		}
		return false;
	}
}
