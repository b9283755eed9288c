package com.android.api.upload.conn.impl;

import com.android.api.upload.conn.HttpConnectionListener;

/**
 * Answer of a text request: the body of a 2xx response, or the status of any other.
 */
public interface TextDefaultHttpConnectionListener extends HttpConnectionListener {

	void onResponse(byte[] data, String uuid);

	void onFailed(int responseCode, String uuid);
}
