/*
 * Holds one parsed response so a handler thread can pass it to the subclass through handle. The
 * client connection calls onTimeout directly, with the request that got no reply.
 */
package com.dalnetix.http.common;

import com.dalnetix.http.message.HttpRequest;
import com.dalnetix.http.message.HttpResponse;
import com.dalnetix.http.thread.HandlerItem;

public abstract class HttpResponseReceived implements HandlerItem{
	private HttpResponse response;
	public HttpResponseReceived() {}
	public void setHttpResponse(HttpResponse response)
	{
		this.response = response; 
	}
	@Override
	public void handle() {
		onResponseReceived(response);
	}
	
	public abstract void onResponseReceived(HttpResponse response);
	public abstract void onTimeout(HttpRequest request);
}
