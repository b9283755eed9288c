package com.talmetec.common.arouter;

import com.talmetec.common.page.BuddyEmptyActivity;

/**
 * The frame of a page that is a fragment: ARouterUtils opens it with the page's route path in the
 * "fragment" extra, and BuddyEmptyActivity shows that page.
 */
public class ARouterGetFragmentActivity extends BuddyEmptyActivity {

    @Override
    protected int delayedFinishBefore() {
        return 0;
    }

}
