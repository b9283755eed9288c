/*
 * Sends the logged-in user's own card to the server and reports the result to an
 * Event4UpdateSelfCard listener. The shared static client must be set by initialize before
 * updateMyVisitingCard is called, because that method passes the request to it. Only response code
 * -128 is passed on as success. Any other code, and every timeout, goes through onSendFailed, so
 * the listener sees a single kind of failure.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.service.entity.VisitingCard;
import com.dalnetix.cinclient.service.event.Event4UpdateSelfCard;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

/**
 * 
 * 更新自己的名片
 * 
 */
public class UpdateSelfCard implements CinTransactionEvent
{
    public static final byte Event_UpdateUserInfo = 0x08;

    static CinClient _client;

    public static void initialize(CinClient client)
    {
        _client = client;
    }

    Event4UpdateSelfCard event;

    public UpdateSelfCard(Event4UpdateSelfCard event)
    {
        this.event = event;
    }

    /**
     * 更新自己(即当前登陆用户)的名片，应该在用户登陆之后进行。
     */
    public void updateMyVisitingCard(VisitingCard myCard)
    {
        CinRequest request = new CinRequest((byte) 1);
        // Header 13 carries the event byte Event_UpdateUserInfo, and the card's own update body is
        // the only body.
        request.addHeader(new CinHeader((byte) 13, Event_UpdateUserInfo));

        request.addBody(myCard.buildUpdateBody().toBytes());

        CinTransaction trans = _client.createTransaction(request, this);
        // The card is stored as transaction state, but none of the callbacks here reads it back.
        trans.setStateObject(myCard);
        trans.sendRequest();
    }

    @Override
    public void onResponseReceived(CinTransaction trans)
    {
        if (trans.response().isResponseCode((byte) -128))
            event.updateSelfCardOK();
        else
            onSendFailed(trans);
    }

    @Override
    public void onSendFailed(CinTransaction trans)
    {
        event.updateSelfCardFailed();
    }

    @Override
    public void onTimeout(CinTransaction trans)
    {
        onSendFailed(trans);
    }

}
