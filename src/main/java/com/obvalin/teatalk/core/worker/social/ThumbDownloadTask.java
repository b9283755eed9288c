/*
 * Downloads handler.thumbFileName from the SOCIAL cloud group into DirectoryBuilder.DIR_IMAGE,
 * using the handler's shared Cloud. It clears handler.downloadThread when the request finishes or
 * fails, and handler must be set before run() is called.
 */
package com.obvalin.teatalk.core.worker.social;

import com.dalnetix.chatrecord.ChatRecordUpDown;
import com.dalnetix.cinclient.tools.cloud.Cloud;
import com.dalnetix.cinclient.tools.cloud.CloudEvent;
import com.dalnetix.cinclient.tools.cloud.CloudRequest;
import com.obvalin.teatalk.config.DirectoryBuilder;

class ThumbDownloadTask implements Runnable {
	SocialAidlHandler handler;

	@Override
	public void run() {
		// Reuses the handler's Cloud, creating it when no other path has done so yet.
		if(handler.cloud==null){
    		handler.cloud = new Cloud(ChatRecordUpDown.cinClient, 9);
    	}
        CloudRequest cloudRequest;
        cloudRequest = new CloudRequest(CloudRequest.Request.DOWNLOAD, CloudRequest.Group.SOCIAL,
        		handler.thumbFileName,DirectoryBuilder.DIR_IMAGE );
        handler.cloud.intoCloud(cloudRequest, new CloudEvent(){
			@Override
			public void cloudOK(CloudRequest req) {
				// Clearing downloadThread on success and on failure marks the download as
				// finished; a pause leaves it set.
				handler.downloadThread = null;
			}

			@Override
			public void cloudPause(int errorCode, CloudRequest req) {
				
			}

			@Override
			public void cloudFailed(int errorCode, CloudRequest req) {
				handler.downloadThread = null;
			}

			@Override
			public void chipOK(CloudRequest req) {
				
			}
        
        });
	}

}
