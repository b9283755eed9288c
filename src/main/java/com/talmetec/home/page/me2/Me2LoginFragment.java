/*
 * Builds the logged-in "Me" page from child fragments placed into fixed containers and feeds them
 * through a MeIndexPresenter that shares the activity-wide HomeMainShareData. onCreate creates the
 * presenter, initView loads the children and does the first data load, and pull-to-refresh reloads
 * at most once per two seconds. initData chooses usage or bill queries from the service number
 * type and asks for the service number list only while the shared list is unset. The presenter
 * reports back through showAutoRdpView, which adds a roaming card, and finishRefresh, which stops
 * the refresh animation.
 */
package com.talmetec.home.page.me2;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.repository.MemberRepository;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeFragmentNewMeLoginBinding;
import com.talmetec.home.model.me.OtherSimNumberContent;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.page.me2.fragment.MeBillInfoFragment;
import com.talmetec.home.page.me2.fragment.MeBottomButtonFragment;
import com.talmetec.home.page.me2.fragment.MeCPMSFragment;
import com.talmetec.home.page.me2.fragment.MeICBCFragment;
import com.talmetec.home.page.me2.fragment.MeMemberInfoFragment;
import com.talmetec.home.page.me2.fragment.MePackageInfoFragment;
import com.talmetec.home.page.me2.fragment.MeRoamingInfoFragment;
import com.talmetec.home.page.me2.fragment.MeTitleBarFragment;
import com.talmetec.home.page.me2.fragment.MeUserInfoFragment;
import com.talmetec.home.page.me2.fragment.MeUsuallyFunctionFragment;
import com.talmetec.home.page.me2.fragment.MeWearInfoFragment;
import com.talmetec.home.presenter.MeIndexPresenter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;

public class Me2LoginFragment extends BuddyFragment<HomeFragmentNewMeLoginBinding> implements MeIndexPresenter.View {
    protected HomeMainShareData shareData;
    protected MeIndexPresenter titlePresenter;
    /**
     * Pull-to-refresh runs the throttled reload and then also asks for a weather query; load-more
     * and header movement do nothing.
     */
    private final SimpleMultiPurposeListener headListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            init();
            if (shareData != null) {
                // Wraps true in a new Event for observers of liveQueryWeatherAction.
                shareData.liveQueryWeatherAction.setValue(new Event<>(true));
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

        }

