package com.dalnetix.http.common;

import com.dalnetix.http.connection.HttpServerConnection;

/**
 * Told of each connection a listening HttpSelector accepts, before its first read.
 */
public interface HttpConnectionCreated {
	void onConnectionCreated(HttpServerConnection connection);
}
