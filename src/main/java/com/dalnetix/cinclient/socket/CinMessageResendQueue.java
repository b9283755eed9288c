/*
 * Retries failed transactions through a static client. A transaction is resent at once when the
 * client is authorized; otherwise it is parked in a static map keyed by the value of request
 * header 5 until checkAllFailedMessage replays and empties it. setClient must be called first,
 * since every resend creates a new transaction on that client.
 */
package com.dalnetix.cinclient.socket;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class CinMessageResendQueue {
	private static CinClient _client;
	/**
	 * byte[] keys compare by identity, so removal scans the keys with Arrays.equals to match by
	 * content.
	 */
	private static HashMap<byte[], CinTransaction> pendingResends;

	static {
		pendingResends = new HashMap<byte[], CinTransaction>();
	}
	
	public static void setClient(CinClient aClient) {
		_client = aClient;
	}

	private static void addToResendQueue(CinTransaction aItem) {
		// Transactions without header 5 cannot be keyed and are not queued.
		if(aItem==null || aItem._request == null || aItem._request.getHeader((byte)5) == null) return;

		pendingResends.put(aItem._request.getHeader((byte)5).getValue(), aItem);
	}

	public static void removeMessageFromResendQueue(CinTransaction aItem) {
		if(aItem==null || aItem._request == null || aItem._request.getHeader((byte)5) == null) return;

		byte[] value = aItem._request.getHeader((byte)5).getValue();
		Iterator<byte[]> it = pendingResends.keySet().iterator();
		while(it.hasNext()) {
			if(Arrays.equals(it.next(), value)) {
				it.remove();
			}
		}
	}

	public static void checkAllFailedMessage() {
		for(byte[] key : pendingResends.keySet()) {
			resendTransaction(pendingResends.get(key));
		}

		pendingResends.clear();
	}

	public static void resendMessage(CinTransaction aItem) {
		// A transaction that already got a -128 response is not retried.
		if(aItem.response() != null && aItem.response().isResponseCode((byte)-128)) {
			return;
		}
		
		if(_client.isAuthorized()) {
			resendTransaction(aItem);
		}
		else {
			addToResendQueue(aItem);
		}
	}

	private static void resendTransaction(CinTransaction aItem) {
		// The fresh transaction reuses the old request and listener, so the listener sees the
		// retry's outcome.
		CinTransaction _trx = _client.createTransaction(aItem.request(), aItem.getEvent());
		_trx.sendRequest();
	}
}
