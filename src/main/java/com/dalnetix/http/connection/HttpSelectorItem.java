/*
 * Pairs a channel with the interest set to register and the object to attach, queued for the
 * selector thread. Client items carry a connection, and accept items carry a listener in object
 * with no connection.
 */
package com.dalnetix.http.connection;

import java.nio.channels.SelectableChannel;

public class HttpSelectorItem
{
	private SelectableChannel  channel;
	private HttpConnection connection;
	private int opt;
	private Object object ;
	
	HttpSelectorItem(SelectableChannel  channel,HttpClientConnection connection,int opt)
	{
		this(channel,connection,opt,null);
	}
	
	HttpSelectorItem(SelectableChannel  channel,HttpConnection connection,int opt,Object object)
	{
		this.channel  = channel;
		this.connection = connection;
		this.opt = opt;
		this.object = object;
	}
	public SelectableChannel   getChannel()
	{
		return channel;
	}
	
	public HttpConnection getConnection()
	{
		return connection;
	}
	
	public int getOpt()
	{
		return opt;
	}
	public Object getObject()
	{
		return object;
	}
}
