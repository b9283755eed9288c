/*
 * Holds a conversation with one peer, identified by _peerId, and sends requests to it through a
 * CinClient that all dialogs share through the static initialize call. readReply and typing each
 * build a request whose first header addresses the peer, then send it as a transaction. Read-reply
 * outcomes come back through the CinTransactionEvent callbacks and go to the Event listener.
 */
package com.dalnetix.cinclient.dialog;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.List;

public class CinDialog implements CinTransactionEvent {
	public Event4Dialog Event;

	/**
	 * Dialog的寻址标识ID
	 */
	public long _toId;

	public long get_toId() {
		return _toId;
	}

	public void set_toId(long _toId) {
		this._toId = _toId;
	}

	long _mobileNum;
	protected CinHeader _peerHeader;

	/**
	 * 通信的对方ID号
	 */
	public long _peerId;

	public CinDialog(long toId, Event4Dialog dialogEvent) {
		_peerId = toId;
		Event = dialogEvent;
	}

	CinDialog(long toId) {
		_peerId = toId;
	}

	/**
	 * Shared by every dialog and set by initialize; getToSelfHeader, readReply and typing all use
	 * it.
	 */
	private static CinClient _client;

	public static void initialize(CinClient cinClient) {
		_client = cinClient;
	}

	public ClientMessage createMessage(String bodyString,
			Event4Message messageEvent) {
		CinTracer tracer = CinClient.getTracer();
		if (tracer instanceof CinDebugTracer) {
			tracer.info("####CinDialog createMessage() _peerId:" + _peerId);
		}
		ClientMessage msg = ClientMessage.createClientMessage(_peerId,
				bodyString, messageEvent);
		// A mobile number is attached only when it was set to a positive value, so zero or a
		// negative value leaves the message without one.
		if (_mobileNum > 0)
			msg.setMoblieNum(_mobileNum);
		return msg;
	}

	public void setMobileNum(long mobileNum) {
		_mobileNum = mobileNum;
	}

	public long getPeerId() {
		return _peerId;
	}

	public CinHeader getPeerHeader() {
		// Built on first use and cached, so later calls return the same header object for _peerId.
		if (_peerHeader == null)
			_peerHeader = new CinHeader((byte) 2, _peerId);
		return _peerHeader;
	}

	public CinHeader getToSelfHeader() {
		return _client.getToSelfHeader();
	}

	public ClientVoice createVoice(long fileLength, byte[] md5) {
		return null;
	}

	public void readReply(List<byte[]> messageList) {
		CinTracer tracer = CinClient.getTracer();
		if (tracer instanceof CinDebugTracer) {
			tracer.info("####CinDialog readReply() _peerId:" + _peerId);
		}
		CinRequest request = new CinRequest((byte) 4);
		request.addHeader(getPeerHeader());
		// Each message ID becomes its own type-5 header after the peer header; an empty list sends
		// a request that has only the peer header.
		for (byte[] msg : messageList) {
			request.addHeader(new CinHeader((byte) 5, msg));
		}
		CinTransaction transaction = _client.createTransaction(request, this);
		transaction.sendRequest();
	}

	public void typing() {
		CinTracer tracer = CinClient.getTracer();
		if (tracer instanceof CinDebugTracer) {
			tracer.info("####CinDialog typing() _peerId:" + _peerId);
		}
		CinRequest request = new CinRequest((byte) 12);
		request.addHeader(getPeerHeader());
		// No event handler is passed, so the outcome of a typing request is never reported.
		CinTransaction transaction = _client.createTransaction(request, null);
		transaction.sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction transaction) {
		// Any response code other than -128 is handled as a send failure.
		boolean succeed = transaction.response().isResponseCode(
				(byte) -128);
		if (!succeed) {
			onSendFailed(transaction);
			return;
		}
		// Only method 4, the read reply, reports success; responses to other methods are ignored.
		switch (transaction.request().getMethod()) {
		case 4:
			// 已读报告的响应
			Event.onMessageReadReplyOK();
			return;
		}

	}

	@Override
	public void onSendFailed(CinTransaction transaction) {
		Event.onMessageReadReplyFailed();
	}

	@Override
	public void onTimeout(CinTransaction transaction) {
		Event.onMessageReadReplyFailed();
	}
}
