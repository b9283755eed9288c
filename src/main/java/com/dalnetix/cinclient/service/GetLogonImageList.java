/*
 * Requests the list of logon-screen images for a peer and business number, and passes the parsed
 * entries to the subclass. Each reply body becomes one CinLogonImageInfo, in reply order. Error
 * replies and timeouts are routed through onSendFailed, so every failure ends in
 * getImageListFailed.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.service.entity.CinLogonImageInfo;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.LinkedList;
import java.util.List;

public abstract class GetLogonImageList implements CinTransactionEvent {
	public static void initialize(CinClient _cinclient) {
		_client = _cinclient;
	}

	/**
	 * Shared by every instance; initialize must run before getLogonImageList.
	 */
	protected static CinClient _client;

	/**
	 * 获取登录界面图片列表
	 * 
	 * @param peerid
	 * @param businessno
	 */
	public void getLogonImageList(long peerid, String businessno) {
		// Method 1 request addressed to self, with the peer id as header 18, the business number
		// as header 10 and event code 115.
		CinRequest request = new CinRequest((byte) 1);
		request.addHeader(_client.getToSelfHeader());
		request.addHeader(new CinHeader((byte) 18, peerid));
		request.addHeader(new CinHeader((byte) 10, businessno));
		request.addHeader(new CinHeader((byte) 13, (byte) 115));
		_client.createTransaction(request, this).sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction cintransaction) {
		if (cintransaction.response().isResponseCode((byte) -128)) {
			List<CinLogonImageInfo> tmp = new LinkedList<CinLogonImageInfo>();
			// A reply with no bodies gives an empty list, not a failure.
			for (CinBody body : cintransaction.response().getBodys()) {				
				CinMessage message = CinMessageReader.parse(body.getValue());
				tmp.add(new CinLogonImageInfo(message));
			}
			getImageListOK(tmp);
		} else {
			// An error reply is handled exactly like a send failure.
			onSendFailed(cintransaction);
		}

	}

	@Override
	public void onSendFailed(CinTransaction transaction) {
		getImageListFailed();
	}

	@Override
	public void onTimeout(CinTransaction transaction) {
		// A timeout reuses the send-failure path, so the subclass sees only getImageListFailed.
		onSendFailed(transaction);
	}

	public abstract void getImageListOK(List<CinLogonImageInfo> list);

	public abstract void getImageListFailed();
}
