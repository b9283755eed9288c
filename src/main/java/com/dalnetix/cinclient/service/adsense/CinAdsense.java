/*
 * Handles the server reply that carries ad placement data and passes it to an Event4Adsense
 * listener. On a -128 reply it reads header 21 as a timestamp and parses every body into an
 * AdPositionInfo, which in turn builds its tasks and materials. Any other code, and every timeout,
 * ends in getAdsenseInfoFailed. The static client comes from initialize and the listener from
 * setEvent, which must run before any reply arrives.
 */
package com.dalnetix.cinclient.service.adsense;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;

import java.util.LinkedList;

public class CinAdsense implements CinTransactionEvent
{

    long requestId;
    
    private Event4Adsense event;
    
    protected static CinClient _client;
    
    public static void initialize(CinClient client)
    {
        _client = client;
    }
    
    public void setEvent(Event4Adsense ev)
    {
        event = ev;
    }
    
    
    @Override
    public void onResponseReceived(CinTransaction trans)
    {
        if (trans.response().isResponseCode((byte) -128))
        {
            // Header 21 is read without a presence check, so a successful reply is expected to
            // carry it.
            long timestamp = trans.response().getHeader((byte) 21).getInt64();
            LinkedList<AdPositionInfo> positionList = new LinkedList<AdPositionInfo>();
            // body
            for (CinBody cinBody : trans.response().getBodys())
            {
                CinMessage posiMsg = CinMessageReader.parse(cinBody.getValue());
                positionList.add(new AdPositionInfo(posiMsg));
            }

            event.getAdsenseInfoOK(timestamp, positionList);
        }
        else
        {
            onSendFailed(trans);
        }
    }

    


    @Override
    public void onSendFailed(CinTransaction trans)
    {
        // The failure is reported with this instance's requestId field.
        event.getAdsenseInfoFailed(requestId);
    }

    @Override
    public void onTimeout(CinTransaction trans)
    {
        onSendFailed(trans);
    }

}
