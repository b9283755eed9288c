/*
 * A presenter with an empty view contract. It only passes its view and shared activity data to
 * BuddyPresenter and adds no requests or state.
 */
package com.talmetec.service.presenter.shop;

import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.zenmeno.commonlib.utils.ActivityDataBus;

public class TicketPresenter extends BuddyPresenter<TicketPresenter.View, ActivityDataBus.ActivityShareData> {


	public interface View extends BuddyView {
	}

	public TicketPresenter(TicketPresenter.View view, ActivityDataBus.ActivityShareData shareData) {
		super(view, shareData);
	}
}
