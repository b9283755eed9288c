/*
 * Serializable lock contract: acquire, optionally with a timeout, release, and query isHeld.
 */
package com.dalnetix.cinclient;

import java.io.Serializable;

public interface ICinWakeLock extends Serializable {

	void acquire();
	
	void acquire(long timeout);

	void release();
	
	boolean isHeld();

}
