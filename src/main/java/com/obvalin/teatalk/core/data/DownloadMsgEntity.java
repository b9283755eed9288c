/*
 * Handles the download of a MessageMultiple attachment within a chat session, with downloadType
 * choosing the thumb, file or origin copy. Transfer callbacks become MessageDAO status writes,
 * MessageWorker progress or status updates, or a thumb notice sent to the main side. Progress
 * reports read the inherited mReceiveSize. Pausing and losing the connection both push the
 * transfer back to status 1 by different routes, depending on the type.
 */
package com.obvalin.teatalk.core.data;

import android.content.ContentResolver;
import android.os.Bundle;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.MessageWorker;
import com.obvalin.teatalk.database.dao.MessageDAO;
import com.obvalin.teatalk.model.chat.MessageMultiple;
import com.obvalin.teatalkavsdk.service.CoreService;

public class DownloadMsgEntity extends DownloadBaseEntity {
	private String mSessionId;
	private MessageMultiple messageMultiple;
	private int downloadType;

	/**
	 * downloadType 1, 2 and 3 select the thumb, file and origin fields; other values leave the
	 * inherited file fields unassigned.
	 */
	public DownloadMsgEntity(String sessionId, MessageMultiple messageMultiple,
			int downloadType) {
		this.mSessionId = sessionId;
		this.messageMultiple = messageMultiple;
		this.downloadType = downloadType;
		if (this.downloadType == 1) {
			mFileId = messageMultiple.getThumbId();
			mFileSize = messageMultiple.getThumbFileSize();
			mFilePath = messageMultiple.getThumbPath();
		} else if (this.downloadType == 2) {
			mFileId = messageMultiple.getFileId();
			mFileSize = messageMultiple.getFileSize();
			mFilePath = messageMultiple.getFilePath();
		} else if (this.downloadType == 3) {
			mFileId = messageMultiple.getOriginId();
			mFileSize = messageMultiple.getOriginSize();
			mFilePath = messageMultiple.getOriginPath();
		}
	}

	@Override
	public void onConfirmResult(boolean isOk, String sessionId) {
		super.onConfirmResult(isOk, sessionId);
		if (isOk) {
			if (downloadType == 2){
				if (messageMultiple.getType() != 3) {
					MessageWorker.fileProcessChanged(mSessionId, messageMultiple.getMessageId(), mReceiveSize, false);
				}
			}else if (downloadType == 3) {
				MessageWorker.originDownloadProcessChanged(mSessionId,
						messageMultiple.getMessageId(), mReceiveSize, -1);
			}
		} else {
			MessageWorker.messageStatusChanged(mSessionId,
					messageMultiple.getMessageId(), 3, 0, false);
		}

	}

	@Override
	public void onFileDownloadOk() {
		super.onFileDownloadOk();
		onDownloadResult(true, mSessionId, messageMultiple.getMessageId(),
				downloadType);
	}

	@Override
	public void onServerNotExist(String smsid) {
		ContentResolver resolver = CoreContext.getInstance().getContext()
				.getContentResolver();
		if (downloadType == 1) {
			MessageDAO.updateThumbStatus(resolver,
					4, mSessionId,
					messageMultiple.getMessageId());
		} else {
			MessageDAO.updateFileStatus(resolver, 4,
					mSessionId, messageMultiple.getMessageId());
		}
	}

	/**
	 * On success, type 1 writes thumb status 3 and notifies with the path, type 2 sets the message
	 * status to 3, and type 3 reports origin progress with the final count. On failure, type 1
	 * writes thumb status 3 and the other types set the message status to 3.
	 */
	public void onDownloadResult(boolean success, String sessionId,
			String msgId, int dataType) {
		if (success) {
			if (dataType == 1) {
				ContentResolver resolver = CoreContext.getInstance()
						.getContext().getContentResolver();
				MessageDAO.updateThumbStatus(resolver,
						3, sessionId, msgId);
				Bundle bundle = MessageWorker.getMsgBundle(msgId, sessionId);
				bundle.putString("path", mFilePath);
				CoreService.sendToMain("notify_thumb_receive", 0x100003,
						bundle);
			} else if (dataType == 2) {
				MessageWorker.messageStatusChanged(sessionId, msgId, 3, 0,
						false);
			} else if (dataType == 3) {
				MessageWorker.originDownloadProcessChanged(mSessionId,
						messageMultiple.getMessageId(), mReceiveSize, -1);
			}

		} else {
			if (dataType == 1) {
				ContentResolver resolver = CoreContext.getInstance()
						.getContext().getContentResolver();
				MessageDAO.updateThumbStatus(resolver,
						3, sessionId, msgId);
			} else {
				MessageWorker.messageStatusChanged(sessionId, msgId, 3, 0,
						false);
			}

		}
	}

	@Override
	public void pause() {
		super.pause();
		MessageWorker.messageStatusChanged(mSessionId,
				messageMultiple.getMessageId(), 1, 0, false);
	}

	@Override
	public void onDisconnected() {
		Trace.T(downloadType + "");
		switch (downloadType) {
		case 1:
			MessageDAO.updateThumbStatus(null, 1, mSessionId, messageMultiple
					.getMessageId());
			break;
		case 2:
			MessageWorker.messageStatusChanged(mSessionId, messageMultiple
					.getMessageId(), 1, 0, false);
			break;
		default:
			break;
		}
	}

}
