/*
 * Downloads the image attached to a MessageMultiple. Whatever the downloadType, the file id, size
 * and path always come from the message's image id, size and thumb path. downloadType and mPos
 * decide only which status field is written back and which MessageWorker progress or completion
 * call runs. Status writes reload the stored message, set its thumb or file status and save it
 * whole.
 */
package com.obvalin.teatalk.core.data;

import android.content.ContentResolver;
import android.os.Bundle;

import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.MessageWorker;
import com.obvalin.teatalk.database.dao.MessageDAO;
import com.obvalin.teatalk.model.chat.MessageMultiple;
import com.obvalin.teatalkavsdk.service.CoreService;

public class DownloadOutLinkEntity extends DownloadBaseEntity {
    private String mSessionId;
    private MessageMultiple messageMultiple;
    private int downloadType;
    private int mPos;

    /**
     * The message's size is cast to int. pos is only passed on to the progress calls and the thumb
     * notice; it indexes nothing here.
     */
    public DownloadOutLinkEntity(String sessionId, MessageMultiple messageMultiple, int downloadType, int pos) {
        this.mSessionId = sessionId;
        this.messageMultiple = messageMultiple;
        this.downloadType = downloadType;
        this.mPos = pos;
        mFileId = this.messageMultiple.getImageId();
        mFileSize = (int) this.messageMultiple.getSize();
        mFilePath = this.messageMultiple.getThumbPath();
    }

    @Override
    public void onConfirmResult(boolean isOk, String sessionId) {
        super.onConfirmResult(isOk, sessionId);
        if (isOk){
            if (downloadType == 2){
                MessageWorker.fileProcessChanged(mSessionId, messageMultiple.getMessageId(), mReceiveSize, mPos, false);
            }else if (downloadType == 3){
                MessageWorker.originDownloadProcessChanged(mSessionId, messageMultiple.getMessageId(), mReceiveSize, mPos);
            }
        } else {
            onDownloadResult(false, mSessionId, messageMultiple.getMessageId(), downloadType);
        }
    }

    @Override
    public void onFileDownloadOk() {
        super.onFileDownloadOk();
        onDownloadResult(true, mSessionId, messageMultiple.getMessageId(), downloadType);
    }

    @Override
    public void onServerNotExist(String smsid) {
        updateStatus(4);
    }

    /**
     * Success writes status 3, then type 1 notifies the view with path and position while types 2
     * and 3 report through MessageWorker. Failure writes status 1 and sets the message status to
     * 3.
     */
    public void onDownloadResult(boolean success, String sessionId, String msgId, int dataType) {
        CoreContext.getInstance().mCoreDispatcher.getDataTransWorker();
        if (success) {
            updateStatus(3);
            if (downloadType == 1) { // 缩略图
                Bundle bundle = MessageWorker.getMsgBundle(msgId, sessionId);
                bundle.putString("path", mFilePath);
                bundle.putInt("POSITION", mPos);
                CoreService.sendToMain("notify_thumb_receive", 0x100003, bundle);
            } else if (dataType == 2) { //接受高清
                MessageWorker.fileProcessChanged(mSessionId, messageMultiple.getMessageId(), mReceiveSize, mPos, false);
            } else if(dataType == 3){
                MessageWorker.originDownloadProcessChanged(mSessionId, messageMultiple.getMessageId(), mReceiveSize, mPos);
            }
        } else {
            updateStatus(1);
            MessageWorker.messageStatusChanged(sessionId, msgId, 3, 0, false);
        }
    }

    /**
     * Works on a freshly read stored copy, which then replaces the held one. Type 3 writes it back
     * unchanged, and a message that is no longer stored is skipped.
     */
    private void updateStatus(int status) {
        ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
        MessageMultiple mm = (MessageMultiple) MessageDAO.findMessage(resolver, mSessionId, messageMultiple.getMessageId());
        if (null == mm){
            return;
        }
        messageMultiple = mm;
        if (downloadType == 1){
            messageMultiple.setThumbStatus(status);
        }else if (downloadType == 2){
            messageMultiple.setFileStatus(status);
        }
        MessageDAO.update(resolver, messageMultiple, mSessionId);
    }

    @Override
    public void pause() {
        // After the base pause, sets the message status to 1.
        super.pause();
        MessageWorker.messageStatusChanged(mSessionId, messageMultiple.getMessageId(), 1, 0, false);
    }
}
