/*
 * Base class for file downloads; each entity is a DataDownloadBroker that is also its own result
 * listener. startDownload reports success at once when the target file exists; otherwise it
 * fetches the file through a Cloud download in the SOCIAL group. Chunks can also come in through
 * receiveData, which appends them to the target file, confirms after every mBatchCount packets,
 * and finishes when the byte total equals mFileSize. Completion and failure both end in
 * DataTransWorker.removeDownload. Subclasses call super and then send their own notices.
 */
package com.obvalin.teatalk.core.data;

import com.dalnetix.chatrecord.ChatRecordUpDown;
import com.dalnetix.cinclient.tools.cloud.Cloud;
import com.dalnetix.cinclient.tools.cloud.CloudEvent;
import com.dalnetix.cinclient.tools.cloud.CloudRequest;
import com.dalnetix.cinclientsocial.CinClient;
import com.dalnetix.cinclientsocial.brokers.DataDownloadBroker;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.DirectoryBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class DownloadBaseEntity extends DataDownloadBroker implements DataDownloadBroker.DataDownloadListener {

	protected String mFileId;
	
	protected String mFilePath;
	
	protected int mFileSize;//下载的文件的字节数
	
	protected FileOutputStream mStream;
	
	protected int mReceiveCount = 0;//收到的包数
	
	protected int mReceiveSize = 0;//收到的字节数
	
	protected int mPackageSize = 8192;//包大小
	
	protected int mBatchCount = 5;//每次收包的数量
	
	/**
	 * Binds the broker to the client and makes this entity the listener; addDownload calls it
	 * before startDownload.
	 */
	public void setClient(CinClient cinClient){
		init(cinClient,this);
	}
	
	private Cloud cloud;
	/**
	 * 开始下载
	 */
	public void startDownload(){
		
		// DIR_IMAGE is created whatever directory mFilePath points into.
		File file = new File(DirectoryBuilder.DIR_IMAGE);
		if (!file.exists()){
			file.mkdirs();
		}
		File sfile = new File(mFilePath);
		//判断本地是否存在此文件，如果存在，则直接返回成功
		if(!sfile.exists()){
			if (cloud==null){
				// Built on ChatRecordUpDown's client, not the one given to setClient, and reused
				// by later calls on this entity.
				cloud = new Cloud(ChatRecordUpDown.cinClient);
			}
			//创建云请求的通用下载请求
			CloudRequest request = new CloudRequest(CloudRequest.Request.DOWNLOAD, CloudRequest.Group.SOCIAL, sfile.getName(),
					mFilePath.replace(sfile.getName(), ""));
			// The directory is mFilePath with the file name stripped; for example, /a/b/x.jpg
			// yields x.jpg and /a/b/. Only cloudOK and cloudFailed act, and a failure reports
			// mFileId as the token.
			cloud.intoCloud(request,new CloudEvent() {
				
				@Override
				public void chipOK(CloudRequest cloudRequest) {
					
				}
				
				@Override
				public void cloudPause(int code, CloudRequest cloudRequest) {
					
				}
				
				@Override
				public void cloudOK(CloudRequest cloudRequest) {
					//数据下载完成.
					onFileDownloadOk();
				}
				
				@Override
				public void cloudFailed(int code, CloudRequest cloudRequest) {
					//数据下载失败.
					onConfirmResult(false,mFileId);
				}
			});
		}else{
			onFileDownloadOk();
		}
	}
	
	/**
	 * 接收到分包数据
	 * @param datas
	 */
	public void receiveData(byte[] datas){
		try {
			// A failed write ends the download as failed. Its bytes are not counted.
			if (mStream == null){
				// Append mode is used once bytes have been received, so a stream reopened after a
				// close continues the file instead of truncating it.
				mStream = new FileOutputStream(mFilePath, mReceiveSize > 0);
			}
			mStream.write(datas);
		} catch (IOException e) {
			e.printStackTrace();
			onConfirmResult(false,mFileId);
			return;
		}
		//发送确认
		mReceiveSize += datas.length;
		mReceiveCount++;
		// Each 5th packet sends a confirm with the running byte total; for example, five 8192-byte
		// packets confirm 40960.
		if (mReceiveCount == mBatchCount){
			sendRequest(confirm(mFileId,mReceiveSize));
			mReceiveCount = 0;
		}
		// Only an exact match completes. With mFileSize 20000 and 8192-byte chunks, the third
		// chunk completes only if it is 3616 bytes.
		if (mReceiveSize == mFileSize){//当接收的文件的大小和订单期待的文件大小相同的时候
			onFileDownloadOk();
		}
	}
	
	/**
	 * 在服务器的文件下载完毕之后
	 */
	public void onFileDownloadOk(){
		// This also runs when no stream was opened (cloud path or existing file), and then only
		// the removal happens.
		if (mStream != null){
			try {
				mStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mStream = null;
		}
		CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().removeDownload(mFileId);
	}

	@Override
	public void onConfirmResult(boolean result, String token) {
		// Only a failed confirm removes the entry; successful confirms leave it in place.
		if (!result) {
			// 失败则删除
			CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().removeDownload(token);
		}
	}

	@Override
	public void onStartOK(){
		// A start acknowledgement after bytes already arrived is passed on as a successful
		// confirm, which subclasses can use to report progress.
		if (mReceiveSize > 0){
			onConfirmResult(true,mFileId);
		}
	}

	public String getFileId() {
		return mFileId;
	}
	
	/**
	 * By default this does nothing; DataTransWorker.onDisconnected has already removed the entity
	 * from its map before calling it.
	 */
	public void onDisconnected(){
		
	}
	
	/**
	 * 暂停下载
	 */
	public void pause(){
		// Only the pause request is sent; the open stream and counters are kept as they are.
		sendRequest(pause(mFileId));
	}

}
