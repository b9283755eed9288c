package com.android.api.upload.conn.impl;

import com.android.api.upload.Part;
import com.android.api.upload.conn.HttpConnectionListener;

/**
 * Callbacks of a file upload: started and progress (with the task's uuid), finished with the
 * server's answer, or failed.
 */
public interface UploadHttpConnectionListener extends HttpConnectionListener {

	void onTransStart(String uuid);

	void onTransProgress(String uuid);

	void onTransferred(Part part, String result);

	void onTransError(Part part);
}
