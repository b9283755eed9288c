/*
 * Builds a method-91 authorisation request from a user id, an account id and an encoded code, and
 * reports its outcome to a WebIMBrokerListener. The code's last slash-separated segment is
 * Base64-decoded and parsed into a message, whose bodies are copied into the request. Both
 * handlers act only when the finished transaction has method 91 and this event.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.util.CinBase64;

public class WebIMBroker extends BaseBroker {

	public static interface WebIMBrokerListener extends BaseBrokerListener{
		public void onWebIMAccreditOk();
		public void onWebIMAccreditFailed(String reason);
		
	}
	public static final byte EVENT_WebIM_ACCREDIT = 1;
	
	/**
	 * The ids go in headers 1 and 3. If the code cannot be decoded or parsed, getMsgFromCode
	 * yields null and the request carries only those two headers.
	 */
	public static CinRequest requestWebImAccredit(long userId, long accId,String code){
		CinRequest request = getRequest((byte) 91, EVENT_WebIM_ACCREDIT);
		addHeader(request, (byte) 1, userId);
		addHeader(request, (byte) 3, accId);
		CinMessage cm = getMsgFromCode(code);
		if (cm != null) {
			request.addBodys(cm.getBodys());
		}
		return request;
	}
	
	@Override
	public void onRespNotOk(byte tag, CinTransaction tran) {
		// Checking the method as well as the event keeps this broker from reacting to event 1 of
		// other methods.
		int method = tran.request().getMethod();
		int event  = getEvent(tran);
		if(method==91 && event==EVENT_WebIM_ACCREDIT){
			((WebIMBrokerListener)_listener).onWebIMAccreditFailed(getErrMsg(tran));
		}
	}

	@Override
	public void onResponseOk(CinTransaction tran, CinResponse response) {
		int method = tran.request().getMethod();
		int event  = getEvent(tran);
		if(method==91 && event==EVENT_WebIM_ACCREDIT){
			((WebIMBrokerListener)_listener).onWebIMAccreditOk();
		}
	}
	
	/**
	 * Uses the text after the last '/': for example, "a/b/QUJD" decodes "QUJD", and a code without
	 * '/' is decoded whole. Any exception yields null, including a null code or one made only of
	 * slashes, which splits into an empty array.
	 */
	public static CinMessage getMsgFromCode(String code){
		CinMessage msg = null;
		try {
			String[] ss = code.split("/");
			byte[] bts = CinBase64.decode(ss[ss.length-1]);
			msg = CinMessageReader.parse(bts);
		} catch (Exception e) {
			msg = null;
		}
		return msg;
	}

}
