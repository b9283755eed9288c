package com.dalnetix.cinclient.dialog;

/**
 * Progress of a file being fetched: its thumbnail and its packages.
 */
public interface Event4ReceiveFile
{
	void onThumbReceiveOk(ClientFile original, byte[] data);

	void onThumbReceiveFailed(ClientFile original);

	void onPackageReceived(ClientFile original, int index, byte[] data);

	void onPackageReceiveFailed(ClientFile original, int index);
}
