/*
 * Holds a response together with the transaction it belongs to, both assigned in the constructor.
 */
package com.dalnetix.cinclientsocial.socket;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

public class CinSocketTask {
	
	CinResponse response;
	CinTransaction transaction;
	
	public CinSocketTask(CinResponse _response, CinTransaction _transaction) 
	{
		response = _response;
		transaction = _transaction;
	}
}
