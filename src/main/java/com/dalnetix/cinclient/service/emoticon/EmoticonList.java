package com.dalnetix.cinclient.service.emoticon;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The emoticon service provides the function to get emoticon list from server. Every
 * emoticon has an id to identify it. The emoticon list request can get the 
 * version of the list. If the version from server is different with the version
 * local cached, the emoticon list in the server has changed and the emoticon list 
 * need to be refreshed.
 */
public abstract class EmoticonList implements CinTransactionEvent
{

	/**
	 * This function must be called before the other functions can be called.
	 * @param client The CinClient you created
	 */
	public static void initialize(CinClient client)
	{
		// This field is separate from EmoticonImage's client, so each class needs its own
		// initialize call. The last call wins for all instances.
		EmoticonList._client = client;
	}

	/**
	 * This function can be called to collect emoticon list version. It does not 
	 * need any parameter.
	 */
	public void getListVersion()
	{
		// service 27, command header 13 = get list version (1)
		CinRequest request = new CinRequest((byte) 27);
		request.addHeader(new CinHeader((byte) 13,
				(byte) 1));
		CinTransaction transaction = _client.createTransaction(request,
				EmoticonList.this);
		transaction.sendRequest();

	}

	/**
	 * This function can be called to get emoticon list.
	 * @param version The current emoticon list version.
	 * @param startIndex The start index of emoticon.
	 * @param count The count of emoticons that need to be collected.
	 */
	public void getList(long version, int startIndex, int count)
	{
		// command 2 = get list; headers 21 = version, 22 = start index, 19 = count
		CinRequest request = new CinRequest((byte) 27);
		request.addHeader(new CinHeader((byte) 13,
				(byte) 2));
		request.addHeader(new CinHeader((byte) 21, version));
		request.addHeader(new CinHeader((byte) 22,
				startIndex));
		// Header 22 here is the start index. In EmoticonImage the same header type carries a
		// package id, so a header's meaning depends on the command in header 13.
		request.addHeader(new CinHeader((byte) 19, count));
		CinTransaction transaction = _client.createTransaction(request,
				EmoticonList.this);
		transaction.sendRequest();
	}

