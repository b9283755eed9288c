/*
 * Requests one package of a file, given a file id and a package index (headers 18 and 22, event
 * 116). Replies, send failures and timeouts go to the abstract getPackageOK or getPackageFailed,
 * each given the index read back from the request's header 22, so a subclass can tell which of
 * several outstanding requests is answered.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public abstract class CinLogonImage implements CinTransactionEvent {

	public static void initialize(CinClient client) {
		_client = client;
	}

	protected static CinClient _client;

	public void getImagePackage(long fileId, long packageIndex) {
		CinRequest request = new CinRequest((byte) 1);
		request.addHeader(_client.getToSelfHeader());
		request.addHeader(new CinHeader((byte) 18, fileId));
		request.addHeader(new CinHeader((byte) 22, packageIndex));
		request.addHeader(new CinHeader((byte) 13, (byte) 116));
		_client.createTransaction(request, this).sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction transaction) {
		if (transaction.response().isResponseCode((byte) -128)) {
			getPackageOK(transaction.request().getHeader((byte) 22).getInt64(), transaction.response().getBody().getValue());
		} else {
			// Any response code other than -128 is reported as a package failure.
			onSendFailed(transaction);
		}
	}

	@Override
	public void onSendFailed(CinTransaction transaction) {
		getPackageFailed(transaction.request().getHeader((byte) 22).getInt64());
	}

	@Override
	public void onTimeout(CinTransaction transaction) {
		onSendFailed(transaction);
	}

	public abstract void getPackageOK(long packageIndex, byte[] value);

	public abstract void getPackageFailed(long value);
}
