/*
 * Fetches the user's blacklist from the server and replaces the local blacklist table with the
 * result. The constructor binds the broker to the shared CinClient with this object as listener,
 * so results arrive through the two callbacks.
 */
package com.obvalin.teatalk.core.worker.social;

import com.dalnetix.cinclientsocial.brokers.social.SocialBlackListBroker;
import com.dalnetix.cinclientsocial.brokers.social.SocialListBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.social.BlackListDAO;
import com.obvalin.teatalk.model.BlackListBean;
import com.obvalin.teatalk.utils.TypeConverUtils;

import java.util.ArrayList;
import java.util.List;

public class SocialBlackListWorker extends SocialBlackListBroker implements SocialBlackListBroker.SocialListListener {
    public SocialBlackListWorker() {
        init(CoreContext.getInstance().mCinClient, this);
    }

	@Override
	public void onGetBlackListOk(ArrayList<CinBody> socialBodyList) {
		List<BlackListBean> infoList = new ArrayList<BlackListBean>();
		for (CinBody body : socialBodyList) {
			// An ID that cannot be parsed becomes 0 and is skipped by the check below.
			long userIdV = TypeConverUtils.convertToLong(SocialListBroker.getUserId(CinHelper.parseMsgFromBody(body)), 0L);
			if (userIdV > 0) {
                BlackListBean bean = new BlackListBean();
                String userId = TypeConverUtils.convertToString(userIdV, "");
                bean.userid = userId;
                infoList.add(bean);
			}
		}
		// The table is cleared before inserting so it matches the latest server list; an empty
		// list leaves it empty.
		BlackListDAO.delete(CoreContext.getInstance().getContext().getContentResolver());
		if(infoList.size() > 0)
			BlackListDAO.insertUserIdS(CoreContext.getInstance().getContext().getContentResolver(), infoList);
	}

	/**
	 * A failure leaves the local table as it was.
	 */
	@Override
	public void onGetBlackListFailed(CinTransaction transaction) {
		
	}
}
