/*
 * Carries one file transfer in either direction on top of ClientMessage. A sender is built by
 * createFile4Send and maps its file with setByteBuffer. It then announces name, size, package size
 * and package count through an index method, and after onSendIndexOK sends slices with sendPackage
 * and optionally a thumbnail; responses are told apart by the request's event code and reported to
 * Event4SendFile. A receiver is built by createFile4Receive from the sender's file info and
 * message id, then pulls the thumbnail and packages with getThumb and receivePackage, whose own
 * callbacks report to Event4ReceiveFile.
 */
package com.dalnetix.cinclient.dialog;

import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class ClientFile extends ClientMessage
{
	/**
	 * Set only by the sending constructor, so receive-side files leave it null.
	 */
	protected Event4SendFile SendEvent;
	/**
	 * Must be set through setReceiveEvent before getThumb or receivePackage, whose callbacks call
	 * it directly.
	 */
	protected Event4ReceiveFile ReceiveEvent;
	public static final byte FILEINFO_FILENAME = 0x01;
	public static final byte FILEINFO_FILESIZE = 0x02;
	public static final byte FILEINFO_PACKAGESIZE = 0x03;
	public static final byte FILEINFO_PACKAGECOUNT = 0x04;
	/**
	 * Event code for an index request; the thumbnail, package and attachment codes are this plus
	 * 1, 2 and 32 (0x11, 0x12, 0x30).
	 */
	public static final byte File_Index = 0x10;

	public static ClientFile createFile4Send(long imId, Event4SendFile event)
	{
		ClientFile file = new ClientFile(imId, event);
		// The cast requires the listener to also implement Event4Message or it throws
		// ClassCastException; that listener receives the sendTo results.
		file.setEvent((Event4Message) event);
		return file;
	}

	public static ClientFile createFile4Receive(long imId, String filename, int filesize, int packageSize, byte[] messageId, long time)
	{
		ClientFile file = new ClientFile(imId, time);
		file.setMessageId(messageId);
		// Adopts the sender's package size, so package counts and indexes match the sender's
		// slicing.
		file.setFileInfo(filename, filesize, packageSize);
		return file;
	}
	
	public static ClientFile createFile4Receive(long imId, String filename, int filesize, int packageSize, byte[] messageId)
	{
		return ClientFile.createFile4Receive(imId, filename, filesize, packageSize, messageId, 0);
	}
	private CinHeader _peerHeader;

	private String fileName;

	private int filesize;

	private int packageSize;

	private int packageTotalCount;

	/**
	 * Read-only mapping of the whole source file, filled by setByteBuffer, sliced by
	 * readPackageBytes and dropped by clearFile.
	 */
	private MappedByteBuffer mappedBuffer;
	private ClientFile(long imId, Event4SendFile event)
	{
		super(imId);
		SendEvent = event;
		packageSize = 8 * 1024;
		_peerHeader = new CinHeader((byte) 2, imId);
	}

	private ClientFile(long imId, long time)
	{
		super(imId);
		_peerHeader = new CinHeader((byte) 2, imId);
		// packageSize stays 0 here until the three-argument setFileInfo sets it.
		_datetime = time;
	}

	/**
	 * Fields are assigned before the limit checks, so they keep these values even when false is
	 * returned. The count is a ceiling division: 20000 bytes in 8192-byte packages gives (20000 +
	 * 8191) / 8192 = 3. A size above 10,485,760 bytes or a name longer than 256 chars fails.
	 */
	private boolean setFileInfo(String filename, int filesize)
	{
		this.fileName = filename;
		this.filesize = filesize;
		this.packageTotalCount = (filesize + packageSize - 1) / packageSize;

		if (filesize > 1024l * 1024l * 10)
			return false;

		if(filename.length() > 256)
			return false;

		return true;
	}
	
	private boolean setFileInfo(String filename, int filesize, int packageSize)
	{
		this.fileName = filename;
		this.filesize = filesize;
		// Must be assigned before the count below, which divides by it.
		this.packageSize = packageSize;
		this.packageTotalCount = (filesize + packageSize - 1) / packageSize;

		if (filesize > 1024l * 1024l * 10)
			return false;

		if(filename.length() > 256)
			return false;

		return true;
	}

	/**
	 * The mapping stays valid after raf.close(), since a mapped buffer does not depend on its
	 * channel. On an I/O error the trace is printed and mappedBuffer keeps its previous value,
	 * null for a new file.
	 */
	public void setByteBuffer(File file){
		try {
			RandomAccessFile raf = new RandomAccessFile(file, "r");
			mappedBuffer = raf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,raf.length());
			raf.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setMessageId(byte[] messageId){
		_messageId = messageId;
	}

	public void setReceiveEvent(Event4ReceiveFile event)
	{
		ReceiveEvent = event;
	}

	/**
	 * @return the packageTotalCount
	 */
	public int getPackageTotalCount()
	{
		return packageTotalCount;
	}
	
	public String getFilename()
	{
		return fileName;
	}

	public int getFilesize()
	{
		return filesize;
	}
	
	public int getPackageSize()
	{
		return packageSize;
	}

	public void sendIndex(String sourFileName, int sorFileSize, boolean needRecept)
	{
		// Called before _mobileNum is read below.
		if (_event != null)
			_event.setMobileNo();

		// Uses the current packageSize, which is 8 KB on the sender side. A file over the limits is
		// reported as a failed index and not sent.
		if (!setFileInfo(sourFileName, sorFileSize)) {
			SendEvent.onSendIndexFailed(this);
			return;
		}

		CinRequest request = new CinRequest((byte) 22);
		request.addHeader(_peerHeader);
		request.addHeader(imRouteHeader);
		request.addHeader(new CinHeader((byte) 5, _messageId));
		if (_mobileNum > 0) request.addHeader(new CinHeader((byte) 11, _mobileNum));

		request.addHeader(new CinHeader((byte) 13, ClientFile.File_Index));
		if (needRecept) {
			request.addHeader(new CinHeader((byte) 10, 1L));
			request.addHeader(new CinHeader((byte) 19, 1L));
		}
    	
		CinMessage message = new CinMessage((byte) 16);
		message.addHeader(new CinHeader(FILEINFO_FILENAME, fileName));
		message.addHeader(new CinHeader(FILEINFO_FILESIZE, filesize));
		message.addHeader(new CinHeader(FILEINFO_PACKAGESIZE, packageSize));
		message.addHeader(new CinHeader(FILEINFO_PACKAGECOUNT, packageTotalCount));
		request.addBody(message.toBytes());
		
		// onResponseReceived stores any message id the server returns before reporting
		// onSendIndexOK.
		_client.createTransaction(request, this).sendRequest();
	}
	
	/**
	 * Same index request and body as sendIndex, with a different route header, no mobile-number
	 * header and no setMobileNo call.
	 */
	public void sendIndexToFetion(String sourFileName, int sorFileSize, boolean needRecept)
	{
		if (!setFileInfo(sourFileName, sorFileSize)) {
			SendEvent.onSendIndexFailed(this);
			return;
		}

		CinRequest request = new CinRequest((byte) 22);
		request.addHeader(_peerHeader);
		request.addHeader(new CinHeader((byte) 13, ClientFile.File_Index));
		request.addHeader(fetionRouteHeader);
		request.addHeader(new CinHeader((byte) 5, _messageId));
		if (needRecept) {
			request.addHeader(new CinHeader((byte) 10, 1L));
			request.addHeader(new CinHeader((byte) 19, 1L));
		}
    	
		CinMessage message = new CinMessage((byte) 16);
		message.addHeader(new CinHeader(FILEINFO_FILENAME, fileName));
		message.addHeader(new CinHeader(FILEINFO_FILESIZE, filesize));
		message.addHeader(new CinHeader(FILEINFO_PACKAGESIZE, packageSize));
		message.addHeader(new CinHeader(FILEINFO_PACKAGECOUNT, packageTotalCount));
		request.addBody(message.toBytes());
		
		
		//接收方命中managerInfoFilter时添加标记头
		if(request.containsHeader((byte) 2)){
			if(_client.managerInfoFilter(request.getHeader((byte) 2).getInt64()))
				request.addHeader(new CinHeader((byte) 9, 1L));
		}
		//添加公众号服务信息
		if (this.getServicePublicId() != 0 && this.getServiceUserId() != 0) {
			request.addHeader(new CinHeader((byte) 96, this.getServicePublicId()));
			request.addHeader(new CinHeader((byte) 97, this.getServiceUserId()));
		}
		
		_client.createTransaction(request, this).sendRequest();
	}
	
	/**
	 * Addresses the mobile number instead of the peer: header 2 is added only when _mobileNum is
	 * positive, and no route header is sent.
	 */
	public void sendIndexToMobile(String sourFileName, int sorFileSize, boolean needRecept)
	{
		if (_event != null)
			_event.setMobileNo();

		if (!setFileInfo(sourFileName, sorFileSize)) {
			SendEvent.onSendIndexFailed(this);
			return;
		}

		CinRequest request = new CinRequest((byte) 22);
		if (_mobileNum > 0) request.addHeader(new CinHeader((byte) 2, _mobileNum));
		request.addHeader(new CinHeader((byte) 13, ClientFile.File_Index));
		request.addHeader(new CinHeader((byte) 5, _messageId));
		if (needRecept) {
			request.addHeader(new CinHeader((byte) 10, 1L));
			request.addHeader(new CinHeader((byte) 19, 1L));
		}
    	
		CinMessage message = new CinMessage((byte) 16);
		message.addHeader(new CinHeader(FILEINFO_FILENAME, fileName));
		message.addHeader(new CinHeader(FILEINFO_FILESIZE, filesize));
		message.addHeader(new CinHeader(FILEINFO_PACKAGESIZE, packageSize));
		message.addHeader(new CinHeader(FILEINFO_PACKAGECOUNT, packageTotalCount));
		request.addBody(message.toBytes());
		
		//接收方命中managerInfoFilter时添加标记头
		if(request.containsHeader((byte) 2)){
			if(_client.managerInfoFilter(request.getHeader((byte) 2).getInt64()))
				request.addHeader(new CinHeader((byte) 9, 1L));
		}
		//添加公众号服务信息
		if (this.getServicePublicId() != 0 && this.getServiceUserId() != 0) {
			request.addHeader(new CinHeader((byte) 96, this.getServicePublicId()));
			request.addHeader(new CinHeader((byte) 97, this.getServiceUserId()));
		}
			
		_client.createTransaction(request, this).sendRequest();
	}

	public void sendThumb(byte[] thumbBytes)
	{
		CinRequest request = new CinRequest((byte) 22);
		request.addHeader(_peerHeader);
		// Thumbnail code 0x11; the bytes go out unchanged as the body, tagged with the current
		// _messageId, which after onSendIndexOK is the server's id.
		request.addHeader(new CinHeader((byte) 13, (byte) (ClientFile.File_Index + 1)));
		request.addHeader(new CinHeader((byte) 5, _messageId));

		request.addBody(thumbBytes);
		_client.createTransaction(request, this).sendRequest();
	}

	/**
	 * Needs setByteBuffer and an index call first, since the slice comes from the mapping and its
	 * bounds from filesize and packageTotalCount.
	 */
	public void sendPackage(int index)
	{
		sendPackage(index, readPackageBytes(index));
	}

	public void sendPackage(int index, byte[] packageBytes)
	{
		CinRequest request = new CinRequest((byte) 22);
		request.addHeader(_peerHeader);
		request.addHeader(new CinHeader((byte) 13, (byte) (ClientFile.File_Index + 2)));
		// Header 22 holds the package index; the response and failure handlers read it back to
		// tell the listener which package finished.
		request.addHeader(new CinHeader((byte) 22, index));
		request.addHeader(new CinHeader((byte) 5, _messageId));

		request.addBody(packageBytes);
		_client.createTransaction(request, this).sendRequest();
	}

	/**
	 * Like sendIndex but with event code 0x30 and no route or mobile headers; its response is
	 * handled exactly like an index response.
	 */
	public void sendAttachment(String sourFileName, int sorFileSize, boolean needRecept)
	{
		if (!setFileInfo(sourFileName, sorFileSize)) {
			SendEvent.onSendIndexFailed(this);
			return;
		}

		CinRequest request = new CinRequest((byte) 22);
		request.addHeader(_peerHeader);
		request.addHeader(new CinHeader((byte) 13, (byte) (ClientFile.File_Index + 32)));
		request.addHeader(new CinHeader((byte) 5, _messageId));
		if (needRecept) {
			request.addHeader(new CinHeader((byte) 10, 1L));
			request.addHeader(new CinHeader((byte) 19, 1L));
		}
    	
		CinMessage message = new CinMessage((byte) 16);
		message.addHeader(new CinHeader(FILEINFO_FILENAME, fileName));
		message.addHeader(new CinHeader(FILEINFO_FILESIZE, filesize));
		message.addHeader(new CinHeader(FILEINFO_PACKAGESIZE, packageSize));
		message.addHeader(new CinHeader(FILEINFO_PACKAGECOUNT, packageTotalCount));
		request.addBody(message.toBytes());
		
		_client.createTransaction(request, this).sendRequest();
	}

	/**
	 * Forwards the file to each id in userIds, one header 22 per id; an empty array adds none.
	 */
	public void sendTo(long[] userIds, boolean needRecept)
	{
		CinRequest request = new CinRequest((byte) 2);
		request.addHeader(_client.getToSelfHeader());
		for (long userId : userIds)
			request.addHeader(new CinHeader((byte) 22, userId));
		request.addHeader(new CinHeader((byte) 13, (byte) 0x05));
		// Header 18 takes the file's current _messageId, and a fresh id and time are generated
		// only afterwards. Header 5 therefore carries the new id, and the object keeps that id
		// from then on.
		request.addHeader(new CinHeader((byte) 18, _messageId));
		request.addHeader(new CinHeader((byte) 19, packageSize));
		request.addHeader(new CinHeader((byte) 21, filesize));
		request.addHeader(new CinHeader((byte) 23, fileName));
		if (needRecept){
			request.addHeader(new CinHeader((byte) 10, 1L));
		}

		_datetime = System.currentTimeMillis();
		_messageId = CinHelper.getUUID();
		request.addHeader(new CinHeader((byte) 5, _messageId));

		request.addBody(new CinBody(_message));
		
		//接收方命中managerInfoFilter时添加标记头
		if(request.containsHeader((byte) 2)){
			if(_client.managerInfoFilter(request.getHeader((byte) 2).getInt64()))
				request.addHeader(new CinHeader((byte) 9, 1L));
		}
		//添加公众号服务信息
		if (this.getServicePublicId() != 0 && this.getServiceUserId() != 0) {
			request.addHeader(new CinHeader((byte) 96, this.getServicePublicId()));
			request.addHeader(new CinHeader((byte) 97, this.getServiceUserId()));
		}
		
		_client.createTransaction(request, this).sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction transaction)
	{
		// Any code other than -128 is a failure: -122 and -127 have their own listener calls, and
		// all others go through onSendFailed so they are reported per request kind.
		if (!transaction.response().isResponseCode((byte) -128))
		{
			if (transaction.response().isResponseCode((byte) -122))
				SendEvent.onSendFileFailedNeedPicVerify(this);
			else if (transaction.response().isResponseCode((byte) -127))
				SendEvent.onSendFileFailedOverQuota(this);
			else
				this.onSendFailed(transaction);
			return;
		}

		// Method 2 requests come from sendTo; the index from response header 6 is passed on, or -1
		// when absent.
		if (transaction.request().isMethod((byte) 2))
		{
			long messageIndex = -1;
			if (transaction.response().containsHeader((byte) 6))
			{
				CinHeader indexHeader = transaction.response().getHeader((byte) 6);
				messageIndex = indexHeader.getInt64();
			}
			_event.sendOK(this, messageIndex);
			return;
		}
		
		CinHeader eventHeader = null;
		if (null != transaction.request().Event)
			eventHeader = transaction.request().Event;
		// Stays 0 when the request has no Event, which matches no branch below, so nothing is
		// reported.
		byte eventValue = 0;
		if(null != eventHeader)
			eventValue = eventHeader.getValue()[0];

		if (eventValue == ClientFile.File_Index || eventValue == (ClientFile.File_Index + 32))
		{
			// take the message id returned by the server
			if (transaction.response().containsHeader((byte) 5))
				_messageId = transaction.response().getHeader((byte) 5).getValue();
			
			// Header 12 updates the user's remaining SMS quota and passes the new value to the
			// client's event.
			if (transaction.response().containsHeader((byte) 12)){
				_user.setSmsLeftQuota(transaction.response().getHeader((byte) 12).getInt64());
				_client.getEvent().onSMSQuotaChanged(_user.getSmsLeftQuota());
			}
			
			if (_messageId != null)
				SendEvent.onSendIndexOK(this);
		}
		else if (eventValue == ClientFile.File_Index + 2)
		{
			Long index =  (long) 0;
			if ((transaction.request().getHeader((byte) 22)) != null)
			{
					index = transaction.request().getHeader((byte) 22).getInt64();
			}
			SendEvent.onSendPackageOK(this, index.intValue());
		}
		else if (eventValue == ClientFile.File_Index + 1)
		{
			SendEvent.onSendThumbOK(this);
		}
	}

	/**
	 * Only the last package can be short. Example: filesize 20000, packageSize 8192, count 3;
	 * index 2 reads 20000 % 8192 = 3616 bytes from position 16384, ending at 20000. An even size
	 * such as 16384 leaves remainder 0, so the last slice is full length.
	 */
	private byte[] readPackageBytes(int index)
	{
		int packageSize = this.packageSize;
		if (this.filesize % this.packageSize > 0 && index + 1 == this.packageTotalCount)
			packageSize = this.filesize % this.packageSize;
		// The slice starts at index times the field packageSize, not the shortened local one. The
		// Buffer cast binds the call to Buffer.position. A start past the limit throws
		// IllegalArgumentException.
		byte[] bytes = new byte[packageSize];
		((Buffer) mappedBuffer).position(index * this.packageSize);
		mappedBuffer.get(bytes);
		return bytes;
	}

	@Override
	public void onSendFailed(CinTransaction transaction)
	{
		// sendTo failures go to the Event4Message listener; other requests need an Event value to
		// choose the send callback, and are otherwise dropped.
		if (transaction.request().isMethod((byte) 2)) {
			_event.sendFailed();
			return;
		}
		if (null == transaction.request().Event)
			return;
		if (null == transaction.request().Event.getValue())
			return;
		byte eventValue = transaction.request().Event.getValue()[0];
		if (eventValue == ClientFile.File_Index || eventValue == (ClientFile.File_Index + 32))
		{
			SendEvent.onSendIndexFailed(this);
		}
		else if (eventValue == ClientFile.File_Index + 2)
		{
			Long index =  (long) 0;
			if ((transaction.request().getHeader((byte) 22)) != null)
			{
					index = transaction.request().getHeader((byte) 22).getInt64();
			}
			SendEvent.onSendPackageFailed(this, index.intValue());
		}
		else if (eventValue == ClientFile.File_Index + 1)
		{
			SendEvent.onSendThumbFailed(this);
		}
	}

	@Override
	public void onTimeout(CinTransaction transaction)
	{
		this.onSendFailed(transaction);
	}
	/**
	 * Asks for the thumbnail with event code 0x03. The callback gets the file from the state
	 * object, which is set before sending so every callback finds it; a missing response or body
	 * is reported as a failure.
	 */
	public void getThumb()
	{
		CinRequest request = new CinRequest((byte) 22);
		request.addHeader(_peerHeader);
		request.addHeader(new CinHeader((byte) 13, (byte) 0x03));
		request.addHeader(new CinHeader((byte) 5, _messageId));

		CinTransaction transaction = _client.createTransaction(request, new CinTransactionEvent()
		{
			@Override
			public void onTimeout(CinTransaction transaction)
			{
				ClientFile file = (ClientFile) transaction.getStateObject();
				file.ReceiveEvent.onThumbReceiveFailed(file);
			}

			@Override
			public void onSendFailed(CinTransaction transaction)
			{
				ClientFile file = (ClientFile) transaction.getStateObject();
				file.ReceiveEvent.onThumbReceiveFailed(file);
			}

			@Override
			public void onResponseReceived(CinTransaction transaction)
			{
				ClientFile file = (ClientFile) transaction.getStateObject();
				if (transaction.response() == null || transaction.response().getBody() == null)
				{
					file.ReceiveEvent.onThumbReceiveFailed(file);
				}
				else
				{
					file.ReceiveEvent.onThumbReceiveOk(file, transaction.response().getBody().getValue());
				}
			}
		});

		transaction.setStateObject(this);
		transaction.sendRequest();
	}
	/**
	 * Asks for one package with event code 0x01. Each callback reads the index back from header
	 * 22, or 0 if absent. A response without a body counts as a failed package.
	 */
	public void receivePackage(int index)
	{
		CinRequest request = new CinRequest((byte) 22);
		request.addHeader(_peerHeader);
		request.addHeader(new CinHeader((byte) 13, (byte) 0x01));
		request.addHeader(new CinHeader((byte) 5, _messageId));
		request.addHeader(new CinHeader((byte) 22, index));

		CinTransaction transaction = _client.createTransaction(request, new CinTransactionEvent()
		{
			@Override
			public void onTimeout(CinTransaction transaction)
			{
				ClientFile file = (ClientFile) transaction.getStateObject();
				int index = (transaction.request().containsHeader((byte) 22) ? (int) transaction.request().getHeader((byte) 22).getInt64() : 0);
				file.ReceiveEvent.onPackageReceiveFailed(file, index);
			}

			@Override
			public void onSendFailed(CinTransaction transaction)
			{
				ClientFile file = (ClientFile) transaction.getStateObject();
				int index = (transaction.request().containsHeader((byte) 22) ? (int) transaction.request().getHeader((byte) 22).getInt64() : 0);
				file.ReceiveEvent.onPackageReceiveFailed(file, index);
			}

			@Override
			public void onResponseReceived(CinTransaction transaction)
			{
				ClientFile file = (ClientFile) transaction.getStateObject();
				int index = (transaction.request().containsHeader((byte) 22) ? (int) transaction.request().getHeader((byte) 22).getInt64() : 0);
				if (transaction.response() == null || transaction.response().getBody() == null)
				{
					file.ReceiveEvent.onPackageReceiveFailed(file, index);
				}
				else
				{
					file.ReceiveEvent.onPackageReceived(file, index, transaction.response().getBody().getValue());
				}
			}
		});

		transaction.setStateObject(this);
		transaction.sendRequest();
	}

	/**
	 * After this sendPackage(int) can no longer read; the mapping itself is released when the
	 * buffer is garbage-collected.
	 */
	public void clearFile()
	{
		mappedBuffer = null;
	}

}
