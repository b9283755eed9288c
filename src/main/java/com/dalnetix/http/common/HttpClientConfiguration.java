package com.dalnetix.http.common;

/**
 * Settings of the HTTP client: how long a request waits for its response.
 */
public class HttpClientConfiguration {

	private static final HttpClientConfiguration instance = new HttpClientConfiguration();

	/** milliseconds from sending a request until it times out */
	private int sendTimeout = 30 * 1000;

	public static HttpClientConfiguration getInstance() {
		return instance;
	}

	public int getSendTimeout() {
		return sendTimeout;
	}
}
