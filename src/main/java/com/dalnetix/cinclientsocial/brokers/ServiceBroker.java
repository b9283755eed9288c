/*
 * Builds method-1 requests for account settings, notification settings and invitations, and turns
 * their outcomes back into listener calls. Each static builder encodes its inputs as headers, or
 * as a nested body message, tagged with an event code. When the transaction finishes, onResponseOk
 * or onRespNotOk switches on that event, re-reads the original request to recover what was asked,
 * and calls the matching ServiceBrokerListener method. Every branch casts the inherited _listener
 * to ServiceBrokerListener, so the registered listener must implement it.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cinclient.CinHelper;

/**
 * 
 * 提供发送邀请短信，邮件，设置通知等方法.
 *
 */
public class ServiceBroker extends BaseBroker{

	/**
	 * Event codes carried by the requests built here. Both response handlers switch on these same
	 * values, so a new request type needs a case in each handler.
	 */
	public static final int EVENT_INVITE_BY_EMAIL = 3;
	public static final int EVENT_INVITE_BY_SMS = 4;
	public static final int EVENT_GET_FREE_SMS_QUOTA = 64;
	public static final int EVENT_SET_DND = 33;
	public static final int EVENT_SET_SOCIAL_NOTIFY = 37;
	public static final int EVENT_SET_MESSAGE_PREVIEW = 39;
	public static final int EVENT_SET_LAST_SEEN = 38;
	
	
	/**
	 * @param arg2Set true: 显示，false: 不显示
	 */
	public static CinRequest setLastSeenVisiable(boolean arg2Set){
		// The flag travels as 1 or 0 in header 19. Both handlers report it back by testing whether
		// the first byte of that header's value is 1.
		CinRequest req = getRequest((byte) 1, EVENT_SET_LAST_SEEN);
		addHeader(req, (byte) 19, arg2Set?1L:0L);
		return req;
	}
	/**
	 * These values match the kind written into header 10 by setSocialContentNotify (1) and
	 * setSocialFriendNotify (2).
	 */
	public static final int TYPE_RECEIVE_CONTENT = 1;
	public static final int TYPE_RECEIVE_FRIEND = 2;
	
	/**
	 * Uses the same header 19 layout as setLastSeenVisiable. Only the event code (39 rather than
	 * 38) tells the handlers which callback to use.
	 */
	public static CinRequest setMessagePreview(boolean arg2Set){
		CinRequest req = getRequest((byte) 1, EVENT_SET_MESSAGE_PREVIEW);
		addHeader(req, (byte) 19, arg2Set?1L:0L);
		return req;
	}
	
	/**
	 * New Social Content Notify Setting
	 * @param arg2Set: true: 接收 false:拒绝
	 * @return CinRequest
	 */
	public static CinRequest setSocialContentNotify(boolean arg2Set){
		// The setting goes in a nested body message: header 10 holds the kind (1 for content) and
		// header 18 the flag. This lets one event code serve both kinds, and the handlers parse
		// this body back to tell them apart.
		CinRequest req = getRequest((byte) 1, EVENT_SET_SOCIAL_NOTIFY);
		CinMessage m = new CinMessage((byte) 1);
		m.addHeader(new CinHeader((byte) 10, (long)1));
		m.addHeader(new CinHeader((byte) 18, arg2Set?1L:0L));
		req.addBody(m.toBytes());
		return req;
	}
	/**
	 * New Social Friend Notify Setting
	 * @param arg2Set: true: 接收 false:拒绝
	 * @return CinRequest
	 */
	public static CinRequest setSocialFriendNotify(boolean arg2Set){
		// Same event and body layout as setSocialContentNotify, but with kind 2 in header 10. The
		// result is therefore routed to onSetReceiveFriendResult.
		CinRequest req = getRequest((byte) 1, EVENT_SET_SOCIAL_NOTIFY);
		CinMessage m = new CinMessage((byte) 1);
		m.addHeader(new CinHeader((byte) 10, (long)2));
		m.addHeader(new CinHeader((byte) 18, arg2Set?1L:0L));
		req.addBody(m.toBytes());
		return req;
	}
	
