/*
 * Shows the balance-change notification list screen by giving the base toolbar activity a
 * BalanceChangedFragment as content and the balance-changed string as title.
 */
package com.icbc.oisc.UI.balanceChangedPage;

import androidx.fragment.app.Fragment;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.BaseToolbarActivity;

/**
 * @file : BalanceChangedActivity.java
 * 所有余额变动通知详情Activity
 */
public class BalanceChangedActivity extends BaseToolbarActivity {
    @Override
    public Fragment getTransFragment() {
        return new BalanceChangedFragment();
    }

    @Override
    public String getToolsBarTitle() {
        return getString(R.string.oisc_balance_changed);
    }


}
