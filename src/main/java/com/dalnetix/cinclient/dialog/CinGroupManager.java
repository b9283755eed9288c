/*
 * Sends group acknowledgement batches to the server and reports the outcome to an Event4Group
 * listener. Both senders build one request carrying the current user id in header 2. For each list
 * entry they add a body message with element 0 in header 2 and element 1 in header 18. They differ
 * only in the value of header 13 and in whether element 1 can be left out. Every result, including
 * send failure and timeout, comes back through this object's callbacks.
 */
package com.dalnetix.cinclient.dialog;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.List;

public class CinGroupManager implements CinTransactionEvent
{
	private CinClient _client;
	/**
	 * Public and may be null, so every callback checks it before use.
	 */
	public Event4Group Event;

	public CinGroupManager(CinClient client, Event4Group event)
	{
		_client = client;
		Event = event;
	}

	public void initializeGroupACKSPackage(List<long[]> groupList){
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(new CinHeader((byte) 13, (byte)0x82));
		request.addHeader(new CinHeader((byte) 2, _client.getUserId()));
		// An empty list still sends the request, with its headers and no body messages.
		for (long[] group : groupList){
			CinMessage message = new CinMessage((byte) 16);
			message.addHeader(new CinHeader((byte) 2, group[0]));
			message.addHeader(new CinHeader((byte) 18, group[1]));
			request.addBody(message.toBytes());
		}
		_client.createTransaction(request, this).sendRequest();
	}
	
	public void groupACKSPackage(List<long[]> groupList){
		CinRequest request = new CinRequest((byte) 16);
		request.addHeader(new CinHeader((byte) 13, (byte)0x41));
		request.addHeader(new CinHeader((byte) 2, _client.getUserId()));
		for (long[] group : groupList){
			CinMessage message = new CinMessage((byte) 16);
			message.addHeader(new CinHeader((byte) 2, group[0]));
			// An element 1 of -1 leaves header 18 out, so {7, -1} yields a message holding only
			// header 2 with 7.
			if(group[1] != -1){
				message.addHeader(new CinHeader((byte) 18, group[1]));
			}
			request.addBody(message.toBytes());
		}
		_client.createTransaction(request, this).sendRequest();
	}
	
	@Override
	public void onResponseReceived(CinTransaction transaction)
	{
		// Only response code -128 counts as success, and any other response reports failure.
		// Both request kinds report through the initializeGroupACKSPackage callbacks.
		if(transaction.response().isResponseCode((byte) -128)){
			if(Event != null){
				Event.initializeGroupACKSPackageOk();
			}
		} else {
			if(Event != null){
				Event.initializeGroupACKSPackageFailed(-98);
			}
		}
		
	}

	@Override
	public void onSendFailed(CinTransaction transaction)
	{
		if(Event != null){
			Event.initializeGroupACKSPackageFailed(-98);
		}
	}

	@Override
	public void onTimeout(CinTransaction transaction)
	{
		this.onSendFailed(transaction);
	}
}
