/*
 * Builds the home screen's bottom tab bar and runs the home tab's background loads: the Buddy
 * config, the active theme, the menu tree, adverts and weather. getDefaultMenuData turns system
 * parameters and the loaded theme's icon files into five TabNavigate entries and passes them to
 * the view. initBuddy runs once per shared data object and merges the config, theme and menu
 * requests, plus member info when logged in. Most requests fall back on stored data, such as
 * preferences, the database or a bundled asset, and write fresh results back. The advert and
 * weather calls register their subscriptions under a tag and cancel that tag first, so a repeat
 * call replaces the earlier one.
 */
package com.talmetec.home.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.constant.FirebaseC;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.BuddyMenu;
import com.talmetec.common.db.model.BuddyMenuGroup;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.db.model.TabNavigate;
import com.talmetec.common.db.service.AdvContentService;
import com.talmetec.common.db.service.BuddyMenuGroupService;
import com.talmetec.common.db.service.BuddyMenuService;
import com.talmetec.common.model.app.down.BaseThemeZipInfo;
import com.talmetec.common.model.app.down.ThemeZipInfoBean;
import com.talmetec.common.model.app.request.QueryAdvParam;
import com.talmetec.common.model.app.response.WordAndAdvResponse;
import com.talmetec.common.model.home.LandingConfig;
import com.talmetec.common.model.home.WeatherContent;
import com.talmetec.common.model.member.MemberInfoContent;
import com.talmetec.common.net.ApiFactory;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.ReLoginException;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.repository.MemberRepository;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.LocalThemeUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.talmetec.home.api.Api;
import com.talmetec.home.page.HomeMainShareData;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.FileUtils;
import com.zenmeno.commonlib.utils.ResourceUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter bound to a View that receives tab data and to HomeMainShareData, which holds the init
 * flag and the live advert values this presenter fills.
 */
public class HomeTabPresenter extends BuddyPresenter<HomeTabPresenter.View, HomeMainShareData> {
    /**
     * Starts true and is only overwritten when system parameters and a landing config are both
     * present. Being a field, a false value survives later calls that find no config, and it picks
     * the third tab.
     */
    boolean isLandingShow = true;
    private final BuddyMenuService menuService;
    private final BuddyMenuGroupService menuGroupService;

    /**
     * Both services are built on the same GreenDao session; queryAllMenuInfo uses them to read and
     * replace the stored menus.
     */
    public HomeTabPresenter(HomeTabPresenter.View view, HomeMainShareData shareData) {
        super(view, shareData);
        menuService = new BuddyMenuService(GreenDaoManager.getInstance().getDaoSession());
        menuGroupService = new BuddyMenuGroupService(GreenDaoManager.getInstance().getDaoSession());
    }

    /**
     * Only callback the presenter needs from its screen: receiving the finished bottom tab list.
     */
    public interface View extends BuddyView {
        void bindBottomTabData(List<TabNavigate> data);
    }

    /**
     * Always yields five tabs in a fixed order. Example: topUp true and landing disabled gives
     * BuddyMainHome, BuddyMGH, FlutterMemberGiftListMain, FlutterEntertainmentMain, BuddyMainMe.
     */
    public void getDefaultMenuData() {
        boolean topUp = false;
        // Without loaded system parameters, topUp stays false, so the MGH tab uses the
        // FlutterMGHMain code, and the landing flag keeps its earlier value.
        if (SystemParamRepository.systemParamJsonObject != null) {
            topUp = SystemParamRepository.getInstance().getOAuthMGHDisable();
            LandingConfig lc = SystemParamRepository.getInstance().getLandingConfig();
            if (lc != null) {
                isLandingShow = lc.isEnable();
            }
        }

        List<TabNavigate> menuList = new ArrayList<>();
        menuList.add(defaultHome());
        menuList.add(defaultMGH2(topUp));
        // The cart tab and the gift tab both carry sequence number 3, so exactly one of them fills
        // the third slot.
        if (isLandingShow) {
            menuList.add(defaultHKTVMall());
        } else {
            menuList.add(defaultGift3());
        }
        menuList.add(defaultStartainment());
        menuList.add(defaultMe());
        view.bindBottomTabData(menuList);
    }