        @Override
        public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        }
    };

    /**
     * Kept so the service number observer can toggle its switch button; assigned while the
     * children load in initView.
     */
    private MeUserInfoFragment userInfoFragment;
    /**
     * Time of the last accepted pull refresh in milliseconds; starting at 0 lets the first pull
     * through.
     */
    private long lastInit = 0;
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fetched in onCreate so the presenter exists before initView and initObserve use it.
        shareData = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        titlePresenter = new MeIndexPresenter(this, shareData);
        addPresenter(titlePresenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_new_me_login;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        mViewBinding.refreshLayout.setOnMultiPurposeListener(headListener);

        //titleBar
        loadFragment(new MeTitleBarFragment(), mViewBinding.titleBarLayout);
        //userInfo
        loadFragment(userInfoFragment = new MeUserInfoFragment(), mViewBinding.userInfoLayout);
        //member info
        loadFragment(new MeMemberInfoFragment(), mViewBinding.memberInfoLayout);
        //bill info
        loadFragment(new MeBillInfoFragment(), mViewBinding.billInfoLayout);
        //package info
        loadFragment(new MePackageInfoFragment(), mViewBinding.packageInfoLayout);
        //wear info
        loadFragment(new MeWearInfoFragment(), mViewBinding.wearInfoLayout);
        //usually used functions
        loadFragment(new MeUsuallyFunctionFragment(), mViewBinding.usuallyMenuLayout);
        //icbc
        loadFragment(new MeICBCFragment(), mViewBinding.icbcLayout);
        //bottomLinks
        loadFragment(new MeBottomButtonFragment(), mViewBinding.bottomButtonLayout);
        // cpmsInfo
        loadFragment(new MeCPMSFragment(), mViewBinding.cpmsInfoLayout);

        // The first load always passes initObserve true; isRefresh is true only when no member
        // info is cached yet.
        if (MemberRepository.getInstance().getLiveMemberInfo().getValue() == null) {
            initData(true, true);
        } else {
            initData(false, true);
        }
    }

    private void init(){
        long cur = System.currentTimeMillis();
        // Example: lastInit 9000 and a pull at 10000 gives 1000 < 2000, so no reload and the
        // animation stops 1000 ms later; a pull at 12000 gives 3000, so data reloads and lastInit
        // becomes 12000.
        if(cur - lastInit < 2000){
            mViewBinding.refreshLayout.postDelayed(() -> finishRefresh(), 1000);
        }else{
            initData(true, false);
            lastInit = cur;
        }
    }

    @Override
    protected void initObserve() {
        shareData.getLiveSwitchServiceNumber().observe(this, serviceInfos -> {
            // The switch button is visible only when the shared service number list is non-empty;
            // null or empty hides it.
            if (CodeUtils.isNotEmpty(serviceInfos)) {
                userInfoFragment.showSwitchButton(View.VISIBLE);
            } else {
                userInfoFragment.showSwitchButton(View.GONE);
            }
        });
    }

    @Override
    public void showOtherSimNumber(OtherSimNumberContent content) {
    }

    @Override
    public void showAutoRdpView(final JSONObject roamingServiceStatus) {
        // fastjson returns null for a missing key, so the roaming card is added only when both
        // fields are present.
        final Integer applyStatus = roamingServiceStatus.getInteger("applyStatus");
        final Boolean isSubscribe = roamingServiceStatus.getBoolean("isSubscribe");
        if (applyStatus == null || isSubscribe == null) {
            return;
        }
        // The card is built and loaded on the UI thread with both flags as fragment arguments.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final MeRoamingInfoFragment fragment;
                fragment = new MeRoamingInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("applyStatus", applyStatus);
                bundle.putBoolean("isSubscribe", isSubscribe);
                fragment.setArguments(bundle);
                loadFragment(fragment, mViewBinding.roamingInfoLayout);
            }
        });
    }

    /**
     * Reloads as a refresh without the two-second throttle and without initObserve.
     */
    public void quiteRefresh(){
        initData(true, false);
    }

    /**
     * 初始化数据
     */
    private void initData(boolean isRefresh, boolean initObserve) {
        // Uses the current app config value directly; the query flags below depend on its service
        // number type.
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        titlePresenter.init(isQueryUsage(appConfig), isQueryBill(appConfig), isRefresh, initObserve);
        // The list is requested only while it is null; an empty list already counts as loaded.
        if (shareData.getLiveSwitchServiceNumber().getValue() == null) {
            titlePresenter.queryServiceNumberList();
        }
    }

    /**
     * True only for MOBILE_PREPAID; isQueryBill returns the opposite for every type.
     */
    private boolean isQueryUsage(AppConfig appConfig) {
        switch (appConfig.getServiceNumTypeEnum()) {
            case MOBILE_PREPAID:
                return true;
            default:
                return false;
        }
    }

    private boolean isQueryBill(AppConfig appConfig) {
        switch (appConfig.getServiceNumTypeEnum()) {
            case MOBILE_PREPAID:
                return false;
            default:
                return true;
        }
    }

    /**
     * Returns false for MOBILE_PREPAID and true for every other type, matching isQueryBill.
     */
    private boolean isQueryPlan(AppConfig appConfig) {
        switch (appConfig.getServiceNumTypeEnum()) {
            case MOBILE_PREPAID:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void finishRefresh() {
        // Called by the presenter and by the throttled path in init to stop the pull-to-refresh
        // animation.
        mViewBinding.refreshLayout.finishRefresh();
    }
}
