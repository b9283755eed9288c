/*
 * Downloads a file in numbered packages over a CinSocket and reports each step to an
 * ICinDownloaderCallback. connect must run first, because every request and close dereferences the
 * socket it creates. getFileInfo asks for total size, package size and package count, and
 * download(index) then fetches one package at a time. Both requests travel as event 22 with header
 * 13 naming the operation and header 5 carrying messageId. Responses, failures and timeouts all
 * come back through onResponseReceived or onSendFailed, which route on that operation value. The
 * paused flag is shared between these paths and silences failure reports.
 */
package com.dalnetix.cinclient;

import com.dalnetix.cinclient.socket.CinSocket;
import com.dalnetix.cinclient.socket.ICinSocketCallback;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public class CinDownloader implements ICinSocketCallback, CinTransactionEvent {

	private CinSocket socket;
	private ICinDownloaderCallback callback;
	private String messageId;
	private int totalSize;
	private int packageSize;
	private int packageTotalCount;
	/**
	 * Values of header 13 that tell index requests from package requests; responses are matched by
	 * comparing the first byte of the request's event value against them.
	 */
	public static final int GetUpdateIndex = 0x2A;
	public static final int GetUpdatePackage = 0x2B;
	/**
	 * Set by pause and cleared by every new request and by close; while it is true, onSendFailed
	 * reports nothing.
	 */
	private boolean paused;

	public CinDownloader(ICinDownloaderCallback callback) {
		this.callback = callback;
		paused = false;
	}

	public void setMessageId(String mobiaccount) {
		this.messageId = mobiaccount;
	}

	public int getPackageTotalCount() {

		return packageTotalCount;
	}

	public void connect(String url, int port, int waittime) {
		socket = new CinSocket(this);
		socket.connect(url, port, waittime);
	}

	private CinTransaction createTransaction(CinRequest request,
			CinTransactionEvent event) {
		return socket.getManager().create(request, event);
	}

	/**
	 * Synchronized so concurrent callers hand transactions to the socket one at a time; a
	 * transaction without a request is silently dropped.
	 */
	private synchronized void sendTransaction(CinTransaction tx) {
		if (tx.request() != null) {
			socket.send(tx);
		}
	}
	
	@Override
	public void disconnected() {
		if (callback != null)
			callback.onDisconnected();
	}

	@Override
	public void onconnected() {
		if (callback != null)
			callback.onConnected();
	}

	@Override
	public void connectFailed() {
		if (callback != null)
			callback.onConnectFailed();
	}

	public boolean isConnected() {
		return socket != null && socket.isConnected();
	}

	public void getFileInfo() {
		paused = false;
		CinRequest req = new CinRequest((byte) 22);
		req.addHeader(new CinHeader((byte) 13, (long) GetUpdateIndex));
		req.addHeader(new CinHeader((byte) 5, messageId));
		sendTransaction(createTransaction(req, this));
	}

	public void download(int packageIndex) {
		paused = false;
		CinRequest req = new CinRequest((byte) 22);
		req.addHeader(new CinHeader((byte) 13, (long) GetUpdatePackage));
		// Header 22 carries the package index; the response handlers read it back from the request
		// to tell the callback which package arrived or failed.
		req.addHeader(new CinHeader((byte) 22, packageIndex));
		req.addHeader(new CinHeader((byte) 5, messageId));
		sendTransaction(createTransaction(req, this));
	}

	/**
	 * Detaches this object from the socket before closing it, and sets paused first so failures
	 * that still surface are not reported.
	 */
	public void pause() {
		paused = true;
		socket.removeCallback();
		socket.close();
	}


	@Override
	public void onResponseReceived(CinTransaction tx) {
		// Response code -128 is the only success case; any other code goes through the failure
		// path exactly as a send failure would.
		if (tx.response().isResponseCode((byte) -128)) {
			if (tx.request().Event.getValue()[0] == GetUpdateIndex) {
				// The three header values arrive as 64-bit integers and are narrowed to int, so
				// values above Integer.MAX_VALUE would wrap.
				totalSize = (int) tx.response().getHeader((byte) 21)
						.getInt64();
				packageSize = (int) tx.response().getHeader((byte) 19)
						.getInt64();
				packageTotalCount = (int) tx.response()
						.getHeader((byte) 10).getInt64();
				callback.onGetInfoOk(totalSize, packageSize, packageTotalCount);
			} else if (tx.request().Event.getValue()[0] == GetUpdatePackage) {
				long packageIndex = tx.request()
						.getHeader((byte) 22).getInt64();
				// The index comes from the request rather than the response, so it always matches
				// what was asked for.
				callback.onPackageReceived((int) packageIndex, tx.response().getBody().getValue());
			}	
		} else {
			onSendFailed(tx);
		}
	}


	@Override
	public void onSendFailed(CinTransaction tx) {
		// failures after a pause are expected and not reported
		if (paused == false)
		{
			if (tx.request().Event.getValue()[0] == GetUpdateIndex) {
				callback.onGetInfoFailed();
			} else if (tx.request().Event.getValue()[0] == GetUpdatePackage) {
				callback
						.onPackageReceivedFailed((int) tx.request()
								.getHeader((byte) 22)
								.getInt64());
			}
		}
	
		
	}

	@Override
	public void onTimeout(CinTransaction tx) {
		// Timeouts reuse the failure path, so callers see the same onGetInfoFailed or
		// onPackageReceivedFailed callback.
		onSendFailed(tx);
	}

	@Override
	public void onRecvBack(int size) {
		
	}

	@Override
	public void onSendBack(int size) {
		
	}

	public boolean isConnecting() {
		return socket != null && socket.isConnecting();
	}

	/**
	 * Unlike pause, close clears paused, so any later failure callback would be reported again.
	 */
	public void close() {
		paused = false;
		socket.removeCallback();
		socket.close();
	}


}
