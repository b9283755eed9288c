/*
 * Reports the download of one image in a social topic to the main side, keyed by message id and
 * image position. DownloadBaseEntity runs the transfer and calls the overridden hooks. Each hook
 * runs the base behaviour first and then posts a NOTIFY_SOCIAL_TOPIC_FILE_PROCESS bundle, which
 * holds either progress counts or a status code.
 */
package com.obvalin.teatalk.core.data;

import android.os.Bundle;

import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.service.CoreService;

public class DownloadSocialImageEntity extends DownloadBaseEntity {
    private String messageId;
    private int position;

    public DownloadSocialImageEntity(String messageId, int position, String fileId, int size,
            String filePath) {
        this.messageId = messageId;
        this.mFileId = fileId;
        this.position = position;
        this.mFilePath = filePath;
        this.mFileSize = size;
    }

    @Override
    public void onConfirmResult(boolean result, String text) {
        super.onConfirmResult(result, text);
        // A successful confirm posts progress with the current received size. A failed one posts
        // status 1 under a different message code, with no counts.
        if (result) {
            this.sendProgress();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("message_id", messageId);
            bundle.putInt("POSITION", position);
            bundle.putInt("status", 1);
            CoreService.sendToMain("NOTIFY_SOCIAL_TOPIC_FILE_PROCESS",
                    1048580, bundle);
        }
    }

    @Override
    public void onFileDownloadOk() {
        super.onFileDownloadOk();
        this.sendProgress();
    }

    private void sendProgress() {
        Bundle bundle = new Bundle();
        bundle.putString("message_id", messageId);
        bundle.putInt("index", this.mReceiveSize);
        bundle.putInt("total_count", this.mFileSize);
        bundle.putInt("POSITION", position);
        CoreService.sendToMain("NOTIFY_SOCIAL_TOPIC_FILE_PROCESS", 1048579,
                bundle);
    }

    @Override
    public void onServerNotExist(String fileId) {
        // The entry is dropped from the transfer worker's download queue before status 4 is
        // reported, so this entity does not retry the file.
        CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().removeDownload(fileId);
        Bundle bundle = new Bundle();
        bundle.putString("message_id", messageId);
        bundle.putInt("POSITION", position);
        bundle.putInt("status", 4);
        CoreService.sendToMain("NOTIFY_SOCIAL_TOPIC_FILE_PROCESS", 1048580,
                bundle);
    }
}