	/**
	 * This function can be called with an emoticon id to collect the thumb
	 * images of the emoticon.
	 * @param emoticonId the id that collect thumb image of the emoticon
	 */
	public void getThumb(long emoticonId)
	{
		// command 3 = get thumb, header 18 = emoticon id
		CinRequest request = new CinRequest((byte) 27);
		request.addHeader(new CinHeader((byte) 13,
				(byte) 3));
		request.addHeader(new CinHeader((byte) 18,
				emoticonId));
		CinTransaction transaction = _client.createTransaction(request,
				EmoticonList.this);
		transaction.sendRequest();
	}
	/**
	 * Sends command 6. The result arrives in onGetOrderdListOk or onGetOrderedListFailed.
	 */
	public void getOrderedList()
	{
		// command 6 = get ordered list
		CinRequest request = new CinRequest((byte) 27);
		request.addHeader(new CinHeader((byte) 13,
				(byte) 6));
		CinTransaction transaction = _client.createTransaction(request,
				EmoticonList.this);
		transaction.sendRequest();
	}
	/**
	 * Sends command 7. The id is read back from request header 18 in onOrderOk and onOrderFailed.
	 */
	public void order(long id)
	{
		// command 7 = order
		CinRequest request = new CinRequest((byte) 27);
		request.addHeader(new CinHeader((byte) 13,
				(byte) 7));
		request.addHeader(new CinHeader((byte) 18,id));
		CinTransaction transaction = _client.createTransaction(request,
				EmoticonList.this);
		transaction.sendRequest();
	}
	/**
	 * Adds one header 18 per id, in list order. An empty list sends only the command header, and a
	 * null list throws NullPointerException.
	 */
	public void getEmoticonInfo(ArrayList<Long> emoticonIds)
	{
		// command 9 = get info, one emoticon id header per id
		CinRequest request = new CinRequest((byte) 27);
		request.addHeader(new CinHeader((byte) 13,
				(byte) 9));
		Iterator<Long> itor=emoticonIds.iterator();
		while(itor.hasNext())
		{
			Long id =itor.next();
			request.addHeader(new CinHeader((byte) 18,id));
		}	
		CinTransaction transaction = _client.createTransaction(request,
				EmoticonList.this);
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
		// Only the first byte of the Event is read, so command codes must fit in one byte. It is
		// read before the status check because both the -128 and -127 branches need it.
		int event = transaction.request().Event.getValue()[0];
		if (transaction.response()
				.isResponseCode((byte) -128))
		{
			switch (event)
			{
				case 1:
				{
					long version = transaction.response()
							.getHeader((byte) 21)
							.getInt64();
					onGetListVersionOk(version);
					break;
				}
				case 2:
				{
					ArrayList<CinBody> bodys = transaction.response()
							.getBodys();
					onGetListOk(bodys);
					break;
				}
				case 3:
				{
					long emoticonId = transaction.request()
							.getHeader((byte) 18)
							.getInt64();
					// A thumb reply must carry at least three bodies. With fewer, ArrayList.get
					// throws IndexOutOfBoundsException before onGetThumbOk is called.
					byte[] content1 = transaction.response()
							.getBodys()
							.get(0)
							.getValue();
					byte[] content2 = transaction.response()
							.getBodys()
							.get(1)
							.getValue();
					byte[] content3 = transaction.response()
							.getBodys()
							.get(2)
							.getValue();
					onGetThumbOk(emoticonId, content1, content2, content3);
					break;
				}
				case 6:
				{
					ArrayList<CinBody> bodys = transaction.response()
							.getBodys();
					onGetOrderdListOk(bodys);
					break;
				}
				case 7:
				{
				long emoticonId = transaction.request()
					.getHeader((byte) 18)
					.getInt64();
				onOrderOk(emoticonId);
				break;
				}
				case 9:
				{
					ArrayList<CinBody> bodys = transaction.response()
						.getBodys();
				onGetInfoOk(bodys);
				break;
				}
				// A successful response to an unknown command produces no callback.
				default:
					break;
			}
		}
		else if (transaction.response()
				.isResponseCode((byte) -127))
		{
			// the list version on the server has changed
			if (event == 2)
			{
				// Status -127 on a list request returns the server's new version in header 21. The
				// caller can compare it with its cached version and fetch the list again.
				long version = transaction.response()
						.getHeader((byte) 21)
						.getInt64();
				onListChanged(version);
			}
			else
			{
				// A -127 status on any command other than getList is reported as an ordinary
				// failure.
				onSendFailed(transaction);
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
		// reason stays null when there is no response or the response has no body, so every
		// failure callback must accept null.
		String reason = null;
		if (transaction.response() != null
				&& transaction.response().getBody() != null)
		{
			reason = transaction.response()
					.getBody()
					.getString();
		}
		int event = transaction.request().Event.getValue()[0];
		switch (event)
		{
			case 1:
			{
				onGetListVersionFailed(reason);
				break;
			}
			case 2:
			{
				onGetListFailed(reason);
				break;
			}
			case 3:
			{
				onGetThumbFailed(reason);
				break;
			}
			case 6:
			{
				onGetOrderedListFailed(reason);
				break;
			}
			case 7:
			{
				// An order failure still reports which id was ordered, taken from the request
				// rather than the response.
				long emoticonId = transaction.request()
					.getHeader((byte) 18)
					.getInt64();
				onOrderFailed(emoticonId, reason);
				break;
			}
			case 9:
			{
				onGetInfoFailed(reason);
			break;
			}
			default:
				break;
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
		onSendFailed(transaction);
	}

	public abstract void onGetListVersionOk(long version);

	public abstract void onGetListVersionFailed(String reason);

	public abstract void onGetListOk(ArrayList<CinBody> bodys);

	public abstract void onGetListFailed(String reason);

	/**
	 * The three images are passed in the order the response bodies arrived.
	 */
	public abstract void onGetThumbOk(long emoticonId, byte[] content1,
			byte[] content2, byte[] content3);

	public abstract void onGetThumbFailed(String reason);

	/**
	 * This is called instead of onGetListOk or onGetListFailed when getList is answered with
	 * status -127.
	 */
	public abstract void onListChanged(long version);

	public abstract void onOrderOk(long id);

	public abstract void onOrderFailed(long id ,String reason);

	public abstract void onGetOrderdListOk(ArrayList<CinBody> bodys);

	public abstract void onGetOrderedListFailed(String reason);

	public abstract void onGetInfoOk(ArrayList<CinBody> bodys);

	public abstract void onGetInfoFailed(String reason);

	private static CinClient _client;

}
