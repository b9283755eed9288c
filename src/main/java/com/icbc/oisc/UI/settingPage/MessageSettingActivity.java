/*
 * Gives BaseToolbarActivity a new MessageSettingFragment and a fixed title string; initView only
 * calls the base class.
 */
package com.icbc.oisc.UI.settingPage;

import androidx.fragment.app.Fragment;

import com.icbc.oisc.UI.BaseToolbarActivity;

/**
 * 类说明：消息接收设置Activity
 */
public class MessageSettingActivity extends BaseToolbarActivity {

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	public Fragment getTransFragment() {
		return new MessageSettingFragment();
	}

	@Override
	public String getToolsBarTitle() {
		return "消息接收设置";
	}

}
