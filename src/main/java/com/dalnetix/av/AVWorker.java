/*
 * Sends AV requests through the broker bound to the core messaging client and relays each broker
 * callback to the main side via CoreService.sendToMain. Each result goes out under a per-operation
 * notify name, with 1048579 for success and 1048580 for failure. The worker registers itself as
 * the broker's listener in its constructor, so results flow back here.
 */
package com.dalnetix.av;

import android.os.Bundle;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.service.CoreService;

public class AVWorker extends AVBroker implements AVBroker.AVListener {

    public AVWorker() {
        init(CoreContext.getInstance().mCinClient, this);
    }

    public void sendMessage(CinMessage message) {
        // The cast throws ClassCastException unless the message is a CinRequest.
        sendRequest((CinRequest) message);
    }

    @Override
    public void onTakeTokenResult(boolean success, String token) {
        if (success) {
            Bundle bundle = new Bundle();
            bundle.putString("token", token);
            CoreService.sendToMain("NOTIFY_AV_GET_TOKEN", 1048579, bundle);
        } else {
            // On failure no bundle is sent, so the receiver gets no token.
            CoreService.sendToMain("NOTIFY_AV_GET_TOKEN", 1048580);
        }
    }

    @Override
    public void onSendMessageResult(boolean success, CinTransaction transaction) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("CinTransaction", transaction);
        if (success) {
            CoreService.sendToMain("NOTIFY_AV_SEND_MESSAGE_RESULT", 1048579, bundle);
        } else {
            CoreService.sendToMain("NOTIFY_AV_SEND_MESSAGE_RESULT", 1048580, bundle);
        }
    }

    @Override
    public void onRecordResult(boolean success, CinTransaction transaction) {
        Bundle bundle = new Bundle();
        // conf_id comes from header 32 of the original request, the same byte as
        // BaseAVMessage.HEADER_GROUPID, so the transaction's request must carry that header.
        bundle.putString("conf_id", transaction.request().getHeader((byte) 32).getString());
        if (success) {
            CoreService.sendToMain("NOTIFY_AV_RECORD", 1048579, bundle);
        } else {
            CoreService.sendToMain("NOTIFY_AV_RECORD", 1048580, bundle);
        }
    }

    @Override
    public void onGetRecordStatusResult(boolean success, CinTransaction transaction) {
        Bundle bundle = new Bundle();
        bundle.putString("conf_id", transaction.request().getHeader((byte) 32).getString());
        if (success) {
            // A response without header 19 reports status 0 rather than failing.
            bundle.putLong("status", transaction.response().containsHeader((byte) 19) ? transaction.response().getHeader((byte) 19).getInt64() : 0);
            CoreService.sendToMain("NOTIFY_AV_GET_RECORD_STATUS", 1048579, bundle);
        } else {
            CoreService.sendToMain("NOTIFY_AV_GET_RECORD_STATUS", 1048580, bundle);
        }
    }

	@Override
	public void onSendRecordResult(boolean success, CinTransaction transaction) {
		Bundle bundle = new Bundle();
        if (success) {
            // Shares the NOTIFY_AV_RECORD name with onRecordResult but sends an empty bundle, so
            // receivers cannot rely on conf_id being present.
            CoreService.sendToMain("NOTIFY_AV_RECORD", 1048579, bundle);
        } else {
            CoreService.sendToMain("NOTIFY_AV_RECORD", 1048580, bundle);
        }
	}
}
