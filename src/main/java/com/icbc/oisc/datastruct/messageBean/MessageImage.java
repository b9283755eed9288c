/*
 * Models an image chat message and receives the send and receive callbacks for its transfer
 * object, mClientImage. Sending runs as a chain in which each success callback starts the next
 * step: the index step, then the thumbnail, then packages 0 to N-1, one per acknowledgement.
 * Receiving writes each package into a memory-mapped file at offset packageSize × index and
 * requests the next index until the total count is reached. The normal-image path and the
 * full-image path share the byteBuffer mapping, so only one download can be active per message.
 * Each outcome is reported by setMessageStatus followed by statusChanged.
 */
package com.icbc.oisc.datastruct.messageBean;

import android.graphics.BitmapFactory;

import com.dalnetix.cinclient.dialog.ClientImage;
import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.dalnetix.cinclient.dialog.Event4ReceiveImage;
import com.dalnetix.cinclient.dialog.Event4SendImage;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.core.data.SendMessageSessionSingle;
import com.icbc.oisc.utils.FileUtils;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.LocalStringUtils;
import com.icbc.oisc.utils.MD5Util;
import com.icbc.oisc.utils.MyCompressBitUtils;
import com.icbc.oisc.utils.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;

/*******************************************************************************
 * 功能描述：图片消息
 * 
 ******************************************************************************/
