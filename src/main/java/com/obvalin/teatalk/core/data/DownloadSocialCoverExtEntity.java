/*
 * Downloads a user's social cover image through the Cloud client on a background thread. On
 * success it writes the cover reference into the local social contact table and posts a
 * notification to the main side. The constructor builds the local path and starts the download at
 * once. Cloud reports back through the CloudEvent methods, which clear the thread field and, on
 * success, run onFileDownloadOk. The downloadThread field is the guard shared by these paths:
 * while it is non-null, startDownload does nothing.
 */
package com.obvalin.teatalk.core.data;

import android.os.Bundle;

import com.dalnetix.chatrecord.ChatRecord;
import com.dalnetix.chatrecord.ChatRecordUpDown;
import com.dalnetix.cinclient.tools.cloud.Cloud;
import com.dalnetix.cinclient.tools.cloud.CloudEvent;
import com.dalnetix.cinclient.tools.cloud.CloudRequest;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.database.dao.social.SocialContactDAO;
import com.obvalin.teatalk.model.social.SocialContact;
import com.obvalin.teatalkavsdk.service.CoreService;

/** 保存好友圈封面 */
public class DownloadSocialCoverExtEntity implements CloudEvent {
    private Cloud cloud;
    /**
     * Handles outcomes the same way as cloudOK and cloudFailed: success clears the thread guard
     * and stores the cover, and failure only clears the guard so that a later startDownload can
     * run again.
     */
    ChatRecord.DownLoadCallback downloadCallback = new ChatRecord.DownLoadCallback() {

        @Override
        public void onDownloadSuccess(int type) {
            downloadThread = null;
            onFileDownloadOk();
        }

        @Override
        public void onDownloadFailed(String path) {
            downloadThread = null;
        }
    };
    /**
     * Volatile because it is set on the caller's thread and cleared from download callbacks, which
     * may run on another thread; null means no download is in flight.
     */
    private volatile Thread downloadThread = null;
    private long mUserId;
    private String mFileId;
    private String coverName;
    private String mFilePath;

    public DownloadSocialCoverExtEntity(long userId, String fileId, String coverName) {
        this.mUserId = userId;
        this.mFileId = fileId;
        this.coverName = coverName;
        // The path has no extension; the request and the UI notification both append .jpg, so
        // coverName "abc" ends up as DIR_SOCIAL_COVER + "abc.jpg".
        this.mFilePath = DirectoryBuilder.DIR_SOCIAL_COVER + coverName;
        // Starting here means that constructing the object is enough to trigger the network
        // request.
        startDownload();
    }

    void startDownload() {
        if (downloadThread == null) {
            downloadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The Cloud client is created lazily on the worker thread and reused by later
                    // downloads from the same instance.
                    if (cloud == null) {
                        cloud = new Cloud(ChatRecordUpDown.cinClient);
                    }
                    CloudRequest request = new CloudRequest(CloudRequest.Request.DOWNLOAD,
                            CloudRequest.Group.SOCIAL, coverName + ".jpg",
                            DirectoryBuilder.DIR_SOCIAL_COVER);
                    cloud.intoCloud(request, DownloadSocialCoverExtEntity.this);
                }
            });
            downloadThread.start();
        }
    }

    public void onFileDownloadOk() {
        // Everything below runs inside one try, so an exception from the DAO calls or from
        // building the notification is swallowed, and a failed store also means no UI
        // notification.
        try {

            // 更新本地表里的封面字段
            SocialContact contact = new SocialContact();
            contact.userId = mUserId;
            // The file id and the cover name are joined with a fixed separator string, so readers
            // of coverId must split on that same separator to get both parts back.
            contact.coverId = mFileId + "(^*&$@)" + coverName;
            // An insert and then an update are issued with the same contact object, so the cover
            // field goes through both write paths.
            SocialContactDAO.insert(CoreContext.getInstance().getContext().getContentResolver(),
                    contact);
            SocialContactDAO.update(CoreContext.getInstance().getContext().getContentResolver(),
                    contact);

            // 通知UI
            Bundle bundle = new Bundle();
            bundle.putLong("user_id", mUserId);
            bundle.putString("file_Id", mFileId);
            bundle.putString("path", mFilePath + ".jpg");
            CoreService.sendToMain("NOTIFY_SOCIAL_GET_COVER", 1048579,
                    bundle);
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void cloudOK(CloudRequest cloudRequest) {
        downloadThread = null;
        onFileDownloadOk();
    }

    @Override
    public void cloudFailed(int i, CloudRequest cloudRequest) {
        // Failure only releases the guard; nothing is reported and no retry is scheduled.
        downloadThread = null;
    }

    @Override
    public void cloudPause(int i, CloudRequest cloudRequest) {
    }

    @Override
    public void chipOK(CloudRequest cloudRequest) {
    }
}
