/*
 * Builds requests for social contact operations (fetching the contact list, sending, answering and
 * deleting friend applications, setting a receive/send permission) and turns replies into
 * SocialFriendListener callbacks. Static builders create each request with getRequest and an event
 * byte of their own, then attach keyed headers. When a reply arrives, onResponseOk or onRespNotOk
 * switches on the transaction's event and reads identifiers back from the original request's
 * headers, so the broker keeps no per-call state. Results go to the inherited _listener, which
 * must implement SocialFriendListener or the casts throw ClassCastException.
 */
package com.dalnetix.cinclientsocial.brokers.social;

import com.dalnetix.cinclientsocial.brokers.BaseBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import java.util.ArrayList;

public class SocialContactBroker extends BaseBroker {

	/**
	 * Every failure callback receives the transaction. Success callbacks receive only values
	 * decoded from request and response headers.
	 */
	public interface SocialFriendListener extends BaseBrokerListener {
		void onGetContactListFailed(CinTransaction transaction);

		void onAddFriendApplicationFailed(long userId, CinTransaction transaction);

		void onProcessFriendApplicationFailed(long applicationId, CinTransaction transaction);

		void onSetReceiveSendPermissionFailed(long applicationId,
				CinTransaction transaction);

		void onDeleteFriendFailed(long friendId, CinTransaction transaction);

		void onDeleteFriendOk(long friendId);

		void onSetReceiveSendPermissionOk(long applicationId);

		void onProcessFriendApplicationOk(boolean isAccept, long userId);

		void onAddFriendApplicationOk(long userId, long applicationId);

		void onGetContactListOk(long serverDateTime,
				ArrayList<Long> listAddApplicationId);

	}

	/**
	 * Event codes given to getRequest and matched again in both handlers. Each operation needs its
	 * own value, because dispatch depends on nothing else.
	 */
	public static final byte EVENT_GET_SOCIAL_CONTACT_LIST = 0x21;

	public static final byte EVENT_ADD_FRIEND_APPLICATION = 0x22;

	public static final byte EVENT_PROCESS_ADD_FRIEND_APPLICATION = 0x24;

	public static final byte EVENT_DELETE_FRIEND = 0x26;

	public static final byte EVENT_RECEIVESEND_PERMISSION = 0x27;

	/**
	 * Sends updateTime in header 21. On success the response's header 21 is read back and passed
	 * to onGetContactListOk.
	 */
	public static CinRequest getSocialContactList(long updateTime) {
		CinRequest request = getRequest((byte) 98,
				EVENT_GET_SOCIAL_CONTACT_LIST);
		addHeader(request, (byte) 21, updateTime);
		return request;
	}

	/**
	 * The target user goes in header 22, the key every builder here except getSocialContactList
	 * uses for the user id, which lets both handlers recover it from the request.
	 */
	public static CinRequest addFriendApplication(long userId,
			String categoryId, String applicationMsg, String displayName,
			String selectString) {
		CinRequest request = getRequest((byte) 98,
				EVENT_ADD_FRIEND_APPLICATION);
		addHeader(request, (byte) 22, userId);
		addHeader(request, (byte) 18, categoryId);
		addHeader(request, (byte) 11, displayName);
		addHeader(request, (byte) 70, selectString);

		// A null message sends no body at all, while an empty string still adds one.
		if (applicationMsg != null)
			request.addBody(new CinBody(applicationMsg));
		return request;
	}

	public static CinRequest processAddFriendApplication(long userId, boolean accept,
			String categoryId) {
		CinRequest request = getRequest((byte) 98,
				EVENT_PROCESS_ADD_FRIEND_APPLICATION);
		addHeader(request, (byte) 22, userId);
		addHeader(request, (byte) 18, categoryId);
		// Accept is encoded as 1 and reject as 2. onResponseOk turns it back into a boolean, so
		// accept=false sends 2 and later yields isAccept=false.
		addHeader(request, (byte) 10, accept ? 1L : 2L);
		return request;
	}

	public static CinRequest deleteFriend(long userId) {
		CinRequest request = getRequest((byte) 98, EVENT_DELETE_FRIEND);
		addHeader(request, (byte) 22, userId);
		return request;
	}

