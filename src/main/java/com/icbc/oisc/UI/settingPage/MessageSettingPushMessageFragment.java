/*
 * Two switches are each tied to a fixed public account id. A switch shows on unless that account
 * is already in the user's contacts and is marked as not notifying. When toggled, a missing
 * account is added through addFriendICBC with code 8 for on or 12 for off. An existing account
 * instead has its no-notify flag set through OISCManager.
 */
package com.icbc.oisc.UI.settingPage;

import android.os.Bundle;
import android.view.View;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.BaseFragment;
import com.icbc.oisc.UI.widget.MySlipSwitch;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.manager.OISCManager;
import com.icbc.oisc.utils.UserCardAdapter;

public class MessageSettingPushMessageFragment extends BaseFragment {

    @Override
    public int setContentLayout() {
        return R.layout.setting_activity_msg_rcv_layout;
    }

    @Override
    public void initView(View view) {
        final MySlipSwitch smartSecretarySwitch = (MySlipSwitch) view.findViewById(R.id.smart_secretary_switch);
        // For example, an account that is not yet in the contacts shows on, and a contact with
        // isPublicNoNotify false also shows on.
        if (UserCardAdapter.getPublicAccount(10090734)==null || !UserCardAdapter.isPublicNoNotify(10090734)) {
            smartSecretarySwitch.setSwitchState(true);
        } else {
            smartSecretarySwitch.setSwitchState(false);
        }
        smartSecretarySwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                long id = 10090734;
                // Whether the account exists is checked again on each toggle rather than taken
                // from the state seen when the view was set up.
                if (UserCardAdapter.getPublicAccount(id) == null) {
                    if (isSwitchOn) {
                        IMApp.getInstance().getContactManager().addFriendICBC(id, 8, "关注");
                    } else {
                        IMApp.getInstance().getContactManager().addFriendICBC(id, 12, "关注");
                    }
                } else {
                    // The flag is the inverse of the switch: turning it on sends 0, and turning it
                    // off sends 1.
                    OISCManager.getInstance().setNoNotify(id, !isSwitchOn ? 1 : 0);
                }
            }
        });

        final MySlipSwitch freshNewsSwitch = (MySlipSwitch) view.findViewById(R.id.fresh_news_switch);
        // Uses the same rule and the same toggle handling as the first switch, for the second
        // account id.
        if (UserCardAdapter.getPublicAccount(10131400) == null || !UserCardAdapter.isPublicNoNotify(10131400)) {
            freshNewsSwitch.setSwitchState(true);
        } else {
            freshNewsSwitch.setSwitchState(false);
        }

        freshNewsSwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                long id = 10131400;
                if (UserCardAdapter.getPublicAccount(id) == null) {
                    if (isSwitchOn) {
                        IMApp.getInstance().getContactManager().addFriendICBC(id , 8, "关注");
                    } else {
                        IMApp.getInstance().getContactManager().addFriendICBC(id, 12, "关注");
                    }
                }else {
                    OISCManager.getInstance().setNoNotify(id, !isSwitchOn ? 1 : 0);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void destroyView() {

    }
}
