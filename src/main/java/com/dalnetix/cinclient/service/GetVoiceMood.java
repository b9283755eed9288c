/*
 * Fetches the voice mood details of one peer with a method 18 request and passes the reply's
 * fields to the subclass. A success reply is unpacked into id, size, duration, creation time and
 * raw data. An error reply reports its status code; a send failure or timeout reports 0.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

/**
 * 语音心情
 * 
 */
public abstract class GetVoiceMood implements CinTransactionEvent {
	private static CinClient _client;

	public static void initialize(CinClient _cinclient) {
		_client = _cinclient;
	}

	/**
	 * Event code sent in header 13 to ask for voice mood info.
	 */
	public static final byte Event_GetVoiceMoodInfo = 48;

	public void getVoiceMoodeInfo(long peerid) {
		CinRequest request = new CinRequest((byte) 18);
		request.addHeader(new CinHeader((byte) 13, Event_GetVoiceMoodInfo));
		// The peer whose voice mood is wanted goes in header 2.
		request.addHeader(new CinHeader((byte) 2, peerid));
		_client.createTransaction(request, this).sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction cintransaction) {
		if (cintransaction.response().isResponseCode((byte) -128)) {
			// Headers 10, 19, 6 and 21 map, in that order, to id, size, duration and createTime,
			// and header 5 supplies the raw data; all five must be present in the reply.
			onGetVoiceMoodInfoOK(cintransaction.response().getHeader((byte) 10).getInt64(),
					cintransaction.response().getHeader((byte) 19).getInt64(),
					cintransaction.response().getHeader((byte) 6).getInt64(),
					cintransaction.response().getHeader((byte) 21).getInt64(),
					cintransaction.response().getHeader((byte) 5).getValue());
		} else {
			// Passes the server's status code so the subclass can tell error replies apart.
			onGetVoiceMoodInfoFailed(cintransaction.response().getStatusCode());
		}

	}

	@Override
	public void onSendFailed(CinTransaction transaction) {
		// There is no reply to take a status from, so 0 is passed; a timeout does the same.
		onGetVoiceMoodInfoFailed((byte) 0);
	}

	@Override
	public void onTimeout(CinTransaction transaction) {
		onGetVoiceMoodInfoFailed((byte) 0);
	}

	/**
	 * 
	 * @param id
	 *            语音Id
	 * @param size
	 * @param duration
	 * @param createTime
	 * @param data
	 */
	public abstract void onGetVoiceMoodInfoOK(long id, long size, long duration, long createTime, byte[] data);

	public abstract void onGetVoiceMoodInfoFailed(byte code);

}