	public static final int FREE_SMS_GET_FAILED = -1;
	public static final int FREE_SMS_GETTING = -2;
	
	/**
	 * Carries no headers. The remaining counts come back in response headers 18 and 22, which
	 * onResponseOk reads.
	 */
	public static CinRequest getFreeSmsQuota(){
		return getRequest((byte) 1, EVENT_GET_FREE_SMS_QUOTA);		
	}

	/**
	 * The number goes in header 11 so that both handlers can hand it back to the listener with the
	 * result.
	 */
	public static CinRequest inviteBySMS(String phone){
		CinRequest req = getRequest((byte) 1, EVENT_INVITE_BY_SMS);
		addHeader(req, (byte) 11, phone);
		return req;
	}
	
	/**
	 * The address goes in header 25, which both handlers read back for the listener.
	 */
	public static CinRequest inviteByEmail(String email){
		CinRequest req = getRequest((byte) 1, EVENT_INVITE_BY_EMAIL);
		addHeader(req, (byte) 25, email);
		return req;
	}
	
	/**
	 * Header 10 carries the on/off flag. The time range goes in headers 6 and 12 only when turning
	 * it on, so switching it off sends no times. onResponseOk relies on whether header 6 is
	 * present to decide whether to read them.
	 */
	public static CinRequest setDND(boolean isDND, long fromTime, long endTime){
		CinRequest req = getRequest((byte) 1, EVENT_SET_DND);
		addHeader(req, (byte) 10, isDND?1L:0L);
		if(isDND){
			addHeader(req, (byte) 6, fromTime);
			addHeader(req, (byte) 12, endTime);
		}
		return req;
	}
	
	@Override
	public void onRespNotOk(byte errorCode, CinTransaction tran) {
		// Failure path. Each callback receives false as its success flag, and any values it
		// reports are taken from the original request rather than from a response.
		switch(getEvent(tran)){
		case EVENT_INVITE_BY_EMAIL:
			String email = getString(tran.request(), (byte) 25);
			((ServiceBrokerListener)_listener).onInviteByEmailResult(false, email, tran);
			break;
		case EVENT_INVITE_BY_SMS:
			String dstPhone = getString(tran.request(), (byte) 11);
			((ServiceBrokerListener)_listener).onInviteBySMSResult(false, dstPhone, tran);
			break;
		// DND failure uses its own callback, which carries the error text from getErrMsg instead
		// of a flag.
		case EVENT_SET_DND:
			((ServiceBrokerListener)_listener).onSetDndFailed(getErrMsg(tran), tran);
			break;
		// A failed quota query reports both counts as 0.
		case EVENT_GET_FREE_SMS_QUOTA:
			((ServiceBrokerListener)_listener).onGetFreeSmsQuotaResult(false, 0, 0, tran);
			break;
		case EVENT_SET_SOCIAL_NOTIFY:
			// The kind is read back from the request body's header 10. A kind other than 1 or 2
			// produces no callback at all.
			CinMessage msg = CinHelper.parseMsgFromBody(tran.request().getBody());
			int type = (int)msg.getHeader((byte) 10).getInt64();
			if(type == 1){
				((ServiceBrokerListener)_listener).onSetReceiveContentResult(false, msg.getHeader((byte) 18).getValue()[0]==1, tran);
			}else if(type == 2){
				((ServiceBrokerListener)_listener).onSetReceiveFriendResult(false, msg.getHeader((byte) 18).getValue()[0]==1, tran);
			}
			break;
		case EVENT_SET_LAST_SEEN:
			((ServiceBrokerListener)_listener).onSetLastSeenResult(false, tran.request().getHeader((byte) 19).getValue()[0]==1, tran);
			break;
		case EVENT_SET_MESSAGE_PREVIEW:
			((ServiceBrokerListener)_listener).onMessagePreviewResult(false, tran.request().getHeader((byte) 19).getValue()[0]==1, tran);
			break;
		}
	}
	
