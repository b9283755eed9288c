/*
 * Drives both ends of a picture transfer, with one object per message. A sender made by
 * createImage4Send can step through the index, thumbnail and packages itself, answered by per-step
 * SendEvent callbacks. A sendImage form instead chains every step from onResponseReceived and
 * counts the bytes acknowledged. A receiver is looked up or created in a static registry keyed by
 * message id, so repeated calls for one picture share one instance. Each fetch gets its own
 * transaction callback, which routes results to ReceiveEvent and drops packages after cancel.
 */
package com.dalnetix.cinclient.dialog;

import android.content.Context;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclient.service.CinUser;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Picture transfer over method 14, in the way ClientFile sends files. The sender posts an index
 * (event 0x10, header 5 the message id, the picture described by a nested message in the body),
 * the thumbnail (0x11) and numbered packages (0x12, header 22 the index); a picture sent with its
 * original also posts that original's packages (0x13). The receiver asks for the thumbnail (0x03),
 * packages (0x01) and the original's packages (0x02).
 * <p>
 * Nested index headers: 2 picture size, 3 package size, 4 package count, 5 progressive (1),
 * 6 original size, 7 original package size, 8 original package count, 9 width, 16 height; its body
 * is the caption. The md5 travels in header 63 of the index.
 */
public class ClientImage extends ClientMessage implements CinTransactionEvent
{
	/**
	 * Values of request header 13 naming the step a method-14 request carries; eventOf reads them
	 * back from the request when its response arrives.
	 */
	public static final byte Image_Index = 0x10;
	public static final byte Image_Thumb = 0x11;
	public static final byte Image_Package = 0x12;
	public static final byte Image_DefaultPackage = 0x13;
	public static final byte Get_Package = 0x01;
	public static final byte Get_DefaultPackage = 0x02;
	public static final byte Get_Thumb = 0x03;

	public static final byte INDEX_SIZE = 2;
	public static final byte INDEX_PACKAGESIZE = 3;
	public static final byte INDEX_PACKAGECOUNT = 4;
	public static final byte INDEX_PROGRESSIVE = 5;
	public static final byte INDEX_DEFAULTSIZE = 6;
	public static final byte INDEX_DEFAULTPACKAGESIZE = 7;
	public static final byte INDEX_DEFAULTPACKAGECOUNT = 8;
	public static final byte INDEX_WIDTH = 9;
	public static final byte INDEX_HEIGHT = 16;

	/**
	 * 8192 bytes, kept whenever a size of 0 or less is passed to setSizes or
	 * setDefaultPackageSize.
	 */
	private static final int DEFAULT_PACKAGE_SIZE = 8 * 1024;

	/**
	 * Received pictures, by the hex of their message id, until delImage.
	 */
	private static final HashMap<String, ClientImage> imageRegistry = new HashMap<String, ClientImage>();

	protected Event4SendImage SendEvent;
	protected Event4ReceiveImage ReceiveEvent;

	/**
	 * Header 2 with the peer id, built once and added to every request this instance sends.
	 */
	private CinHeader _peerHeader;
	private int filesize;
	private int packageSize = DEFAULT_PACKAGE_SIZE;
	private int packageTotalCount;
	/**
	 * Size, package size and package count of the original picture; a size of 0 keeps headers 6 to
	 * 8 out of the index.
	 */
	private int defaultFilesize;
	private int defaultPackageSize = DEFAULT_PACKAGE_SIZE;
	private int defaultPackageTotalCount;
	private byte[] image;
	private byte[] defaultImage;
	private byte[] thumb;
	private String md5;
	private boolean progressive;
	private boolean hasDefaultImage;
	private long width;
	private long height;
	private long _fromId;
	/**
	 * cancelled drops picture packages and hasCancelDownForDefaultImage drops original packages in
	 * the fetch callback; failure callbacks still get through.
	 */
	private boolean cancelled;
	private boolean hasCancelDownForDefaultImage;

	/**
	 * Set by the sendImage calls: the picture then goes out whole, reported by sendImageOK.
	 */
	private boolean wholeSend;
	/**
	 * Bytes acknowledged so far and bytes to send in all, picture plus original, during a whole
	 * send.
	 */
	private int _packageCurrSize;
	private int _packageTotalSize;

	public static void initialize(CinClient client, CinUser user)
	{
		_client = client;
		_user = user;
	}

