/*
 * Sends an invite request to one user id; the two variants differ only in the value of header 10,
 * 1 or 0. The outcome is reported through the abstract inviteOk and inviteFailed, each given the
 * target id read back from the request's To field. A rejected response, a send failure and a
 * timeout all end in inviteFailed.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public abstract class CinInvite implements CinTransactionEvent {

	public static void initialize(CinClient client) {
		_client = client;
	}

	/**
	 * Static, so one client serves every instance; initialize must run before invite.
	 */
	protected static CinClient _client;

	public void invite(long userId) {
		CinRequest request = new CinRequest((byte) 1);
		request.addHeader(new CinHeader((byte) 2, userId));
		request.addHeader(new CinHeader((byte) 13, (byte) 22));
		request.addHeader(new CinHeader((byte) 10, (byte) 1));
		_client.createTransaction(request, this).sendRequest();
	}
	
	public void inviteFetionBuddy(long userId) {
		CinRequest request = new CinRequest((byte) 1);
		request.addHeader(new CinHeader((byte) 2, userId));
		request.addHeader(new CinHeader((byte) 13, (byte) 22));
		request.addHeader(new CinHeader((byte) 10, (byte) 0));
		_client.createTransaction(request, this).sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction transaction) {
		// Only response code -128 counts as success; any other code is treated as failure.
		if (transaction.response().isResponseCode((byte) -128))
			inviteOk(transaction.request().To.getInt64());
		else
			inviteFailed(transaction.request().To.getInt64());
	}

	@Override
	public void onSendFailed(CinTransaction transaction) {
		inviteFailed(transaction.request().To.getInt64());
	}

	@Override
	public void onTimeout(CinTransaction transaction) {
		inviteFailed(transaction.request().To.getInt64());
	}

	public abstract void inviteOk(long userId);

	public abstract void inviteFailed(long userId);
}
