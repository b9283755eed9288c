/*
 * Callbacks through which each transfer reports every acknowledged chip and its final outcome.
 */
package com.dalnetix.cinclient.tools.cloud;

/**
 * 云传输事件
 * 
 */
public interface CloudEvent {
	public void cloudFailed(int code, CloudRequest request);

	public void cloudOK(CloudRequest request);

	public void cloudPause(int code, CloudRequest request);

	public void chipOK(CloudRequest request);

}
