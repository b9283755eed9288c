/*
 * Sends a say-hi request with method 19 to a peer, with an optional text body. The request records
 * where the greeting came from as a value 1 to 4 in header 10. The callbacks read that value back
 * from the request to rebuild the SayHiType, then report success or failure with the peer to the
 * listener set by setEvent. The static _client must be set through initialize before sayHi is
 * called.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.service.event.Event4SayHi;
import com.dalnetix.cinclient.util.SayHiType;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public class CinSayHi implements CinTransactionEvent
{
	private static CinClient _client;
	public static void initialize(CinClient client)
	{
		_client = client;
	}
	
	public static final byte Event_SayHi_FromLocation = 0x20;
	
	long _peerId;
	String message;
	long noteId;
	
	public long getPeerId()
	{
		return _peerId;
	}
	public long getNoteId(){
		return noteId;
	}
	public String getMessage()
	{
		return message;
	}
	
	Event4SayHi eventListener;
	public void setEvent(Event4SayHi listener)
	{
		this.eventListener = listener;
	}	
	
	public void sayHi(long peerId,SayHiType type,String msg)
	{
		// These fields only back the getters and are overwritten by each call.
		this._peerId = peerId;
		this.message = msg;
		
		CinRequest request = new CinRequest((byte)19);
		request.addHeader(new CinHeader((byte)2,_peerId));
		switch (type) {
		case FromSearch:
			// All four types share event byte 0x20; only the header 10 value, 1 to 4, tells them
			// apart. Types without a case add neither header.
			request.addHeader(new CinHeader((byte)13,Event_SayHi_FromLocation));
			request.addHeader(new CinHeader((byte)10,(long)1));
			break;
		case FromNote:
			request.addHeader(new CinHeader((byte)13,Event_SayHi_FromLocation));
			request.addHeader(new CinHeader((byte)10,(long)2));
			break;
		case FromLocation:
			request.addHeader(new CinHeader((byte)13,Event_SayHi_FromLocation));
			request.addHeader(new CinHeader((byte)10,(long)3));
			break;
		case FromShake:
			request.addHeader(new CinHeader((byte)13,Event_SayHi_FromLocation));
			request.addHeader(new CinHeader((byte)10,(long)4));
			break;
		default:
			break;
		}
		
		// A null message sends the request with no body.
		if(msg != null){
			request.addBody(new CinBody(msg));
		}
		
		CinTransaction transaction = _client.createTransaction(request,this);
		transaction.sendRequest();
	}
	
	@Override
	public void onResponseReceived(CinTransaction transaction)
	{
		if(transaction.response().isResponseCode((byte)-128))
		{
			// Example: a FromNote greeting wrote 2 into header 10, so case 2 reports sayHiOK with
			// SayHiType.FromNote. The peer comes from the request's To header rather than _peerId,
			// which a later sayHi may have overwritten.
			byte subject = transaction.request().getHeader((byte)10).getValue()[0];
			switch (subject) {
			case 1:
				if(eventListener != null)eventListener.sayHiOK(transaction.request().To.getInt64(),SayHiType.FromSearch);
				break;
			case 2:
				if(eventListener != null)eventListener.sayHiOK(transaction.request().To.getInt64(),SayHiType.FromNote);
				break;
			case 3:
				if(eventListener != null)eventListener.sayHiOK(transaction.request().To.getInt64(),SayHiType.FromLocation);
				break;
			case 4:
				if(eventListener != null)eventListener.sayHiOK(transaction.request().To.getInt64(),SayHiType.FromShake);
				break;

			default:
				break;
			}			
		}else{
			// Non-success codes share the failure path, so the listener hears sayHiFailed with the
			// same type mapping.
			onSendFailed(transaction);
		}
		
	}
	
	@Override
	public void onSendFailed(CinTransaction transaction)
	{
		// With no listener set, or a header 10 value outside 1 to 4, nothing is reported.
		byte subject = transaction.request().getHeader((byte)10).getValue()[0];
		switch (subject) {
		case 1:
			if(eventListener != null)eventListener.sayHiFailed(transaction.request().To.getInt64(),SayHiType.FromSearch);
			break;
		case 2:
			if(eventListener != null)eventListener.sayHiFailed(transaction.request().To.getInt64(),SayHiType.FromNote);
			break;
		case 3:
			if(eventListener != null)eventListener.sayHiFailed(transaction.request().To.getInt64(),SayHiType.FromLocation);
			break;
		case 4:
			if(eventListener != null)eventListener.sayHiFailed(transaction.request().To.getInt64(),SayHiType.FromShake);
			break;

		default:
			break;
		}		
	}
	
	@Override
	public void onTimeout(CinTransaction transaction)
	{
		onSendFailed(transaction);
	}
}