	/**
	 * Private, so instances come only from the factories, which give each path its message id.
	 */
	private ClientImage(long peerId)
	{
		super(peerId);
		_peerHeader = new CinHeader((byte) 2, peerId);
	}

	/**
	 * Sender side; the event gets the message results too when it also is an Event4Message.
	 */
	public static ClientImage createImage4Send(long peerId, Event4SendImage event)
	{
		ClientImage image = new ClientImage(peerId);
		image.SendEvent = event;
		if (event instanceof Event4Message)
			image.setEvent((Event4Message) event);
		// A fresh id for each send; sender instances are not put in the registry, so it holds only
		// receive-side instances.
		image._messageId = CinHelper.getUUID();
		return image;
	}

	public static ClientImage createImage4Receive(long peerId, int filesize, int packageSize, byte[] messageId)
	{
		return createImage4Receive(peerId, filesize, packageSize, messageId, 0);
	}

	public static ClientImage createImage4Receive(long peerId, int filesize, int packageSize, byte[] messageId, long time)
	{
		String key = CinHelper.bytes2String(messageId);
		// The lookup and insert share one lock with delImage, so two calls for the same id cannot
		// make two instances.
		synchronized (imageRegistry)
		{
			ClientImage image = imageRegistry.get(key);
			// A later call with the same id returns the stored instance, keeping its peer, receive
			// event and cancel flags and only refreshing time and sizes.
			if (image == null)
			{
				image = new ClientImage(peerId);
				image._messageId = messageId;
				imageRegistry.put(key, image);
			}
			image._datetime = time;
			image.setSizes(filesize, packageSize);
			return image;
		}
	}

	/**
	 * A picture that also offers its original: its size and package size.
	 */
	public static ClientImage createImage4Receive(long peerId, int filesize, int packageSize, int defaultFilesize,
			int defaultPackageSize, byte[] messageId, long time)
	{
		ClientImage image = createImage4Receive(peerId, filesize, packageSize, messageId, time);
		// defaultFilesize must be set first, because setDefaultPackageSize derives the original's
		// package count from it.
		image.defaultFilesize = defaultFilesize;
		image.setDefaultPackageSize(defaultPackageSize);
		// A size of 0 or less leaves hasDefaultImage false even though the sizes are stored.
		image.hasDefaultImage = defaultFilesize > 0;
		return image;
	}

	private void setSizes(int filesize, int packageSize)
	{
		this.filesize = filesize;
		if (packageSize > 0)
			this.packageSize = packageSize;
		// Rounds up: 20000 bytes in 8192-byte packages gives (20000 + 8191) / 8192 = 3 packages; a
		// size of 0 gives 0.
		this.packageTotalCount = (filesize + this.packageSize - 1) / this.packageSize;
	}

	public void setDefaultPackageSize(int defaultPackageSize)
	{
		// A size of 0 or less keeps the current package size, but the count is still recomputed
		// from the stored defaultFilesize.
		if (defaultPackageSize > 0)
			this.defaultPackageSize = defaultPackageSize;
		this.defaultPackageTotalCount = (defaultFilesize + this.defaultPackageSize - 1) / this.defaultPackageSize;
	}

	public void setReceiveEvent(Event4ReceiveImage event)
	{
		ReceiveEvent = event;
	}

	public void setImage(byte[] image)
	{
		this.image = image;
		// Null drops the bytes but keeps the last sizes and count.
		if (image != null)
			setSizes(image.length, packageSize);
	}

	/**
	 * Drops the picture's bytes once they are sent.
	 */
	public void clearImage()
	{
		// Sizes and counts stay, so the index values can still be read after the bytes are gone.
		image = null;
		defaultImage = null;
		thumb = null;
	}

	/**
	 * Forgets a received picture.
	 */
	public void delImage()
	{
		synchronized (imageRegistry)
		{
			// Only the registry entry goes; the instance keeps working for anyone still holding
			// it.
			if (_messageId != null)
				imageRegistry.remove(CinHelper.bytes2String(_messageId));
		}
	}

	/**
	 * Stops the fetching: packages still coming are dropped.
	 */
	public void cancel()
	{
		// Both kinds of package are dropped from now on; receivePackage clears only cancelled, and
		// setHasCancelDownForDefaultImge(false) clears both.
		cancelled = true;
		hasCancelDownForDefaultImage = true;
		if (ReceiveEvent != null)
			ReceiveEvent.hasCancelReceiveForDefaultImage(this);
	}

