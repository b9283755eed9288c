/*
 * Builds CIN requests for audio/video signalling and routes their responses to an AVListener. Each
 * builder gets a request for a method and event from getRequest and puts the caller id under both
 * header 1 and header 2. Responses are dispatched by the transaction's method and event: 15 for
 * tokens, 2 for call messages, 93 for recording control and status. Success and failure share the
 * same dispatch, differing only in the boolean passed to the listener.
 */
package com.dalnetix.av;

import android.text.TextUtils;
import android.util.Log;

import com.dalnetix.av.message.CallAcceptMessage;
import com.dalnetix.av.message.CallHangupMessage;
import com.dalnetix.av.message.CallInviteMessage;
import com.dalnetix.av.message.CallModifyMemberMessage;
import com.dalnetix.cinclientsocial.brokers.BaseBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cinclient.CinHelper;

public class AVBroker extends BaseBroker{

	public static final byte EVENT_RECORD = 0x01;
	public static final byte EVENT_GET_RECORD_STATUS = 0x02;
	public static final byte EVENT_TAKE_TOKEN = 0x09;
	public static final byte EVENT_MESSAGE = 31;//0x1f
	
	public static interface AVListener extends BaseBrokerListener{
		void onTakeTokenResult(boolean success, String token);
		void onSendMessageResult(boolean success, CinTransaction t);
		void onRecordResult(boolean success, CinTransaction t);
		void onGetRecordStatusResult(boolean success, CinTransaction t);
		void onSendRecordResult(boolean success, CinTransaction t);
	}
	
	public static CinRequest takeToken(long selfId){
		// The token comes back in header 7 of the response and is read in onResponseOk.
		CinRequest request = getRequest((byte) 15, EVENT_TAKE_TOKEN);
		addHeader(request, (byte) 1, selfId);
		addHeader(request, (byte) 2, selfId);
		return request;
	}
	
	/**
	 * Same layout as message() but without a header 18 call type: a fresh message id, one header
	 * 22 per recipient, a fixed text body, then the serialized message body at index 1.
	 */
	public static CinRequest makeSendRecordRequest(long selfId, BaseAVMessage message){
		CinRequest request = getRequest((byte) 2, EVENT_MESSAGE);
		addHeader(request, (byte) 1, selfId);
		addHeader(request, (byte) 2, selfId);
		addHeader(request, (byte) 5, CinHelper.getUUID());
		for(Long l : message.getToList()){
			// Comparing a Long with a long unboxes it, so this is a value comparison and the
			// caller is never listed as a recipient.
			if(l == selfId){
				continue;
			}
			addHeader(request, (byte) 22, l.longValue());
		}
		request.addBody("[音视频通话邀请，请升级至最新版本体验]".getBytes());
		request.addBody(message.getBody().toBytes());
		return request;
	}
	
	public static CinRequest message(long selfId, BaseAVMessage message){
		CinRequest request = getRequest((byte) 2, EVENT_MESSAGE);
		addHeader(request, (byte) 1, selfId);
		addHeader(request, (byte) 2, selfId);
		byte[] msgid = CinHelper.getUUID();
		addHeader(request, (byte) 5, msgid);
		// Header 18 encodes action and media: invite 60 for audio or 63 otherwise, accept 61 or
		// 64, hangup 62 or 65; a member change always uses 60.
		if(message instanceof CallInviteMessage){
			if((((CallInviteMessage)message).getMediaType() == RongCallCommon.CallMediaType.AUDIO)){
				addHeader(request, (byte) 18, 60L);
			} else{
				addHeader(request, (byte) 18, 63L);
			}
			// The invite's message id is kept in hex so a later hangup can reference it.
			ConstantData.INVITE_MESSAGE_ID = CinHelper.bytes2Hex(msgid);
		}else if(message instanceof CallAcceptMessage){
			if((((CallAcceptMessage)message).getMediaType() == RongCallCommon.CallMediaType.AUDIO)){
				addHeader(request, (byte) 18, 61L);
			}else{
				addHeader(request, (byte) 18, 64L);
			}
		}else if(message instanceof CallHangupMessage){
			if(((CallHangupMessage)message).getMediaType() == RongCallCommon.CallMediaType.AUDIO){
				addHeader(request, (byte) 18, 62L);
			}else{
				addHeader(request, (byte) 18, 65L);
			}
			// Header 95 is added to a hangup only when INVITE_MESSAGE_ID is non-empty; the hex id
			// is turned back into bytes.
			if(!TextUtils.isEmpty(ConstantData.INVITE_MESSAGE_ID)){
				addHeader(request, (byte) 95, CinHelper.toByteArray(ConstantData.INVITE_MESSAGE_ID));
			}
		}else if(message instanceof CallModifyMemberMessage){
			addHeader(request, (byte) 18, 60L);
		}
		for(Long l : message.getToList()){
			if(l == selfId){
				continue;
			}
			addHeader(request, (byte) 22, l.longValue());
		}
		
		request.addBody("[音视频通话邀请，请升级至最新版本体验]".getBytes());
		request.addBody(message.getBody().toBytes());
		Log.d("msgId", ConstantData.INVITE_MESSAGE_ID);
		return request;
	}
	
