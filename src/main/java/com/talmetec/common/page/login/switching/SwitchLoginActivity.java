/*
 * Hosts the switch-login screen as a bottom-anchored window of fixed height that slides in, closes
 * on an outside touch or Back, and places a SwitchLoginFragment in its content frame.
 */
package com.talmetec.common.page.login.switching;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.talmetec.common.R;
import com.talmetec.common.databinding.CommonActivityFragmentBinding;
import com.talmetec.common.page.BaseLoginActivity;
import com.zenmeno.commonlib.utils.FragmentUtils;

public class SwitchLoginActivity extends BaseLoginActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.login_switch_login_in_anim, R.anim.login_switch_login_selicen_anim);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // The height of 634 is in adapted screen units; pt2Px converts it to pixels for the
        // current screen.
        attributes.height = AdaptScreenUtils.pt2Px(634f);
        attributes.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(attributes);
        setFinishOnTouchOutside(true);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void createdFirst() {

    }

    @Override
    protected void initObserve() {
        super.initObserve();
    }

    @Override
    protected void initView() {
        // The cast assumes the inherited layout is the fragment-container binding that exposes
        // flContent.
        FragmentUtils.replace(getSupportFragmentManager(), new SwitchLoginFragment(),
                ((CommonActivityFragmentBinding) mViewBinding).flContent);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void doAction() {

    }

    @Override
    protected void overridePendingTransitionFinish() {
        // Plays the slide-out animation when the base class finishes the activity.
        overridePendingTransition(R.anim.login_switch_login_selicen_anim, 0);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