	/**
	 * The permission value travels in header 18, next to the user id in header 22.
	 */
	public static CinRequest setReceiveSend(long userId, long permission) {
		CinRequest request = getRequest((byte) 98, EVENT_RECEIVESEND_PERMISSION);
		addHeader(request, (byte) 22, userId);
		addHeader(request, (byte) 18, permission);
		return request;
	}

	@Override
	public void onRespNotOk(byte respCode, CinTransaction transaction) {
		// Events not listed fall to the default branch and produce no callback.
		switch (getEvent(transaction)) {
		case SocialContactBroker.EVENT_GET_SOCIAL_CONTACT_LIST:
			((SocialFriendListener) _listener).onGetContactListFailed(transaction);
			break;
		case SocialContactBroker.EVENT_ADD_FRIEND_APPLICATION:
			// The failed call's user id comes from the request, since a failed response may carry
			// nothing useful.
			long userstr1 = getLong(transaction.request(), (byte) 22);
			((SocialFriendListener) _listener).onAddFriendApplicationFailed(userstr1,
					transaction);
			break;
		case SocialContactBroker.EVENT_PROCESS_ADD_FRIEND_APPLICATION:
			long userstr2 = getLong(transaction.request(), (byte) 22);
			((SocialFriendListener) _listener).onProcessFriendApplicationFailed(
					userstr2, transaction);
			break;
		case SocialContactBroker.EVENT_DELETE_FRIEND:
			long userId = getLong(transaction.request(), (byte) 22);
			((SocialFriendListener) _listener).onDeleteFriendFailed(userId,
					transaction);
			break;

			case SocialContactBroker.EVENT_RECEIVESEND_PERMISSION:
				long userId2 = getLong(transaction.request(), (byte) 22);
				((SocialFriendListener) _listener).onSetReceiveSendPermissionFailed(userId2,
						transaction);
				break;
		default:
			break;
		}
	}

	@Override
	public void onResponseOk(CinTransaction transaction, CinResponse response) {
		switch (getEvent(transaction)) {

		case SocialContactBroker.EVENT_GET_SOCIAL_CONTACT_LIST:
			// The server time comes from the response, unlike the request-derived ids in the other
			// branches.
			long updatetime = getLong(response, (byte) 21);
			ArrayList<Long> listAddApplicationId = new ArrayList<Long>();
			// Collects every header 22 of the response in order. Two headers holding 5 and 8 give
			// [5, 8], and none gives an empty list rather than null.
			for (CinHeader header : response.getHeaders((byte) 22)) {
				listAddApplicationId.add(header.getInt64());
			}
			((SocialFriendListener) _listener).onGetContactListOk(updatetime,
					listAddApplicationId);
			break;
		case SocialContactBroker.EVENT_ADD_FRIEND_APPLICATION:
			long userIdstr = getLong(transaction.request(), (byte) 22);
			// Pairs the user id from the request with the application id the server returns in
			// header 6.
			long applicationId = getLong(response, (byte) 6);
			((SocialFriendListener) _listener).onAddFriendApplicationOk(userIdstr,
					applicationId);
			break;

		case SocialContactBroker.EVENT_PROCESS_ADD_FRIEND_APPLICATION:
			long userstrId = getLong(transaction.request(), (byte) 22);
			// Only the value 1 counts as accepted; 2 or any other value gives false.
			boolean isAccept = getLong(transaction.request(), (byte) 10) == 1L;
			((SocialFriendListener) _listener).onProcessFriendApplicationOk(isAccept,
					userstrId);
			break;
		case SocialContactBroker.EVENT_DELETE_FRIEND:
			long userId = getLong(transaction.request(), (byte) 22);
			((SocialFriendListener) _listener).onDeleteFriendOk(userId);
			break;
		case SocialContactBroker.EVENT_RECEIVESEND_PERMISSION:
			long userid2 = getLong(transaction.request(), (byte) 22);
			((SocialFriendListener) _listener).onSetReceiveSendPermissionOk(userid2);
		default:
			break;
		}
	}

}
