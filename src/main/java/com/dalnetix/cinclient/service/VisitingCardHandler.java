/*
 * Asks the server for contact cards, either one full card per user or a batch keyed by user id and
 * cached version, and turns the replies into VisitingCard objects for an Event4VisitingCard
 * listener. Both kinds of request use method 15 and differ only in the event byte under header 13:
 * 0x01 for a single card and 6 for a batch. The response and failure callbacks read that byte back
 * from the request to choose which listener method to call, so a new request kind needs a matching
 * branch in both. User ids are sent as SDK ids and converted back to client ids when replies
 * arrive. The static client must be set by initialize first.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cinclient.service.entity.VisitingCard;
import com.dalnetix.cinclient.service.event.Event4VisitingCard;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.util.IdUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 处理名片请求和更新
 * 
 */
public class VisitingCardHandler implements CinTransactionEvent
{
    /**
     * Shared by every handler instance and null until initialize runs.
     */
    static CinClient _client;

    public static final byte Event_Take_TakeVisitingCard = 0x01;

    public static void initialize(CinClient client)
    {
        _client = client;
    }

    Event4VisitingCard event;

    public VisitingCardHandler()
    {
    }

    public VisitingCardHandler(Event4VisitingCard event)
    {
        setEvent(event);
    }

    public void setEvent(Event4VisitingCard event)
    {
        this.event = event;
    }

    /**
     * 后台获取名片 Event_Take(15) 请求
     * 
     * @param cards
     *            请求更新的用户列表，每项为 {用户id, 名片版本}
     */
    public void getVisitingCards(List<Long[]> cards)
    {
        CinRequest request = new CinRequest((byte) 15);
        request.addHeader(new CinHeader((byte) 13, (byte) 6));

        long bodylen = 0;
        // Each entry is a two-element array, with the user id at index 0 and the cached card
        // version at index 1.
        for (Long[] card : cards)
        {
            // Each user becomes its own nested message, with the SDK id in header 2 and the known
            // version in header 21. It is serialized as one body of the outer request.
            CinMessage myCard = new CinMessage((byte) 15);
            Long card_userid = card[0];
            Long card_version = card[1];
            card_userid = IdUtils.clientId2SDKId(card_userid);
            myCard.addHeader(new CinHeader((byte) 2, card_userid.longValue()));
            myCard.addHeader(new CinHeader((byte) 21,
                    card_version.longValue()));
            byte[] body = myCard.toBytes();
            // Only body bytes are added up; the outer request's headers are not counted against
            // the limit.
            bodylen += body.length;
            request.addBody(body);
        }

        // 检查请求报文长度
        if (bodylen > 61440L)
        {
            // 出错
            event.getVisitingCardsFailed(-1);
            // Over the limit the method stops without sending. For example, three bodies of 25000
            // bytes total 75000, which is more than 61440, so the listener only gets
            // getVisitingCardsFailed(-1). An empty list totals 0 and sends a request with no
            // bodies.
            return;
        }

        CinTransaction trans = _client.createTransaction(request, this);
        trans.sendRequest();
    }

    /**
     * 指定用户，获取该用户的完整名片, Event_Take(15) 消息
     */
    public void takeVisitingCard(long user_id, long msg_number, long version)
    {
        // Header 11 carries msg_number as the caller gives it, and header 21 carries the version
        // the caller already holds.
        CinRequest request = new CinRequest((byte) 15);
        long sdkUserId = IdUtils.clientId2SDKId(user_id);
        request.addHeader(new CinHeader((byte) 2, sdkUserId));
        request.addHeader(new CinHeader((byte) 11, msg_number));
        request.addHeader(new CinHeader((byte) 13,
                Event_Take_TakeVisitingCard));
        request.addHeader(new CinHeader((byte) 21, version));

        CinTransaction trans = _client.createTransaction(request, this);
        trans.sendRequest();
    }

    /**
     * 指定用户，获取该用户的完整名片, Event_Take(15) 消息
     */
    public void takeVisitingCard(long user_id, long msg_number, long version,
            Object state)
    {
        // Builds the same request as the three-argument overload. The state object also travels on
        // the transaction and comes back as the third argument of takeVisitingCardOK.
        CinRequest request = new CinRequest((byte) 15);
        long sdkUserId = IdUtils.clientId2SDKId(user_id);
        request.addHeader(new CinHeader((byte) 2, sdkUserId));
        request.addHeader(new CinHeader((byte) 11, msg_number));
        request.addHeader(new CinHeader((byte) 13,
                Event_Take_TakeVisitingCard));
        request.addHeader(new CinHeader((byte) 21, version));

        // set object to trans, so that we can retrieve it in
        // onResponseReceived
        CinTransaction trans = _client.createTransaction(request, this);
        trans.setStateObject(state);

        trans.sendRequest();
    }

