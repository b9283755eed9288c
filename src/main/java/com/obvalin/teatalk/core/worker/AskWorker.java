/*
 * Receives ask results for the client connection it registers with at construction and forwards
 * each one to the main side as NOTIFY_USER_ASK. The bundle always carries user_id; status,
 * datetime and index are added only on success, which is sent with 1048579, while failure is sent
 * with 1048580.
 */
package com.obvalin.teatalk.core.worker;

import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.AskBroker;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.service.CoreService;

public class AskWorker extends AskBroker implements AskBroker.AskListener
{
	public AskWorker()
	{
		init(CoreContext.getInstance().mCinClient, this);
	}

    @Override
    public void onAskResult(boolean success, long userId, boolean status, long times, long index) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);

        if (success) {
            bundle.putBoolean("status", status);
            bundle.putLong("datetime", times);
            bundle.putLong("index", index);
            CoreService.sendToMain("NOTIFY_USER_ASK", 1048579, bundle);
        } else {
            CoreService.sendToMain("NOTIFY_USER_ASK", 1048580, bundle);
        }
    }
}
