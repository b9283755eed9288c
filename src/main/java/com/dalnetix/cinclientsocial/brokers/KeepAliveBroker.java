/*
 * Sends a keep-alive under command 7 itself, unlike builders that only return the request. The
 * reply's header 12, narrowed to int, or a failure goes to KeepAliveListener.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

public class KeepAliveBroker extends BaseBroker{
	private final byte keepAliveEvent = 4;
	
	public void keepAlive(int abnormalcount) {
		CinRequest msg = getRequest((byte) 7, keepAliveEvent);
		// A zero count sends no header 19. Any other count, negative ones included, is sent as
		// header 19.
		if (abnormalcount != 0){ 
			CinHeader appError = new CinHeader((byte) 19, abnormalcount);
			msg.addHeader(appError);
		}
		sendRequest(msg);
	}

	@Override
	public void onResponseOk(CinTransaction t, CinResponse rsps) {
		((KeepAliveListener)_listener).onKeepAliveOk((int) rsps.getHeader((byte) 12).getInt64());
	}

	@Override
	public void onRespNotOk(byte type, CinTransaction t) {
		((KeepAliveListener)_listener).onKeepAliveFailed();
	}

	public interface KeepAliveListener extends BaseBroker.BaseBrokerListener {
		public void onKeepAliveOk(int value);
		public void onKeepAliveFailed();
	}
}
