package com.dalnetix.cinclient.service.event;

/**
 * Search by exact id or number.
 */
public interface Event4PreciseSearch {
	public void searchOK();

	public void searchFailed(byte statusCode, String message);
}
