/*
 * Uploads a social cover image with the Cloud client and then asks SocialCoverWorker to set it as
 * the cover. start creates the Cloud object once and queues an UPLOAD request in the SOCIAL group
 * under the file id plus ".jpg". Results come back through the CloudEvent methods. cloudOK uses
 * the request's file name as the cover id and sends setCover. cloudFailed goes through
 * onUploadFailed, which tells the main side that setting the cover failed. The uploadCallback
 * field is a ChatRecord callback that stores a returned file id and runs onFileUploadOk.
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

public class UploadSocialCoverEntity extends UploadBaseEntity implements CloudEvent{

    private String downloadFileID;
    private Cloud cloud;
    @Override
    public void start() {
        try{
            // The user id is read and discarded; any exception from this chain is swallowed so the
            // upload still starts.
            RCSAppContext.getInstance().getSelfContact().getUserId();
        }catch(Exception e){
            
        }

        // One Cloud instance per entity, reused if start runs again.
        if(cloud == null){
            cloud = new Cloud(ChatRecordUpDown.cinClient, 9);
        }
        // The remote name is the file id with ".jpg" appended; the local source is mFilePath.
        CloudRequest cr = new CloudRequest(CloudRequest.Request.UPLOAD, CloudRequest.Group.SOCIAL, mFileId + ".jpg", mFilePath);
        cloud.intoCloud(cr, this);
        
    }

    public UploadSocialCoverEntity(String fileId, int fileSize, String filePath) {
        mFileId = fileId;
        mFileSize = fileSize;
        mFilePath = filePath;
    }

    @Override
    public void onFileUploadOk() {
        super.onFileUploadOk();
        SocialCoverWorker worker = new SocialCoverWorker();
        // Sets the cover using downloadFileID, which uploadCallback's onUploadSuccess assigns.
        worker.sendRequest(SocialCoverWorker.setCover(downloadFileID, mFilePath, mFileSize));
    }
    
    @Override
    public void onUploadFailed(String reason) {
        super.onUploadFailed(reason);
        // Reports the cover change to the main side as failed (false).
        CoreService.sendToMain("NOTIFY_SOCIAL_SET_COVER", false);
    }

    @Override
    public boolean cancel(String messageId) {
        // Cover uploads are not tied to a message, so no message id ever cancels them.
        return false;
    }

    private ChatRecord.UpLoadCallback uploadCallback = new ChatRecord.UpLoadCallback() {

        public void onUploadDoInBack(int counts) {
            Log.e("Upload", "Image upload is on uploadDoInBack");
        }

        public void onUploadFailed(String message) {
            Log.e("Upload", "Image upload is failed==" + message);
            onUploadFailed(mFileId);
        }

        public void onUploadSuccess(String fileId, String filename, long fileSize) {
            Log.e("Upload", "cover upload is successfileId==" + fileId + "fileName == "
                    + filename + "isExsit ==" + fileSize);
            // Stored before onFileUploadOk runs, since that method reads it for setCover.
            downloadFileID = fileId;
            onFileUploadOk();
        }
    };

    @Override
    public void cloudOK(CloudRequest cr) {
        // The request's file name, file id plus ".jpg", becomes the cover id. setCover is sent
        // directly here, without the base-class onFileUploadOk step.
        downloadFileID = cr.getFilename();
        SocialCoverWorker worker = new SocialCoverWorker();
        worker.sendRequest(SocialCoverWorker.setCover(downloadFileID, mFilePath, mFileSize));
    }

    @Override
    public void chipOK(CloudRequest cr) {
        
    }

    @Override
    public void cloudFailed(int cloudreason, CloudRequest cr) {
        // Every Cloud failure reason takes the same path, with the file id passed as the reason
        // text.
        onUploadFailed(mFileId);
    }

    @Override
    public void cloudPause(int cloudreason, CloudRequest cr) {
        
    }
}
