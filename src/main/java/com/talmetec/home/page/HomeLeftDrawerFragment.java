/*
 * Builds the home screen's left navigation drawer and drives it from shared live data. It themes
 * the header and rounds the background's right-hand corners, and wires the login, close and
 * weather buttons. It rebuilds the menu list each time the app configuration is emitted: the
 * logged-in and logged-out states get different entry sets. It keeps the number-switch entry in
 * step with the list of switchable numbers. Clicks send an analytics event and then log out, flip
 * the day/night skin and relaunch, or route to the entry's path. The drawer closes through the
 * activity-scoped `HomeMainShareData` that this fragment shares with its host.
 */
package com.talmetec.home.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.model.common.BuddyStartMenuBean;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.ClickItemProxy;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.StringUtils;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.adapter.TabDrawerMenuAdapter;
import com.talmetec.home.databinding.HomeFragmentHomeLeftDrawerBinding;
import com.talmetec.home.presenter.HomeLeftDrawerPresenter;
import com.talmetec.home.presenter.RegisterPushTokenPresenter;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ConvertUtils;
import com.zenmeno.commonlib.utils.ItemDecorationFactory;
import com.talmetec.utils.click.ClickProxy;
import com.therouter.router.Navigator;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.List;

public class HomeLeftDrawerFragment extends BuddyFragment<HomeFragmentHomeLeftDrawerBinding> implements BuddyView {

