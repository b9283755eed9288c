package com.dalnetix.cinclient.tools.cloud;

/**
 * 云盘错误码
 * 
 */
public class CloudCode {
	/**
	 * 请求发送失败
	 */
	public static final int CLOUD_SENDFAILED = -76;
	/**
	 * 服务器错误
	 */
	public static final int CLOUD_SERVER_ERROR = -78;
	/**
	 * 请求超时了
	 */
	public static final int CLOUD_TIMEOUT = -77;
	/**
	 * 用户云盘已不存在
	 */
	public static final int USER_CLOUD_WAS_GONE = -70;
	/**
	 * 文件已存在
	 */
	public static final int FILE_EXITES = -71;
	/**
	 * 文件名已存在 
	 */
	public static final int FILENAME_EXITES = -72;
	/**
	 * 读取文件错误/上传文件IO错误
	 */
	public static final int UPLOAD_FILE_IO_EXCEPTION = -73;
	/**
	 * 本地Chip片断为空，上传失败
	 */
	public static final int CLOUD_CHIP_NULL = -80;
	/**
	 * 下载文件不存在
	 */
	public static final int DOWNLOAD_FILE_NOT_EXITES = -74;

	/**
	 * 上传时没有MD5
	 */
	public static final int CLOUD_FILE_NOMD5 = -79;
	
	/**
	 * 文件名不存在
	 */
	public static final int FILENAME_NOTEXITES = -75;
	
}
