/*
 * Carries a group of string, long, int and byte-array fields through Android parcels. Getters and
 * setters expose each field. writeToParcel flattens fourteen of them in one fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order. That
 * order is the only contract between the two sides: adding or moving a field on one side alone
 * shifts every later value. videoInfo is neither written nor read, so a bean rebuilt from a parcel
 * has it null.
 */
package com.icbc.oisc.datastruct;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvalin.teatalk.model.chat.ImageInfo;

public class VideoScreenBean implements Parcelable {

	private String videoFromType;// 视频来源
	private String videoContent;// 视频内容
	private ImageInfo videoInfo;// 视频缩略图
	private long topicId;// 话题ID
	private long topicCreateTime;// 话题创建时间
	private long userId;// 用户ID
	private long topicVersion;// 话题版本
	private long videoSize;// 视频大小
	private long videoDuration;// 视频时长
	private long videoVersion;// 视频版本
	private String videoName; // 视频名称
	private String videoType;// 视频类型
	private int collecntSource;// 收藏来源

	public long getVideoVersion() {
		return videoVersion;
	}

	public void setVideoVersion(long videoVersion) {
		this.videoVersion = videoVersion;
	}

	public long getVideoDuration() {
		return videoDuration;
	}

	public void setVideoDuration(long videoDuration) {
		this.videoDuration = videoDuration;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public long getVideoSize() {
		return videoSize;
	}

	public void setVideoSize(long videoSize) {
		this.videoSize = videoSize;
	}

	public String getVideoType() {
		return videoType;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	/**
	 * Sets nine fields; videoContent, videoInfo, topicId, topicCreateTime, userId and topicVersion
	 * stay null or zero until their setters run.
	 */
	public VideoScreenBean(String videoFromType, byte[] messageId,
			long formUserId, int collecntSource, String videoName,
			String videoType, long videoSize, long videoDuration,
			long videoVersion) {
		this.videoFromType = videoFromType;
		this.messageId = messageId;
		this.formUserId = formUserId;
		this.collecntSource = collecntSource;
		this.videoName = videoName;
		this.videoType = videoType;
		this.videoSize = videoSize;
		this.videoDuration = videoDuration;
		this.videoVersion = videoVersion;
	}

	public static final String VIDEO_TYPE_SOCIAL = "video_type_social";
	public static final String VIDEO_TYPE_IM = "video_type_im";
	// 收藏来源管理
	private byte[] messageId;// 消息ID
	private long formUserId;// 消息来源人的ID

	public int getCollecntSource() {
		return collecntSource;
	}

	public void setCollecntSource(int collecntSource) {
		this.collecntSource = collecntSource;
	}

	public long getFormUserId() {
		return formUserId;
	}

	public void setFormUserId(long formUserId) {
		this.formUserId = formUserId;
	}

	/**
	 * Returns the array itself, so changes made to it by a caller alter this bean's messageId.
	 */
	public byte[] getMessageId() {
		return messageId;
	}

	public void setMessageId(byte[] messageId) {
		this.messageId = messageId;
	}

	public String getVideoFromType() {
		return videoFromType;
	}

	public void setVideoFromType(String videoFromType) {
		this.videoFromType = videoFromType;
	}

	public String getVideoContent() {
		return videoContent;
	}

	public void setVideoContent(String videoContent) {
		this.videoContent = videoContent;
	}

	public ImageInfo getVideoInfo() {
		return videoInfo;
	}

	public void setVideoInfo(ImageInfo videoInfo) {
		this.videoInfo = videoInfo;
	}

	public long getTopicId() {
		return topicId;
	}

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	public long getTopicCreateTime() {
		return topicCreateTime;
	}

	public void setTopicCreateTime(long topicCreateTime) {
		this.topicCreateTime = topicCreateTime;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getTopicVersion() {
		return topicVersion;
	}

	public void setTopicVersion(long topicVersion) {
		this.topicVersion = topicVersion;
	}

	@Override
	public int describeContents() {
		// Zero reports that none of the written values is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.videoFromType);

		dest.writeString(this.videoContent);
		dest.writeLong(this.topicId);
		dest.writeLong(this.topicCreateTime);
		dest.writeLong(this.userId);
		dest.writeLong(this.topicVersion);
		// writeByteArray accepts null and createByteArray then returns null, so a null messageId
		// comes back as null.
		dest.writeByteArray(this.messageId);
		dest.writeLong(this.formUserId);
		dest.writeInt(this.collecntSource);
		dest.writeString(this.videoName);
		dest.writeLong(this.videoSize);
		dest.writeLong(this.videoDuration);
		dest.writeLong(this.videoVersion);
		dest.writeString(this.videoType);
	}

	/**
	 * Must read the exact types in writeToParcel's order. Swapping topicId and topicCreateTime on
	 * one side only would exchange the two values without any error, since both are longs.
	 */
	protected VideoScreenBean(Parcel in) {
		this.videoFromType = in.readString();
		this.videoContent = in.readString();
		this.topicId = in.readLong();
		this.topicCreateTime = in.readLong();
		this.userId = in.readLong();
		this.topicVersion = in.readLong();
		this.messageId = in.createByteArray();
		this.formUserId = in.readLong();
		this.collecntSource = in.readInt();
		this.videoName = in.readString();
		this.videoSize = in.readLong();
		this.videoDuration = in.readLong();
		this.videoVersion = in.readLong();
		this.videoType = in.readString();
	}

	/**
	 * The framework finds this public static field by name to rebuild beans; newArray returns an
	 * array of nulls for it to fill.
	 */
	public static final Creator<VideoScreenBean> CREATOR = new Creator<VideoScreenBean>() {
		public VideoScreenBean createFromParcel(Parcel source) {
			return new VideoScreenBean(source);
		}

		public VideoScreenBean[] newArray(int size) {
			return new VideoScreenBean[size];
		}
	};
}
