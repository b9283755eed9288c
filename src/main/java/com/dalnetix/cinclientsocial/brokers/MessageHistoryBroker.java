/*
 * Builds message-history requests and routes their replies to a `MessageHistoryListener`. Static
 * builders use method 2 for history count, offline messages, session clearing, un-arrived
 * sequences and single-message deletion, plus method 31 for public-account history. Each handler
 * finds the event number with `getEvent`, then reads its parameters back from the original request
 * rather than from broker fields, so one broker instance can serve many transactions at once.
 * `getInfos` turns a raw serialized message into `ConversionInfo` objects, one per body.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cinclientsocial.entity.ConversionInfo;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MessageHistoryBroker extends BaseBroker {

	/**
	 * Events 1 and 2 belong to method 31 requests, while events 3 through 8 belong to method 2,
	 * which `onRespNotOk` and `onResponseOk` switch on.
	 */
	public static final byte EVENT_ROBOTORPUBLIC_ID = 1;
	public static final byte EVENT_PUBLIC_OFFLINE_MESSAGE = 2;
	public static final byte GET_OFFLINE_SOCIAL_MESSAGE = 7;
	public static final byte EVENT_MESSAGE_VERSION = 2;
	public static final int EVENT_GET_HISTORY_COUNT = 3;
	public static final int EVENT_GET_OFFLINE_MSG = 4;
	public static final int EVENT_CLEAR_SESSION = 5;
	public static final int EVENT_GET_UN_ARRIVED_SEQUENCE = 6;
	public static final int EVENT_DELETE_SINGLE_MESSAGE = 8;

	public MessageHistoryBroker() {

	}

	public static CinRequest getHistoryCount() {
		 FinLog.e("login","login getHistoryCount start:"+System.currentTimeMillis());
		return getRequest((byte) 2,
				EVENT_GET_HISTORY_COUNT);
	}



	/**
	 * The session id, optional start sequence and count go into a nested message in the body.
	 * Header 19 on the outer request marks a single chat.
	 */
	public static CinRequest getOfflineMsg(boolean isSingle,
			long id, long sequence, int count) {
		CinRequest req = getRequest((byte) 2,
				EVENT_GET_OFFLINE_MSG);
		if (isSingle) {
			addHeader(req, (byte) 19, 1L);
		}
		CinMessage cm = new CinMessage((byte) 2);
		addHeader(cm, (byte) 1, id);
		// A negative sequence leaves header 2 out entirely instead of sending the value.
		if (sequence >= 0) {
			addHeader(cm, (byte) 2, sequence);
		}
		addHeader(cm, (byte) 3, count);

		req.addBody(cm.toBytes());
		return req;
	}

	public static CinRequest getOfflineSocialMessage(long time) {
		CinRequest req = getRequest((byte) 2,
				GET_OFFLINE_SOCIAL_MESSAGE);
		addHeader(req, (byte) 1, time);
		return req;
	}

	public static CinRequest clearSession(long id) {
		CinRequest req = getRequest((byte) 2, EVENT_CLEAR_SESSION);
		addHeader(req, (byte) 2, id);
		return req;
	}
	public static CinRequest getUnArrivedSequence(long id) {
		CinRequest req = getRequest((byte) 2, EVENT_GET_UN_ARRIVED_SEQUENCE);
		addHeader(req, (byte) 2, id);
		return req;
	}
	public static CinRequest deleteSingleMessage(long targetId,long id,int type ,String messVer) {
		CinRequest req = getRequest((byte) 2, EVENT_DELETE_SINGLE_MESSAGE);
		addHeader(req, (byte) 2, targetId);
		addHeader(req, (byte) 21, id);
		addHeader(req, (byte) 22, type);
		addHeader(req, (byte) 7, messVer);
		return req;
	}

	@Override
	public void onRespNotOk(byte statuCode, CinTransaction transaction) {
		int event = getEvent(transaction);
		switch (event) {
		case EVENT_GET_HISTORY_COUNT:
			  FinLog.e("login","login getHistoryCount failed:"+System.currentTimeMillis());
			
			((MessageHistoryListener) _listener)
					.onGetHistoryCountFailed();
			break;
		case EVENT_GET_OFFLINE_MSG:
			// Rebuilds the call's parameters from the request body, so the failure callback
			// receives the same values `getOfflineMsg` was given.
			boolean isSingle = transaction.request().containsHeader((byte) 19);
			CinMessage rsp = CinHelper.parseMsgFromBody(transaction.request()
					.getBody());
			long id = getLong(rsp, (byte) 1);
			long sequence = getLong(rsp, (byte) 2);
			int count = (int) getLong(rsp, (byte) 3);
			((MessageHistoryListener) _listener)
					.onGetHistoryMsgFailed(isSingle, id, sequence, count);
			break;
		case EVENT_CLEAR_SESSION:
			// The session id comes from request header 2, the header `clearSession` wrote it to.
			long sessionId = getLong(transaction.request(), (byte) 2);
			((MessageHistoryListener) _listener).onClearSessionFailed(transaction,sessionId);
			break;
		case EVENT_GET_UN_ARRIVED_SEQUENCE:
			 sessionId = getLong(transaction.request(), (byte) 2);
			((MessageHistoryListener) _listener).onGetUnArrivedSequenceFailed(sessionId);
			break;
		case EVENT_DELETE_SINGLE_MESSAGE:
			// Header 21 holds the id and header 22 the type; the listener receives them as
			// `(sessionId, type, id, messVer)`, matching the request headers 2, 22, 21 and 7.
			long sessionId1 = getLong(transaction.request(), (byte) 2);
			int type = (int)getLong(transaction.request(), (byte) 22);
			long messversion = getLong(transaction.request(), (byte) 21);
			String messagever = getString(transaction.request(), (byte) 7);
			((MessageHistoryListener) _listener).onDeleteSingleMessageFailed(sessionId1, type,messversion, messagever,transaction);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponseOk(CinTransaction transaction, CinResponse response) {
		int event = getEvent(transaction);
		switch (event) {
		case EVENT_GET_HISTORY_COUNT:
			FinLog.e("login","login getHistoryCount ok:"+System.currentTimeMillis());
			((MessageHistoryListener) _listener)
					.onGetHistoryCountOk( response.toBytes());
			break;
		case EVENT_GET_OFFLINE_MSG:
			boolean isSingle = transaction.request().containsHeader((byte) 19);
			CinMessage rsp = CinHelper.parseMsgFromBody(transaction.request()
					.getBody());
			long id = getLong(rsp, (byte) 1);
			long sequence = getLong(rsp, (byte) 2);
			int count = (int) getLong(rsp, (byte) 3);
			List<CinMessage> cinMessageLst = new ArrayList<CinMessage>();
			// Without a body the listener gets an empty list, not null. Otherwise each body
			// becomes one parsed message, in order.
			if (response.getBody() != null) {
				for (CinBody obj : response.getBodys()) {
					cinMessageLst.add(CinHelper.parseMsgFromBody(obj));
				}
			}
			// Reads whatever the caller attached to the transaction as its state object; a
			// non-Integer value would throw `ClassCastException`.
			Integer totalCount = (Integer) transaction.getStateObject();
			((MessageHistoryListener) _listener).onGetHistoryMsgOk(isSingle,
					id, sequence, count, cinMessageLst, totalCount);
			break;
		case EVENT_CLEAR_SESSION:
			long sessionId = getLong(transaction.request(), (byte) 2);
			((MessageHistoryListener) _listener).onClearSessionOk(sessionId);
			break;
		case EVENT_GET_UN_ARRIVED_SEQUENCE:
			 sessionId = getLong(transaction.request(), (byte) 2);
			 ArrayList<Long> ids = new ArrayList<Long>();
			// Gathers every header 21 of the reply in order; with none, the listener receives an
			// empty list.
			for (CinHeader h : response.getHeaders((byte) 21)) {
				ids.add(h.getInt64());
			}
			((MessageHistoryListener) _listener).onGetUnArrivedSequenceOk(sessionId,ids);
			break;
		case EVENT_DELETE_SINGLE_MESSAGE:
			long sessionId1 = getLong(transaction.request(), (byte) 2);
			int type = (int)getLong(transaction.request(), (byte) 22);
			long messversion = getLong(transaction.request(), (byte) 21);
			String messagever = getString(transaction.request(), (byte) 7);
			((MessageHistoryListener) _listener).onDeleteSingleMessageOk(sessionId1, type,messversion, messagever,transaction);
			break;
		default:
			break;
		}

	}

	/**
	 * Parses the bytes into a message and builds one `ConversionInfo` per body, returning an empty
	 * list when there is no body.
	 */
	public static List<ConversionInfo> getInfos(byte[] bytes) {
		CinMessage cinmsg = CinMessageReader.parse(bytes);
		List<ConversionInfo> infos = new ArrayList<ConversionInfo>();
		if (cinmsg.getBody() != null) {
			for (CinBody body : cinmsg.getBodys()) {

				ConversionInfo info = new ConversionInfo();
				info.parseFromMsg(CinHelper.parseMsgFromBody(body));
				infos.add(info);
			}
		}
		return infos;

	}

	public static CinRequest getPublicHistoryMessage(Long myId,
			HashMap<Long, Long> map) {
		CinRequest req = getRequest((byte) 31,
				EVENT_PUBLIC_OFFLINE_MESSAGE);
		// The same `myId` is written to both header 1 and header 2.
		addHeader(req, (byte) 1, myId.longValue());
		addHeader(req, (byte) 2, myId.longValue());
		ArrayList<CinBody> bodys = new ArrayList<CinBody>();
		// Adds one body per map entry with the peer id and its sequence. `HashMap` order is
		// unspecified, so body order is not fixed, and a null sequence value throws
		// `NullPointerException` at `longValue()`.
		for (Iterator<Long> iterator = map.keySet().iterator(); iterator
				.hasNext();) {
			Long id = iterator.next();
			Long sequence = map.get(id);
			CinMessage cinmsg = new CinMessage((byte) 31);
			addHeader(cinmsg, (byte) 1, id.longValue());
			addHeader(cinmsg, (byte) 2, sequence.longValue());
			CinBody body = new CinBody(cinmsg.toBytes());
			bodys.add(body);
		}
		req.addBodys(bodys);
		return req;
	}


	public static interface MessageHistoryListener extends
			BaseBroker.BaseBrokerListener {
		public void onGetHistoryCountFailed();

		public void onGetHistoryCountOk(byte[] cinClientHistoryCount);

		public void onGetHistoryMsgFailed(boolean isSingle, long sessionId,
				long sequence, int count);

		public void onGetHistoryMsgOk(boolean isSingle, long sessionId,
				long sequence, int count, List<CinMessage> messages,
				Integer totalCount);
		public void onClearSessionOk(long id);
		public void onClearSessionFailed(CinTransaction transaction, long id);
		public void onGetUnArrivedSequenceOk(long id, ArrayList<Long> ids);
		public void onGetUnArrivedSequenceFailed(long id);
		public void onDeleteSingleMessageOk(long sessionId,int type, long id, String messVer,CinTransaction transaction);
		public void onDeleteSingleMessageFailed(long sessionId,int type, long id, String messVer,CinTransaction transaction);

	}

}