	public void setHasCancelDownForDefaultImge(boolean cancel)
	{
		hasCancelDownForDefaultImage = cancel;
		if (!cancel)
			cancelled = false;
	}

	public int getFilesize() { return filesize; }
	public int getPackageSize() { return packageSize; }
	public int getPackageTotalCount() { return packageTotalCount; }
	public int getDefaultFilesize() { return defaultFilesize; }
	public int getDefaultPackageTotalCount() { return defaultPackageTotalCount; }
	public int getDefaultPackageSize() { return defaultPackageSize; }
	public String getMd5() { return md5; }
	public void setMd5(String md5) { this.md5 = md5; }
	public boolean isProgressive() { return progressive; }
	public void setProgressive(boolean progressive) { this.progressive = progressive; }
	public boolean isHasDefaultImage() { return hasDefaultImage; }
	public void setHasDefaultImage(boolean hasDefaultImage) { this.hasDefaultImage = hasDefaultImage; }
	public long getWidth() { return width; }
	public void setWidth(long width) { this.width = width; }
	public long getHeight() { return height; }
	public void setHeight(long height) { this.height = height; }
	public long get_fromId() { return _fromId; }
	public void set_fromId(long fromId) { this._fromId = fromId; }
	public int get_packageCurrSize() { return _packageCurrSize; }
	public int get_packageTotalSize() { return _packageTotalSize; }

	// ---- sending ----

	/**
	 * An index for a picture the server may hold already (by its md5): the server then answers with
	 * header 7, and onGIFEXIST tells it.
	 */
	public void sendIndex(int size, String md5)
	{
		// Width and height of 0 keep headers 9 and 16 out of the index; unless a sendImage call
		// came first, the result goes to onSendIndexOK and the caller sends the rest.
		this.md5 = md5;
		setSizes(size, packageSize);
		sendIndexRequest(0, 0);
	}

	public void sendIndex(int size, int width, int height, boolean progressive, String md5)
	{
		this.md5 = md5;
		this.progressive = progressive;
		setSizes(size, packageSize);
		sendIndexRequest(width, height);
	}

	/**
	 * Sends the picture whole: index, thumbnail (read from thumbPath) and packages.
	 */
	public void sendImage(byte[] imageData, String thumbPath, String md5, int width, int height)
	{
		// Once set it stays set, so every later response on this instance takes the chained path
		// in onResponseReceived.
		wholeSend = true;
		this.md5 = md5;
		// A missing thumbnail file gives null, and the chain then goes from the index straight to
		// package 0.
		this.thumb = readFile(thumbPath);
		// setImage fixes filesize and packageTotalCount before the index is built from them.
		setImage(imageData);
		_packageTotalSize = filesize;
		_packageCurrSize = 0;
		sendIndexRequest(width, height);
	}

	/**
	 * As above, and then the original picture at fullImagePath.
	 */
	public void sendImage(String fullImagePath, byte[] imageData, String thumbPath, String md5, int width, int height)
	{
		// Read before the inner sendImage so that the index it sends already carries the
		// original's headers.
		defaultImage = readFile(fullImagePath);
		if (defaultImage != null)
		{
			defaultFilesize = defaultImage.length;
			setDefaultPackageSize(defaultPackageSize);
			hasDefaultImage = true;
		}
		sendImage(imageData, thumbPath, md5, width, height);
		// Reassigned after the call because the inner sendImage sets it to filesize alone; if the
		// file was missing, defaultFilesize keeps its earlier value, 0 on a fresh instance.
		_packageTotalSize = filesize + defaultFilesize;
	}

	/**
	 * The progressive form: imageData a preview of imageSize bytes, fullImagePath the original.
	 */
	public void sendImageQ(Context context, int imageSize, String fullImagePath, byte[] imageData, String thumbPath,
			String md5, int width, int height)
	{
		// Only the progressive flag differs from sendImage with an original; it goes out as nested
		// header 5 with value 1.
		progressive = true;
		sendImage(fullImagePath, imageData, thumbPath, md5, width, height);
	}

