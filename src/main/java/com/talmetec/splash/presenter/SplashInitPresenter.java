/*
 * Runs the splash screen's startup: a version check first, then loading translations, the opening
 * ad and home ads, reporting each outcome to the View. firstActionCheckVersion decides whether to
 * show an update dialog, ask for guide pictures, finish at once, or call initCompleteData.
 * initCompleteData merges the sub-requests, and each one sets its own success flag, so a retry
 * round skips the language and opening ad requests already done. failTimes counts failed rounds
 * and changes both the error dialog and how the language request handles errors.
 * processOpenAdvData keeps a weighted random ad in openAdvBean, which startToNextPage later hands
 * to the View.
 */
package com.talmetec.splash.presenter;

import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.Theme_C;
import com.talmetec.common.api.CommonApi;
import com.talmetec.common.base.BuddyPresenter;
import com.talmetec.common.base.BuddyView;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.QueryAdvTypeContent;
import com.talmetec.common.db.service.AdvContentService;
import com.talmetec.common.model.app.request.QueryAdvParam;
import com.talmetec.common.model.app.response.WordAndAdvResponse;
import com.talmetec.common.model.common.response.BasePortalResponse;
import com.talmetec.common.model.home.LandingConfig;
import com.talmetec.common.model.splash.AppVersionContent;
import com.talmetec.common.net.NoNetException;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.net.SystemMaintenanceException;
import com.talmetec.common.net.WsdlCallbackWrapper;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.LogUtil;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.splash.LR;
import com.talmetec.splash.api.Api;
import com.talmetec.splash.page.SplashDataBus;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.zenmeno.commonlib.utils.AppLanguageUtils;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.MathUtils;
import com.zenmeno.commonlib.utils.NetUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SplashInitPresenter extends BuddyPresenter<SplashInitPresenter.View, SplashDataBus> {

    /**
     * Number of failed init rounds allowed before the error dialog offers continue or exit, and
     * before the language request starts swallowing its own errors.
     */
    private final int MAX_FAIL_TIMES = 3;

    /**
     * Holds "SimpleName:message" entries for errors swallowed by the onErrorReturn handlers, sent
     * as Sentry breadcrumbs when a round fails and replaced with a new list after success.
     */
    List<String> errorDetail = new ArrayList<>();

    /**
     * Increased once per failed round in wrapper.onError and compared with MAX_FAIL_TIMES in both
     * that handler and getMultiLanguage.
     */
    private int failTimes;
    /**
     * These flags are set in doOnSuccess, and getInitState needs all three; the language and
     * opening ad flags also make their requests return a placeholder on a retry.
     */
    boolean getLangSuccess = false;
    boolean getOpenAdvSuccess = false;
    boolean getHomeAdvSuccess = false;

    /**
     * Stays null until processOpenAdvData picks an entry, and is passed to loadOpenAdv as it
     * stands, null included.
     */
    private QueryAdvTypeContent.BuddyContentVoBean openAdvBean = null;

    public SplashInitPresenter(View mView, SplashDataBus mShareData) {
        super(mView, mShareData);
    }

    /**
     * getLocalizedMessage can be null, which gives an entry such as "IOException:null".
     */
    void addErrorDetail(Throwable throwable) {
        errorDetail.add(throwable.getClass().getSimpleName() + ":" + throwable.getLocalizedMessage());
    }

    /**
     * Preference flags mark a restart caused by a theme or language switch; then system params are
     * reloaded instead of checking the version. Any error becomes an empty AppVersionContent, so
     * the subscriber goes on to onSuccessResponse rather than failing.
     */
    public void firstActionCheckVersion() {
        // Disposes a previous check registered under the same key so two calls do not both deliver
        // results.
        cancel("checkVersion");

        boolean changeTheme = SPUtils.getBoolean(Theme_C.Theme.class.getName(), false);
        boolean changeLanguage = SPUtils.getBoolean(AppLanguageUtils.class.getName(), false);

        Single.just(changeLanguage || changeTheme)
                .subscribeOn(Schedulers.io())
                .flatMap(change -> {
                    if (change) {
                        // The response data is not used here because the theme and language
                        // branches in onSuccessResponse are tested before the data.
                        return getSystemParamData().map(data -> new BasePortalResponse<AppVersionContent>());
                    } else {
                        // Only on a normal start are these two close flags reset to false.
                        SPUtils.put("BUDDY_BOTTOM_ADV_CLOSE", false);
                        SPUtils.put("BUDDY_TOP_NOTICE_CLOSE", false);
                        return Api.getService().getVersionGuideInfo();
                    }
                }).map(portalResponse -> {
            // A bad portal code throws here and is then turned into an empty AppVersionContent by
            // the handler below.
            PortalReturnCode.checkPortalCode(portalResponse);
            return portalResponse.getData();
        }).onErrorReturn(throwable -> {
            addErrorDetail(throwable);
            return new AppVersionContent();
        }).subscribe(new WsdlCallbackWrapper<AppVersionContent>("checkVersion", shareData) {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering under "checkVersion" lets the cancel call at the top of this method
                // dispose it.
                addRequest("checkVersion", d);
            }

            @Override
            protected void onSuccessResponse(AppVersionContent data) {
                // String tables are reloaded before any dialog or following step reads them.
                GR.initString();
                LR.initString();
                // Order matters: a theme switch finishes at once, a language switch marks the
                // language as loaded so initCompleteData skips that request, then status "2"
                // forces an update, status "1" with the notify flag offers one, and otherwise
                // guide pictures or a plain init follow.
                if (changeTheme) {
                    //主题切换、app语言切换不需要检查更新
                    SPUtils.put(Theme_C.Theme.class.getName(), false);
                    view.initSuccess();
                } else if (changeLanguage) {
                    SPUtils.put(AppLanguageUtils.class.getName(), false);
                    //语言切换只需更新语言
                    getLangSuccess = true;
                    initCompleteData();
                } else if (data == null || !CodeUtils.isNotEmpty(data.getCurrentVersionStatus())) {
                    //非强制更新
                    initCompleteData();
                } else if (data.getCurrentVersionStatus().equals("2")) {
                    //强制下载提示
                    view.showUpdateDialog(data, true);
                } else if (data.getCurrentVersionStatus().equals("1") && data.getVersionNotifyFlag()) {
                    //提醒下载
                    view.showUpdateDialog(data, false);
                } else if (needDownGuidancePicShow(data)) { //检测是否需要下载版本引导图
                    // The View downloads the guide pictures; initCompleteData then skips the
                    // opening ad while shareData has guidance.
                    view.downVersionLeadPic(data);
                } else {
                    //非强制更新
                    initCompleteData();
                }
            }
        });
    }

    /**
     * 判断是否需要显示版本引导图
     */
    public boolean needDownGuidancePicShow(AppVersionContent data) {
        // Requires non-null data, which the earlier null check guarantees. Example: pictures
        // present, stored "version" is "41" and the current code is "42" gives true; once "42" is
        // stored it gives false.
        boolean hasGuidanceFile = CodeUtils.isNotEmpty(data.getUpdatePicDTO());
        boolean hasShow = SPUtils.getString("version", "").equals(AppUtils.getAppVersionCode(BuddyApplication.getInstance()));
        return hasGuidanceFile && !hasShow;
    }

    //region 首启初始化

    private final WsdlCallbackWrapper<?> wrapper = new WsdlCallbackWrapper<Object>("init02", shareData) {
        // This wrapper is never subscribed to a stream; initCompleteData calls its onError by
        // hand, so the empty onSubscribe registers nothing.
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onError(Throwable e) {
            Log.d("SplashInitPresenter", "failTimes:  from " + failTimes);
            // postValue is used because this handler can also be reached off the main thread.
            shareData.ifLoading.postValue(false);
            failTimes += 1;
            // Example: failures one to three each show a retry state, while the fourth makes
            // failTimes 4 > 3 and shows a dialog whose confirm enters the app with whatever loaded
            // and whose cancel exits.
            if (failTimes > MAX_FAIL_TIMES) {
                shareData.msgText.setDoubleDialogMsg(GR.string.buddyCommon_titleReminder, LR.string.buddyAppInit_tipInitGetDataError,
                        () -> {
                            GR.initString();
                            LR.initString();
                            errorDetail = new ArrayList<>(); // 正常后清空
                            view.initSuccess();
                        }, AppUtils::exitApp);
            } else {
                // Below the limit the View is told to fail first, then a no-network dialog
                // replaces the default error handling.
                view.initFail();
                // mergeDelayError wraps several failures in a CompositeException, so its inner
                // list is searched for a network error.
                if (e instanceof CompositeException) {
                    List<Throwable> exList = ((CompositeException) e).getExceptions();
                    for (Throwable ex : exList) {
                        if (ex instanceof NoNetException) {
                            shareData.msgText.setSingleDialogMsg(GR.string.buddyCommon_titleReminder, LR.string.buddyAppInit_tipNoNet, null);
                            return;
                        }
                    }
                    super.onError(e);
                } else {
                    if (e instanceof NoNetException) {
                        shareData.msgText.setSingleDialogMsg(GR.string.buddyCommon_titleReminder, LR.string.buddyAppInit_tipNoNet, null);
                        return;
                    }
                    super.onError(e);
                }
            }
        }

        @Override
        protected void onSuccessResponse(Object data) {
        }
    };

    /**
     * Key used both to cancel and to register the merged init request.
     */
    final String flag = "init02";

    /**
     * Builds the list of sources and merges them with mergeDelayError, so every source finishes
     * even if one fails. The View moves on only when the merge completes and all three flags are
     * true.
     */
    public void initCompleteData() {
        Log.d("SplashInitPresenter", "initData: emitting from " + Thread.currentThread().getName());
        // Cancels any earlier round before a retry starts a new one.
        cancel(flag);
        List<Single<?>> singleList = new ArrayList<>();
        singleList.add(getMultiLanguage());
        if (CodeUtils.isEmpty(shareData.getVersionGuidance()))
            singleList.add(getOpenAdv());
        else
            getOpenAdvSuccess = true;
        singleList.add(getHomeAdv());
        // doFinally hides the loading state on success, error and dispose alike.
        addRequest(flag, Single.mergeDelayError(singleList)
                .doOnSubscribe(subscription -> shareData.ifLoading.postValue(true))
                .doFinally(() -> shareData.ifLoading.postValue(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                }, throwable -> {
                    // Strings are reloaded on failure too, so the error dialogs use current
                    // translations.
                    GR.initString();
                    LR.initString();
                    if (throwable != null) {
                        // A SystemMaintenanceException is not passed to the wrapper, so it neither
                        // counts as a failure nor shows the retry dialogs.
                        if (null != wrapper && !(throwable instanceof SystemMaintenanceException)) {
                            for (String tmp : errorDetail) {
                                Sentry.addBreadcrumb("::" + tmp);
                            }
                            wrapper.onError(throwable);
                        }
                    }
                }, () -> {
                    // getHomeAdv and getOpenAdv swallow their errors and set their flags, so the
                    // language request is the one that can block this check.
                    if (getInitState()) {
                        // Breadcrumbs from failed rounds are dropped once init succeeds.
                        errorDetail = new ArrayList<>(); // 正常后清空
                        GR.initString();
                        LR.initString();
                        view.initSuccess();
                    }
                }));
    }

    private boolean getInitState() {
        return getLangSuccess && getHomeAdvSuccess && getOpenAdvSuccess;
    }

    /**
     * Downloads system params, and if the "Home-Init" string holds greySetFlag, stores it; for
     * example {"greySetFlag":true} enables grey mode. Errors give an empty JSONObject, so this
     * Single does not fail.
     */
    private Single<JSONObject> getSystemParamData() {
        return SystemParamRepository.getInstance().downSystemParams()
                .map(result -> {
                    String homeInit = result.getString("Home-Init");
                    if (CodeUtils.isNotEmpty(homeInit)) {
                        JSONObject parseObject = JSONObject.parseObject(homeInit);
                        if (parseObject != null) {
                            if (parseObject.containsKey("greySetFlag")) {
                                Boolean greySetFlag = parseObject.getBoolean("greySetFlag");
                                LogUtil.e("greySetFlag: " + greySetFlag);
                                if (greySetFlag != null) {
                                    SPUtils.writeAppGreyEnable(greySetFlag);
                                }
                            }
                        }
                    }
                    // Placed before onErrorReturn, so shortcuts are refreshed only when the
                    // download succeeds.
                    BuddyApplication.getInstance().initShortcut();
                    return result;
                })
                .onErrorReturn(throwable -> {
                    addErrorDetail(throwable);
                    return new JSONObject();
                });
    }

    /**
     * 获取多语言并保存获取多语言本地化工具
     */
    public Single<BasePortalResponse<String>> getMultiLanguage() {
        // A placeholder avoids reloading translations during a retry round or after a language
        // switch.
        if (getLangSuccess) {
            return Single.just(new BasePortalResponse<>());
        } else {
            Single<BasePortalResponse<String>> single = CommonApi.getService().getMultiLanguage()
                    .subscribeOn(Schedulers.io())
                    .map(response -> {
                        Log.d("SplashInitPresenter", "getMultiLanguage: emitting from " + Thread.currentThread().getName());
                        PortalReturnCode.checkPortalCode(response);
                        return response;
                    });
            // Up to MAX_FAIL_TIMES a language error fails the merge and triggers another round;
            // after that the error becomes an empty response, the flag below is set, and init can
            // complete.
            if (failTimes > MAX_FAIL_TIMES) {
                single = single.onErrorReturn(throwable -> {
                    addErrorDetail(throwable);
                    return new BasePortalResponse<>();
                });
            }
            // Runs after any error replacement, so the empty placeholder also sets getLangSuccess;
            // only non-empty data replaces the app's language.
            return single.doOnSuccess(language -> {
                Log.d("SplashInitPresenter", "getMultiLanguage: doOnSuccess " + Thread.currentThread().getName());
                getLangSuccess = true;
                if (CodeUtils.isNotEmpty(language.getData())) {
                    BuddyApplication.getInstance().setLanguage(language.getData());
                }
            });
        }
    }

    /**
     * Loads system params for the landing config, then queries its top and bottom ad codes. Unlike
     * the other requests there is no flag check, so it runs again each round; errors become an
     * empty response, so it always succeeds.
     */
    public Single<WordAndAdvResponse> getHomeAdv() {
        return getSystemParamData().flatMap(data -> {
            LandingConfig config = SystemParamRepository.getInstance().getLandingConfig();
            if (config != null) {
                QueryAdvParam param = new QueryAdvParam().add(config.getTopAdvCode()).add(config.getBottomAdvCode());
                return CommonApi.getService().queryAdvList(param);
            } else {
                return Single.just(new BasePortalResponse<WordAndAdvResponse>());
            }
        }).subscribeOn(Schedulers.io())
                .map(response -> {
                    // Null data is returned as empty before the portal code is checked, so a
                    // failing code with null data does not throw.
                    if (response.getData() == null) {
                        return new WordAndAdvResponse();
                    } else {
                        Log.d("SplashInitPresenter", "getHomeAdv: emitting from " + Thread.currentThread().getName());
                        PortalReturnCode.checkPortalCode(response);
                        return response.getData();
                    }
                })
                .onErrorReturn(throwable -> {
                    addErrorDetail(throwable);
                    return new WordAndAdvResponse();
                })
                .doOnSuccess(data -> {
                    getHomeAdvSuccess = true;
                    // Popular words are stored as a JSON string in preferences, and the ad list
                    // goes to the local database.
                    if (CodeUtils.isNotEmpty(data.getPopularWords())) {
                        SPUtils.writeBuddySearchWords(BuddyApplication.getInstance(), JSON.toJSONString(data.getPopularWords()));
                    }
                    if (CodeUtils.isNotEmpty(data.getList())) {
                        AdvContentService rpaService = new AdvContentService(GreenDaoManager.getInstance().getDaoSession());
                        rpaService.updateAdvList(data.getList());
                    }
                });

    }

    private Single<QueryAdvTypeContent> getOpenAdv() {
        if (getOpenAdvSuccess) {
            return Single.just(new QueryAdvTypeContent());
        }
        // Requests only the "BuddyOpenAd" position.
        QueryAdvParam param = new QueryAdvParam().add("BuddyOpenAd");
        return Api.getService().getOpeningAdv(param).subscribeOn(Schedulers.io())
                .map(result -> {
                    Log.d("SplashInitPresenter", "getOpenAdv: emitting from " + Thread.currentThread().getName());
                    PortalReturnCode.checkPortalCode(result);
                    // Only the first entry is kept, and it is saved to preferences even when null
                    // so the offline fallback below matches the last response.
                    QueryAdvTypeContent data = CodeUtils.isEmpty(result.getData()) ? null : result.getData().get(0);
                    SPUtils.put("OpenAdv", JSON.toJSONString(data));
                    return data == null ? new QueryAdvTypeContent() : data;
                })
                .onErrorReturn(throwable -> {
                    // On failure the last saved opening ad is parsed from preferences, and an
                    // empty content is returned if the text is missing or unparsable.
                    addErrorDetail(throwable);
                    //错误的情况下尝试从sp获取无网启动页
                    String localOpenAdvJson = SPUtils.getString("OpenAdv");
                    try {
                        QueryAdvTypeContent localOpenAdv = JSONObject.parseObject(localOpenAdvJson, QueryAdvTypeContent.class);
                        return localOpenAdv == null ? new QueryAdvTypeContent() : localOpenAdv;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return new QueryAdvTypeContent();
                    }
                }).doOnSuccess(content -> {
                    // Set on the fallback path too, because errors were already replaced above.
                    getOpenAdvSuccess = true;
                    processOpenAdvData(content);
                });
    }

    /**
     * 处理启动页数据
     */
    private void processOpenAdvData(QueryAdvTypeContent content) {
        // Offline, entries whose image is not in Fresco's disk cache are removed so an ad with no
        // loadable image is never picked. Each remaining index is then added weight times and one
        // position is picked at random.
        Log.d("SplashInitPresenter", "getOpenAdv: doOnSuccess " + Thread.currentThread().getName());
        if (CodeUtils.isNotEmpty(content.getBuddyContentVo())) {
            List<QueryAdvTypeContent.BuddyContentVoBean> buddyContentVo = content.getBuddyContentVo();
            //把不需要显示的数据过滤掉
            boolean net = NetUtils.isNet(BuddyApplication.getInstance());
            if (!net) {
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                Iterator<QueryAdvTypeContent.BuddyContentVoBean> iterator = buddyContentVo.iterator();
                while (iterator.hasNext()) {
                    QueryAdvTypeContent.BuddyContentVoBean buddyContentVoBean = iterator.next();
                    // The cache key is the portal file base URL joined with the entry's first
                    // media path.
                    String filePath = RequestManager.base.getPortalFileUrl() + buddyContentVoBean.getFirstMediaPath();
                    boolean isCache = imagePipeline.isInDiskCacheSync(Uri.parse(filePath));
                    if (!isCache) {
                        iterator.remove();
                    }
                }
            }
            if (CodeUtils.isNotEmpty(buddyContentVo)) {
                List<Integer> listIndex = new ArrayList<>(); // 集合的下标
                for (int buddyAdsCounts = 0; buddyAdsCounts < buddyContentVo.size(); buddyAdsCounts++) {
                    //根据权重生成随机集合
                    QueryAdvTypeContent.BuddyContentVoBean buddyContentVoBean = buddyContentVo.get(buddyAdsCounts);
                    // Example: weights "2" and "1" give listIndex [0, 0, 1], so entry 0 is picked
                    // two times in three; entries with an empty weight or weight "0" are never
                    // picked.
                    if (CodeUtils.isNotEmpty(buddyContentVoBean.getWeight())) {
                        int weight = Integer.parseInt(buddyContentVoBean.getWeight());
                        for (int i = 0; i < weight; i++) {
                            listIndex.add(buddyAdsCounts);
                        }
                    }
                }
                // If no entry has a weight, openAdvBean keeps its earlier value.
                if (listIndex.size() != 0) {
                    int randomInt = MathUtils.RandomInt(listIndex.size());
                    int i = listIndex.get(randomInt);
                    openAdvBean = buddyContentVo.get(i);
                }
            }
        }
    }

    //endregion

    public void startToNextPage() {
        // setValue must run on the main thread, unlike the postValue calls used in the request
        // callbacks.
        shareData.ifLoading.setValue(false);
        // Version guidance takes precedence over the opening ad, matching initCompleteData
        // skipping the ad request in that case.
        if (CodeUtils.isNotEmpty(shareData.getVersionGuidance())) {
            view.loadVersionGuidance();
        } else {
            view.loadOpenAdv(openAdvBean);
        }
    }

    public interface View extends BuddyView {
        void initSuccess();

        void initFail();

        void loadOpenAdv(QueryAdvTypeContent.BuddyContentVoBean bean);

        /**
         * The flag is true for a forced update, status "2", and false for an optional one, status
         * "1".
         */
        void showUpdateDialog(AppVersionContent data, boolean toggle);

        void loadVersionGuidance();

        void downVersionLeadPic(AppVersionContent data);
    }
}
