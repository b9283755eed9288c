/*
 * Home-index screen that builds one header card, a horizontal menu row, notices, hot shopping
 * items, an eSIM link and a top banner from shared LiveData. In onViewCreated, stub inflate
 * listeners are set first, then exactly one of three stubs is inflated according to the app
 * config. initObserve feeds the sections, using the base class helpers for animated visibility and
 * the notice switcher. onPause, onResume and onHiddenChanged together time page-view and browse
 * events through openTime and the isBrowseEnd flag.
 */
package com.talmetec.home.page.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.BuddyMenu;
import com.talmetec.common.db.model.BuddyNotice;
import com.talmetec.common.utils.ClickItemProxy;
import com.talmetec.common.utils.StringUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.R;
import com.talmetec.home.adapter.home.BuddyMenuAdapter;
import com.talmetec.home.databinding.HomeFragmentHomeIndexBinding;
import com.talmetec.home.databinding.HomeIndexIncludeIndexMainCardInfoBinding;
import com.talmetec.home.databinding.HomeIndexIncludeVipCardBinding;
import com.talmetec.home.model.home.MainCardInfoContent;
import com.talmetec.home.page.MainActivity;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ItemDecorationFactory;
import com.talmetec.utils.click.ClickProxy;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexFragment extends HomeIndexBaseFragment<HomeFragmentHomeIndexBinding> {


    /**
     * Its data list is mutated directly by the default-menu observer and then refreshed with
     * notifyDataSetChanged.
     */
    private final BuddyMenuAdapter buddyMenuAdapter = new BuddyMenuAdapter(new ArrayList<>());


    private void initAdapter() {
        // The decoration is added only when none exists, because onResume can call initAdapter
        // again after a browse ended; otherwise the spacing would stack.
        if (mViewBinding.rvList.getItemDecorationCount() == 0) {
            mViewBinding.rvList.addItemDecoration(new ItemDecorationFactory.HorizontalSpacingItemDecoration(AdaptScreenUtils.pt2Px(16)));
        }
        mViewBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mViewBinding.rvList.setAdapter(buddyMenuAdapter);
        // Each click first logs a visit event with the item's traditional-Chinese name, then
        // delegates to the base listener, which records history and starts the route.
        buddyMenuAdapter.setOnItemClickListener(new ClickItemProxy((adapter, view, position) -> {
            FirebaseC.HomeIndex.instance().sendVisitEvent("功能應用區域：[%s]".replace("%s", StringUtils.requiredNotNull(buddyMenuAdapter.getData().get(position).getMenuNameTw())), "菜單導航");
            getBuddyMenuClickListener().onItemClick(adapter, view, position);
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_home_index;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read once here; the main card's listener below captures this snapshot rather than
        // re-reading the config.
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        // Inflate listeners must be set before the inflate calls below, or the bindings would
        // never be set up.
        mViewBinding.clVip.setOnInflateListener((stub, inflated) -> {
            HomeIndexIncludeVipCardBinding cardBinding = DataBindingUtil.bind(inflated);
            if (cardBinding != null) {
                cardBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
                // Shows the card number and effective date of the first entry that has a VIP
                // member; the return leaves only this observer call, so later entries are ignored.
                dataBus.liveMainCardInfo.observe(getViewLifecycleOwner(), mainCardInfoContents -> {
                    if (CodeUtils.isNotEmpty(mainCardInfoContents)) {
                        for (MainCardInfoContent content : mainCardInfoContents) {
                            if (content.getVipMemberVO() != null) {
                                cardBinding.tvVipNo.setText(content.getVipMemberVO().getCardNo());
                                cardBinding.tvVipDate.setText(content.getVipMemberVO().getEffectivedate());
                                return;
                            }
                        }
                    }
                });
            }
        });
        mViewBinding.clMainCardInfo.setOnInflateListener((stub, inflated) -> {
            HomeIndexIncludeIndexMainCardInfoBinding cardInfoBinding = DataBindingUtil.bind(inflated);
            if (cardInfoBinding != null) {
                if (appConfig != null) {
                    cardInfoBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
                    cardInfoBinding.setBaseIcon(BuddyApplication.getInstance().getThemeSettingFile().getCommonConfig().getDefaultMode().getIcons().getBase());
                    String serviceNo = appConfig.getServiceNo();
                    cardInfoBinding.tvServiceNo.setText(appConfig.getServiceNo());
                    // String.replace with an empty target puts a space before, between and after
                    // every character, and trim drops the outer ones. For example, "853" becomes
                    // "8 5 3", which makes a screen reader speak the digits one by one.
                    String content_description = serviceNo.replace("", " ").trim();
                    cardInfoBinding.tvServiceNo.setContentDescription(content_description);
                    cardInfoBinding.btnSwitchServiceNum.setOnClickListener(v -> {
                        FirebaseC.HomeIndex.instance().sendClickEvent("{切換號碼}", "按鈕");
                        ARouterUtils.globalStart("/common/ActivitySwitchLogin").navigation(mContext, new StartCallback());
                    });
                    // The switch-number button is visible only while the shared switch list is
                    // non-empty.
                    dataBus.getLiveSwitchServiceNumber().observe(getViewLifecycleOwner(), simContent -> {
                        if (CodeUtils.isNotEmpty(simContent)) {
                            cardInfoBinding.btnSwitchServiceNum.setVisibility(View.VISIBLE);
                        } else {
                            cardInfoBinding.btnSwitchServiceNum.setVisibility(View.GONE);
                        }
                    });
                    BuddyApplication.getInstance().liveWeatherContent.observe(getViewLifecycleOwner(), cardInfoBinding::setWeather);
                    cardInfoBinding.llWeather.setOnClickListener(new ClickProxy(v -> ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterWeather").navigation(mContext, new StartCallback())));
                }
            }
        });
        // At most one header is built. A VIP who is not a CTM subscriber gets the VIP card.
        // Otherwise a logged-in user gets the main card, and anyone else, including a null config,
        // gets the visitor widget.
        if (appConfig != null && appConfig.isVIP() && !appConfig.getIsSubsOfCTM()) {
            mViewBinding.clVip.getViewStub().inflate();
        } else {
            if (appConfig != null && appConfig.isLogin()) {
                mViewBinding.clMainCardInfo.getViewStub().inflate();
            } else {
                mViewBinding.visitWidget.getViewStub().inflate();
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {

        mViewBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
    }

    @Override
    protected void initObserve() {
        // watch to add esim text url
        dataBus.liveESimTextUrl.observe(this, content -> {
            if (content != null) {
                mViewBinding.esimWidget.showESimTextUrl();
            }
        });
        dataBus.liveHotBuy.observe(this, toutiaoContent -> {
            // Empty data leaves the hot-shopping widget as it was; this observer never hides it.
            if (CodeUtils.isNotEmpty(toutiaoContent)) {
                visible(mViewBinding.widgetHotShopping);
                mViewBinding.widgetHotShopping.showData(this, toutiaoContent);
            }
        });
        dataBus.getLiveNoticePool().observe(this, noticePool -> {
            if (noticePool != null) {
                try {
                    List<BuddyNotice> noReadBuddyNotices = noticePool.getNoReadBuddyNotices();
                    if (CodeUtils.isNotEmpty(noReadBuddyNotices)) {
                        visible(mViewBinding.cvMsg);
                        // Waits the 300 ms transition that reveals the card before filling the
                        // container with the unread-notice switcher, using media type 1.
                        mViewBinding.cvMsg.postDelayed(()->addTextSwitcher(noReadBuddyNotices, mViewBinding.flMsg, 1),300);

                    }else {
                        // With no unread notices the card is hidden; a null pool changes nothing.
                        gone(mViewBinding.cvMsg);
                    }
                } catch (Exception e) {
                    BuddyLogsUtils.e(e);
                }
            }
        });
        BuddyApplication.getInstance().getLiveDefaultMenus().observe(this, new Observer<List<BuddyMenu>>() {

            @Override
            public void onChanged(List<BuddyMenu> buddyMenus) {
                // The list is rebuilt on every change, and the "all services" entry is always
                // appended last. Five menus give six items, and a null or empty list still shows
                // the one entry.
                buddyMenuAdapter.getData().clear();
                if (CodeUtils.isNotEmpty(buddyMenus)) {
                    buddyMenuAdapter.getData().addAll(buddyMenus);
                }
                buddyMenuAdapter.getData().add(createMoreMenu());
                buddyMenuAdapter.notifyDataSetChanged();
            }
        });
        dataBus.liveTopBannerAdvContent.observe(this, topAdvContent -> {
            if (CodeUtils.isNotEmpty(topAdvContent)) {
                mViewBinding.bannerAdv.showBannerData(topAdvContent.getBuddyContentVo());
            }
        });
    }

    @Override
    ConstraintLayout getRootConstraintLayout() {
        return mViewBinding.clRoot;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        // The first resume builds the adapter.
        if (mViewBinding.rvList.getAdapter() == null) {
            initAdapter();
        }
        // isBrowseEnd is set by the delayed check in onPause. When it is true, resuming counts as
        // a new visit: the adapter is rebuilt, the browse timer restarts and a page view is sent.
        if (isBrowseEnd) {
            initAdapter();
            openTime = System.currentTimeMillis();
            FirebaseC.HomeIndex.instance().sendPageViewEvent("頁面");
            isBrowseEnd = false;
        }
        super.onResume();
    }

    @Override
    public void onPause() {

        // One second after pausing, the top activity is checked. If it is not MainActivity, the
        // browse event is sent with getBrowseTime and isBrowseEnd is set so the next resume starts
        // a new visit. If MainActivity is still on top, nothing is sent here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityUtils.getTopActivity();
                if (!(activity instanceof MainActivity)) {
                    isBrowseEnd = true;
                    FirebaseC.HomeIndex.instance().sendBrowseEvent("頁面", getBrowseTime());
                }
            }
        }, 1000L);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops banner exposure tracking and sends a browse event. Showing turns tracking
        // back on, restarts openTime and sends a page view, so each shown stretch is timed
        // separately.
        if (hidden) {
            // 進入後臺
            mViewBinding.bannerAdv.setSendExposureSwitch(false);
            FirebaseC.HomeIndex.instance().sendBrowseEvent("頁面", getBrowseTime());
        } else {
            // 進入前台
            mViewBinding.bannerAdv.setSendExposureSwitch(true);
            openTime = System.currentTimeMillis();
            FirebaseC.HomeIndex.instance().sendPageViewEvent("頁面");
        }
    }

}
