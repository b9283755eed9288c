/*
 * Uploads a social cover image through the Cloud client without the UploadBaseEntity base, keeping
 * its own file id, size and path. The upload begins inside the constructor. Success in cloudOK, or
 * the failure reason -71 in cloudFailed, sends a setCover request using the request's file name.
 * Any other failure is logged and reported to the main side as false. The uploadCallback field
 * handles ChatRecord results the same way, setting the cover on success and notifying failure
 * otherwise.
 */
package com.obvalin.teatalk.core.data;

import android.util.Log;

import com.dalnetix.chatrecord.ChatRecord;
import com.dalnetix.chatrecord.ChatRecordUpDown;
import com.dalnetix.cinclient.tools.cloud.Cloud;
import com.dalnetix.cinclient.tools.cloud.CloudEvent;
import com.dalnetix.cinclient.tools.cloud.CloudRequest;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.core.worker.social.SocialCoverWorker;
import com.obvalin.teatalkavsdk.service.CoreService;

public class UploadSocialCoverExtEntity implements CloudEvent{
    private String downloadFileID;
    private String mFileId;
    private int mFileSize;
    private String mFilePath;
    private Cloud cloud;
    public UploadSocialCoverExtEntity(String fileId, int fileSize, String filePath) {
        mFileId = fileId;
        mFileSize = fileSize;
        mFilePath = filePath;
        // Called last so the file fields are already set when the upload request is built.
        start();
    }
    
    public void start() {
        try{
            // The user id result is discarded; any exception is swallowed and the upload goes
            // ahead.
            RCSAppContext.getInstance().getSelfContact().getUserId();
        }catch(Exception e){
            
        }

        // Created on the first start and reused after that.
        if(cloud == null){
            cloud = new Cloud(ChatRecordUpDown.cinClient, 9);
        }
        // The upload is named by the file id plus ".jpg" and read from mFilePath.
        CloudRequest cr = new CloudRequest(CloudRequest.Request.UPLOAD, CloudRequest.Group.SOCIAL, mFileId + ".jpg", mFilePath);
        cloud.intoCloud(cr, this);
    }
    
    private ChatRecord.UpLoadCallback uploadCallback = new ChatRecord.UpLoadCallback() {

        public void onUploadDoInBack(int counts) {
            Log.e("Upload", "Image upload is on uploadDoInBack");
        }

        public void onUploadFailed(String message) {
            Log.e("Upload", "Image upload is failed==" + message);
            // A ChatRecord failure goes straight to the UI as a failed cover update.
            CoreService.sendToMain("NOTIFY_SOCIAL_SET_COVER", false);
        }

        public void onUploadSuccess(String fileId, String filename, long fileSize) {
            Log.e("Upload", "cover upload is successfileId==" + fileId + "fileName == "
                    + filename + "isExsit ==" + fileSize);
            // The returned file id, not a file name, becomes the cover id on this path.
            downloadFileID = fileId;
            SocialCoverWorker worker = new SocialCoverWorker();
            worker.sendRequest(SocialCoverWorker.setCover(downloadFileID, mFilePath, mFileSize));
        }
    };

    @Override
    public void cloudOK(CloudRequest cr) {
        // The cover id is the request's file name, which is the ".jpg" name built in start.
        downloadFileID = cr.getFilename();
        SocialCoverWorker worker = new SocialCoverWorker();
        worker.sendRequest(SocialCoverWorker.setCover(downloadFileID, mFilePath, mFileSize));
    }

    @Override
    public void chipOK(CloudRequest cr) {
        
    }

    @Override
    public void cloudFailed(int cloudreason, CloudRequest cr) {
        // Failure reason -71 is handled the same as success and sets the cover. Any other failure
        // reason is reported to the UI as a failed cover update.
        if(cloudreason == -71){
            downloadFileID = cr.getFilename();
            SocialCoverWorker worker = new SocialCoverWorker();
            worker.sendRequest(SocialCoverWorker.setCover(downloadFileID, mFilePath, mFileSize));
        } else {
            // The log line carries the numeric reason before the UI is told the cover was not set.
            Log.e("Upload", "cover upload is failed==" + cloudreason);
            CoreService.sendToMain("NOTIFY_SOCIAL_SET_COVER", false);
        }
    }

    @Override
    public void cloudPause(int cloudreason, CloudRequest cr) {
        
    }
}
