/*
 * Gives BaseToolbarActivity a new MessageSettingPushMessageFragment on each call, together with a
 * fixed toolbar title.
 */
package com.icbc.oisc.UI.settingPage;

import androidx.fragment.app.Fragment;

import com.icbc.oisc.UI.BaseToolbarActivity;

public class MessageSettingPushMessageSwitchActivity extends BaseToolbarActivity {

    @Override
    public Fragment getTransFragment() {
        return new MessageSettingPushMessageFragment();
    }

    @Override
    public String getToolsBarTitle() {
        return "接收新消息通知";
    }
}
