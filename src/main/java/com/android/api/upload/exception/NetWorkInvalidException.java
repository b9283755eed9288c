package com.android.api.upload.exception;

/**
 * Thrown when a request is started while the device has no network.
 */
public class NetWorkInvalidException extends Exception {

	public NetWorkInvalidException() {
		super("network not available");
	}
}
