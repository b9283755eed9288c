/*
 * Plain mutable record describing one cloud-stored file: its id, name, suffix, size, two
 * timestamps and three URLs for the thumbnail, the large thumbnail and the file itself. It has no
 * logic beyond getters, setters and toString, and every field starts as null.
 */
package com.dalnetix.cinclient.service.entity;

public class ColorCloudFileInfo
{
	/**
	 * 色云文件唯一的表示
	 */
	private String	contentId;
	/**
	 * 色云文件名
	 */
	private String	contentName;
	/**
	 * 色云文件后缀
	 */
	private String	contentSuffix;
	/**
	 * 色云文件大小
	 */
	private Long		contentSize;
	/**
	 * Size and timestamps use boxed Long, so null means not set. Unboxing a null into a long
	 * throws NullPointerException.
	 */
	private Long	updateTime;
	/**
	 * 缩略图
	 */
	private String	thumbnailURL;
	/**
	 * 大缩略图
	 */
	private String	bigthumbnailURL;
	/**
	 * 原图、文件本身的地址
	 */
	private String	presentURL;
	private Long	uploadTime;

	/**
	 * The id accessor pair is spelled getContenteid and setContenteid while the field is
	 * contentId, and callers must use these names.
	 */
	public String getContenteid()
	{
		return contentId;
	}

	public void setContenteid(String contenteid)
	{
		this.contentId = contenteid;
	}

	public String getContentName()
	{
		return contentName;
	}

	public void setContentName(String contentName)
	{
		this.contentName = contentName;
	}

	public String getContentSuffix()
	{
		return contentSuffix;
	}

	public void setContentSuffix(String contentSuffix)
	{
		this.contentSuffix = contentSuffix;
	}

	public Long getContentSize()
	{
		return contentSize;
	}

	public void setContentSize(Long contentSize)
	{
		this.contentSize = contentSize;
	}

	public Long getUpdateTime()
	{
		return updateTime;
	}

	public void setUpdateTime(Long updateTime)
	{
		this.updateTime = updateTime;
	}

	public String getThumbnailURL()
	{
		return thumbnailURL;
	}

	public void setThumbnailURL(String thumbnailURL)
	{
		this.thumbnailURL = thumbnailURL;
	}

	public String getBigthumbnailURL()
	{
		return bigthumbnailURL;
	}

	public void setBigthumbnailURL(String bigthumbnailURL)
	{
		this.bigthumbnailURL = bigthumbnailURL;
	}

	public String getPresentURL()
	{
		return presentURL;
	}

	public void setPresentURL(String presentURL)
	{
		this.presentURL = presentURL;
	}

	public Long getUploadTime()
	{
		return uploadTime;
	}

	public void setUploadTime(Long uploadTime)
	{
		this.uploadTime = uploadTime;
	}

	/**
	 * Labels the id as contenteid, matching the accessor names rather than the field name.
	 */
	@Override
	public String toString()
	{
		return "ColorCloudFileInfo [contenteid=" + contentId + ", contentName=" + contentName + ", contentSuffix=" + contentSuffix + ", contentSize=" + contentSize + ", updateTime=" + updateTime + ", thumbnailURL=" + thumbnailURL + ", bigthumbnailURL=" + bigthumbnailURL + ", presentURL=" + presentURL + ", uploadTime=" + uploadTime + "]";
	}

}
