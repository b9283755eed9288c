/*
 * Builds a simplified home screen: a two-column menu grid, one header card chosen from three
 * ViewStubs by the login and VIP state, a rotating search hint, an unread-notice ticker and a top
 * banner. Data comes from LiveData on the shared HomeMainShareData (dataBus, looked up in
 * onCreate) and on the BuddyApplication singleton, observed in initObserve and inside the stub
 * inflate listeners. The inflate listeners must be set before onViewCreated inflates a stub, or
 * the chosen card would never be bound. onResume, onPause and onHiddenChanged track viewing time
 * with openTime and the isBrowseEnd flag, and send page-view and browse events through
 * FirebaseC.HomeIndexSimple.
 */
package com.talmetec.home.page.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.BuddyMenu;
import com.talmetec.common.db.model.BuddyNotice;
import com.talmetec.common.model.home.PopularWord;
import com.talmetec.common.utils.ClickItemProxy;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.StringUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.R;
import com.talmetec.home.adapter.home.BuddySimpleMenuAdapter;
import com.talmetec.home.databinding.HomeFragmentHomeIndexSimpleBinding;
import com.talmetec.home.databinding.HomeIndexIncludeIndexSimpleMainCardInfoBinding;
import com.talmetec.home.databinding.HomeIndexIncludeVipCardBinding;
import com.talmetec.home.model.home.MainCardInfoContent;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.page.MainActivity;
import com.talmetec.home.view.SearchTextSwitcherView;
import com.talmetec.home.view.SimpleTextSwitcherView;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ItemDecorationFactory;
import com.talmetec.utils.click.ClickProxy;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexSimpleFragment extends HomeIndexBaseFragment<HomeFragmentHomeIndexSimpleBinding> {
    /**
     * Created once with an empty list; the default-menu observer replaces its contents in place,
     * and initAdapter reattaches this same instance whenever it runs.
     */
    private final BuddySimpleMenuAdapter buddyMenuAdapter = new BuddySimpleMenuAdapter(new ArrayList<>());

    private void initAdapter() {
        mViewBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mViewBinding.rvList.setAdapter(buddyMenuAdapter);
        // initAdapter can run again from onResume, so the decoration is added only when none
        // exists; otherwise the 16pt spacing would stack on each call.
        if (mViewBinding.rvList.getItemDecorationCount() == 0) {
            mViewBinding.rvList.addItemDecoration(
                    new ItemDecorationFactory.GridSpacingItemDecoration(2, AdaptScreenUtils.pt2Px(16), true));
        }
        // Logs the tapped item's getMenuNameTw value (requiredNotNull guards a null name) before
        // handing the click to the base class's menu listener, so the event is sent even if
        // navigation fails.
        buddyMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            FirebaseC.HomeIndexSimple.instance().sendVisitEvent("功能應用區域：[%s]".replace("%s", StringUtils.requiredNotNull(buddyMenuAdapter.getData().get(position).getMenuNameTw())), "菜單導航");
            getBuddyMenuClickListener().onItemClick(adapter, view, position);
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so dataBus is set before onViewCreated and initObserve observe it; the
        // lookup is keyed by mContext and the HomeMainShareData class.
        dataBus = ActivityDataBus.getData(mContext, HomeMainShareData.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A single snapshot of the config; a null value sends the view to the visitor widget, and
        // the main-card listener then binds nothing.
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        mViewBinding.clVip.setOnInflateListener((viewStub, inflated) -> {
            HomeIndexIncludeVipCardBinding vipCardBinding = DataBindingUtil.bind(inflated);
            if (vipCardBinding != null) {
                vipCardBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
                // Scans the card list and shows the first entry with a VipMemberVO; for [no VIP,
                // VIP A, VIP B] it shows A's card number and date, and break ignores B.
                dataBus.liveMainCardInfo.observe(getViewLifecycleOwner(), mainCardInfoContents -> {
                    if (CodeUtils.isNotEmpty(mainCardInfoContents)) {
                        for (MainCardInfoContent mainCardInfoContent : mainCardInfoContents) {
                            if (mainCardInfoContent.getVipMemberVO() != null) {
                                vipCardBinding.tvVipNo.setText(mainCardInfoContent.getVipMemberVO().getCardNo());
                                vipCardBinding.tvVipDate
                                        .setText(mainCardInfoContent.getVipMemberVO().getEffectivedate());
                                break;
                            }
                        }
                    }
                });
            }
        });
        mViewBinding.clMainCardInfo.setOnInflateListener((viewStub, inflated) -> {
            HomeIndexIncludeIndexSimpleMainCardInfoBinding binding = DataBindingUtil.bind(inflated);
            // Both a binding and a config are needed, since the service number is read from
            // appConfig.
            if (binding != null && appConfig != null) {
                binding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
                binding.setBaseIcon(BuddyApplication.getInstance().getThemeSettingFile().getCommonConfig()
                        .getDefaultMode().getIcons().getBase());
                binding.tvServiceNo.getPaint().setFakeBoldText(true);
                String serviceNo = appConfig.getServiceNo();
                binding.tvServiceNo.setText(serviceNo);
                // Space out the characters so screen readers read the number digit by digit
                String contentDesc = serviceNo.replace("", " ").trim();
                binding.tvServiceNo.setContentDescription(contentDesc);
                binding.btnSwitchServiceNum.setOnClickListener(v -> {
                    FirebaseC.HomeIndexSimple.instance().sendClickEvent("{切換號碼}", "按鈕");
                    ARouterUtils.globalStart("/common/ActivitySwitchLogin").navigation(mContext, new StartCallback());
                });
                // The switch button is shown only while the switch-number data is non-empty and is
                // gone otherwise, including when it is null.
                dataBus.getLiveSwitchServiceNumber().observe(getViewLifecycleOwner(), data -> {
                    if (CodeUtils.isNotEmpty(data)) {
                        binding.btnSwitchServiceNum.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnSwitchServiceNum.setVisibility(View.GONE);
                    }
                });
                // Observed with the view lifecycle, so the weather binding stops updating once
                // this view is destroyed.
                BuddyApplication.getInstance().liveWeatherContent.observe(getViewLifecycleOwner(), binding::setWeather);
                binding.llWeather.setOnClickListener(new ClickProxy(v -> ARouterUtils
                        .globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterWeather").navigation(mContext, new StartCallback())));
            }
        });
        // Only one stub is inflated per view: VIP and not getIsSubsOfCTM gives the VIP card;
        // otherwise a logged-in user gets the main card; everything else gets the visitor widget.
        // Example: isVIP true, getIsSubsOfCTM true, isLogin true falls through to the main card.
        if (appConfig != null && appConfig.isVIP() && !appConfig.getIsSubsOfCTM()) {
            mViewBinding.clVip.getViewStub().inflate();
        } else if (appConfig != null && appConfig.isLogin()) {
            mViewBinding.clMainCardInfo.getViewStub().inflate();
        } else {
            mViewBinding.visitWidget.getViewStub().inflate();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    ConstraintLayout getRootConstraintLayout() {
        return mViewBinding.clRoot;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_home_index_simple;
    }

    @Override
    protected void initView() {
        mViewBinding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
        mViewBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
        // The hint words are stored as a JSON string; when it parses to a null or empty list, the
        // search box falls back to a plain click that opens search with no keyword.
        String searchWords = SPUtils.getBuddySearchWords(getContext());
        List<PopularWord> searchWordList = JSON.parseArray(searchWords, PopularWord.class);
        if (CodeUtils.isNotEmpty(searchWordList)) {
            SearchTextSwitcherView<PopularWord> textSwitcherView = new SearchTextSwitcherView<>(getContext(),
                    searchWordList, "word", 1);
            // -1 by -1 is MATCH_PARENT in both directions, so the switcher fills the search
            // background.
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            int dp8 = AdaptScreenUtils.pt2Px(8);
            textSwitcherView.setPadding(dp8, 0, dp8, 0);
            // The switcher is made non-clickable and non-focusable so taps reach viewBgSearch's
            // listener below.
            textSwitcherView.setClickable(false);
            textSwitcherView.setFocusable(false);
            textSwitcherView.setFocusableInTouchMode(false);
            mViewBinding.viewBgSearch.addView(textSwitcherView, layoutParams);
            mViewBinding.viewBgSearch.setOnClickListener(view -> {
                FirebaseC.HomeIndexSimple.instance().sendClickEvent("{搜索區域}", "輸入控件");
                // A negative position means no hint is current, so search opens without a keyword;
                // otherwise the word at that index is passed as "wd".
                long pos = textSwitcherView.getPos();
                if (pos >= 0) {
                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterSearch").withString("wd",
                            searchWordList.get((int) pos).getWord()).navigation(getContext(), new StartCallback());
                } else {
                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterSearch").navigation(getContext(),
                            new StartCallback());
                }
            });
        } else {
            mViewBinding.viewBgSearch.setOnClickListener(view -> {
                FirebaseC.HomeIndexSimple.instance().sendClickEvent("{搜索區域}", "輸入控件");
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterSearch").navigation(getContext(),
                        new StartCallback());
            });
        }
    }

    @Override
    protected void addTextSwitcher(List<BuddyNotice> tips, ViewGroup parentView, int layoutId) {
        // Builds a notice ticker over tips; each click logs the notice title and opens the news
        // route with that notice's local id.
        SimpleTextSwitcherView<BuddyNotice> textSwitcherView = new SimpleTextSwitcherView<>(mContext, tips,
                "text", layoutId);
        textSwitcherView.setOnItemClickListener(new ClickItemProxy((adapter, view, position) -> {
            // Errors from indexing, logging or navigation are caught and logged so a bad notice
            // cannot crash the click handler.
            try {
                BuddyNotice msgDetail = tips.get(position);
                FirebaseC.HomeIndexSimple.instance()
                        .sendClickEvent("消息區域：[%s]".replace("%s", StringUtils.requiredNotNull(msgDetail.getNoticeTitle())), "列表");
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterNewsCenter")
                        .withString("msgId", msgDetail.getNoticeLocalId()).navigation(getContext(),
                        new StartCallback());
            } catch (Exception e) {
                BuddyLogsUtils.e(e);
            }
        }));
        // Only children past the first can be an earlier ticker: with [first, oldTicker] the count
        // is 2, index 1 is removed and the new one added, so repeated notice updates replace
        // rather than stack.
        if (parentView.getChildCount() > 1) {
            parentView.removeViewAt(parentView.getChildCount() - 1);
        }
        parentView.addView(textSwitcherView, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    protected void initObserve() {
        // Any non-null value shows the eSIM text link; the value itself is not read.
        dataBus.liveESimTextUrl.observe(this, aBoolean -> {
            if (aBoolean != null) {
                mViewBinding.esimWidget.showESimTextUrl();
            }
        });
        dataBus.getLiveNoticePool().observe(this, noticePool -> {
            if (noticePool != null) {
                try {
                    List<BuddyNotice> unreadNotices = noticePool.getNoReadBuddyNotices();
                    if (CodeUtils.isNotEmpty(unreadNotices)) {
                        visible(mViewBinding.llMsg);
                        // The ticker is added 300 ms after llMsg becomes visible, using layout id
                        // 2; an empty unread list hides the row instead.
                        mViewBinding.llMsg.postDelayed(() -> addTextSwitcher(unreadNotices, mViewBinding.llMsg, 2),
                                300);
                    } else {
                        gone(mViewBinding.llMsg);
                    }
                } catch (Exception e) {
                    BuddyLogsUtils.e(e);
                }
            }
        });
        BuddyApplication.getInstance().getLiveDefaultMenus().observe(this, new Observer<List<BuddyMenu>>() {
            @Override
            public void onChanged(List<BuddyMenu> buddyMenus) {
                // Rebuilds the list on every change and always ends it with the "more" item: 5
                // menus give 6 items, and a null or empty list gives just the "more" item.
                buddyMenuAdapter.getData().clear();
                if (CodeUtils.isNotEmpty(buddyMenus)) {
                    buddyMenuAdapter.getData().addAll(buddyMenus);
                }
                buddyMenuAdapter.getData().add(createMoreMenu());
                buddyMenuAdapter.notifyDataSetChanged();
            }
        });
        dataBus.liveTopBannerAdvContent.observe(this, buddyContentVoBeAnyAdvData -> {
            // An empty banner payload is ignored, leaving whatever banner was last shown.
            if (CodeUtils.isNotEmpty(buddyContentVoBeAnyAdvData)) {
                mViewBinding.bannerAdv.showBannerData(buddyContentVoBeAnyAdvData.getBuddyContentVo());
            }
        });
    }

    @Override
    public void onResume() {
        // The first resume attaches the adapter; after a browse has ended, resuming also restarts
        // the timer via openTime, sends a page view and clears isBrowseEnd so the page view is
        // sent once per return.
        if (mViewBinding.rvList.getAdapter() == null) {
            initAdapter();
        }
        if (isBrowseEnd) {
            initAdapter();
            openTime = System.currentTimeMillis();
            FirebaseC.HomeIndexSimple.instance().sendPageViewEvent("頁面");
            isBrowseEnd = false;
        }
        super.onResume();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onPause() {
        // The check waits one second so a newly opened activity can reach the top; if MainActivity
        // is still on top, the visit is not ended, otherwise isBrowseEnd is set and the browse
        // time is sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean topActivity = ActivityUtils.getTopActivity() instanceof MainActivity;
                if (!topActivity) {
                    isBrowseEnd = true;
                    FirebaseC.HomeIndexSimple.instance().sendBrowseEvent("頁面", getBrowseTime());
                }
            }
        }, 1 * 1000);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing the fragment within the activity mirrors the pause and resume
        // tracking without the one-second check, and also turns banner exposure reporting off
        // while hidden and back on when shown.
        if (hidden) {
            mViewBinding.bannerAdv.setSendExposureSwitch(false);
            FirebaseC.HomeIndexSimple.instance().sendBrowseEvent("頁面", getBrowseTime());
        } else {
            mViewBinding.bannerAdv.setSendExposureSwitch(true);
            openTime = System.currentTimeMillis();
            FirebaseC.HomeIndexSimple.instance().sendPageViewEvent("頁面");
        }
    }
}