    private TabNavigate defaultHome() {
        TabNavigate home = new TabNavigate();
        home.setNameTw(LR.string.buddyHomeTab_home);
        home.setNameEn(LR.string.buddyHomeTab_home);
        home.setCode("BuddyMainHome");
        home.setFirstMediaPath("file:///" + LocalThemeUtils.getFullPath() + File.separator + BuddyApplication.getInstance().getThemeBean().getIcons().getFootNavBar().getIcon_navHome());
        home.setSecMediaPath("file:///" + LocalThemeUtils.getFullPath() + File.separator + BuddyApplication.getInstance().getThemeBean().getIcons().getFootNavBar().getIcon_navHomeSel());
        home.setSeqNo(1L);
        return home;
    }

    private TabNavigate defaultGift3() {
        TabNavigate gift3 = new TabNavigate();
        gift3.setNameTw(GR.string.buddyHomeTab_giftRedemption);
        gift3.setNameEn(GR.string.buddyHomeTab_giftRedemption);
        gift3.setCode("FlutterMemberGiftListMain");
        gift3.setFirstMediaPath("file:///" + LocalThemeUtils.getFullPath() + File.separator + BuddyApplication.getInstance().getThemeBean().getIcons().getFootNavBar().getIcon_navGifts());
        gift3.setSecMediaPath("file:///" + LocalThemeUtils.getFullPath() + File.separator + BuddyApplication.getInstance().getThemeBean().getIcons().getFootNavBar().getIcon_navGiftsSel());
        gift3.setSeqNo(3L);
        return gift3;
    }

    /**
     * topUp only picks the navigation code; name, icons and sequence number are the same either
     * way.
     */
    private TabNavigate defaultMGH2(boolean topUp) {
        TabNavigate mgh = new TabNavigate();
        mgh.setNameTw(GR.string.buddyHomeTab_mgh);
        mgh.setNameEn(GR.string.buddyHomeTab_mgh);
        mgh.setCode(topUp ? "BuddyMGH" : "FlutterMGHMain");
        mgh.setFirstMediaPath("file:///" + LocalThemeUtils.getFullPath() + File.separator + BuddyApplication.getInstance().getThemeBean().getIcons().getFootNavBar().getIcon_navGoodhands());
        mgh.setSecMediaPath("file:///" + LocalThemeUtils.getFullPath() + File.separator + BuddyApplication.getInstance().getThemeBean().getIcons().getFootNavBar().getIcon_navGoodhandsSel());
        mgh.setSeqNo(2L);
        return mgh;
    }

    private TabNavigate defaultHKTVMall() {
        TabNavigate item = new TabNavigate();
        item.setNameTw(GR.string.buddyHomeTab_cart);
        item.setNameEn(GR.string.buddyHomeTab_cart);
        item.setCode("SHOPSHOP");
        item.setFirstMediaPath("file:///" + LocalThemeUtils.getFullPath() + File.separator + BuddyApplication.getInstance().getThemeBean().getIcons().getFootNavBar().getIcon_navCart());
        item.setSecMediaPath("file:///" + LocalThemeUtils.getFullPath() + File.separator + BuddyApplication.getInstance().getThemeBean().getIcons().getFootNavBar().getIcon_navCartSel());
        item.setSeqNo(3L);
        return item;
    }

    private TabNavigate defaultStartainment() {
        TabNavigate item = new TabNavigate();
        item.setNameTw(GR.string.buddyHomeTab_homeEmedia);
        item.setNameEn(GR.string.buddyHomeTab_homeEmedia);
        item.setCode("FlutterEntertainmentMain");
        item.setFirstMediaPath("file:///" + LocalThemeUtils.getFullPath() + File.separator + BuddyApplication.getInstance().getThemeBean().getIcons().getFootNavBar().getIcon_navHomeMedia());
        item.setSecMediaPath("file:///" + LocalThemeUtils.getFullPath() + File.separator + BuddyApplication.getInstance().getThemeBean().getIcons().getFootNavBar().getIcon_navHomeMediaSel());
        item.setSeqNo(4L);
        return item;
    }

    private TabNavigate defaultDiscover() {
        TabNavigate discover = new TabNavigate();
        discover.setNameTw("發現");
        discover.setNameEn("Discover");
        discover.setCode("BuddyAppDiscover");
        discover.setFirstMediaPath("res:///" + R.drawable.home_tab_icon_discover);
        discover.setSecMediaPath("res:///" + R.drawable.home_tab_icon_discover_active);
        discover.setSeqNo(6L);
        return discover;
    }

