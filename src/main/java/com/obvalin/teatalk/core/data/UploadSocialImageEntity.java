/*
 * Uploads one media file of a social topic, then either queues the next upload or publishes the
 * topic. imageIndex selects an image by position (0 or above), the video (-1) or the voice clip
 * (-2). uploadType picks the thumbnail (1, 6), the file (2, 4, 5) or the forwarded message's image
 * (7). For images, a thumbnail queues the same index's file, and a file queues the next thumbnail
 * or publishes after the last one. Types 4, 5 and 7 publish right away. A failure marks the topic
 * as failed in the database and notifies the main side.
 */
package com.obvalin.teatalk.core.data;

import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.DataUploadBroker;
import com.dalnetix.cinclientsocial.brokers.social.SocialContentBroker;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.social.SocialContentWorker;
import com.obvalin.teatalk.database.dao.social.SocialTopicInfoDAO;
import com.obvalin.teatalk.model.chat.ImageInfo;
import com.obvalin.teatalk.model.social.SocialTopicInfo;
import com.obvalin.teatalkavsdk.service.CoreService;

public class UploadSocialImageEntity extends UploadBaseEntity {

	private SocialTopicInfo topic;
	private int imageIndex;
	private int uploadType;

	public UploadSocialImageEntity(SocialTopicInfo topic, int imageIndex, int uploadType) {
		this.imageIndex = imageIndex;
		this.uploadType = uploadType;
		this.topic = topic;

		// Stays null when imageIndex matches none of the three branches.
		ImageInfo currentImage = null;
		if (imageIndex >= 0) {
			currentImage = topic.imageInfos.get(imageIndex);
		} else if (imageIndex == -1) {
			currentImage = topic.videoInfo;
		} else if (imageIndex == -2) {
			currentImage = topic.voiceInfo;
		}

		if (uploadType == 1) {
			mFileId = currentImage.thumbId;
			mFilePath = currentImage.thumbPath;
			mFileSize = currentImage.thumbSize;
		} else if (uploadType == 2) {
			mFileId = currentImage.fileId;
			mFilePath = currentImage.filePath;
			mFileSize = currentImage.fileSize;
		} else if (uploadType == 4) {
			mFileId = currentImage.fileId;
			mFilePath = currentImage.filePath;
			mFileSize = currentImage.fileSize;

		} else if (uploadType == 5) {
			mFileId = currentImage.fileId;
			mFilePath = currentImage.filePath;
			mFileSize = currentImage.fileSize;
		} else if (uploadType == 6) {
			mFileId = currentImage.thumbId;
			mFilePath = currentImage.thumbPath;
			mFileSize = currentImage.thumbSize;
		} else if (uploadType == 7) {
			// Type 7 ignores the selected media and reads from the topic's forwarded message.
			mFileId = topic.messageForward.getImageId();
			mFilePath = topic.messageForward.getImagePath();
			mFileSize = (int) topic.messageForward.getImageSize();
		}
	}

	@Override
	public void start() {
		// Starts the upload with the file id and size only.
		sendRequest(DataUploadBroker.start(mFileId, mFileSize));
	}

	@Override
	public void onFileUploadOk() {
		super.onFileUploadOk();

		// With three images the chain runs (0,1), (0,2), (1,1), (1,2), (2,1), (2,2) and then
		// publishes.
		if (uploadType == 1) {
			CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendSocialTopicToUpload(topic, imageIndex, 2);
		} else if (uploadType == 2) {
			if (imageIndex == (topic.imageInfos.size() - 1)) {
				// Publishes with the topic's visibility, mentioned user ids and request bodies,
				// tagged with its message id.
				new SocialContentWorker().sendRequestWithObj(SocialContentBroker.publishTopic(topic.visibleType, topic.atUserIds, topic.getRequestBodys()), topic.messageId);
			} else {
				CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendSocialTopicToUpload(topic, imageIndex + 1, 1);
			}
		} else if (uploadType == 4) {
			// Type 4 has no later stage, so its upload publishes the topic at once.
			new SocialContentWorker().sendRequestWithObj(SocialContentBroker.publishTopic(topic.visibleType, topic.atUserIds, topic.getRequestBodys()), topic.messageId);
		} else if (uploadType == 5) {
			new SocialContentWorker().sendRequestWithObj(SocialContentBroker.publishTopic(topic.visibleType, topic.atUserIds, topic.getRequestBodys()), topic.messageId);
		} else if (uploadType == 7) {
			new SocialContentWorker().sendRequestWithObj(SocialContentBroker.publishTopic(topic.visibleType, topic.atUserIds, topic.getRequestBodys()), topic.messageId);
		}
	}

	@Override
	public void onUploadFailed(String reason) {
		super.onUploadFailed(reason);

		// The failed status is written to the database first, then the main side is notified with
		// the message id.
		SocialTopicInfoDAO.updateStatusForSendFailed(CoreContext.getInstance().getContext().getContentResolver(), topic.messageId);

		Bundle bundle = new Bundle();
		bundle.putString("message_id", topic.messageId);
		CoreService.sendToMain("NOTIFY_SOCIAL_SEND_TOPIC", 0x100004, bundle);
	}

	@Override
	public boolean cancel(String messageId) {
		// Social uploads can never be cancelled by message id.
		return false;
	}

}
