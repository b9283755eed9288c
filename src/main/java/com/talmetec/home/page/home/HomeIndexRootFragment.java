/*
 * Hosts the home page shell: a pull-to-refresh container whose detail area holds either a simple
 * or a full home fragment, chosen by a stored preference, plus the title bar notices, a floating
 * ad, a bottom ad banner and several dialogs. State moves through a HomeMainShareData bus fetched
 * per context, and both presenters share it. The presenters write results into the bus, and the
 * observers in initObserve turn those live values into views. The presenters also call back
 * through the View methods, such as finishRefresh, showBirthdayDialog, showThemeListDialog and
 * sendSwitchEnd. The title bar unread state merges special notices from the notice pool with the
 * ids Flutter reports back through a getSpecialNews event listener.
 */
package com.talmetec.home.page.home;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.BuddyNotice;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.db.model.SimplifiedPrompted;
import com.talmetec.common.db.service.SimplifiedPromptedService;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.model.app.down.ThemeZipInfoBean;
import com.talmetec.common.model.home.CreateCalendarResponse;
import com.talmetec.common.model.member.BirthdayAdvContent;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.PermissionUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.calendar.CalendarEvent;
import com.talmetec.common.utils.calendar.CalendarProviderManager;
import com.talmetec.common.utils.image.ImageLoader;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeFragmentHomeIndexRootBinding;
import com.talmetec.home.dialog.home.BirthdayAdvDialog;
import com.talmetec.home.dialog.home.HomePopupAdvDialog;
import com.talmetec.home.model.NoticePool;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.presenter.HomeIndexPresenter;
import com.talmetec.home.presenter.setting.SettingSwitchVersionPresenter;
import com.talmetec.home.view.SaturationView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.ListenerRemover;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.zenmeno.commonlib.imageloader.AbstractImageLoader;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.FragmentUtils;
import com.zenmeno.commonlib.utils.ScreenUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home root fragment that acts as the view for both HomeIndexPresenter and
 * SettingSwitchVersionPresenter. It chooses the simple or full child fragment, draws the ads and
 * notices, and shows the reminder dialogs. dataBus and the presenters are created in onCreate, and
 * every later callback here dereferences them.
 */
public class HomeIndexRootFragment extends BuddyFragment<HomeFragmentHomeIndexRootBinding> implements HomeIndexPresenter.View, SettingSwitchVersionPresenter.View {