    @Override
    public void onResponseReceived(CinTransaction trans)
    {
        // Only code -128 is handled as success. A success whose event byte is neither 0x01 nor 6
        // calls no listener method.
        if (trans.response().isResponseCode((byte) -128))
        {
            // The first byte of the request's Event header tells which kind of request this reply
            // answers.
            byte eventCode = trans.request().Event.getValue()[0];
            if (eventCode == Event_Take_TakeVisitingCard)
            {
                VisitingCard card = null;

                // Stays 0 when the reply carries no header 21.
                long version = 0;
                if (trans.response().containsHeader((byte) 21))
                {
                    version = trans.response().getHeader((byte) 21).getInt64();
                }

                // If the reply has no body the card stays null, but takeVisitingCardOK is still
                // called.
                if (trans.response().getBody() != null)
                {
                    byte[] cardData = trans.response().getBody().getValue();
                    CinMessage cardMsg = CinMessageReader.parse(cardData);
                    card = new VisitingCard(cardMsg);
                    card.setVisitingCardVersion(version);
                }

                // Read from the request rather than the reply. It stays -1 if header 2 is absent,
                // although both takeVisitingCard overloads always set it.
                long userId = -1;
                if (trans.request().containsHeader((byte) 2))
                {
                    userId = trans.request().getHeader((byte) 2).getInt64();
                    userId = IdUtils.SDKId2ClientId(userId);
                }

                CinTracer tracer = CinClient.getTracer();
                // Logging happens only when a debug tracer is installed.
                if (tracer instanceof CinDebugTracer)
                {
                    tracer.info("#### Event_Take_TakeVisitingCard ok peerId:"
                            + userId);
                }

                event.takeVisitingCardOK(userId, card, trans.getStateObject());
            }
            else if (eventCode == 6)
            {
                List<VisitingCard> cards = new LinkedList<VisitingCard>();
                long version = 0;
                // This reply-level version is the one passed to getVisitingCardsOk. It is separate
                // from each card's own version.
                if (trans.response().containsHeader((byte) 21))
                {
                    version = trans.response().getHeader((byte) 21).getInt64();
                }

                for (CinBody cardBody : trans.response().getBodys())
                {
                    // Each body is a wrapper message. Its headers 21 and 2 give that card's
                    // version and SDK user id, and its own body holds the card message, so each
                    // card is parsed twice.
                    byte[] cards_data = cardBody.getValue();
                    CinMessage card_msg = CinMessageReader.parse(cards_data);

                    // get user card_version, for local cache
                    long card_version = -1;
                    // -1 marks a wrapper that has no version header; -1 is likewise the user id
                    // when header 2 is missing.
                    if (card_msg.containsHeader((byte) 21))
                    {
                        card_version = card_msg.getHeader((byte) 21).getInt64();
                    }

                    // get user id
                    long userid = -1;
                    if (card_msg.containsHeader((byte) 2))
                    {
                        userid = card_msg.getHeader((byte) 2).getInt64();
                        userid = IdUtils.SDKId2ClientId(userid);
                    }

                    // The wrapper is expected to carry a body, because these bytes are the card
                    // message itself.
                    cards_data = card_msg.getBody().getValue();
                    card_msg = CinMessageReader.parse(cards_data);
                    VisitingCard card = new VisitingCard(card_msg);
                    card.setUserid(userid);
                    card.setVisitingCardVersion(card_version);

                    cards.add(card);
                }

                // The cards are in the same order as the reply's bodies.
                event.getVisitingCardsOk(cards, version);
            }
        }
        else
        {
            if (trans.response().isResponseCode((byte) -128))
            {
                event.getVisitingCardsFailed(-99);
            }
            else
                onSendFailed(trans);
        }
    }

    @Override
    public void onSendFailed(CinTransaction trans)
    {
        // 根据Event分类处理
        byte eventCode = trans.request().Event.getValue()[0];

        // Event_Take_TakeVisitingCard 失败
        if (eventCode == Event_Take_TakeVisitingCard)
        {
            // The id is read from the request header and converted back to a client id.
            long userId = -1;
            if (trans.request().containsHeader((byte) 2))
                userId = IdUtils.SDKId2ClientId(trans.request().getHeader((byte) 2).getInt64());
            event.takeVisitingCardFailed(userId);
        }
        // 获取名片列表失败
        else if (eventCode == 6)
        {
            // -98 marks a batch that failed to send or timed out. This keeps it apart from -1,
            // which means the batch was too large.
            event.getVisitingCardsFailed(-98);
        }
    }

    @Override
    public void onTimeout(CinTransaction trans)
    {
        // Timeouts are reported exactly like send failures and unsuccessful replies.
        onSendFailed(trans);
    }

}
