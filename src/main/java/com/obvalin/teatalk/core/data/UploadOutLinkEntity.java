/*
 * Uploads the image of a multi-part message and sends the message once that upload succeeds. The
 * constructor always takes the message's image id, size and thumbnail path, so the type argument
 * only changes how progress is reported. start addresses the upload by session type,
 * onFileUploadOk hands the message to the message worker, and a failure marks the message with
 * status 3. cancel sets a local flag that silences every later callback.
 */
package com.obvalin.teatalk.core.data;

import com.dalnetix.cinclientsocial.brokers.DataUploadBroker;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.MessageWorker;
import com.obvalin.teatalk.model.chat.MessageMultiple;

public class UploadOutLinkEntity extends UploadBaseEntity {

	private MessageMultiple message;
	private String mSessionId;
	private String extraInfo;
	private int mPos;
	private int mSessionType;
	private int uploadType;
	private boolean cancelled;



	public UploadOutLinkEntity(int sessionType, int pos, int type, String sessionId, MessageMultiple message, String extraInfo) {
		super();
		this.message = message;
		this.mSessionId = sessionId;
		this.uploadType = type;
		this.extraInfo = extraInfo;
		this.mSessionType = sessionType;
		this.mPos = pos;

		mFileId = message.getImageId();
		// getSize is cast to int to fit the base-class size field.
		mFileSize = (int) this.message.getSize();
		mFilePath = this.message.getThumbPath();
	}

	@Override
	public void start() {
	        Trace.T();
		// Session type 2 sends -1L, type 1 the message's user ids, and any other type getTo().
		if (mSessionType == 2) {
			sendRequest(DataUploadBroker.start(mFileId, mFileSize, -1L));
		} else if(mSessionType == 1){
		    	sendRequest(DataUploadBroker.start(mFileId, mFileSize, message.getUserIds()));
		}else{
		    
			sendRequest(DataUploadBroker.start(mFileId, mFileSize, message.getTo()));
		}
	}

	@Override
	public void onFileUploadOk() {
                Trace.T();
		// A cancelled upload neither finishes the base-class handling nor sends the message.
		if (cancelled) {
			return;
		}
		super.onFileUploadOk();
		sendMessage();
	}

	private void sendMessage(){
	        Trace.T();

		CoreContext.getInstance().mCoreDispatcher.getMessageWorker().sendMessageEntity(mSessionType, message, mSessionId, extraInfo);
	}

	@Override
	public void onUploadFailed(String reason) {
	        Trace.T();
		if (cancelled) {
			return;
		}

		super.onUploadFailed(reason);

		MessageWorker.messageStatusChanged(mSessionId, message.getMessageId(), 3, 0L, true);
	}

	@Override
	public void notifyUploadProcess() {
		if (cancelled) {
			return;
		}

		// Type 2 reports the bytes sent as they are; type 3 offsets them by the message size, so
		// 100 sent of a 400-byte message reports 500.
		if (uploadType == 2) {
            MessageWorker.fileProcessChanged(mSessionId, message.getMessageId(), mSentSize, mPos, true);
        }else if(uploadType == 3){
            MessageWorker.fileProcessChanged(mSessionId, message.getMessageId(), (int) (mSentSize + message.getSize())
                    , mPos, true);
        }
	}

	@Override
	public boolean cancel(String messageId) {
		// Pauses the upload of mFileId before marking this entity cancelled, but only for a
		// matching message id.
		if (messageId.equals(message.getMessageId())) {
			sendRequest(pause(mFileId));
			cancelled = true;
			return true;
		}
		return false;
	}

}
