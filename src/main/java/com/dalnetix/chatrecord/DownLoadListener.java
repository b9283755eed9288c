/*
 * Receives download results: a path on success, an ID string on failure.
 */
package com.dalnetix.chatrecord;

public interface DownLoadListener {
	void onSuccess(String path);
	void onFailed(String callId);
}
