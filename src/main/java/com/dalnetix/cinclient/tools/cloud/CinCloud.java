/*
 * Builds and sends cloud file transfer requests. Every method makes a method-1 CinRequest, puts
 * one operation code in header 13, packs its parameters as headers of an inner CinMessage, and
 * serializes that message into the body. Each request goes out through a new client transaction
 * bound to the shared transactionEvent, so every reply reaches that one listener. Info requests
 * carry only file-identifying headers. Clip requests also carry a caller-supplied check code and
 * use the CloudRequest's progress counters to set the end flag in header 36.
 */
package com.dalnetix.cinclient.tools.cloud;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.ArrayList;
import java.util.List;

public class CinCloud {
	/**
	 * Operation codes written into header 13 of the outer request; each public method uses exactly
	 * one of them.
	 */
	public final static byte DownloadFileInfo = (byte) 0x9F;
	public final static byte DownloadFileClip = (byte) 0xB0;
	public final static byte RemoveFileInfoHandler = (byte) 0xB1;
	public final static byte UploadFileInfo = (byte) 0x9D;
	public final static byte UploadFileClip = (byte) 0x9E;
	public final static byte UploadCoverFileInfo = (byte) 0x9B;
	public final static byte UploadCoverFileClip = (byte) 0x9C;


	/**
	 * Listener attached to every transaction this class creates, so responses for all operations
	 * arrive at the same event object.
	 */
	private CinTransactionEvent transactionEvent;

	public CinCloud(CinClient client, CinTransactionEvent transaction) {
		this._client = client;
		this.transactionEvent = transaction;
	}

	private CinClient _client;

	/*
	 * 第一步通过文件名检测是否需要续传
	 * 
	 * @param request 需要查找的文件
	 */
	public void checkFileName(CloudRequest request) {
		// Group, filename, MD5 and total length go into the inner message; the reply comes back
		// through transactionEvent.
		CinRequest r = new CinRequest((byte) 1);
		r.addHeader(new CinHeader((byte) 13, UploadFileInfo));
		CinMessage m = new CinMessage((byte) 1);
		m.addHeader(new CinHeader((byte) 45, request.getGroup()));
		m.addHeader(new CinHeader((byte) 29, request.getFilename()));
		m.addHeader(new CinHeader((byte) 30, request.getMD5()));
		m.addHeader(new CinHeader((byte) 31, request.getLength()));
		r.addBody(m.toBytes());
		_client.createTransaction(r, transactionEvent).sendRequest();
	}

	public void checkFileName4Update(CloudRequest request) {
		CinRequest r = new CinRequest((byte) 1);
		// Same headers as checkFileName; only the operation code differs.
		r.addHeader(new CinHeader((byte) 13, UploadCoverFileInfo));
		CinMessage m = new CinMessage((byte) 1);
		m.addHeader(new CinHeader((byte) 45, request.getGroup()));
		m.addHeader(new CinHeader((byte) 29, request.getFilename()));
		m.addHeader(new CinHeader((byte) 30, request.getMD5()));
		m.addHeader(new CinHeader((byte) 31, request.getLength()));
		r.addBody(m.toBytes());
		_client.createTransaction(r, transactionEvent).sendRequest();
	}

	public void uploadCoverClip(CloudRequest request, String checkCode) {
		CinRequest r = new CinRequest((byte) 1);
		r.addHeader(new CinHeader((byte) 13, UploadCoverFileClip));
		CinMessage m = new CinMessage((byte) 1);
		m.addHeader(new CinHeader((byte) 45, request.getGroup()));
		m.addHeader(new CinHeader((byte) 32, checkCode));
		m.addHeader(new CinHeader((byte) 29, request.getFilename()));

		// The chip map's values are copied into a list so the last one can be picked; their order
		// follows the iteration order of the map returned by getChip.
		List<byte[]> chipList = new ArrayList<byte[]>(request.getChip()
				.values());

		// 最后一片时附带结束标志、MD5和文件长度
		if (request.getNowLength() == request.getLength()) {
			// Example: with length 100000 and nowLength 100000, the message sends flag 1 plus MD5
			// and length; with nowLength 81920, it sends only flag 0.
			m.addHeader(new CinHeader((byte) 36, (long) 1));
			m.addHeader(new CinHeader((byte) 30, request.getMD5()));
			m.addHeader(new CinHeader((byte) 31, request.getLength()));
		} else {
			m.addHeader(new CinHeader((byte) 36, (long) 0));
		}
		r.addBody(m.toBytes());
		// The last chip is appended as a second body after the serialized header message, so each
		// call uploads one piece.
		r.addBody(chipList.get(chipList.size() - 1));
		_client.createTransaction(r, transactionEvent).sendRequest();
	}