	private void sendIndexRequest(int width, int height)
	{
		if (_event != null)
			_event.setMobileNo();
		CinRequest request = new CinRequest((byte) 14);
		request.addHeader(_peerHeader);
		request.addHeader(imRouteHeader);
		request.addHeader(new CinHeader((byte) 5, _messageId));
		request.addHeader(new CinHeader((byte) 13, Image_Index));
		if (md5 != null && md5.length() > 0)
			request.addHeader(new CinHeader((byte) 63, md5));
		if (_mobileNum > 0)
			request.addHeader(new CinHeader((byte) 11, _mobileNum));
		CinMessage index = new CinMessage((byte) 14);
		index.addHeader(new CinHeader(INDEX_SIZE, filesize));
		index.addHeader(new CinHeader(INDEX_PACKAGESIZE, packageSize));
		index.addHeader(new CinHeader(INDEX_PACKAGECOUNT, packageTotalCount));
		index.addHeader(new CinHeader(INDEX_PROGRESSIVE, progressive ? 1L : 0L));
		// Headers 6 to 8 go in only when an original size is known.
		if (defaultFilesize > 0)
		{
			index.addHeader(new CinHeader(INDEX_DEFAULTSIZE, defaultFilesize));
			index.addHeader(new CinHeader(INDEX_DEFAULTPACKAGESIZE, defaultPackageSize));
			index.addHeader(new CinHeader(INDEX_DEFAULTPACKAGECOUNT, defaultPackageTotalCount));
		}
		// Both dimensions must be positive, so the sendIndex(size, md5) form, passing 0 and 0,
		// sends neither.
		if (width > 0 && height > 0)
		{
			index.addHeader(new CinHeader(INDEX_WIDTH, width));
			index.addHeader(new CinHeader(INDEX_HEIGHT, height));
		}
		if (_message != null)
			index.addBody(new CinBody(_message));
		// The nested index message travels serialized as the request body.
		request.addBody(index.toBytes());
		// Both service ids must be non-zero for either header to be added.
		if (this.getServicePublicId() != 0 && this.getServiceUserId() != 0)
		{
			request.addHeader(new CinHeader((byte) 96, this.getServicePublicId()));
			request.addHeader(new CinHeader((byte) 97, this.getServiceUserId()));
		}
		// The response comes back to onResponseReceived on this instance.
		_client.createTransaction(request, this).sendRequest();
	}

	public void sendThumb(byte[] thumbBytes)
	{
		CinRequest request = new CinRequest((byte) 14);
		request.addHeader(_peerHeader);
		request.addHeader(new CinHeader((byte) 13, Image_Thumb));
		request.addHeader(new CinHeader((byte) 5, _messageId));
		request.addBody(thumbBytes);
		_client.createTransaction(request, this).sendRequest();
	}

	public void sendPackage(int index)
	{
		// Indexes count from 0; an index past the end sends an empty body.
		sendPackage(Image_Package, index, slice(image, packageSize, index));
	}

	private void sendDefaultPackage(int index)
	{
		sendPackage(Image_DefaultPackage, index, slice(defaultImage, defaultPackageSize, index));
	}

	private void sendPackage(byte event, int index, byte[] bytes)
	{
		CinRequest request = new CinRequest((byte) 14);
		request.addHeader(_peerHeader);
		request.addHeader(new CinHeader((byte) 13, event));
		request.addHeader(new CinHeader((byte) 22, index));
		request.addHeader(new CinHeader((byte) 5, _messageId));
		request.addBody(bytes);
		_client.createTransaction(request, this).sendRequest();
	}

	/**
	 * Cuts package index out of data: for 20000 bytes in 8192-byte packages, index 2 is bytes
	 * 16384 to 20000 (3616 bytes), index 3 is empty, and null data gives an empty array.
	 */
	private static byte[] slice(byte[] data, int size, int index)
	{
		if (data == null)
			return new byte[0];
		int from = Math.min(index * size, data.length);
		int to = Math.min(from + size, data.length);
		byte[] bytes = new byte[to - from];
		System.arraycopy(data, from, bytes, 0, bytes.length);
		return bytes;
	}

