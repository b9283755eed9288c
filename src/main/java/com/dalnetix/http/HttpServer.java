package com.dalnetix.http;

import com.dalnetix.http.thread.HandlerThreadManager;

/**
 * The SDK's HTTP server side: received requests are handled on its handler threads.
 */
public class HttpServer {

	private static final HttpServer instance = new HttpServer();

	private final HandlerThreadManager handlerThreadManager = new HandlerThreadManager("HttpServer", 2);

	public static HttpServer getInstance() {
		return instance;
	}

	public HandlerThreadManager getHandlerThreadManager() {
		return handlerThreadManager;
	}
}
