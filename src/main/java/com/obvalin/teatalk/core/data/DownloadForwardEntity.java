/*
 * Handles the download of the image attached to a forwarded message within a session. It keeps the
 * stored thumb status and the chat view in step with the transfer. Only type 1 assigns a file id,
 * size and path. Transfer callbacks turn into MessageDAO thumb status writes, MessageWorker status
 * changes, or a thumb notice sent through CoreService.
 */
package com.obvalin.teatalk.core.data;

import android.content.ContentResolver;
import android.os.Bundle;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.MessageWorker;
import com.obvalin.teatalk.database.dao.MessageDAO;
import com.obvalin.teatalk.model.chat.MessageForward;
import com.obvalin.teatalkavsdk.service.CoreService;

public class DownloadForwardEntity extends DownloadBaseEntity {
    private String mSessionId;
    private MessageForward messageForward;
    private int downloadType;

    /**
     * The forwarded message's image size is cast to int for mFileSize. Types other than 1 leave
     * the inherited file fields unassigned.
     */
    public DownloadForwardEntity(String sessionId, MessageForward message, int type) {
        mSessionId = sessionId;
        messageForward = message;
        downloadType = type;
        if (downloadType == 1) { // 缩略图
            mFileId = this.messageForward.getImageId();
            mFileSize = (int) this.messageForward.getImageSize();
            mFilePath = this.messageForward.getImagePath();
        }
    }

    @Override
    public void onConfirmResult(boolean isOk, String sessionId) {
        super.onConfirmResult(isOk, sessionId);
        if (isOk) {
            return;
        }

        MessageWorker.messageStatusChanged(mSessionId, messageForward.getMessageId(), 3, 0, false);
    }

    @Override
    public void onFileDownloadOk() {
        super.onFileDownloadOk();
        onDownloadResult(true, mSessionId, messageForward.getMessageId(), downloadType);
    }

    @Override
    public void onServerNotExist(String smsid) {
        ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
        if (downloadType == 1) {
            MessageDAO.updateThumbStatus(resolver, 4, mSessionId, messageForward.getMessageId());
        }
    }

    /**
     * For type 1, writes thumb status 3 on either outcome. Only success also builds the message
     * bundle, adds the local path and notifies the view. Other types only log.
     */
    public void onDownloadResult(boolean success, String sessionId, String msgId, int dataType) {
        Trace.T("isOk:" + success + "sessionId:" + sessionId + "dataType:" + dataType);
        if (success) {
            if (dataType == 1) {
                ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
                MessageDAO.updateThumbStatus(resolver, 3, sessionId, msgId);
                Bundle bundle = MessageWorker.getMsgBundle(msgId, sessionId);
                bundle.putString("path", mFilePath);
                CoreService.sendToMain("notify_thumb_receive", 0x100003, bundle);
            }
        } else {
            if (dataType == 1) {
                ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
                MessageDAO.updateThumbStatus(resolver, 3, sessionId, msgId);
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        MessageWorker.messageStatusChanged(mSessionId, messageForward.getMessageId(), 1, 0, false);
    }

}
