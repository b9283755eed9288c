/*
 * Holds a response and its transaction, which may be null, in package-visible fields so they
 * travel together.
 */
package com.dalnetix.cinclient.socket;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

public class CinSocketTask {
	
	public CinSocketTask(CinResponse response, CinTransaction t) {
		this.response = response;
		this.transaction = t;
	}
	
	CinResponse response;
	CinTransaction transaction;
}
