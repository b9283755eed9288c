package com.dalnetix.cinclient.socket;

/**
 * Events of a CinSocket.
 */
public interface ICinSocketCallback {

	void onconnected();

	void disconnected();

	void connectFailed();

	/**
	 * @param bytesSent the bytes of the message just written
	 */
	void onSendBack(int bytesSent);

	void onRecvBack(int messageCode);
}
