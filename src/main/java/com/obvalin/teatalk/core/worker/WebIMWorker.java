/*
 * Sends web IM authorization requests and relays the outcome to the main side. Success sends code
 * 1048579 with no Bundle, and failure sends 1048580 with the server's error code under "content".
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.WebIMBroker;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.service.CoreService;

public class WebIMWorker extends WebIMBroker implements WebIMBroker.WebIMBrokerListener {

    private ContentResolver mCr;

    public WebIMWorker() {
        init(CoreContext.getInstance().mCinClient, this);
        mCr = CoreContext.getInstance().getContext().getContentResolver();
    }

    public void sendMessage(CinMessage msg) {
        // The message must be a CinRequest at runtime, or the cast throws ClassCastException
        // before anything is sent.
        sendRequest((CinRequest) msg);
    }

    @Override
    public void onWebIMAccreditOk() {
        CoreService.sendToMain("NOTIFY_WEBIM_ACCREDIT", 1048579);
    }

    @Override
    public void onWebIMAccreditFailed(String errorCode) {
        Bundle b = new Bundle();
        b.putString("content", errorCode);
        CoreService.sendToMain("NOTIFY_WEBIM_ACCREDIT", 1048580,b);
    }

}