	public void uploadClip(CloudRequest request, String checkCode) {
		CinRequest r = new CinRequest((byte) 1);
		// Identical to uploadCoverClip except for the UploadFileClip operation code.
		r.addHeader(new CinHeader((byte) 13, UploadFileClip));
		CinMessage m = new CinMessage((byte) 1);
		m.addHeader(new CinHeader((byte) 45, request.getGroup()));
		m.addHeader(new CinHeader((byte) 32, checkCode));
		m.addHeader(new CinHeader((byte) 29, request.getFilename()));

		List<byte[]> chipList = new ArrayList<byte[]>(request.getChip()
				.values());

		// 最后一片时附带结束标志、MD5和文件长度
		if (request.getNowLength() == request.getLength()) {
			m.addHeader(new CinHeader((byte) 36, (long) 1));
			m.addHeader(new CinHeader((byte) 30, request.getMD5()));
			m.addHeader(new CinHeader((byte) 31, request.getLength()));
		} else {
			m.addHeader(new CinHeader((byte) 36, (long) 0));
		}
		r.addBody(m.toBytes());
		r.addBody(chipList.get(chipList.size() - 1));
		_client.createTransaction(r, transactionEvent).sendRequest();
	}

	/*
	 * 第一步通过文件名检测是否需要续传
	 * 
	 * @param request 需要查找的文件
	 */
	public void checkDownFileName(CloudRequest request) {
		CinRequest r = new CinRequest((byte) 1);
		r.addHeader(new CinHeader((byte) 13, DownloadFileInfo));
		CinMessage m = new CinMessage((byte) 1);
		// Only the filename is sent; unlike the upload checks, there is no group, MD5 or length.
		m.addHeader(new CinHeader((byte) 29, request.getFilename()));
		r.addBody(m.toBytes());
		_client.createTransaction(r, transactionEvent).sendRequest();
	}

	/*
	 * 按照命令获取所需下载的片段
	 * 
	 * @param request 需要查找的文件
	 */
	public void downFileClip(CloudRequest request, String checkCode) {
		CinRequest r = new CinRequest((byte) 1);
		r.addHeader(new CinHeader((byte) 13, DownloadFileClip));
		CinMessage m = new CinMessage((byte) 1);
		m.addHeader(new CinHeader((byte) 32, checkCode));
		List<byte[]> chipList = new ArrayList<byte[]>(request.getChip()
				.values());
		// 剩余长度不超过一片时标记为结束
		if (request.getLength() - request.getNowLength() <= 40960L) {
			m.addHeader(new CinHeader((byte) 36, (long) 1));
		} else {
			m.addHeader(new CinHeader((byte) 36, (long) 0));
		}
		// The number of chips already held goes in header 33; a download request carries no chip
		// bytes, only this header message.
		m.addHeader(new CinHeader((byte) 33, chipList.size()));
		r.addBody(m.toBytes());
		_client.createTransaction(r, transactionEvent).sendRequest();
	}

	/*
	 * 请求删除文件信息
	 * 
	 * @param request 需要查找的文件
	 */
	public void removeFileInfoHandler(CloudRequest request) {
		CinRequest r = new CinRequest((byte) 1);
		r.addHeader(new CinHeader((byte) 13, RemoveFileInfoHandler));
		CinMessage m = new CinMessage((byte) 1);
		// Group and filename identify the file info to remove.
		m.addHeader(new CinHeader((byte) 45, request.getGroup()));
		m.addHeader(new CinHeader((byte) 29, request.getFilename()));
		r.addBody(m.toBytes());
		_client.createTransaction(r, transactionEvent).sendRequest();
	}
}
