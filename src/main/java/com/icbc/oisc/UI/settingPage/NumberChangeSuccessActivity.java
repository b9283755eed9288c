/*
 * Shows the activity_change_success layout; tapping tv_confirm only finishes this activity,
 * without passing back any result or changing any state.
 */
package com.icbc.oisc.UI.settingPage;

import android.view.View;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.BaseActivity;

public class NumberChangeSuccessActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_success;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
