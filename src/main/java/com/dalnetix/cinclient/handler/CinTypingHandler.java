package com.dalnetix.cinclient.handler;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

/**
 * Typing notices (method 12): the peer in From is typing. They are never answered.
 */
public class CinTypingHandler {
	public static CinClient _client;

	public static void initialize(CinClient client) {
		_client = client;
	}

	public static void process(CinRequest request, CinTransaction transaction) {
		if (_client != null && _client.getEvent() != null && request.From != null) {
			_client.getEvent().onTypingReceived(request.From.getInt64());
		}
	}
}
