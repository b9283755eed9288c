package com.obvalin.teatalk.core.worker;

import com.dalnetix.cinclientsocial.brokers.BaseBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.obvalin.teatalk.application.CoreContext;

/**
 * 公众邮件离线通知：查询离线通知的数量。The answer's body goes to onGetOfflineCountOK (the whole
 * response when it has no body); any failure to onGetOfflineCountFailed.
 */
public abstract class EMailOfflineNotifications extends BaseBroker {

	public EMailOfflineNotifications() {
		init(CoreContext.getInstance().mCinClient, null);
	}

	protected abstract void onGetOfflineCountOK(byte[] data);

	protected abstract void onGetOfflineCountFailed();

	@Override
	public void onResponseOk(CinTransaction trl, CinResponse rsp) {
		onGetOfflineCountOK(rsp.getBody() != null ? rsp.getBody().getValue() : rsp.toBytes());
	}

	@Override
	public void onRespNotOk(byte failedType, CinTransaction trl) {
		onGetOfflineCountFailed();
	}
}