    /**
     * Sequence number 5 places this tab last among the five built by getDefaultMenuData.
     */
    private TabNavigate defaultMe() {
        TabNavigate home = new TabNavigate();
        home.setNameTw(LR.string.buddyHomeTab_me);
        home.setNameEn(LR.string.buddyHomeTab_me);
        home.setCode("BuddyMainMe");
        home.setSeqNo(5L);
        home.setFirstMediaPath("file:///" + LocalThemeUtils.getFullPath() + File.separator + BuddyApplication.getInstance().getThemeBean().getIcons().getFootNavBar().getIcon_navMe());
        home.setSecMediaPath("file:///" + LocalThemeUtils.getFullPath() + File.separator + BuddyApplication.getInstance().getThemeBean().getIcons().getFootNavBar().getIcon_navMeSel());
        return home;
    }

    /**
     * 获取Buddy 相关配置信息
     */
    public Single<String> getBuddyConf() {
        // Fetches on the IO thread, validates the portal code and yields the data string, or ""
        // when it is empty. The onErrorReturn after observeOn logs any failure and turns it into
        // "", so this Single does not emit an error from these steps. doOnSuccess saves only
        // non-empty results, so a failed or empty fetch keeps the previously saved config.
        return CommonApi.getService().getBuddyConf()
                .subscribeOn(Schedulers.io())
                .map(baseResponse -> {
                    PortalReturnCode.checkPortalCode(baseResponse);
                    if (CodeUtils.isNotEmpty(baseResponse.getData())) {
                        return baseResponse.getData();
                    }
                    return "";
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> {
                    BuddyLogsUtils.e(HomeTabPresenter.class.getName(), throwable);
                    return "";
                })
                .doOnSuccess(data -> {
                    if (CodeUtils.isNotEmpty(data)) {
                        SPUtils.writeBuddyHomeConfig(BuddyApplication.getInstance(), data);
                    }
                });
    }

    public Single<Boolean> getNewestThemeInfo() {
        // Resolves which theme should be active and reports whether it changed. When it did, the
        // theme is re-initialised on the main thread.
        return Api.getService().getNewestThemeInfo()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    // A non-null response is cached as JSON so the error branch below can reuse it
                    // offline; a null payload becomes an empty bean.
                    if (response.getData() != null) {
                        SPUtils.writeBuddyThemeZipInfo(BuddyApplication.getInstance(), JSON.toJSONString(response.getData()));
                        return response.getData();
                    } else {
                        return new ThemeZipInfoBean();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> {
                    BuddyLogsUtils.e(HomeTabPresenter.class.getName(), throwable);
                    ThemeZipInfoBean bean = null;
                    try {
                        bean = JSON.parseObject(SPUtils.getBuddyThemeZipInfo(BuddyApplication.getInstance()), ThemeZipInfoBean.class);
                    } catch (Exception e) {
                        BuddyLogsUtils.e(HomeTabPresenter.class.getName(), throwable);
                    }
                    return bean == null ? new ThemeZipInfoBean() : bean;
                })
                .map(bean -> {
                    // The default asset theme's hash is renamed to "localAssets" so it compares
                    // equal to the value switchOnlineTheme returns for that theme.
                    String currentThemeHash = BuddyApplication.getInstance().getThemeSettingFile().getResourceBundleId();
                    if (SPUtils.getDefaultAssetsThemeHash().equals(currentThemeHash)) {
                        currentThemeHash = "localAssets";
                    }

                    // A privately chosen theme is kept only if its saved JSON exists and the
                    // server time lies strictly inside its window. Example: start 100, end 200
                    // keeps it at now 150 but drops it at now 200. A now of 0 also drops it, and
                    // the stored choice is removed.
                    String onlineThemeHash = SPUtils.getUsedPrivateThemeHash();
                    if (CodeUtils.isNotEmpty(SPUtils.getUsedPrivateThemeHash())) {
                        String jsonStr = SPUtils.getUsedDownThemeJSON(onlineThemeHash);
                        if (CodeUtils.isNotEmpty(jsonStr)) {
                            ThemeZipInfoBean zipInfoBean = JSON.parseObject(jsonStr, ThemeZipInfoBean.class);
                            long now = bean.getNow();
                            if (now == 0L || now <= zipInfoBean.getStartTime() || now >= zipInfoBean.getEndTime()) {
                                SPUtils.removeUsedPrivateTheme();
                                onlineThemeHash = null;
                            } else {
                                onlineThemeHash = SPUtils.getUsedPrivateThemeHash();
                            }
                        } else {
                            onlineThemeHash = null;
                        }
                    } else {
                        onlineThemeHash = null;
                    }

                    // With no valid private theme, the server's theme info decides via
                    // switchOnlineTheme, which may return null.
                    if (CodeUtils.isEmpty(onlineThemeHash)) {
                        onlineThemeHash = switchOnlineTheme(bean);
                    }

                    // Download checks run whether or not the theme changes. They post to a live
                    // value with setValue, which this map allows because it runs after
                    // observeOn(mainThread).
                    downThemeZip(bean);
                    // A change is reported only for a non-empty hash that differs from the current
                    // one, and that hash is saved before the theme is reloaded in doOnSuccess.
                    if (CodeUtils.isNotEmpty(onlineThemeHash) && !onlineThemeHash.equals(currentThemeHash)) {
                        SPUtils.writeBuddyUsedThemeHash(onlineThemeHash);
                        return true;
                    }
                    return false;
                })
                .doOnSuccess(isChanged -> {
                    if (isChanged) {
                        // real switch theme
                        BuddyApplication.getInstance().initTheme();
                        BuddyApplication.getInstance().refreshAppConfigLive();
                    }
                });
    }

    /**
     * 处理自动切换主题
     */
    private String switchOnlineTheme(ThemeZipInfoBean bean) {
        // Returns null when the bean or its hash is empty, which leaves getNewestThemeInfo with no
        // theme to switch to.
        if (CodeUtils.isNotEmpty(bean) && CodeUtils.isNotEmpty(bean.getThemeHash())) {
            BuddyLogsUtils.d("接口返回得主题包：" + bean.getThemeHash() + "   是否默认：" + bean.isDefault());
            // A non-null change result supplies the hash and, for a default theme, is saved as the
            // new default. Otherwise the stored default hash is used.
            BaseThemeZipInfo themeZipInfoBean = LocalThemeUtils.checkThemeInfoIfChange(bean);
            String onlineThemeHash;
            if (themeZipInfoBean != null) {
                onlineThemeHash = themeZipInfoBean.getThemeHash();
                if (bean.isDefault()) {
                    SPUtils.writeBuddyDefaultThemeHash(onlineThemeHash);
                }
            } else {
                onlineThemeHash = SPUtils.getBuddyDefaultThemeHash();
            }

            if (SPUtils.getDefaultAssetsThemeHash().equals(onlineThemeHash)) {
                return "localAssets";
            }

            String currentThemeHash = BuddyApplication.getInstance().getThemeSettingFile().getResourceBundleId();
            // Before switching to another theme, its directory must hold exactly three entries.
            // Otherwise it is deleted and, if the delete succeeds, "localAssets" is returned.
            // Example: a folder with two files is removed and the asset theme is used. If the
            // delete fails, the hash is still returned.
            if (!currentThemeHash.equals(onlineThemeHash)) {
                String root = LocalThemeUtils.getFullPath(onlineThemeHash);
                List<File> fileList = FileUtils.listFilesInDir(root);
                if (CodeUtils.isEmpty(fileList) || fileList.size() != 3) {
                    boolean deleteResult = FileUtils.delete(root);
                    if (deleteResult) {
                        return "localAssets";
                    }
                }
            }

            return onlineThemeHash;
        }
        return null;
    }

    /**
     * Posts the current theme for download when the check says it is needed, and stops there. Only
     * when it is not needed is the next theme checked and the result of that check posted.
     */
    private void downThemeZip(ThemeZipInfoBean bean) {
        BaseThemeZipInfo downThemeBean = LocalThemeUtils.checkThemeInfoIfNeedDown(bean);
        if (downThemeBean != null) {
            BuddyApplication.getInstance().liveDownTheme.setValue(new Event<>(downThemeBean));
            return;
        }

        BaseThemeZipInfo downNextThemeBean = bean.getNextTheme();
        if (CodeUtils.isNotEmpty(downNextThemeBean) && CodeUtils.isNotEmpty(downNextThemeBean.getThemeHash())) {
            BuddyApplication.getInstance().liveDownTheme.setValue(new Event<>(LocalThemeUtils.checkThemeInfoIfNeedDown(downNextThemeBean)));
        }
    }

    private Single<List<BuddyMenuGroup>> queryAllMenuInfo() {
        // Produces the menu groups. It has no observeOn, so its map and doOnSuccess steps,
        // including the database writes, run on the IO scheduler's thread.
        return CommonApi.getService().queryAllMenuInfo()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    Log.d("SplashInitPresenter", "queryAllMenuInfo: emitting from " + Thread.currentThread().getName());
                    PortalReturnCode.checkPortalCode(response);
                    // An empty payload becomes "", which the parsing step turns into an empty
                    // list.
                    if (CodeUtils.isNotEmpty(response.getData())) {
                        return response.getData();
                    }
                    return "";
                })
                .onErrorReturn(throwable -> {
                    String jsonStr = null;
                    try {
                        List<BuddyMenu> menuList = menuService.getBuddyMenus();
                        if (CodeUtils.isEmpty(menuList)) {
                            jsonStr = ResourceUtils.readAssets2String("buddyMenu.json");
                        }
                    } catch (Exception e) {
                        BuddyLogsUtils.e(HomeTabPresenter.class.getName(), throwable);
                    }
                    return jsonStr == null ? "" : jsonStr;
                })
                .map(jsonStr -> {
                    List<BuddyMenuGroup> menuList = new ArrayList<>();
                    try {
                        if (CodeUtils.isNotEmpty(jsonStr)) {
                            menuList.addAll(JSON.parseArray(jsonStr, BuddyMenuGroup.class));
                            SPUtils.writeCenterMenu(BuddyApplication.getInstance(), jsonStr);
                        }
                    } catch (Exception e) {
                        BuddyLogsUtils.e(HomeTabPresenter.class.getName(), e);
                    }
                    return menuList;
                })
                .doOnSuccess(list -> {
                    Log.d("SplashInitPresenter", "queryAllMenuInfo: doOnSuccess " + Thread.currentThread().getName());
                    // A non-empty list replaces the stored groups and then the flattened menus of
                    // all groups. The live default menus are notified on every success, even for
                    // an empty list.
                    if (CodeUtils.isNotEmpty(list)) {
                        menuGroupService.updateBuddyMenuGroups(list);
                        List<BuddyMenu> buddyMenuList = new ArrayList<>();
                        for (BuddyMenuGroup menuGroup : list) {
                            buddyMenuList.addAll(menuGroup.getMenuList());
                        }
                        menuService.updateBuddyMenus(buddyMenuList);
                    }
                    BuddyApplication.getInstance().getLiveDefaultMenus().callSelf();
                });
    }

    /**
     * The flag is set before any request is built, so later calls do nothing even if these
     * requests fail. After an exception below is shown as a toast, the flag stays set.
     */
    public void initBuddy() {
        try {
            if (!shareData.initState) {
                shareData.initState = true;
                List<Single<?>> requestList = new ArrayList<>();
                AppConfig config = BuddyApplication.getInstance().getLiveAppConfig().getValue();
                // When logged in, already loaded member info is reused; otherwise it is fetched,
                // and a failure becomes an empty MemberInfoContent so it cannot end the merge.
                if (config != null && config.isLogin()) {
                    MemberInfoContent info = MemberRepository.getInstance().getLiveMemberInfo().getValue();
                    requestList.add(info != null ? Single.just(info) : MemberRepository.getInstance().initMemberInfo().onErrorReturn(throwable -> new MemberInfoContent()));
                }
                requestList.add(getBuddyConf());
                requestList.add(getNewestThemeInfo());
                requestList.add(queryAllMenuInfo());
                // mergeDelayError subscribes to every request and reports an error only after all
                // finish. Emitted values are ignored because each request saves and posts its own
                // results; only a final error is logged.
                Disposable disposable = Single.mergeDelayError(requestList)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (data) -> {
                                },
                                throwable -> BuddyLogsUtils.e(HomeTabPresenter.class.getName(), throwable)
                        );
                // The merged subscription is registered under the "HomeTab" tag, apart from the
                // per-call tags used by the advert and weather queries.
                addRequest("HomeTab", disposable);

                FirebaseC.liveFireBaseMessageToken.callSelf();
            }
        } catch (Exception e) {
            ToastUtils.showShort(e.getMessage());
        }
    }

    public void getActiveAdvertising() {
        // Any advert request still running under this tag is cancelled first, so only the latest
        // call delivers results.
        cancel("getActiveAdvertising");
        String[] props = {"BuddyServiceCenterAdvOfHotFuntion",
                "BuddyServiceCenterAdvOfBill",
                "BuddyServiceCenterAdvOfMembership",
                "BuddyServiceCenterAdvOfPostpaidServices",
                "BuddyServiceCenterAdvOfPrepaidServices",
                "BuddyServiceCenterAdvOfInternetServices",
                "BuddyServiceCenterAdvOfWiFiServices",
                "BuddyServiceCenterAdvOfOthers",
                "BuddyServiceCenterAdvOfShop",
                "BuddyServiceCenterAdvOfTestGroup"
        };
        // Fourteen advert codes are requested: four home slots and ten service-centre slots. The
        // same code list later queries the stored adverts when the network fails.
        QueryAdvParam param = new QueryAdvParam()
                .add("BuddyHomeBottomAd")
                .add("BuddyHomeTopAd")
                .add("BuddyHomePopupAd")
                .add("BuddyHomeFloatAd");
        for (String prop : props) {
            param.add(prop);
        }

        AdvContentService contentService = new AdvContentService(GreenDaoManager.getInstance().getDaoSession());
        ApiFactory.run(CommonApi.getService().queryAdvList(param))
                .subscribeOn(Schedulers.io())
                .map(res -> {
                    PortalReturnCode.checkPortalCode(res);
                    if (res.getData() == null) {
                        return new WordAndAdvResponse();
                    } else {
                        return res.getData();
                    }
                })
                .map(data -> {
                    if (CodeUtils.isNotEmpty(data.getPopularWords())) {
                        SPUtils.writeBuddySearchWords(BuddyApplication.getInstance(), JSON.toJSONString(data.getPopularWords()));
                    }
                    return data.getList();
                })
                .onErrorReturn(throwable -> {
                    if (throwable instanceof ReLoginException) {
                        throw (ReLoginException) throwable;
                    } else {
                        BuddyLogsUtils.e(HomeTabPresenter.class.getName(), throwable);
                    }
                    return JSON.parseArray(JSON.toJSONString(contentService.queryAdvByCodes(param.getAdvCodeList())), QueryAdvTypeContent.class);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<List<QueryAdvTypeContent>>("getActiveAdvertising", shareData) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable under the same tag lets the cancel call at
                        // the top of this method stop it.
                        HomeTabPresenter.this.addRequest("getActiveAdvertising", d);
                    }

                    @Override
                    protected void onSuccessResponse(List<QueryAdvTypeContent> list) {
                        // Only the four home codes are posted to shared live values. The
                        // service-centre entries are not posted here but are still written to the
                        // database.
                        if (CodeUtils.isNotEmpty(list)) {
                            for (QueryAdvTypeContent content : list) {
                                if ("BuddyHomeBottomAd".equals(content.getAdvCode())) {
                                    HomeTabPresenter.this.shareData.liveBottomAdvContent.setValue(content);
                                } else if ("BuddyHomeFloatAd".equals(content.getAdvCode())) {
                                    HomeTabPresenter.this.shareData.liveFloatAdvContent.setValue(content);
                                } else if ("BuddyHomeTopAd".equals(content.getAdvCode())) {
                                    HomeTabPresenter.this.shareData.liveTopBannerAdvContent.setValue(content);
                                } else if ("BuddyHomePopupAd".equals(content.getAdvCode())) {
                                    HomeTabPresenter.this.shareData.livePopupAdvContent.setValue(content);
                                }
                            }
                        }
                        // Every non-empty list is written back to the database, including one that
                        // came from the database fallback.
                        if (CodeUtils.isNotEmpty(list)) {
                            contentService.updateAdvList(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For a CompositeException only the first wrapped error is examined. Only
                        // a ReLoginException is passed to the wrapper's default handling; every
                        // error is logged.
                        if (e instanceof CompositeException) {
                            e = ((CompositeException) e).getExceptions().get(0);
                        }
                        if (e instanceof ReLoginException) {
                            super.onError(e);
                        }
                        BuddyLogsUtils.e(HomeTabPresenter.class.getName(), e);
                    }
                });
    }

    public void queryWeather() {
        // Cancels any weather request still running under this tag. The weather data is posted to
        // an application-wide live value, not to this screen's shared data.
        cancel("queryWeather");
        Api.getService().queryWeather()
                .subscribeOn(Schedulers.io())
                .map(res -> {
                    PortalReturnCode.checkPortalCode(res);
                    return res.getData();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<WeatherContent>("queryWeather", shareData) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        HomeTabPresenter.this.addRequest("queryWeather", d);
                    }

                    @Override
                    protected void onSuccessResponse(WeatherContent data) {
                        BuddyApplication.getInstance().liveWeatherContent.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected boolean ignoreShowError() {
                        return true;
                    }
                });
    }
}
