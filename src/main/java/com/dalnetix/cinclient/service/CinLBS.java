/*
 * Drives location-based features over requests of method 19, each tagged with an event byte in
 * header 13. Sharing a location and shake-shake send a body built from the stored ClientLocation,
 * either as GPS coordinates or as base-station data. Other requests toggle the search switch,
 * cancel the shared location, search buddies, fetch match results or accept a greeting. Replies
 * are dispatched on the request's event byte: match results and shake-shake results are parsed and
 * kept in fields, while every other success only reports the event byte to the Event4CinLBS
 * listener.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.service.entity.ClientLocation;
import com.dalnetix.cinclient.service.entity.UserInfo4Interaction;
import com.dalnetix.cinclient.service.event.Event4CinLBS;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.LinkedList;
import java.util.List;

public class CinLBS implements CinTransactionEvent {
	protected static CinClient _client;

	public static void initialize(CinClient client) {
		_client = client;
	}

	public static final byte Event_GetMatchResult = 0x02;
	public static final byte Event_CancelLocation = 0x03;
	public static final byte Event_ShareLocation = 0x04;
	public static final byte Event_ShakeShake = 0x21;
	public static final byte Event_SearchSwitch_Close = 0x24;
	public static final byte Event_SearchSwitch_Open = 0x25;
	public static final byte Event_SearchBuddies = 0x23;
	public static final byte Event_AgreeSayHi = 0x27;

	/**
	 * Must be set before any share or shake call, because buildLocationBody reads it without a
	 * null check and would throw NullPointerException.
	 */
	ClientLocation location;

	public void setClientLocation(ClientLocation location) {
		this.location = location;
	}

	public UserInfo4Interaction[] getShakeshakeResult() {
		return shakeshakeResult;
	}

	public List<UserInfo4Interaction> getMatchResultList() {
		return matchResultList;
	}

	public void shareLocationViaBaseStation() {
		sendLocation(Event_ShareLocation, buildLocationBody(false));
	}

	public void shareLocationViaGPS() {
		sendLocation(Event_ShareLocation, buildLocationBody(true));
	}

	public void shakeShakeViaBaseStation() {
		sendLocation(Event_ShakeShake, buildLocationBody(false));
	}

	public void shakeShakeViaGPS() {
		sendLocation(Event_ShakeShake, buildLocationBody(true));
	}

	public void agreeSayHi(long userId) {
		CinRequest request = new CinRequest((byte) 19);
		request.addHeader(new CinHeader((byte) 13, Event_AgreeSayHi));
		request.addHeader(new CinHeader((byte) 2, userId));
		request.addHeader(new CinHeader((byte) 10, 1L));
		_client.createTransaction(request, this).sendRequest();
	}

	/**
	 * Replaced on each shake-shake reply that has a body; it is null until then.
	 */
	UserInfo4Interaction[] shakeshakeResult;

	/**
	 * GPS mode sends only latitude and longitude in headers 8 and 9; base-station mode sends cell
	 * data plus latitude, longitude and address in headers 1 to 7.
	 */
	private CinBody buildLocationBody(boolean via_gps) {
		CinMessage lo = new CinMessage((byte) 19);

		if (via_gps) {
			lo.addHeader(new CinHeader((byte) 8, location.getLatiude()));
			lo.addHeader(new CinHeader((byte) 9, location.getLongitude()));

		} else {
			lo.addHeader(new CinHeader((byte) 1, location.getCid()));
			lo.addHeader(new CinHeader((byte) 2, location.getLac()));
			lo.addHeader(new CinHeader((byte) 3, location.getMcc()));
			lo.addHeader(new CinHeader((byte) 4, location.getMnc()));
			lo.addHeader(new CinHeader((byte) 5, location.getLatiude()));
			lo.addHeader(new CinHeader((byte) 6, location.getLongitude()));
			lo.addHeader(new CinHeader((byte) 7, location.getAddress()));
		}

		// The location is serialized as a nested message and carried as the request body.
		return new CinBody(lo.toBytes());
	}

	private void sendLocation(byte event, CinBody body) {
		CinRequest request = new CinRequest((byte) 19);
		request.addHeader(new CinHeader((byte) 13, event));
		request.addBody(body);
		_client.createTransaction(request, this).sendRequest();
	}

	public void cancelLocation() {
		CinRequest request = new CinRequest((byte) 19);
		request.addHeader(new CinHeader((byte) 13, Event_CancelLocation));
		_client.createTransaction(request, this).sendRequest();
	}

	public void openSearchSwitch() {
		CinRequest request = new CinRequest((byte) 19);
		request.addHeader(new CinHeader((byte) 13, Event_SearchSwitch_Open));
		_client.createTransaction(request, this).sendRequest();
	}

	public void closeSearchSwitch() {
		CinRequest request = new CinRequest((byte) 19);
		request.addHeader(new CinHeader((byte) 13, Event_SearchSwitch_Close));
		_client.createTransaction(request, this).sendRequest();
	}

	/**
	 * Gender, minAge, begin and count are always sent; nickname and city are sent only when
	 * non-null and non-empty, and distancWeight only when above 0.
	 */
	public void seachBuddies(int gender, int minAge, String nickname, String city, int distancWeight, int begin, int count) {
		CinRequest request = new CinRequest((byte) 19);
		request.addHeader(new CinHeader((byte) 13, Event_SearchBuddies));
		CinMessage lo = new CinMessage((byte) 1);

		lo.addHeader(new CinHeader((byte) 1, gender));
		lo.addHeader(new CinHeader((byte) 2, minAge));
		if (nickname != null && !"".equals(nickname)) {
			lo.addHeader(new CinHeader((byte) 3, nickname));
		}
		if (city != null && !"".equals(city)) {
			lo.addHeader(new CinHeader((byte) 4, city));
		}
		if (distancWeight > 0) {
			lo.addHeader(new CinHeader((byte) 5, distancWeight));
		}
		lo.addHeader(new CinHeader((byte) 6, begin));
		lo.addHeader(new CinHeader((byte) 7, count));

		request.addBody(lo.toBytes());
		_client.createTransaction(request, this).sendRequest();
	}

	public void getMatchResult() {
		CinRequest request = new CinRequest((byte) 19);
		request.addHeader(new CinHeader((byte) 13, Event_GetMatchResult));
		_client.createTransaction(request, this).sendRequest();
	}

	/**
	 * Called for every reply without a null check, so it must be set before any request.
	 */
	Event4CinLBS event;

	public void setEvent(Event4CinLBS event) {
		this.event = event;
	}

	public Event4CinLBS getEvent() {
		return event;
	}

	/**
	 * A new list is built on each match-result reply, so earlier results are dropped.
	 */
	List<UserInfo4Interaction> matchResultList;

	@Override
	public void onResponseReceived(CinTransaction transaction) {
		byte ev = transaction.request().Event.getValue()[0];
		if (transaction.response().isResponseCode((byte) -128)) {
			switch (ev) {
			case Event_GetMatchResult:
				this.matchResultList = new LinkedList<UserInfo4Interaction>();
				for (CinBody body : transaction.response().getBodys()) {
					// Each body in the reply holds one user, parsed in reply order.
					this.matchResultList.add(UserInfo4Interaction.getFromInfoFromLBS(CinMessageReader.parse(body.getValue())));
				}
				CinHeader finalPacket = transaction.response().getHeader((byte) 19);
				// The first argument is true only when header 19 is present and its first byte is
				// non-zero.
				event.getMatchResultOK(finalPacket != null && finalPacket.getValue()[0] != 0, this.matchResultList);
				break;
			case Event_ShakeShake:
				// A shake-shake reply with no body is reported as a failure with status 0 and a
				// null message.
				if (transaction.response().getBody() == null) {
					event.lbsHandleFailed(Event_ShakeShake, (byte) 0, null);
				} else {
					// Four slots, filled by position; slots that no body names stay null.
					this.shakeshakeResult = new UserInfo4Interaction[4];
					for (CinBody body : transaction.response().getBodys()) {
						CinMessage message = CinMessageReader.parse(body.getValue());
						// the message method gives the 1-based slot of the result
						int slot = message.getMethod() - 1;
						// Example: method 2 gives slot 1; methods 0 or 5 and above fall outside
						// the array and are skipped.
						if (slot >= 0 && slot < this.shakeshakeResult.length) {
							this.shakeshakeResult[slot] = UserInfo4Interaction.getFromInfoFromLBS(message);
						}
					}
					event.shakeShakeOK(shakeshakeResult);
				}
				break;
			default:
				// All other events, including a buddy search, report success with only the event
				// byte.
				event.lbsHandleOK(transaction.request().Event.getValue()[0]);
			}
		}else{
			String message = null;
			// The response body, if any, is passed on as the failure message.
			if(transaction.response().getBody() != null) message = transaction.response().getBody().getString();
			event.lbsHandleFailed(ev, transaction.response().getStatusCode(), message);
		}
	}

	@Override
	public void onSendFailed(CinTransaction transaction) {
		// Send failures and timeouts report status 0 and a null message, the same arguments as a
		// bodiless shake-shake reply.
		event.lbsHandleFailed(transaction.request().Event.getValue()[0], (byte) 0, null);
	}

	@Override
	public void onTimeout(CinTransaction transaction) {
		event.lbsHandleFailed(transaction.request().Event.getValue()[0], (byte) 0, null);
	}
}
