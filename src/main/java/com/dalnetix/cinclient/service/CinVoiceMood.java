/*
 * Sends and receives voice moods over method 18 requests, implementing the ClientVoice hooks.
 * sendStart declares type, rate and length with event 0x31, and a successful reply supplies the
 * message id and update time. sendVoiceClip and sendVoiceEnd then carry whatever id _messageId
 * holds in header 5. Receiving registers or drops a session with the peer, can cancel, and
 * forwards incoming clips and the end to the receive listener. Callbacks switch on the request's
 * event byte to call the matching send hook, and separately report session registration to the
 * receive listener.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.dialog.ClientVoice;
import com.dalnetix.cinclient.dialog.Event4ReceiveVoice;
import com.dalnetix.cinclient.service.event.Event4VoiceMoodSend;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public class CinVoiceMood extends ClientVoice implements CinTransactionEvent
{
	/**
	 * Sent as header 6 by sendStart, so set it before starting.
	 */
	private long voiceMoodLength = 0;
	/**
	 * Filled from header 6 of a successful start response; 0 until then.
	 */
	private long updateTime;

	protected static CinClient _client;
	
	public static void initialize(CinClient client)
	{
		_client = client;
	}
	
	public long getUpdateTime()
	{
		return updateTime;
	}
	
	@Override
	public byte[] getMessageId()
	{
		return _messageId;
	}
	
	/**
	 * @return voice mood length
	 */
	public long getVoiceMoodLength()
	{
		return voiceMoodLength;
	}

	/**
	 * @param voiceMoodLength  voice mood length
	 */
	public void setVoiceMoodLength(long voiceMoodLength)
	{
		this.voiceMoodLength = voiceMoodLength;
	}
	
	//voice mood
	public static final byte Event_VoiceMoodStart = 0x31;
	public static final byte Event_VoiceMoodClip = 0x32;
	public static final byte Event_VoiceMoodEnd = 0x33;
	public static final byte Event_VoiceMoodRegSession = 0x34;
	public static final byte Event_VoiceMoodDeleteSession = 0x35;
	public static final byte Event_CancelReceive = 0x36;
	
	public static final byte Event_DeleteVoiceMood = 0x37;
	
	public CinVoiceMood(long peerId, byte[] messageId, long type, long rate,
			Event4ReceiveVoice receiveEvent, Event4VoiceMoodSend sendEvent) {
		super(peerId, messageId, type, rate);
		this._receiveEvent = receiveEvent;
		this._sendEvent = sendEvent;
	}
	
	public void deleteVoiceMood(){
		// Carries only the delete event, with no message id or peer; the outcome reaches
		// onDeleteOK or onDeleteFailed.
		CinRequest request = new CinRequest((byte)18);			
		request.addHeader(new CinHeader((byte)13,Event_DeleteVoiceMood));
		CinTransaction transaction = _client.createTransaction(request,this);
		transaction.sendRequest();
	}
	
	@Override
	public void sendStart(){
		CinRequest request = new CinRequest((byte)18);
		
		request.addHeader(new CinHeader((byte)10,_type));		
		request.addHeader(new CinHeader((byte)19,_rate));		
		// Start, clip and end requests are addressed to the client itself rather than to a peer.
		request.addHeader(_client.getToSelfHeader());		
		request.addHeader(new CinHeader((byte)6,this.voiceMoodLength));		
		request.addHeader(new CinHeader((byte)13,Event_VoiceMoodStart));		
		CinTransaction transaction = _client.createTransaction(request,this);
		transaction.sendRequest();
	}
	
	@Override
	public void sendVoiceClip(byte[] buffer){
		CinRequest request = new CinRequest((byte)18);		
		request.addHeader(new CinHeader((byte)5,_messageId));
		request.addHeader(_client.getToSelfHeader());		
		request.addHeader(new CinHeader((byte)13,Event_VoiceMoodClip));		
		// Each call sends one clip as the raw body of its own transaction.
		request.addBody(buffer);
		CinTransaction transaction = _client.createTransaction(request,this);
		transaction.sendRequest();
	}
	
	@Override
	public void sendVoiceEnd(){
		CinRequest request = new CinRequest((byte)18);		
		request.addHeader(new CinHeader((byte)5,_messageId));
		request.addHeader(_client.getToSelfHeader());		
		request.addHeader(new CinHeader((byte)13,Event_VoiceMoodEnd));
		CinTransaction transaction = _client.createTransaction(request,this);
		transaction.sendRequest();
	}
	
	@Override
	public boolean sendRegSession(long session){
		// Only this sender checks for a missing client: it returns false without sending, and true
		// once the request is sent.
		if( _client == null )
			return false;
		
		CinRequest request = new CinRequest((byte)18);		
		request.addHeader(new CinHeader((byte)5,_messageId));
		request.addHeader(new CinHeader((byte)2,_peerId));
		request.addHeader(new CinHeader((byte)22,session));
		request.addHeader(new CinHeader((byte)13,Event_VoiceMoodRegSession));
		
		CinTransaction transaction = _client.createTransaction(request,this);
		transaction.sendRequest();
		return true;
	}
	
	@Override
	public void sendDelSession(){
		CinRequest request = new CinRequest((byte)18);		
		request.addHeader(new CinHeader((byte)5,_messageId));
		request.addHeader(new CinHeader((byte)2,_peerId));
		request.addHeader(new CinHeader((byte)13,Event_VoiceMoodDeleteSession));
		CinTransaction transaction = _client.createTransaction(request,this);
		transaction.sendRequest();
	}
	
	public void cancelReceive(){
		CinRequest request = new CinRequest((byte)18);		
		request.addHeader(new CinHeader((byte)5,_messageId));
		request.addHeader(new CinHeader((byte)13,Event_CancelReceive));
		CinTransaction transaction = _client.createTransaction(request,this);
		transaction.sendRequest();
	}
	
	/**
	 *  When receive voice mood clip,call this function to process the data.
	 * 
	 */
	public void processVoiceClip(long timestamp,byte[] clip){
		// With no receive listener the clip is dropped.
		if(_receiveEvent!=null)
			_receiveEvent.onReceiveClip(timestamp,clip);
	}
	
	public void processVoiceEnd() {
		if(_receiveEvent!=null){
			_receiveEvent.onReceiveEnd();
		}
	}
	
	@Override
	public void onResponseReceived(CinTransaction transaction)
	{
		 
		if(transaction.response().isResponseCode((byte)-128))
		{
			// Requests without an event header skip the send hooks.
			if(transaction.request().containsHeader((byte)13)){
				byte op = transaction.request().Event.getValue()[0];
				
				switch(op){
				case Event_VoiceMoodStart:
				// The start response replaces _messageId, so clips and the end sent afterwards
				// reference the id the server assigned.
				_messageId = transaction.response().getHeader((byte)5).getValue();
				updateTime = transaction.response().getHeader((byte)6).getInt64();
				_sendEvent.onSendStartOk();
				break;
			case Event_VoiceMoodClip:
				_sendEvent.onSendClipOk();
				break;
			case Event_VoiceMoodEnd:
				_sendEvent.onSendEndOk();
				break;
			// Falls through into default, which only breaks.
			case Event_DeleteVoiceMood:
				((Event4VoiceMoodSend)_sendEvent).onDeleteOK();
			default:
				break;
				}
			}
			
			// Session registration is checked after the switch, since 0x34 has no case there, and
			// is reported only when a receive listener was given.
			if( _receiveEvent != null ){
				if( transaction.request().Event.getValue()[0] == Event_VoiceMoodRegSession )
					_receiveEvent.onRegSessionOk();
			}
		}else{
			onSendFailed(transaction);
		}		
	}
	
	@Override
	public void onSendFailed(CinTransaction transaction)
	{
		// Failures mirror onResponseReceived: the same event byte picks the failed hook, and a
		// registration failure goes to the receive listener.
		if(transaction.request().containsHeader((byte)13)){
			byte op = transaction.request().Event.getValue()[0];
			switch(op){
			case Event_VoiceMoodStart:
				_sendEvent.onSendStartFailed();
				break;
			case Event_VoiceMoodClip:
				_sendEvent.onSendClipFailed();
				break;
			case Event_VoiceMoodEnd:
				_sendEvent.onSendEndFailed();
				break;
			case Event_DeleteVoiceMood:
				((Event4VoiceMoodSend)_sendEvent).onDeleteFailed();
			default:
				break;
			}
		}
		if( _receiveEvent != null ){
			if( transaction.request().Event.getValue()[0] == Event_VoiceMoodRegSession )
				_receiveEvent.onRegSessionFailed();
		}
	}
	
	@Override
	public void onTimeout(CinTransaction transaction)
	{
		onSendFailed(transaction);
	}
}
