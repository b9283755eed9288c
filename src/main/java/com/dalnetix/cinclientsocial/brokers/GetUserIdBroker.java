/*
 * Builds requests that look up user ids, sent under command 1 with one event code, and passes
 * either the raw reply bodies or the failed transaction to GetUserIdListener. The static getters
 * read single fields from a CinMessage by header number.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import java.util.ArrayList;

public class GetUserIdBroker extends BaseBroker{
	public static final byte EVENT_GET_USERID = 7;
	
	public static CinRequest getUserId(String acc, String mobile, String strData){
		CinRequest msg = getRequest((byte) 1,
				EVENT_GET_USERID);
		
		// Header 10 with value 1 goes on the outer request. The account and mobile go in an inner
		// message, the account as header 1 and the mobile as header 2.
		CinHeader hdmob = new CinHeader((byte) 10, 1L);
		msg.addHeader(hdmob);
		CinMessage cinmsg = new CinMessage ((byte) 1);
		
		addHeader (cinmsg, (byte) 1, acc);
		addHeader (cinmsg, (byte) 2, mobile);
	
		msg.addBody(cinmsg.toBytes());
		
		return msg;
	}
	
	public static CinRequest getUserId(ArrayList<CinBody> bodys, String strData){
		CinRequest msg = getRequest((byte) 1,
				EVENT_GET_USERID);
		msg.addBodys(bodys);
		return msg;
	}
	
	/**
	 * Builds one entry for the list form of getUserId, storing the mobile as header 1 and
	 * userIdString as a string in header 2.
	 */
	public static CinBody getBody(String mobile, String userIdString){
		CinMessage cinmsg = new CinMessage ((byte) 1);
		
		addHeader (cinmsg, (byte) 1, mobile);
		addHeader (cinmsg, (byte) 2, userIdString);
		
		return new CinBody (cinmsg.toBytes());
	}
	
	@Override
	public void onRespNotOk(byte cid, CinTransaction t) {
		((GetUserIdListener) _listener).onGetUserIdFailed(t);			
	}

	@Override
	public void onResponseOk(CinTransaction t, CinResponse rsps) {				
		((GetUserIdListener) _listener).onGetUserIdOk(t, rsps.getBodys());
	}

	public static String getMobileFromBody(CinMessage cinmsg){
		return cinmsg.getHeader((byte) 1).getString();		
	}	
	
	public static long getUserIdFromBody(CinMessage cinmsg){
		return cinmsg.getHeader((byte) 2).getInt64();	
	}
	
	public static int getActiveStatusFromBody(CinMessage cinmsg){		
		// A missing header 3 yields 1, while a header 3 holding 0 yields 0. Present values are
		// narrowed from long to int.
		return cinmsg.containsHeader((byte) 3) ? (int)cinmsg.getHeader((byte) 3).getInt64() : 1;		
	}
	
	
	public interface GetUserIdListener extends BaseBrokerListener {
		public void onGetUserIdFailed(CinTransaction t);
		public void onGetUserIdOk(CinTransaction t, ArrayList<CinBody> bodys);
	};
}
