/*
 * Image message that drives both the chunked upload and the chunked download of an image through a
 * ClientImage handle. Sending runs as a chain of callbacks: onSendIndexOK sends the thumbnail read
 * from mThumbPath, onSendThumbOK hands the buffered image to the handle and sends the first
 * package, and each onSendPackageOK sends the next one until all are sent. Receiving starts with
 * downPackageImage, and each onPackageReceived writes its chunk into a memory-mapped file at
 * mImagePath and then asks for the next chunk. Progress, the current package index and the message
 * status are shared by both directions, and status changes are reported through statusChanged.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientImage;
import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.dalnetix.cinclient.dialog.Event4ReceiveImage;
import com.dalnetix.cinclient.dialog.Event4SendImage;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.core.data.SendMessageSessionSingle;
import com.icbc.oisc.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class MessagePlace extends MessageBase implements Event4SendImage,
        Event4ReceiveImage, Event4Message {
	private String mThumbPath;

	private String mImagePath;

	private long mImageSize;

	/**
	 * Holds the image bytes given by setImageData until the thumbnail is sent. Only the first
	 * entry is handed to the ClientImage, and the list is cleared after that or on a send failure.
	 */
	private ArrayList<byte[]> mImageBuf = new ArrayList<byte[]>();

	/**
	 * Zero-based index of the package in flight. Sending starts from it, and a failed send stores
	 * the failing index here.
	 */
	private int mCurrentPackageIndex;

	private int mProgress;
	private int mTotalPackageCount;
	private int mPackageSize;
	private DownloadImageListener mDownloadListener;
	/**
	 * Write mapping of the downloaded image file, shared by all packages of one download.
	 */
	private MappedByteBuffer byteBuffer = null;

	private ClientImage mClientImage;

	public static final String CONSTANT_THUMB_PATH = "mThumbPath";
	public static final String CONSTANT_IMAGE_PATH = "mImagePath";
	public static final String CONSTANT_IMAGE_SIZE = "mImageSize";
	public static final String CONSTANT_PROGRESS = "mProgress";
	public static final String CONSTANT_PACKAEG_SIZE = "mPackageSize";
	public static final String CONSTANT_TOTAL_PACKAGE_COUNT = "mTotalPackageCount";
	public static final String CONSTANT_CURRENT_PACKAGE_INDEX = "mCurrentPackageIndex";
	public static final String CONSTANT_MESSAGE_ID = "mMessageId";

	public MessagePlace(SendMessageSessionBase ownerSession) {
		super(ownerSession);
	}



	/**
	 * 下载原图
	 * */
	public void downPackageImage() {
		// Nothing is requested until a package count is known, from onSendIndexOK or
		// setTotalPackageCount, and mClientImage must already be set.
		if (mTotalPackageCount > 0) {
			// 原图接收中
			setMessageStatus(8);
			statusChanged();
			mClientImage.receivePackage(0);
		}

	}

	/**
	 * 设置本地缩略图文件路径
	 * */
	public void setThumbPath(String aPath) {
		mThumbPath = aPath;
	}

	/**
	 * 获取本地缩略图文件路径
	 * */
	public String getThumbPath() {
		return mThumbPath;
	}

	/**
	 * 设置本地大图文件的路径
	 * */
	public void setImagePath(String aPath) {
		mImagePath = aPath;
	}

	/**
	 * 获取本地大图文件路径
	 * */
	public String getImagePath() {
		return mImagePath;
	}

	/**
	 * 设置本地大图文件的大小
	 * 
	 * */
	public void setImageSize(long aImageSize) {
		mImageSize = aImageSize;
	}

	/**
	 * 获取本地大图文件的大小
	 * 
	 * */
	public long getImageSize() {
		return mImageSize;
	}

	/**
	 * 设置发送到远端的包的大小
	 * */
	public void setPackageSize(int aPackageSize) {
		mPackageSize = aPackageSize;
	}

	/**
	 * 获取发送到远端的包的大小
	 * */
	public int getPackageSize() {
		return mPackageSize;
	}

	/**
	 * 设置发送到远端总包数
	 * */
	public void setTotalPackageCount(int aTotalPackageCount) {
		mTotalPackageCount = aTotalPackageCount;
	}

	/**
	 * 获取发送到远端总包数
	 * */
	public int getTotalPackageCount() {
		return mTotalPackageCount;
	}

	/**
	 * 设置当前包的序号
	 * */
	public void setCurrentPackageIndex(int aCurrentPackageIndex) {
		mCurrentPackageIndex = aCurrentPackageIndex;
	}

	/**
	 * 获取当前包的序号
	 * */
	public int getCurrentPackageIndex() {
		return mCurrentPackageIndex;
	}

	/**
	 * 设置进度
	 * */
	public void setProgress(int aProgress) {
		mProgress = aProgress;
	}

	/**
	 * 获取进度
	 * */
	public int getProgress() {
		return mProgress;// 返回progress值
	}

	/**
	 * 设置发送的大图二进制数据
	 * */
	public void setImageData(byte[] aImageData) {
		mImageBuf.add(aImageData);
	}

	public boolean haveImageData() {
		return mImageBuf.size() > 0;
	}

	/**
	 * 设置成底层给的句柄
	 * */
	public void setClientImage(ClientImage aClientImage) {
		mClientImage = aClientImage;
	}

	public ClientImage getClientImage() {
		return mClientImage;
	}

	/**
	 * 底层通知，拍照索引信息发送成功。
	 * */
	@Override
	public void onSendIndexOK(ClientImage clientImage, long respondTime) {
		setMessageId(clientImage.getMessageId());
		// This count drives the progress value and the end-of-send check in onSendPackageOK.
		mTotalPackageCount = clientImage.getPackageTotalCount();
		byte[] bytes = FileUtils.getByteArrayByFile(new File(mThumbPath));
		mClientImage.sendThumb(bytes);
		if (respondTime > 0) {
			setMessageTime(respondTime);
		}
	}

	/**
	 * 底层通知，发送缩略图成功。
	 * */
	@Override
	public void onSendThumbOK(ClientImage clientImage) {
		// Without image data from setImageData, the chain stops after the thumbnail and no
		// packages go out.
		if (mImageBuf.size() > 0) {
			mClientImage.setImage(mImageBuf.get(0));
			// Sends only the starting package; each later package is requested from
			// onSendPackageOK.
			mClientImage.sendPackage(mCurrentPackageIndex);
			mImageBuf.clear();
		}
	}

	/**
	 * 底层，发送分包给底层成功，之后发可以发送下一个数据包，下一个数据包的索就是该数据包的索引加一
	 * */
	@Override
	synchronized public void onSendPackageOK(ClientImage clientImage, int index) {
		// Both the stored index and the callback index advance by one. For example, with 4
		// packages the ack for index 0 gives progress 1 * 100 / 4 = 25 and requests package 1,
		// while the ack for index 3 gives 100 and finishes.
		mProgress = ++mCurrentPackageIndex * 100 / mTotalPackageCount;
		if (++index < mTotalPackageCount)// 没有发送完，继续发送数据包
		{
			mClientImage.sendPackage(index);
		} else// 发送完成，比如原始图片1024个字节，数据包大小10个字节，那么需要发送103个数据包，最后一个包索引是102
		{
			// After the last package the handle's image data is released and the status is set to
			// sent.
			mClientImage.clearImage();
			setMessageStatus(2);
		}
		statusChanged();
	}


	/**
	 * 底层通知，拍照索引信息发送失败。
	 * */
	@Override
	public void onSendIndexFailed(ClientImage clientImage) {
		setMessageId(clientImage.getMessageId());
		mImageBuf.clear();
		setMessageStatus(3);
		statusChanged();
	}

	/**
	 * 底层通知，缩略图信息发送失败。
	 * */
	@Override
	public void onSendThumbFailed(ClientImage clientImage) {
		mImageBuf.clear();
		setMessageStatus(3);
		statusChanged();
	}

	/**
	 * 底层通知，数据包发送失败
	 * */
	@Override
	public void onSendPackageFailed(ClientImage clientImage, int index) {
		mClientImage.clearImage();
		mImageBuf.clear();
		// Keeping the failed index lets a later onSendThumbOK start again from that package rather
		// than from zero.
		mCurrentPackageIndex = index;
		setMessageStatus(3);
		statusChanged();
	}

	/**
	 * 缩略图收到了
	 * 
	 * */
	@Override
	public void onThumbReceived(ClientImage clientImage, byte[] data) {

		// The thumbnail is written to mThumbPath, so that path must be set before receiving.
		FileUtils.saveByteToFile(new File(mThumbPath), data);
		// 缩略图接收完成
		setMessageStatus(7);
		statusChanged();

	}

	@Override
	public void onThumbReceiveFaild(ClientImage clientImage, int errorCode) {

	}

	/**
	 * 接收数据包成功
	 * */
	@Override
	public void onPackageReceived(ClientImage clientImage, int index,
			byte[] data) {
		SendMessageSessionBase ownerSession = getOwnerSession();
		// Progress counts the received package itself: with 4 packages, index 2 gives (2 + 1) *
		// 100 / 4 = 75.
		mCurrentPackageIndex = index;
		mProgress = (index + 1) * 100 / mTotalPackageCount;
		// Only the first package opens the file; later packages reuse the same mapping.
		if (byteBuffer == null) // 初始化
		{
			File aBigImageFile = new File(mImagePath);
			try {
				if (!aBigImageFile.exists()) {
					aBigImageFile.createNewFile();
				}
				RandomAccessFile aRandomAccessFile = new RandomAccessFile(
						aBigImageFile, "rwd");
				try {
					// The mapping spans mImageSize bytes from offset 0, so setImageSize must give
					// the full image size. The mapping stays usable after the file is closed in
					// the finally block.
					byteBuffer = aRandomAccessFile.getChannel().map(
							FileChannel.MapMode.READ_WRITE, 0, mImageSize);
				} finally {
					aRandomAccessFile.close();
				}
			} catch (FileNotFoundException e3) {
				e3.printStackTrace();
			} catch (IOException e3) {
				e3.printStackTrace();
			}
			// Returns without requesting another package, so a mapping failure ends the download
			// in the failed state.
			if (byteBuffer == null) {
				// 原图接收失败
				setMessageStatus(10);
				statusChanged();
				return;
			}
		}


		// Each chunk lands at its package's offset, so the write position depends only on the
		// index. For example, package size 10 and index 3 write from byte 30.
		byteBuffer.position(mPackageSize * mCurrentPackageIndex);
		byteBuffer.put(data);
		
		// 还有未接收的包，继续接收下一个
		if (++index < mTotalPackageCount) {
			// Asks the handle passed in for the next package. In the middle of a download, only a
			// single-chat session listener hears of the progress, and statusChanged is not called.
			clientImage.receivePackage(index);
			// 单聊会话
			if (getOwnerSession().getSessionType() == 1) {
				SendMessageSessionSingle session = (SendMessageSessionSingle) getOwnerSession();
				if (session.getSessionSingleListener() != null) {
					session.getSessionSingleListener().messageStatusChanged(this);
				} 
			}
		} else// 收到最后一个包
		{
			// 原图接收完成
			setMessageStatus(9);
			statusChanged();
			// Clearing the mapping makes a later download map the file again.
			byteBuffer = null;
			if (mDownloadListener != null) {
				mDownloadListener.downloadComplete();
			}
			// The handle's image is deleted only when an owner session exists and its type is not
			// 2.
			if (ownerSession!=null&&ownerSession
					.getSessionType() != 2) {
			
			mClientImage.delImage();
			}

		}
		
	}

	@Override
	public void onPackageReceiveFailed(ClientImage clientImage, int index,
			int result) {
		// 原图接收失败
		setMessageStatus(10);
		statusChanged();
		// The next received package will open and map the file afresh.
		byteBuffer = null;
	}

	@Override
	public void hasCancelReceiveForDefaultImage(ClientImage clientImage) {

	}

	@Override
	public void onPackagerReceiveNotExist() { 
		
	}

	@Override
	public void sendOK(ClientMessage clientMessage, long replyTime) { 
		setMessageStatus(2);
		if (replyTime > 0) {
			setMessageTime(replyTime);
		}
		statusChanged();
	}

	@Override
	public void sendFailed() {
		setMessageStatus(3);
		statusChanged();
		
	}

	@Override
	public void onDefaultPackageReceived(ClientImage clientImage, int index,
			byte[] data) {

	}

	@Override
	public void onDefaultPackageReceiveFailed(ClientImage clientImage,
			int index, int result) {

	}

	@Override
	public void onDefaultPackagerReceiveNotExist() {

	}

	/**
	 * 下载图片完成监听器
	 * */
	public interface DownloadImageListener {
		public void downloadComplete();
	}

	public void setDownloadImageListener(DownloadImageListener listener) {
		mDownloadListener = listener;
	}


	@Override
	public void setMobileNo() {

	}

	@Override
	public void onSendMessageFailedNeedPicVerify(ClientMessage clientMessage) {

	}

	@Override
	public void onSendImageFailedNeedPicVerify(ClientImage clientImage) {

	}


	@Override
	public void sendImageOK(ClientImage clientImage, long replyTime) {

	}

	@Override
	public void sendImageFailed(ClientImage clientImage, int responseCode) {

	}

	@Override
	public void onGIFEXIST(long replyTime) {

	}

	@Override
	public void onSendMessageFailedOverQuota(ClientMessage arg0) {

	}

	@Override
	public void onSendImageFailedOverQuota(ClientImage arg0) {

	}

	@Override
	public void onSendMessageToBlackFriend(ClientMessage clientMessage,
			long replyTime) {
		//黑名单通知
		super.blockListMsgNotify(this, clientMessage);
	}

	@Override
	public void onSendMessageToBlackFriend(ClientImage clientImage,
			long replyTime) {
		//黑名单通知
		super.blockListMsgNotify(this, clientImage);
	}

	/**
	 * 撤回
	 */
	@Override
	public void onMessageRevokeOk(ClientMessage clientMessage,
			long responseTime, int responseCode) {
		
	}

	/**
	 * 撤回
	 */
	@Override
	public void onMessageRevokeFailed(ClientMessage clientMessage,
			int responseCode) {
		
	}


	/**
	 * 撤回
	 */
	@Override
	public void onMessageRevokeNotAvailable(ClientMessage clientMessage) {
		
	}

}
