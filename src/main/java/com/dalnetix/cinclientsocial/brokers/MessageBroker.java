/*
 * Builds chat requests and their nested content bodies, and routes the server's answers to a
 * listener. The static body builders write one content kind (card, voice, image, location and so
 * on) as headers of a method-2 CinMessage and wrap its bytes in a CinBody. The request builders
 * wrap those bodies with peer, text, status and content-type headers, and may swap the first body
 * for an encoded copy keyed by a fresh UUID. sendRequest opens a transaction through the inherited
 * client and stores a caller string as its state object. onResponseOk and onRespNotOk pick a
 * callback by request method and event, and read that state object back as the message id or the
 * undo content, so callers must pass the matching string.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cinclientsocial.entity.MessageStatus;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalkavsdk.SDKProfile;

import java.util.ArrayList;
import java.util.List;

public class MessageBroker extends BaseBroker
{

	// ////////////////////////////////////////////////////////////////////////////
	// Constants for sending messages.
	public final static byte TYPE_IMAGE = 0;
	/**
	 * The TYPE_ values are content types. Request builders write them to header 0x0A only when
	 * they differ from TYPE_TEXT, so a request with no 0x0A header carries text. TYPE_TEXT is 127,
	 * the largest value a byte can hold.
	 */
	public final static byte TYPE_VOICE = 1;
	public final static byte TYPE_FILE = 2;
	public final static byte TYPE_VEDIO = 3;
	public final static byte TYPE_EMOTICON = 4;
	public final static byte TYPE_GRAFFI = 5;
	public final static byte TYPE_CARD = 6;
	public final static byte TYPE_LOCATION = 7;
	public final static byte TYPE_FREE_SMS = 8;
	public final static byte TYPE_PUBLIC_IMAGETEXT = 12;
	public final static byte TYPE_CLIENT_FORWARD_IMAGETEXT = 13;
	public final static byte TYPE_TEXT = 127;
	public final static byte TYPE_USER_DEFINED_TEXT = 30;
	public final static byte TYPE_USER_DEFINED_FILE = 31;
	public final static byte TYPE_TEXT_AT = 55;
	/**
	 * The next four constants are int rather than byte. 0xFE (254) does not fit a signed byte,
	 * whose range ends at 127.
	 */
	public final static int TYPE_OUTLINK = 56;
	public final static int TYPE_EUT_NOTIFICATION_SYSTEM = 50;
	public final static int TYPE_EUT_NOTIFICATION_MEETING = 51;
	public static final int TYPE_EUT_NOTIFY = 0xFE;
	public final static long SYSTEM_NOTIFY_PEER_ID = 10002;

	/**
	 * Event ids for requests. onResponseOk and onRespNotOk test them with isEvent to tell clear,
	 * undo and offline-undo replies apart from ordinary sends.
	 */
	public final static byte EVENT_SEND_MSG = 0x01;
	public final static byte CLEAR_RECORDS = 0x0B;
	public static final byte EVENT_UNDO_MESSAGE = 0x6A;
	public static final byte EVENT_GET_OFFLINE_UNDO_MESSAGE = 0x6B;
	public static final byte EVENT_CLEAR_OFFLINE_UNDO_MESSAGE = 0x6C;

	public final static long STATUS_SINGLE = 0x00;
	public final static long STATUS_MULTI = 0x04;

	/**
	 * Header ids inside the card body built by getCardBody. Company and title follow under the
	 * literal ids 5 and 6.
	 */
	public final static byte CARDBODY_USERID = 0x01;
	public final static byte CARDBODY_MOBILENUM = 0x02;
	public final static byte CARDBODY_NAME = 0x03;
	public final static byte CARDBODY_DEPARTMENT = 0x04;

	/**
	 * Header ids for file id, size and name. The file, voice, image and video bodies all share
	 * them.
	 */
	public final static byte FILEBODY_FILE_ID = 0x01;
	public final static byte FILEBODY_FILE_SIZE = 0x02;
	public final static byte FILEBODY_FILE_NAME = 0x03;

	/**
	 * Voice-only header ids. They continue after the shared file ids 0x01 and 0x02 inside the same
	 * body.
	 */
	public final static byte VOICEBODY_TYPE = 0x03;
	public final static byte VOICEBODY_BITRATE = 0x04;
	public final static byte VOICEBODY_TOTAL_TIME = 0x05;

	/**
	 * Location header ids. The coordinates are stored as ints scaled by one million (see
	 * getLocationBody).
	 */
	public final static byte LOCATIONBODY_LATITUDE = 0x01;
	public final static byte LOCATIONBODY_LONGITUDE = 0x02;
	public final static byte LOCATIONBODY_THUMB_ID = 0x03;
	public final static byte LOCATIONBODY_THUMB_SIZE = 0x04;
	public final static byte LOCATIONBODY_DESC = 0x05;
	public final static byte LOCATIONBODY_DESCRIPTION = 0x06;

	/**
	 * Header ids of the public image-text body. Description and public message id are written as
	 * bodies, not under these ids.
	 */
	public final static byte PUBLICTELETEXTBODY_TITLE = 0x01;
	public final static byte PUBLICTELETEXTBODY_IMAGEID = 0x02;
	public final static byte PUBLICTELETEXTBODY_IMAGESIZE = 0x03;
	public final static byte PUBLICTELETEXTBODY_DESCRIPTION = 0x04;
	public final static byte PUBLICTELETEXTBODY_PLATFORMID = 0x05;
	public final static byte PUBLICTELETEXTBODY_PLATFORMNAME = 0x06;
	public final static byte PUBLICTELETEXTBODY_TYPE = 0x07;
	public final static byte PUBLICTELETEXTBODY_PUBLICMESSAGEID = 16;

	public final static byte URI = 0x06;
	public final static byte HEAD_ID = 0x05;

	/**
	 * getVoiceBody writes this value to header VOICEBODY_TYPE as a long.
	 */
	public final static byte VOICE_TYPE_AMR = 0x01;

	public final static byte EMOTICON_PACKAGE_ID = 0x01;
	public final static byte EMOTICON_FILE_ID = 0x02;
	public final static byte EMOTICON_FILE_SIZE = 0x03;
	public final static byte EMOTICON_WIDTH = 0x04;
	public final static byte EMOTICON_HEIGHT = 0x05;
	public final static byte EMOTICON_THUMB_ID = 0x06;
	public final static byte EMOTICON_THUMB_SIZE = 0x07;
	/**
	 * Image header ids. They continue after the emoticon ids, and the video bodies reuse the thumb
	 * ids 0x04 and 0x05.
	 */
	public final static byte IMAGEBODY_THUMB_ID = 0x04;
	public final static byte IMAGEBODY_THUMB_SIZE = 0x05;
	public final static byte IMAGEBODY_ORIGIN_ID = 0x06;
	public final static byte IMAGEBODY_ORIGIN_SIZE = 0x07;
	public final static byte IMAGEBODY_ORIGIN_WIDTH = 0x08;
	public final static byte IMAGEBODY_ORIGIN_HEIGHT = 0x09;

	/**
	 * The body produced here is the one the encrypting request builders take as body 0 and replace
	 * with its encoded form.
	 */
	public static CinBody getTextBody(String text)
	{
		return new CinBody(text);
	}

	/**
	 * Writes six headers in a fixed order: user id, mobile number, name, department, company (id
	 * 5), title (id 6). It serializes them with toBytes so the card travels as one opaque body.
	 */
	public static CinBody getCardBody(long userId, String name, String mobileNum, String department, String company,
			String title)
	{

		CinMessage cinMsg = new CinMessage((byte) 2);
		cinMsg.addHeader(new CinHeader(CARDBODY_USERID, userId));
		cinMsg.addHeader(new CinHeader(CARDBODY_MOBILENUM, mobileNum));
		cinMsg.addHeader(new CinHeader(CARDBODY_NAME, name));
		cinMsg.addHeader(new CinHeader(CARDBODY_DEPARTMENT, department));
		cinMsg.addHeader(new CinHeader((byte) 5, company));
		cinMsg.addHeader(new CinHeader((byte) 6, title));

		return new CinBody(cinMsg.toBytes());
	}

	/**
	 * Always marks the voice as AMR through VOICEBODY_TYPE. Size, bitrate and total time go in as
	 * ints under their own ids.
	 */
	public static CinBody getVoiceBody(String resId, int size, int bitrate, int totalTime)
	{
		CinMessage cinMsg = new CinMessage((byte) 2);
		addHeader(cinMsg, FILEBODY_FILE_ID, resId);
		addHeader(cinMsg, FILEBODY_FILE_SIZE, size);
		addHeader(cinMsg, VOICEBODY_TYPE, (long) VOICE_TYPE_AMR);
		addHeader(cinMsg, VOICEBODY_BITRATE, bitrate);
		addHeader(cinMsg, VOICEBODY_TOTAL_TIME, totalTime);

		return new CinBody(cinMsg.toBytes());
	}

	/**
	 * Scales each coordinate by 1,000,000 and truncates it to int. For example, latitude -33.25
	 * becomes -33250000 and longitude 12.5 becomes 12500000. Values within ±180 stay inside int
	 * range. The Double arguments are unboxed, so a null coordinate throws NullPointerException.
	 * Longitude is written before latitude.
	 */
	public static CinBody getLocationBody(Double latitude, Double longitude, String desc, String description)
	{
		CinMessage cinMsg = new CinMessage((byte) 2);
		addHeader(cinMsg, LOCATIONBODY_LONGITUDE, (int) (longitude * 1000000));
		addHeader(cinMsg, LOCATIONBODY_LATITUDE, (int) (latitude * 1000000));
		addHeader(cinMsg, LOCATIONBODY_DESC, desc);
		addHeader(cinMsg, LOCATIONBODY_DESCRIPTION, description);
		return new CinBody(cinMsg.toBytes());
	}

	/**
	 * The thumbnail id and size go under the image thumb ids 0x04 and 0x05, next to the shared
	 * file id, size and name.
	 */
	public static CinBody getVideoBody(String resId, int size, String fileName, String thumbId, int thumbSize)
	{
		CinMessage cinMsg = new CinMessage((byte) 2);
		addHeader(cinMsg, FILEBODY_FILE_ID, resId);
		addHeader(cinMsg, FILEBODY_FILE_SIZE, size);
		addHeader(cinMsg, FILEBODY_FILE_NAME, fileName);
		addHeader(cinMsg, IMAGEBODY_THUMB_ID, thumbId);
		addHeader(cinMsg, IMAGEBODY_THUMB_SIZE, thumbSize);
		return new CinBody(cinMsg.toBytes());
	}

	/**
	 * Every emoticon field gets its own header, from package id 0x01 to thumb size 0x07, and no
	 * field is optional.
	 */
	public static CinBody getEmoticonBody(String packageId, String resId, int size, int width, int height,
			String thumbId, int thumbSize)
	{
		CinMessage cinMsg = new CinMessage((byte) 2);
		addHeader(cinMsg, EMOTICON_PACKAGE_ID, packageId);
		addHeader(cinMsg, EMOTICON_FILE_ID, resId);
		addHeader(cinMsg, EMOTICON_FILE_SIZE, size);
		addHeader(cinMsg, EMOTICON_WIDTH, width);
		addHeader(cinMsg, EMOTICON_HEIGHT, height);
		addHeader(cinMsg, EMOTICON_THUMB_ID, thumbId);
		addHeader(cinMsg, EMOTICON_THUMB_SIZE, thumbSize);
		return new CinBody(cinMsg.toBytes());
	}

	/**
	 * Leaves out the file name header when fileName is empty. It adds origin id and size only as a
	 * pair, and only when originId is not empty, so a reader must treat both as optional.
	 */
	public static CinBody getImageBody(String resId, int size, String fileName, String thumbId, int thumbSize,
			String originId, int originSize)
	{
		CinMessage cinMsg = new CinMessage((byte) 2);
		addHeader(cinMsg, FILEBODY_FILE_ID, resId);
		addHeader(cinMsg, FILEBODY_FILE_SIZE, size);
		if (!CinHelper.isEmpty(fileName))
			addHeader(cinMsg, FILEBODY_FILE_NAME, fileName);
		addHeader(cinMsg, IMAGEBODY_THUMB_ID, thumbId);
		addHeader(cinMsg, IMAGEBODY_THUMB_SIZE, thumbSize);
		if (!CinHelper.isEmpty(originId))
		{
			addHeader(cinMsg, IMAGEBODY_ORIGIN_ID, originId);
			addHeader(cinMsg, IMAGEBODY_ORIGIN_SIZE, originSize);
		}

		return new CinBody(cinMsg.toBytes());
	}

	/**
	 * Same layout as the shorter getImageBody. Origin width and height are always appended, as
	 * strings, after the optional fields.
	 */
	public static CinBody getImageBody(String originWidth, String orginHeight, String resId, int size,
			String fileName, String thumbId, int thumbSize, String originId, int originSize)
	{
		CinMessage cinMsg = new CinMessage((byte) 2);
		addHeader(cinMsg, FILEBODY_FILE_ID, resId);
		addHeader(cinMsg, FILEBODY_FILE_SIZE, size);
		if (!CinHelper.isEmpty(fileName))
			addHeader(cinMsg, FILEBODY_FILE_NAME, fileName);
		addHeader(cinMsg, IMAGEBODY_THUMB_ID, thumbId);
		addHeader(cinMsg, IMAGEBODY_THUMB_SIZE, thumbSize);
		if (!CinHelper.isEmpty(originId))
		{
			addHeader(cinMsg, IMAGEBODY_ORIGIN_ID, originId);
			addHeader(cinMsg, IMAGEBODY_ORIGIN_SIZE, originSize);
		}
		addHeader(cinMsg, IMAGEBODY_ORIGIN_WIDTH, originWidth);
		addHeader(cinMsg, IMAGEBODY_ORIGIN_HEIGHT, orginHeight);

		return new CinBody(cinMsg.toBytes());
	}

	/**
	 * Stores duration under header 0x04, the image thumb id, and sets header 10 to TYPE_VEDIO (3)
	 * inside the body.
	 */
	public static CinBody getSocialVideoBody(String resId, int size, String fileName, int duration)
	{
		CinMessage cinMsg = new CinMessage((byte) 2);
		addHeader(cinMsg, FILEBODY_FILE_ID, resId);
		addHeader(cinMsg, FILEBODY_FILE_SIZE, size);
		addHeader(cinMsg, FILEBODY_FILE_NAME, fileName);
		addHeader(cinMsg, IMAGEBODY_THUMB_ID, duration);
		addHeader(cinMsg, (byte) 10, (long) TYPE_VEDIO);
		return new CinBody(cinMsg.toBytes());
	}

	/**
	 * Writes resId twice, under header 5 and under FILEBODY_FILE_ID, and carries no size.
	 */
	public static CinBody getSocialVideoBody(String fileName, String resId)
	{
		CinMessage cinMsg = new CinMessage((byte) 2);
		addHeader(cinMsg, (byte) 5, resId);
		addHeader(cinMsg, FILEBODY_FILE_ID, resId);
		addHeader(cinMsg, FILEBODY_FILE_NAME, fileName);
		return new CinBody(cinMsg.toBytes());
	}

	/**
	 * Minimal voice body with only id and size. It has none of the codec, bitrate or duration
	 * headers of the four-argument overload.
	 */
	public static CinBody getVoiceBody(String resId, int size)
	{
		CinMessage cinMsg = new CinMessage((byte) 2);
		addHeader(cinMsg, FILEBODY_FILE_ID, resId);
		addHeader(cinMsg, FILEBODY_FILE_SIZE, size);
		return new CinBody(cinMsg.toBytes());
	}

	public static CinBody getFileBody(String resId, int size, String fileName)
	{
		CinMessage cinMsg = new CinMessage((byte) 2);
		addHeader(cinMsg, FILEBODY_FILE_ID, resId);
		addHeader(cinMsg, FILEBODY_FILE_SIZE, size);
		addHeader(cinMsg, FILEBODY_FILE_NAME, fileName);
		return new CinBody(cinMsg.toBytes());
	}

	/**
	 * Delegates with antiaddiction true, so the encoding branch may apply.
	 */
	public static CinRequest getMessageRequest(long peerId, String messageId, byte crType, String text,
			ArrayList<CinBody> bodys)
	{
		return getMessageRequest(peerId, messageId, crType, text, bodys, true);
	}

	/**
	 * Uses header 11 for the local messageId only when it is not null. Header 19 is added only
	 * when MessageStatus gives a non-zero value. The encoding branch needs all of these: a
	 * non-null CinHelper.token, encryption enabled in SDKProfile, antiaddiction, and crType text,
	 * card or free SMS.
	 */
	public static CinRequest getMessageRequest(long peerId, String messageId, byte crType, String text,
			ArrayList<CinBody> bodys, boolean antiaddiction)
	{
		CinRequest request = getRequest((byte) 2, (long) EVENT_SEND_MSG);
		if (messageId != null)
			addHeader(request, (byte) 11, messageId);
		addHeader(request, (byte) 0x02, peerId); //peer_id
		addHeader(request, (byte) 0x05, CinHelper.toByteArray(text));
		long messageStatus = MessageStatus.getValue(false, false, false, false);
		if (messageStatus != 0l)
		{
			addHeader(request, (byte) 19, messageStatus);
		}

		if (crType != TYPE_TEXT)
			addHeader(request, (byte) 0x0A, crType);

		if (CinHelper.token != null && SDKProfile.isEncriptEnabled() && (antiaddiction))
		{
			// Encodes only bodys.get(0) with the token and a fresh UUID key, then sends that
			// single body. Any further bodies are dropped, and an empty list throws
			// IndexOutOfBoundsException. The key rides in header 0x1c and the scheme in header
			// 0x12, so the receiver can decode.
			if (crType == TYPE_TEXT || crType == TYPE_CARD || crType == TYPE_FREE_SMS)
			{
				CinBody bodyOriginal = bodys.get(0);
				byte[] key = CinHelper.getUUID();
				byte[] body = CinHelper.getEncodeToken(bodyOriginal.getValue(), CinHelper.token, key,
						SDKProfile.getEncodeType());
				ArrayList<CinBody> bodysNew = new ArrayList<CinBody>();
				bodysNew.add(new CinBody(body));
				addHeader(request, (byte) 0x1c, key);
				addMsgEncType(request, SDKProfile.getEncodeType());
				request.addBodys(bodysNew);
				return request;
			}
		}
		request.addBodys(bodys);
		return request;
	}

	/**
	 * Delegates with antiaddiction true.
	 */
	public static CinRequest getGroupMessageRequest(long peerId, byte crType, String text, ArrayList<CinBody> bodys)
	{
		return getGroupMessageRequest(peerId, crType, text, bodys, true);
	}

	/**
	 * Group form built on method 17. Unlike the one-to-one builder it has no message id header,
	 * and it also encodes TYPE_TEXT_AT.
	 */
	public static CinRequest getGroupMessageRequest(long peerId, byte crType, String text, ArrayList<CinBody> bodys,
			boolean antiaddiction)
	{
		CinRequest request = new CinRequest((byte) 17);
		addHeader(request, (byte) 0x02, peerId);//peer_id
		addHeader(request, (byte) 0x05, CinHelper.toByteArray(text));
		long messageStatus = MessageStatus.getValue(false, false, false, false);
		if (messageStatus != 0l)
		{
			addHeader(request, (byte) 19, messageStatus);
		}
		if (crType != TYPE_TEXT)
			addHeader(request, (byte) 0x0A, crType);

		if (CinHelper.token != null && SDKProfile.isEncriptEnabled() && antiaddiction
				&& (crType == TYPE_TEXT || crType == TYPE_CARD || crType == TYPE_FREE_SMS || crType == TYPE_TEXT_AT))
		{
			CinBody bodyOriginal = bodys.get(0);
			byte[] key = CinHelper.getUUID();
			byte[] body = CinHelper.getEncodeToken(bodyOriginal.getValue(), CinHelper.token, key,
					SDKProfile.getEncodeType());
			ArrayList<CinBody> bodysNew = new ArrayList<CinBody>();
			bodysNew.add(new CinBody(body));
			addHeader(request, (byte) 0x1c, key);
			addMsgEncType(request, SDKProfile.getEncodeType());
			// For TYPE_TEXT_AT the second body is encoded with the same key and appended, so the
			// list needs at least two bodies. Other bodies are still dropped.
			if (crType == TYPE_TEXT_AT)
			{
				body = CinHelper.getEncodeToken(bodys.get(1).getValue(), CinHelper.token, key,
						SDKProfile.getEncodeType());
				bodysNew.add(new CinBody(body));
			}
			request.addBodys(bodysNew);
			return request;
		}
		request.addBodys(bodys);
		return request;
	}

	/**
	 * Delegates with antiaddiction true.
	 */
	public static CinRequest getMessageRequest(long peerId, List<Long> members, List<String> clientIds, byte crType,
			String text, ArrayList<CinBody> bodys)
	{
		return getMessageRequest(peerId, members, clientIds, crType, text, bodys, true);
	}

	/**
	 * Adds one header 0x0b for each client id and one header 0x16 for each member, in list order.
	 * A null list adds none. The status passed to MessageStatus has its third flag set here,
	 * unlike the other send builders. The encoding branch is the same as in the one-to-one
	 * builder.
	 */
	public static CinRequest getMessageRequest(long peerId, List<Long> members, List<String> clientIds, byte crType,
			String text, ArrayList<CinBody> bodys, boolean antiaddiction)
	{
		CinRequest request = getRequest((byte) 2, (long) EVENT_SEND_MSG);
		addHeader(request, (byte) 0x02, peerId);//peer_id
		if (clientIds != null)
		{
			for (String id : clientIds)
			{
				addHeader(request, (byte) 0x0b, id);
			}
		}

		if (members != null)
		{
			for (Long id : members)
			{
				addHeader(request, (byte) 0x16, id.longValue());
			}
		}

		addHeader(request, (byte) 0x05, CinHelper.toByteArray(text));
		long messageStatus = MessageStatus.getValue(false, false, true, false);
		if (messageStatus != 0l)
		{
			addHeader(request, (byte) 19, messageStatus);
		}
		if (crType != TYPE_TEXT)
			addHeader(request, (byte) 10, crType);

		if (CinHelper.token != null && SDKProfile.isEncriptEnabled() && (antiaddiction)
				&& (crType == TYPE_TEXT || crType == TYPE_CARD || crType == TYPE_FREE_SMS))
		{
			CinBody bodyOriginal = bodys.get(0);
			byte[] key = CinHelper.getUUID();
			byte[] body = CinHelper.getEncodeToken(bodyOriginal.getValue(), CinHelper.token, key,
					SDKProfile.getEncodeType());
			ArrayList<CinBody> bodysNew = new ArrayList<CinBody>();
			bodysNew.add(new CinBody(body));
			addHeader(request, (byte) 0x1c, key);
			addMsgEncType(request, SDKProfile.getEncodeType());
			request.addBodys(bodysNew);
			return request;
		}

		request.addBodys(bodys);
		return request;
	}

	/**
	 * Builds an event CLEAR_RECORDS request with peer and setter. Its replies reach
	 * onClearRecordOk or onClearRecordFailed.
	 */
	public static CinRequest clearRecordRequest(long setterId, long peerId)
	{
		CinRequest request = getRequest((byte) 2, (long) CLEAR_RECORDS);
		addHeader(request, (byte) 0x02, peerId);//peer_id
		addHeader(request, (byte) 0x01, setterId);
		return request;
	}

	/**
	 * Method 12 requests are sent by sendRequest without a listener, so no reply callback fires
	 * for them.
	 */
	public static CinRequest typing(long peerId)
	{
		CinRequest request = new CinRequest((byte) 12);
		addHeader(request, (byte) 0x02, peerId);//peer_id
		return request;
	}

	/**
	 * Method 4 carries the peer in header 0x02 and msgId in header 0x16. The response handlers
	 * read header 22 (0x16) back and pass it to the read-reply callbacks.
	 */
	public static CinRequest readReply(long peerId, long msgId)
	{
		CinRequest request = new CinRequest((byte) 4);
		addHeader(request, (byte) 0x02, peerId);//peer_id
		addHeader(request, (byte) 0x16, msgId);
		return request;
	}

	/**
	 * stateObject is read back as a String in both response handlers. For sends it must be the
	 * local message id, and for EVENT_UNDO_MESSAGE the undo content. Passing null gives null in
	 * the callbacks.
	 */
	public void sendRequest(CinRequest request, String stateObject)
	{
		// typing requests are sent without a listener
		CinTransaction transaction = _client.createTransaction(request,
				request.isMethod((byte) 12) ? null : this);
		transaction.setStateObject(stateObject);
		transaction.sendRequest();
	}

	/**
	 * Checks method 4 first and returns. For methods 2, 17 and 31 it tests the special events in
	 * order before it treats the reply as a completed send. Any other method gets no callback.
	 */
	@Override
	public void onResponseOk(CinTransaction transaction, CinResponse response)
	{
		byte method = transaction.request().getMethod();

		if (method == 4)
		{
			long peerId = transaction.request().getHeader((byte) 22).getInt64();
			((MessageBrokerListener) _listener).onReadReplyOk(peerId);
			return;
		}

		if (method == 2 || method == 17 || method == 31)
		{
			Trace.T("onResponseOk");
			if (transaction.request().isEvent(MessageBroker.CLEAR_RECORDS))
			{
				((MessageBrokerListener) _listener).onClearRecordOk();
				return;
			}
			else if (transaction.request().isEvent(MessageBroker.EVENT_UNDO_MESSAGE)
					&& (int) transaction.request().getMethod() == 2)
			{
				String msgContent = (String) transaction.getStateObject();
				// Reads header 18 of the undo request and passes it, with the state object, to
				// onUndoMessageOK.
				long setterId = transaction.request().getHeader((byte) 18).getInt64();
				((MessageBrokerListener) _listener).onUndoMessageOK(setterId, msgContent);
				return;
			}
			else if (transaction.request().isEvent(MessageBroker.EVENT_GET_OFFLINE_UNDO_MESSAGE)
					&& (int) transaction.request().getMethod() == 2)
			{
				FinLog.e("login", "login getOfflineUndoMessage ok:" + System.currentTimeMillis());
				parseUndoMessageList(response);
				return;
			}
			else if (transaction.request().isEvent(MessageBroker.EVENT_CLEAR_OFFLINE_UNDO_MESSAGE)
					&& (int) transaction.request().getMethod() == 2)
			{
				Trace.T("EVENT_CLEAR_OFFLINE_UNDO_MESSAGE ok");
				return;
			}

			// Reads crType from the request, not the response, so free-SMS quota handling depends
			// on what was sent.
			long crtype = getLong(transaction.request(), (byte) 0x0A);

			String msgId = (String) transaction.getStateObject();

			CinHeader header = transaction.request().getHeader((byte) 0x05);

			// Passes header 0x05 as a hex string, or an empty string when the request has none.
			String msgContent = header != null ? header.getHexString() : "";

			// The server-side id and time come from response headers 0x06 and 0x15.
			long serverMsgId = getLong(response, (byte) 0x06);

			long msgTime = getLong(response, (byte) 0x15);

			((MessageBrokerListener) _listener).onSendOk(msgId, msgContent, serverMsgId, msgTime);
			// Quota and used quota come from response headers 0x12 and 0x16. They are reported
			// only after onSendOk.
			if (crtype == MessageBroker.TYPE_FREE_SMS)
			{
				long quota = getLong(response, (byte) 0x12);
				long quotaUsed = getLong(response, (byte) 0x16);
				((MessageBrokerListener) _listener).onFreeSmsQuotaChanged(quota, quotaUsed);
			}
		}
	}

	/**
	 * Discards the method argument and reads the method from the request again. The dispatch
	 * mirrors onResponseOk: clearing the offline undo list only logs, and every other failure
	 * reaches a listener.
	 */
	@Override
	public void onRespNotOk(byte method, CinTransaction transaction)
	{
		Trace.T("onRespNotOk");
		method = transaction.request().getMethod();

		if (method == 4)
		{
			long peerId = transaction.request().getHeader((byte) 22).getInt64();
			((MessageBrokerListener) _listener).onReadReplyFailed(peerId);
			return;
		}

		// Requests of methods 2, 17 and 31 that match none of the events below are reported as
		// failed sends, along with the error text from getErrMsg and the transaction itself.
		if (method == 2 || method == 17 || method == 31)
		{
			if (transaction.request().isEvent(MessageBroker.CLEAR_RECORDS))
			{
				((MessageBrokerListener) _listener).onClearRecordFailed();
				return;
			}
			else if (transaction.request().isEvent(MessageBroker.EVENT_UNDO_MESSAGE)
					&& (int) transaction.request().getMethod() == 2)
			{
				String msgContent = (String) transaction.getStateObject();
				long setterId = transaction.request().getHeader((byte) 18).getInt64();
				((MessageBrokerListener) _listener).onUndoMessageFailed(setterId, msgContent);
				return;
			}
			else if (transaction.request().isEvent(MessageBroker.EVENT_GET_OFFLINE_UNDO_MESSAGE)
					&& (int) transaction.request().getMethod() == 2)
			{
				FinLog.e("login", "login getOfflineUndoMessage failed:" + System.currentTimeMillis());
				((MessageBrokerListener) _listener).onGetUndoMessageListFailed();
				return;
			}
			else if (transaction.request().isEvent(MessageBroker.EVENT_CLEAR_OFFLINE_UNDO_MESSAGE)
					&& (int) transaction.request().getMethod() == 2)
			{
				Trace.T("EVENT_CLEAR_OFFLINE_UNDO_MESSAGE failed");
				return;
			}

			CinHeader header = transaction.request().getHeader((byte) 0x05);

			String msgContent = header == null ? "" : header.getHexString();
			String msgId = (String) transaction.getStateObject();

			((MessageBrokerListener) _listener).onSendFailed(msgId, msgContent, getErrMsg(transaction), transaction);
		}
	}

	/**
	 * Callbacks fired by the two response handlers. Both handlers cast _listener to this
	 * interface, so any other listener type throws ClassCastException. onSendOk and onSendFailed
	 * get the hex string of request header 0x05 in their second argument.
	 */
	public static interface MessageBrokerListener extends BaseBrokerListener
	{
		void onSendOk(String msgId, String headerId, long serverMsgId, long msgTime);

		void onSendFailed(String msgId, String headerId, String errorMsg, CinTransaction trans);

		void onFreeSmsQuotaChanged(long quota, long quotaUsed);

		void onClearRecordOk();

		void onClearRecordFailed();

		void onReadReplyOk(long peerId);

		void onReadReplyFailed(long peerId);

		void onUndoMessageOK(long setterId, String msgContent);

		void onUndoMessageFailed(long setterId, String msgContent);

		void onGetUndoMessageListOK(ArrayList<CinMessage> undoList);

		void onGetUndoMessageListFailed();
	}

	/**
	 * Uses method 31 for the body message. Description and public message id are added as the
	 * first and second bodies, not as headers.
	 */
	public static CinBody getPublicForwardBody(String title, String imageId, long imageSize, String description,
			long platformId, String platformName, long type, String publicMessageId)
	{

		CinMessage cinMsg = new CinMessage((byte) 31);
		addHeader(cinMsg, PUBLICTELETEXTBODY_TITLE, title);
		addHeader(cinMsg, PUBLICTELETEXTBODY_IMAGEID, imageId);
		addHeader(cinMsg, PUBLICTELETEXTBODY_IMAGESIZE, imageSize);
		addHeader(cinMsg, PUBLICTELETEXTBODY_PLATFORMID, platformId);
		addHeader(cinMsg, PUBLICTELETEXTBODY_PLATFORMNAME, platformName);
		addHeader(cinMsg, PUBLICTELETEXTBODY_TYPE, type);
		cinMsg.addBody(new CinBody(description));
		cinMsg.addBody(new CinBody(publicMessageId));

		return new CinBody(cinMsg.toBytes());
	}

	/**
	 * Sets header 10 to 9 and appends five string bodies: title, platform id as decimal text,
	 * photo URL, platform name and digest. A reader must take them in this order.
	 */
	public static CinBody getImageTextBody(String title, String Digest, long publicMessageId, String photoUrl,
			long imageSize, String photoId, long platformId, String platformName)
	{

		CinMessage cinMsg = new CinMessage((byte) 2);
		addHeader(cinMsg, (byte) 10, 9L);
		cinMsg.addBody(new CinBody(title));
		cinMsg.addBody(new CinBody(String.valueOf(platformId)));
		cinMsg.addBody(new CinBody(photoUrl));
		cinMsg.addBody(new CinBody(platformName));
		cinMsg.addBody(new CinBody(Digest));
		return new CinBody(cinMsg.toBytes());
	}

	/**
	 * Always uses method 31 with header 13 set to 1. It never encodes, so bodys are sent
	 * unchanged.
	 */
	public static CinRequest getPublicPlatFormRequest(long to, byte crType, String text, ArrayList<CinBody> bodys)
	{
		CinRequest request = new CinRequest((byte) 31);
		addHeader(request, (byte) 13, 1L);
		addHeader(request, (byte) 0x02, to);//peer_id
		addHeader(request, (byte) 0x05, CinHelper.toByteArray(text));
		long status = MessageStatus.getValue(false, false, false, false);
		if (status != 0l)
		{
			addHeader(request, (byte) 19, status);
		}

		if (crType != TYPE_TEXT)
			addHeader(request, (byte) 0x0A, crType);
		request.addBodys(bodys);
		return request;
	}

	/**
	 * One-to-one undo. Header 2 holds setterId, header 19 is 0, header 18 is msgIndex and header
	 * 25 is the content. Send it with msgContent as the state object so the undo callbacks get it
	 * back.
	 */
	public static CinRequest undoMessage(long from, long setterId, long msgIndex, String msgContent)
	{
		CinRequest request = new CinRequest((byte) 2);
		addHeader(request, (byte) 13, (long) EVENT_UNDO_MESSAGE);
		addHeader(request, (byte) 0x01, from);
		addHeader(request, (byte) 0x02, setterId);//peer_id
		addHeader(request, (byte) 19, 0L);
		addHeader(request, (byte) 18, msgIndex);
		addHeader(request, (byte) 25, msgContent);
		return request;
	}

	/**
	 * Group undo. Header 2 repeats from, header 19 is 1, and each member adds a header 0x16. A
	 * null members list throws NullPointerException.
	 */
	public static CinRequest undoMessage(long from, List<Long> members, long msgIndex, String msgContent)
	{
		CinRequest request = new CinRequest((byte) 2);
		addHeader(request, (byte) 13, (long) EVENT_UNDO_MESSAGE);
		addHeader(request, (byte) 0x01, from);
		addHeader(request, (byte) 0x02, from);//peer_id
		addHeader(request, (byte) 19, 1L);
		addHeader(request, (byte) 18, msgIndex);
		for (Long id : members)
		{
			addHeader(request, (byte) 0x16, id.longValue());
		}
		addHeader(request, (byte) 25, msgContent);
		return request;
	}

	/**
	 * Replies go to parseUndoMessageList on success and to onGetUndoMessageListFailed on failure.
	 */
	public static CinRequest getOfflineUndoMessage(long from)
	{
		FinLog.e("login", "login getOfflineUndoMessage start:" + System.currentTimeMillis());
		CinRequest request = new CinRequest((byte) 2);
		addHeader(request, (byte) 13, (long) EVENT_GET_OFFLINE_UNDO_MESSAGE);
		addHeader(request, (byte) 0x01, from);
		return request;
	}

	/**
	 * Both outcomes are only logged by the response handlers, and no listener callback fires.
	 */
	public static CinRequest clearOfflineUndoMessage(long from)
	{
		CinRequest request = new CinRequest((byte) 2);
		addHeader(request, (byte) 13, (long) EVENT_CLEAR_OFFLINE_UNDO_MESSAGE);
		addHeader(request, (byte) 0x01, from);
		return request;
	}

	/**
	 * Parses each response body into a CinMessage with CinHelper.parseMsgFromBody, keeping
	 * response order. A response with no bodies reports an empty list.
	 */
	private void parseUndoMessageList(CinResponse res)
	{
		ArrayList<CinBody> bodyList = res.getBodys();
		ArrayList<CinMessage> undoList = new ArrayList<CinMessage>();
		for (CinBody body : bodyList)
		{
			CinMessage cinMessage = CinHelper.parseMsgFromBody(body);
			undoList.add(cinMessage);
		}
		((MessageBrokerListener) _listener).onGetUndoMessageListOK(undoList);
	}

	/**
	 * The method is 17 when msgType is 2. It is 2 otherwise, and only msgType 0 also sets event
	 * header 13. Header 19 is always written, with 0 when MessageStatus gives 0.
	 */
	public static CinRequest getPublicPlatFormRequest(int msgType, String clientId, long from, long to, byte crType,
			String text, ArrayList<CinBody> bodys)
	{

		Trace.T("from is:" + from);
		CinRequest request = new CinRequest((byte) 2);
		if (msgType == 2)
		{
			request = new CinRequest((byte) 17);
		}
		else if (msgType == 0)
		{
			request = new CinRequest((byte) 2);
			addHeader(request, (byte) 13, 1L); //Event ID.
		}
		addHeader(request, (byte) 0x01, from); //From.
		addHeader(request, (byte) 0x02, to);//peer_id
		addHeader(request, (byte) 0x05, CinHelper.toByteArray(text));
		addHeader(request, (byte) 18, clientId);
		long status = MessageStatus.getValue(false, false, false, false);
		if (status != 0l)
		{
			addHeader(request, (byte) 19, status);
		}
		else
		{
			addHeader(request, (byte) 19, 0L);
		}

		// Any crType other than TYPE_TEXT becomes 13 in header 0x0A. For example, TYPE_IMAGE (0)
		// is sent as 13.
		if (crType != TYPE_TEXT)
			addHeader(request, (byte) 0x0A,
					(long) TYPE_CLIENT_FORWARD_IMAGETEXT); //header 10, crtype: 13 for forwarding type.
		request.addBodys(bodys);
		return request;
	}

	/**
	 * msgType 2 builds the message with method 17, any other value with method 2.
	 **/
	public static CinBody getPublicForwardBody(int msgType, String title, String imageId, long imageSize,
			String description, long platformId, String platformName, long type, String publicMessageId)
	{
		// Both nested messages use the same method as the outer one.
		CinMessage cinMsg = new CinMessage((byte) 2);
		byte cinMethod = 2;
		if (msgType == 2)
		{
			cinMsg = new CinMessage((byte) 17);
			cinMethod = 17;
		}
		else if (msgType == 0)
		{
			cinMsg = new CinMessage((byte) 2);
			cinMethod = 2;
		}
		addHeader(cinMsg, PUBLICTELETEXTBODY_TITLE, title);
		addHeader(cinMsg, PUBLICTELETEXTBODY_IMAGEID, imageId);
		addHeader(cinMsg, PUBLICTELETEXTBODY_IMAGESIZE, imageSize);
		addHeader(cinMsg, PUBLICTELETEXTBODY_PLATFORMID, platformId);
		addHeader(cinMsg, PUBLICTELETEXTBODY_PLATFORMNAME, platformName);
		addHeader(cinMsg, PUBLICTELETEXTBODY_TYPE, type);
		// Description and public message id are each wrapped in their own nested message, tagged
		// by header 1 or 2 set to 0. Their serialized bytes are appended as the outer bodies in
		// that order.
		CinMessage description1 = new CinMessage(cinMethod);
		addHeader(description1, (byte) 1, 0L);
		description1.addBody(new CinBody(description));
		cinMsg.addBody(description1.toBytes());
		CinMessage publicMessageId1 = new CinMessage(cinMethod);
		addHeader(publicMessageId1, (byte) 2, 0L);
		publicMessageId1.addBody(new CinBody(publicMessageId));
		cinMsg.addBody(publicMessageId1.toBytes());
		return new CinBody(cinMsg.toBytes());
	}

	/**
	 * Scheme names written to and read from header 0x12: AES as 1 and SMS4 as 2. NONE has no
	 * number.
	 */
	public static enum MESSAGE_ENC_TYPE
	{
		NONE, AES, SMS4;
	}

	/**
	 * Never returns NONE. A missing header or any value other than 1 or 2 yields AES, and an
	 * unknown value is also logged. So a message built with addMsgEncType(NONE) reads back as AES.
	 */
	public static MESSAGE_ENC_TYPE checkMsgEncType(CinMessage msg)
	{

		if (msg.containsHeader((byte) 0x12))
		{
			int type = (int) msg.getHeader((byte) 0x12).getInt64();
			MESSAGE_ENC_TYPE encType = MESSAGE_ENC_TYPE.NONE;
			switch (type)
			{
				case 1:
					encType = MESSAGE_ENC_TYPE.AES;
					break;
				case 2:
					encType = MESSAGE_ENC_TYPE.SMS4;
					break;
				default:
					Trace.T("error " + msg.getHeader((byte) 0x12).getInt64());
					encType = MESSAGE_ENC_TYPE.AES;
					break;
			}
			return encType;
		}
		else
		{
			return MESSAGE_ENC_TYPE.AES;
		}
	}

	/**
	 * NONE writes no header, so it cannot be told apart from a message that never called this
	 * method.
	 */
	public static void addMsgEncType(CinMessage msg, MESSAGE_ENC_TYPE type)
	{
		switch (type)
		{
			case AES:
				addHeader(msg, (byte) 0x12, 1L);
				break;
			case SMS4:
				addHeader(msg, (byte) 0x12, 2L);
				break;
			default:
				break;
		}
	}

	/**
	 * Writes eight link headers, 0x18 to 0x1F, inside the nested body. In this message 0x1C is the
	 * URL, unrelated to the key header 0x1c on encoded send requests. The description (0x1A) is
	 * written before the id (0x1B).
	 */
	public static CinBody getOutLinkBody(byte linkType, String linkTitle, long linkId, String linkUrl,
			String linkDesc, String linkImage, String linkExtra, String linkTag)
	{
		CinMessage cinMsg = new CinMessage((byte) 2);
		cinMsg.addHeader(new CinHeader((byte) 0x18, linkType));
		cinMsg.addHeader(new CinHeader((byte) 0x19, linkTitle));
		cinMsg.addHeader(new CinHeader((byte) 0x1A, linkDesc));
		cinMsg.addHeader(new CinHeader((byte) 0x1B, linkId));
		cinMsg.addHeader(new CinHeader((byte) 0x1C, linkUrl));
		cinMsg.addHeader(new CinHeader((byte) 0x1D, linkImage));
		cinMsg.addHeader(new CinHeader((byte) 0x1E, linkExtra));
		cinMsg.addHeader(new CinHeader((byte) 0x1F, linkTag));

		return new CinBody(cinMsg.toBytes());
	}

	/**
	 * Picks the method the same way as the msgType overload of getPublicPlatFormRequest. It does
	 * not set event header 13 for msgType 0, and it attaches exactly one body.
	 */
	public static CinRequest getOutLinkRequest(int msgType, String clientId, long from, long to, byte crType,
			String text, CinBody bodys)
	{
		Trace.T("from is:" + from);
		CinRequest request = new CinRequest((byte) 2);
		if (msgType == 2)
		{
			request = new CinRequest((byte) 17);
		}
		else if (msgType == 0)
		{
			request = new CinRequest((byte) 2);
		}
		addHeader(request, (byte) 0x01, from); //From.
		addHeader(request, (byte) 0x02, to);//peer_id
		addHeader(request, (byte) 0x05, text);
		addHeader(request, (byte) 18, clientId);
		long status = MessageStatus.getValue(false, false, false, false);
		if (status != 0l)
		{
			addHeader(request, (byte) 19, status);
		}
		else
		{
			addHeader(request, (byte) 19, 0L);
		}

		// Header 0x0A is always written here and carries crType. The text in header 0x05 is added
		// as a String, not through toByteArray.
		addHeader(request, (byte) 0x0A, crType);
		request.addBody(bodys);
		return request;
	}

	
}
