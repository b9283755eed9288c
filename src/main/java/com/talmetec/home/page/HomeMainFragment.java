/*
 * Hosts the home main screen on top of `BuddyMainFragment` and reacts to the activity-scoped
 * `HomeMainShareData`. Before the base view is built, it snapshots the current service number and
 * theme bundle id into that shared data. It then observes messages, loading state, app config,
 * navigation requests and biometric-tip triggers. A config change that means a re-login or theme
 * change closes a web page and rebuilds the view. A back-stack listener caps every child fragment
 * except the top one at STARTED.
 */
package com.talmetec.home.page;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.page.BuddyMainFragment;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.page.me2.dialog.LoginSettingHintDialog;
import com.zenmeno.commonlib.model.app.Navigate;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.FragmentUtils;
import com.zenmeno.commonlib.utils.KeyboardUtils;
import com.therouter.router.Navigator;

import java.util.List;

public class HomeMainFragment extends BuddyMainFragment {

    private HomeMainShareData shareData;
    private LoginSettingHintDialog mLoginSettingHintDialog;

    @Override
    protected void initView() {
        // These snapshots are written before `super.initView()`. Because the config observer
        // reruns `initView`, they are refreshed after every re-login or theme change.
        shareData = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        AppConfig value = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        if (value != null) {
            shareData.currentLogin = value.getServiceNo();
        }
        shareData.themeHash = BuddyApplication.getInstance().getThemeSettingFile().getResourceBundleId();
        super.initView();
    }

    @Override
    protected void initObserve() {
        super.initObserve();

        // The fragment itself is registered as the observer for message text.
        shareData.msgText.observe(this, this);

        //加載彈框
        shareData.ifLoading.observe(this, ifLoading -> {
            // The soft keyboard is hidden on every loading-state change, whether the dialog opens
            // or closes.
            KeyboardUtils.hideSoftInput(mContext);
            if (ifLoading) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        });

        //监听app 配置
        BuddyApplication.getInstance().getLiveAppConfig().observe(this, appConfig -> {
            //初始化手機桌面快捷方式
            BuddyApplication.getInstance().initShortcut();

            //切换主题，用户状态
            if (!shareData.isReLogin() && !shareData.isChangeTheme()) return;
            //重新登入刪除子頁面
            if (shareData.isReLogin()) {
                // Only the first `MobileServiceWebActivity` found is finished; the `break` stops
                // the scan.
                List<Activity> list = ActivityUtils.getActivityList();
                for (Activity activity : list) {
                    if (activity.getClass().getSimpleName().equals("MobileServiceWebActivity")) {
                        activity.finish();
                        break;
                    }
                }
            }
            //重新加載主頁
            initView();
        });

        // After each back-stack change, only the top child stays RESUMED and the others are capped
        // at STARTED. With no top fragment, every child is allowed to reach RESUMED.
        getChildFragmentManager().addOnBackStackChangedListener(() -> {
            List<Fragment> fragmentList = getChildFragmentManager().getFragments();
            Fragment top = FragmentUtils.getTopInStack(getChildFragmentManager());
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment item : fragmentList) {
                if (top == null || item == top) {
                    transaction.setMaxLifecycle(item, Lifecycle.State.RESUMED);
                } else {
                    transaction.setMaxLifecycle(item, Lifecycle.State.STARTED);
                }
            }
            transaction.commit();
        });

        shareData.liveNavigate.observe(this, new Observer<Navigate>() {
            @Override
            public void onChanged(Navigate navigate) {
                // Requests for the main home route are ignored because this screen already shows
                // it.
                if (!navigate.getRouterPath().contains("/home/MainHome")) {
                    Navigator navigation = ARouterUtils.globalStart(navigate.getRouterPath());
                    if (navigate.getBundle() != null) {
                        // Only String bundle values are passed to the router; values of any other
                        // type are dropped.
                        for (String key : navigate.getBundle().keySet()) {
                            Object value = navigate.getBundle().get(key);
                            if (value instanceof String) {
                                navigation = navigation.withString(key, (String) value);
                            }
                        }
                    }
                    navigation.navigation(mContext, new StartCallback());
                }
            }
        });

        shareData.checkBiometricTips.observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                showBiometricTipDialog();
            }
        });
    }

    private void showBiometricTipDialog() {
        // The tip needs both a logged-in user and the stored "SHOW_BIOMETRIC_TIP" flag. It shows
        // 800 ms later, reuses a single dialog instance, skips showing if the dialog is already
        // added, and only logs any exception.
        if (BuddyApplication.getInstance().isLogin() && SPUtils.getBoolean("SHOW_BIOMETRIC_TIP", false)) {
            mViewBinding.flContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mLoginSettingHintDialog == null) {
                            mLoginSettingHintDialog = new LoginSettingHintDialog();
                        }
                        if (!mLoginSettingHintDialog.isAdded()) {
                            mLoginSettingHintDialog.show(getChildFragmentManager(), "");
                        }

                    } catch (Exception e) {
                        BuddyLogsUtils.e(e);
                    }
                }
            }, 800);

        }
    }
}
