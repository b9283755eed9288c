/*
 * Builds the requests for a user's favourite messages, all under command 1 with one event code
 * each, and maps every reply to FavoriteMsgListener by the event the transaction carries. Ids
 * travel in request headers, so the failure handlers recover them from t.request() and need no
 * separate state. The add and delete callbacks also hand back the transaction's state object,
 * which is cast to String before use and so must be a String or null.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cinclientsocial.entity.ClientFavoriteMsgInfo;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FavoriteMsgBroker extends BaseBroker {

	public final static int EVENT_ADD = 98;
	public final static int EVENT_DELETE = 99;
	public final static int EVENT_GET_LIST = 100;
	public final static int EVENT_GET_MESSAGE = 97;
	public final static int EVENT_GET_REMAIN = 101;
	public final static int EVENT_REMOVE_TOPIC = 118;

	
	public static CinRequest getList() {
		
		return getRequest((byte) 1,	EVENT_GET_LIST);
	}
	
	public static CinRequest getList(long startKey, int limit) {
		// The start key goes into header 22 of the list request.
		CinRequest msg = getRequest((byte) 1,	EVENT_GET_LIST);
		addHeader(msg, (byte) 22, startKey);
		return msg;
	}
	
	public static CinRequest add(int userId, CinMessage content) {
		// The target user goes in header 22 and the whole message is serialized into the body. The
		// add success handler later returns these same body bytes as msgBody.
		CinRequest msg = getRequest((byte) 1, EVENT_ADD);
		addHeader(msg, (byte) 22, userId);
		msg.addBody(content.toBytes());
		return msg;
	}
	
	public static CinRequest remove(long msgId) {
		CinRequest msg = getRequest((byte) 1, EVENT_DELETE);
		addHeader(msg, (byte) 18, msgId);
		return msg;
	}
	
	public static CinRequest getMessage(List<Long> idList) {
		// All ids go into one inner message, each as its own header 1, so the failure path can
		// rebuild them in the same order. For example, ids 10 and 11 become two header-1 entries
		// and fail back as {10, 11}.
		CinRequest msg = getRequest((byte) 1, EVENT_GET_MESSAGE);
		CinMessage contents = new CinMessage((byte) 1);
		for (long id : idList)
			addHeader(contents, (byte) 1, id);
		
		msg.addBody(contents.toBytes());
		return msg;
	}
	
	public static CinRequest getRemainSpace() {
		return getRequest((byte) 1, EVENT_GET_REMAIN);
	}

	
	@Override
	public void onRespNotOk(byte cid, CinTransaction t) {

		switch (getEvent(t))
		{
			case EVENT_GET_LIST:
				((FavoriteMsgListener) _listener).onGetListFailed();
				break;
			case EVENT_ADD:
				String state = (String)t.getStateObject();

				// A response with code -127 goes to onAlreadyHave. Any other code, or no response
				// at all, goes to onAddFailed with the error text.
				if (t.response() != null && t.response().isResponseCode((byte) -127))
					((FavoriteMsgListener) _listener).onAlreadyHave(state, getErrMsg(t));
				else
					((FavoriteMsgListener) _listener).onAddFailed(getErrMsg(t), t);
				break;
			case EVENT_DELETE:
				// The id is read back from header 18, where remove put it.
				long fmid = getLong(t.request(), (byte) 18);
				((FavoriteMsgListener) _listener).onDeleteFailed(fmid, getErrMsg(t), t);
				break;
			case EVENT_GET_MESSAGE:
				CinMessage body = CinHelper.parseMsgFromBody(t.request().getBody());
				long[] idList = new long[body.getHeaders().size()];
				Iterator<CinHeader> i = body.getHeaders().iterator();
				for (int index = 0; i.hasNext(); index ++) {
					CinHeader id = i.next();
					idList[index] = id.getInt64();
				}
				((FavoriteMsgListener) _listener).onGetMsgFailed(idList);
				break;
			case EVENT_GET_REMAIN:
				((FavoriteMsgListener) _listener).onGetRemainSpaceFailed(t, getErrMsg(t));
				break;
		}
	}

	@Override
	public void onResponseOk(CinTransaction t, CinResponse rsps) {
		
		switch (getEvent(t))
		{
			case EVENT_GET_LIST:
				//先解析出收藏id
				List<Long> list = new ArrayList<Long>();
				// A reply without a body yields an empty list rather than null.
				if (rsps.getBody() != null) {
					for (CinHeader h : CinHelper.parseMsgFromBody(rsps.getBody()).getHeaders()) {
						list.add(h.getInt64());
					}
				}
				((FavoriteMsgListener)_listener).onGetListOk(list);
				break;
			case EVENT_ADD:
				String state = (String)t.getStateObject();
				long recieverId = this.getLong(rsps, (byte) 6);
				long msgId = this.getLong(rsps, (byte) 18);
				long date = this.getLong(rsps, (byte) 21);
				// The message bytes come from the request body set by add, not from the response.
				byte[] msgBody = t.request().getBody().getValue();
				((FavoriteMsgListener)_listener).onAddOk(state, date, msgId, recieverId, msgBody);
				break;
			case EVENT_DELETE:
				long key = getLong(t.request(), (byte) 18);
				long recieverId2 = getLong(rsps, (byte) 21);
				((FavoriteMsgListener)_listener).onDeleteOk(key, recieverId2, (String)t.getStateObject());
				break;
			case EVENT_GET_MESSAGE:
				// The receiver id is read once from outer header 21. Each response body is its own
				// message, with the id in header 1, the time in header 2 and the saved message in
				// its body.
				long recieverId3 = getLong(rsps, (byte) 21);
				List<ClientFavoriteMsgInfo> msgList = new ArrayList<ClientFavoriteMsgInfo>();
				for (CinBody content : rsps.getBodys()) {
					CinMessage cm = CinHelper.parseMsgFromBody(content);
					long id = cm.getHeader((byte) 1).getInt64();
					long time = cm.getHeader((byte) 2).getInt64();
					byte[] msg = cm.getBody().getValue();
					ClientFavoriteMsgInfo fmi = new ClientFavoriteMsgInfo();
					fmi.key = id;
					fmi.dateTime = time;
					fmi.messageBytes = msg;
					msgList.add(fmi);
				}
				((FavoriteMsgListener)_listener).onGetMsgOk(msgList, recieverId3);
				break;
			case EVENT_GET_REMAIN:
				// Capacity comes from header 22 and the remaining space from header 19.
				long capacity = getLong(rsps, (byte) 22);
				long remain = getLong(rsps, (byte) 19);
				((FavoriteMsgListener)_listener).onGetRemainSpaceOk(capacity, remain);
				break;
		}		
	}

	public interface FavoriteMsgListener extends BaseBrokerListener{
		public void onGetListOk(List<Long> list);
		public void onAddOk(String string, long date, long msgId, long recieverId, byte[] msgBody);
		public void onAddFailed(String string, CinTransaction t);
		public void onAlreadyHave(String string, String string2);
		public void onDeleteOk(long key, long count, String state);
		public void onDeleteFailed(long key, String string, CinTransaction t);
		public void onGetMsgOk(List<ClientFavoriteMsgInfo> msgList, long recieverId);
		public void onGetMsgFailed(long[] idList);
		public void onGetListFailed();
		public void onGetRemainSpaceOk(long capacity, long remain);
		public void onGetRemainSpaceFailed(CinTransaction t, String string);
	}
}
