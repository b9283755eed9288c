/*
 * Runs a precise user search with a method 26 request and reports the outcome to an
 * Event4PreciseSearch listener. On success, the reply body is parsed into a UserInfo4Interaction
 * and stored on the instance before searchOK is called. The caller then reads the result with
 * getUserInfo. Failures pass a status code and an optional message; send failures and timeouts
 * pass 0 and null.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.service.entity.UserInfo4Interaction;
import com.dalnetix.cinclient.service.event.Event4PreciseSearch;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public class PreciseSearch implements CinTransactionEvent{

	/**
	 * Shared by every instance; initialize must run before preciseSeach.
	 */
	private static CinClient _client;
	UserInfo4Interaction userInfo;
	long sid;
	long mobileNo;
	String email;

	Event4PreciseSearch event;

	public long getSid() {
		return sid;
	}

	public void setSid(long sid) {
		this.sid = sid;
	}

	public long getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(long mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public UserInfo4Interaction getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo4Interaction userInfo) {
		this.userInfo = userInfo;
	}

	public PreciseSearch() {
	}

	public static void initialize(CinClient _cinclient) {
		_client = _cinclient;
	}

	/**
	 * Every callback calls the listener without a null check, so it must be set before
	 * preciseSeach.
	 */
	public void setEvent(Event4PreciseSearch event) {

		this.event = event;
	}

	public Event4PreciseSearch getEvent() {
		return event;
	}

	/**
	 * 精确查找
	 */
	public void preciseSeach() {
		// Builds a method 26 request and sends it with this object as the transaction listener.
		CinRequest request = new CinRequest((byte) 26);
		_client.createTransaction(request, this).sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction cintransaction) {
		if (cintransaction.response().isResponseCode((byte) -128)) {
			CinBody body = cintransaction.response().getBody();
			if (body != null) {
				// The result replaces userInfo before searchOK fires, because searchOK takes no
				// arguments.
				userInfo = UserInfo4Interaction.getFromInfoFromLBS(CinMessageReader.parse(body.getValue()));
			} else {
				// A success reply without a body reports failure with the success status code and
				// no message.
				event.searchFailed(cintransaction.response().getStatusCode(), null);
				return;
			}
			event.searchOK();
		} else {
			String mess = null;
			// An error reply may carry explanatory text in its body, which is passed on as the
			// message.
			if (cintransaction.response().getBody() != null) {
				mess = cintransaction.response().getBody().getString();
			}
			event.searchFailed(cintransaction.response().getStatusCode(), mess);
		}
	}

	@Override
	public void onSendFailed(CinTransaction cintransaction) {
		// 0 stands for no server status; a timeout reports the same.
		event.searchFailed((byte) 0, null);
	}

	@Override
	public void onTimeout(CinTransaction cintransaction) {
		event.searchFailed((byte) 0, null);
	}

}
