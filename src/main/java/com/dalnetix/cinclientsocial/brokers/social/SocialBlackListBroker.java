/*
 * Fetches the social blacklist with a single method-1 request using event 0x5e. It passes either
 * the raw result bodies or the failed transaction to a SocialListListener. getUserId lets callers
 * read the user id from each entry message once they have parsed a body.
 */
package com.dalnetix.cinclientsocial.brokers.social;

import com.dalnetix.cinclientsocial.brokers.BaseBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import java.util.ArrayList;

public class SocialBlackListBroker extends BaseBroker {

	public static final byte EVENT_GET_LIST = 0x5e;

	/**
	 * The argument goes in header 1. The success handler hands the response bodies back unparsed,
	 * so parsing is left to the listener.
	 */
	public static CinRequest getNewerList(long updated) {
		CinRequest req = getRequest((byte) 1, EVENT_GET_LIST);
		addHeader(req, (byte) 1, updated);
		return req;
	}

	@Override
	public void onRespNotOk(byte errorCode, CinTransaction tran) {
		switch (getEvent(tran)) {
		case EVENT_GET_LIST:
			((SocialListListener) _listener).onGetBlackListFailed(tran);
			break;

		}
	}

	@Override
	public void onResponseOk(CinTransaction tran, CinResponse response) {
		switch (getEvent(tran)) {
		// Events other than 0x5e fall through both switches without any callback.
		case EVENT_GET_LIST:
			((SocialListListener) _listener).onGetBlackListOk(response.getBodys());
			break;
		}

	}

	/**
	 * Reads header 1 as a 64-bit number, so the message must carry that header.
	 */
	public static long getUserId(CinMessage m) {
		return m.getHeader((byte) 1).getInt64();
	}

	public static interface SocialListListener extends BaseBrokerListener {
		public void onGetBlackListOk(ArrayList<CinBody> bodys);

		public void onGetBlackListFailed(CinTransaction tran);

	}
}
