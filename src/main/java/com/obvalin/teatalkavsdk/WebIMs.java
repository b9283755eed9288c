/*
 * Lets the signed-in user authorise a web IM session with a token. accredit builds a one-shot
 * AccreditImpl, which first registers a receiver for the accredit notification and then sends the
 * request through the AIDL manager. When a matching notification arrives, the receiver unregisters
 * itself and turns the reason code into a success flag for the listener. accredit returns before
 * any answer, and its true result means only that the request was sent. The singleton follows the
 * same initialize and inst pattern, with null before initialize.
 */
package com.obvalin.teatalkavsdk;

import android.content.IntentFilter;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.WebIMBroker;
import com.obvalin.teatalk.application.RCSAppContext;

public class WebIMs {
	private static WebIMs instance = null;

	protected static void initialize() {
		instance = new WebIMs();
	}

	private WebIMs() {

	}
	
	public static WebIMs inst() {
		return instance;
	}
	
	/**
	 * 授权web id im
	 * @param token
	 *     授权token
	 * @param listener
	 *      授权结果回调
	 * @return 
	 *      true  发送授权请求
	 */
	public boolean accredit(String token, AccreditResult listener) {
		// The personal card must already exist, because its user id is read without a null check.
		new AccreditImpl() {
			@Override
			protected void onResult(boolean succeed) {
				// A null listener is allowed; the result is then dropped.
				if (listener != null)
					listener.onAccreditResult(succeed);
			}
		}.startAccredit(token, Contacts.inst().get_personal_card().getUserId());
		return true;
	}
	
	public interface AccreditResult {
		/**
		 *  application on credit web im result
		 *  @param succeed
		 *      true: success
		 *      false: failed
		 */
		void onAccreditResult(boolean succeed);
	}
	
	private static abstract class AccreditImpl {
		/**
		 * Stays 0 until startAccredit sets it. Until then, only a notification carrying user id 0
		 * would match.
		 */
		private long userId = 0;
		private SDKReceiver receiver = new SDKReceiver() {
			@Override
			public void onAddAction(IntentFilter filter) {
				filter.addAction("NOTIFY_WEBIM_ACCREDIT");
			}
			@Override
			public void onReceive(String action, int reason, Bundle intent) {
				// Notifications for other users are ignored, and the receiver stays registered
				// until one for this user arrives.
				if (!action.equals("NOTIFY_WEBIM_ACCREDIT")
						|| intent.getLong("user_id") != userId)
					return;
				// Unregistering before the callback ensures that each AccreditImpl reports at most
				// once.
				receiver.unregReceiver();
				// reason code 1048579 means the accreditation succeeded
				onResult(reason == 1048579);
			}
		};
		public void startAccredit(String token, long userId) {
			this.userId = userId;
			// Registered before the request is sent, so a fast reply cannot arrive before anything
			// is listening.
			receiver.regReceiver();
			// The same user id fills both id arguments of the request.
			RCSAppContext.getInstance().getAidlManager().sendCinMessage(WebIMBroker.requestWebImAccredit(userId, userId, token));
		}
		protected abstract void onResult(boolean succeed);
	}
}
