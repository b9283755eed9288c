/*
 * Runs one daemon thread that serves every registered HTTP channel through a single NIO selector.
 * Other threads never register channels themselves: listen and registerHttpConnection put items on
 * a concurrent queue. Before each select, the loop registers the queued items and attaches either
 * the accept listener or the connection to each one. Accept events create server connections that
 * are registered for reading, and read events call the attached connection's receiveData. The
 * queue and the selector are set up before the constructor starts the thread.
 */
package com.dalnetix.http.connection;

import com.dalnetix.cintransactionsocial.cinmessage.CinParseException;
import com.dalnetix.http.common.HttpConnectionCreated;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class HttpSelector extends Thread
{
	private Selector selector;
	private ConcurrentLinkedQueue<HttpSelectorItem> pendingItems;
	private boolean running;

	public HttpSelector() throws IOException 
	{
		super("HttpSelector");
		setDaemon(true);
		this.running = true;
		pendingItems = new ConcurrentLinkedQueue<HttpSelectorItem>();
		selector = Selector.open();
		start();
	}

	public void listen(SocketAddress address, HttpConnectionCreated listener) throws Exception
	{
		ServerSocketChannel channel = ServerSocketChannel.open();
		try
		{
			channel.configureBlocking(false);
			ServerSocket socket = channel.socket();
			// Address reuse is turned on before bind, so a port that was closed recently can be
			// bound again.
			socket.setReuseAddress(true);
			bind(socket, address);
		}
		catch (Exception e)
		{
			// If setup or bind fails, the channel is closed before the error is rethrown, so only
			// a bound channel is queued for accept registration.
			channel.close();
			throw e;
		}

		HttpSelectorItem item = new HttpSelectorItem(channel, null, SelectionKey.OP_ACCEPT, listener);
		pendingItems.add(item);

	}
	
	// retries every 3 seconds while the address is in use
	private void bind(ServerSocket socket , SocketAddress address) throws Exception
	{
		boolean ok = false;
		while(!ok)
		{
			try
			{
				socket.bind(address);
				ok = true;
			}
			catch(BindException ex)
			{
				// Only BindException is retried, so the calling thread blocks for as long as the
				// address stays taken. Any other failure reaches listen, which closes the channel.
				Thread.sleep(3000);
				continue;
			}
			catch(Exception e)
			{
				throw e;
			}
			
		}
	}

	// 将一个新的连接注册至本线程
	public void registerHttpConnection(HttpSelectorItem item)
	{
		pendingItems.add(item);
	}

	private void processKey(SelectionKey key) throws Exception
	{
		try 
		{
			if (key.isAcceptable())
			{// a connection was accepted by a ServerSocketChannel.
				accept(key);
			}
			else if (key.isReadable())
			{// a channel is ready for reading
				((HttpConnection) key.attachment()).receiveData();
			}
			else
			{
				// A key that is neither acceptable nor readable, on a socket that is no longer
				// connected, is treated as an I/O error.
				if (!((SocketChannel) key.channel()).isConnected())
					throw new IOException();
			}
		}
		catch (CinParseException e)
		{// 直接丢弃本消息
			handleKeyError(e, key);
		}
		catch (IOException ioe)
		{
			handleKeyError(ioe, key);
		}
		catch (Exception e)
		{
			// Other exceptions are printed, so one bad key does not stop the handling of the
			// remaining keys.
			e.printStackTrace();
		}
	}

	private void accept(SelectionKey key) throws Exception
	{
		ServerSocketChannel server = (ServerSocketChannel) key.channel();
		SocketChannel channel = server.accept();
		channel.configureBlocking(false);

		HttpServerConnection connection = new HttpServerConnection(channel);
		// The listener is notified before the new channel is registered. It can therefore install
		// its request handler before this thread dispatches any read.
		if (key.attachment() != null)
			((HttpConnectionCreated) key.attachment()).onConnectionCreated(connection);
		// Register it with the selector, for reading
		SelectionKey keyNew = channel.register(selector, SelectionKey.OP_READ);
		keyNew.attach(connection);

	}

	public void run()
	{
		while (running)
		{
			try
			{
				while (!pendingItems.isEmpty())
				{
					HttpSelectorItem item = pendingItems.poll();
					// Channels closed while waiting in the queue are skipped, because registering
					// a closed channel throws.
					if(!item.getChannel().isOpen()){
						continue;
					}
					SelectionKey key = item.getChannel().register(selector, item.getOpt());

					// Accept items carry their listener in object. Connection items carry the
					// connection that will receive read events.
					if (item.getOpt() == SelectionKey.OP_ACCEPT)
					{
						if (item.getObject() != null)
							key.attach(item.getObject());
					}
					else if (item.getConnection() != null)
						key.attach(item.getConnection());

				}
				// Nothing wakes the selector when an item is queued, so the 300 ms timeout limits
				// how long a new item waits to be registered.
				int n = selector.select(300);
				if (n == 0)
					continue;
				Iterator<SelectionKey> it = selector.selectedKeys().iterator();

				// Walk through the ready keys and process each one.
				while (it.hasNext())
				{// iterate all selection key
					SelectionKey key = it.next();
					// The selected-key set is never cleared by the selector itself. Without this
					// removal the same key would be handled again on the next round.
					it.remove();
					if (key.isValid())
					{
						processKey(key);
					}
				}
			}
			catch (Exception e)
			{
				// Catching here keeps the thread running after any failure in a round.
				e.printStackTrace();
			}
		}
	}

	private void handleKeyError(Exception ioe, SelectionKey key) throws Exception
	{
	}

}
