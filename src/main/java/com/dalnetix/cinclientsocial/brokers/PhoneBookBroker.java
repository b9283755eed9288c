/*
 * Builds method-26 phone-book requests and the entry bodies inside them, and turns each
 * transaction's outcome into listener callbacks. Each static builder sets an event that getEvent
 * reads back when the transaction ends. It also sets headers that the handlers later read from the
 * original request, such as the download start index. Upload entries are each serialized as a
 * nested message and carried as one body. Both handlers cast the shared _listener to the interface
 * for the event, so the listener in place must implement it.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import java.util.ArrayList;

public class PhoneBookBroker extends BaseBroker
{
	public static final byte	EVENT_UPLOAD	= 1;
	public static final byte	EVENT_DOWNLOAD	= 2;
	/**
	 * PC端获取手机通讯录数据，手机对应回复200 OK给服务器的PC端ReplyPCPhoneBookUpload事务
	 */
	public static final byte	EVENT_REPLY_PC_UPLOAD_CONTACT	= 9;
	/**
	 * PC 端通知服务器拿手机通讯录信息
	 */
	public static final byte	EVENT_PC_UPLOAD_CONTACT	= 10;

	/**
	 * PC拿手机通讯录失败，取消任务
	 */
	public static final byte	EVENT_PC_CANCERL_UPLOAD_CONTACT	= 29;
	/**
	 * Header ids used inside the nested entry messages built by getUploadRemoveBody,
	 * getUploadAddBody and getPcUploadAddBody; an id is read together with the kind of entry it
	 * sits in.
	 */
	public static final byte	LOG_HEADER_TYPE	= 1;
	public static final byte	LOG_UPLOAD_HEADER_MD5	= 2;
	public static final byte	LOG_DOWNLOAD_HEADER_VERSION	= 2;
	public static final byte	LOG_DOWNLOAD_HEADER_MD5	= 3;
	public static final byte	LOG_PC_UPLOAD_HEADER_MD5	= 1;
	
	/**
	 * Values for the type header; getUploadRemoveBody writes the 0 as a literal.
	 */
	public static final byte	LOG_TYPE_REMOVE	= 0;
	public static final byte	LOG_TYPE_ADD	= 1;

	/**
	 * Handlers pick the callback set by casting _listener per event, so a listener must implement
	 * the interface of each event it starts.
	 */
	public interface PhoneBookUploadListener extends BaseBrokerListener
	{
		public void onUploadFailed();

		public void onUploadOk(long version, ArrayList<CinBody> bodys);

		public void onServerVersionChangedWhenUpload();

		public void onOtherDeviceHandling(CinTransaction transaction, String errorMsg);
	}

	public interface ReplyPCPhoneBookUploadListener extends BaseBrokerListener
	{
		public void onReplyPCUploadFailed();

		public void onReplyPCUploadOk();
	}

	public interface PCPhoneBookUploadListener extends BaseBrokerListener
	{
		public void onPCUploadFailed();

		public void onPCUploadOk();
	}

	public interface PhoneBookDownloadListener extends BaseBrokerListener
	{
		public void onDownloadFailed();

		public void onDownloadContactLogOk(boolean isFirst, int startIndex, long version, ArrayList<CinBody> bodys);

		public void onDownloadContactDataOk(boolean isFirst, int startIndex, long version, ArrayList<CinBody> bodys);
	}

	public static CinRequest uploadContact(long currentMd5, ArrayList<CinBody> bodys)
	{
		CinRequest req = getRequest((byte) 26, EVENT_UPLOAD);
		// Header 21 carries the caller's current digest value; on success onResponseOk hands these
		// same request bodies back through onUploadOk.
		addHeader(req, (byte) 21, currentMd5);
		req.addBodys(bodys);
		return req;
	}

	public static CinRequest pcUploadContact(ArrayList<CinBody> bodys, boolean isChecked)
	{
		CinRequest req = getRequest((byte) 26, EVENT_PC_UPLOAD_CONTACT);
		// Header 10 is set to 1 only when isChecked; otherwise the request carries no header 10 at
		// all.
		if (isChecked)
			addHeader(req, (byte) 10, 1L);
		req.addBodys(bodys);
		return req;
	}

	/**
	 * A remove entry is a method-26 message whose type header holds 0 and whose digest header
	 * holds removeMd5, serialized into a single body with no payload.
	 */
	public static CinBody getUploadRemoveBody(byte[] removeMd5)
	{
		CinMessage msg = new CinMessage((byte) 26);
		addHeader(msg, LOG_HEADER_TYPE, (long) 0);
		addHeader(msg, LOG_UPLOAD_HEADER_MD5, removeMd5);
		return new CinBody(msg.toBytes());
	}

	/**
	 * An add entry puts sha1ID in the type header and data as its body; getPcUploadAddBody differs
	 * only in storing sha1ID under header id 2.
	 */
	public CinBody getUploadAddBody(byte[] sha1ID, byte[] data)
	{
		CinMessage msg = new CinMessage((byte) 26);
		addHeader(msg, LOG_HEADER_TYPE, sha1ID);
		msg.addBody(data);
		return new CinBody(msg.toBytes());
	}

	/**
	 * Header 1 is userId and header 18 the sequence; no body is sent.
	 */
	public static CinRequest replyPCUploadContact(long userId, long sequence)
	{
		CinRequest req = getRequest((byte) 26, EVENT_REPLY_PC_UPLOAD_CONTACT);
		addHeader(req, (byte) 1, userId);
		addHeader(req, (byte) 18, sequence);

		return req;
	}


	public CinBody getPcUploadAddBody(byte[] sha1ID, byte[] data)
	{
		CinMessage msg = new CinMessage((byte) 26);
		addHeader(msg, LOG_UPLOAD_HEADER_MD5, sha1ID);
		msg.addBody(data);
		return new CinBody(msg.toBytes());
	}

	public static CinRequest downloadContact(int downloadStartIndex, long version)
	{
		CinRequest req = getRequest((byte) 26, EVENT_DOWNLOAD);
		// Header 21 goes only on the first page. E.g. downloadContact(0, 7) sends 21=7 and 18=0,
		// while downloadContact(300, 7) sends only 18=300; handleDownloadResponse later reads
		// header 18 back as startIndex.
		if (downloadStartIndex == 0)
			addHeader(req, (byte) 21, version);
		addHeader(req, (byte) 18, downloadStartIndex);
		return req;
	}

	/**
	 * Events other than the three checked first, EVENT_DOWNLOAD among them, all fall to the final
	 * download branch.
	 */
	@Override
	public void onRespNotOk(byte method, CinTransaction transaction)
	{
		int event = getEvent(transaction);
		if(event == EVENT_REPLY_PC_UPLOAD_CONTACT){
			((ReplyPCPhoneBookUploadListener) _listener).onReplyPCUploadFailed();
		}else if(EVENT_PC_UPLOAD_CONTACT == event){
			((PCPhoneBookUploadListener) _listener).onPCUploadFailed();
		}else if (event == EVENT_UPLOAD)
		{
			// A null response and any unlisted code both end in onUploadFailed; only -125 and -127
			// get their own callbacks, and -125 also passes the error text.
			if (transaction.response() == null)
			{
				((PhoneBookUploadListener) _listener).onUploadFailed();
			}
			else if (transaction.response().isResponseCode((byte) -125))
			{
				((PhoneBookUploadListener) _listener).onOtherDeviceHandling(transaction, getErrMsg(transaction));
			}
			else if (transaction.response().isResponseCode((byte) -127))
			{
				((PhoneBookUploadListener) _listener).onServerVersionChangedWhenUpload();
			}
			else
			{
				((PhoneBookUploadListener) _listener).onUploadFailed();
			}
		}
		else
		{
			// A null response is a plain failure. Code -79 still carries data and is handed on
			// with isBigLog true. Any other non-OK code is a plain failure.
			if (transaction.response() == null)
			{
				((PhoneBookDownloadListener) _listener).onDownloadFailed();
			}
			else if (transaction.response().isResponseCode((byte) -79))
			{
				handleDownloadResponse(transaction.request(), transaction.response(), true);
			}
			else
			{
				((PhoneBookDownloadListener) _listener).onDownloadFailed();
			}
		}
	}

	/**
	 * Events other than the four handled here get no callback.
	 */
	@Override
	public void onResponseOk(CinTransaction transaction, CinResponse response)
	{
		int event = getEvent(transaction);
		if (event == EVENT_UPLOAD)
		{
			((PhoneBookUploadListener) _listener).onUploadOk(getLong(response, (byte) 21),
					transaction.request().getBodys());
		}
		else if (event == EVENT_DOWNLOAD)
		{
			handleDownloadResponse(transaction.request(), response, false);
		}else if(event == EVENT_REPLY_PC_UPLOAD_CONTACT){
			((ReplyPCPhoneBookUploadListener)_listener).onReplyPCUploadOk();
		}else if(EVENT_PC_UPLOAD_CONTACT == event){
			((PCPhoneBookUploadListener)_listener).onPCUploadOk();
		}
	}

	/**
	 * Response header 18 equal to 0 marks the bodies as log entries, anything else as contact
	 * data; e.g. 18=0 calls onDownloadContactLogOk. isBigLog is true only on the -79 path and
	 * fills the listener's first argument.
	 */
	private void handleDownloadResponse(CinRequest request, CinResponse response, boolean isBigLog)
	{
		boolean isLog = getLong(response, (byte) 18) == 0;
		int startIndex = (int) getLong(request, (byte) 18);
		long version = getLong(response, (byte) 21);
		if (isLog)
		{
			((PhoneBookDownloadListener) _listener).onDownloadContactLogOk(isBigLog, startIndex, version,
					response.getBodys());
		}
		else
		{
			((PhoneBookDownloadListener) _listener).onDownloadContactDataOk(isBigLog, startIndex, version,
					response.getBodys());
		}
	}
}
