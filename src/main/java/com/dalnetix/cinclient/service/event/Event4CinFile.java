package com.dalnetix.cinclient.service.event;

import com.dalnetix.cinclient.service.CinFile;

/**
 * A file fetched from the server: its index, thumbnail and packages.
 */
public interface Event4CinFile {
	public void onGetFileIndexOK(CinFile file);

	public void onGetFileIndexFailed();

	public void onGetThumbOk(byte[] thumb);

	public void onGetThumbFailed();

	public void onGetPackageOK(int packageId, byte[] data);

	public void onGetPackageFailed(int packageId);
}
