/*
 * Sends report requests and turns their results into messages to the main side. Each sendMessage
 * builds and initializes a fresh ReportBroker on the shared client with this object as listener,
 * then sends the message cast to CinRequest. Feedback and social results forward only the success
 * flag, and registration results are ignored.
 */
package com.obvalin.teatalk.core.worker;

import com.dalnetix.cinclientsocial.brokers.ReportBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.service.CoreService;

public class ReportWorker implements ReportBroker.ReportListener {

	public void sendMessage(CinMessage msg) {
		ReportBroker reportBroker;
		reportBroker = new ReportBroker();
		reportBroker.init(CoreContext.getInstance().mCinClient, this);
		reportBroker.sendRequest((CinRequest) msg);
	}

	@Override
	public void onReportResult(boolean isSuccess,
			CinTransaction cinTransaction, String resultCode) {
		CoreService.sendToMain("NOTIFY_FEED_BACK_RESULT", isSuccess);
	}

	@Override
	public void onSocialReportResult(boolean isSuccess,
			CinTransaction cinTransaction, String resultCode) {
		CoreService.sendToMain("NOTIFY_SOCIAL_REPORT", isSuccess);
	}

	@Override
	public void onRegReportResult(boolean isSuccess,
			CinTransaction cinTransaction, String resultCode) {
	}

	@Override
	public void onBuriedPointReportResult(boolean isSuccess,
			CinTransaction cinTransaction, String resultCode) {
		// The buried-point data in CoreContext is cleared only after a successful report, so a
		// failed report leaves it in place.
		if(isSuccess) CoreContext.getInstance().clearBuriedPoint();
	}

}
