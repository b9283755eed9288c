/*
 * Routes incoming CinMessages to the social workers and uploads a topic's media before publishing
 * it. A message with an Event header is sent by its first event byte to a content, list, cover or
 * contact worker; any other message is dispatched by header 10 into cover upload, topic send or
 * image download. An image topic is queued as topicUploadData, and a background thread created on
 * first use uploads each picture's thumb and then its full image through Cloud, waiting on
 * notifyLock between pictures, before it saves and publishes the topic. A video topic instead runs
 * a chain of cloud uploads counted in SocialCircles.isVideoNum, which reads the shared topicInfo
 * and messageId fields. Cloud results come back through the CloudEvent methods and go either to
 * uploadCallback or to the video chain.
 */
package com.obvalin.teatalk.core.worker.social;

import android.os.Bundle;
import android.util.Log;

import com.dalnetix.chatrecord.ChatRecord;
import com.dalnetix.chatrecord.ChatRecordUpDown;
import com.dalnetix.cinclient.tools.cloud.Cloud;
import com.dalnetix.cinclient.tools.cloud.CloudEvent;
import com.dalnetix.cinclient.tools.cloud.CloudRequest;
import com.dalnetix.cinclientsocial.brokers.social.SocialContentBroker;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.social.SocialTopicInfoDAO;
import com.obvalin.teatalk.model.chat.ImageInfo;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalk.model.social.SocialTopicInfoFactory;
import com.obvalin.teatalkavsdk.SocialCircles;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.io.File;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The behavior of client send to each worker services
 */
public class SocialAidlHandler implements CloudEvent {
    /**
     * EVENT_SET_COVER, EVENT_SEND_TOPIC and EVENT_DOWNLOAD_IMAGE are matched against the value of
     * header 10 in receive().
     */
    public static final int EVENT_SET_COVER = 1;
    public static final int EVENT_SEND_TOPIC = 2;
    public static final int EVENT_DOWNLOAD_IMAGE = 3;
    public static final int EVENT_SEND_VIDEO = 4;
    /**
     * topicInfo and messageId hold the topic last received through EVENT_SEND_TOPIC. The video
     * chain reads these fields, not the queued data.
     */
    volatile topicUploadData currentUpload;
    volatile SocialTopicInfo topicInfo;
    volatile String messageId;
    volatile int imageIndex = 0;
    volatile boolean uploadingThumb = false;


    /**
     * Upload state for one queued topic. imageIndex is the picture being uploaded, uploadingThumb
     * tells the callback whether the finished upload was a thumb or a full image, and uploadFailed
     * stops further uploads and blocks publishing.
     */
    static class topicUploadData{
        SocialTopicInfo topicInfo;
        String messageId;
        volatile int imageIndex;
        volatile boolean uploadingThumb;
        volatile boolean uploadFailed = false;
    }
    /**
     * Assigned only in startUploadWorker and never reset there, so every later topic is served by
     * the same loop through topicQueue.
     */
    private volatile Thread workerThread = null;
    /**
     * Held while an upload step is started, while a callback handles a result, and while the
     * finished topic is saved and published, so a picture's index and flags are not changed
     * halfway through a step.
     */
    private final Object syncObject = new Object();
    /**
     * Guards uploadSignalled. Because the worker waits on a flag and not on a bare wait(), a
     * callback that notifies before the worker starts waiting is not lost.
     */
    private final Object notifyLock = new Object();
    private boolean uploadSignalled = false;

