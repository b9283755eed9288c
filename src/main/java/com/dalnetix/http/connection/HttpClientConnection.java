/*
 * Sends one request at a time over a socket channel that is opened when first needed, and hands
 * the reply to a callback on a handler thread. send connects the channel, queues it with the
 * shared selector for reading, writes the request and restarts the deadline. The selector thread
 * then feeds incoming bytes to receiveData. A callback set through setHttpResponseReceived marks
 * the connection busy until a final response arrives or doTimeout finds the deadline passed. Both
 * of those paths clear the callback while holding the same lock.
 */
package com.dalnetix.http.connection;

import com.dalnetix.http.common.HttpClientConfiguration;
import com.dalnetix.http.common.HttpResponseReceived;
import com.dalnetix.http.message.HttpMessage;
import com.dalnetix.http.message.HttpRequest;
import com.dalnetix.http.message.HttpResponse;
import com.dalnetix.http.message.HttpResponseCode;
import com.dalnetix.http.message.parser.HttpResponseParser;
import com.dalnetix.http.thread.HandlerThreadManager;
import com.obvalin.enterprise.addin.log.Trace;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;

public class HttpClientConnection extends HttpConnection{
	private InetSocketAddress address;
	private HttpResponseParser responseParser;
	private HttpResponseReceived responseReceived;
	private HttpRequest request;
	private HttpSelector selector;
	private HandlerThreadManager handlerThreadManager;
	/**
	 * Wall-clock millisecond time at which doTimeout gives up. It is set to Long.MAX_VALUE once a
	 * final response arrives, so a later check cannot fire.
	 */
	private long deadline;
	private Object lock = new Object();
	
	public HttpClientConnection(InetSocketAddress address,HttpSelector selector,HandlerThreadManager manager)
	{
		super(null);
		this.address = address;
		this.selector = selector;
		this.handlerThreadManager = manager;
		responseParser = new HttpResponseParser();
		refreshDeadline();
	}
	private void refreshDeadline()
	{
		this.deadline = System.currentTimeMillis()+HttpClientConfiguration.getInstance().getSendTimeout();
		Trace.T2(deadline+"");
	}
	private void connect() throws Exception
	{
		try {
			try {
				Trace.T("1");
				if(_channel == null)
					_channel = SocketChannel.open();
				// A connected channel is reused as is. A channel closed after a "Connection:
				// close" reply or a timeout is replaced with a new one.
				if(_channel.isConnected())
					return;
				Trace.T("2");
				if(!_channel.isOpen())
					_channel  = SocketChannel.open();
				// The connect runs in blocking mode so it finishes before send writes anything.
				// The channel is switched to non-blocking mode afterwards, because a selector
				// accepts only non-blocking channels.
				_channel.configureBlocking(true);
				Trace.T("3");
				_channel.connect(address);
				_channel.configureBlocking(false);
				Trace.T("4");
				refreshDeadline();
				HttpSelectorItem item  = new HttpSelectorItem(_channel, this, SelectionKey.OP_READ);
				// This only queues the registration. The selector thread performs it on its next
				// loop.
				selector.registerHttpConnection(item);
				Trace.T("5");
			}catch(AssertionError er)
			{
				Trace.T("HttpClientConnection connnct AssertionError err");
				// The AssertionError is turned into a plain Exception, so callers only need to
				// catch Exception.
				throw new Exception();
			}
		}
		catch(Exception ex)
		{
			Trace.T("HttpClientConnection connnct exception");
			throw ex;
		}
		
		
	}
	public boolean isBusy()
	{
		return responseReceived!=null;
	}
	public void setHttpResponseReceived(HttpResponseReceived responseReceived)
	{
		if(responseReceived!= null)
		{
			// Setting a new callback restarts the timeout window. Clearing it with null leaves the
			// deadline as it was.
			refreshDeadline();
		}
		this.responseReceived =  responseReceived;
	}
	public synchronized boolean send(HttpRequest request) throws Exception
	{
		// The request is kept so that a 100 Continue reply can send its body and a timeout can
		// report it.
		this.request = request;
		connect();
		if(request.isByteBody())
		{
			ByteBuffer buffer = request.toBytes();
			sendData(buffer);
			buffer.flip();
			byte[] data = new byte[buffer.limit()];
			buffer.get(data,0,buffer.limit());
		}else
		{
			String data = request.toString();
			sendData(data);
		}
		refreshDeadline();
		return true;
	}
	@Override
	protected void receiveData(ByteBuffer buffer) throws Exception {
		// Bytes parsed while no callback is waiting are dropped.
		ArrayList<HttpMessage> messages = responseParser.parse(buffer);
		if(responseReceived == null || messages==null || messages.size()==0)
		{
			return;
		}
		for(HttpMessage message :messages)
		{
			HttpResponse response = (HttpResponse)message;
			// 100 Continue means the server is waiting for the body. The body is sent and the rest
			// of this batch is still examined.
			if(response.isResponseCode(HttpResponseCode.CONTINUE))
			{
				sendData(request.getBody());
				continue;
			}
			deadline = Long.MAX_VALUE;
			synchronized(lock){
				// The lock keeps delivery and timeout from both taking the same callback. This
				// check skips responses that arrive after a timeout, and any extra final responses
				// in the same batch.
				if(responseReceived == null)
					continue;
				responseReceived.setHttpResponse(response);
				handlerThreadManager.dispatch(responseReceived);
				responseReceived = null;
				request =null;
				
				if(response.getConnection()!= null && response.getConnection().equalsIgnoreCase("close"))
				{
					if(_channel != null && _channel.isOpen()){
						_channel.close();
					}
					// The channel is closed and the parser is reset, so the next send opens a new
					// channel with no leftover bytes.
					responseParser.reset();
				}
			}
		}
		
	}
	public void doTimeout()
	{
		// For example, with a send timeout of 10,000 ms, a request sent at time 0 and a check at
		// 10,500 ms, the deadline has passed and the callback receives onTimeout.
		if(deadline <= System.currentTimeMillis()){
			Trace.T(deadline+" - "+System.currentTimeMillis()+" = "+(deadline - System.currentTimeMillis()));
			synchronized(lock){
				responseReceived.onTimeout(request);
				responseReceived = null;
				request = null;
				try{
					if(_channel != null && _channel.isOpen()){
						_channel.close();
					}
				}catch(Exception e){}
			}
		}
	}
}
