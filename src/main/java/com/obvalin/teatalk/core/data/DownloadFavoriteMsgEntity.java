/*
 * Describes the download of one attachment of a MessageMultiple favourite, with downloadType
 * picking the thumb, file or origin id, size and path. Progress and completion notices go to the
 * main side through CoreService.sendToMain. There is no per-image position, so every bundle
 * carries POSITION -1. When the server reports the file missing, the entry is removed from the
 * data transfer worker's downloads under the id the callback supplies.
 */
package com.obvalin.teatalk.core.data;

import android.os.Bundle;

import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.model.chat.MessageMultiple;
import com.obvalin.teatalkavsdk.service.CoreService;

public class DownloadFavoriteMsgEntity extends DownloadBaseEntity {
    private int downloadType;
    private MessageMultiple messageMultiple;

    /**
     * downloadType 1, 2 and 3 select the thumb, file and origin fields; any other value leaves the
     * inherited id, size and path unassigned here.
     */
    public DownloadFavoriteMsgEntity(MessageMultiple messageMultiple,
            int downloadType) {
        this.messageMultiple = messageMultiple;
        this.downloadType = downloadType;
        if (this.downloadType == 1){
            mFileId = messageMultiple.getThumbId();
            mFileSize = messageMultiple.getThumbFileSize();
            mFilePath = messageMultiple.getThumbPath();
        } else if (this.downloadType == 2){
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
        if (isOk){
            if (downloadType != 1){
                Bundle bundle = new Bundle();
                bundle.putString("message_id", messageMultiple.getMessageId());
                bundle.putInt("index", mReceiveSize);
                bundle.putInt("POSITION", -1);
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
        onDownloadResult(true, messageMultiple.getMessageId());
    }

    @Override
    public void onServerNotExist(String smsid) {
        CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().removeDownload(smsid);
    }

    /**
     * A failure is dropped without a notice. On success, type 1 posts the thumb notice, type 2
     * posts the file notice with status 3, and type 3 reuses the origin progress event with the
     * final byte count.
     */
    public void onDownloadResult(boolean success, String msgId) {
        if (!success){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("message_id", msgId);
        bundle.putInt("POSITION", -1);
        if (downloadType == 1) {
            CoreService.sendToMain("NOTIFY_FAVORITE_MSG_THUMB_OK", 0x100003, bundle);
        } else if (downloadType == 2) {
            bundle.putInt("status", 3);
            CoreService.sendToMain("NOTIFY_FAVORITE_MSG_FILE_OK", 0x100003, bundle);
        } else if(downloadType == 3){
            bundle.putInt("index", mReceiveSize);
            CoreService.sendToMain("NOTIFY_FAVORITE_MSG_ORIGIN_PROCESS", 0x100003, bundle);
        }
    }
}
