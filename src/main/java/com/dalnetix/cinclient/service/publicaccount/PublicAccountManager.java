/*
 * Sends public-account search and card requests over the shared CinClient and turns their replies
 * into RobotCard objects for abstract callbacks that a subclass implements. Each request method
 * builds a CinRequest with an event byte in header 13 and registers this object as the transaction
 * listener. onResponseReceived, onSendFailed and onTimeout then route on the request's method byte
 * (1 for search, 15 for cards) and that event byte. initialize must run before any request method,
 * since all of them call createTransaction on the static client.
 */
package com.dalnetix.cinclient.service.publicaccount;

import android.text.TextUtils;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.service.contact.FriendBodyInfo;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

import java.util.ArrayList;
import java.util.LinkedList;

public abstract class PublicAccountManager implements CinTransactionEvent {
	/**
	 * Event bytes are written into header 13 of each request and read back from request().Event to
	 * pick the callback, so they must stay distinct within one method byte.
	 */
	public static final byte Event_SearchPublicAccount = -96;
	public static final byte Event_TakePublicAccountCard = 1;
	public static final byte Event_TakePublicAccountCardBatch = 6;

	/**
	 * Shared by every instance; null until initialize is called.
	 */
	private static CinClient _client = null;

	public static void initialize(CinClient client) {
		_client = client;
	}
	
	public void searchPublicAccount(String searchContext) throws Exception {
		
		// Null or empty text is rejected before any traffic, and the caller gets the exception
		// rather than onSearchPublicAccountFailed.
		if(TextUtils.isEmpty(searchContext)) {
			CinTracer tracer = CinClient.getTracer();
			if(tracer instanceof CinDebugTracer)
				tracer.info("####searchPublicAccount context  isEmpty return onSearchPublicAccountFailed");
			throw new Exception("search PublicAccount context  isEmpty");
		}
		
		CinRequest request = new CinRequest((byte)1) ;
		request.addHeader(new CinHeader((byte)13,Event_SearchPublicAccount));
		request.addBody(new CinBody(searchContext));
		CinTransaction tran = _client.createTransaction(request, this);
		tran.sendRequest();
	}

	public void takePublicAccountCard(long userId,long aVersion,Object stateObject) throws Exception {
		// Only eight-digit ids pass: 10000000 and 99999999 are accepted, while 1234567 or
		// 100000000 throw before a request is built.
		if(userId < 10000000L || userId > 99999999L)throw new Exception("public account id must between 10000000 and 99999999");

		CinRequest request = new CinRequest((byte)15) ;
		request.addHeader(new CinHeader((byte)13,Event_TakePublicAccountCard));
		request.addHeader(new CinHeader((byte)2,userId));
		// Header 21 carries the caller's card version; the OK callback instead receives the
		// version from header 21 of the response.
		request.addHeader(new CinHeader((byte)21,aVersion));
		CinTransaction tran = _client.createTransaction(request, this);
		// The state object rides on the transaction and is handed back to
		// onTakePublicAccountCardOK.
		tran.setStateObject(stateObject);
		tran.sendRequest();
	}

	/**
	 * Same request as the overload above, sent without attaching a state object.
	 */
	public void takePublicAccountCard(long userId,long aVersion) throws Exception {
		if(userId < 10000000L || userId > 99999999L) throw new Exception("public account id must between 10000000 and 99999999");

		CinRequest request = new CinRequest((byte)15) ;
		request.addHeader(new CinHeader((byte)13,Event_TakePublicAccountCard));
		request.addHeader(new CinHeader((byte)2,userId));
		request.addHeader(new CinHeader((byte)21,aVersion));
		CinTransaction tran = _client.createTransaction(request, this);
		tran.sendRequest();
	}

	/**
	 * Each friend becomes a nested method-15 message with header 2 (user id) and header 21
	 * (version), serialized as one body of the outer request. No id range check is made here, and
	 * an empty list sends a request with no bodies.
	 */
	public void takePublicAccountCardBatch(LinkedList<FriendBodyInfo> friendList) throws Exception {
		CinRequest request = new CinRequest((byte)15) ;
		request.addHeader(new CinHeader((byte)13,Event_TakePublicAccountCardBatch));
		for(FriendBodyInfo item : friendList) {
			CinMessage msg = new CinMessage((byte)15);
			msg.addHeader(new CinHeader((byte)2,item.getUserId()));
			msg.addHeader(new CinHeader((byte)21,item.getVersion()));

			request.addBody(msg.toBytes());
		}

		CinTransaction tran = _client.createTransaction(request, this);
		tran.sendRequest();
	}

