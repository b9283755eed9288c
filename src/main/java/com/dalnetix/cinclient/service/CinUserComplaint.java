/*
 * Sends a user complaint as a method 1 request with event 76. The user id, nickname, phone and
 * complaint type go in headers and the suggestion text becomes the body. Only a -128 response
 * calls sendOk; every other response code, a send failure or a timeout calls sendFailed.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public abstract class CinUserComplaint implements CinTransactionEvent
{
	protected static CinClient _client;	
	public static void initialize(CinClient client)
	{
		_client = client;
	}
	
	public void complaint(long userId,String nick,String phone,String type,String suggest)
	{
		CinRequest request = new CinRequest((byte)1);		
		request.addHeader(new CinHeader((byte)13,76L));
		request.addHeader(new CinHeader((byte)2,userId));
		request.addHeader(new CinHeader((byte)23,nick));
		request.addHeader(new CinHeader((byte)19,phone));
		request.addHeader(new CinHeader((byte)10,type));
		request.addBody(new CinBody(suggest));
		
		// Requires initialize to have set the static _client first.
		CinTransaction transaction = _client.createTransaction(request,this);
		transaction.sendRequest();		
	}
	
	public abstract void sendOk();
	public abstract void sendFailed();
	
	@Override
	public void onResponseReceived(CinTransaction transaction)
	{
		if(transaction.response().isResponseCode((byte)-128))
		{
			sendOk();
		}else{
			sendFailed();
		}
		
	}
	
	@Override
	public void onSendFailed(CinTransaction transaction)
	{
		sendFailed();
	}
	
	@Override
	public void onTimeout(CinTransaction transaction)
	{
		sendFailed();
	}
}