    /**
     * Built when the fragment is constructed, from the shared GreenDao session. It records which
     * accounts have already seen the prompt to switch to the simple version.
     */
    SimplifiedPromptedService simplifiedPromptedService = new SimplifiedPromptedService(GreenDaoManager.getInstance().getDaoSession());
    private HomeMainShareData dataBus;
    private HomeIndexPresenter homeIndexPresenter;
    private SettingSwitchVersionPresenter switchVersionPresenter;
    /**
     * Stays false for the first 10 seconds after the view is created. While it is false, onResume
     * does not request a notice update.
     */
    boolean resumeNotice = false;
    /**
     * Guards against stacking observers. The float-ad observer can fire many times, and each time
     * it would otherwise add another finishRefresh observer for the float image's saturation.
     */
    private boolean floatSaturationObserved = false;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_home_index_root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus is looked up by context and class, so both presenters below and this fragment
        // read and write the same live data.
        dataBus = ActivityDataBus.getData(mContext, HomeMainShareData.class);
        homeIndexPresenter = new HomeIndexPresenter(this, dataBus);
        switchVersionPresenter = new SettingSwitchVersionPresenter(this, dataBus);
        // The presenters are registered with the base fragment. Their lifecycle handling is left
        // to BuddyFragment.
        addPresenter(switchVersionPresenter, homeIndexPresenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setBackgroundColor(Color.parseColor(Theme_C.Color.color_pageBg));
        // The delayed runnable flips resumeNotice after 10000 ms. A resume inside that window,
        // such as returning from a quick dialog, skips updateNotice.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                resumeNotice = true;
            }
        }, 10000);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {
        // The refresh header listener drives refresh(), triggers a weather query, and sets a close
        // delay for the header.
        mViewBinding.refreshLayout.setOnMultiPurposeListener(headListener);
        mViewBinding.refreshLayout.setHeadBackground(0);
        mViewBinding.setBackGround(BuddyApplication.getInstance().getThemeBean().getPics().getBackGround());
        mViewBinding.setCommon(BuddyApplication.getInstance().getThemeBean().getPics().getCommon());
        // Each time the bus signals a finished refresh, the saturation of the whole root is set
        // again. In the birthday month it is set to 1f, and otherwise the SaturationView default
        // is used.
        dataBus.finishRefresh.observe(this, b -> {
            if (BuddyApplication.getInstance().getLiveAppConfig().getValue().isInBirthdayMonth()) {
                SaturationView.getInstance().saturationView(mViewBinding.flRoot, 1f);
            } else {
                SaturationView.getInstance().saturationView(mViewBinding.flRoot);
            }
        });
        // A loading dialog is shown only when the user is not logged in, and this method never
        // dismisses it.
        if (!BuddyApplication.getInstance().isLogin()) {
            showLoadingDialog();
        }
    }

    @Override
    protected void initListener() {
        // Handles the getSpecialNews event from Flutter. Every String value, and every String
        // inside a List value, is treated as a notice local id and removed from specialNoticesMap.
        // The rest is then recounted. For example, with 3 special notices and one id reported, 2
        // remain. If the pool also has 0 unread notices, unRead becomes 2, the unread dot is set,
        // and the 2 notices go to the text switcher.
        EventListener EventListener = (name, arguments) -> {
            if ("getSpecialNews".equals(name)) {
                // Null or empty arguments remove nothing, but the title bar is still refreshed
                // from the current map.
                if (arguments != null && arguments.keySet().size() != 0) {
                    LogUtils.d("getSpecialNews:   " + JSON.toJSONString(arguments));
                    for (Object obj : arguments.values()) {
                        if (obj instanceof String) {
                            specialNoticesMap.remove(obj);
                        } else if (obj instanceof List) {
                            for (Object e : (List<?>) obj) {
                                if (e instanceof String) {
                                    specialNoticesMap.remove(e);
                                }
                            }
                        }
                    }
                }
                List<BuddyNotice> notices = new ArrayList<>(specialNoticesMap.values());
                NoticePool noticePool = dataBus.getLiveNoticePool().getValue();
                // The unread total is the remaining special notices plus the pool's unread
                // notices. If the pool is null, only the special notices count.
                int unRead = notices.size();
                if (noticePool != null) {
                    unRead += noticePool.getNoReadBuddyNotices().size();
                }
                mViewBinding.titleBar.setIsHasNoRead(unRead != 0);
                mViewBinding.titleBar.addTextSwitcher(notices);
            }
        };
        // Keeps the ListenerRemover so onDestroy can unregister this listener.
        remover = FlutterManage.getInstance().initListener("getSpecialNews", EventListener);
        mViewBinding.titleBar.setLeftDrawerOnClickListener(new ClickProxy(v -> {
            SPUtils.getHomeSimpleVersion(mContext);
            // Opening the drawer is requested through the bus, not done here. The right drawer
            // below works the same way.
            dataBus.liveOpenDrawer.setValue(true);
        }));
        mViewBinding.titleBar.setRightDrawerOnClickListener(new ClickProxy(v -> {
            SPUtils.getHomeSimpleVersion(mContext);
            dataBus.liveOpenRightDrawer.setValue(true);
        }));
    }

    /**
     * Time of the last full init started by a pull refresh. It starts at 0, so the first refresh
     * always runs.
     */
    private long lastInit = 0;

    /**
     * Throttles pull-to-refresh to one presenter init per 2 seconds. For example, if a refresh
     * runs at t=0 and another pull comes at t=1500, then 1500 < 2000, so no init runs and the
     * header is closed after 1000 ms.
     */
    private void refresh() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastInit >= 2 * 1000) {
            homeIndexPresenter.init(true);
            // The time is read again after init(true) returns, so the 2-second window is measured
            // from the end of that call.
            lastInit = System.currentTimeMillis();
        } else {
            mViewBinding.refreshLayout.postDelayed((this::finishRefresh), 1000);
        }
    }

    /**
     * Uses the same 2-second window as refresh(). A notice update is dropped if a full init
     * started less than 2 seconds ago, since that init already loads the notices. lastInit is not
     * updated here.
     */
    private void updateNotice() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastInit >= 2 * 1000) {
            homeIndexPresenter.updateNotice();
        }
    }

    @Override
    protected void initObserve() {
        // Rebuilds specialNoticesMap from scratch on every emission. A null pool leaves the map
        // empty and sends no event.
        dataBus.getLiveNoticePool().observe(this, noticePool -> {
            specialNoticesMap.clear();
            if (noticePool == null) {
                return;
            }
            List<BuddyNotice> specialNotices = noticePool.getSpecialNotices();
            for (BuddyNotice specialNotice : specialNotices) {
                // Keyed by the notice local id. If two notices share an id, the later one replaces
                // the earlier one.
                specialNoticesMap.put(specialNotice.getNoticeLocalId(), specialNotice);
            }
            // Announces the rebuilt set under the same event name the listener in initListener
            // handles, with an empty argument map.
            FlutterManage.getInstance().sendEvent("getSpecialNews", new HashMap<>());
        });
        BuddyApplication.getInstance().getLiveAppConfig().observe(this, appConfig -> {
            boolean homeSimpleVersion = SPUtils.getHomeSimpleVersion(mContext);
            // isSimple is still null only before the first config emission, so init(false) runs
            // once per binding, on the first config.
            if (mViewBinding.getIsSimple() == null) {
                homeIndexPresenter.init(false);
            }
            // The child fragment is replaced only on the first emission or when the stored mode
            // differs from the one shown. Config emissions that do not change the mode leave the
            // current child in place.
            if (mViewBinding.getIsSimple() == null || mViewBinding.getIsSimple() != homeSimpleVersion) {
                mViewBinding.setIsSimple(homeSimpleVersion);
                mViewBinding.titleBar.setIsSimple(homeSimpleVersion);
                if (homeSimpleVersion) {
                    FragmentUtils.replace(getChildFragmentManager(), new HomeIndexSimpleFragment(), mViewBinding.flDetail);
                } else {
                    FragmentUtils.replace(getChildFragmentManager(), new HomeIndexFragment(), mViewBinding.flDetail);
                }
                // After the child is swapped, the bottom ad content is pushed again via callSelf.
                dataBus.liveBottomAdvContent.callSelf();
            }
            //获取个人化专属主题
            if (appConfig.isLogin() && !SPUtils.getShowPrivateThemeTips()) {
                homeIndexPresenter.queryThemeList();
            }
        });
        dataBus.createCalendar.observe(this, createCalendarResponse -> {
            // Any exception while handling the calendar response is swallowed, so a failure here
            // never reaches the observer.
            try {
                if (PortalReturnCode.isSuccess(createCalendarResponse)) {
                    createCalendarAction(createCalendarResponse);
                }
            } catch (Exception ignored) {
            }
        });
        dataBus.liveFloatAdvContent.observe(this, v -> {
            if (v == null) {
                return;
            }
            // The floating ad needs a non-empty content list, and only the first item is used.
            // Otherwise the view keeps its current visibility.
            if (!CodeUtils.isNotEmpty(v.getBuddyContentVo())) {
                return;
            }
            QueryAdvTypeContent.BuddyContentVoBean floatBean = v.getBuddyContentVo().get(0);
            mViewBinding.ivFloatAds.setVisibility(View.VISIBLE);
            mViewBinding.ivFloatAds.disPlay(RequestManager.base.getPortalFileUrl() + floatBean.getFirstMediaPath());
            mViewBinding.ivFloatAds.setOnClickListener(new ClickProxy(v1 -> {
                Bundle bundle = new Bundle();
                bundle.putString("creative_name", floatBean.getMainTitle());
                if (SPUtils.getHomeSimpleVersion()) {
                    FirebaseC.HomeIndexSimple.instance().sendClickEvent("{Floating Banner}", "廣告", bundle);
                } else {
                    FirebaseC.HomeIndex.instance().sendClickEvent("{Floating Banner}", "廣告", bundle);
                }
                doAdvClickAction(floatBean);
            }));
            // The flag is set before observing, so only one finishRefresh observer is ever
            // attached for the float image. It still reads the live config on each refresh.
            if (!floatSaturationObserved) {
                floatSaturationObserved = true;
                dataBus.finishRefresh.observe(this, b -> {
                    if (BuddyApplication.getInstance().getLiveAppConfig().getValue().isInBirthdayMonth()) {
                        SaturationView.getInstance().saturationView(mViewBinding.ivFloatAds, 1f);
                    } else {
                        SaturationView.getInstance().saturationView(mViewBinding.ivFloatAds);
                    }
                });
            }
        });
        dataBus.liveBottomAdvContent.observe(this, v -> {
            // Once the user has closed the bottom banner, the persisted flag makes this observer
            // do nothing for every later emission. That includes a null, which would otherwise
            // hide the image.
            if (!SPUtils.getBoolean("BUDDY_BOTTOM_ADV_CLOSE", false)) {
                if (v == null) {
                    mViewBinding.ivBottomAdv.setVisibility(View.GONE);
                    mViewBinding.btnClose.setVisibility(View.GONE);
                } else if (CodeUtils.isNotEmpty(v.getBuddyContentVo())) {
                    mViewBinding.ivBottomAdv.setVisibility(View.VISIBLE);
                    QueryAdvTypeContent.BuddyContentVoBean bean = v.getBuddyContentVo().get(0);

                    // Reusing the old controller lets Fresco swap the image in the same view. The
                    // listener waits for the final image so the close button and sizing depend on
                    // the real image dimensions.
                    AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                            .setOldController(mViewBinding.ivBottomAdv.getController())
                            .setControllerListener(new ControllerListener<ImageInfo>() {
                                @Override
                                public void onSubmit(String s, Object o) {
                                }

                                @Override
                                public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
                                    // The close button appears only after the final image has
                                    // loaded. A failed load shows no close button.
                                    mViewBinding.btnClose.setVisibility(View.VISIBLE);
                                    mViewBinding.btnClose.setOnClickListener(new ClickProxy(v1 -> {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("creative_name", bean.getMainTitle());
                                        if (SPUtils.getHomeSimpleVersion()) {
                                            FirebaseC.HomeIndexSimple.instance().sendClickEvent("{頁面底部Banner-關閉}", "廣告", bundle);
                                            FirebaseC.HomeIndexSimple.instance().sendExposureEvent("{頁面底部Banner}", "廣告", getBrowseTime(), bundle);
                                        } else {
                                            FirebaseC.HomeIndex.instance().sendClickEvent("頁面底部Banner：{關閉}", "廣告", bundle);
                                            FirebaseC.HomeIndex.instance().sendExposureEvent("{頁面底部Banner}", "廣告", getBrowseTime(), bundle);
                                        }
                                        // Persisting the close makes the guard above skip the
                                        // banner from now on. flBottomAdv is hidden, not just the
                                        // image.
                                        SPUtils.put("BUDDY_BOTTOM_ADV_CLOSE", true);
                                        mViewBinding.flBottomAdv.setVisibility(View.GONE);
                                    }));
                                    mViewBinding.ivBottomAdv.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mViewBinding.ivBottomAdv.getLayoutParams();
                                    params.width = ScreenUtils.getScreenWidth();
                                    // Height keeps the image's aspect ratio at full screen width.
                                    // For example, a 750x300 image on a 1080-pixel-wide screen
                                    // gives 300/750 = 0.4, so the height is 432.
                                    params.height = (int) (((float) imageInfo.getHeight() / imageInfo.getWidth()) * params.width);
                                    mViewBinding.ivBottomAdv.setLayoutParams(params);
                                    FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) mViewBinding.llContent.getLayoutParams();
                                    mViewBinding.llContent.setLayoutParams(contentParams);
                                }

                                @Override
                                public void onIntermediateImageSet(String s, ImageInfo imageInfo) {
                                }

                                @Override
                                public void onFailure(String s, Throwable throwable) {
                                }

                                @Override
                                public void onRelease(String s) {
                                }

                                @Override
                                public void onIntermediateImageFailed(String s, Throwable throwable) {

                                }
                            })
                            .setUri(Uri.parse(RequestManager.base.getPortalFileUrl() + bean.getFirstMediaPath()))
                            .build();
                    mViewBinding.ivBottomAdv.setController(draweeController);
                    // On a banner tap, the link is opened first and then the click event is logged
                    // with the creative's main title.
                    mViewBinding.ivBottomAdv.setOnClickListener(new ClickProxy(v1 -> {
                        doAdvClickAction(bean);
                        Bundle bundle = new Bundle();
                        bundle.putString("creative_name", bean.getMainTitle());
                        if (SPUtils.getHomeSimpleVersion()) {
                            FirebaseC.HomeIndexSimple.instance().sendClickEvent("{頁面底部Banner}", "廣告", bundle);
                        } else {
                            FirebaseC.HomeIndex.instance().sendClickEvent("{頁面底部Banner}", "廣告", bundle);
                        }
                    }));
                    return;
                }
            }
        });
    }

    /**
     * Shows the simple-version prompt at most once per account number. The account is recorded
     * before the dialog is shown, so cancelling also counts as prompted. A null argument is
     * ignored.
     */
    private void showSimplifiedSwitchDialog(SimplifiedPrompted simplifiedPrompted) {
        if (simplifiedPrompted != null) {
            if (simplifiedPromptedService.isPrompted(simplifiedPrompted.getAccountNo())) {
                return;
            }
            simplifiedPromptedService.addPrompted(simplifiedPrompted);
            AlertDialog.Builder b = new AlertDialog.Builder(mContext);
            b.setTitle(GR.string.buddyCommon_titleReminder);
            b.setMessage(LR.string.buddyHomeIndex_switchVersionTitle);
            b.setCancelable(false);
            b.setNegativeButton(GR.string.buddyCommon_cancel, (dialog, which) -> dialog.dismiss());
            b.setPositiveButton(GR.string.buddyCommon_confirm, (dialog, which) -> {
                // Confirming asks the switch presenter for the SIMPLE version. The dialog stays in
                // simplifiedSwitchDialog until sendSwitchEnd dismisses it.
                switchVersionPresenter.sendVersionCurrent("SIMPLE");
            });
            simplifiedSwitchDialog = b.create();
            simplifiedSwitchDialog.show();
        }
    }

    @Override
    protected void doAction() {
        super.doAction();
    }

    /**
     * Flutter数据回调资讯通知
     */
    ListenerRemover remover;
    /**
     * Special notices keyed by notice local id. It is rebuilt from the notice pool and pruned by
     * the ids Flutter sends back.
     */
    Map<String, BuddyNotice> specialNoticesMap = new ArrayMap<>();

    @Override
    public void onResume() {
        super.onResume();
        // Notices are refreshed on resume only after the 10-second startup delay, and updateNotice
        // applies its own 2-second throttle on top.
        if (resumeNotice) {
            if (homeIndexPresenter != null) {
                updateNotice();
            }
        }
        // Observed in onResume and removed in onPause, so the switch prompt only appears while the
        // fragment is in the foreground.
        BuddyApplication.getInstance().simplifiedPromptedSwitch.observe(this, versionPromptedSwitchBeans -> {
            showSimplifiedSwitchDialog(versionPromptedSwitchBeans);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        BuddyApplication.getInstance().simplifiedPromptedSwitch.removeObservers(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters the Flutter listener before teardown and clears the reference so it is not
        // removed twice.
        if (remover != null) {
            remover.remove();
            remover = null;
        }
        super.onDestroy();
    }

    private final SimpleMultiPurposeListener headListener = new SimpleMultiPurposeListener() {
        @Override
        public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A pull always triggers a weather query, even when refresh() throttles the presenter
            // init.
            refresh();
            //主动更新天气数据
            if (dataBus != null) {
                dataBus.liveQueryWeatherAction.setValue(new Event(true));
            }
            // Closes the header after 5000 ms if the presenter has not called finishRefresh before
            // then.
            mViewBinding.refreshLayout.finishRefresh(5000);//设置超时时间
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
        }
    };

    @Override
    public void finishRefresh() {
        mViewBinding.refreshLayout.finishRefresh();
    }

    @Override
    public void showBirthdayDialog(BirthdayAdvContent info) {
        // Without a media path, no dialog is built.
        if (CodeUtils.isEmpty(info.getFirstMediaPath())) {
            return;
        }
        // If the dismiss result is true, the presenter's cancelBirthdayGet is called.
        BirthdayAdvDialog dialog = new BirthdayAdvDialog(mContext, info, new BirthdayAdvDialog.OnCheckBoxResultListener() {
            @Override
            public void onDismiss(boolean result) {
                if (result) {
                    homeIndexPresenter.cancelBirthdayGet();
                }
            }
        });
        //先预加载图片再显示弹窗
        ImageLoader.getInstance().downloadOnly(mContext, info.getFullImgPath(), new AbstractImageLoader.SimpleTarget() {
            @Override
            public void success(Bitmap bitmap) {
                // The dialog is shown whether the preload succeeds or fails. The preload only
                // gives the image a chance to be cached before showing. runMainLooper moves the
                // show onto the UI thread.
                runMainLooper(dialog::show);
            }

            @Override
            public void fail() {
                runMainLooper(dialog::show);
            }
        });
    }

    @Override
    public void showHomePopUpAdv(QueryAdvTypeContent.BuddyContentVoBean info) {
        // Same flow as the birthday dialog: skip if there is no media path, preload, then show on
        // the UI thread in either outcome.
        if (CodeUtils.isEmpty(info.getFirstMediaPath())) {
            return;
        }
        //先预加载图片再显示弹窗
        ImageLoader.getInstance().downloadOnly(mContext, info.getFullImgPath(), new AbstractImageLoader.SimpleTarget() {
            @Override
            public void success(Bitmap bitmap) {
                runMainLooper(() -> {
                    //创建窗口
                    HomePopupAdvDialog dialog = new HomePopupAdvDialog(mContext, info);
                    dialog.show();
                });
            }

            @Override
            public void fail() {
                runMainLooper(() -> {
                    //创建窗口
                    HomePopupAdvDialog dialog = new HomePopupAdvDialog(mContext, info);
                    dialog.show();
                });
            }
        });
    }

    @Override
    public void createCalendarAction(CreateCalendarResponse res) {
        // An empty or absent event list does not ask for calendar permission.
        if (CodeUtils.isNotEmpty(res.getEventList())) {
            PermissionUtils.permissionCalendar(null, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted(List<String> grantedList) {
                    for (CalendarEvent event : res.getEventList()) {
                        // A return of 0 from addCalendarEvent is taken as success, and only those
                        // event ids are reported to the presenter. Other events are skipped
                        // without a report, and a denial does nothing.
                        if (CalendarProviderManager.addCalendarEvent(getActivity(), event) == 0) {
                            homeIndexPresenter.createCalendarSuccess(event.getEventId());
                        }
                    }
                }

                @Override
                public void onDenied(List<String> deniedList, List<String> permanentDeniedList) {
                }
            });
        }
    }

    /**
     * 弹出选择切换主题的dialog
     */
    @Override
    public void showThemeListDialog(List<ThemeZipInfoBean> list) {
        // The dialog appears only when the list contains at least one theme whose type code is
        // EXCLUSIVE. An empty list or one with no exclusive themes returns at once.
        if (!CodeUtils.isNotEmpty(list)) {
            return;
        }
        //获取是否有专属主题
        boolean mark = false;
        for (ThemeZipInfoBean themeZipInfoBean : list) {
            if ("EXCLUSIVE".equals(themeZipInfoBean.getThemeTypeCode())) {
                mark = true;
                break;
            }
        }
        if (!mark) {
            return;
        }
        AlertDialog.Builder b = new AlertDialog.Builder(mContext);
        b.setTitle(GR.string.buddyCommon_titleReminder);
        b.setMessage(LR.string.buddyHomeIndex_exclusiveThemeRemind);
        b.setCancelable(false);
        b.setNegativeButton(GR.string.buddyCommon_cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        b.setPositiveButton(GR.string.buddyCommon_confirm, (dialog, which) -> {
            // Confirming navigates to the Flutter theme-switch route.
            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterSwitchTheme").navigation(mContext, new StartCallback());
        });
        b.create().show();
        // The tip flag is written when the dialog is shown, not when it is confirmed. So the theme
        // query in initObserve stops for this user either way.
        SPUtils.writeShowPrivateThemeTips(true);
    }

    /**
     * Static, so other home pages can reuse it. An empty link does nothing, and links containing
     * BuddyARSmarto are ignored. Any other link opens in the global web route on the current
     * activity.
     */
    public static void doAdvClickAction(QueryAdvTypeContent.BuddyContentVoBean bean) {
        String linkAddress = bean.getLinkAddress();
        if (!CodeUtils.isNotEmpty(linkAddress)) {
            return;
        }
        if (linkAddress.contains("BuddyARSmarto")) {
            //AR链接不处理
        } else {
            ARouterUtils.globalStartWeb("", linkAddress).navigation(AppUtils.getActivity(), new StartCallback());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden, main video is turned off and an exposure event is sent for
        // each visible ad with getBrowseTime(). When it is shown again, openTime is reset and
        // video is turned back on.
        if (hidden) {
            dataBus.liveMainVideo.setValue(false);
            boolean homeSimpleVersion = SPUtils.getHomeSimpleVersion();
            if (mViewBinding.ivFloatAds.getVisibility() == View.VISIBLE) {
                Bundle bundle = new Bundle();
                String mainTitle = "";
                // A missing float value or empty list throws here. The exception is logged and the
                // event is sent with an empty creative name.
                try {
                    mainTitle = dataBus.liveFloatAdvContent.getValue().getBuddyContentVo().get(0).getMainTitle();
                } catch (Exception e) {
                    LogUtils.e(e);
                }
                bundle.putString("creative_name", mainTitle);
                if (homeSimpleVersion) {
                    FirebaseC.HomeIndexSimple.instance().sendExposureEvent("{Floating Banner}", "廣告", getBrowseTime(), bundle);
                } else {
                    FirebaseC.HomeIndex.instance().sendExposureEvent("{Floating Banner}", "廣告", getBrowseTime(), bundle);
                }
            }
            if (mViewBinding.ivBottomAdv.getVisibility() == View.VISIBLE) {
                // The bottom banner event is sent only if its current value has content. A null
                // value or empty list sends nothing.
                QueryAdvTypeContent value = dataBus.liveBottomAdvContent.getValue();
                if (value != null && CodeUtils.isNotEmpty(value.getBuddyContentVo())) {
                    Bundle bundle = new Bundle();
                    String mainTitle = "";
                    try {
                        mainTitle = value.getBuddyContentVo().get(0).getMainTitle();
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                    bundle.putString("creative_name", mainTitle);
                    if (homeSimpleVersion) {
                        FirebaseC.HomeIndexSimple.instance().sendExposureEvent("{頁面底部Banner}", "廣告", getBrowseTime(), bundle);
                    } else {
                        FirebaseC.HomeIndex.instance().sendExposureEvent("{頁面底部Banner}", "廣告", getBrowseTime(), bundle);
                    }
                }
            }
        } else {
            openTime = System.currentTimeMillis();
            dataBus.liveMainVideo.setValue(true);
        }
    }

    private AlertDialog simplifiedSwitchDialog;

    @Override
    public void sendSwitchEnd() {
        // Dismisses the pending simple-version prompt, then makes the switch stick: the simple
        // mode and a theme-switch flag keyed by the Theme_C.Theme class name are written before
        // the app is relaunched.
        if (simplifiedSwitchDialog.isShowing()) {
            simplifiedSwitchDialog.dismiss();
            simplifiedSwitchDialog = null;
        }
        SPUtils.writeHomeSimpleVersion(mContext, true);
        //设置主题切换状态
        SPUtils.put(Theme_C.Theme.class.getName(), true);
        AppUtils.relaunchApp();
    }

    /**
     * Posts to flRoot's message queue, so callbacks from image loading run on the main thread once
     * the view is attached.
     */
    void runMainLooper(Runnable runnable) {
        mViewBinding.flRoot.post(runnable);
    }
}
