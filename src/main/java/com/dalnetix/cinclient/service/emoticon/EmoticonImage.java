package com.dalnetix.cinclient.service.emoticon;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

/**
 * The emoticon service provides the function to get emoticons from server. Every
 * emoticon has an id to identify it.<br>
 * Client can get the index of every emoticon which contains the file size
 * and the package size. After the index is downloaded, the data of the
 * emoticon can be downloaded package by package.
 */
public abstract class EmoticonImage implements CinTransactionEvent
{

	/**
	 * This function must be called before the other functions can be called.
	 * @param client The CinClient you created
	 */
	public static void initialize(CinClient client)
	{
		// Stores the client in a static field shared by every EmoticonImage instance. getIndex and
		// getPackage dereference it, so calling them before initialize fails with a
		// NullPointerException.
		EmoticonImage._client = client;
	}

	/**
	 * This function can be called with the emoticon id to get the emoticon
	 * index. The index tells how many packages the emoticon file has.
	 * @param emoticonId the emoticon id which can be get from
	 * {@link EmoticonList#getList(long, int, int)}
	 */
	public void getIndex(long emoticonId)
	{
		// service 27, command header 13 = get index (4), header 18 = emoticon id
		CinRequest request = new CinRequest((byte) 27);
		request.addHeader(new CinHeader((byte) 13,
				(byte) 4));
		request.addHeader(new CinHeader((byte) 18,
				emoticonId));
		// Callbacks for this request come back to this instance. They read the emoticon and
		// package ids back from the request headers, so no per-request state is kept here.
		CinTransaction transaction = _client.createTransaction(request,
				EmoticonImage.this);
		transaction.sendRequest();
	}

	/**
	 * This function can be called with the emoticon id and the package id to
	 * get the emoticon file.
	 * @param emoticonId The id of the emoticon
	 * @param id the id of the package
	 */
	public void getPackage(long emoticonId, int id)
	{
		// command 5 = get package, header 22 = package id
		CinRequest request = new CinRequest((byte) 27);
		request.addHeader(new CinHeader((byte) 13,
				(byte) 5));
		request.addHeader(new CinHeader((byte) 18,
				emoticonId));
		// The package id is sent as an int but read back with getInt64, which is why
		// onGetPackageOk and onGetPackageFailed receive it as a long.
		request.addHeader(new CinHeader((byte) 22, id));
		CinTransaction transaction = _client.createTransaction(request,
				EmoticonImage.this);
		transaction.sendRequest();
	}

	/**
	 * This function is called by Cin Client after received a response of
	 * emoticon service request. To get the result which the main transaction is
	 * response, it needs reference the subroutine which fire the request.
	 * Client should not call this routine directly.
	 * @param transaction Cin Client send this transaction, and receive the
	 * response of the transaction from server.
	 */
	@Override
	public void onResponseReceived(CinTransaction transaction)
	{
		// Only status -128 counts as success. Every other status goes through onSendFailed, so the
		// failure callbacks cover server rejections as well as transport errors.
		if (transaction.response().getStatusCode() == -128)
		{
			// The request's Event is compared against the command codes this class sends: 4 for
			// the index, 5 for a package.
			int command = (int) transaction.request()
					.Event
					.getInt64();
			if (command == 4)
			{
				// The index reply body is itself an encoded CinMessage. Header 1 holds the file
				// size and header 2 holds the package size.
				CinMessage packet = CinMessageReader.parse(transaction
						.response()
						.getBody()
						.getValue());
				long emoticonId = transaction.request()
						.getHeader((byte) 18)
						.getInt64();
				long filesize = packet.getHeader((byte) 1)
						.getInt64();
				long packageSize = packet.getHeader((byte) 2)
						.getInt64();
				// This is a ceiling division, so a partial last package still counts. For example,
				// 10000 bytes with 4096-byte packages gives (10000 + 4095) / 4096 = 3. A package
				// size of 0 throws ArithmeticException.
				int packageCount = (int) ((filesize + packageSize - 1) / (packageSize));
				onGetIndexOk(emoticonId, filesize, packageSize, packageCount);
			}
			else if (command == 5)
			{
				long emoticonId = transaction.request()
						.getHeader((byte) 18)
						.getInt64();
				long packageId = transaction.request()
						.getHeader((byte) 22)
						.getInt64();
				// The body bytes are handed over unparsed, and the caller assembles the packages
				// in order.
				onGetPackageOk(emoticonId, packageId, transaction.response()
						.getBody()
						.getValue());
			}
		}
		else
		{
			onSendFailed(transaction);
		}
	}

	/**
	 * This function is called by Cin Client SDK when there is any exception
	 * during sending a request.Client should not call this routine directly.
	 * @param transaction Cin Client send this transaction, and receive the
	 * response of the transaction from server.
	 */
	@Override
	public void onSendFailed(CinTransaction transaction)
	{
		// Command codes other than 4 and 5 fall through, and no callback fires.
		int command = (int) transaction.request()
				.Event
				.getInt64();
		if (command == 4)
		{
			long emoticonId = transaction.request()
					.getHeader((byte) 18)
					.getInt64();
			onGetIndexFailed(emoticonId);
		}
		else if (command == 5)
		{
			long emoticonId = transaction.request()
					.getHeader((byte) 18)
					.getInt64();
			long packageId = transaction.request()
					.getHeader((byte) 22)
					.getInt64();
			onGetPackageFailed(emoticonId, packageId);
		}
	}

	@Override
	/**
	 * This function is called by Cin Client SDK when there is any timeout
	 * during sending a request.Client should not call this routine directly.
	 * @param transaction Cin Client send this transaction, and receive the
	 * response of the transaction from server.
	 */
	public void onTimeout(CinTransaction transaction)
	{
		// Timeouts use the same failure callbacks, so subclasses cannot tell a timeout from a
		// rejection.
		onSendFailed(transaction);
	}

	/**
	 * This function is called when get index file ok.
	 * @param emoticonId the id of the emoticon
	 * @param fileSize the file size of this emoticon
	 * @param packageSize how many bytes in a package;
	 * @param packageCount the package count of this emoticon
	 */
	public abstract void onGetIndexOk(long emoticonId, long fileSize,
			long packageSize, int packageCount);

	/**
	 * This function is called when get index file failed.
	 * @param emoticonId the id of the emoticon
	 */
	public abstract void onGetIndexFailed(long emoticonId);

	/**
	 * This function is called when get emoticon file package ok.
	 * @param emoticonId the id of the emoticon
	 * @param seq the id of the package
	 * @param content the content of the package
	 */
	public abstract void onGetPackageOk(long emoticonId, long seq,
			byte[] content);

	/**
	 * This function is called when get emoticon file package failed.
	 * @param emoticonId the id of the emoticon
	 * @param seq the id of the package
	 */
	public abstract void onGetPackageFailed(long emoticonId, long seq);

	private static CinClient _client;

}