    /**
     * Used as the day/night entry's router path, so the click handler can tell that entry apart
     * from real routes.
     */
    private final String SKIN_FLAG = "skin";
    //主頁左邊欄option button導航
    private final BuddyStartMenuBean themeSkin = new BuddyStartMenuBean(LR.string.buddyLeftMenu_switchMode,
            SPUtils.getBuddyThemeSkinModel(BuddyApplication.getInstance())==1 ?
            LR.string.buddyLeftMenu_darkMode :
            LR.string.buddyLeftMenu_lightMode, SKIN_FLAG);//日夜切换
    /**
     * The fixed entries are kept as fields so the same instances can be added to each rebuilt list
     * and found again later by `contains`, `indexOf` and `remove`.
     */
    private final BuddyStartMenuBean settings = new BuddyStartMenuBean(LR.string.buddyLeftMenu_settings, null, "/app/sasada45fdsfwbxFlutterFlag/FlutterSet");//设置
    private final BuddyStartMenuBean switchNumber = new BuddyStartMenuBean(LR.string.buddyLeftMenu_switchNumbers, null, "/common/ActivitySwitchLogin");//切换号码
    private final BuddyStartMenuBean menuCenter = new BuddyStartMenuBean(LR.string.buddyLeftMenu_allServices, null,"/app/sasada45fdsfwbxFlutterFlag/FlutterServiceCenterPage");//所有服务
    private final BuddyStartMenuBean callLine = new BuddyStartMenuBean(LR.string.buddyLeftMenu_serviceHotline, null, "/app/sasada45fdsfwbxFlutterFlag/FlutterNewHotline");//服务热线
    private final BuddyStartMenuBean switchTheme = new BuddyStartMenuBean(LR.string.buddyLeftMenu_switchTheme, null, "/app/sasada45fdsfwbxFlutterFlag/FlutterSwitchTheme");//切换主题
    private final BuddyStartMenuBean userManual = new BuddyStartMenuBean(LR.string.buddyLeftMenu_userManual, null, "/app/sasada45fdsfwbxFlutterFlag/FlutterUserManual");//用户手册
    private HomeMainShareData dataBus;
    private HomeLeftDrawerPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared data is looked up per activity context and must exist before the presenter is
        // built, since the presenter receives it and the listeners and observers below use it.
        dataBus = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        presenter = new HomeLeftDrawerPresenter(this, dataBus);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_home_left_drawer;
    }


    @Override
    protected void initView() {
        mViewBinding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
        mViewBinding.setCommonPic(BuddyApplication.getInstance().getThemeBean().getPics().getCommon());
        mViewBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());

        // Rounds the drawer background's corners using the theme's extra-large radius.
        GenericDraweeHierarchy hierarchy = mViewBinding.idvBg.getHierarchy();
        RoundingParams roundingParams = new RoundingParams();
        // The default of 24 is used as given, not through `dp2px`. A theme value such as "16" is
        // read as dp and converted to pixels.
        float radius = 24;
        if(CodeUtils.isNotEmpty(Theme_C.Radius.radius_extralLarge)){
            try {
                radius = ConvertUtils.dp2px(Float.parseFloat(Theme_C.Radius.radius_extralLarge));
            }catch (Exception e){
                Breadcrumb breadcrumb = new Breadcrumb();
                breadcrumb.setCategory("手動報告");
                breadcrumb.setMessage("HomeLeftDrawerFragment主題檢測獲取失敗");
                breadcrumb.setLevel(SentryLevel.INFO);
                Sentry.addBreadcrumb(breadcrumb);
            }
        }else{
            Breadcrumb breadcrumb = new Breadcrumb();
            breadcrumb.setCategory("手動報告");
            breadcrumb.setMessage("MainActivity主題檢測獲取失敗");
            breadcrumb.setLevel(SentryLevel.INFO);
            Sentry.addBreadcrumb(breadcrumb);
        }

        // Fresco orders the radii top-left, top-right, bottom-right, bottom-left, so only the two
        // right-hand corners are rounded.
        roundingParams.setCornersRadii(0,radius,radius,0);
        hierarchy.setRoundingParams(roundingParams);

    }

    @Override
    protected void initListener() {
        // The analytics group depends on the simple-home flag. After that the login page opens and
        // the drawer closes.
        mViewBinding.btnLogin.setOnClickListener(new ClickProxy(view -> {
            if (SPUtils.getHomeSimpleVersion()){
                FirebaseC.HomeIndexSimple.instance().sendClickEvent("{立即登入}", "按鈕");
            }else {
                FirebaseC.HomeIndex.instance().sendClickEvent("{立即登入}","按鈕");
            }
            ARouterUtils.globalStart("/app/MainLogin").navigation(mContext, new StartCallback());
            dataBus.closeDrawer();
        }));
        mViewBinding.btnClose.setOnClickListener(new ClickProxy(view -> dataBus.closeDrawer()));

        mViewBinding.llWeather.setOnClickListener(new ClickProxy(view -> {
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterWeather").navigation(mContext, new StartCallback());
        }));

    }

    @Override
    protected void initObserve() {
        //天氣信息
        BuddyApplication.getInstance().liveWeatherContent.observe(this, weatherContent -> {
            mViewBinding.setWeather(weatherContent);
        });

        // Nothing happens until the first app-config emission has created the adapter. With
        // numbers present, the entry is inserted once, right after `switchTheme`; the `contains`
        // check stops duplicates. If `switchTheme` is absent, `indexOf` gives -1, so the entry
        // goes to position 0. With no numbers, the entry is removed.
        dataBus.getLiveSwitchServiceNumber().observe(this, serviceNumberList -> {
            if (adapter != null){
                if (CodeUtils.isNotEmpty(serviceNumberList)){
                    if (!adapter.getData().contains(switchNumber)){
                        adapter.getData().add(adapter.getData().indexOf(switchTheme) + 1,switchNumber);
                    }
                }else {
                    adapter.getData().remove(switchNumber);
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Runs on every configuration emission and rebuilds the whole menu from scratch, which
        // also updates the login state, the service number and the eSIM/JOS badges.
        BuddyApplication.getInstance().getLiveAppConfig().observe(this, appConfig -> {
            mViewBinding.setIsLogin(appConfig.isLogin());
            mViewBinding.tvServiceNo.setText(appConfig.getServiceNo());
            // `replace("", " ")` puts a space around every character. For example "91234567"
            // becomes " 9 1 2 3 4 5 6 7 " and, after trimming, "9 1 2 3 4 5 6 7", so the
            // description is read one character at a time.
            mViewBinding.tvServiceNo.setContentDescription(appConfig.getServiceNo().replace("", " ").trim());
            if (appConfig.isEsimFlag()){
                mViewBinding.esim.setVisibility(View.VISIBLE);
            }else {
                mViewBinding.esim.setVisibility(View.GONE);
            }
            if (appConfig.isJosFlag()){
                mViewBinding.jos.setVisibility(View.VISIBLE);
            }else {
                mViewBinding.jos.setVisibility(View.GONE);
            }

            // Order matters: the logged-in list ends with the secure-exit entry, whose route is
            // null, and the click handler finds it by its last position.
            List<BuddyStartMenuBean> beans = new ArrayList<>();
            if (appConfig.isLogin()) {
                beans.add(new BuddyStartMenuBean(LR.string.buddyLeftMenu_bilPayment, null, "/app/sasada45fdsfwbxFlutterFlag/FlutterBillMain"));//账单支付
                beans.add(new BuddyStartMenuBean(LR.string.buddyLeftMenu_memberCenter, null, "/app/sasada45fdsfwbxFlutterFlag/45fdsdfsFlutterMember/FlutterMemberActiveCenter"));//会员中心
                // The FBB entry appears only once system parameters are loaded and the flag reads
                // exactly "1".
                if (SystemParamRepository.systemParamJsonObject != null && "1".equals(SystemParamRepository.systemParamJsonObject.getString("BuddyHotlineSCVisible"))) {
                    beans.add(new BuddyStartMenuBean(LR.string.buddyLeftMenu_fbbCheck, null, "/app/sasada45fdsfwbxFlutterFlag/FlutterSCEntrance"));//查FBB
                }
                beans.add(new BuddyStartMenuBean(LR.string.buddyLeftMenu_myOrder, null, "/app/sasada45fdsfwbxFlutterFlag/FlutterApplyRecord"));//我的申请

                //所有服务
                beans.add(menuCenter);
                //服务热线
                beans.add(callLine);
                //日夜切换
                beans.add(themeSkin);
                //切换主题
                beans.add(switchTheme);
                //切换號碼
                if (CodeUtils.isNotEmpty(dataBus.getLiveSwitchServiceNumber().getValue())) {
                    beans.add(switchNumber);
                }
                //用户手册
                beans.add(userManual);

                beans.add(new BuddyStartMenuBean(LR.string.buddyLeftMenu_loginSettings, null, "/app/sasada45fdsfwbxFlutterFlag/FlutterLoginSetMain"));
                //设置
                beans.add(settings);
                //安全退出
                beans.add(new BuddyStartMenuBean(LR.string.buddyLeftMenu_secureExit, null, null));
            } else {
                //所有服务
                beans.add(menuCenter);
                //服务热线
                beans.add(callLine);
                //日夜切换
                beans.add(themeSkin);
                //用户手册
                beans.add(userManual);
                //设置
                beans.add(settings);
            }

            // The first emission creates the layout manager, the adapter and the divider. The
            // decoration-count check stops dividers from stacking. Later emissions only swap in
            // the new list.
            if (adapter == null) {
                mViewBinding.rvMenuList.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = new TabDrawerMenuAdapter(beans);
                mViewBinding.rvMenuList.setAdapter(adapter);
                if (mViewBinding.rvMenuList.getItemDecorationCount() == 0) {
                    mViewBinding.rvMenuList.addItemDecoration(new ItemDecorationFactory.LeftDrawerItemDecoration(mContext, Color.parseColor("#99171515")));
                }
            } else {
                adapter.setNewInstance(beans);
            }


            // The listener is set again on every emission, so the lambda captures the current
            // `beans` and `appConfig`. The title and route are read from `beans` at the clicked
            // position.
            adapter.setOnItemClickListener(new ClickItemProxy((adapter, view, position) -> {
                //首頁左側選單
                BuddyStartMenuBean bean = beans.get(position);
                if (SPUtils.getHomeSimpleVersion(mContext)) {
                    // The `%s` placeholder is replaced with the entry's title, wrapped by
                    // `requiredNotNull` before substitution.
                    FirebaseC.HomeIndexSimple.instance().sendVisitEvent("頂部左側菜單導航：[%s]".replace("%s", StringUtils.requiredNotNull(bean.getTitle())),"菜單導航");
                }else {
                    FirebaseC.HomeIndex.instance().sendVisitEvent("頂部左側菜單導航：[%s]".replace("%s", StringUtils.requiredNotNull(bean.getTitle())), "菜單導航");
                }
                if (appConfig.isLogin()) {
                    //点击退出登录按钮
                    if (position == adapter.getData().size() - 1) {
                        logoutOnClick();
                        return;
                    }
                }
                if (bean.getRouterPath().equals(SKIN_FLAG)) {
                    dataBus.closeDrawer();
                    // Model 1 becomes 0 and any other value becomes 1. The theme flag is stored
                    // under the `Theme_C.Theme` class name, then the app relaunches so every
                    // screen is rebuilt with the new skin.
                    if (SPUtils.getBuddyThemeSkinModel(mContext) == 1) {
                        SPUtils.writeBuddyThemeSkinModel(mContext, 0);
                    } else {
                        SPUtils.writeBuddyThemeSkinModel(mContext, 1);
                    }
                    SPUtils.put(Theme_C.Theme.class.getName(), true);
                    AppUtils.relaunchApp();
                } else if (CodeUtils.isNotEmpty(bean.getRouterPath())) {
                    // The drawer closes only in `onFound`, once the router has resolved the
                    // target; an unresolved path leaves it open.
                    ARouterUtils.globalStart(bean.getRouterPath()).navigation(mContext, new StartCallback() {
                        @Override
                        public void onFound(Navigator navigator) {
                            super.onFound(navigator);
                            dataBus.closeDrawer();
                        }

                    });
                }
            }));

        });
    }

    /**
     * `isSimple` is read once, before the dialog shows, so both buttons report to the same
     * analytics group.
     */
    private void logoutOnClick() {
        boolean isSimple = SPUtils.getHomeSimpleVersion();

        showMessageDialog(GR.string.buddyCommon_tipsConfirmLogout,
                (dialog, witch) -> {
                    if (isSimple){
                        FirebaseC.HomeIndexSimple.instance().sendClickEvent("登出詢問彈框中的{%s}".replace("%s", "確定"), "按鈕");
                    }else {
                        FirebaseC.HomeIndex.instance().sendClickEvent("登出詢問彈框中的{%s}".replace("%s", "確定"), "按鈕");
                    }
                    // The push token is unbound first, and the presenter's logout runs 200 ms
                    // later, posted on the menu list's handler.
                    RegisterPushTokenPresenter.getInstance().unbindTokenToServer();
                    mViewBinding.rvMenuList.postDelayed(() -> presenter.logout(), 200);
                }, (dialog, witch) -> {
                    if (isSimple){
                        FirebaseC.HomeIndexSimple.instance().sendClickEvent("登出詢問彈框中的{%s}".replace("%s", "取消"), "按鈕");
                    }else {
                        FirebaseC.HomeIndex.instance().sendClickEvent("登出詢問彈框中的{%s}".replace("%s", "取消"), "按鈕");
                    }
                    dialog.dismiss();
                });
    }

    /**
     * Stays null until the first app-config emission; the service-number observer depends on that
     * null check.
     */
    private TabDrawerMenuAdapter adapter;

}
