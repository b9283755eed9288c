/*
 * Downloads the thumbnail for one entry, at index mPos, of an image-text message and records that
 * entry's thumb status in the stored message. Each status change reloads the message from
 * MessageDAO, sets the entry's status and writes the whole message back. This also replaces the
 * in-memory copy with the stored one. Success notifies the view with the path and position;
 * failure and pause push a message status change through MessageWorker.
 */
package com.obvalin.teatalk.core.data;

import android.content.ContentResolver;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.entity.ImageTextEntity;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.MessageWorker;
import com.obvalin.teatalk.database.dao.MessageDAO;
import com.obvalin.teatalk.model.chat.MessageImageText;
import com.obvalin.teatalkavsdk.service.CoreService;

public class DownloadImageTextEntity extends DownloadBaseEntity {
    private String mSessionId;
    private MessageImageText messageImageText;
    private int downloadType;
    private int mPos;

    /**
     * pos must be a valid index into messageImageText.getList(). Only type 1 fills the inherited
     * file fields.
     */
    public DownloadImageTextEntity(String sessionId, MessageImageText message, int type, int pos) {
        mSessionId = sessionId;
        messageImageText = message;
        downloadType = type;
        mPos = pos;
        ImageTextEntity entity = messageImageText.getList().get(mPos);
        if (downloadType == 1){  // 缩略图
            mFileId = entity.getImageId();
            mFileSize = (int) entity.getImageSize();
            mFilePath = entity.getImagePath();
        }
    }

    @Override
    public void onConfirmResult(boolean isOk, String sessionId) {
        super.onConfirmResult(isOk, sessionId);
        if (isOk) {
            return;
        }
        onDownloadResult(false, mSessionId, messageImageText.getMessageId(), downloadType);
    }

    @Override
    public void onFileDownloadOk() {
        super.onFileDownloadOk();
        onDownloadResult(true, mSessionId, messageImageText.getMessageId(), downloadType);
    }

    @Override
    public void onServerNotExist(String smsid) {
        updateStatus(4);
    }

    /**
     * Success writes entry status 3 and, for type 1, posts the thumb notice with path and
     * position. Failure writes entry status 1 and sets the message status to 3.
     */
    public void onDownloadResult(boolean success, String sessionId, String msgId, int dataType) {
        if (success) {
            updateStatus(3);
            if (downloadType == 1) { // 缩略图
                Bundle bundle = MessageWorker.getMsgBundle(msgId, sessionId);
                bundle.putString("path", mFilePath);
                bundle.putInt("POSITION", mPos);
                CoreService.sendToMain("notify_thumb_receive", 0x100003, bundle);
            }
        } else {
            updateStatus(1);
            MessageWorker.messageStatusChanged(sessionId, msgId, 3, 0, false);
        }
    }

    /**
     * Works on a freshly read stored copy rather than the one held since construction, then writes
     * it back whole. A type other than 1 writes it back unchanged. If the message is no longer
     * stored, nothing is written.
     */
    private void updateStatus(int status) {
        ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
        MessageImageText msgImageText = (MessageImageText) MessageDAO.findMessage(resolver, mSessionId, messageImageText.getMessageId());
        if (msgImageText != null) {
            messageImageText = msgImageText;
            if (downloadType == 1) {
            	messageImageText.getList().get(mPos).setThumbStatus(status);
            }
            MessageDAO.update(resolver, messageImageText, mSessionId);
        }
    }

    @Override
    public void pause() {
        super.pause();
        MessageWorker.messageStatusChanged(mSessionId, messageImageText.getMessageId(), 1, 0, false);
    }

}
