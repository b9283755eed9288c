/*
 * Callbacks reporting a keep-alive's outcome: a user id, or a status code.
 */
package com.dalnetix.cinclient.service.event;

public interface Event4KeepAlive {
	public void onKeepAliveOK(long userid);

	public void onKeepAliveFailed(int statusCode);
}
