/*
 * Fetches a file from the server in numbered packages, identified by a token. getFileIndex sends
 * the token and reads the file's size, type, width and height from the response body. From the
 * size it derives how many packages of packageSize bytes make up the file. getPackage then
 * requests each package by id, reusing the stored token; getThumb fetches a thumbnail in one
 * reply. Every reply, failure or timeout is routed by the request's event byte to the matching
 * Event4CinFile callback.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.service.event.Event4CinFile;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public class CinFile implements CinTransactionEvent {

	/**
	 * Sets the client shared by every instance; it must run before any request method, because
	 * each one calls _client.createTransaction.
	 */
	public static void initialize(CinClient client) {
		_client = client;
	}

	public static final int PackageSize = 4096;
	public static final byte Emoticon = 0;
	
	public void setEvent(Event4CinFile event) {
		this.event = event;
	}

	protected static CinClient _client;
	/**
	 * Receives every callback; it must be set before a reply arrives, since the handlers call it
	 * without a null check.
	 */
	Event4CinFile event;

	public CinFile() {
		this(PackageSize);
	}

	public CinFile(int packageSize) {
		this.packageSize = packageSize;
	}

	/**
	 * Token reused by getPackage; it is set by getFileIndex, getThumb or setToken, so one of them
	 * must run first.
	 */
	byte[] _token;
	public void setToken(byte[] _token) {
		this._token = _token;
	}

	/**
	 * Bytes per package: sent as header 21 with each package request and used as the divisor for
	 * packageTotalCount.
	 */
	final int packageSize;
	
	public int getPackageTotalCount() {
		return packageTotalCount;
	}

	public int getFileSize() {
		return fileSize;
	}

	public int getPackageId() {
		return packageId;
	}

	public byte getFileType() {
		return fileType;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public static final byte Event_GetFileIndex = 0x01;
	public static final byte Event_GetPackage = 0x02;
	public static final byte Event_GetThumb = 0x05;

	public static final byte Body_FileType = 0x01;
	public static final byte Body_FileSize = 0x02;
	public static final byte Body_Width = 0x03;
	public static final byte Body_Height = 0x04;

	byte fileType;
	int fileSize;
	int width;
	int height;
	
	int packageId;
	/**
	 * Stays 0 until a successful index reply sets it.
	 */
	int packageTotalCount;

	public void getFileIndex(byte[] token) {
		// Stored so that later getPackage calls send the same token.
		_token = token;
		CinRequest request = new CinRequest((byte) 32);
		request.addHeader(new CinHeader((byte) 13, Event_GetFileIndex));
		request.addHeader(new CinHeader((byte) 7, _token));
		_client.createTransaction(request, this).sendRequest();
	}

	public void getThumb(byte[] token) {
		_token = token;
		CinRequest request = new CinRequest((byte) 32);
		request.addHeader(new CinHeader((byte) 13, Event_GetThumb));
		request.addHeader(new CinHeader((byte) 7, token));
		_client.createTransaction(request, this).sendRequest();
	}
	
	/**
	 * Overwrites the stored id. Both package callbacks report the id of the request being
	 * answered, read back from its header 22.
	 */
	public void getPackage(int packageId) {
		this.packageId = packageId;
		CinRequest request = new CinRequest((byte) 32);
		request.addHeader(new CinHeader((byte) 13, Event_GetPackage));
		request.addHeader(new CinHeader((byte) 7, _token));
		request.addHeader(new CinHeader((byte) 22, packageId));
		request.addHeader(new CinHeader((byte) 21, packageSize));
		_client.createTransaction(request, this).sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction transaction) {
		// A non-success code goes to onSendFailed, so rejections and transport failures reach the
		// same failure callbacks.
		if (transaction.response().isResponseCode((byte) -128)) {
			// The event byte of the original request decides how the reply is parsed; events other
			// than the three below get no callback.
			byte ev = transaction.request().Event.getValue()[0];
			if (ev == Event_GetFileIndex) {
				CinMessage header = CinMessageReader.parse(transaction.response().getBody().getValue());
				// The 64-bit value is narrowed to int; packageTotalCount below is derived from it.
				fileSize = (int) header.getHeader(Body_FileSize).getInt64();
				// number of packages, rounded up
				packageTotalCount = (fileSize + packageSize - 1) / packageSize;
				fileType = header.getHeader(Body_FileType).getValue()[0];
				width = (int) header.getHeader(Body_Width).getInt64();
				height = (int) header.getHeader(Body_Height).getInt64();
				event.onGetFileIndexOK(this);
			} else if (ev == Event_GetPackage) {
				event.onGetPackageOK((int) transaction.request().getHeader((byte) 22).getInt64(), transaction.response().getBody().getValue());
			} else if(ev == Event_GetThumb) {
				event.onGetThumbOk(transaction.response().getBody().getValue());
			}
		} else {
			onSendFailed(transaction);
		}
	}

	@Override
	public void onSendFailed(CinTransaction transaction) {
		// Failure callbacks are chosen by the same event byte; only a package failure reports
		// which id failed.
		byte ev = transaction.request().Event.getValue()[0];
		if (ev == Event_GetFileIndex) {
			event.onGetFileIndexFailed();
		} else if (ev == Event_GetPackage) {
			event.onGetPackageFailed((int) transaction.request().getHeader((byte) 22).getInt64());
		}else if(ev == Event_GetThumb) {
			event.onGetThumbFailed();
		}
	}

	@Override
	public void onTimeout(CinTransaction transaction) {
		onSendFailed(transaction);
	}
}
