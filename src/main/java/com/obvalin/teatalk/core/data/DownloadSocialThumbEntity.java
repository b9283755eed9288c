/*
 * Downloads the thumbnails of a social topic one at a time, with each instance handling the image
 * at its position. Whether the download succeeds, its confirm fails or the server lacks the file,
 * the instance queues the next position through the transfer worker. The chain therefore walks
 * imageInfos from the starting index to the last entry.
 */
package com.obvalin.teatalk.core.data;

import android.os.Bundle;

import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.model.chat.ImageInfo;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalkavsdk.service.CoreService;

public class DownloadSocialThumbEntity extends DownloadBaseEntity {
    private int position;
    private SocialTopicInfo topicInfo;

    public DownloadSocialThumbEntity(SocialTopicInfo topicInfo, int position) {
        this.position = position;
        this.topicInfo = topicInfo;
        // The position must index an existing entry of topicInfo.imageInfos; that entry's thumb
        // id, path and size become this download's target.
        ImageInfo imageInfo = topicInfo.imageInfos.get(position);
        this.mFileId = imageInfo.thumbId;
        this.mFilePath = imageInfo.thumbPath;
        this.mFileSize = imageInfo.thumbSize;
    }

    @Override
    public void onFileDownloadOk() {
        super.onFileDownloadOk();
        Bundle bundle = new Bundle();
        bundle.putLong("TOPIC_ID", topicInfo.topicId);
        bundle.putString("path", mFilePath);
        bundle.putInt("POSITION", position);
        CoreService.sendToMain("NOTIFY_SOCIAL_TOPIC_THUMB_RECEIVE",
                1048579, bundle);
        // The chain stops after the last image: with 3 images, position 2 gives 2 < 2, which is
        // false, so nothing more is queued.
        if (position < topicInfo.imageInfos.size() - 1) {
            CoreContext.getInstance().mCoreDispatcher.getDataTransWorker()
                    .appendSocialThumbToDownload(topicInfo, position + 1);
        }
    }

    @Override
    public void onConfirmResult(boolean result, String token) {
        super.onConfirmResult(result, token);
        // A failed cloud download does not stop the chain either.
        if (!result && position < topicInfo.imageInfos.size() - 1) {
            CoreContext.getInstance().mCoreDispatcher.getDataTransWorker()
                    .appendSocialThumbToDownload(topicInfo, position + 1);
        }
    }

    @Override
    public void onServerNotExist(String fileId) {
        // Removed from the queue; the chain continues with the next thumbnail.
        CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().removeDownload(fileId);
        if (position < topicInfo.imageInfos.size() - 1) {
            CoreContext.getInstance().mCoreDispatcher.getDataTransWorker()
                    .appendSocialThumbToDownload(topicInfo, position + 1);
        }
    }
}
