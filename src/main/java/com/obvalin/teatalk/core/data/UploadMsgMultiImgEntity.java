/*
 * Uploads one stage of one image in a multi-image chat message, then queues the next stage. The
 * constructor picks the thumbnail, file or origin id, size and path of the image at mPos,
 * depending on imageType. start sends a DataUploadBroker start request addressed by session type.
 * On success, onFileUploadOk and advanceUpload queue the next entity through the data-trans
 * worker, so each image goes thumbnail, then file, then origin if flagged, before the next index.
 * After the last image's final stage the message itself is sent. cancel sets a flag that makes
 * later callbacks return without acting.
 */
package com.obvalin.teatalk.core.data;

import com.dalnetix.cinclientsocial.brokers.DataUploadBroker;
import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.MessageWorker;
import com.obvalin.teatalk.model.chat.MessageImages;

public class UploadMsgMultiImgEntity extends UploadBaseEntity {

	private MessageImages images;
	private String mSessionId;
	private String extraInfo;
	private int mPos;
	private int mSessionType;
	/**
	 * 1 selects the thumbnail, 2 the file and 3 the origin variant; any other value leaves
	 * mFileId, mFileSize and mFilePath unset by this constructor.
	 */
	private int imageType;
	private boolean cancelled;
	private ClientImageInfo currentImage;

	public UploadMsgMultiImgEntity(int sessionType, int pos, int type, String sessionId, MessageImages images, String extraInfo) {
		super();
		this.images = images;
		this.mSessionId = sessionId;
		this.imageType = type;
		this.extraInfo = extraInfo;
		this.mSessionType = sessionType;
		this.mPos = pos;

		// Kept so notifyUploadProcess can add this image's file size to the origin-stage progress.
		currentImage = images.getInfo(mPos);
		if (imageType == 1) // thumb
		{
			mFileId = currentImage.getThumbId();
			mFileSize = currentImage.getThumbSize();
			mFilePath = currentImage.getThumbPath();
		} else if (imageType == 2) // file
		{
			mFileId = currentImage.getFileId();
			mFileSize = currentImage.getFileSize();
			mFilePath = currentImage.getFilePath();
		} else if (imageType == 3) // origin
		{
			mFileId = currentImage.getOriginId();
			mFileSize = currentImage.getOriginSize();
			mFilePath = currentImage.getOriginPath();
		}
	}

	@Override
	public void start() {
		// Session type 2 passes -1L as the recipient, type 1 passes the images' user ids, and
		// every other type passes getTo().
		if (mSessionType == 2) {
			sendRequest(DataUploadBroker.start(mFileId, mFileSize, -1L));
		} else if(mSessionType == 1){
		    	sendRequest(DataUploadBroker.start(mFileId, mFileSize, images.getUserIds()));
		}else{
		    
			sendRequest(DataUploadBroker.start(mFileId, mFileSize, images.getTo()));
		}
	}

	@Override
	public void onFileUploadOk() {
		// After cancel, a late success callback must not queue another stage or send the message.
		if (cancelled) {
			return;
		}

		super.onFileUploadOk();

		// A finished thumbnail always queues the file stage (2) of the same image.
		if (imageType == 1) {
			CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendMessageMultiImageToSend(2, mPos, mSessionType,
					mSessionId, images, extraInfo);
		} else if (imageType == 2) {
			// The origin stage runs only for images flagged as origin; otherwise the file stage is
			// this image's last.
			if (images.getInfo(mPos).isOrigin()) {
				CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendMessageMultiImageToSend(3, mPos, mSessionType,
						mSessionId, images, extraInfo);
			} else {
				this.advanceUpload();
			}
		} else if (imageType == 3) {
			this.advanceUpload();
		}
	}

	private void advanceUpload() {
		// With getTotalCount 3, position 2 sends the whole message, while position 0 or 1 queues
		// the thumbnail stage of position 1 or 2.
		if (mPos == (images.getTotalCount() - 1)) {
			CoreContext.getInstance().mCoreDispatcher.getMessageWorker().sendMessageEntity(mSessionType, images, mSessionId, extraInfo);
		} else {
			CoreContext.getInstance().mCoreDispatcher.getDataTransWorker()
					.appendMessageMultiImageToSend(1, mPos + 1, mSessionType, mSessionId, images, extraInfo);
		}
	}

	@Override
	public void onUploadFailed(String reason) {
		if (cancelled) {
			return;
		}

		super.onUploadFailed(reason);

		// Failure of any single stage marks the whole message with status 3.
		MessageWorker.messageStatusChanged(mSessionId, images.getMessageId(), 3, 0L, true);
	}

	@Override
	public void notifyUploadProcess() {
		if (cancelled) {
			return;
		}

		// Only the file and origin stages report progress. The origin stage adds the file size, so
		// with a 500-byte file and 200 origin bytes sent it reports 700.
		if (imageType == 2) {
			MessageWorker.fileProcessChanged(mSessionId, images.getMessageId(), mSentSize, mPos, true);
		}

		else if (imageType == 3)
            		MessageWorker.fileProcessChanged(mSessionId, images.getMessageId(),
            				mSentSize + currentImage.getFileSize(), mPos, true);
            }

	@Override
	public boolean cancel(String messageId) {
		// Matches on the message id, sends a pause for the current file id, then sets the flag.
		if (messageId.equals(images.getMessageId())) {
			sendRequest(pause(mFileId));
			cancelled = true;
			return true;
		}
		return false;
	}

}
