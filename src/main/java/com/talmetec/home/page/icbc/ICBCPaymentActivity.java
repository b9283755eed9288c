/*
 * Shows a centred loading view while it fetches a payment token and hands it to the ICBC payment
 * SDK, then closes itself. Each app config emission decides the path: when logged in, the
 * presenter requests the token and later calls back showPayHubTokenPay; otherwise the login route
 * opens and goLogin is set. onPause copies goLogin into loginOpened, so onResume can close the
 * screen if the user returns from login still logged out. Messages posted to shareData.msgText
 * decide whether the screen closes at once or only after the user confirms.
 */
package com.talmetec.home.page.icbc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.R;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.databinding.CommonActivitySchemeBinding;
import com.talmetec.common.utils.PermissionUtils;
import com.talmetec.common.view.BuddyLoadingView;
import com.talmetec.home.page.MainActivity;
import com.talmetec.home.presenter.HomeRightDrawerPresenter;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.zenmeno.commonlib.model.app.HintMessage;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import java.util.List;

public class ICBCPaymentActivity extends BuddyActivity<CommonActivitySchemeBinding> implements HomeRightDrawerPresenter.View {
    /**
     * Set in initView; its msgText drives the observer in initObserve, and it is also handed to
     * the presenter and to the storage permission request.
     */
    ActivityDataBus.ActivityShareData shareData;
    HomeRightDrawerPresenter mPresenter;
    /**
     * Set when the login route is opened; it only reaches loginOpened at the next onPause.
     */
    boolean goLogin = false;
    /**
     * True only after this screen has paused while login was open, so onResume before that never
     * finishes the activity.
     */
    boolean loginOpened = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Sets the transition animations and stops a touch outside the window from finishing it,
        // both before super.onCreate runs.
        overridePendingTransition(R.anim.common_loading_alpha_to_up,
                R.anim.common_loading_alpha_to_down);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_scheme;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        shareData = ActivityDataBus.getData(this, ActivityDataBus.ActivityShareData.class);
        // The presenter gets the same shareData, so messages it posts reach the msgText observer
        // below.
        mPresenter = new HomeRightDrawerPresenter(this, shareData);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mViewBinding.root.addView(new BuddyLoadingView(this), params);
    }

    @Override
    protected void initObserve() {

        shareData.msgText.observe(this, event -> {
            // A null event or a null payload is ignored, so the screen stays open.
            if (event == null) return;
            HintMessage value = event.getValue();
            if (value == null) return;
            // 0: show the message and close, 1: ask for confirmation before closing
            switch (value.getState()) {
                case 0:
                    showMessage(value.getMessage());
                    finish();
                    break;
                case 1:
                    // The positive runnable runs only when one is set, but the screen finishes
                    // after confirmation in either case; states other than 0 and 1 do nothing.
                    showConfirmMessage(value.getMessage(), di -> {
                        if (value.getPositiveRunnable() != null)
                            value.getPositiveRunnable().run();
                        finish();
                    });
                    break;
                default:
                    break;
            }
        });
        // A null presenter also takes the login branch. If the config is emitted again after login
        // succeeds, the logged-in branch then requests the token.
        BuddyApplication.getInstance().getLiveAppConfig().observe(this, appConfig -> {
            if (mPresenter != null && appConfig.isLogin()) {
                mPresenter.getICBCToken();
            } else {
                goLogin = true;
                ARouterUtils.globalStart("/app/MainLogin")
                        .navigation(mContext);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: logged out, so login opens and goLogin is true; onPause sets loginOpened true;
        // the user backs out still logged out and onResume finishes this screen.
        if (loginOpened && !BuddyApplication.getInstance().isLogin()) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        loginOpened = goLogin;
    }

    @Override
    protected void doAction() {
        super.doAction();
    }

    @Override
    public void showPayHubTokenPay(final String content) {
        // Storage permission is asked first; the payment code is shown only once it is granted.
        PermissionUtils.permissionStorage(shareData, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                MainActivity act = null;
                // The loop keeps the last MainActivity in the list when there are several.
                for (Activity topActivity : ActivityUtils.getActivityList()) {
                    if (topActivity instanceof MainActivity) {
                        act = (MainActivity) topActivity;
                    }
                }
                if (act != null) {
                    // With a MainActivity the code is shown on it and this screen finishes after
                    // 500 ms; otherwise it is shown on this screen's context and finishing waits
                    // 1000 ms. Both read the service number from the current app config value.
                    ICBCPayHelper.showPaymentCode(act, content, "1", BuddyApplication.getInstance().getLiveAppConfig().getValue().getServiceNo());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                } else {
                    ICBCPayHelper.showPaymentCode(mContext, content, "1", BuddyApplication.getInstance().getLiveAppConfig().getValue().getServiceNo());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                // On denial the user gets a toast and the screen closes without showing a payment
                // code.
                shareData.msgText.setToastMsg(GR.string.buddyCommon_tipsIcbcPermissionDenied);
                finish();
            }
        });
    }

    @Override
    public void onError() {
        // Any presenter error closes the screen with no further message.
        finish();
    }

    @Override
    protected int delayedFinishBefore() {
        return 0;
    }
}
