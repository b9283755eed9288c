/*
 * Passes a server connection and its parsed request to a handler thread, which then runs the
 * subclass callback. Both setters must be called before handle, because handle passes the stored
 * values on unchecked.
 */
package com.dalnetix.http.common;

import com.dalnetix.http.connection.HttpServerConnection;
import com.dalnetix.http.message.HttpRequest;
import com.dalnetix.http.thread.HandlerItem;

public abstract class HttpRequestReceived implements HandlerItem{
	private HttpServerConnection connection;
	private HttpRequest request;
	
	public HttpRequestReceived() {}
	public void setConnection(HttpServerConnection connection)
	{
		this.connection = connection;
	}
	
	public void setRequest(HttpRequest request)
	{
		this.request = request;
	}
	@Override
	public void handle() throws Exception {
		onRequestReceived(connection, request);
	}
	public abstract void onRequestReceived(HttpServerConnection connection, HttpRequest request)  throws Exception;
}
