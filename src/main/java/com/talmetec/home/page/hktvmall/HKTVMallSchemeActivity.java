/*
 * Acts as a short-lived loading screen that opens the HKTVmall Flutter page. It follows the
 * external-merchant pattern but has no intent extras. A logged-in app user is auto-logged in by
 * the presenter, which then calls startHKTVMall or error. Otherwise the stored merchant login info
 * decides between the HKTVmall login route and startHKTVMall. Every path ends in finish(), and the
 * exit is set to use no animation.
 */
package com.talmetec.home.page.hktvmall;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.databinding.CommonActivitySchemeBinding;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.view.BuddyLoadingView;
import com.talmetec.home.presenter.hktvmall.HKTVMallPresenter;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;

public class HKTVMallSchemeActivity extends BuddyActivity<CommonActivitySchemeBinding> implements HKTVMallPresenter.View {
    HKTVMallPresenter presenter;
    ActivityDataBus.ActivityShareData shareData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The loading enter/exit animations are set before super.onCreate.
        overridePendingTransition(com.talmetec.common.R.anim.common_loading_alpha_to_up, com.talmetec.common.R.anim.common_loading_alpha_to_down);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return com.talmetec.common.R.layout.common_activity_scheme;
    }

    @Override
    protected void initView() {
        shareData = ActivityDataBus.getData(mContext, ActivityDataBus.ActivityShareData.class);
        presenter = new HKTVMallPresenter(this,shareData);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mViewBinding.root.addView(new BuddyLoadingView(this), layoutParams);
        // Shows messages posted on the share data while loading. A null message is skipped.
        shareData.msgText.observe(this, msg -> {
            if (msg != null) {
                showMessage(msg.getValue().getMessage());
            }
        });

        // A null app config is treated as not logged in.
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        if (appConfig != null && appConfig.isLogin()) {
            presenter.merchantAutoLogin();

        } else {
            // With no stored merchant login info, the user is sent to the HKTVmall login route and
            // this activity closes.
            if(CodeUtils.isEmpty(SPUtils.getMerchantLoginInfo())){
                ARouterUtils
                        .globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterHKTVMallLogin")
                        .navigation(mContext, new StartCallback());
                finish();
            }else {
                startHKTVMall();
            }
        }
    }



    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the activity with no exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void initListener() {

    }



    @Override
    protected void initObserve() {

    }

    @Override
    protected int delayedFinishBefore() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void startHKTVMall() {
        // Reached from initView when login info is already stored, or from the presenter after
        // auto-login. This activity closes once the route is started.
        ARouterUtils
                .globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterHKTVMallMerchant")
                .navigation(mContext, new StartCallback());
        finish();
    }

    @Override
    public void error() {
        finish();
    }
}
