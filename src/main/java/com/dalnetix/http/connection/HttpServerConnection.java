/*
 * Parses requests arriving on an accepted socket and handles them one at a time through a single
 * reused handler object. receiveData queues each request and dispatches one only when the handler
 * is idle. sendResponse writes the reply, then either closes the socket if the answered request
 * asked for that or dispatches the next queued request. After construction, the queue, handlerBusy
 * and closeAfterResponse change only while this connection's monitor is held.
 */
package com.dalnetix.http.connection;

import com.dalnetix.http.HttpServer;
import com.dalnetix.http.common.HttpRequestReceived;
import com.dalnetix.http.message.HttpMessage;
import com.dalnetix.http.message.HttpRequest;
import com.dalnetix.http.message.HttpResponse;
import com.dalnetix.http.message.HttpResponseCode;
import com.dalnetix.http.message.parser.HttpRequestParser;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.ArrayList;

public class HttpServerConnection extends HttpConnection
{
	private HttpRequestParser requestParser;
	private HttpRequestReceived handler;
	private boolean closeAfterResponse;
	private final ArrayDeque<HttpRequest> pendingRequests = new ArrayDeque<HttpRequest>();
	private boolean handlerBusy;

	public HttpServerConnection(SocketChannel channel)
	{
		super(channel);
		this.requestParser = new HttpRequestParser(channel.socket().getLocalSocketAddress());
		closeAfterResponse = false;
	}

	public void setHttpRequestReceived(HttpRequestReceived handler)
	{
		this.handler = handler;
	}

	public synchronized boolean sendResponse(HttpResponse response)
	{
		try
		{// 1.send response
			sendData(response.toString());
			// 2.close socket in case of need, else hand the next queued request to the handler
			if (closeAfterResponse)
				close();
			else if (handlerBusy)
				dispatchNext();
			return true;
		}
		catch (Exception e)
		{
			// Any failure to send is reported as false instead of being thrown.
			return false;
		}
	}

	@Override
	public void close()
	{
		try
		{
			if (_channel != null && _channel.isOpen())
			{
				_channel.close();
			}
		}
		catch (IOException e)
		{

		}
	}
	@Override
	protected void receiveData(ByteBuffer buffer) throws Exception
	{
		ArrayList<HttpMessage> messages = requestParser.parse(buffer);

		if (messages == null || messages.size() == 0)
		{
			return;
		}
		for (HttpMessage message : messages)
		{
			HttpRequest request = (HttpRequest) message;

			if (this.handler == null)
			{
				synchronized (this)
				{
					// With no handler, every request gets an immediate 404. The socket is closed
					// afterwards if the request asked for that.
					closeAfterResponse = requestsClose(request);
					sendResponse(new HttpResponse(HttpResponseCode.NOTFOUND, request));
				}
			}
			else
			{
				// The single handler object is reused, so requests are queued and dispatched
				// one at a time, the next once the previous response has been sent.
				synchronized (this)
				{
					pendingRequests.add(request);
					if (!handlerBusy)
						dispatchNext();
				}
			}
		}
	}

	private static boolean requestsClose(HttpRequest request)
	{
		return request.getHeaderValue("Connection") != null
				&& request.getHeaderValue("Connection").trim().equalsIgnoreCase("close");
	}

	/** Hands the next queued request to the handler; called with this connection locked. */
	private void dispatchNext() throws Exception
	{
		HttpRequest next = pendingRequests.poll();
		// handlerBusy is cleared when the queue is empty, so the next request that arrives is
		// dispatched at once.
		handlerBusy = next != null;
		if (next == null)
			return;
		// The close decision is taken from the request being dispatched, so it applies to the
		// response that sendResponse writes next.
		closeAfterResponse = requestsClose(next);
		this.handler.setConnection(this);
		this.handler.setRequest(next);
		HttpServer.getInstance().getHandlerThreadManager().dispatch(this.handler);
	}
}
