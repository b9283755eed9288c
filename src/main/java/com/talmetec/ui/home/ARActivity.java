/*
 * Short-lived activity that plays a fade transition and finishes at once: its listener and
 * observer hooks are empty, and initView calls finish.
 */
package com.talmetec.ui.home;

import android.os.Bundle;

import com.talmetec.common.R;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.databinding.CommonActivitySchemeBinding;

public class ARActivity extends BuddyActivity<CommonActivitySchemeBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate; setFinishOnTouchOutside(false) stops a touch outside the
        // window from closing it.
        overridePendingTransition(R.anim.common_loading_alpha_to_up, R.anim.common_loading_alpha_to_down);
        setFinishOnTouchOutside(false);

        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initObserve() {

    }

    @Override
    protected void initView() {
        finish();
    }

    @Override
    protected int delayedFinishBefore() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_scheme;
    }
}
