/*
 * Gives BaseToolbarActivity a new MessageSettingReceivedMessageFragment on each call, together
 * with a fixed toolbar title.
 */
package com.icbc.oisc.UI.settingPage;

import androidx.fragment.app.Fragment;

import com.icbc.oisc.UI.BaseToolbarActivity;

public class MessageSettingReceivedMessageSwitchActivity extends BaseToolbarActivity {

    @Override
    public Fragment getTransFragment() {
        return new MessageSettingReceivedMessageFragment();
    }

    @Override
    public String getToolsBarTitle() {
        return "显示推送消息";
    }

}
