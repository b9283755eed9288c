/*
 * Callbacks a downloader fires as it connects, learns the size and package layout, and gets each
 * indexed package.
 */
package com.dalnetix.cinclient;

/**
 * Events of a CinDownloader.
 */
public interface ICinDownloaderCallback {

	void onConnected();

	void onDisconnected();

	void onConnectFailed();

	void onGetInfoOk(int totalSize, int packageSize, int packageTotalCount);

	void onGetInfoFailed();

	void onPackageReceived(int packageIndex, byte[] data);

	void onPackageReceivedFailed(int packageIndex);
}
