/*
 * Base presenter that pairs a BuddyView with activity share data. getString reads resources
 * through the application instance, so it needs no view context.
 */
package com.talmetec.common.base;

import com.talmetec.common.BuddyApplication;
import com.zenmeno.commonlib.base.BasePresenter;
import com.zenmeno.commonlib.utils.ActivityDataBus;

public class BuddyPresenter<V extends BuddyView, B extends ActivityDataBus.ActivityShareData> extends BasePresenter<V, B> {

	public BuddyPresenter(V view, B shareData) {
		super(view, shareData);
	}

	protected String getString(int resourceId) {
		return BuddyApplication.getInstance().getString(resourceId);
	}
}
