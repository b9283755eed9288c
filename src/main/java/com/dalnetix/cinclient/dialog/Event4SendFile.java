/*
 * Callbacks for the steps of a file upload, each reporting success or failure with the ClientFile
 * being sent; package callbacks add the package index.
 */
package com.dalnetix.cinclient.dialog;

/**
 * Progress of a file being sent: index, thumbnail and packages.
 */
public interface Event4SendFile
{
	void onSendIndexOK(ClientFile original);

	void onSendIndexFailed(ClientFile original);

	void onSendThumbOK(ClientFile original);

	void onSendThumbFailed(ClientFile original);

	void onSendPackageOK(ClientFile original, int index);

	void onSendPackageFailed(ClientFile original, int index);

	void onSendFileFailedNeedPicVerify(ClientFile original);

	void onSendFileFailedOverQuota(ClientFile original);
}
