/*
 * Downloads the thumbnail named by the handler's thumbFileId into the image directory through the
 * handler's shared cloud client, creating that client on first use and clearing the handler's
 * download-thread reference when the transfer ends.
 */
package com.obvalin.teatalk.core.worker.social;

import com.dalnetix.chatrecord.ChatRecordUpDown;
import com.dalnetix.cinclient.tools.cloud.Cloud;
import com.dalnetix.cinclient.tools.cloud.CloudEvent;
import com.dalnetix.cinclient.tools.cloud.CloudRequest;
import com.obvalin.teatalk.config.DirectoryBuilder;

class DownloadThumbRunnable implements Runnable {

	/**
	 * Must be assigned before run is called, since every step reads or writes its fields.
	 */
	SocialAidlHandler handler;
	
	@Override
	public void run() {
		
		if (handler.cloud == null) 
		{
			// Created only when absent, so later runs reuse the same client.
			handler.cloud = new Cloud(ChatRecordUpDown.cinClient, 9);
		}
		CloudRequest cloudRequest = new CloudRequest(
				CloudRequest.Request.DOWNLOAD, CloudRequest.Group.SOCIAL,
				handler.thumbFileId,DirectoryBuilder.DIR_IMAGE);
		handler.cloud.intoCloud(cloudRequest, new CloudEvent() {
			
			@Override
			public void cloudPause(int paramInt, CloudRequest paramCloudRequest) {

			}
			
			@Override
			public void cloudOK(CloudRequest paramCloudRequest) {
				// Success and failure both clear the reference, while pause and chip callbacks
				// leave it set.
				handler.downloadThread = null;
				
			}
			
			@Override
			public void cloudFailed(int paramInt, CloudRequest paramCloudRequest) {
				handler.downloadThread = null;
				
			}
			
			@Override
			public void chipOK(CloudRequest paramCloudRequest) {
				
			}
		});
						
		}

}
