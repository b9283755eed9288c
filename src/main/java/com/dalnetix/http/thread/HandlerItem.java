package com.dalnetix.http.thread;

/**
 * A piece of work handed to the HandlerThreadManager: a received request or response.
 */
public interface HandlerItem {
	void handle() throws Exception;
}
