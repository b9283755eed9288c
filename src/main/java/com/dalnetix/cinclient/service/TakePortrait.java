/*
 * Fetches a user's portrait with a method 15 request and reports the result to an
 * Event4TakePortrait listener. A success reply gives the portrait id, version and image bytes.
 * Status -124 means the user has no portrait. Any other status, a send failure or a timeout
 * reports failure. The peer id in every callback is read back from the request's header 2, or -1
 * if it is absent.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.service.event.Event4TakePortrait;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public class TakePortrait implements CinTransactionEvent {
	public static void initialize(CinClient _cinclient) {
		_client = _cinclient;
	}

	/**
	 * Shared by every instance; initialize must run before takePortrait.
	 */
	protected static CinClient _client;

	/**
	 * Called without a null check in every outcome, so it must be set before takePortrait.
	 */
	Event4TakePortrait event;

	public TakePortrait() {

	}

	public void setEvent(Event4TakePortrait event) {

		this.event = event;
	}

	public Event4TakePortrait getEvent() {

		return event;
	}

	/**
	 * The user id goes in header 2, where the callbacks later read it back, and event code 2 goes
	 * in header 13.
	 */
	public void takePortrait(long userid) {
		CinRequest request = new CinRequest((byte) 15);
		request.addHeader(new CinHeader((byte) 2, userid));
		request.addHeader(new CinHeader((byte) 13, (byte) 2));
		_client.createTransaction(request, this).sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction cintransaction) {
		if (cintransaction.response().isResponseCode((byte) -128)) {
			// Each value stays -1 (or null for content) when its header or body is missing, so the
			// listener must treat -1 as unknown.
			long peerId = -1;
			long portraitId = -1;
			long version = -1;
			byte[] content = null;
			if (cintransaction.request().containsHeader((byte) 2)) {
				peerId = cintransaction.request().getHeader((byte) 2).getInt64();
			}
			if (cintransaction.response().containsHeader((byte) 18)) {
				portraitId = cintransaction.response().getHeader((byte) 18).getInt64();
			}
			if (cintransaction.response().containsHeader((byte) 21)) {
				version = cintransaction.response().getHeader((byte) 21).getInt64();
			}
			// The body length is only logged when the tracer is the debug kind.
			CinTracer _tracer = CinClient.getTracer();
			if (cintransaction.response().getBody() != null) {
				content = cintransaction.response().getBody().getValue();
				if (_tracer instanceof CinDebugTracer)
					_tracer.info("####onTakePortraitOK length" + cintransaction.response().getBody().getValue().length);
			} else {
				if (_tracer instanceof CinDebugTracer)
					_tracer.info("####onTakePortraitOK no body date");
			}
			event.onTakePortraitOK(peerId, portraitId, content, version);
		} else if (cintransaction.response().isResponseCode((byte) -124)) {
			long peerId = -1;
			if (cintransaction.request().containsHeader((byte) 2)) {
				peerId = cintransaction.request().getHeader((byte) 2).getInt64();
			}
			event.onTakePortraitNotExist(peerId);
		} else {
			// Any other status is reported through the send-failure path.
			onSendFailed(cintransaction);
		}

	}

	@Override
	public void onSendFailed(CinTransaction cintransaction) {
		long peerId = -1;
		if (cintransaction.request().containsHeader((byte) 2)) {
			peerId = cintransaction.request().getHeader((byte) 2).getInt64();
		}
		event.onTakePortraitFailed(peerId);

	}

	@Override
	public void onTimeout(CinTransaction cintransaction) {
		onSendFailed(cintransaction);
	}

}
