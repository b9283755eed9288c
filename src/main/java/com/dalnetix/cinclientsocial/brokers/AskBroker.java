/*
 * Asks the server about a user (method 11, event 2, header 2 set to uid) and turns the reply into
 * one onAskResult call. The listener given to init must implement AskListener, or the cast throws.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

public class AskBroker extends BaseBroker {

	public interface AskListener extends BaseBrokerListener {
		void onAskResult(boolean result, long event, boolean resultFound, long dailyRemained, long monthlyRemained);
	}

	public static CinRequest getLastLogonTime(long uid) {
		CinRequest r = getRequest((byte) 11, 2L);
		addHeader(r, (byte) 2, uid);
		return r;
	}

	@Override
	public void onRespNotOk(byte failedType, CinTransaction trl) {
		int _event = getEvent(trl);
		if (_event == 2) {
			long id = getLong(trl.request(), (byte) 2);
			((AskListener) _listener).onAskResult(false, id, false, 0l, 0l);
		}
	}

	@Override
	public void onResponseOk(CinTransaction trl, CinResponse rsp) {
		int _event = getEvent(trl);
		if (_event == 2) {
			// getLong gives 0 when header 12 is absent, and the value is scaled by 60 * 1000, so 3
			// becomes 180000.
			long monthlyTimes = getLong(rsp, (byte) 12);
			monthlyTimes = monthlyTimes * 60 * 1000;
			long id = getLong(trl.request(), (byte) 2);
			// Without header 6 the result is reported as found with daily 0; otherwise a zero or
			// negative header 6 is reported as 0.
			if (!rsp.containsHeader((byte) 6)) {
				((AskListener) _listener).onAskResult(true, id, true, 0l, monthlyTimes);
				return;
			}
			long result = getLong(rsp, (byte) 6);
			if (result > 0) {
				((AskListener) _listener).onAskResult(true, id, false, result, monthlyTimes);
			} else {
				((AskListener) _listener).onAskResult(true, id, false, 0l, monthlyTimes);
			}
		}
	}
}
