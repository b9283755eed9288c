/*
 * Uploads the user's avatar file using the UploadBaseEntity chunk protocol. When the transfer
 * finishes, it sends the avatar image bytes to the card service through the card worker, and on
 * failure it posts NOTIFY_UPDATE_SELF_AVATAR with false.
 */
package com.obvalin.teatalk.core.data;

import com.dalnetix.cinclientsocial.brokers.CardBroker;
import com.dalnetix.cinclientsocial.brokers.DataUploadBroker;
import com.android.api.utils.lang.FileUtils;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.io.File;

public class UploadAvatarEntity extends UploadBaseEntity {
    private File file;
    private String avatarPath;

    public UploadAvatarEntity(String imageId, String imagePath, String filePath) {
        this.avatarPath = imagePath;
        this.mFilePath = filePath;
        this.mFileId = imageId;
        this.file = new File(filePath);
        // If the file is missing, mFileSize stays 0, and that 0 is what the start request sends.
        if (file.exists()) {
            this.mFileSize = (int) file.length();
        }
    }

    @Override
    public void onFileUploadOk() {
        super.onFileUploadOk();
        // The bytes sent to the card service are read from avatarPath, not from the mFilePath that
        // was uploaded in chunks.
        byte[] data = FileUtils.fileToByteArray(CoreContext.getInstance().getContext(), avatarPath);
        CoreContext
                .getInstance()
                .mCoreDispatcher.getCardWorker()
                .sendMessage(CardBroker.uploadAvatar(mFileId, mFileSize, data));
    }

    @Override
    public boolean cancel(String fileId) {
        return false;
    }

    @Override
    public void onUploadFailed(String text) {
        super.onUploadFailed(text);
        CoreService.sendToMain("NOTIFY_UPDATE_SELF_AVATAR", false);
    }

    @Override
    public void start() {
        sendRequest(DataUploadBroker.start(mFileId, mFileSize));
    }
}
