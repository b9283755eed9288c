/*
 * Hosts the "Me" tab and swaps its content between Me2LoginFragment and Me2NoLoginFragment on each
 * emission of the app config's login state, keeping a reference only to the child in use. It
 * themes the background and, on each shared finishRefresh signal, reapplies saturation according
 * to the birthday month flag. Visibility changes are passed to the current child, and Firebase
 * page-view and browse-time events are sent when the tab is shown, hidden, paused or resumed. The
 * isBrowseEnd flag links a pause that ended browsing to the next resume.
 */
package com.talmetec.home.page.me2;

import android.graphics.Color;
import android.os.Handler;

import com.blankj.utilcode.util.ActivityUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeMeRootFragmentBinding;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.page.MainActivity;
import com.talmetec.home.view.SaturationView;
import com.zenmeno.commonlib.utils.ActivityDataBus;

public class Me2RootFragment extends BuddyFragment<HomeMeRootFragmentBinding> {
    Me2LoginFragment loginFragment;
    Me2NoLoginFragment noLoginFragment;
    private HomeMainShareData shareData;
    /**
     * Set by the delayed check in onPause and cleared by the next onResume, which then starts a
     * new page view.
     */
    private boolean isBrowseEnd = false;

    @Override
    public int getLayoutId() {
        return R.layout.home_me_root_fragment;
    }

    @Override
    protected void initView() {
        shareData = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        mViewBinding.layoutBg.setBackgroundColor(Color.parseColor(Theme_C.Color.color_pageBg));
        mViewBinding.setIsLight(Theme_C.getLight());
        mViewBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
        // Every emission loads a new child into flContent, even when the login state has not
        // changed.
        BuddyApplication.getInstance().getLiveAppConfig().observe(this, appConfig -> {
            BuddyLogsUtils.d("Me" + appConfig.getServiceNo());
            if (appConfig.isLogin()) {
                noLoginFragment = null;
                loadFragment(loginFragment = new Me2LoginFragment(), mViewBinding.flContent);
                // The biometric tips check is triggered only while this tab is visible.
                if (!isHidden()) {
                    shareData.checkBiometricTips.setValue(true, true);
                }
            } else {
                loginFragment = null;
                loadFragment(noLoginFragment = new Me2NoLoginFragment(), mViewBinding.flContent);
            }
        });

    }

    @Override
    protected void initObserve() {
        ActivityDataBus.getData(mContext, HomeMainShareData.class).finishRefresh.observe(this, success -> {
            // In the birthday month the background gets saturation 1.0F; otherwise the default
            // saturation call is used.
            if (BuddyApplication.getInstance().getLiveAppConfig().getValue().isInBirthdayMonth()) {
                SaturationView.getInstance().saturationView(mViewBinding.layoutBg, 1.0F);
            } else {
                SaturationView.getInstance().saturationView(mViewBinding.layoutBg);
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void otherAction() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Passes the hidden state to whichever child exists; showing the logged-in child also
        // re-triggers the biometric tips check.
        if (loginFragment != null) {
            loginFragment.onHiddenChanged(hidden);
            if(!hidden){
                shareData.checkBiometricTips.setValue(true, true);
            }
        }
        if (noLoginFragment != null) {
            noLoginFragment.onHiddenChanged(hidden);
        }

        if(hidden){
            // Hiding reports the browse time measured from openTime; showing resets openTime and
            // sends a new page view.
            FirebaseC.MeMain.instance().sendBrowseEvent("頁面", getBrowseTime());
        }else{
            openTime = System.currentTimeMillis();
            FirebaseC.MeMain.instance().sendPageViewEvent("頁面");
        }
    }

    @Override
    public void onResume() {
        // Only a resume after a pause that ended browsing starts new timing, so resumes after
        // short pauses send no duplicate page view.
        if(isBrowseEnd){
            openTime = System.currentTimeMillis();
            FirebaseC.MeMain.instance().sendPageViewEvent("頁面");
            isBrowseEnd = false;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // The check runs 1000 ms after the pause. Browsing counts as ended only if the page is
        // visible and MainActivity is no longer the top activity by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: the user opens another activity; after 1000 ms the tab is still visible
                // but MainActivity is not on top, so browse time is sent and isBrowseEnd is set
                // for the next onResume.
                if(!isHidden() && !(ActivityUtils.getTopActivity() instanceof MainActivity)){
                    isBrowseEnd = true;
                    FirebaseC.MeMain.instance().sendBrowseEvent("頁面", getBrowseTime());
                }
            }
        }, 1000);

        super.onPause();
    }
}
