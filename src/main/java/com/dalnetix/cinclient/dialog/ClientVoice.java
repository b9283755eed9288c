/*
 * Sends a recorded AMR voice note to one peer or a group as a chain of transactions and routes
 * each reply to a listener. A static registry keyed by message id hands incoming clips and end
 * notices to the receive listener. On the send side, sendVoice or sendGroupVoice loads the file
 * into clips and then opens the session with sendStart or sendGroupStart. onResponseReceived sends
 * the next clip only after the previous transaction succeeds, and finishes with sendVoiceEnd.
 * Every request names this object as its handler, so onResponseReceived, onSendFailed and
 * onTimeout read the request's event byte to pick a listener callback.
 */
package com.dalnetix.cinclient.dialog;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.service.CinVoiceMood;
import com.dalnetix.cinclient.service.event.Event4VoiceMoodSend;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ClientVoice extends ClientMessage implements CinTransactionEvent
{
	/**
	 * Event byte values placed in header 13 of each voice request; the reply handlers switch on
	 * the same byte to tell start, clip, end and group start apart, while values 4 and 5 are
	 * written inline for session register and delete.
	 */
	public static final byte EVENT_START = 0x01;
	public static final byte EVENT_CLIP = 0x02;
	public static final byte EVENT_END = 0x03;
	public static final byte EVENT_GROUP_START=0x41;
	
	/**
	 * _sendEvent receives the outcomes of sending; _receiveEvent receives incoming clips, the
	 * voice end and session registration results.
	 */
	protected Event4SendVoice _sendEvent;
	protected Event4ReceiveVoice _receiveEvent;
	
	protected long _type;
	protected long _rate;
	
	private Long msgIndex;
	/**
	 * Clips of the voice payload in send order; clipCount is their total and sentClipCount is the
	 * index of the next clip to send, advanced by sendVoiceClip before its request goes out.
	 */
	private ArrayList<byte[]> clips=new ArrayList<byte[]>();
	private int clipCount;
	private int sentClipCount=0;
	/**
	 * Upper bound for one clip, 61440 bytes.
	 */
	private int maxClipSize=60*1024;
	private boolean pendingFlag=false;
	
	public ClientVoice(long peerId, byte[] messageId, long type, long rate)
	{
		this(peerId, messageId, type, rate, 0);
	}
	
	public ClientVoice(long peerId, byte[] messageId, long type, long rate, long datetime)
	{
		super(peerId);
		_messageId = messageId;
		_datetime = datetime;
		_type = type;
		_rate = rate;
	}
	
	public long getType()
	{
		return _type;
	}
	
	public long getRate()
	{
		return _rate;
	}
	
	/**
	 * Shared by all instances and keyed by CinHelper.bytes2String of the message id, so repeated
	 * create calls for one id return the first instance built.
	 */
	private static final HashMap<String, ClientVoice> voiceRegistry = new HashMap<String, ClientVoice>();
	
	private static ClientVoice findVoice(String key)
	{
		return voiceRegistry.get(key);
	}

	public static ClientVoice createVoice4Receive(long peerId, byte[] messageId, long type, long rate)
	{
		return createVoice4Receive(peerId, messageId, type, rate, 0);
	}

	public static CinVoiceMood createVoiceMood4Receive(long peerId, byte[] messageId, long type, long rate, 
			Event4ReceiveVoice receiveEvent, Event4VoiceMoodSend sendEvent)
	{
		String key=CinHelper.bytes2String(messageId);
		// Only the first call for an id builds the instance; later calls ignore their arguments,
		// including the listeners, and return the stored one.
		if(voiceRegistry.containsKey(key) == false)
		{
			CinVoiceMood voice = new CinVoiceMood(peerId, messageId, type, rate,  receiveEvent, sendEvent);
			voiceRegistry.put(CinHelper.bytes2String(messageId), voice);
		}

		return (CinVoiceMood)voiceRegistry.get(key);
	}
	
	public static ClientVoice createVoice4Receive(long peerId, byte[] messageId, long type, long rate, long msgIndex)
	{
		String key=CinHelper.bytes2String(messageId);
		if(voiceRegistry.containsKey(key) == false)
		{
			ClientVoice voice = new ClientVoice(peerId, messageId, type, rate, msgIndex);
			voiceRegistry.put(CinHelper.bytes2String(messageId), voice);
		}

		return voiceRegistry.get(key);
	}
	
	public static ClientVoice createVoice4Send(long peerId, long type, long rate)
	{
		// Sending instances get no message id here and are not registered; sendVoice or sendStart
		// supplies the id.
		return new ClientVoice(peerId, null, type, rate);
	}

	public static void processVoiceClip(String keyStr, long msgIndex, byte[] content)
	{
		// Finds the instance that createVoice4Receive registered under keyStr and, if a receive
		// listener is set, forwards the clip with its index to it.
		ClientVoice voice = findVoice(keyStr);
		Event4ReceiveVoice event = voice._receiveEvent;
		if(event != null)
		{
			event.onReceiveClip(msgIndex, content);
		}
	}
	
	public static void processVoiceEnd(String keyStr)
	{
		ClientVoice voice = findVoice(keyStr);
		Event4ReceiveVoice event = voice._receiveEvent;
		if(event != null)
		{
			event.onReceiveEnd();
		}
	}
	
	@Override
	public Long getMsgIndex() {
		return msgIndex;
	}

	@Override
	public void setMsgIndex(Long msgIndex) {
		this.msgIndex = msgIndex;
	}

	public void sendVoice(String filePath,byte[] msgId)
	{
		if(clips!=null){
			clips.clear();
		}
		loadAmrClips(filePath);
		_messageId=msgId;
		// An unreadable file, a wrong header or a payload of no bytes leaves clips empty, so the
		// send listener hears a failed start and no request goes out.
		if(clips==null|| clips.isEmpty()|| clips.get(0)==null||clips.get(0).length==0){
			_sendEvent.onSendStartFailed();
			return;
		}
		// Resetting the counters lets the same object send another voice; onResponseReceived
		// compares them to choose between the next clip and the end request.
		clipCount=clips.size();	
		sentClipCount=0;
		sendStart();
	}
	
	public void sendGroupVoice(String filePath,byte[] msgId,ArrayList<Long> peerIds)
	{
		if(clips!=null){
			clips.clear();
		}
		loadAmrClips(filePath);
		_messageId=msgId;
		if(clips==null|| clips.isEmpty()|| clips.get(0)==null||clips.get(0).length==0){
			_sendEvent.onSendStartFailed();
			return;
		}
		clipCount=clips.size();	
		sentClipCount=0;
		sendGroupStart(peerIds);
	}
	
	public void sendStart()
	{
		CinTracer tracer = CinClient.getTracer();

		if(_event != null)
			_event.setMobileNo();
		// This local time is replaced by the server time from header 6 when the start succeeds.
		_datetime = System.currentTimeMillis();
		CinRequest request = new CinRequest((byte) 18);
		request.addHeader(new CinHeader((byte) 10, _type));
		request.addHeader(new CinHeader((byte) 19, _rate));
		
		// A caller-supplied id is kept, otherwise a fresh UUID is made; a successful start reply
		// then overwrites it with the id the server returns.
		if(_messageId == null)
		{
			_messageId = CinHelper.getUUID();
		}
		if (tracer instanceof CinDebugTracer){
			tracer.info("####Voice sendStart messageId:"+_messageId);
		}
		request.addHeader(new CinHeader((byte) 5, _messageId));

		request.addHeader(new CinHeader((byte) 2, _peerId));
		if(_mobileNum>0)
			request.addHeader(new CinHeader((byte) 11, _mobileNum));
		request.addHeader(imRouteHeader);
		request.addHeader(new CinHeader((byte) 13, EVENT_START));
		// The header 9 flag is added only when the client's manager filter accepts the peer id
		// just placed in header 2.
		if(request.containsHeader((byte) 2))
		{
			if(_client.managerInfoFilter(request.getHeader((byte) 2).getInt64()))
			{
				request.addHeader(new CinHeader((byte) 9, 1L));
			}
		}
		// Service headers go out only when both ids are nonzero.
		if(getServicePublicId()!=0&&getServiceUserId()!=0){
			request.addHeader(new CinHeader((byte) 96,getServicePublicId()));
			request.addHeader(new CinHeader((byte) 97, getServiceUserId()));
		}
		if(isMannagerGroupMessage){
			request.addHeader(new CinHeader((byte) 18,1L));
		}
		CinTransaction transaction = _client.createTransaction(request, this);
		// Start, clip and end requests ask for one resend; the group start, session and sendTo
		// requests do not set it.
		transaction.setNeedToResend(1);
		transaction.sendRequest();
	}
	public void sendGroupStart(ArrayList<Long> peerIds)
	{
		CinTracer tracer = CinClient.getTracer();

		if(_event != null)
			_event.setMobileNo();
		_datetime = System.currentTimeMillis();
		CinRequest request = new CinRequest((byte) 18);
		request.addHeader(new CinHeader((byte) 10, _type));
		request.addHeader(new CinHeader((byte) 19, _rate));
		
		if(_messageId == null)
		{
			_messageId = CinHelper.getUUID();
		}
		if (tracer instanceof CinDebugTracer){
			tracer.info("####Voice sendStart messageId:"+_messageId);
		}
		request.addHeader(new CinHeader((byte) 5, _messageId));

		request.addHeader(new CinHeader((byte) 2, _peerId));
		if(_mobileNum>0)
			request.addHeader(new CinHeader((byte) 11, _mobileNum));
		request.addHeader(imRouteHeader);
		request.addHeader(new CinHeader((byte) 13, EVENT_GROUP_START));
		// Each group member gets its own header 22, in list order.
		for (Long peerId : peerIds) {
			request.addHeader(new CinHeader((byte) 22, peerId.longValue()));
		}
		
		CinTransaction transaction = _client.createTransaction(request, this);
		transaction.sendRequest();
	}
	
	@Override
	public void sendTo(long[] toids){
		// Method 2 sends the voice as an ordinary message to several ids, and its reply takes the
		// method 2 branch of the callbacks to _event rather than _sendEvent.
		CinRequest request=new CinRequest((byte) 2);
		request.addHeader(_client.getToSelfHeader());
		for (long toid:toids) {
			request.addHeader(new CinHeader((byte) 22,toid));
		}
		_datetime=System.currentTimeMillis();
		// Each call makes a new UUID that replaces any earlier id and goes into both header 18 and
		// header 5.
		_messageId=CinHelper.getUUID();
		request.addHeader(new CinHeader((byte) 13,(byte) 4));
		request.addHeader(new CinHeader((byte) 18,_messageId));
		request.addHeader(new CinHeader((byte) 19,_rate));	
		request.addHeader(new CinHeader((byte) 21,_type));	
		request.addHeader(new CinHeader((byte) 5,_messageId));	
		byte[] Body=_message.getBytes();
		request.addBody(new CinBody(Body));
		CinTransaction transaction = _client.createTransaction(request, this);
		transaction.sendRequest();
	}	
	
	public void sendVoiceClip(byte[] clip)
	{
		// The counter advances before sending, so on success onResponseReceived reads
		// clips.get(sentClipCount) as the following clip.
		sentClipCount++;
		if(clip==null||clip.length==0){
			_sendEvent.onSendStartFailed();
		}
		CinRequest request = new CinRequest((byte) 18);

		if(_messageId == null)
		{
			_messageId = CinHelper.getUUID();
		}
		request.addHeader(new CinHeader((byte) 5, _messageId));
		request.addHeader(new CinHeader((byte) 2, _peerId));
		request.addHeader(new CinHeader((byte) 13, EVENT_CLIP));
		request.addBody(clip);

		CinTransaction transaction = _client.createTransaction(request, this);
		transaction.setNeedToResend(1);
		transaction.sendRequest();
	}

	public void sendVoiceEnd()
	{
		CinRequest request = new CinRequest((byte) 18);

		request.addHeader(new CinHeader((byte) 5, _messageId));
		request.addHeader(new CinHeader((byte) 2, _peerId));
		request.addHeader(new CinHeader((byte) 13, EVENT_END));

		CinTransaction transaction = _client.createTransaction(request, this);
		transaction.setNeedToResend(1);
		transaction.sendRequest();
	}

	/**
	 * Returns false without sending only when no client is attached; true means the request was
	 * sent, and the result comes later as onRegSessionOk or onRegSessionFailed.
	 */
	public boolean sendRegSession(long regRecvId)
	{
		if(_client!= null)
		{
			CinRequest request = new CinRequest((byte) 18);

			request.addHeader(new CinHeader((byte) 5, _messageId));
			request.addHeader(new CinHeader((byte) 2, _peerId));
			request.addHeader(new CinHeader((byte) 22, regRecvId));
			request.addHeader(new CinHeader((byte) 13, (byte) 4));

			CinTransaction transaction = _client.createTransaction(request, this);
			transaction.sendRequest();
			return true;
		}
		else
			return false;
	}

	public void sendDelSession()
	{
		CinRequest request = new CinRequest((byte) 18);

		request.addHeader(new CinHeader((byte) 5, _messageId));
		request.addHeader(new CinHeader((byte) 2, _peerId));
		// Event value 5 matches no callback branch, so no listener hears the outcome of this
		// request.
		request.addHeader(new CinHeader((byte) 13, (byte) 5));

		CinTransaction transaction = _client.createTransaction(request, this);
		transaction.sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction t)
	{
		// Response code -128 takes the success branch; any other code takes the failure branch.
		if(t.response().isResponseCode((byte) -128))
		{
			if(t.request().isMethod((byte) 2))
			{
				long networkTime=-1;
				// Network time stays -1 when the reply has no header 6.
				if(t.response().containsHeader((byte) 6)){
					networkTime=t.response().getHeader((byte) 6).getInt64();
				}				
				_event.sendOK(this,networkTime);
				return;
			}
			else if(t.request().containsHeader((byte) 13) && _sendEvent != null)
			{
				// Switches on the first byte of the request's event header, matching the reply to
				// the step that produced it.
				switch (t.request().Event.getValue()[0])
				{
				case EVENT_CLIP:
					_sendEvent.onSendClipOk();
					// With three clips, a successful start sends clip 0 (counter 1), the next two
					// successes send clips 1 and 2 (counter 3), and the next success finds 3 not
					// below 3 and sends the end request.
					if(sentClipCount<clipCount)
					sendVoiceClip(clips.get(sentClipCount));
					else
						sendVoiceEnd();					
					break;
				case EVENT_END:
					_sendEvent.onSendEndOk();
					break;
				case EVENT_START:
				case 32:
				case EVENT_GROUP_START:
					// The server's message id and time replace the local ones, so the clip and end
					// requests that follow carry the server id.
					_messageId = t.response().getHeader((byte) 5).getValue();
					_datetime = t.response().getHeader((byte) 6).getInt64();
					// When header 12 is present, it updates the user's SMS quota and the client
					// listener is told of the change.
					if(t.response().containsHeader((byte) 12)){
						_user.setSmsLeftQuota(t.response().getHeader((byte) 12).getInt64());
						_client.getEvent().onSMSQuotaChanged(_user.getSmsLeftQuota());
					}
					_sendEvent.onSendStartOk();
					if(sentClipCount<clipCount)
						sendVoiceClip(clips.get(sentClipCount));
					break;
				default:
					break;
				}
			}

			// Runs after the send switch for every reply that is not method 2; only event value 4,
			// from sendRegSession, reaches the register callback.
			if(_receiveEvent != null && t.request().Event.getValue()[0] == 4)
				_receiveEvent.onRegSessionOk();
			
		}
		else {
			if(t.request().isMethod((byte) 2))
			{
				_event.sendFailed();
				return;
			}
			else if(t.request().containsHeader((byte) 13) && _sendEvent != null)
			{
				switch (t.request().Event.getValue()[0])
				{
				case EVENT_START:
				case 32:
				case EVENT_GROUP_START:
					// Codes -122 and -127 get their own callbacks; -127 together with header 19
					// equal to 1 also calls onSendMessageToBlackFriend, passing the header 6 time
					// or -1.
					if(t.response().isResponseCode((byte) -122)) {
						_sendEvent.onSendVoiceFailedNeedPicVerify(this);
					} else if (t.response().isResponseCode((byte) -127)) {
						_sendEvent.onSendVoiceFailedOverQuota(this);
						if (t.response().containsHeader((byte) 19)) {
							long networkTime = -1;
							if (t.response().containsHeader((byte) 6)){
								networkTime = t.response().getHeader((byte) 6).getInt64();
							}
							if (t.response().getHeader((byte) 19).getInt64() == 1l) {
								_sendEvent.onSendMessageToBlackFriend(this, networkTime);
							}
						}
					} else {
						_sendEvent.onSendStartFailed();
					}
					break;
				case EVENT_END:
					_sendEvent.onSendEndFailed();
					break;
				case EVENT_CLIP:
					_sendEvent.onSendClipFailed();
					break;
				}
			}

			if(_receiveEvent != null && t.request().Event.getValue()[0] == 4)
				_receiveEvent.onRegSessionFailed();

		}
	}

	@Override
	public void onSendFailed(CinTransaction t)
	{
		// A transport failure maps each step to the same failure callbacks as an error reply, but
		// without the code-specific start cases.
		if(t.request().isMethod((byte) 2))
		{
			_event.sendFailed();
			return;
		}
		else if(t.request().containsHeader((byte) 13) && _sendEvent != null)
		{
			switch (t.request().Event.getValue()[0])
			{
			case EVENT_START:
			case 32:
			case EVENT_GROUP_START:
				_sendEvent.onSendStartFailed();
				break;
			case EVENT_END:
				_sendEvent.onSendEndFailed();
				break;
			case EVENT_CLIP:
				_sendEvent.onSendClipFailed();
				break;
			default:
				break;
			}
		}

		if(_receiveEvent != null && t.request().Event.getValue()[0] == 4)
			_receiveEvent.onRegSessionFailed();
	}

	@Override
	public void onTimeout(CinTransaction t)
	{
		// Uses the same mapping as onSendFailed, so listeners cannot tell a timeout from a send
		// failure.
		if(t.request().isMethod((byte) 2))
		{
			_event.sendFailed();
			return;
		}
		else if(t.request().containsHeader((byte) 13) && _sendEvent != null)
		{
			switch (t.request().Event.getValue()[0])
			{
			case EVENT_START:
			case 32:
			case EVENT_GROUP_START:
				_sendEvent.onSendStartFailed();
				break;
			case EVENT_END:
				_sendEvent.onSendEndFailed();
				break;
			case EVENT_CLIP:
				_sendEvent.onSendClipFailed();
				break;
			default:
				break;
			}
		}

		if(_receiveEvent != null && t.request().Event.getValue()[0] == 4)
			_receiveEvent.onRegSessionFailed();
	}

	// Splits the AMR payload after the 6-byte "#!AMR\n" header into clips of at most maxClipSize bytes.
	private void loadAmrClips(String filePath){
		int  dataSize=0;	
		FileInputStream in=null;
		try {
			in = new FileInputStream(filePath);
			// available() is taken as the file size; the payload size is that minus the 6 header
			// bytes.
			dataSize=in.available();
			// A file no longer than the 6-byte header holds no audio, so no clips are loaded and
			// the caller reports the failed start.
			if(dataSize<=6){
				return;
			}
			byte[] amrHeader=new byte[6];
			in.read(amrHeader);
			String amrHeaderStr=new String(amrHeader);
			// A file without this exact header loads nothing, which sendVoice reports as a failed
			// start.
			if(!amrHeaderStr.equals("#!AMR\n")){
				return;
			}
			dataSize=dataSize-6;
			if(dataSize<=maxClipSize){
				byte[] clip=new byte[dataSize];
				in.read(clip);
				clips.add(clip);
			}else{
				// For a 153600-byte payload, the loop adds clips of 61440, 61440 and 30720 bytes;
				// the size then falls to -30720 and the loop stops.
				while(dataSize>0){
					byte[] clip=new byte[Math.min(dataSize,maxClipSize)];
					in.read(clip);
					clips.add(clip);
					dataSize=dataSize-maxClipSize;
				}
			}
		} catch (FileNotFoundException e) {
			// Errors are printed and not rethrown, so the caller sees them only as an empty or
			// shorter clip list.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally{
			if (in!=null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}			
		}		
	}
		
	public void setReceiveEvent(Event4ReceiveVoice receiveEvent)
	{
		_receiveEvent = receiveEvent;
	}

	public void setSendEvent(Event4SendVoice sendEvent)
	{
		_sendEvent = sendEvent; 
		// The send listener is also stored as the generic message listener, so it must implement
		// Event4Message or this cast throws ClassCastException; sendTo replies reach it through
		// _event.
		_event = (Event4Message) sendEvent;
	}
}
