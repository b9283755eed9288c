/*
 * Sends share-log requests built from a LogBodyInfo and reports the result to an Event4Log
 * listener. The client and user are static and shared by every instance, so initialize must run
 * before any sendLogMessage.
 */
package com.dalnetix.cinclient.dialog;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.service.CinUser;
import com.dalnetix.cinclient.service.contact.LogBodyInfo;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

public class ClientLog implements CinTransactionEvent {

	protected static CinClient _client;
	protected static CinUser _user;
	private Event4Log event;
	public static final byte Event_ShareMessage = 0x01;
	public static final String LOG_TYPE = "cin_c_forwardlog";

	public static void initialize(CinClient client, CinUser user) {
		_client = client;
		_user = user;
	}

	
	public ClientLog(Event4Log event) {
		this.event = event;
	}

	public void setEvent(Event4Log event) {
		this.event = event;
	}
	/**
	 * 分享log指令
	 * @param logBodyInfo
	 */
	public void sendLogMessage(LogBodyInfo logBodyInfo) {
		// Header 2 names the target user, header 23 carries the fixed LOG_TYPE and the event code
		// is Event_ShareMessage; the body is the info's own message encoding.
		CinRequest request = new CinRequest((byte) 120);
		request.addHeader(new CinHeader((byte) 2,
				logBodyInfo.getUserID()));
		request.addHeader(new CinHeader((byte) 23,
				LOG_TYPE));
		request.addHeader(new CinHeader((byte) 13, Event_ShareMessage));
		request.addBody(logBodyInfo.toCinMessage().toBytes());
		_client.createTransaction(request,this).sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction transaction) {
		// Success needs code -128, method 120 and event Event_ShareMessage. A -128 for anything
		// else reports nothing, and every other code goes to onSendFailed.
		if (transaction.response().isResponseCode((byte) -128)) {
			if (transaction.request().isMethod((byte) 120)) {
				if (transaction.request().Event != null
						&& transaction.request().Event.getValue()[0] == Event_ShareMessage) {
					event.sendOK();
				}
			}
		}else{
			onSendFailed(transaction);
		}

	}

	@Override
	public void onSendFailed(CinTransaction transaction) {
		// Only share-log requests are reported; timeouts arrive here too.
		if (transaction.request().isMethod((byte) 120)) {
			if (transaction.request().Event != null
					&& transaction.request().Event.getValue()[0] == Event_ShareMessage) {
				event.sendFailed();
			}
		}

	}

	@Override
	public void onTimeout(CinTransaction transaction) {
		this.onSendFailed(transaction);
	}

}
