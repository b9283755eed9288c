package com.obvalin.teatalk.model;

/**
 * A picture (or video, voice clip) picked to send: its file, and how it is to be sent.
 */
public class PictureInfo {

	/** 文件路径 */
	public String path;

	/** 旋转角度 */
	public int degree;

	/** 文件大小 */
	public long size;

	/** 是否发送原图 */
	public boolean isOrigin;

	/** 文件名 */
	public String name;

	/** 类型（扩展名） */
	public String mimeType;
}
