package com.dalnetix.cinclient;

/**
 * Events of a CinDownloaderWithAuth; msg is the server's reason, when it gave one.
 */
public interface ICinDownloaderWithAuthCallback {

	void onConnected();

	void onDisconnected();

	void onConnectFailed();

	void onGetInfoOk(String fileName, int size, byte rc, int packageSize, int packageCount);

	void onGetInfoFailed(String fileName, String msg);

	void onPackageReceived(String fileName, int packageIndex, byte[] data);

	void onPackageReceivedFailed(String fileName, int packageIndex, String msg);

	void onChallengeOk(byte[] challenge);

	void onChallengeFailed(String msg);

	void onAuthenticateOk();

	void onAuthenticateFailed(String msg);
}
