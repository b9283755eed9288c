/*
 * Uploads the attachment files of a chat message as a chain, one instance per file: thumbnail
 * (kind 1), then file (kind 2), then origin (kind 3) when present. Each success queues the next
 * kind through the transfer worker. The last step hands the message to the message worker for
 * sending, so the message goes out only after its files are uploaded. Cancel, failure and progress
 * are all reported through MessageWorker, keyed by session and message id. After a cancel, the
 * cancelled flag suppresses the success, failure and progress callbacks.
 */
package com.obvalin.teatalk.core.data;

import com.dalnetix.cinclientsocial.brokers.DataUploadBroker;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.MessageWorker;
import com.obvalin.teatalk.model.chat.MessageMultiple;

public class UploadMsgEntity extends UploadBaseEntity {
    private int uploadKind;
    private int mSessionType;
    private MessageMultiple message;
    private String mSessionId;
    private String extraInfo;
    private boolean cancelled = false;

    public UploadMsgEntity(int sessionType, int uploadKind, String sessionId,
            MessageMultiple message, String extroInfo) {
        this.uploadKind = uploadKind;
        this.message = message;
        this.mSessionId = sessionId;
        this.extraInfo = extroInfo;
        this.mSessionType = sessionType;
        if (this.uploadKind == 1) {
            mFileId = message.getThumbId();
            mFileSize = message.getThumbFileSize();
            mFilePath = message.getThumbPath();
        } else if (this.uploadKind == 2) {
            mFileId = message.getFileId();
            mFileSize = message.getFileSize();
            mFilePath = message.getFilePath();
        } else if (this.uploadKind == 3) {
            mFileId = message.getOriginId();
            mFileSize = message.getOriginSize();
            mFilePath = message.getOriginPath();
        }
    }

    @Override
    public void start() {
        // The start request's third argument depends on session type: type 2 passes -1L, type 1
        // passes the message's user ids, and any other type passes the recipient from getTo.
        if (this.mSessionType == 2) {
            sendRequest(DataUploadBroker.start(mFileId, mFileSize, -1L));
        } else if (this.mSessionType == 1) {
            sendRequest(DataUploadBroker.start(mFileId, mFileSize, message.getUserIds()));
        } else {
            sendRequest(DataUploadBroker.start(mFileId, mFileSize, message.getTo()));
        }
    }

    @Override
    public boolean cancel(String messageId) {
        // Cancel matches on the message id rather than the file id, and messageId must not be
        // null. On a match, a pause request is sent and the message status is changed to 3 with
        // -1L.
        if (messageId.equals(message.getMessageId())) {
            sendRequest(pause(mFileId));
            cancelled = true;
            MessageWorker.messageStatusChanged(this.mSessionId, messageId, 3,
                    -1L, true);
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void onFileUploadOk() {
        // When cancelled, this returns before the base cleanup runs, so the stream is not closed
        // and the transfer worker entry is not removed here.
        if (cancelled) {
            return;
        }
        super.onFileUploadOk();
        if (this.uploadKind == 1) {
            if (message.getType() == 9) {
                CoreContext.getInstance().mCoreDispatcher.getMessageWorker()
                        .sendMessageEntity(mSessionType, message, mSessionId, extraInfo);
            } else {
                CoreContext
                        .getInstance()
                        .mCoreDispatcher
                        .getDataTransWorker()
                        .appendMessageToSend(2, mSessionType, mSessionId, message, extraInfo);
            }
        } else if (this.uploadKind == 2) {
            if (message.hasOriginImage()) {
                CoreContext
                        .getInstance()
                        .mCoreDispatcher
                        .getDataTransWorker()
                        .appendMessageToSend(3, mSessionType, mSessionId, message, extraInfo);
            } else {
                CoreContext.getInstance().mCoreDispatcher.getMessageWorker()
                        .sendMessageEntity(mSessionType, message, mSessionId, extraInfo);
            }
        } else if (this.uploadKind == 3) {
            CoreContext.getInstance().mCoreDispatcher.getMessageWorker()
                    .sendMessageEntity(mSessionType, message, mSessionId, extraInfo);
        }
    }

    @Override
    public void onUploadFailed(String reason) {
        if (cancelled) {
            return;
        }
        super.onUploadFailed(reason);
        MessageWorker.messageStatusChanged(this.mSessionId, message.getMessageId(),
                3, 0L, true);
    }

    @Override
    public void notifyUploadProcess() {
        if (cancelled) {
            return;
        }
        if (this.uploadKind == 2) {
            MessageWorker.fileProcessChanged(this.mSessionId, message.getMessageId(), mSentSize,
                    true);
        } else if (this.uploadKind == 3) {
            // Origin progress is offset by the file size so the count continues from the previous
            // step: with a 50000-byte file and 8192 origin bytes sent, 58192 is reported.
            // Thumbnail uploads report no progress.
            MessageWorker.fileProcessChanged(this.mSessionId, message.getMessageId(), mSentSize
                    + message.getFileSize(), true);
        }
    }
}
