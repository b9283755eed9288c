package com.dalnetix.cinclient.service.event;

/**
 * Reverse lookup of the contacts who have this user in their address books.
 */
public interface Event4ReverseContact {
	public void findReverseContactOK();

	public void findReverseContactFailed(byte error_code, String info);

	public void processing();
}
