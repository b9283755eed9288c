/*
 * Records a visit to a buddy and fetches the list of the user's last visitors, using events 71 and
 * 72 on requests of method 1. Only the event-72 fetch is bound to this object; its reply is parsed
 * into user ids and passed to the abstract callbacks, and every failure path ends in
 * getLastVisitorsFailed.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.ArrayList;

public abstract class CinLastVisitor implements CinTransactionEvent {

	public static void initialize(CinClient client) {
		_client = client;
	}

	protected static CinClient _client;

	public void visitBuddy(long myFriendId) {
		CinRequest request = new CinRequest((byte) 1);
		request.addHeader(new CinHeader((byte) 2, myFriendId));
		request.addHeader(new CinHeader((byte) 13, (byte) 71));
		// Passes null as the listener, so no callback of this class runs for a visit.
		_client.createTransaction(request, null).sendRequest();
	}

	public void getLastVisitors() {
		CinRequest request = new CinRequest((byte) 1);
		// Addressed to the user's own id through the client's header.
		request.addHeader(_client.getToSelfHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 72));
		_client.createTransaction(request, this).sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction transaction) {
		if (transaction.response().isResponseCode((byte) -128)) {
			// Only event 72 replies are handled; any other successful reply is ignored.
			if (transaction.request().Event.getValue()[0] == 72) {
				ArrayList<Long> list = new ArrayList<Long>();
				// A reply with no body yields an empty list rather than a failure.
				if (transaction.response().getBody() != null) {
					// Every header 2 in the body contributes one id, in the order they appear.
					for (CinHeader h : CinMessageReader.parse(transaction.response().getBody().getValue()).getHeaders((byte) 2)) {
						list.add(h.getInt64());
					}
				}
				getLastVisitorsOk(list);
			}
		} else {
			onSendFailed(transaction);
		}
	}

	@Override
	public void onSendFailed(CinTransaction transaction) {
		// Failures of other events are ignored, so a visit never reports failure.
		if (transaction.request().Event.getValue()[0] == 72) {
			getLastVisitorsFailed();
		}
	}

	@Override
	public void onTimeout(CinTransaction transaction) {
		onSendFailed(transaction);
	}

	public abstract void getLastVisitorsOk(ArrayList<Long> list);

	public abstract void getLastVisitorsFailed();
}