	@Override
	public void onResponseOk(CinTransaction tran, CinResponse response) {
		// Success path. It mirrors the failure cases with true as the flag, except for DND and the
		// SMS quota, which use data not seen on failure.
		switch(getEvent(tran)){
		case EVENT_INVITE_BY_EMAIL:
			String email = getString(tran.request(), (byte) 25);
			((ServiceBrokerListener)_listener).onInviteByEmailResult(true, email, tran);
			break;
		case EVENT_INVITE_BY_SMS:
			String dstPhone = getString(tran.request(), (byte) 11);
			((ServiceBrokerListener)_listener).onInviteBySMSResult(true, dstPhone, tran);
			break;
		case EVENT_SET_DND:
			long fromTime = 0;
			long toTime = 0;
			// When DND was switched off the request has no header 6, so both times are reported as
			// 0. When header 6 is present, header 12 is read too, because setDND always adds the
			// two together.
			if(tran.request().getHeader((byte) 6)!=null){
				fromTime = tran.request().getHeader((byte) 6).getInt64();
				toTime = tran.request().getHeader((byte) 12).getInt64();
			}
			((ServiceBrokerListener)_listener).onSetDndOk(fromTime, toTime);
			break;
		case EVENT_GET_FREE_SMS_QUOTA:
			// Today's and total remaining counts come from response headers 18 and 22.
			long todayLeft = getLong(response, (byte) 18);
			long totalLeft = getLong(response, (byte) 22);
			((ServiceBrokerListener)_listener).onGetFreeSmsQuotaResult(true, todayLeft, totalLeft, tran);
			break;
		case EVENT_SET_SOCIAL_NOTIFY:
			CinMessage msg = CinHelper.parseMsgFromBody(tran.request().getBody());
			int type = (int)msg.getHeader((byte) 10).getInt64();
			if(type == 1){
				((ServiceBrokerListener)_listener).onSetReceiveContentResult(true, msg.getHeader((byte) 18).getValue()[0]==1, tran);
			}else if(type == 2){
				((ServiceBrokerListener)_listener).onSetReceiveFriendResult(true, msg.getHeader((byte) 18).getValue()[0]==1, tran);
			}
			break;
		case EVENT_SET_LAST_SEEN:
			((ServiceBrokerListener)_listener).onSetLastSeenResult(true, tran.request().getHeader((byte) 19).getValue()[0]==1, tran);
			break;
		case EVENT_SET_MESSAGE_PREVIEW:
			((ServiceBrokerListener)_listener).onMessagePreviewResult(true, tran.request().getHeader((byte) 19).getValue()[0]==1, tran);
			break;
		}
	}

	
	/**
	 * Callbacks for every event above. Every method except onSetDndOk also receives the
	 * transaction.
	 */
	public interface ServiceBrokerListener extends BaseBrokerListener{
		public void onSetDndOk(long from, long to);
		public void onSetDndFailed(String reason,CinTransaction tran);
		public void onInviteBySMSResult(boolean isOK,String dstPhone,CinTransaction tran);
		public void onInviteByEmailResult(boolean isOK,String email,CinTransaction tran);
		public void onGetFreeSmsQuotaResult(boolean isOK, long todayLeft, long totalLeft, CinTransaction tran);
		public void onSetReceiveContentResult(boolean isOK, boolean isOn, CinTransaction tran);
		public void onSetReceiveFriendResult(boolean isOK, boolean isOn, CinTransaction tran);
		public void onSetLastSeenResult(boolean isOK, boolean isVisiable, CinTransaction tran);
		public void onMessagePreviewResult(boolean isOK, boolean isOn, CinTransaction tran);
	}
	
}