	private static byte[] readFile(String path)
	{
		// Null for a null path, a missing file or a read error; once opened, the stream is closed
		// in every case.
		if (path == null || !new File(path).exists())
			return null;
		try
		{
			InputStream in = new FileInputStream(path);
			try
			{
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0)
					out.write(buffer, 0, n);
				return out.toByteArray();
			}
			finally
			{
				in.close();
			}
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/**
	 * The first byte of the request's header 13, or 0 when it is missing or empty; 0 matches no
	 * case in the switches, so such a response is ignored.
	 */
	private static byte eventOf(CinTransaction transaction)
	{
		CinHeader event = transaction.request().Event;
		return event == null || event.getValueLength() == 0 ? 0 : event.getValue()[0];
	}

	/**
	 * Read from the request, so a callback reports the package that was sent or asked for; 0 when
	 * header 22 is absent, as for thumbnails.
	 */
	private static int indexOf(CinTransaction transaction)
	{
		return transaction.request().containsHeader((byte) 22) ? (int) transaction.request().getHeader((byte) 22).getInt64() : 0;
	}

	@Override
	public void onResponseReceived(CinTransaction transaction)
	{
		// Only code -128 goes on; three codes get their own sender callbacks, and any other code
		// is reported through onSendFailed.
		if (!transaction.response().isResponseCode((byte) -128))
		{
			if (transaction.response().isResponseCode((byte) -122))
				SendEvent.onSendImageFailedNeedPicVerify(this);
			else if (transaction.response().isResponseCode((byte) -127))
				SendEvent.onSendImageFailedOverQuota(this);
			else if (transaction.response().isResponseCode((byte) -121))
				SendEvent.onSendMessageToBlackFriend(this, transaction.response().getHeader2int64((byte) 6));
			else
				this.onSendFailed(transaction);
			return;
		}
		// Header 6 of the response, passed on to the OK and exists callbacks.
		long datetime = transaction.response().getHeader2int64((byte) 6);
		switch (eventOf(transaction))
		{
			case Image_Index:
				// A message id from the server replaces ours, and every later thumbnail or package
				// request uses it.
				if (transaction.response().containsHeader((byte) 5))
					_messageId = transaction.response().getHeader((byte) 5).getValue();
				if (transaction.response().containsHeader((byte) 7))
				{
					// the server holds this picture already
					SendEvent.onGIFEXIST(datetime);
					return;
				}
				// A whole send chains on by itself: the thumbnail if one was read, otherwise the
				// first package.
				if (wholeSend)
				{
					if (thumb != null)
						sendThumb(thumb);
					else
						sendNextWholePackage(0);
				}
				else
					SendEvent.onSendIndexOK(this, datetime);
				break;
			case Image_Thumb:
				if (wholeSend)
					sendNextWholePackage(0);
				else
					SendEvent.onSendThumbOK(this);
				break;
			case Image_Package:
				if (wholeSend)
				{
					int index = indexOf(transaction);
					// Adds the real length of the acknowledged slice, so 20000 bytes in 8192-byte
					// packages count 8192, 8192 and then 3616.
					_packageCurrSize += slice(image, packageSize, index).length;
					SendEvent.sendImageOK(this, datetime);
					sendNextWholePackage(index + 1);
				}
				else
					SendEvent.onSendPackageOK(this, indexOf(transaction));
				break;
			// Original packages are sent only by a whole send, so there is no wholeSend check;
			// after the last one the bytes are dropped.
			case Image_DefaultPackage:
				int index = indexOf(transaction);
				_packageCurrSize += slice(defaultImage, defaultPackageSize, index).length;
				SendEvent.sendImageOK(this, datetime);
				if (index + 1 < defaultPackageTotalCount)
					sendDefaultPackage(index + 1);
				else
					clearImage();
				break;
		}
	}

	/**
	 * The next package of a whole send: the picture's, then the original's.
	 */
	private void sendNextWholePackage(int index)
	{
		// Indexes past the picture's packages move on to the original: with 3 picture packages,
		// index 3 sends original package 0, and later original packages follow from the
		// Image_DefaultPackage response.
		if (index < packageTotalCount)
			sendPackage(index);
		else if (defaultImage != null && defaultPackageTotalCount > 0)
			sendDefaultPackage(index - packageTotalCount);
		else
			clearImage();
	}

	@Override
	public void onSendFailed(CinTransaction transaction)
	{
		// In a whole send, a failure at any step goes to sendImageFailed with the transaction's
		// error code.
		if (wholeSend)
		{
			SendEvent.sendImageFailed(this, transaction.getErrorCode());
			return;
		}
		switch (eventOf(transaction))
		{
			case Image_Index:
				SendEvent.onSendIndexFailed(this);
				break;
			case Image_Thumb:
				SendEvent.onSendThumbFailed(this);
				break;
			case Image_Package:
				SendEvent.onSendPackageFailed(this, indexOf(transaction));
				break;
		}
	}

	@Override
	public void onTimeout(CinTransaction transaction)
	{
		this.onSendFailed(transaction);
	}

	// ---- receiving ----

	public void getThumb()
	{
		// -1 keeps header 22 out of the request.
		fetch(Get_Thumb, -1);
	}

	public void receivePackage(int index)
	{
		// Asking for a picture package lifts an earlier cancel for picture packages only.
		cancelled = false;
		fetch(Get_Package, index);
	}

	public void receiveDefaultPackage(int index)
	{
		fetch(Get_DefaultPackage, index);
	}

	private void fetch(final byte event, int index)
	{
		CinRequest request = new CinRequest((byte) 14);
		request.addHeader(_peerHeader);
		request.addHeader(new CinHeader((byte) 13, event));
		request.addHeader(new CinHeader((byte) 5, _messageId));
		if (index >= 0)
			request.addHeader(new CinHeader((byte) 22, index));
		// event is captured by the callback, so it knows which kind of fetch a response belongs
		// to.
		CinTransaction transaction = _client.createTransaction(request, new CinTransactionEvent()
		{
			@Override
			public void onResponseReceived(CinTransaction transaction)
			{
				ClientImage image = (ClientImage) transaction.getStateObject();
				if (transaction.response().isResponseCode((byte) -124))
				{
					// the server no longer has it
					if (event == Get_DefaultPackage)
						image.ReceiveEvent.onDefaultPackagerReceiveNotExist();
					else if (event == Get_Package)
						image.ReceiveEvent.onPackagerReceiveNotExist();
					else
						image.ReceiveEvent.onThumbReceiveFaild(image, Event4ReceiveImage.ERROR_THUMB_RECEIVED_NOTEXIST);
					return;
				}
				CinBody body = transaction.response().getBody();
				// Success needs both code -128 and a body; a thumbnail failure gets the thumbnail
				// code and any package failure the package code.
				if (!transaction.response().isResponseCode((byte) -128) || body == null)
				{
					failed(transaction, image, event == Get_Thumb ? Event4ReceiveImage.ERROR_THUMB_RECEIVED_FAILED
							: Event4ReceiveImage.ERROR_PACKAGER_RECEIVED_FAILED);
					return;
				}
				switch (event)
				{
					case Get_Thumb:
						image.ReceiveEvent.onThumbReceived(image, body.getValue());
						break;
					case Get_Package:
						// Packages that arrive after cancel are dropped without any callback.
						if (!image.cancelled)
							image.ReceiveEvent.onPackageReceived(image, indexOf(transaction), body.getValue());
						break;
					default:
						if (!image.hasCancelDownForDefaultImage)
							image.ReceiveEvent.onDefaultPackageReceived(image, indexOf(transaction), body.getValue());
						break;
				}
			}

			@Override
			public void onSendFailed(CinTransaction transaction)
			{
				// A failed send gives the SDK error code for packages, while the thumbnail keeps
				// its usual failure code.
				failed(transaction, (ClientImage) transaction.getStateObject(), event == Get_Thumb
						? Event4ReceiveImage.ERROR_THUMB_RECEIVED_FAILED : Event4ReceiveImage.ERROR_PACKAGER_RECEIVED_SDKERROR);
			}

			@Override
			public void onTimeout(CinTransaction transaction)
			{
				failed(transaction, (ClientImage) transaction.getStateObject(), Event4ReceiveImage.ERROR_PACKAGER_RECEIVED_TIMEOUT);
			}

			// Not gated by the cancel flags, so failures of cancelled fetches are still reported.
			private void failed(CinTransaction transaction, ClientImage image, int code)
			{
				switch (event)
				{
					case Get_Thumb:
						image.ReceiveEvent.onThumbReceiveFaild(image, code);
						break;
					case Get_Package:
						image.ReceiveEvent.onPackageReceiveFailed(image, indexOf(transaction), code);
						break;
					default:
						image.ReceiveEvent.onDefaultPackageReceiveFailed(image, indexOf(transaction), code);
						break;
				}
			}
		});
		// Set before sendRequest so that the callbacks, which read the instance back from it, find
		// it.
		transaction.setStateObject(this);
		transaction.sendRequest();
	}
}
