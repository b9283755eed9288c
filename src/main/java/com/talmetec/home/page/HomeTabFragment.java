/*
 * Hosts the home screen's bottom-tab navigation and the left and right drawers over it. It binds
 * ManagerService, and only once the binder arrives does it start observing the shared selected-tab
 * LiveData, which still delivers the latest value when observation begins. Selecting a tab does
 * one of three things: it launches another installed app, builds a web fragment, or asks the
 * service for a fragment. Created fragments are cached by tab code, added to the content container
 * once, then shown or hidden, and every hidden one is capped at STARTED. It also handles drawer
 * blur, double-back-to-exit, a delayed deep-link launch and resending the push token.
 */
package com.talmetec.home.page;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.TabNavigate;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.model.common.WebInfoBean;
import com.talmetec.common.page.BuddyWebFragment;
import com.talmetec.common.page.SchemeActivityResultContract;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.service.ManagerService;
import com.talmetec.common.utils.IntentUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeFragmentHomeTabBinding;
import com.talmetec.home.page.me2.Me2RootFragment;
import com.talmetec.home.presenter.HomeTabPresenter;
import com.talmetec.home.presenter.RegisterPushTokenPresenter;
import com.talmetec.home.view.BottomMenuTabWidget;
import com.talmetec.home.view.SaturationView;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.therouter.TheRouter;

