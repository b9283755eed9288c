/*
 * Runs chunked upload (backup) and download (restore) of chat-record files as a singleton listener
 * on the shared ChatRecordUpDown, which answers each request through onSuccess or onFailed keyed
 * by event code. Upload: uploadFiles checks and stores the file state, startUpload sends the file
 * info, and event 157 returns a fileID with existence and quota flags. The bytes are then cut into
 * 40 KB clips, and each 158 response sends the next clip until finishUpload registers the backup.
 * Download: downloadFiles stores the request, 159 returns size and existence, the target file is
 * opened and clips are requested, and each 176 appends one clip and requests the next. All
 * progress lives in instance fields, and uploadReady blocks a second upload until the first ends.
 */
package com.dalnetix.chatrecord;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录管理类
 *
 */
public class ChatRecord implements ChatRecordUpDown.UpAndDownLoadListener {
	private static ChatRecord instance = new ChatRecord();// 单例

	private ChatRecord() {
		// Instance field initializers, including upDownLoader declared at the bottom, run before
		// this body, so it is already set when the listener is registered.
		upDownLoader.setUpAndDownLoadListener(this);

	}

	public static ChatRecord getInstace() {
		return instance;
	}

	private boolean unusedFlag = false;// 标记

	/** UI发起备份或还原时设置该处理流程的回调接口 */
	private UpLoadCallback upLoadCallback;
	/**
	 * Index of the next clip to send; reset to 0 by finishUpload and by a 157 or 158 failure.
	 */
	private int clipIndex = 0;// 上传包序号
	/** 用来标记当前文件是否完全备份或还原完 */
	private boolean uploadReady = true;
	/**
	 * 上传的userID
	 */
	private long userId;
	/**
	 * 标记是不是最后一个文件 1是 0不是
	 */
	private int allFilesFlag = 0;
	/**
	 * 要上传的二进制数据
	 */
	private byte[] fileBytes;
	/**
	 * 每包文件的总长度为40kb
	 * */
	private List<byte[]> clipList = new ArrayList();
	/**
	 * 文件的总包数
	 */
	private int clipCount;
	/**
	 * 文件长度
	 */
	private long fileSize;
	/**
	 * 要上传的文件名
	 */
	private String fileName;

	private String fileMd5;

	/**
	 * 文件类型
	 */
	private int fileType;

	/********************************* 上传回调接口 ********************************/
	public interface UpLoadCallback {
		/** 上传接口回调成功 */
		public void onUploadSuccess(String fileID, String fileName, long existsFlag);

		/** 上传接口回调失败 */
		public void onUploadFailed(String message);

		/** 在上传过程中回调当前的进度 */
		public void onUploadDoInBack(int progress);
	}

	public void setUploadCallback(UpLoadCallback uploadCall) {
		this.upLoadCallback = uploadCall;
	}

	/** 有无下一包处理 */
	@Override
	public void isNext() {
		// This is the only place clipIndex advances; the 158 branch sends clipList.get(clipIndex),
		// so isNext has to be called between clip responses or the same clip is sent again.
		clipIndex++;
	}

