package com.dalnetix.cinclient.dialog;

/**
 * A voice message being received: the session, then its clips and their end.
 */
public interface Event4ReceiveVoice
{
	void onRegSessionOk();

	void onRegSessionFailed();

	void onReceiveClip(long clipNumber, byte[] clip);

	void onReceiveEnd();
}
