/*
 * Uploads the images of a favorite as a fixed chain, one file per instance. For each image
 * position the thumbnail (kind 1) goes first, then the file (kind 2), then the origin (kind 3)
 * when the image has one. On success each instance queues the next step through the transfer
 * worker with the same delegate. The delegate receives true after the last image's final step, and
 * false on failure or cancel. The cancelled flag stops both the chain and any further delegate
 * calls from this instance.
 */
package com.obvalin.teatalk.core.data;

import com.dalnetix.cinclientsocial.brokers.DataUploadBroker;
import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.model.chat.MessageImages;

public class UploadFavoriteImagesEntity extends UploadBaseEntity {
    private int uploadKind;
    private int mPos, mSessionType, sendFlag;
    private String extraInfo;
    private MessageImages messageImages;
    private UploadDelegate delegate;
    private ClientImageInfo imageInfo;
    private boolean cancelled;

    public UploadFavoriteImagesEntity(int uploadKind, int pos, int sessionType,
            MessageImages messageImages, String extraInfo, int sendFlag, UploadDelegate delegate) {
        this.delegate = delegate;
        this.uploadKind = uploadKind;
        this.mPos = pos;
        this.messageImages = messageImages;
        this.extraInfo = extraInfo;
        this.mSessionType = sessionType;
        this.sendFlag = sendFlag;
        imageInfo = messageImages.getInfo(mPos);
        // uploadKind selects which id, size and path triple this instance uploads; any other value
        // leaves them unset.
        if (this.uploadKind == 1) {
            mFileId = imageInfo.getThumbId();
            mFileSize = imageInfo.getThumbSize();
            mFilePath = imageInfo.getThumbPath();
        } else if (this.uploadKind == 2) {
            mFileId = imageInfo.getFileId();
            mFileSize = imageInfo.getFileSize();
            mFilePath = imageInfo.getFilePath();
        } else if (this.uploadKind == 3) {
            mFileId = imageInfo.getOriginId();
            mFileSize = imageInfo.getOriginSize();
            mFilePath = imageInfo.getOriginPath();
        }
    }

    @Override
    public void start() {
        sendRequest(DataUploadBroker.start(mFileId, mFileSize));
    }

    @Override
    public boolean cancel(String fileId) {
        // Cancelling this upload reports failure to the delegate once and returns false.
        if (cancelled || fileId == null || !fileId.equals(mFileId)) {
            return false;
        }
        // Because the flag is set before the delegate is called, a repeated cancel or a later
        // success or failure callback produces no second delegate result.
        cancelled = true;
        delegate.onResult(false);
        return false;
    }

    @Override
    public void onFileUploadOk() {
        // The base cleanup runs even when cancelled, so the stream is closed and the transfer
        // worker entry is removed either way.
        super.onFileUploadOk();
        if (cancelled) {
            return;
        }
        if (this.uploadKind == 1) {
            CoreContext
                    .getInstance()
                    .mCoreDispatcher
                    .getDataTransWorker()
                    .appendFavoriteImagesToUpload(2, mPos, mSessionType, messageImages, extraInfo,
                            sendFlag, delegate);
        } else if (this.uploadKind == 2) {
            if (imageInfo.isOrigin()) {
                CoreContext
                        .getInstance()
                        .mCoreDispatcher
                        .getDataTransWorker()
                        .appendFavoriteImagesToUpload(3, mPos, mSessionType, messageImages,
                                extraInfo, sendFlag, delegate);
            } else {
                // Without an origin, the file step ends this image. With 3 images, position 2
                // reports success, while positions 0 and 1 queue the thumbnail of the next
                // position.
                if (mPos == messageImages.getImgInfos().size() - 1) {
                    delegate.onResult(true);
                } else {
                    CoreContext
                            .getInstance()
                            .mCoreDispatcher
                            .getDataTransWorker()
                            .appendFavoriteImagesToUpload(1, mPos + 1, mSessionType, messageImages,
                                    extraInfo, sendFlag, delegate);
                }
            }
        } else if (this.uploadKind == 3) {
            if (mPos == messageImages.getImgInfos().size() - 1) {
                delegate.onResult(true);
            } else {
                CoreContext
                        .getInstance()
                        .mCoreDispatcher
                        .getDataTransWorker()
                        .appendFavoriteImagesToUpload(1, mPos + 1, mSessionType, messageImages,
                                extraInfo, sendFlag, delegate);
            }
        }
    }

    @Override
    public void onUploadFailed(String text) {
        super.onUploadFailed(text);
        if (cancelled) {
            return;
        }
        // Failure is reported once for the whole chain, and no later step is queued.
        delegate.onResult(false);
    }

    @Override
    public void notifyUploadProcess() {
    }
}
