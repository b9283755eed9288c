package com.talmetec.common.arouter;

import com.zenmeno.commonlib.base.BaseActivity;

/**
 * Activity with no behaviour of its own beyond the single BaseActivity override below.
 */
public class ARouterGetFragmentActivity extends BaseActivity {

    @Override
    protected int delayedFinishBefore() {
        return 0;
    }

}
