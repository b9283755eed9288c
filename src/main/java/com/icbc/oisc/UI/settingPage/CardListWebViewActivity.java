/*
 * Hosts a CardListWebViewFragment, returned by getTransFragment, under a toolbar with a fixed
 * title, leaving all set-up to BaseToolbarActivity.
 */
package com.icbc.oisc.UI.settingPage;

import androidx.fragment.app.Fragment;

import com.icbc.oisc.UI.BaseToolbarActivity;

public class CardListWebViewActivity extends BaseToolbarActivity {
    @Override
    public String getToolsBarTitle() {
        return "余额变动定制";
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public Fragment getTransFragment() {
        return new CardListWebViewFragment();
    }
}