	@Override
	public void onResponseReceived(CinTransaction transaction) {
		// Response code -128 selects the OK callbacks; any other code gives the Failed ones.
		if(transaction.request().isMethod((byte)1)) {
			// The first byte of the request's event header tells which operation this reply
			// belongs to.
			byte eventId = transaction.request().Event.getValue()[0];
			if(transaction.response().isResponseCode((byte)-128)) {
				if(eventId == Event_SearchPublicAccount) {
					ArrayList<RobotCard> list = new ArrayList<RobotCard>();
					// A reply with no bodies still reports OK, with an empty list.
					if((transaction.response().getBodys()!=null)&&(transaction.response().getBodys().size()>0)) {
						for(CinBody body:transaction.response().getBodys()) {
							CinMessage aMsg = CinMessageReader.parse(body.getValue());
							RobotCard item = new RobotCard(aMsg);
							list.add(item);
						}

					}
					onSearchPublicAccountOK(list);
				}
			}else {
				if(eventId == Event_SearchPublicAccount) {
					onSearchPublicAccountFailed();
				}
			}
		}
		if(transaction.request().isMethod((byte)15)) {
			byte eventId = transaction.request().Event.getValue()[0];
			if(transaction.response().isResponseCode((byte)-128)) {
				if(eventId == Event_TakePublicAccountCard) {
					long version = transaction.response().getHeader((byte)21).getInt64();
					CinBody body = transaction.response().getBody();
					// A reply without a body still counts as OK: a blank RobotCard carrying only
					// the requested user id, or -1 if the request lacked header 2, is reported.
					if(body != null){
						CinMessage cardInfoMsg = CinMessageReader.parse(body.getValue());

						RobotCard item = new RobotCard(cardInfoMsg);
						// The id from the request overrides any id header the card itself carried.
						if(transaction.request().containsHeader((byte)2)){
							long userId = transaction.request().getHeader((byte)2).getInt64();
							item.setUserId(userId);
						}

						onTakePublicAccountCardOK(version, item,transaction.getStateObject());
					}else{
						CinTracer tracer = CinClient.getTracer();
						long userId = -1;
						if(transaction.request().containsHeader((byte)2)){
							userId = transaction.request().getHeader((byte)2).getInt64();
						}
						if(tracer instanceof CinDebugTracer)
							tracer.info("####TakePublicAccountCard no body date peerId:"+userId );

						RobotCard robotCard = new RobotCard();
						robotCard.setUserId(userId);
						onTakePublicAccountCardOK(version, robotCard,transaction.getStateObject());
					}
				}else if(eventId == Event_TakePublicAccountCardBatch) {
					ArrayList<CinBody> list = transaction.response().getBodys();
					ArrayList<RobotCard> tempList = new ArrayList<RobotCard>();
					if(list != null){
						for(CinBody body : list) {
							// Each body is an envelope: its headers 2 and 21 give user id and
							// version, and its own body holds the card. Envelopes with no inner
							// body are skipped, so three bodies with one lacking an inner body
							// yield two cards.
							CinMessage cardInfoMsg = CinMessageReader.parse(body.getValue());
							// Version stays 0 when the envelope has no header 21.
							long version = 0L;
							if(cardInfoMsg.containsHeader((byte)21)){
								version = cardInfoMsg.getHeader((byte)21).getInt64();
							}
							body = cardInfoMsg.getBody();
							if(body == null) continue;
							CinMessage innerCardMsg = CinMessageReader.parse(body.getValue());
							RobotCard item = new RobotCard(innerCardMsg);
							if(cardInfoMsg.containsHeader((byte)2)){
								long userId = cardInfoMsg.getHeader((byte)2).getInt64();
								item.setUserId(userId);
							}
							item.setVersion(version);
							tempList.add(item);
						}
					}

					onTakePublicAccountCardBatchOK(tempList, transaction.getStateObject());
				}
			}else {
				if (eventId == Event_TakePublicAccountCard) {
					// -1 marks a failure whose request carried no user id header.
					long userId = -1L;
					if (transaction.request().containsHeader((byte)2)) {
						userId = transaction.request().getHeader((byte)2).getInt64();
					}
					onTakePublicAccountCardFailed(userId);
				} else if (eventId == Event_TakePublicAccountCardBatch) {
					onTakePublicAccountCardBatchFailed();
				}
			}
		}
	}
	@Override
	public void onSendFailed(CinTransaction transaction) {
		if(transaction.request().isMethod((byte)1)) {
			byte eventId = transaction.request().Event.getValue()[0];
			if(eventId == Event_SearchPublicAccount) {
				onSearchPublicAccountFailed();
			}
		}
		if(transaction.request().isMethod((byte)15)) {
			byte eventId = transaction.request().Event.getValue()[0];
			if(eventId == Event_TakePublicAccountCard) {
				long userId = -1L;
				if(transaction.request().containsHeader((byte)2)){
					userId = transaction.request().getHeader((byte)2).getInt64();
				}
				onTakePublicAccountCardFailed(userId);
			}else if(eventId == Event_TakePublicAccountCardBatch){
				onTakePublicAccountCardBatchFailed();
			}
		}
	}

	@Override
	public void onTimeout(CinTransaction transaction) {
		// Timeouts produce the same failed callbacks as send failures.
		this.onSendFailed(transaction);
	}

	public abstract void onSearchPublicAccountOK(ArrayList<RobotCard> _list);

	public abstract void onSearchPublicAccountFailed();

	public abstract void onTakePublicAccountCardOK(long alVersion,RobotCard _robotCard,Object stateObject);

	public abstract void onTakePublicAccountCardFailed(long userId);

	public abstract void onTakePublicAccountCardBatchOK(ArrayList<RobotCard> _bodyInfo,Object stateObject);

	public abstract void onTakePublicAccountCardBatchFailed();
}