import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HomeTabFragment extends BuddyFragment<HomeFragmentHomeTabBinding> implements HomeTabPresenter.View {

    // 存放首頁中的所有fragment
    private final ArrayMap<String, Fragment> fragmentArrayMap = new ArrayMap<>();
    /**
     * The fragment most recently passed to showFragment. showFragment gives it RESUMED while the
     * other fragments get STARTED, and onBack offers it the back press first.
     */
    private Fragment mShowFragment;
    private HomeTabPresenter mPresenter;
    private ManagerService managerService;
    /**
     * Set right after the bind request so that onDestroy pairs it with exactly one unbind.
     */
    private boolean serviceBound;
    private HomeMainShareData dataBus;
    private ActivityResultLauncher<String> activityResultLauncher; // 需在fragment attach階段註冊

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The result callback is empty, so whatever the scheme target returns is dropped; the
        // launcher is used only by doAction to open a deep-link string.
        activityResultLauncher = registerForActivityResult(new SchemeActivityResultContract(), result -> {
        });
    }

    /**
     * The cast to ManagerBinder only works for a binder returned in-process by ManagerService. Tab
     * observation starts here, so no tab is switched before the service exists.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ManagerService.ManagerBinder binder = (ManagerService.ManagerBinder) service;
            managerService = binder.getService();
            initTab();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            managerService = null;
        }
    };

    /**
     * Zero means the first back press always lands outside the window and shows the exit toast.
     */
    private long lastBack = 0L;
    /**
     * Example: a press at t shows the toast. A second press at t+1500 exits, while one at t+2500
     * shows the toast again and restarts the window.
     */
    private long timems = 2000L; // 兩秒內連點才結束App

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_home_tab;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        FlutterManage.getInstance().initLang();
        // Connection callbacks arrive on the main thread after initView returns, so dataBus and
        // mPresenter are already set when initTab runs.
        bindService();
        initDrawer();

        // MainActivity fetches HomeMainShareData through this same call with its own context, and
        // its onNewIntent and onCreate feed the LiveData observed here.
        dataBus = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        mPresenter = new HomeTabPresenter(this, dataBus);
        addPresenter(mPresenter);

        dataBus.closeDrawer();
        mViewBinding.flRoot.setBackgroundColor(Color.parseColor(Theme_C.Color.color_pageBg));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                AdaptScreenUtils.pt2Px(90));
        params.gravity = Gravity.BOTTOM;

        mViewBinding.setLifecycleOwner(this);
        //用戶在生日當月，飽和度顯示發光
        dataBus.finishRefresh.observe(this, aBoolean -> {
            // In the birthday month both the bottom tab and the blur image get saturation 1.0f;
            // otherwise the widget's default overload is used.
            if (BuddyApplication.getInstance().getLiveAppConfig().getValue().isInBirthdayMonth()) {
                SaturationView.getInstance().saturationView(mViewBinding.viewBottomTab, 1.0f);
                SaturationView.getInstance().saturationView(mViewBinding.ivRsBlur, 1.0f);
            } else {
                SaturationView.getInstance().saturationView(mViewBinding.viewBottomTab);
                SaturationView.getInstance().saturationView(mViewBinding.ivRsBlur);
            }
        });

        mPresenter.getDefaultMenuData();
    }

    @Override
    protected void initObserve() {
        // Only a non-null true triggers the weather query; MainActivity.onCreate posts an Event
        // holding true.
        dataBus.liveQueryWeatherAction.observe(this, booleanEvent -> {
            Boolean next = booleanEvent.getValue();
            if (next != null && next) {
                mPresenter.queryWeather();
            }
        });

        FirebaseC.liveFireBaseMessageToken.observe(this, token -> {
            // New tokens are forwarded only after initState is set; otherwise the resend in
            // onResume covers them while the sent flag is still false.
            if (dataBus.initState) {
                RegisterPushTokenPresenter.getInstance().sendTokenToServer(token);
            }
        });

        // True prepares the blur first and then opens the END drawer, so the blur is in place when
        // sliding starts; null or false closes it.
        dataBus.liveOpenRightDrawer.observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                setRsBlurView();
                mViewBinding.drawer.openDrawer(Gravity.END);
            } else {
                mViewBinding.drawer.closeDrawer(Gravity.END);
            }
        });

        // Same as the right drawer but for the START side.
        dataBus.liveOpenDrawer.observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                setRsBlurView();
                mViewBinding.drawer.openDrawer(Gravity.START);
            } else {
                mViewBinding.drawer.closeDrawer(Gravity.START);
            }
        });

        // Every app-config emission refreshes the active advertising.
        BuddyApplication.getInstance().getLiveAppConfig().observe(this, appConfig -> {
            if (mPresenter != null) {
                mPresenter.getActiveAdvertising();
            }
        });
    }

    private void setRsBlurView() {
        // Android 12 以下用截圖模糊，以上用 RenderEffect
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            try {
                // Takes a screenshot of the activity and blurs it with radius 20 into ivRsBlur. On
                // failure it logs and reports to Sentry, and the drawer still opens without the
                // blur.
                Bitmap bitmap = BuddyActivity.activityShot(mContext);
                Bitmap blurIv = BuddyActivity.rsBlur(mContext, bitmap, 20);
                if (blurIv != null) {
                    mViewBinding.ivRsBlur.setImageBitmap(blurIv);
                    mViewBinding.ivRsBlur.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                BuddyLogsUtils.e(e);
                Sentry.captureException(e);
            }
        } else {
            // Blurs the live content and bottom tab at full radius; onDrawerSlide then rescales it
            // and onDrawerClosed removes it.
            mViewBinding.flContent.setRenderEffect(RenderEffect.createBlurEffect(20, 20, Shader.TileMode.CLAMP));
            mViewBinding.viewBottomTab.setRenderEffect(RenderEffect.createBlurEffect(20, 20, Shader.TileMode.CLAMP));
        }
    }

    private void initDrawer() {
        // Locked closed so the drawers can't be swiped open; only the LiveData opens them. The
        // lock is lifted once a drawer is fully open and restored on close.
        mViewBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // No dimming overlay, so the blur is the only backdrop effect.
        mViewBinding.drawer.setScrimColor(Color.TRANSPARENT);
        mViewBinding.drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // The blur reaches full strength halfway open. Offset 0.25 gives alpha 0.5 and, on
                // Android 12 and later, radius 10; any offset of 0.5 or more gives alpha 1 and
                // radius 20. A zero offset leaves the previous effect unchanged.
                float alpha = slideOffset * 2f;
                if (alpha > 1) alpha = 1;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    mViewBinding.ivRsBlur.setAlpha(alpha);
                } else {
                    if (alpha > 0) {
                        float radius = 20 * alpha;
                        mViewBinding.flContent.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP));
                        mViewBinding.viewBottomTab.setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP));
                    }
                }
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                mViewBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    mViewBinding.ivRsBlur.setVisibility(View.GONE);
                } else {
                    mViewBinding.flContent.setRenderEffect(null);
                    mViewBinding.viewBottomTab.setRenderEffect(null);
                }
                mViewBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                // Posts true to the shared liveMainVideo after every drawer close.
                dataBus.liveMainVideo.setValue(true);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    private void initTab() {
        dataBus.liveSelectedTab.observe(this, new Observer<TabNavigate>() {
            @Override
            public void onChanged(TabNavigate tabNavigate) {
                // Three cases: an empty code resets the bar to index 0; a null seqNo is a
                // selection made in code, such as from MainActivity.onNewIntent, which only moves
                // the bar; anything else is a bottom-bar click.
                if (CodeUtils.isEmpty(tabNavigate.getCode())) {
                    // 清空
                    mViewBinding.viewBottomTab.setIndex(0);
                } else if (tabNavigate.getSeqNo() == null) {
                    // 手動切換選中
                    mViewBinding.viewBottomTab.setTabNavigates(tabNavigate);
                } else {
                    // 底部導航點擊
                    String androidParam = tabNavigate.getAndroidParam() == null ? "" : tabNavigate.getAndroidParam().trim();
                    // A non-empty androidParam is treated as another app's package. Whether or not
                    // it launches, back() returns the bar to the previous tab, because no fragment
                    // is shown.
                    if (CodeUtils.isNotEmpty(androidParam)) {
                        // 開啟其他APP
                        if (IntentUtils.isAppInstalled(androidParam)) {
                            IntentUtils.startOtherApp(androidParam);
                        } else {
                            dataBus.msgText.setToastMsg("APP 未安裝");
                        }

                        // 停留在原tab
                        mViewBinding.viewBottomTab.back();
                    } else {
                        // 開啟此APP內的fragment
                        String fragmentTag = String.valueOf(tabNavigate.getCode());

                        // The tab code is the cache key and fragment tag. A cached fragment is
                        // reused, and a Me2RootFragment gets otherAction on every reselection but
                        // not on its first creation.
                        Fragment fragment = fragmentArrayMap.get(fragmentTag);
                        if (fragment == null) {
                            // 未初始化的先初始化
                            if (tabNavigate.getCode().trim().equalsIgnoreCase("BuddyWebView")) {
                                Fragment buddyWebFragment = TheRouter.build("/common/BuddyWebView")
                                        .withSerializable("web", new WebInfoBean(tabNavigate.getName(), tabNavigate.getLinkAddress(), false))
                                        .createFragment();
                                showFragment(fragmentTag, buddyWebFragment);
                            } else {
                                // The lookup result comes back through the listener. A failure
                                // restores the previous tab instead of leaving the bar on a tab
                                // with no content.
                                managerService.getFragment(tabNavigate.getCode(), new ManagerService.FindFragmentListener() {
                                    @Override
                                    public void findResult(Fragment fragment) {
                                        showFragment(fragmentTag, fragment);
                                    }

                                    @Override
                                    public void findFail() {
                                        // 停留在原tab
                                        mViewBinding.viewBottomTab.back();
                                    }
                                });
                            }
                        } else {
                            showFragment(fragmentTag, fragment);

                            if (fragment instanceof Me2RootFragment) {
                                ((Me2RootFragment) fragment).otherAction();
                            }
                        }
                    }
                }
            }
        });
    }

    private void showFragment(String tag, Fragment fragment) {
        // Runs on the UI thread whatever thread the service callback used, because it touches
        // views and fragment transactions.
        mContext.runOnUiThread(() -> {
            // A null fragment is ignored, and mShowFragment stays as it was.
            if (fragment == null) return;

            mShowFragment = fragment;

            // values() is a live view of the map, so after the put below it also contains the new
            // fragment; fragments removed from the map drop out of it.
            Collection<Fragment> collection = fragmentArrayMap.values();
            //已經add進至FragmentTransaction，直接執行showHide
            if (fragment.isAdded()) {
                showHideFragment(fragment, collection);
            } else {
                // Before any new Flutter fragment is added, each of these four tags is removed
                // from both the fragment manager and the cache, even when the new fragment is not
                // one of them. Selecting one of them later rebuilds it through the service.
                if (fragment instanceof FlutterBoostFragment) {
                    // flutter活動不能重複
                    Fragment memberGiftFragment = fragmentArrayMap.get("FlutterMemberGiftListMain");
                    if (memberGiftFragment != null) {
                        FragmentUtils.remove(memberGiftFragment);
                        fragmentArrayMap.remove("FlutterMemberGiftListMain");
                    }

                    Fragment entertainmentFragment = fragmentArrayMap.get("FlutterEntertainmentMain");
                    if (entertainmentFragment != null) {
                        FragmentUtils.remove(entertainmentFragment);
                        fragmentArrayMap.remove("FlutterEntertainmentMain");
                    }

                    Fragment mghFragment = fragmentArrayMap.get("BuddyMGH");
                    if (mghFragment != null) {
                        FragmentUtils.remove(mghFragment);
                        fragmentArrayMap.remove("BuddyMGH");
                    }

                    Fragment mghMainFragment = fragmentArrayMap.get("FlutterMGHMain");
                    if (mghMainFragment != null) {
                        FragmentUtils.remove(mghMainFragment);
                        fragmentArrayMap.remove("FlutterMGHMain");
                    }
                }

                // Cached before adding, so the next selection of this code takes the isAdded path.
                fragmentArrayMap.put(tag, fragment);

                com.zenmeno.commonlib.utils.FragmentUtils.add(getChildFragmentManager(), fragment, mViewBinding.flContent, tag, true, false);
                showHideFragment(fragment, collection);
            }

            // After the show and hide, every added cached fragment is capped: the shown one at
            // RESUMED and all others at STARTED, so only the visible tab is resumed.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment fragment1 : collection) {
                if (fragment1.isAdded()) {
                    if (fragment1 != mShowFragment) {
                        transaction.setMaxLifecycle(fragment1, Lifecycle.State.STARTED);
                    } else {
                        transaction.setMaxLifecycle(fragment1, Lifecycle.State.RESUMED);
                    }
                }
            }
            transaction.commit();
        });
    }

    /**
     * The Flutter bottom menu is visible only while a FlutterBoostFragment is shown. The
     * collection is copied into a list snapshot for the show-hide call.
     */
    void showHideFragment(Fragment fragment, Collection<Fragment> collection) {
        //如果是要開啟flutter，則flutter menu需顯示
        if (fragment instanceof FlutterBoostFragment) {
            mViewBinding.flutterBottom.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.flutterBottom.setVisibility(View.GONE);
        }
        com.zenmeno.commonlib.utils.FragmentUtils.showHide(fragment, new ArrayList<>(collection));
    }

    /**
     * 處理按下手機返回鍵的行為
     */
    @Override
    public boolean onBack() {
        // WebFragment 處理
        if (mShowFragment instanceof BuddyWebFragment && ((BuddyWebFragment) mShowFragment).webBack()) {
            return true;
        }

        if (System.currentTimeMillis() - lastBack <= timems) {
            AppUtils.exitApp();
        } else {
            dataBus.msgText.setToastMsg(getString(R.string.msg_exit));
            lastBack = System.currentTimeMillis();
        }
        return true;
    }

    /**
     * Requests a bind only when no service instance is held; BIND_AUTO_CREATE starts the service
     * if needed.
     */
    private void bindService() {
        if (managerService == null) {
            mContext.bindService(new Intent(mContext, ManagerService.class), connection, Context.BIND_AUTO_CREATE);
            serviceBound = true;
        }
    }

    @Override
    public void bindBottomTabData(List<TabNavigate> list) {
        // Registered before bindData, so the presenter's initBuddy is reachable through the
        // widget's init callback.
        mViewBinding.viewBottomTab.setInitDataListener(new BottomMenuTabWidget.InitDataListener() {
            @Override
            public void init() {
                if (mPresenter != null) {
                    mPresenter.initBuddy();
                }
            }
        });

        mViewBinding.viewBottomTab.bindData(list);

        //預備根據動態設定的預設tab
        if (dataBus.liveSelectedTab.getValue() == null) {
            Integer showTab = 0;
            if (SystemParamRepository.systemParamJsonObject != null) {
                showTab = SystemParamRepository.systemParamJsonObject.getInteger("Buddy-index-tab-show-pos");
                if (showTab == null || showTab < 0 || showTab > 4) //最多5個tab
                    showTab = 0;
            }

            mViewBinding.viewBottomTab.setIndex(showTab);
        } else {
            mViewBinding.viewBottomTab.setTabNavigates(dataBus.liveSelectedTab.getValue());
        }
    }

    @Override
    protected void doAction() {
        super.doAction();
        // After 500 ms on the main thread, launches the deep-link string passed under the "Uri"
        // extra key and then removes the extra so it fires only once.
        mViewBinding.viewBottomTab.postDelayed(() -> {
            LogUtils.d("IndexTabDoAction:" + mContext.getIntent().getStringExtra(Uri.class.getSimpleName()));
            String dataUriStr = mContext.getIntent().getStringExtra(Uri.class.getSimpleName());
            if (CodeUtils.isNotEmpty(dataUriStr)) {
                activityResultLauncher.launch(dataUriStr);
                mContext.getIntent().removeExtra(Uri.class.getSimpleName()); //只能用一次
            }
        }, 500L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only when a bind was requested.
        if (serviceBound) {
            // Cleared before unbinding so a second onDestroy can't unbind twice.
            serviceBound = false;
            mContext.unbindService(connection);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 推播token尚未成功送出時，重送給server
        if (!SPUtils.getBoolean("sendGoogleToken", false)) {
            RegisterPushTokenPresenter.getInstance().sendTokenToServer(SPUtils.getAppGoogleToken(mContext));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