    /**
     * Loop per topic: block until a topic is queued, repeat thumb-then-image uploads until
     * uploadThumb reports nothing left or a failure, then publish the topic unless uploadFailed is
     * set.
     */
    void startUploadWorker(){
        if(workerThread == null){
            workerThread = new Thread(new Runnable(){

                @Override
                public void run() {
                    while(true) {
                        // take() is retried on any exception, such as an interrupt, so the thread
                        // keeps serving the queue.
                        do {
                            try {
                                currentUpload = topicQueue.take();
                                break;
                            } catch (Exception e) {

                            }
                        } while (true);

                        // upload thumb and full image of each picture, waiting for the callback in between
                        do {
                            // A callback on another thread blocks on syncObject until the request
                            // is sent and the flag is cleared.
                            synchronized (syncObject) {
                                synchronized (notifyLock) {
                                    // Cleared before each picture so the signal from the previous
                                    // picture cannot end this picture's wait at once.
                                    uploadSignalled = false;
                                }
                                // uploadThumb returns false once imageIndex reaches the list size
                                // or uploadFailed is set, which ends the loop. With two pictures,
                                // imageIndex goes 0, 1, 2 and the third pass stops.
                                if(uploadThumb()) {

                                } else {
                                    break;
                                }
                            }
                            try {
                                synchronized (notifyLock) {
                                    // Waits for a callback's notify, sent after a full image or a
                                    // failure, or at most 90 s. A timeout ends the sequence as a
                                    // failure; otherwise the next pass uploads whatever
                                    // imageIndex then points at.
                                    long deadline = System.currentTimeMillis() + 90000;
                                    // Spurious wakeups go back to waiting for only the remaining
                                    // time: woken after 30 s with no signal, left becomes about
                                    // 60000.
                                    long left = 90000;
                                    while (!uploadSignalled && left > 0) {
                                        notifyLock.wait(left);
                                        left = deadline - System.currentTimeMillis();
                                    }
                                    if (!uploadSignalled) {
                                        Log.e("Upload", "send picture timeout !!!!!!");
                                        // Setting the flag makes the next uploadThumb return
                                        // false, so the topic is neither saved nor published.
                                        currentUpload.uploadFailed = true;
                                    }
                                }
                            } catch (java.lang.IllegalArgumentException e) {
                                Log.e("Upload", "send picture timeout !!!!!!");
                            } catch(java.lang.IllegalMonitorStateException|java.lang.InterruptedException e) {

                            }
                        } while(true);

                        // Reached after each loop. A failed topic is dropped here without a
                        // database write or publish, and the thread returns to take the next one.
                        if(currentUpload.uploadFailed == false) {
                            Log.e("Upload", "no picture would be send! wait next task !!!!!!");
                            synchronized (syncObject) {
                                try {
                                    // The topic, now holding the file IDs that setImageFileId
                                    // wrote, is stored before the publish request goes out with
                                    // the queued messageId.
                                    SocialTopicInfoDAO.insertOrUpdateContent(CoreContext.getInstance().getContext().getContentResolver(),
                                            currentUpload.topicInfo);
                                    Log.e("Upload", "no picture would be send! update database succeed !!!!!!");
                                    SocialContentWorker worker = new SocialContentWorker();
                                    worker.sendRequestWithObj(SocialContentBroker.publishTopic(currentUpload.topicInfo.atUserIds,
                                            currentUpload.topicInfo.getRequestBodys2(), currentUpload.topicInfo.visibleType,currentUpload.topicInfo.visibleUserIds),currentUpload.messageId);
                                } catch (Exception e) {
                                }//catch

                            }//synchronized (syncObject)
                        }
                    }//while(true)
                }//run

            });//workerThread = new Thread(new Runnable()
            workerThread.start();

        }//if(workerThread == null)
    }
    /**
     * Writes the server file ID into the current picture: downloadFileID when bigger is true,
     * downloadThumbID otherwise. Returns false when there is no topic or imageIndex is out of
     * range.
     */
    private boolean setImageFileId(String fileId,boolean bigger) {
        if(currentUpload.topicInfo == null) {
            return false;
        }
        List<ImageInfo> imageInfos = currentUpload.topicInfo.imageInfos;
        if(imageInfos != null) {
            if(imageInfos.size() > 0) {
                if(imageInfos.size() > currentUpload.imageIndex) {
                    if(bigger) {

                        currentUpload.topicInfo.imageInfos.get(currentUpload.imageIndex).downloadFileID = fileId;
                    }else{
                        currentUpload.topicInfo.imageInfos.get(currentUpload.imageIndex).downloadThumbID = fileId;
                    }
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Sends the full image (fileId, filePath) of the current picture. It does not move imageIndex,
     * so the thumb ID written just after it in the callback lands on the same picture.
     */
    private boolean uploadImage() {
        if(currentUpload != null && currentUpload.uploadFailed == false) {
            List<ImageInfo> imageInfos =currentUpload.topicInfo.imageInfos;
            if( imageInfos != null) {
                if(imageInfos.size() > 0) {
                    if (imageInfos.size() > currentUpload.imageIndex) {
                        ImageInfo imageInfo = imageInfos.get(currentUpload.imageIndex);
                        // Cleared before the request is sent, so the next success is treated as
                        // the full image finishing.
                        currentUpload.uploadingThumb = false;
                        CloudRequest request = new CloudRequest(CloudRequest.Request.UPLOAD, CloudRequest.Group.SOCIAL,
                                imageInfo.fileId, imageInfo.filePath);
                        cloud.intoCloud(request, this);
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Creates the shared Cloud if needed and sends the current picture's thumb; returns false when
     * nothing is left or a failure was recorded.
     */
    private boolean uploadThumb() {
        if(currentUpload != null && currentUpload.uploadFailed == false) {
            if (cloud == null) {
                cloud = new Cloud(ChatRecordUpDown.cinClient, 9);
            }
            List<ImageInfo> imageInfos =currentUpload.topicInfo.imageInfos;
            if( imageInfos != null) {
                if(imageInfos.size() > 0) {

                    if (imageInfos.size() > currentUpload.imageIndex) {
                        ImageInfo imageInfo = imageInfos.get(currentUpload.imageIndex);
                        currentUpload.uploadingThumb = true;
                        CloudRequest request = new CloudRequest(CloudRequest.Request.UPLOAD, CloudRequest.Group.SOCIAL,
                                imageInfo.thumbId, imageInfo.thumbPath);
                        cloud.intoCloud(request, this);
                        return true;
                    }

                }
            }
        }
        return false;
    }
    /**
     * The index < size check keeps imageIndex at most the list size. With size 2 and index 1 it
     * becomes 2, and uploadThumb then returns false.
     */
    private boolean advanceImageIndex() {
        if(currentUpload != null && currentUpload.uploadFailed == false) {
            List<ImageInfo> imageInfos =currentUpload.topicInfo.imageInfos;
            if( imageInfos != null) {
                if(imageInfos.size() > 0) {
                    if (imageInfos.size() > currentUpload.imageIndex) {
                        currentUpload.imageIndex++;
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Unbounded FIFO: receive() puts topics in and the worker thread takes them out one at a time.
     */
    LinkedBlockingQueue<topicUploadData> topicQueue = new LinkedBlockingQueue<topicUploadData>();
    /**
     * Receives image results both from ChatRecord, where receive() registers it, and from
     * onCloudUploadOk and onCloudUploadFailed.
     */
    private ChatRecord.UpLoadCallback uploadCallback = new ChatRecord.UpLoadCallback(){

        @Override
        public void onUploadSuccess(String fileId, String filname, long isExsit) {
            Log.e("Upload", "Image upload is success"+"fileId=="+ fileId+"isExsit ==" + isExsit);
            synchronized (syncObject) {
                // Thumb done: start the full image, then record the thumb ID under the same
                // imageIndex.
                if(currentUpload.uploadingThumb) {
                    uploadImage();
                    setImageFileId(fileId, false);
                    Log.e("Upload", "start send bigger picture!");
                } else {
                    // Full image done: record its ID, move to the next picture, then wake the
                    // worker to start that picture's thumb.
                    Log.e("Upload", "start send signal thread!");
                    setImageFileId(fileId,true);
                    advanceImageIndex();
                    synchronized (notifyLock) {
                        uploadSignalled = true;
                        notifyLock.notify();
                    }
                }
            }
        }

        @Override
        public void onUploadDoInBack(int i) {
            Log.e("Upload", "Image upload is on uploadDoInBack");
        }

        @Override
        public void onUploadFailed(String err) {
            Log.e("Upload", "Image upload is failed==" + err);
            synchronized (syncObject) {
                Log.e("Upload", "Image upload is failed. enter bigger picture!");
                // Marks the topic failed and wakes the worker, whose next uploadThumb then returns
                // false so nothing is published.
                currentUpload.uploadFailed = true;
                synchronized (notifyLock) {
                    uploadSignalled = true;
                    notifyLock.notify();
                }
            }
        }
    };
    public void receive(CinMessage message) {
        if (message.Event != null) {
            // Only the first byte of the event value is used. Bytes 1 to 6 and 39 go to the
            // content worker, 7 and 8 to the list worker, 9 and 10 to the cover worker, 33, 34, 36
            // and 38 to the contact worker, and any other byte is dropped. The return keeps the
            // header-10 path from running.
            byte type = message.Event.getValue()[0];
            switch (type) {
                case 1:
                    new SocialContentWorker().sendRequest((CinRequest) message);
                    break;
                case 2:
                    new SocialContentWorker().sendRequest((CinRequest) message);
                    break;
                case 3:
                    new SocialContentWorker().sendRequest((CinRequest) message);
                    break;
                case 4:
                    new SocialContentWorker().sendRequest((CinRequest) message);
                    break;
                case 5:
                    new SocialContentWorker().sendRequest((CinRequest) message);
                    break;
                case 6:
                    new SocialContentWorker().sendRequest((CinRequest) message);
                    break;
                case 7:
                    new SocialListWorker().sendRequest((CinRequest) message);
                    break;
                case 8:
                    new SocialListWorker().sendRequest((CinRequest) message);
                    break;
                case 9:
                    new SocialCoverWorker().sendRequest((CinRequest) message);
                    break;
                case 10:
                    new SocialCoverWorker().sendRequest((CinRequest) message);
                    break;
                case 33:
                case 34:
                case 36:
                case 38:
                    new SocialContactWorker().sendRequest((CinRequest) message);
                    break;
                case 39:
                    new SocialContentWorker().sendRequest((CinRequest) message);
                    break;
                default:
                    break;
            }
            return;
        }
        // With no Event header, header 10 selects the action; header 5 carries the message ID in
        // each case.
        int type = (int) message.getHeader((byte) 10).getInt64();
        switch (type) {
            case EVENT_SET_COVER: {
                String imageId = message.getHeader((byte) 7).getString();
                int index = (int) message.getHeader((byte) 22).getInt64();
                String messageId = message.getHeader((byte) 5).getString();
                // Cover uploads are not done here; the message ID, index and image ID go to the
                // data transfer worker.
                CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendSocialCoverToUpload2(messageId, index, imageId);
            }
            break;
            case EVENT_SEND_TOPIC:
                // These overwrite the shared fields, which a video chain may still read.
                messageId = message.getHeader((byte) 5).getString();
                // The topic is loaded from the database by message ID. The branches are tried in
                // order: pictures, video, voice, forwarded message, and otherwise a plain publish.
                topicInfo = SocialTopicInfoDAO.get(CoreContext.getInstance().getContext().getContentResolver(),messageId,true);
                if(null != topicInfo.imageInfos && !topicInfo.imageInfos.isEmpty()){
                    // Registered before the topic is queued, so ChatRecord results reach the
                    // worker's callback.
                    ChatRecord.getInstace().setUploadCallback(uploadCallback);
                    // The queued data holds the topic built by SocialTopicInfoFactory.createTopic,
                    // and the worker writes file IDs into that object.
                    SocialTopicInfo uploadTopic = SocialTopicInfoFactory.createTopic(topicInfo);
                    topicUploadData data = new topicUploadData();
                    data.topicInfo = uploadTopic;
                    data.messageId = messageId;
                    data.uploadingThumb = false;
                    data.uploadFailed = false;
                    try {
                        topicQueue.put(data);
                    } catch(Exception e) {

                    }
                    // Starts the worker only if none exists; otherwise the queued topic waits its
                    // turn.
                    startUploadWorker();
                }else if(topicInfo.videoInfo != null){
                    if(cloud==null){
                        cloud = new Cloud(ChatRecordUpDown.cinClient, 9);
                    }

                    ImageInfo videoInfo = topicInfo.videoInfo;
                    if(videoInfo != null)
                    {
                        // First step of the video chain: the video thumb goes to the SAVE group,
                        // and cloudOK continues the chain in onCloudUploadOk while
                        // SocialCircles.isVideo is set.
                        CloudRequest cloudReq = new CloudRequest(CloudRequest.Request.UPLOAD, CloudRequest.Group.SAVE,
                                videoInfo.thumbId, videoInfo.thumbPath);
                        cloud.intoCloud(cloudReq ,this);
                    }
                }else if(topicInfo.voiceInfo != null)
                {
                    CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendSocialTopicToUpload(topicInfo, -2, 5);
                }else if(topicInfo.messageForward!=null){
                    // A forwarded topic is published at once with no upload, the same request as
                    // the final branch.
                    SocialContentWorker worker = new SocialContentWorker();
                    worker.sendRequestWithObj(SocialContentBroker.publishTopic(topicInfo.atUserIds,
                            topicInfo.getRequestBodys2(), topicInfo.visibleType,topicInfo.visibleUserIds),messageId);
                }
                else{
                    SocialContentWorker worker = new SocialContentWorker();
                    worker.sendRequestWithObj(SocialContentBroker.publishTopic(topicInfo.atUserIds,
                            topicInfo.getRequestBodys2(), topicInfo.visibleType,topicInfo.visibleUserIds),messageId);
                }
                // Every branch, including queued image topics, broadcasts the loaded topicInfo to
                // the main side right away, before any upload has finished.
                Bundle data=new Bundle();
                data.putParcelable("socialtopicSending", topicInfo);
                CoreService.sendToMain("NOTIFY_SOCIAL_RECEIVED_NOTIFY", 1048577, data);
                break;
            case EVENT_DOWNLOAD_IMAGE:
                String messageId = message.getHeader((byte) 5).getString();
                // type2 stays 0 when header 22 is absent; headers 7, 18 and 19 are read without
                // that check.
                int type2 = 0;
                if (message.getHeader((byte) 22) != null) {
                    type2 = (int) message.getHeader((byte) 22).getInt64();
                }
                String fileId = message.getHeader((byte) 7).getString();
                String fileName = message.getHeader((byte) 18).getString();
                int length = (int) message.getHeader((byte) 19).getInt64();
                CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendSocialImageToDownload(messageId, type2, fileId, length, fileName);
                break;
            default:
                break;
        }
    }

    /**
     * Created lazily by whichever path needs it first, and shared with ThumbDownloadTask.
     */
    Cloud cloud=null;
    /**
     * Either download result clears downloadThread.
     */
    ChatRecord.DownLoadCallback downloadCallback = new ChatRecord.DownLoadCallback() {
        @Override
        public void onDownloadSuccess(int i) {
            downloadThread = null;
        }

        @Override
        public void onDownloadFailed(String err) {
            downloadThread = null;
        }
    };
    volatile Thread downloadThread = null;
    /**
     * File name that ThumbDownloadTask requests from the SOCIAL group.
     */
    String thumbFileName = "B1A49AE20083FCC984C57B7D17CD4247_thumb.jpg";
    private String downloadFileID = "SOCIAL01/M00/00/06/ehONJjs3SXyERcufAAAAAMp8eR84119570";

    @Override
    public void cloudOK(CloudRequest request) {
        switch (request.getRequest()) {
            case UPDATE:
                onCloudUploadOk(request);
                break;
            case UPLOAD:
                onCloudUploadOk(request);

                break;
            default:
                break;
        }
    }

    /**
     * Two modes: in video mode each success sends the next file, otherwise the result goes to
     * uploadCallback.
     */
    private void onCloudUploadOk(CloudRequest request)  {
        if(SocialCircles.isVideo){
            // video topics upload placeholder thumb, placeholder image and video in turn, then publish
            SocialCircles.isVideoNum++;
            if(SocialCircles.isVideoNum==1){
                if(cloud==null){
                    cloud = new Cloud(ChatRecordUpDown.cinClient, 9);
                }
                if(topicInfo.videoInfo != null)
                {
                    // A thumbId of abc_thumb.jpg becomes abc_placeHolder_thumb.jpg, read from the
                    // directory that holds thumbPath.
                    String fileId = topicInfo.videoInfo.thumbId.replace("_thumb.jpg", "_placeHolder_thumb.jpg");
                    File file=new File(topicInfo.videoInfo.thumbPath);
                    CloudRequest cloudReq = new CloudRequest(CloudRequest.Request.UPLOAD, CloudRequest.Group.SAVE,
                            fileId, file.getParent()+"/"+fileId);
                    cloud.intoCloud(cloudReq ,this);

                }
            }else if(SocialCircles.isVideoNum==2){
                String newFileId = topicInfo.videoInfo.thumbId;
                // A thumbId of abc_thumb.jpg is uploaded as abc_placeHolder.jpg, read from the
                // local file abc_placeHolder_thumb.jpg in the thumb's directory.
                String fileId = newFileId.replace("_thumb.jpg", "_placeHolder.jpg");
                File file=new File(topicInfo.videoInfo.thumbPath);
                CloudRequest cloudReq = new CloudRequest(CloudRequest.Request.UPLOAD, CloudRequest.Group.SAVE,
                        fileId, file.getParent()+"/"+newFileId.replace("_thumb.jpg", "_placeHolder_thumb.jpg"));
                cloud.intoCloud(cloudReq ,this);

            }else if(SocialCircles.isVideoNum==3){
                if(cloud==null){
                    cloud = new Cloud(ChatRecordUpDown.cinClient, 9);
                }
                if(topicInfo.videoInfo != null)
                {
                    CloudRequest cloudReq = new CloudRequest(CloudRequest.Request.UPLOAD, CloudRequest.Group.SAVE,
                            topicInfo.videoInfo.fileId, topicInfo.videoInfo.filePath);
                    cloud.intoCloud(cloudReq ,this);

                }

            }else{
                SocialContentWorker worker = new SocialContentWorker();
                worker.sendRequestWithObj(SocialContentBroker.publishTopic(topicInfo.atUserIds,
                        topicInfo.getRequestBodys2(), topicInfo.visibleType,topicInfo.visibleUserIds),messageId);
                // Reset so the next video topic starts again at step 1.
                SocialCircles.isVideoNum=0;
            }
        }else{


            // The file name is passed as the file ID; uploadCallback uses uploadingThumb to decide
            // whether it was a thumb or a full image.
            uploadCallback.onUploadSuccess(request.getFilename(),request.getFilename(),0);


        }
    }

    @Override
    public void cloudPause(int i, CloudRequest cloudRequest) {

    }

    @Override
    public void cloudFailed(int errorCode, CloudRequest request) {
        switch (request.getRequest()) {
            case UPDATE:
                onCloudUploadFailed(errorCode,request);
                break;
            case UPLOAD:
                onCloudUploadFailed(errorCode,request);
                break;
            default:
                break;
        }
    }

    /**
     * Code -72 resends the same file name and path as an UPDATE in the SAVE group, and -71 is
     * handled as a success. Any other code ends a video chain with a notice to the main side, or
     * fails the current image topic through uploadCallback.
     */
    private void onCloudUploadFailed(int errorCode, CloudRequest request) {
        if(errorCode == -72) {
            if(cloud==null){
                cloud = new Cloud(ChatRecordUpDown.cinClient, 9);
            }
            CloudRequest cloudRequest;
            cloudRequest = new CloudRequest(CloudRequest.Request.UPDATE, CloudRequest.Group.SAVE,
                    request.getFilename(), request.getPath());

            cloud.intoCloud(cloudRequest, this);
        }else if(errorCode==-71){
            onCloudUploadOk(request);
        }else{
            if(SocialCircles.isVideo){
                Bundle data=new Bundle();
                // messageId is the shared field, holding the topic from the last EVENT_SEND_TOPIC.
                data.putString("message_id", messageId);
                CoreService.sendToMain("NOTIFY_SOCIAL_SEND_TOPIC", 1048580,data);
            }else{

                uploadCallback.onUploadFailed(String.valueOf(errorCode));


            }
        }
    }

    @Override
    public void chipOK(CloudRequest cloudRequest) {

    }

}
