/*
 * Shows a message asking the user to log in again. Its confirm button closes only this screen when
 * a login screen is already open in the activity stack. Otherwise it opens the main login screen
 * first and then closes.
 */
package com.talmetec.common.page;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.talmetec.common.R;
import com.talmetec.common.databinding.CommonActivityReloginBinding;
import com.zenmeno.commonlib.base.BaseActivity;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;
import com.therouter.TheRouter;

public class ReLoginAlertActivity extends BaseActivity {

    protected String msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the text is set, so msg already holds the routed message.
        TheRouter.inject(this);
        CommonActivityReloginBinding viewBinding = DataBindingUtil.setContentView(this, R.layout.common_activity_relogin);
        viewBinding.tvMsg.setText(msg);
        viewBinding.tvConfirm.setOnClickListener(new ClickProxy(v -> {
            // Any BaseLoginActivity in the stack means login is already showing, so this screen
            // only finishes.
            if (CodeUtils.isNotEmpty(ActivityUtils.getActivityList())) {
                for (Activity activity : ActivityUtils.getActivityList()) {
                    if (activity instanceof BaseLoginActivity) {
                        finish();
                        return;
                    }
                }
            }
            TheRouter.build("/app/MainLogin").navigation(ReLoginAlertActivity.this);
            finish();
        }));
    }

    @Override
    protected int delayedFinishBefore() {
        // Returns zero for the base class's finish-delay hook.
        return 0;
    }

}