	/**
	 * 信令回调成功
	 */
	@Override
	public void onSuccess(ResponseEnity entity) {
		switch (entity.getEvent()) {
		case 157:// 返回文件的FileID
			uploadFileId = entity.getFileID();
			long file_isExsit = entity.getIsExsit();
			long full_isExsit = entity.getIsFull();

			logMessage("SDK:是否存在:" + file_isExsit + ",额度:" + full_isExsit);

			onUploadFileIdReceived(uploadFileId, file_isExsit, full_isExsit);
			break;
		case 158:// 上传返回
			// Example: with clipCount 3, clipIndex 2 sends the last clip flagged 1; the response
			// after it, with clipIndex 3, goes to finishUpload.
			if (clipIndex < clipCount) {
				boolean isLast = clipIndex == clipCount - 1;
				upDownLoader.uploadFileClip(userId, uploadFileId, fileType, isLast ? 1 : 0, clipList.get(clipIndex));
			} else {
				finishUpload(uploadFileId);
			}
			break;
		case 159:
			String file_Name = entity.getFileName();
			long file_Size = entity.getFileSize();
			long isExsit = entity.getIsExsit();
			handleDownloadInfo(file_Name, file_Size, isExsit);
			break;
		case 176:
			try {
				writeDownloadClip(entity.getFileClip());

				// After the last clip is written the file is closed and onDownloadSuccess(1) is
				// reported; return skips the index increment and the request below.
				if (downloadClipIndex == downloadClipCount - 1) {
					try {
						randomAccessFile.close();
						downLoadCallback.onDownloadSuccess(1);// 下载完成
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				downloadClipIndex++;

				if (downloadClipIndex < downloadClipCount) {
					// 请求下一包
					boolean isLast = downloadClipIndex == downloadClipCount - 1;
					upDownLoader.downloadFileClip(downloadUserId, downloadFileType, downloadFileID, isLast ? 1 : 0, downloadClipIndex);
				}
			} catch (Exception e) {
				downLoadCallback.onDownloadFailed("失败");
				closeDownloadFile();
				downloadFile.delete();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailed(int event) {
		// Upload failures reset uploadReady and clipIndex so the next uploadFiles call is
		// accepted; download failures also reset fileOpenPending so a later info response reopens
		// the file.
		switch (event) {
		case 157:
		case 158:
			uploadReady = true;
			clipIndex = 0;
			upLoadCallback.onUploadFailed("SDK:信令回调失败- -" + event);
			break;
		case 159:
		case 176:
			downLoadCallback.onDownloadFailed("SDK:信令回调失败- -" + event);
			downloadIdle = true;
			fileOpenPending = true;

			try {
				closeDownloadFile();
				downloadFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 上传文件
	 * 
	 * @param filename
	 *            上传文件的名称
	 * @param md5
	 *            上传文件MD5
	 * @param fileByte
	 *            上传文件的二进制内容
	 * @param userID
	 *            要上传的文件对应的IMID
	 * @param type
	 *            文件类型
	 * @param isLastClip
	 *            是不是最后一个文件 1是 0不是
	 */
	public void uploadFiles(String filename, String md5, byte[] fileByte, long userID, int type, int isLastClip) {
		// A call made while another upload is in progress is ignored, so that upload's state is
		// kept.
		if (!uploadReady) {
			return;
		}

		if (fileByte == null) {
			upLoadCallback.onUploadFailed("上传的数组为null");
			return;
		}

		// Fields are assigned as each check passes, so a call rejected at a later check still
		// overwrites the earlier fields; uploadReady stays true on these rejections.
		fileBytes = fileByte;

		if (TextUtils.isEmpty(filename)) {
			upLoadCallback.onUploadFailed("上传的文件名为null");
			return;
		}

		fileName = filename;

		if (md5 == null) {
			uploadReady = true;
			upLoadCallback.onUploadFailed("SDK:当前上传的文件的MD5是null");
			return;
		}

		fileMd5 = md5;

		userId = userID;

		fileSize = (long) fileByte.length;

		allFilesFlag = isLastClip;
		fileType = type;

		if (uploadReady) {
			// Cleared before starting, so further uploadFiles calls return at the top until
			// success or failure sets it back.
			uploadReady = false;
			startUpload();
		}

	}

	/**
	 * 请求上传该文件的基本信息
	 */
	private void startUpload() {

		// uploadFileInfo runs on a new thread, so this method returns at once; the reply arrives
		// as event 157 in onSuccess.
		new Thread() {
			public void run() {
				logMessage("SDK:上传的userID:" + userId);

				logMessage("SDK:当前上传的文件:" + fileName + ",MD5:" + fileMd5);
				logMessage("SDK:当前上传的文件大小:" + fileSize);

				/** 开始上传第一步操作,上传文件的基本信息 */
				upDownLoader.uploadFileInfo(userId, fileType, fileName, fileMd5, fileSize);
			}
		}.start();

	}

	/**
	 * 文件fileID返回
	 * 
	 * @param existsFlag
	 *            是否存在 1是 0不是
	 * @param fullFlag
	 *            是否达到额度 1是 0不是
	 */
	private void onUploadFileIdReceived(String fileID, long existsFlag, long fullFlag) {
		logMessage("SDK:上传文件对应的fileID:" + fileID);

		try {
			// The clips are built before the first one is sent; an IOException here ends the
			// upload and frees uploadReady.
			getUploadByteClip();

			uploadNextClip(fileID, fullFlag, existsFlag);
		} catch (IOException e) {
			uploadReady = true;
			upLoadCallback.onUploadFailed(e.getMessage());
			e.printStackTrace();
		}

	}

	/** 分包，将根据每个包的大小是40kb的倍数 */
	private void getUploadByteClip() throws IOException {
		ByteArrayInputStream swapByteArrayInputStream = new ByteArrayInputStream(fileBytes);
		ByteArrayOutputStream swapByteArratyOutputStream = new ByteArrayOutputStream();
		// Example: 100000 bytes give clips of 40960, 40960 and 18080 bytes, so clipCount is 3. An
		// empty array gives no clips, so uploadNextClip goes straight to finishUpload unless the
		// server reports the file as existing or the quota as full.
		byte[] buffer = new byte[1024 * 40];// 以40kb进行拆包

		int ch;

		clipList = new ArrayList();
		while ((ch = swapByteArrayInputStream.read(buffer)) != -1) {
			swapByteArratyOutputStream.write(buffer, 0, ch);
			// toByteArray copies the bytes, so each clip owns its array and reset can reuse the
			// stream.
			clipList.add(swapByteArratyOutputStream.toByteArray());
			swapByteArratyOutputStream.reset();
		}

		swapByteArratyOutputStream.close();

		clipCount = clipList.size();

		logMessage("SDK:要上传的总包数:" + clipCount);
	}

	/**
	 * 开始上传下一包
	 * 
	 * @param id
	 *            fileID
	 * @param fullExsitFlag
	 *            上传额度的标识 1是 0不是
	 * @param fileExsitFlag
	 *            上传文件存不存在标识 1是 0不是
	 */
	private void uploadNextClip(String id, long fullExsitFlag, long fileExsitFlag) throws IOException {
		logMessage("SDK:要上传的文件:" + fileName + "- - 文件的长度:" + fileSize + " - -文件的总包数:" + clipCount);

		// A nonzero quota flag fails the upload; otherwise an existing file is reported as
		// uploaded at once, passing existsFlag, without sending any clip.
		if (fullExsitFlag == 0) {// 不满
			if (fileExsitFlag == 1) {// 存在
				logMessage("SDK:上传文件存在,回调上传成功");
				uploadReady = true;

				upLoadCallback.onUploadSuccess(id, fileName, fileExsitFlag);
			} else {
				if (clipIndex < clipCount) {// 上传
					boolean isLastClip = clipIndex == clipCount - 1;
					upDownLoader.uploadFileClip(userId, id, fileType, isLastClip ? 1 : 0, clipList.get(clipIndex));

				} else {
					finishUpload(id);
				}
			}

		} else {// 满
			uploadReady = true;
			logMessage("SDK:上传额度满了,回调上传失败");
			upLoadCallback.onUploadFailed("SDK:存储额度已满");
		}

	}

	/**
	 * 文件上传完成
	 */
	private void finishUpload(String uploadFileID) {

		// Snapshots so addBackupFile still gets this upload's name, size, user, flag and type if
		// onUploadSuccess starts another upload.
		String fileNameCopy = fileName;
		long fileSizeCopy = fileSize;
		long userIdCopy = userId;
		int allFilesFlagCopy = allFilesFlag;
		int fileTypeCopy = fileType;

		logMessage("SDK:上传文件完成,名称:" + fileNameCopy + ",大小:" + fileSizeCopy + "是否所有文件完成:" + (allFilesFlag == 1 ? "是" : "不是"));

		logMessage("上传成功,fileID:" + uploadFileID);
		uploadReady = true;
		upLoadCallback.onUploadSuccess(uploadFileID, fileName, 0);

		// addBackupFile uses the snapshots and runs after the success callback.
		upDownLoader.addBackupFile(userIdCopy, fileNameCopy, uploadFileID, fileSizeCopy, allFilesFlagCopy, fileTypeCopy);

		// Clears clip state so the next upload starts from clip 0.
		clipIndex = 0;
		clipList = new ArrayList();

	}

	private DownLoadCallback downLoadCallback;

	/**
	 * 下载用到的全局变量
	 */

	/**
	 * 当前下载的userID
	 */
	private long downloadUserId;

	/**
	 * 当前文件存放的文件路径文件夹
	 */
	private File downloadDir;
	/**
	 * 当前下载的文件的名字
	 */
	private String downloadFileName;

	/**
	 * Sent with the info request and with every clip request.
	 */
	private int downloadFileType;

	/***
	 * 当前下载fileID
	 */
	private String downloadFileID;
	/**
	 * 文件对象
	 */
	private File downloadFile;
	/**
	 * 本地输出流
	 */
	private RandomAccessFile randomAccessFile;

	/**
	 * 当前下载的包的总数量
	 */
	private int downloadClipCount;

	/**
	 * 当前文件的大小
	 */
	private long downloadFileSize;

	/**
	 * 当前文件下载是不是空闲
	 */
	private boolean downloadIdle = true;

	/**
	 * 下载是否打开
	 */
	private boolean fileOpenPending = true;
	/**
	 * 当前下载的包的序号
	 */
	private int downloadClipIndex = 0;

	/**
	 * 
	 * 下载回调接口
	 * 
	 */
	public interface DownLoadCallback {
		/** 下载成功回调 */
		public void onDownloadSuccess(int loadFlag);

		/** 下载失败的回调 */
		public void onDownloadFailed(String message);
	}

	/***** 初始化操作 ****/
	private void initData() {
		// Marks no file as open, so the next 159 response creates the target file, and restarts
		// clip counting.
		downloadIdle = true;
		fileOpenPending = true;

		downloadClipIndex = 0;
		downloadClipCount = 0;
	}

	/**
	 * 设置下载的回调接口
	 */
	public void setDownLoadCallback(DownLoadCallback don) {
		downLoadCallback = don;

	}

	/**
	 * 执行下载操作，在本地创建目标文件夹
	 * 
	 * @param userId
	 *            要下载文件的userID
	 * @param fileName
	 *            下载的文件名
	 * @param fileID
	 *            下载的fileID
	 * @param path
	 *            本地文件存储的路径
	 */
	public void downloadFiles(long userId, String fileName, int downLoadType, String fileID, String path) {

		// Runs before validation, so even a rejected call clears the counters of a download in
		// progress.
		initData();

		downloadUserId = userId;
		downloadFileType = downLoadType;

		if (TextUtils.isEmpty(fileName)) {
			downLoadCallback.onDownloadFailed("下载fileName为null");
			return;
		}

		downloadFileName = fileName;

		if (TextUtils.isEmpty(fileID)) {
			downLoadCallback.onDownloadFailed("下载fileID为null");
			return;
		}

		downloadFileID = fileID;

		if (TextUtils.isEmpty(path)) {
			downLoadCallback.onDownloadFailed("下载路径为null");
			return;
		}

		downloadDir = new File(path);
		if (!downloadDir.exists()) {
			downloadDir.mkdirs();

		}

		// initData has just set downloadIdle, so this branch is taken for each call that passes
		// validation.
		if (downloadIdle) {
			downloadIdle = false;

			// 获取文件下载时的基本信息
			getFileInfo();
		}

	}

	private void getFileInfo() {
		logMessage("SDK:当前下载文件的fileID:" + downloadFileID);
		upDownLoader.getFileInfo(downloadUserId, downloadFileName, downloadFileType, downloadFileID);
	}

	/**
	 * 验证下载文件的name,size,exists
	 * 
	 * @param downloadFileName
	 *            文件名字
	 * @param downloadFileSize
	 *            文件大小
	 * @param exitFlag
	 *            是否存在标识 1是 0不是
	 */
	private void handleDownloadInfo(String downloadFileName, long downloadFileSize, long exitFlag) {
		if (exitFlag == 1) {// 存在可以下载
			// 获取下载的包总数
			int downloadClipCountNow = (int) (downloadFileSize / (1024 * 40));

			// Rounds the clip count up: 100000 bytes give 2 full clips plus a remainder, so 3;
			// 81920 bytes give exactly 2; any size under 40960, including 0, gives 1.
			if (downloadClipCountNow == 0) {
				downloadClipCountNow = 1;
			} else if (downloadFileSize % (1024 * 40) != 0) {
				downloadClipCountNow = downloadClipCountNow + 1;
			}

			// Only the first info response of a download opens the file and fixes
			// downloadClipCount.
			if (fileOpenPending) {// 初始化下载时要求新建文件的
				File targetFile = new File(downloadDir, downloadFileName);
				// Rejects names whose canonical path falls outside downloadDir, such as ../x,
				// before any file is created.
				if (!isInsideDir(downloadDir, targetFile)) {
					downloadIdle = true;
					logMessage("SDK:下载文件名无效:" + downloadFileName);
					downLoadCallback.onDownloadFailed("SDK:下载文件名无效");
					return;
				}

				downloadClipCount = downloadClipCountNow;
				fileOpenPending = false;

				downloadFile = targetFile;

				this.downloadFileSize = downloadFileSize;

				logMessage("SDK当前下载文件:" + downloadFileName + ",大小:" + downloadFileSize);
				logMessage("SDK下载总包数:" + downloadClipCountNow);

				closeDownloadFile();
				try {
					// "rw" creates the file if it is missing; any existing content is truncated.
					// Clips are appended after that.
					randomAccessFile = new RandomAccessFile(downloadFile, "rw");
					randomAccessFile.setLength(0);
				} catch (IOException e) {
					closeDownloadFile();
					downloadIdle = true;
					downLoadCallback.onDownloadFailed(downloadFile.getName() + "文件没找到-328");
					e.printStackTrace();
					return;
				}
			}

			// 请求下载下一包
			if (downloadClipIndex < downloadClipCountNow) {
				boolean isLastDownloadClip = downloadClipIndex == downloadClipCountNow - 1;
				upDownLoader.downloadFileClip(downloadUserId, downloadFileType, downloadFileID, isLastDownloadClip ? 1 : 0,
						downloadClipIndex);
			}
		} else {
			logMessage("SDK:文件下载不存在");

			downLoadCallback.onDownloadFailed("SDK:文件下载服务器不存在");
		}

	}

	/**
	 * 分包写出到本地
	 * 
	 * @throws Exception
	 */
	private void writeDownloadClip(byte[] bys) throws Exception {
		// If the file already holds downloadFileSize bytes, nothing is written and
		// onDownloadSuccess(0) is reported; the 176 branch still goes on to its last-clip check.
		if (downloadFile.length() != downloadFileSize) {// 当前下载文件的长度不等于服务器文件的长度
			ByteArrayInputStream byteArrayInputStream = null;
			try {
				byteArrayInputStream = new ByteArrayInputStream(bys);

				logMessage("SDK:当前下载文件的大小:" + downloadFile.length());

				// Seeks to the current file length so each clip is appended after the previous
				// ones.
				randomAccessFile.seek(downloadFile.length());
				byte[] buffer = new byte[1024];

				int count = 0;

				while ((count = byteArrayInputStream.read(buffer)) != -1) {
					randomAccessFile.write(buffer, 0, count);
				}

			} catch (Exception e) {
				downloadFile.delete();
				throw e;
			} finally {
				if (byteArrayInputStream != null) {
					try {
						byteArrayInputStream.close();
					} catch (Exception e) {
						downloadFile.delete();
						e.printStackTrace();
					}
				}
			}
		} else {
			downLoadCallback.onDownloadSuccess(0);// 下载成功
		}
	}

	private void logMessage(String msg) {
	}

	/**
	 * Closes the stream if one was opened, but leaves the field set.
	 */
	private void closeDownloadFile() {
		if (randomAccessFile != null) {
			try {
				randomAccessFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			String target = file.getCanonicalPath();
			// Appending the separator keeps out a sibling that shares the prefix: for base /a/b,
			// /a/bc/x fails while /a/b/x passes; an IOException counts as outside.
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	// 当前上传文件的fileID
	private String uploadFileId = "";

	/**
	 * Shared transport; its responses come back through this object's onSuccess, onFailed and
	 * isNext.
	 */
	private ChatRecordUpDown upDownLoader = ChatRecordUpDown.getInstance();

}
