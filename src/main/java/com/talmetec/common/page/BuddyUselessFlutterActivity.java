package com.talmetec.common.page;

import com.zenmeno.commonlib.base.BaseActivity;

/**
 * Base of the screens whose pages moved to the Flutter side (bill, call forwarding, settings):
 * they stay declared in the manifest, and show nothing of their own.
 */
public class BuddyUselessFlutterActivity extends BaseActivity {

    @Override
    protected int delayedFinishBefore() {
        return 0;
    }
}
