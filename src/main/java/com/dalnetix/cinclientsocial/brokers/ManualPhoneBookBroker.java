/*
 * Builds phone-book requests, all with method 26, and routes their replies to a
 * `ManualPhoneBookListener`. Static builders create upload (event 5), version query (event 6) and
 * batched download (event 7) requests. Replies are dispatched by event number. Download results
 * reuse the `since` and batch-count values kept in the original request headers, so no per-call
 * state is held in the broker. `_listener` must implement `ManualPhoneBookListener`, or the casts
 * throw `ClassCastException`.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cinclientsocial.entity.PhoneBookBatch;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cinclient.CinHelper;

import java.util.ArrayList;

public class ManualPhoneBookBroker extends BaseBroker {

	public static final byte EVENT_GET_VERSION = 6;

	public static CinRequest upload(boolean isInit, ArrayList<CinBody> bodys) {
		// Header 19 is always 1 here. Header 10 is added only on an initial upload, and
		// `onResponseOk` later checks for it to report `isInited`.
		CinRequest req = getRequest((byte) 26, 5L);
		addHeader(req, (byte) 19, 1L);
		if (isInit) {
			addHeader(req, (byte) 10, 1L);
		}

		req.addBodys(bodys);

		return req;
	}

	public static CinRequest getVersion() {

		return getRequest((byte) 26, 6L);

	}

	public static CinRequest download(int batchcount, long since) {
		CinRequest req = getRequest((byte) 26, 7L);
		// `handleDownloadResponse` reads these two headers back from the request, so header 22 and
		// header 18 must stay the carriers of `since` and `batchcount`.
		addHeader(req, (byte) 22, since);
		addHeader(req, (byte) 18, batchcount);
		return req;

	}

	/**
	 * Wraps one file id and its bytes in a type-26 message, serialized into a single body that can
	 * be passed in the list given to `upload`.
	 */
	public CinBody getUploadAddBody(byte[] fileId, byte[] fb) {
		CinMessage temp = new CinMessage((byte) 26);
		addHeader(temp, (byte) 1, fileId);
		temp.addBody(fb);
		return new CinBody(temp.toBytes());
	}

	@Override
	public void onRespNotOk(byte statuCode, CinTransaction transaction) {
		int event = getEvent(transaction);
		switch (event) {

		case EVENT_GET_VERSION:
			((ManualPhoneBookListener) _listener)
					.onGetVersionFailed(transaction);
			break;
		case 5:
			((ManualPhoneBookListener) _listener).onUploadFailed(transaction);
			break;
		case 7:
			// A failed download that carries response code -79 is still delivered as download
			// data, with `isContinue` set to true; any other failure, including a null response,
			// reports `onDownloadFailed`.
			if (transaction.response() != null
					&& transaction.response().isResponseCode((byte) -79)) {
				handleDownloadResponse(true, transaction,
						transaction.response());
			} else {
				((ManualPhoneBookListener) _listener)
						.onDownloadFailed(transaction);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponseOk(CinTransaction transaction, CinResponse response) {

		switch (getEvent(transaction)) {
		case 7:
			handleDownloadResponse(false, transaction, response);

			break;
		case EVENT_GET_VERSION:
			((ManualPhoneBookListener) _listener).onGetVersionOk(response);

			break;
		case 5:
			// Recovers the `isInit` flag given to `upload` from whether header 10 was sent.
			boolean isInited = transaction.request().containsHeader((byte) 10);
			((ManualPhoneBookListener) _listener).onUploadOk(isInited, response);
			break;
		default:
			break;
		}
	}

	/**
	 * `isContinue` is false on a normal success and true on the -79 partial reply. Header 19 of
	 * the response is passed to the listener as the total.
	 */
	private void handleDownloadResponse(boolean isContinue,
			CinTransaction transaction, CinResponse response) {

		long since = getLong(transaction.request(), (byte) 22);
		int batchCount = (int) getLong(transaction.request(), (byte) 18);
		int total = (int) getLong(response, (byte) 19);
		((ManualPhoneBookListener) _listener).onDownloadOk(isContinue,
				batchCount, since, response.getBodys(), total);
	}

	/**
	 * Each body is parsed into its own message whose headers 1, 2 and 3 give version, insert time
	 * and count. A body missing any of these headers throws a `NullPointerException`, since
	 * `getHeader`'s result is used without a check.
	 */
	public static ArrayList<PhoneBookBatch> parsrBodys(CinMessage temp) {
		ArrayList<CinBody> ls = temp.getBodys();
		CinMessage mg = null;
		ArrayList<PhoneBookBatch> batchLst = new ArrayList<PhoneBookBatch>();
		for (CinBody cinBody : ls) {
			mg = CinHelper.parseMsgFromBody(cinBody);
			PhoneBookBatch b = new PhoneBookBatch();
			b.version = mg.getHeader((byte) 1).getInt64();
			b.insertTime = mg.getHeader((byte) 2)
					.getInt64();
			b.count = (int) mg.getHeader((byte) 3).getInt64();
			batchLst.add(b);
		}
		return batchLst;
	}

	public static interface ManualPhoneBookListener extends
			BaseBroker.BaseBrokerListener {
		public void onUploadFailed(CinTransaction transaction);

		public void onUploadOk(boolean isInited, CinResponse response);

		public void onDownloadFailed(CinTransaction transaction);

		public void onDownloadOk(boolean isContinue, int batchcount,
				long currentversion, ArrayList<CinBody> contactBatchLst, int total);

		public void onGetVersionFailed(CinTransaction transaction);

		public void onGetVersionOk(CinResponse response);
	}

}
