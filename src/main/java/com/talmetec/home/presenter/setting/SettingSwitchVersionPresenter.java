/*
 * Presenter for the version-switch setting screen. sendVersionCurrent only calls the view's
 * sendSwitchEnd and does nothing else with the version string it is given.
 */
package com.talmetec.home.presenter.setting;

import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.zenmeno.commonlib.utils.ActivityDataBus;

public class SettingSwitchVersionPresenter extends BuddyPresenter<SettingSwitchVersionPresenter.View, ActivityDataBus.ActivityShareData> {
    public SettingSwitchVersionPresenter(View view, ActivityDataBus.ActivityShareData shareData) {
        super(view, shareData);
    }

    public interface View extends BuddyView {
        void sendSwitchEnd();
    }

    public void sendVersionCurrent(String version) {
        view.sendSwitchEnd();
    }
}
