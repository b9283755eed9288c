/*
 * Uploads the attachment of a single favorite message as a chain of steps, one file per instance:
 * thumbnail (kind 1), then file (kind 2), then origin (kind 3) when the message has one. Each
 * successful step queues the next one through the transfer worker with the same delegate, and the
 * chain ends with the delegate receiving true. A message of type 9 stops after the thumbnail.
 * Failure and cancel report false to the delegate, and after a cancel neither success nor failure
 * reaches it.
 */
package com.obvalin.teatalk.core.data;

import com.dalnetix.cinclientsocial.brokers.DataUploadBroker;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.model.chat.MessageMultiple;

public class UploadFavoriteMsgEntity extends UploadBaseEntity {
    private int uploadKind;
    private int mSessionType;
    private int sendFlag;
    private String extraInfo;
    private MessageMultiple message;
    private UploadDelegate delegate;
    private boolean mCancelled;

    public UploadFavoriteMsgEntity(int uploadKind, int sessionType, MessageMultiple message,
            String extraInfo, int sendFlag, UploadDelegate delegate) {
        this.uploadKind = uploadKind;
        this.message = message;
        this.extraInfo = extraInfo;
        this.mSessionType = sessionType;
        this.sendFlag = sendFlag;
        this.delegate = delegate;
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
        sendRequest(DataUploadBroker.start(mFileId, mFileSize));

    }

    @Override
    public boolean cancel(String fileId) {
        // Cancelling this upload reports failure to the delegate once and stops the chain.
        if (fileId == null || !fileId.equals(mFileId)) {
            return false;
        }
        // A repeated cancel for the same file id still returns true but does not notify the
        // delegate again.
        if (!mCancelled) {
            mCancelled = true;
            delegate.onResult(false);
        }
        return true;
    }

    @Override
    public void onFileUploadOk() {
        // The base cleanup runs before the cancel check, so the stream is closed and the worker
        // entry is removed either way.
        super.onFileUploadOk();
        if (mCancelled) {
            return;
        }
        if (this.uploadKind == 1) {
            // For a type 9 message, the thumbnail is the only file uploaded and the chain ends
            // here.
            if (message.getType() == 9) {
                uploadToServer();
            } else {
                CoreContext
                        .getInstance()
                        .mCoreDispatcher
                        .getDataTransWorker()
                        .appendFavoriteMsgToUpload(2, mSessionType, message, extraInfo, sendFlag,
                                delegate);
            }

        } else if (this.uploadKind == 2) {
            if (message.hasOriginImage()) {
                CoreContext
                        .getInstance()
                        .mCoreDispatcher
                        .getDataTransWorker()
                        .appendFavoriteMsgToUpload(3, mSessionType, message, extraInfo, sendFlag,
                                delegate);
            } else {
                uploadToServer();
            }
        } else if (this.uploadKind == 3) {
            uploadToServer();
        }
    }

    /**
     * Ending the chain only signals the delegate; nothing in this class sends data beyond the
     * chunk uploads.
     */
    private void uploadToServer() {
        delegate.onResult(true);
    }

    @Override
    public void onUploadFailed(String text) {
        super.onUploadFailed(text);
        if (mCancelled) {
            return;
        }
        delegate.onResult(false);
    }

    @Override
    public void notifyUploadProcess() {
    }
}
