/*
 * Builds the method-64 power request and reports its outcome through PowerBrokerListener, whose
 * callbacks receive the whole transaction rather than parsed fields.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

public class PowerBroker extends BaseBroker
{
	public static final int EVENT_GET_POWER = 0x60;

	public interface PowerBrokerListener extends BaseBrokerListener
	{
		public void onGetPowerFailed(CinTransaction transaction);

		public void onGetPower(CinTransaction transaction);
	}

	public static CinRequest getPower(long userId, String username)
	{
		CinRequest req = getRequest((byte) 64, EVENT_GET_POWER);
		addHeader(req, (byte) 1, userId);
		// Header 1 is always sent; header 3 is added only for a non-null username.
		if (username != null)
		{
			addHeader(req, (byte) 3, username);
		}
		return req;
	}

	@Override
	public void onRespNotOk(byte method, CinTransaction transaction)
	{
		final PowerBrokerListener listener = ((PowerBrokerListener) _listener);
		final int event = getEvent(transaction);
		// Only EVENT_GET_POWER gets a callback; any other event passes through the switch
		// silently, in both handlers.
		switch (event)
		{
		case EVENT_GET_POWER:
			listener.onGetPowerFailed(transaction);
			break;
		}
	}

	@Override
	public void onResponseOk(CinTransaction transaction, CinResponse response)
	{
		int event = getEvent(transaction);
		final PowerBrokerListener listener = ((PowerBrokerListener) _listener);
		switch (event)
		{
		case EVENT_GET_POWER:
			listener.onGetPower(transaction);
			break;
		}
	}

}
