package com.dalnetix.cinclient.handler;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

/**
 * Read receipts (method 4, as CinDialog sends them): the peer in From read the messages whose ids
 * stand in headers 5.
 */
public class CinReadReplyHandler {
	public static CinClient _client;

	public static void initialize(CinClient client) {
		_client = client;
	}

	public static void process(CinRequest request, CinTransaction transaction) {
		if (_client == null || _client.getEvent() == null || request.From == null) {
			return;
		}
		long from = request.From.getInt64();
		for (CinHeader id : request.getHeaders((byte) 5)) {
			_client.getEvent().onReadReplyReceived(from, id.getValue());
		}
	}
}
