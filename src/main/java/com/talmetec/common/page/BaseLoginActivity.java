package com.talmetec.common.page;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;
import com.talmetec.common.base.BuddyActivity;

/**
 * Base of the login screens (a login window is open while one of these is on the stack; the
 * re-login alert then only closes itself). Its layout is one fragment frame, flContent;
 * createdFirst runs once the window is created, before the views are set up.
 */
public abstract class BaseLoginActivity extends BuddyActivity<ViewDataBinding> {

    protected abstract void createdFirst();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        createdFirst();
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_fragment;
    }

    @Override
    protected void initObserve() {
    }

    @Override
    protected int delayedFinishBefore() {
        return 0;
    }
}
