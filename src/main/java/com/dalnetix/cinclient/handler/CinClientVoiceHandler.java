/*
 * Handles incoming voice notify requests, branching on the first byte of the Event header. Type 1
 * builds a received ClientVoice and hands it to the group, fetion or plain dialog it belongs to.
 * Type 2 passes one data chunk to ClientVoice.processVoiceClip, and type 3 closes the call through
 * processVoiceEnd; both are keyed by the same string made from the header 5 bytes. The client and
 * user are static and shared by all calls, and process reads the client before it branches, so
 * initialize must run before any request that gets past the first guard.
 */
package com.dalnetix.cinclient.handler;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.dialog.CinDialog;
import com.dalnetix.cinclient.dialog.CinGroup;
import com.dalnetix.cinclient.dialog.ClientVoice;
import com.dalnetix.cinclient.service.CinUser;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public class CinClientVoiceHandler {

	private static CinClient _client;

	private static CinUser _user;

	/**
	 * Replaces the shared static references, so the last call wins for every later request.
	 */
	public static void initialize(CinClient client, CinUser user) {
		_client = client;
		_user = user;
	}

	/**
	 * Requests without From, without Event, with an empty Event or without header 5 are dropped
	 * silently, before the client is touched.
	 */
	public static void process(CinRequest request, CinTransaction transaction) {
		if (request.From == null || request.Event == null
				|| request.Event.getValueLength() <= 0
				|| !request.containsHeader((byte) 5)) {
			return;
		}
		byte[] bCallid = request.getHeader((byte) 5).getValue();
		long from = request.From.getInt64();
		long to = 0;
		if (request.To != null)
			to = request.To.getInt64();
		// The target falls back to the sender when To is missing, when no user is logged in (id
		// 0), or when the logged-in user is not the sender. For example, from=100, to=200 and
		// login=100 keeps 200, while login=300 turns the target into 100.
		long login = _client.getUserId();
		if (to == 0 || login == 0 || login != from)
			to = from;

		boolean ismanager = false;
		// Only a header 9 value of exactly 1 sets the manager flag; any other value leaves it
		// false.
		if (request.containsHeader((byte) 9)) {
			ismanager = request.getHeader((byte) 9)
					.getInt64() == 1;
		}

		long servicepublicid = 0;
		if (request.containsHeader((byte) 96)) {
			servicepublicid = request.getHeader(
					(byte) 96).getInt64();
		}

		long serviceuserid = 0;
		if (request.containsHeader((byte) 97)) {
			serviceuserid = request.getHeader(
					(byte) 97).getInt64();
		}

		// Only the first Event byte selects the case, so trailing bytes are ignored.
		byte type = request.Event.getValue()[0];
		switch (type) {
		case 1: // Notify Start
		{
			ClientVoice voice = null;
			CinDialog dialog = null;
			// A header 21 value of 2 looks the target up with getFetion. Otherwise a group id goes
			// to getGroup, which also stores header 18 as the group message key, and any other id
			// goes to getDialog.
			if (request.containsHeader((byte) 21)
					&& (request.getHeader((byte) 21).getInt64() == 2)) {

				dialog = _client.getFetion(to);
			} else {
				if (CinHelper.isGroupId(to)) {
					dialog = _client.getGroup(to);
					if (request.containsHeader((byte) 18))
						((CinGroup) dialog).setGourpMsgKey(request.getHeader(
								(byte) 18).getInt64());
				} else
					dialog = _client.getDialog(to);
			}

			// Nothing is delivered unless headers 10 and 19 are both present. The send time stays
			// 0 when header 6 is missing.
			if (request.containsHeader((byte) 10)
					&& request.containsHeader((byte) 19)) {
				long senderId = request.getHeader((byte) 10)
						.getInt64();
				long receiverId = request.getHeader((byte) 19)
						.getInt64();
				long sendTime = 0;
				if (request.containsHeader((byte) 6)) {
					sendTime = request.getHeader((byte) 6)
							.getInt64();
				}
				// When no dialog is found for the target, the voice is never created, so no event
				// fires.
				if (dialog == null) {
					return;
				}

				// The group branch also sets the source id and, when header 18 is present, the
				// message index. The dialog branch skips both.
				if (CinHelper.isGroupId(to)) {
					voice = ClientVoice.createVoice4Receive(to, bCallid,
							senderId, receiverId, sendTime);
					if (request.containsHeader((byte) 64))
						voice.setPushContent(request.getHeader(
								(byte) 64).getString());
					voice.setManagerMessage(ismanager);
					voice.setServicePublicId(servicepublicid);
					voice.setServiceUserId(serviceuserid);
					voice.setSourceId(request.getHeader((byte) 3)
							.getInt64());
					if (request.containsHeader((byte) 18)) {
						voice.setMsgIndex(request.getHeader(
								(byte) 18).getInt64());
					}
					if(request.containsHeader((byte) 12)){
						// A header 12 value of 1 marks the voice as offline, and any other value
						// marks it online.
						boolean isofflinecall = request.getHeader((byte) 12).getInt64()==1?true:false;
						voice.setIsOffline(isofflinecall);
						CinTracer tracer = CinClient.getTracer();
						// The header value and message id are traced only when the debug tracer is
						// installed.
						if (tracer instanceof CinDebugTracer) {
							tracer.info("####VoiceHandler receive Group voice Message header Expire:"+request.getHeader((byte) 12).getInt64()+" messageid:"+voice.getMessageId().toString());
						}
					}
					((CinGroup) dialog).Event.onVoiceReceived(voice);
				} else {
					voice = ClientVoice.createVoice4Receive(to, bCallid,
							senderId, receiverId, sendTime);
					if (request.containsHeader((byte) 64))
						voice.setPushContent(request.getHeader(
								(byte) 64).getString());
					voice.setManagerMessage(ismanager);
					voice.setServicePublicId(servicepublicid);
					voice.setServiceUserId(serviceuserid);
					if(request.containsHeader((byte) 12)){
						boolean isofflinecall = request.getHeader((byte) 12).getInt64()==1?true:false;
						voice.setIsOffline(isofflinecall);
						CinTracer tracer = CinClient.getTracer();
						if (tracer instanceof CinDebugTracer) {
							tracer.info("####VoiceHandler receive voice Message header Expire:"+request.getHeader((byte) 12).getInt64()+" messageid:"+voice.getMessageId().toString());
						}
					}
					dialog.Event.onVoiceReceived(voice);
				}
			}

		}
			break;

		case 2: // Notify Data
		{
			// A data chunk needs a non-empty body and a header 22 chunk id. Otherwise the request
			// is ignored.
			if (request.getBody() == null
					|| (request.getBody().getValueLength() <= 0)
					|| !request.containsHeader((byte) 22)) {
				return;
			}
			long dataid = request.getHeader((byte) 22).getInt64();
			byte[] bVoiceData = request.getBody().getValue();

			ClientVoice.processVoiceClip(
					CinHelper.bytes2String(bCallid), dataid, bVoiceData);
		}
			break;

		case 3: // Notify End
		{
			String VoiceCallId = CinHelper.bytes2String(bCallid);
			ClientVoice.processVoiceEnd(VoiceCallId);
		}
			break;

		default:
			break;
		}
	}

	/**
	 * 判断是否不是语音结束消息
	 */
	public static boolean isvoice(CinRequest request){
		// Returns true for types 1, 2 and any unknown type. Event must be non-null and non-empty,
		// because it is indexed directly.
		byte type = request.Event.getValue()[0];
		return type != 3;
	}
}