	public static CinRequest record(long selfId, String confId, boolean start){
		CinRequest request = getRequest((byte) 93, EVENT_RECORD);
		addHeader(request, (byte) 1, selfId);
		addHeader(request, (byte) 2, selfId);
		addHeader(request, (byte) 32, confId);
		// Header 19 is 1 to start recording and 0 to stop it.
		addHeader(request, (byte) 19, start ? 1L : 0L);
		return request;
	}

	public static CinRequest getRecordStatus(long selfId, String confId){
		CinRequest request = getRequest((byte) 93, EVENT_GET_RECORD_STATUS);
		addHeader(request, (byte) 1, selfId);
		addHeader(request, (byte) 2, selfId);
		addHeader(request, (byte) 32, confId);
		return request;
	}
	
	@Override
	public void onRespNotOk(byte beginOfRespCode, CinTransaction transaction) {
		// Unmatched methods or events are ignored, so the listener hears nothing for them.
		byte method = getMethod(transaction);
		int event = getEvent(transaction);
		if(method == 15){
			if(event == EVENT_TAKE_TOKEN){
				((AVListener)_listener).onTakeTokenResult(false, null);
			}
		}else if(method == 2)
		{
			// Body index 1 holds the serialized message; when its header 1 equals 8 the result
			// goes to onSendRecordResult, otherwise to onSendMessageResult. This relies on the
			// request having been built with that second body.
			CinMessage msg = CinHelper.parseMsgFromBody(transaction._request.getBodys().get(1));
			if (msg.containsHeader((byte) 1) && msg.getHeader((byte) 1).getInt64() == 8L)
				((AVListener)_listener).onSendRecordResult(false, transaction);
			else
				((AVListener)_listener).onSendMessageResult(false, transaction);
		}
		else if(method == 93) {
			if (event == EVENT_RECORD) {
				((AVListener) _listener).onRecordResult(false, transaction);
			} else if (event == EVENT_GET_RECORD_STATUS) {
				((AVListener) _listener).onGetRecordStatusResult(false, transaction);
			}
		}
	}
	
	@Override
	public void onResponseOk(CinTransaction transaction, CinResponse response) {
		byte method = getMethod(transaction);
		int event = getEvent(transaction);
		if(method == 15){
			if(event == EVENT_TAKE_TOKEN){
				// The token is read from the response, not from the request.
				String token = getString(transaction.response(), (byte) 7);
				((AVListener)_listener).onTakeTokenResult(true, token);
			}
		}else if(method == 2){
			CinMessage msg = CinHelper.parseMsgFromBody(transaction._request.getBodys().get(1));
			if (msg.containsHeader((byte) 1) && msg.getHeader((byte) 1).getInt64() == 8L)
				((AVListener)_listener).onSendRecordResult(true, transaction);
			else
				((AVListener)_listener).onSendMessageResult(true, transaction);
		}else if(method == 93) {
			if (event == EVENT_RECORD) {
				((AVListener) _listener).onRecordResult(true, transaction);
			} else if (event == EVENT_GET_RECORD_STATUS) {
				((AVListener) _listener).onGetRecordStatusResult(true, transaction);
			}

		}
	}
	
}
