/*
 * Describes one download for the image at index mPos inside a MessageImages favourite.
 * downloadType picks which fields of that image's ClientImageInfo are used: type 1 the thumb
 * fields, type 2 the file fields, type 3 the origin fields. Progress and completion go to the main
 * side through CoreService.sendToMain, in bundles keyed by message id and POSITION. mFileId,
 * mFileSize, mFilePath and mReceiveSize are inherited from DownloadBaseEntity; the constructor
 * fills the first three, and the callbacks read mReceiveSize. For type 1, a successful download
 * queues the next index, so thumbnails are fetched one image at a time down the list.
 */
package com.obvalin.teatalk.core.data;

import android.os.Bundle;

import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.model.chat.MessageImages;
import com.obvalin.teatalkavsdk.service.CoreService;

public class DownloadFavoriteImagesEntity extends DownloadBaseEntity {
    private int downloadType;
    private MessageImages messageImages;
    private ClientImageInfo imageInfo;
    private int mPos;

    /**
     * position must be a valid index for messageImages.getInfo. A downloadType other than 1, 2 or
     * 3 leaves the inherited id, size and path unassigned here.
     */
    public DownloadFavoriteImagesEntity(int downloadType, MessageImages messageMultiple, int position) {
        this.messageImages = messageMultiple;
        this.downloadType = downloadType;
        this.mPos = position;
        imageInfo = messageImages.getInfo(mPos);
        if (this.downloadType == 1){
            mFileId = imageInfo.getThumbId();
            mFileSize = imageInfo.getThumbSize();
            mFilePath = imageInfo.getThumbPath();
        } else if (this.downloadType == 2){
            mFileId = imageInfo.getFileId();
            mFileSize = imageInfo.getFileSize();
            mFilePath = imageInfo.getFilePath();
        } else if (this.downloadType == 3) {
            mFileId = imageInfo.getOriginId();
            mFileSize = imageInfo.getOriginSize();
            mFilePath = imageInfo.getOriginPath();
        }
    }

    @Override
    public void onConfirmResult(boolean isOk, String sessionId) {
        super.onConfirmResult(isOk, sessionId);
        if (isOk){
            if (downloadType != 1){
                Bundle bundle = new Bundle();
                bundle.putString("message_id", messageImages.getMessageId());
                bundle.putInt("index", mReceiveSize);
                bundle.putInt("POSITION", mPos);
                if (downloadType == 2){
                    CoreService.sendToMain("NOTIFY_FAVORITE_MSG_FILE_PROCESS", 0x100003, bundle);
                }else if (downloadType == 3){
                    CoreService.sendToMain("NOTIFY_FAVORITE_MSG_ORIGIN_PROCESS", 0x100003, bundle);
                }
            }
        }
    }

    @Override
    public void onFileDownloadOk() {
        super.onFileDownloadOk();
        onDownloadResult(true, messageImages.getMessageId());
    }

    @Override
    public void onServerNotExist(String smsid) {
    }

    /**
     * Only success produces a notice. Type 2 adds status 3 before posting, and type 3 reuses the
     * origin progress event with the final received size.
     */
    public void onDownloadResult(boolean success, String msgId) {
        if (!success) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("message_id", msgId);
        bundle.putInt("POSITION", mPos);
        if (downloadType == 1) {
            CoreService.sendToMain("NOTIFY_FAVORITE_MSG_THUMB_OK", 0x100003, bundle);
            // thumbnails are fetched one after another
            if (mPos < messageImages.getImgInfos().size() - 1){
                CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendFavoriteImagesToDownload(1, messageImages, mPos +1);
            }

        } else if (downloadType == 2) {
            bundle.putInt("status", 3);
            CoreService.sendToMain("NOTIFY_FAVORITE_MSG_FILE_OK", 0x100003, bundle);
        }else if (downloadType == 3){
            bundle.putInt("index", mReceiveSize);
            CoreService.sendToMain("NOTIFY_FAVORITE_MSG_ORIGIN_PROCESS", 0x100003, bundle);
        }
    }
}
