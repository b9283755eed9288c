/*
 * Shows the detail list for one message type, opened at a given index. Both the index and oiscType
 * come from the launching intent and default to 0 when absent.
 */
package com.icbc.oisc.UI.detailPage;

import androidx.fragment.app.Fragment;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.BaseToolbarActivity;

/**
 * @file : DetailActivity.java
 * 所有通知详情Activity
 */
public class DetailActivity extends BaseToolbarActivity {
    private DetailFragment detailFragment;

    @Override
    protected void initView() {
        int index = getIntent().getIntExtra("index", 0);
        int oiscType = getIntent().getIntExtra("oiscType", 0);
        // Created before super.initView(), because getTransFragment returns this field and it is
        // null until assigned.
        detailFragment = DetailFragment.newInstance(index, oiscType);
        super.initView();
    }

    @Override
    public Fragment getTransFragment() {
        return detailFragment;
    }

    @Override
    public String getToolsBarTitle() {
        return getString(R.string.oisc_balance_changed);
    }

}
