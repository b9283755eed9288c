/*
 * Downloads one image, at index mPos, of a multi-image chat message, with downloadType choosing
 * the thumb, file or origin fields of that image's ClientImageInfo. Per-image statuses live inside
 * the stored MessageImages, so each status change reloads it through MessageDAO, edits the entry
 * at mPos and writes the whole message back. Progress and completion go through MessageWorker
 * together with the position. Finished thumbs are chained: each one queues the next index through
 * DataTransWorker until the last image.
 */
package com.obvalin.teatalk.core.data;

import android.content.ContentResolver;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.MessageWorker;
import com.obvalin.teatalk.database.dao.MessageDAO;
import com.obvalin.teatalk.model.chat.MessageImages;
import com.obvalin.teatalkavsdk.service.CoreService;

public class DownloadMsgMultiImgEntity extends DownloadBaseEntity {
    private String mSessionId;
    private MessageImages messageImages;
    private int downloadType;
    private int mPos;

    /**
     * pos must be a valid index for getInfo. Types outside 1 to 3 leave the inherited file fields
     * unassigned.
     */
    public DownloadMsgMultiImgEntity(String sessionId, MessageImages messageImages, int downloadType, int pos) {
        this.mSessionId = sessionId;
        this.messageImages = messageImages;
        this.downloadType = downloadType;
        this.mPos = pos;
        ClientImageInfo clientImageInfo = messageImages.getInfo(mPos);
        if (this.downloadType == 1){
            mFileId = clientImageInfo.getThumbId();
            mFileSize = clientImageInfo.getThumbSize();
            mFilePath = clientImageInfo.getThumbPath();
        } else if (this.downloadType == 2){
            mFileId = clientImageInfo.getFileId();
            mFileSize = clientImageInfo.getFileSize();
            mFilePath = clientImageInfo.getFilePath();
        } else if (this.downloadType == 3) {
            mFileId = clientImageInfo.getOriginId();
            mFileSize = clientImageInfo.getOriginSize();
            mFilePath = clientImageInfo.getOriginPath();
        }
    }

    @Override
    public void onConfirmResult(boolean isOk, String sessionId) {
        super.onConfirmResult(isOk, sessionId);
        if (isOk){
            if (downloadType == 2){
                MessageWorker.fileProcessChanged(mSessionId, messageImages.getMessageId(), mReceiveSize, mPos, false);
            }else if (downloadType == 3){
                MessageWorker.originDownloadProcessChanged(mSessionId, messageImages.getMessageId(), mReceiveSize, mPos);
            }
        } else {
            onDownloadResult(false, mSessionId, messageImages.getMessageId(), downloadType);
        }
    }

    @Override
    public void onFileDownloadOk() {
        super.onFileDownloadOk();
        onDownloadResult(true, mSessionId, messageImages.getMessageId(), downloadType);
    }

    @Override
    public void onServerNotExist(String smsid) {
        updateStatus(4);
    }

    /**
     * Success writes status 3 for this image before notifying. Failure writes status 1 for it and
     * sets the whole message's status to 3.
     */
    public void onDownloadResult(boolean success, String sessionId, String msgId, int dataType) {
        DataTransWorker dtWorker = CoreContext.getInstance().mCoreDispatcher.getDataTransWorker();
        if (success) {
            updateStatus(3);
            if (downloadType == 1) { // 缩略图
                Bundle bundle = MessageWorker.getMsgBundle(msgId, sessionId);
                bundle.putString("path", mFilePath);
                bundle.putInt("POSITION", mPos);
                CoreService.sendToMain("notify_thumb_receive", 0x100003, bundle);
                // Example: with a total count of 4, positions 0, 1 and 2 queue 1, 2 and 3, and
                // position 3 ends the chain. The next download reuses this entity's downloadType,
                // which here is 1.
                if (mPos < messageImages.getTotalCount() -1){
                    dtWorker.appendMessageMultiImageToDownload(sessionId, messageImages, this.downloadType, mPos + 1);
                }
            } else if (dataType == 2) { //接受高清
                MessageWorker.fileProcessChanged(mSessionId, messageImages.getMessageId(), mReceiveSize, mPos, false);
            } else if(dataType == 3){
                MessageWorker.originDownloadProcessChanged(mSessionId, messageImages.getMessageId(), mReceiveSize, mPos);
            }
        } else {
            updateStatus(1);
            MessageWorker.messageStatusChanged(sessionId, msgId, 3, 0, false);
        }
    }

    /**
     * Only types 1 and 2 touch a per-image field, and type 3 still writes the reloaded message
     * back unchanged. If the message is no longer stored, the database is left alone and the old
     * in-memory copy is kept.
     */
    private void updateStatus(int status) {
        ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
        MessageImages msgImages = (MessageImages) MessageDAO.findMessage(resolver, mSessionId, messageImages.getMessageId());
        if (null == msgImages){
            return;
        }
        messageImages = msgImages;
        if (downloadType == 1){
            messageImages.getImgInfos().get(mPos).setThumbStatus(status);
        }else if (downloadType == 2){
            messageImages.getImgInfos().get(mPos).setFileStatus(status);
        }
        MessageDAO.update(resolver, messageImages, mSessionId);
    }

    @Override
    public void pause() {
        super.pause();
        MessageWorker.messageStatusChanged(mSessionId, messageImages.getMessageId(), 1, 0, false);
    }
}
