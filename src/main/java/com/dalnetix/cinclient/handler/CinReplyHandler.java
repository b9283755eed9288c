package com.dalnetix.cinclient.handler;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

/**
 * Delivery receipts (method 3): the peer in From got the messages whose ids stand in headers 5;
 * header 18 carries the message index.
 */
public class CinReplyHandler {
	public static CinClient _client;

	public static void initialize(CinClient client) {
		_client = client;
	}

	public static void process(CinRequest request, CinTransaction transaction) {
		if (_client == null || _client.getEvent() == null || request.From == null) {
			return;
		}
		long from = request.From.getInt64();
		long index = request.getHeader2int64((byte) 18);
		for (CinHeader id : request.getHeaders((byte) 5)) {
			_client.getEvent().onReplyReceived(from, id.getValue(), index);
		}
	}
}
