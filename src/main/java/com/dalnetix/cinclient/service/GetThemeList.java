/*
 * Requests the theme list for a peer, business number and category, and passes the parsed entries
 * to the subclass. Each reply body is parsed into one CinThemeInfo, in reply order. An error
 * reply, a send failure and a timeout each call getThemesFailed directly.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.service.entity.CinThemeInfo;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.LinkedList;
import java.util.List;

public abstract class GetThemeList implements CinTransactionEvent {
	public static void initialize(CinClient _cinclient) {
		_client = _cinclient;
	}

	/**
	 * Shared by every instance; initialize must run before getThemes.
	 */
	protected static CinClient _client;

	/**
	 * 获取主题列表
	 * 
	 * @param peerid
	 * @param businessno
	 * @param category
	 */
	public void getThemes(long peerid, String businessno, int category) {
		// Method 1 request addressed to self with event 112; the business number goes in header
		// 10, the peer id in header 18 and the category in header 22.
		CinRequest request = new CinRequest((byte) 1);
		request.addHeader(_client.getToSelfHeader());
		request.addHeader(new CinHeader((byte) 13, (byte) 112));
		request.addHeader(new CinHeader((byte) 10, businessno));
		request.addHeader(new CinHeader((byte) 18, peerid));
		request.addHeader(new CinHeader((byte) 22, category));
		_client.createTransaction(request, this).sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction cintransaction) {
		if (cintransaction.response().isResponseCode((byte) -128)) {
			List<CinThemeInfo> tmp = new LinkedList<CinThemeInfo>();
			// Each body is parsed on its own; a reply with no bodies yields an empty list passed
			// to getThemesOK.
			for (CinBody body : cintransaction.response().getBodys()) {
				CinMessage message = CinMessageReader.parse(body.getValue());
				tmp.add(new CinThemeInfo(message));
			}
			getThemesOK(tmp);
		} else {
			// The subclass gets no status code, only the fact of failure.
			getThemesFailed();
		}

	}

	@Override
	public void onSendFailed(CinTransaction transaction) {
		getThemesFailed();
	}

	@Override
	public void onTimeout(CinTransaction transaction) {
		getThemesFailed();
	}

	public abstract void getThemesOK(List<CinThemeInfo> list);

	public abstract void getThemesFailed();
}
