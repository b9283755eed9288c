/*
 * Holds an ordered list of image entries and stores each one as a body of a CIN message with
 * method byte 1; setMultimedia rebuilds the list from such bytes. Size helpers add each image's
 * file size plus its original size when the entry is an original. Download requests mark a status
 * of 2 before handing the message id and an index to the AIDL manager.
 */
package com.obvalin.teatalk.model.chat;

import com.dalnetix.cinclientsocial.entity.ClientImageInfo;
import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalkavsdk.IDNumberPair;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图混排文本消息
 *
 */
public class MessageImages extends MessageBase {

	/**
	 * Stays null until set, added to or decoded, and getMultimedia then returns null.
	 */
	private List<ClientImageInfo> imgInfos = null;

	public int size;
	public int pos;

	@Override
	public byte[] getMultimedia() {
		if (getImgInfos() != null) {
			CinMessage msg = new CinMessage((byte) 1);
			for (ClientImageInfo imgInfo : getImgInfos()) {
				msg.addBody(imgInfo.toBody4Blob());
			}

			return msg.toBytes();
		} else {
			return null;
		}

	}

	@Override
	public void setMultimedia(byte[] mMultimedia) {
		// Null bytes leave the current list in place; non-null bytes replace it completely.
		if (mMultimedia != null) {
			imgInfos = new ArrayList<ClientImageInfo>();
			CinMessage msg = CinMessageReader.parse(mMultimedia);
			List<CinBody> bodys = msg.getBodys();
			for (CinBody body : bodys) {
				ClientImageInfo clientImageInfo = new ClientImageInfo();
				clientImageInfo.parseFromBlob(body);
				getImgInfos().add(clientImageInfo);
			}
		}
	
	}

	// 获取图片总数
	public int getTotalCount() {
		if (getImgInfos() == null) {
			return 0;
		}
		return getImgInfos().size();
	}

	/**
	 * @return the imgInfos
	 */
	public List<ClientImageInfo> getImgInfos() {
		return imgInfos;
	}

	/**
	 * @param imgInfos
	 *            the imgInfos to set
	 */
	public void setImgInfos(List<ClientImageInfo> imgInfos) {
		this.imgInfos = imgInfos;
	}

	/**
	 * No null or range check: index must be valid for a non-null list.
	 */
	public ClientImageInfo getInfo(int index) {
		return imgInfos.get(index);
	}

	public void addInfo(ClientImageInfo imgInfo) {
		if (imgInfos == null) {
			imgInfos = new ArrayList<ClientImageInfo>();
		}
		imgInfos.add(imgInfo);
	}

	// 计算当前下载文件大小
	public int getCurrentSize(int errorOcurredPartNumber,
			int partBodySizeUnCrypt) {
		// Sums finished images before the failing one, then adds the partial bytes; for example,
		// image 0 with size 100, image 1 with size 50 plus an original of 300,
		// errorOcurredPartNumber 2 and partBodySizeUnCrypt 20 give 100 + 50 + 300 + 20 = 470.
		int size = 0;
		for (int i = 0; i < errorOcurredPartNumber; i++) {
			size += imgInfos.get(i).getFileSize(); // 缩略图大小
			if (imgInfos.get(i).isOrigin()) {
				size += imgInfos.get(i).getOriginSize(); // 原图大小
			}
		}
		return size + partBodySizeUnCrypt;
	}

	// 计算总文件大小
	public int getTotalLength() {
		// Requires a non-null list.
		int size = 0;
		for (ClientImageInfo img : imgInfos) {
			size += img.getFileSize(); // 缩略图大小
			if (img.isOrigin()) {
				size += img.getOriginSize(); // 原图大小
			}
		}
		return size;
	}

	@Override
	public String getFromID() {
		return IDNumberPair.inst().get_number_by_id(getFrom());
	}
	
	/**
	 * 请求下载大图
	 * @param index
	 */
	public void requestDownloadImage(int index) {
		RCSSession session = RCSAppContext.getInstance().getSessionManager()
				.getCurrentSession();
		if (session == null) {
			Trace.T("error session null");
			return;
		}
		FinLog.e("aaa", "mFileStatus" + getFileStatus());
		// File status is checked per image, so other indexes can still be requested while one is
		// outstanding.
		if (imgInfos.get(index).getFileStatus() == 2
				|| imgInfos.get(index).getFileStatus() == 4) {
			return;
		}
		Trace.T(index);
		imgInfos.get(index).setFileStatus(2);
		// The status 2 is saved through the message manager before the download is requested.
		RCSAppContext.getInstance().getMessageManager()
				.updateMessage(this, session.getSessionId());
		RCSAppContext.getInstance().getAidlManager()
				.downloadMsgFile(session.getSessionId(), getMessageId(),
						2, index);
	}
	
	/**
	 * 请求下载缩略图
	 * @param index
	 */
	public void requestDownloadThumb(int index) {
		// Thumbnail status is shared by the whole message, so once any index is pending, calls for
		// other indexes return early.
		if (getThumbStatus() == 4
				|| getThumbStatus() == 2) {
			return;
		}
		RCSSession session = RCSAppContext.getInstance().getSessionManager()
				.getCurrentSession();
		if (session == null)
			return;
		Trace.T();
		setThumbStatus(2);
		RCSAppContext.getInstance().getAidlManager()
				.downloadMsgFile(session.getSessionId(), getMessageId(),
						1, index);
	}
}
