/*
 * Describes one emoticon: either a built-in one identified by a resource id and smiley code, or a
 * GIF one identified by file id, size and package token, plus the time it was last used.
 */
package com.obvalin.teatalk.model;

public class EmoticonModel {
	public int resourceId;

	public String smileyCode; // 表情code

	public long lastUseTime; // 用于最近使用的表情，标识最后的使用时间

	// 下面三个为GIF字段
	public boolean isGifEmoticon = false; // 是否为Gif类型表情，默认为非gif表情
	public String packageToken; // 服务器定义的所属包 token
	public String fileId; // 文件id
	public int fileSize; // 文件大小

	public EmoticonModel(int resourceId) {
		this.resourceId = resourceId;
	}

	public EmoticonModel() {
	}

	/**
	 * Marks the emoticon as a GIF; resourceId stays 0 and smileyCode stays null.
	 */
	public EmoticonModel(int fileSize, String fileId, String packageToken) {
		isGifEmoticon = true;
		this.fileId = fileId;
		this.fileSize = fileSize;
		this.packageToken = packageToken;
	}

	/**
	 * hashCode and equals use only fileId, isGifEmoticon, lastUseTime and smileyCode, and ignore
	 * resourceId, packageToken and fileSize. So the same emoticon with a different lastUseTime
	 * counts as a different object.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((fileId == null) ? 0 : fileId.hashCode());
		result = prime * result + (isGifEmoticon ? 1231 : 1237);
		result = prime * result + (int) (lastUseTime ^ (lastUseTime >>> 32));
		result = prime * result
				+ ((smileyCode == null) ? 0 : smileyCode.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EmoticonModel other = (EmoticonModel) obj;
		if (fileId == null) {
			if (other.fileId != null)
				return false;
		} else if (!fileId.equals(other.fileId))
			return false;
		if (isGifEmoticon != other.isGifEmoticon)
			return false;
		if (lastUseTime != other.lastUseTime)
			return false;
		if (smileyCode == null) {
			if (other.smileyCode != null)
				return false;
		} else if (!smileyCode.equals(other.smileyCode))
			return false;
		return true;
	}

}
