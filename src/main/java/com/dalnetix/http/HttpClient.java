package com.dalnetix.http;

import com.dalnetix.http.common.HttpResponseReceived;
import com.dalnetix.http.connection.HttpClientConnection;
import com.dalnetix.http.connection.HttpSelector;
import com.dalnetix.http.message.HttpRequest;
import com.dalnetix.http.thread.HandlerThreadManager;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's HTTP client. Requests to one host and port share its kept-alive connections, one
 * outstanding request per connection; a request goes out on a free connection or a new one.
 * The response, or the timeout, reaches the callback on a handler thread.
 */
public class HttpClient {

	private static HttpClient instance;

	private final HttpSelector selector;
	private final HandlerThreadManager handlerThreadManager;
	private final Map<String, List<HttpClientConnection>> connections = new HashMap<String, List<HttpClientConnection>>();

	private HttpClient() throws Exception {
		selector = new HttpSelector();
		handlerThreadManager = new HandlerThreadManager("HttpClient", 2);
		Thread timeouts = new Thread("HttpClientTimeout") {
			@Override
			public void run() {
				while (true) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						return;
					}
					checkTimeouts();
				}
			}
		};
		timeouts.setDaemon(true);
		timeouts.start();
	}

	public static synchronized HttpClient getInstance() throws Exception {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	/**
	 * Sends the request; the callback gets the response or onTimeout. Connection failures are
	 * thrown to the caller.
	 */
	public void sendRequest(HttpRequest request, HttpResponseReceived received) throws Exception {
		URL url = request.getURL();
		int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
		HttpClientConnection connection = takeConnection(url.getHost(), port, received);
		try {
			connection.send(request);
		} catch (Exception e) {
			connection.setHttpResponseReceived(null);
			throw e;
		}
	}

	/**
	 * A free connection to host:port, or a new one, already holding the callback so that no other
	 * request takes it and an early response finds it.
	 */
	private synchronized HttpClientConnection takeConnection(String host, int port, HttpResponseReceived received) {
		String key = host + ":" + port;
		List<HttpClientConnection> list = connections.get(key);
		if (list == null) {
			list = new ArrayList<HttpClientConnection>();
			connections.put(key, list);
		}
		for (HttpClientConnection connection : list) {
			if (!connection.isBusy()) {
				connection.setHttpResponseReceived(received);
				return connection;
			}
		}
		HttpClientConnection connection = new HttpClientConnection(new InetSocketAddress(host, port), selector,
				handlerThreadManager);
		connection.setHttpResponseReceived(received);
		list.add(connection);
		return connection;
	}

	private synchronized void checkTimeouts() {
		for (List<HttpClientConnection> list : connections.values()) {
			for (HttpClientConnection connection : list) {
				if (connection.isBusy()) {
					try {
						connection.doTimeout();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
