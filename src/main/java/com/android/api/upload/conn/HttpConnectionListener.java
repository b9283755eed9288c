package com.android.api.upload.conn;

/**
 * Progress of one HttpConnection: connecting, connected, or an error with its code.
 */
public interface HttpConnectionListener {

	void onConnecting();

	void onConnected();

	/**
	 * errorId 100 no network, 101 bad URL, 102 connect failed, 0 transfer failed.
	 */
	void onError(int errorId, String exception);
}
