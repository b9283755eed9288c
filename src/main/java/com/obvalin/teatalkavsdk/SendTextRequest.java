/*
 * Text-message request for IMControl. Once a user id is resolved, on_send_request creates a
 * session and a text message, then tells IMControl to refresh the chat and finish the send. If no
 * id can be resolved, on_request_failed broadcasts a failure instead.
 */
package com.obvalin.teatalkavsdk;

import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.model.chat.RCSSession;

class SendTextRequest extends IMControl.IMRequest {
	private final IMControl imControl;
	private final String text;

	SendTextRequest(IMControl imControl, String text) {
		this.imControl = imControl;
		this.text = text;
	}

	@Override
	public void on_send_request(long userId) {
		Trace.T("send_txt_message " + userId);
		RCSSession session = RCSAppContext.getInstance().getSessionManager().createSession(userId, null , 0);
		MessageBase mb = RCSAppContext.getInstance().getMessageManager().createMessage(session, 0, this.text, null, null);
		imControl.notifyChatRefresh(session);
		imControl.afterMessageSent(session, mb, null);
		 
	}

	@Override
	public void on_request_failed() {
		Trace.T("send_txt_message err " + ids());
		// The failure is only broadcast; the text is not kept for another attempt.
		RCSAppContext.getInstance().getBroadcast().sendBroadcast(
				"NOTIFY_SDK_SEND_MESSAGE_FAILED_ID_UNAVAILABLE",
				1048580);
	}
}