public class MessageImage extends MessageBase implements Event4SendImage,
		Event4ReceiveImage, Event4Message {

	/**
	 * String keys named after the normal-image and thumbnail transfer fields below.
	 */
	public static final String CONSTANT_MESSAGE_ID = "mMessageId";
	public static final String CONSTANT_THUMB_PATH = "mThumbPath";
	public static final String CONSTANT_IMAGE_PATH = "mImagePath";
	public static final String CONSTANT_IMAGE_SIZE = "mImageSize";
	public static final String CONSTANT_PACKAEG_SIZE = "mPackageSize";
	public static final String CONSTANT_TOTAL_PACKAGE_COUNT = "mTotalPackageCount";
	public static final String CONSTANT_CURRENT_PACKAGE_INDEX = "mCurrentPackageIndex";
	public static final String CONSTANT_PROGRESS = "mProgress";

	/**
	 * String keys named after the full-image transfer fields.
	 */
	public static final String CONSTANT_HAVE_FULL_IMAGE = "mHaveFullImage";
	public static final String CONSTANT_FULL_IMAGE_STATE = "mFullImageState";
	public static final String CONSTANT_FULL_IMAGESIZE = "mFullImageSize";
	public static final String CONSTANT_FULL_IMAGE_PACKAGE_SIZE = "mFullImagePackageSize";
	public static final String CONSTANT_TOTAL_FULL_IMAGE_PACKAGE_COUNT = "mTotalFullImagePackageCount";
	public static final String CONSTANT_FULL_IMAGEPATH = "mFullImagePath";

	/**
	 * Keys for the progressive and progressvieok flags.
	 */
	public static final String BPROGRESSIVE = "bprogressvie";
	public static final String PROGRESSVIEOK = "progressvieok";
	/**
	 * Callback type for sending progress. The single static field below holds one listener for the
	 * whole class, and each call to setSendingListener replaces it.
	 */
	public interface ReceiveSendImageProgressListener{
	 public	void onReceiveSendingProgress(int progress);
	}
	private static ReceiveSendImageProgressListener mSendingListener;

	// 正在获取原图
	public static final int DOWNLOADING_FULL_IMAGE = 0;
	// 已获取原图
	public static final int OK_DOWNLOAD_FULL_IMAGE = 1;
	// 不需要获取原图
	public static final int NOT_DOWNLOAD_FULL_IMAGE = -1;
	/**
	 * File that onSendIndexOK reads the thumbnail from when sending, and that onThumbReceived
	 * writes the thumbnail to when receiving.
	 */
	private String mThumbPath;
	/**
	 * Destination file that onPackageReceived maps and fills package by package.
	 */
	private String mImagePath;
	/**
	 * Length in bytes of the normal-image mapping; fitsInBuffer rejects any package that would end
	 * past it.
	 */
	private long mImageSize;
	/**
	 * Stride for the normal image: package i is written at byte offset i × mPackageSize.
	 */
	private int mPackageSize;
	/**
	 * Divisor in both progress formulas, so it must be non-zero before package callbacks arrive;
	 * every downPackageImage variant does nothing while it is 0 or less.
	 */
	private int mTotalPackageCount;
	/**
	 * While sending, this counts acknowledged packages. While receiving, it holds the index of the
	 * last package written.
	 */
	private int mCurrentPackageIndex;
	/**
	 * Integer percentage that both receive paths and the send path overwrite.
	 */
	private int mProgress;
	/**
	 * Transfer object whose events land in this class; most callbacks act on this field rather
	 * than on their argument.
	 */
	private ClientImage mClientImage;
	/**
	 * Full-image counterparts of the fields above, used only by downFullPackageImage and the
	 * onDefault* callbacks.
	 */
	private boolean have_fullImage;
	private int CurrentFullImagePackage;
	private int fullImageSize;
	private int fullImagePackageSize;
	private int totalFullImagePackageCount;
	private String fullImagePath;
	/** 待发送的图片数据 */
	private ArrayList<byte[]> mImageBuf = new ArrayList<byte[]>();

	/**
	 * Notified once when either receive path writes its final package.
	 */
	private DownloadImageListener mDownloadListener;
	/**
	 * Mapping shared by both receive paths. It is created lazily on the first package and set to
	 * null on completion, failure, cancel or not-exist, so the next download maps its file again.
	 */
	private MappedByteBuffer byteBuffer = null;

	/**
	 * Class-wide map from hex message ID to sending percentage, filled by sendImageOK for every
	 * instance.
	 */
	public static HashMap<String, Integer> mSendingProgressMap = new HashMap<String, Integer>();; // 图片发送进度

	/**
	 * Starts at -1 and becomes 1 when the normal-image download writes its last package.
	 */
	public int isBigOK = -1;
	private int fullImageState = NOT_DOWNLOAD_FULL_IMAGE;
	
	private boolean progressive = false;//是否是大图
	/**
	 * onPackageReceived reads this once per package. While it is true, the per-package session
	 * listener call is skipped; the last package resets it to false.
	 */
	private boolean progressvieok = false;//大图是否传输成功

	private final String TAG = "tlt [MessageImage] ";

	/**
	 * Content type 2 marks an image message; onMessageRevokeOk uses the same value for the copy it
	 * builds.
	 */
	public MessageImage(SendMessageSessionBase ownerSession) {
		super(ownerSession);
		this.setMessageContentType(2);
	}

	/***
	 * 下载大图消息
	 * 
	 * @param messageImage
	 */
	public void downPackageImage(MessageImage messageImage) {
		// Works only once a package count is known. It creates the receive transfer lazily from
		// the other message's size, package size and ID, then requests package 0.
		// onPackageReceived then chains the remaining indices.
		if (this.mTotalPackageCount > 0) {
			this.setMessageStatus(8);
			this.statusChanged();
			if (this.mClientImage == null) {
				long accountNo = IMApp.getInstance().getSystemSetting().mAccountID;
				// With a package size of 0 no transfer is created, and the later null check skips
				// the request entirely.
				if (messageImage.getPackageSize() != 0) {
					this.mClientImage = ClientImage.createImage4Receive(accountNo,
							(int) messageImage.getImageSize(),
							messageImage.getPackageSize(),
							messageImage.getMessageId());
					// Receive events go to messageImage, not to this, so the callbacks update that
					// instance's paths and counters.
					this.mClientImage.setReceiveEvent(messageImage);
					if (messageImage.isProgressive()) {
						mClientImage.setProgressive(true);
					}
					messageImage.setClientImage(mClientImage);
					// The count reported by the transfer replaces the one stored on messageImage.
					messageImage.setTotalPackageCount(this.mClientImage
							.getPackageTotalCount());
				}
			}
			if (this.mClientImage != null) {
				this.mClientImage.receivePackage(0);
			}
		}
	}
	
	/***
	 * 下载大图消息
	 *
	 */
	public void downPackageImage() {
		// Restarts from package 0 using a transfer that must already be set. It writes the
		// transfer's MD5 back onto it before requesting.
		if (this.mTotalPackageCount > 0) {
			this.setMessageStatus(8);
			this.statusChanged();
			String md5Id = this.mClientImage.getMd5();
			this.mClientImage.setMd5(md5Id);
			IMLog.e("tlt [MessageImage] downPackageImage 209 下载大图设置MD5[ "+md5Id+" ]" + " id:"+LocalStringUtils.byteArray2HEXString(this.mClientImage.getMessageId()));
			this.mClientImage.receivePackage(0);
		}
	}
	
	/**
	 * Resumes at a given index. Unlike the other variants it changes no status and checks
	 * mClientImage for null.
	 */
	public void downPackageImage(int currentPacketIndex) {
		if (this.mTotalPackageCount > 0 &&this.mClientImage!=null ) {
			mClientImage.receivePackage(currentPacketIndex);
		}
	}
	
	
	/***
	 * 下载表情图片
	 */
	public void downPackageImageSmiley() {
		// Same as the first variant but never creates a transfer. When mClientImage is null the
		// status still changes, but nothing is requested.
		if (this.mTotalPackageCount > 0) {
			this.setMessageStatus(8);
			this.statusChanged();
			if (this.mClientImage != null) {
				this.mClientImage.receivePackage(0);
			}
		}
	}

	/***
	 * 下载原始图片
	 */
	public void downFullPackageImage() {
		// Full-image download, gated on totalFullImagePackageCount. It clears the transfer's
		// cancel flag before restarting at package 0 on the default-package path, whose replies
		// arrive in onDefaultPackageReceived. No statusChanged is sent here.
		if (this.totalFullImagePackageCount > 0) {
			this.setMessageStatus(8);
			if (this.mClientImage != null) {
				this.mClientImage.setHasCancelDownForDefaultImge(false);
				this.mClientImage.receiveDefaultPackage(0);
			}
		}
	}

	/***
	 * 接收方取消下载图片
	 */
	public void cancelDownLoadImage() {
		// Events are rebound to this instance before cancel runs, so cancel callbacks such as
		// hasCancelReceiveForDefaultImage reach it.
		if (mClientImage != null) {
			this.mClientImage.setReceiveEvent(this);
			this.mClientImage.cancel();
		}
	}

	public int getFullImageState() {
		return fullImageState;
	}

	public void setFullImageState(int fullImageState) {
		this.fullImageState = fullImageState;
	}
	public void setThumbPath(String thumbPath) {
		this.mThumbPath = thumbPath;
	}

	public String getThumbPath() {
		return this.mThumbPath;
	}

	public void setImagePath(String imagePath) {
		this.mImagePath = imagePath;
	}

	public String getImagePath() {
		return this.mImagePath;
	}

	public void setImageSize(long imageSize) {
		this.mImageSize = imageSize;
	}

	public long getImageSize() {
		return this.mImageSize;
	}

	public void setPackageSize(int packageSize) {
		this.mPackageSize = packageSize;
	}

	public int getPackageSize() {
		return this.mPackageSize;
	}

	public void setTotalPackageCount(int totalPackageCount) {
		this.mTotalPackageCount = totalPackageCount;
	}

	public int getTotalPackageCount() {
		return mTotalPackageCount;
	}

	public void setCurrentPackageIndex(int currentPackageIndex) {
		this.mCurrentPackageIndex = currentPackageIndex;
	}

	public int getCurrentPackageIndex() {
		return this.mCurrentPackageIndex;
	}

	public void setProgress(int progress) {
		this.mProgress = progress;
	}

	public int getProgress() {
		return this.mProgress;
	}

	/**
	 * Appends to the pending list. Only element 0 is used by onSendThumbOK, which then empties the
	 * list.
	 */
	public void setImageData(byte[] imageData) {
		this.mImageBuf.add(imageData);
	}

	public int getCurrentFullImagePackage() {
		return CurrentFullImagePackage;
	}

	public void setCurrentFullImagePackage(int currentFullImagePackage) {
		CurrentFullImagePackage = currentFullImagePackage;
	}

	public boolean isHave_fullImage() {
		return have_fullImage;
	}

	public void setHave_fullImage(boolean have_fullImage) {
		this.have_fullImage = have_fullImage;
	}

	public int getFullImageSize() {
		return fullImageSize;
	}

	public void setFullImageSize(int fullImageSize) {
		this.fullImageSize = fullImageSize;
	}

	public int getFullImagePackageSize() {
		return fullImagePackageSize;
	}

	public void setFullImagePackageSize(int fullImagePackageSize) {
		this.fullImagePackageSize = fullImagePackageSize;
	}

	public int getTotalFullImagePackageCount() {
		return totalFullImagePackageCount;
	}

	public void setTotalFullImagePackageCount(int totalFullImagePackageCount) {
		this.totalFullImagePackageCount = totalFullImagePackageCount;
	}

	public String getFullImagePath() {
		return fullImagePath;
	}

	public void setFullImagePath(String fullImagePath) {
		this.fullImagePath = fullImagePath;
	}

	public boolean haveImageData() {
		return this.mImageBuf.size() > 0;
	}

	private int thumbStatus;// 缩略图状态：1 成功，-1 失败
	private boolean existed = true;// 是否存在
	//表情下载成功 MessageState_Smiley_Thumb_OK MessageState_Smiley_Thumb_Failed
	public int messageState_Smiley_Thumb_Receive_Status = 0;
	
	// 表情未接收
	public final int messageState_Smiley_Thumb_not_Receive = 1;
	// 表情正在接收
	public final int messageState_Smiley_Thumb_Receiving = 2;
	// 表情接收成功
	public final int messageState_Smiley_Thumb_OK = 3;
	// 表情接收失败
	public final int messageState_Smiley_Thumb_Failed = 4;

	public void setThumbStatus(int status) {
		this.thumbStatus = status;
	}

	public int getThumbStatus() {
		return this.thumbStatus;
	}

	public void setExisted(boolean exist) {
		this.existed = exist;
	}

	public boolean isExisted() {
		return this.existed;
	}

	public void setClientImage(ClientImage clientImage) {
		this.mClientImage = clientImage;
	}

	public ClientImage getClientImage() {
		return this.mClientImage;
	}

	/**
	 * 发送时，索引回应成功
	 */
	@Override
	public void onSendIndexOK(ClientImage clientImage, long dateTime) {
		// First send acknowledgement. It adopts the message ID and package count assigned by the
		// transfer, then reads the thumbnail file and sends it through mClientImage. The message
		// time is replaced only when the reported time is positive.
		this.setMessageId(clientImage.getMessageId());
		int packageTotalCount = clientImage.getPackageTotalCount();
		this.mTotalPackageCount = packageTotalCount;
		
		byte[] imageData = FileUtils.getByteArrayByFile(new File(mThumbPath));
		this.mClientImage.sendThumb(imageData);
		if (dateTime > 0) {
			setMessageTime(dateTime);
		}
		IMLog.e("tlt [MessageImage] onSendIndexOK id:"+LocalStringUtils.byteArray2HEXString(clientImage.getMessageId()));

	}

	/**
	 * 发送时，缩略图回应成功
	 */
	@Override
	public void onSendThumbOK(ClientImage clientImage) {
		// Proceeds only if setImageData supplied data. Clearing the list afterwards means a
		// repeated thumbnail acknowledgement starts nothing.
		if (this.mImageBuf.size() > 0) {
			this.mClientImage.setImage(this.mImageBuf.get(0));// 设置图片
			this.mCurrentPackageIndex = 0;
			this.mClientImage.sendPackage(0);
			this.mImageBuf.clear();
			IMLog.e("tlt [MessageImage] onSendThumbOK id:"+LocalStringUtils.byteArray2HEXString(clientImage.getMessageId()));
		}
	}

	/**
	 * 发送时，分包回应成功
	 */
	@Override
	public synchronized void onSendPackageOK(ClientImage clientImage,
			int packageIndex) {
		// Called once per acknowledged package. Example with 4 packages: the third acknowledgement
		// carries packageIndex 2, the counter becomes 3, progress is 3 × 100 / 4 = 75, and package
		// 3 is sent. The fourth acknowledgement gives 100 and takes the completion branch.
		this.mCurrentPackageIndex++;
		this.mProgress = this.mCurrentPackageIndex * 100
				/ this.mTotalPackageCount;
		int nextPackageIndex = packageIndex + 1;
		if (nextPackageIndex < this.mTotalPackageCount) {
			this.mClientImage.sendPackage(nextPackageIndex);
		} else//发送大图完成
		{
			this.mClientImage.clearImage();
			// 图片发送成功时，修改消息状态为发送成功
			this.setMessageStatus(2);
			this.statusChanged();
		}

		IMLog.e("tlt [MessageImage] onSendPackageOK id:"+LocalStringUtils.byteArray2HEXString(clientImage.getMessageId())
				+ " packageId:"
				+ packageIndex);
	}

	/**
	 * 发送时，索引回应失败
	 */
	@Override
	public void onSendIndexFailed(ClientImage clientImage) {
		// Keeps the ID the transfer reported, drops pending image data and marks the send failed.
		this.setMessageId(clientImage.getMessageId());
		this.mImageBuf.clear();
		this.setMessageStatus(3);
		this.statusChanged();
		IMLog.e("tlt [MessageImage] onSendIndexFailed id:"+LocalStringUtils.byteArray2HEXString(clientImage.getMessageId()));

	}

	/**
	 * 发送时，缩略图回应失败
	 */
	@Override
	public void onSendThumbFailed(ClientImage clientImage) {
		this.mImageBuf.clear();
		this.setMessageStatus(3);
		this.statusChanged();
		IMLog.e("tlt [MessageImage] onSendThumbFailed id:"+LocalStringUtils.byteArray2HEXString(clientImage.getMessageId()));

	}

	/**
	 * 发送时，分包回应失败
	 */
	@Override
	public void onSendPackageFailed(ClientImage clientImage, int packetIndex) {
		// Resets the counter so that a resend counts acknowledgements from zero again.
		this.mClientImage.clearImage();
		mImageBuf.clear();
		this.mCurrentPackageIndex = 0;
		this.setMessageStatus(3);
		this.statusChanged();
		
		IMLog.e("tlt [MessageImage] onSendPackageFailed id:"+LocalStringUtils.byteArray2HEXString(clientImage.getMessageId())
				+ " packageId:" + packetIndex);

	}

	/**
	 * 接收缩略图成功
	 */
	@Override
	public void onThumbReceived(ClientImage clientImage, byte[] thumbData) {
		// Saves the thumbnail to disk, then removes the message from the owner session's
		// isDownloadingThumb map. It also sets thumbnail status 1, smiley status 3 and message
		// status 7.
		FileUtils.saveByteToFile(new File(mThumbPath), thumbData);
		if (this.getOwnerSession().isDownloadingThumb
				.containsKey(clientImage.getMessageId())) {
			this.getOwnerSession().isDownloadingThumb.remove(clientImage
					.getMessageId());
		}

		this.setThumbStatus(1);
		this.messageState_Smiley_Thumb_Receive_Status = this.messageState_Smiley_Thumb_OK;// 3;
		this.setMessageStatus(7);
		this.statusChanged();
		
		IMLog.e("tlt [MessageImage] onThumbReceived id:"+LocalStringUtils.byteArray2HEXString(clientImage.getMessageId()));
	}

	/**
	 * 原图下载被取消，重置下载状态
	 */
	@Override
	public void hasCancelReceiveForDefaultImage(ClientImage clientImage) {
		// Resets full-image state, progress and package counter. Nulling the mapping makes the
		// next full download map its file again.
		this.setFullImageState(NOT_DOWNLOAD_FULL_IMAGE);
		this.setProgress(0);
		this.setCurrentFullImagePackage(0);
		this.statusChanged();
		byteBuffer = null;
	}

	/**
	 * 接收普通包成功
	 */
	@Override
	public void onPackageReceived(ClientImage clientImage, int packetIndex,
			byte[] packageData) {
		IMLog.e("tlt [MessageImage] onPackageReceived packageId:"+packetIndex+", id:"
				+LocalStringUtils.byteArray2HEXString(clientImage.getMessageId()));

		// Snapshot taken before any work, so a flag change during this call does not affect the
		// listener decision below.
		boolean progress_vie = progressvieok;
		this.mCurrentPackageIndex = packetIndex;
		// Example with 5 packages: package index 2 gives (2 + 1) × 100 / 5 = 60, and the last
		// index, 4, gives 100.
		this.mProgress = (this.mCurrentPackageIndex + 1) * 100/ this.mTotalPackageCount;

		// The first package creates the file if needed and maps mImageSize bytes read-write. The
		// RandomAccessFile is closed right away, because a mapping stays valid after its channel
		// closes. If mapping throws, byteBuffer stays null and the check below rejects the
		// package.
		if (null == byteBuffer) {
			File file = new File(this.mImagePath);
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				RandomAccessFile raf = new RandomAccessFile(file, "rwd");
				try {
					byteBuffer = raf.getChannel().map(FileChannel.MapMode.READ_WRITE, 0,
							this.mImageSize);
				} finally {
					raf.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		// Out-of-range or unmappable packages go to the failure handler with error code 0. That
		// code sets no status but still notifies and drops the mapping.
		if (!fitsInBuffer(byteBuffer, mPackageSize, mCurrentPackageIndex, packageData)) {
			IMLog.e("tlt [MessageImage] onPackageReceived package out of range packageId:" + packetIndex);
			this.onPackageReceiveFailed(clientImage, packetIndex, 0);
			return;
		}

		// Offsets assume that every package except the last has exactly mPackageSize bytes.
		byteBuffer.position(mPackageSize * mCurrentPackageIndex);
		byteBuffer.put(packageData);
		// Reads only the image dimensions from the partly written file on disk, via
		// inJustDecodeBounds, and passes them to isBigPicture.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(mImagePath, options);
		MyCompressBitUtils.isBigPicture(options.outWidth, options.outHeight);
		
		// Requests the next index. The per-package listener runs only for session type 1 and only
		// when the snapshot flag was false.
		packetIndex++;
		if (packetIndex < this.mTotalPackageCount) {
			clientImage.receivePackage(packetIndex);
			
			/** update progress since we receive a new package */
			if (this.getOwnerSession().getSessionType() == 1) {
				SendMessageSessionSingle session = (SendMessageSessionSingle) this
						.getOwnerSession();
				if (session.getSessionSingleListener() != null&&!progress_vie) {
					session.getSessionSingleListener().messageStatusChanged(
							this);
				}
			}
		} else {
			//表示大图下载完成了
			this.setMessageStatus(9);
			// Completion clears the mapping so the file can be mapped again later, then notifies
			// the download listener.
			this.isBigOK = 1;
			progressvieok=false;
			this.statusChanged();
			byteBuffer = null;

			if (null != mDownloadListener) {
				mDownloadListener.downloadComplete();
			}
		}
		
	
	}

	/**
	 * 接收缩略图失败
	 */
	@Override
	public void onThumbReceiveFaild(ClientImage clientImage, int errorCode) {
		// Records the failure in two fields only; unlike the success path it sends no
		// statusChanged.
		this.messageState_Smiley_Thumb_Receive_Status = this.messageState_Smiley_Thumb_Failed;// 4;
		this.setThumbStatus(-1);
		IMLog.e("tlt [MessageImage] onThumbReceiveFaild id:"+LocalStringUtils.byteArray2HEXString(clientImage.getMessageId()));
	}

	/**
	 * 接收普通包失败
	 */
	@Override
	public void onPackageReceiveFailed(ClientImage clientImage, int packetIndex,
			int errorCode) {
		// Maps error 1 to status 17, 2 to 16 and 3 to 10. Any other code, including 0 from the
		// range check, leaves the status unchanged but still notifies and clears the mapping.
		if (errorCode == 1) {
			this.setMessageStatus(17);
		} else if (errorCode == 2) {
			this.setMessageStatus(16);
		} else if (errorCode == 3) {
			this.setMessageStatus(10);
		}
		this.statusChanged();
		byteBuffer = null;

		IMLog.e("tlt [MessageImage] onPackageReceiveFailed id:"+LocalStringUtils.byteArray2HEXString(clientImage.getMessageId())+" packageId:"+packetIndex);

	}

	/**
	 * 接收普通包不存在
	 */
	@Override
	public void onPackagerReceiveNotExist() {
		// Marks the message as having no image on the other side (status 15, existed set to false)
		// and drops any partial mapping.
		MD5Util.getHexString(getMessageId());

		this.setMessageStatus(15);

		if (this.getMessageStatus() != 10) {
			this.statusChanged();
			byteBuffer = null;
			this.setExisted(false);
			IMLog.e("tlt [MessageImage] onPackagerReceiveNotExist id:"+LocalStringUtils.byteArray2HEXString(this.getMessageId()));
		}
	}

	@Override
	public void onDefaultPackageReceived(ClientImage clientImage,
			int packetIndex, byte[] packageData) {
		IMLog.e("tlt [MessageImage] onDefaultPackageReceived id:"
				+ LocalStringUtils.byteArray2HEXString(clientImage
						.getMessageId()) + " packageId:"+packetIndex);

		// Full-image counterpart of onPackageReceived, using the full-image path, size and stride.
		// The state is set to DOWNLOADING on every package, not only the first.
		this.setFullImageState(MessageImage.DOWNLOADING_FULL_IMAGE);
		SendMessageSessionBase session = getOwnerSession();
		this.CurrentFullImagePackage = packetIndex;
		// Example with 8 packages: index 5 gives 6 × 100 / 8 = 75.
		this.mProgress = (this.CurrentFullImagePackage + 1) * 100
				/ this.totalFullImagePackageCount;
		if (null == byteBuffer) {
			File file = new File(this.fullImagePath);
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				RandomAccessFile raf = new RandomAccessFile(file, "rwd");
				try {
					byteBuffer = raf.getChannel().map(FileChannel.MapMode.READ_WRITE,
							0, this.fullImageSize);
				} finally {
					raf.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		// The stride check uses packetIndex directly, because the full path keeps the counter only
		// for progress.
		if (!fitsInBuffer(byteBuffer, this.fullImagePackageSize, packetIndex, packageData)) {
			IMLog.e("tlt [MessageImage] onDefaultPackageReceived package out of range packageId:" + packetIndex);
			this.onDefaultPackageReceiveFailed(clientImage, packetIndex, 0);
			return;
		}

		byteBuffer.position(this.fullImagePackageSize * packetIndex);
		byteBuffer.put(packageData);

		packetIndex++;
		// Unlike the normal path, the session listener here is called on every package without a
		// progressive check.
		if (packetIndex < this.totalFullImagePackageCount) {// 还未下载完
			clientImage.receiveDefaultPackage(packetIndex);
			/** update progress since we receive a new package */
			if (this.getOwnerSession().getSessionType() == 1) {
				SendMessageSessionSingle session_single = (SendMessageSessionSingle) this
						.getOwnerSession();
				if (session_single.getSessionSingleListener() != null) {
					session_single.getSessionSingleListener()
							.messageStatusChanged(this);
				}
			}
		} else {//表示原图完全下载完成
			// Marks the full image as done, notifies, and then asks the transfer to delete its
			// copy unless the session type is 2.
			this.setFullImageState(MessageImage.OK_DOWNLOAD_FULL_IMAGE);
			this.setMessageStatus(9);
			
			this.statusChanged();

			byteBuffer = null;

			if (null != mDownloadListener) {
				this.mDownloadListener.downloadComplete();
			}
			// 会话类型不为 2 时，下载完成后删除 SDK 中的图片
			if (session != null
					&& session.getSessionType() != 2) {
				this.mClientImage.delImage();
			}
		}
	}

	@Override
	public void onDefaultPackageReceiveFailed(ClientImage clientImage,
			int packetIndex, int errorCode) {
		// Same error-code mapping as onPackageReceiveFailed, but reported through
		// statusChangedForDefault.
		if (errorCode == 1) {
			this.setMessageStatus(17);

		} else if (errorCode == 2) {
			this.setMessageStatus(16);

		} else if (errorCode == 3) {
			this.setMessageStatus(10);
		}

		this.statusChangedForDefault();

		byteBuffer = null;

		IMLog.e("tlt [MessageImage] onDefaultPackageReceiveFailed"
				+" id:"+LocalStringUtils.byteArray2HEXString(clientImage.getMessageId())+" packageId:"+packetIndex);

	}

	@Override
	public void onDefaultPackagerReceiveNotExist() {
		// Full-image variant of the not-exist handler: status 15, existed set to false, mapping
		// cleared.
		MD5Util.getHexString(this.getMessageId());
		IMApp.getInstance().getContactManager()
				.getSelfCard().getUser_id();
		this.setMessageStatus(15);
		if (this.getMessageStatus() != 10) {
			this.statusChanged();
			byteBuffer = null;
			this.setExisted(false);
			IMLog.e("tlt [MessageImage] onDefaultPackagerReceiveNotExist id:"
					+ LocalStringUtils.byteArray2HEXString(this.getMessageId()));
		}
	}

	/**
	 * 发送文字类消息时，发送成功
	 */
	@Override
	public void sendOK(ClientMessage clientMessage, long datetime) {
		// Success for the plain-message channel. The time is replaced only when positive, and the
		// status becomes 2 as in the image paths.
		if (datetime > 0) {
			this.setMessageTime(datetime);
		}
		this.setMessageStatus(2);
		this.statusChanged();
		IMLog.e("tlt [MessageImage] sendOK() id:"+
				LocalStringUtils.byteArray2HEXString(clientMessage.getMessageId())
				+",time:" + datetime);
	}

	/**
	 * 发送文字类消息时，发送失败，直接把当前状态修改成发送失败
	 */
	@Override
	public void sendFailed() {
		this.setMessageStatus(3);
		this.statusChanged();
		IMLog.e("tlt [MessageImage] sendFailed id:"
				+ LocalStringUtils.byteArray2HEXString(this
						.getMessageId()));
	}

	/**
	 * 图片下载完成回调接口
	 */
	public interface DownloadImageListener {
		public void downloadComplete();

	}

	/**
	 * @param mDownloadListener
	 *            the mDownloadListener to set
	 */
	public void setDownloadImageListener(DownloadImageListener mDownloadListener) {
		this.mDownloadListener = mDownloadListener;
	}

	@Override
	public void onSendMessageToBlackFriend(ClientMessage message, long dateTime) {
		super.blockListMsgNotify(this, message);
	}

	@Override
	public void onSendMessageToBlackFriend(ClientImage image, long dateTime) {
		super.blockListMsgNotify(this, image);
	}

	/**
	 * 发送GIF图片，本地已经存在，直接结束
	 */
	@Override
	public void onGIFEXIST(long datetime) {
		// The image was already present remotely, so the message is marked sent without any
		// package transfer.
		this.setMessageStatus(2);
		if (datetime > 0) {
			this.setMessageTime(datetime);
		}
		this.statusChanged();
	}

	/**
	 * Progress comes from byte counts, for example 30000 of 120000 gives 25, and is stored per hex
	 * ID in the shared map. Completion handling runs only when the current size equals the total
	 * size.
	 */
	@Override
	public void sendImageOK(ClientImage clientImage, long dateTime) {
		// 自定义回调，发送进度
		int currentSize = clientImage.get_packageCurrSize();
		int totalSize = clientImage.get_packageTotalSize();
		int progress = (currentSize * 100) / totalSize;
		String ID = LocalStringUtils.byteArray2HEXString(clientImage
				.getMessageId());
		IMLog.e("tlt [MessageImage] \u6536\u5230SDK\u8fdb\u5ea6\u56de\u8c03 currentSize:"+currentSize+",totalSize:"+totalSize+",progress:"+progress+",ID:"+ID);
		mSendingProgressMap.put(ID, progress);

		if (currentSize == totalSize) {
			if (dateTime > 0) {
				this.setMessageTime(dateTime);
			}
			this.setMessageStatus(2);
			this.statusChanged();
			IMLog.e("tlt [MessageImage] sendImageOK id:"+
					LocalStringUtils
							.byteArray2HEXString(clientImage.getMessageId())
					+" dateTime:" + dateTime);
		}
	}

	@Override
	public void sendImageFailed(ClientImage clientImage, int errorCode) {
		this.mImageBuf.clear();
		this.setMessageStatus(3);
		this.statusChanged();
		IMLog.e("tlt [MessageImage] sendImageFailed id:"
				+ LocalStringUtils.byteArray2HEXString(clientImage.getMessageId())
				+ "  errorCode:" + errorCode);

	}

	/**
	 * These verification and quota callbacks take no action for image messages.
	 */
	@Override
	public void onSendImageFailedNeedPicVerify(ClientImage clientImage) {
	}

	@Override
	public void onSendImageFailedOverQuota(ClientImage clientImage) {
	}

	@Override
	public void onSendMessageFailedNeedPicVerify(ClientMessage clientMessage) {
	}

	@Override
	public void onSendMessageFailedOverQuota(ClientMessage clientMessage) {
	}

	@Override
	public void onMessageRevokeOk(ClientMessage clientMessage, long datetime,
			int msgRevokeStatus) {

		// Only revoke status 1 acts. A fresh message carrying just the revoked ID and content type
		// 2 is passed to revokeMessage.
		if (msgRevokeStatus == 1) {
			MessageImage mm = new MessageImage(this.getOwnerSession());
			mm.setMessageId(clientMessage.getMessageId());
			mm.setMessageContentType(2);

			this.revokeMessage(mm);
		}
	}

	@Override
	public void onMessageRevokeFailed(ClientMessage clientMessage,
			int msgRevokeStatus) {
		// The toast and revokeFailed run only for status 1; other statuses are ignored.
		if (msgRevokeStatus == 1) {
			ToastUtils.toast("消息撤回失败");
			this.revokeFailed();
		}
	}

	@Override
	public void onMessageRevokeNotAvailable(ClientMessage clientMessage) {
		this.revokeNotAvailable();
	}

	@Override
	public void setMobileNo() {
	}

	/**
	 * An instance method that sets the listener for the whole class.
	 */
	public void setSendingListener(ReceiveSendImageProgressListener listener){
		MessageImage.mSendingListener=listener;
	}
	
	public boolean isProgressive() {
		return progressive;
	}

	public void setProgressive(boolean progressive) {
		this.progressive = progressive;
	}

	public boolean isProgressvieok() {
		return progressvieok;
	}

	public void setProgressvieok(boolean progressvieok) {
		this.progressvieok = progressvieok;
	}

	/**
	 * Returns false for a null mapping (mapping failed), null data, or a negative size or index.
	 * The offset is computed as a long so a large size × index cannot overflow int. Example: size
	 * 8192, index 3 and 2000 bytes give offset 24576, which needs a limit of at least 26576.
	 */
	private static boolean fitsInBuffer(MappedByteBuffer buffer, int packageSize,
			int packetIndex, byte[] data) {
		if (buffer == null || data == null || packageSize < 0 || packetIndex < 0) {
			return false;
		}
		long offset = (long) packageSize * packetIndex;
		return offset + data.length <= buffer.limit();
	}
	
	
}
