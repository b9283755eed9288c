/*
 * Drives the home screen: each public method builds a request from the shared commonElements,
 * sends it through RequestManager as an RxJava chain that does its work on the io scheduler, and
 * hands the result to HomeContract.View on the Android main thread. Inside each chain, a map or
 * doOnNext step turns a non-success status into a RequestErrorException, so failures skip
 * onSuccess and reach the wrapper's error handling. Most methods pass one string key to cancel
 * before building the chain and to addRequest after it. The constructor reads the customer
 * shortcut list into two flags and two URLs, and getMyApps uses those flags to filter the app
 * tiles. getNewNotifitions merges server notifications into the local tables through
 * newNotifitionService. updateFloatAds uses the adsService field, which only getAppInit assigns.
 */
package com.talmetec.presenter.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.talmetec.R;
import com.talmetec.contract.home.HomeContract;
import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.Ads;
import com.talmetec.db.entity.Apps;
import com.talmetec.db.entity.BroadcastMessage;
import com.talmetec.db.entity.CSMessage;
import com.talmetec.db.entity.SpeciaMessage;
import com.talmetec.db.entity.UpdateAds;
import com.talmetec.db.service.AdsService;
import com.talmetec.db.service.AppStoreService;
import com.talmetec.db.service.AppsServices;
import com.talmetec.db.service.NewNotifitionService;
import com.talmetec.db.service.VendingLocationService;
import com.talmetec.event.AppPromotionEvent;
import com.talmetec.model.apps.AllAppsModel;
import com.talmetec.model.home.adapter.DataUsageModel;
import com.talmetec.model.json.BatchCommitPromotionHitRate;
import com.talmetec.model.json.GetBillSummary;
import com.talmetec.model.json.GetMobileFreeUnitsBalances;
import com.talmetec.model.json.GetMyAppointment;
import com.talmetec.model.json.GetNewAppInitData;
import com.talmetec.model.json.GetNewNotifications;
import com.talmetec.model.json.GetPrepaidUsage;
import com.talmetec.model.json.GetWifiDistance;
import com.talmetec.model.json.response.AppVersionStatusResponse;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.CreateCalendarResponse;
import com.talmetec.model.json.response.DataUsageResponse;
import com.talmetec.model.json.response.GetMemberPointsResponse;
import com.talmetec.model.json.response.GetMobileFreeUnitsBalancesResponse;
import com.talmetec.model.json.response.GetMyAppointmentResponse;
import com.talmetec.model.json.response.GetNewAppInitDataResponse;
import com.talmetec.model.json.response.GetOfferOrderByServiceResponse;
import com.talmetec.model.json.response.GetOfferStatusByServiceResponse;
import com.talmetec.model.json.response.ImagePromotionByTierResponse;
import com.talmetec.model.json.response.MobileBillSummaryResponse;
import com.talmetec.model.json.response.NewNotificationsResponse;
import com.talmetec.model.json.response.WifiDistanceResponse;
import com.talmetec.model.response.GetMerchantNearByEnvelope;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.model.wsdl.GetMerchantNearBy;
import com.talmetec.net.RequestErrorException;
import com.talmetec.net.RequestManager;
import com.talmetec.net.WsdlCallbackWrapper;
import com.talmetec.net.WsdlReturnCode;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.presenter.apps.AllAppsPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.Base64;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.LogUtil;
import com.talmetec.utils.SharedPreferencesUtils;
import com.talmetec.utils.StringUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The view, commonElements, cancel and addRequest used throughout are not declared here, so they
 * come from CommonPresenter; every View callback goes through a cast to HomeContract.View.
 */
public class HomePresenter extends CommonPresenter implements HomeContract.Presenter {

    /**
     * Shared by every local data service this presenter builds (NewNotifitionService, AdsService,
     * AppsServices and others), so all of them read and write through the same session.
     */
    private DaoSession daoSession;

    /**
     * Starts empty; the constructor fills it from the shortcut whose id is "1", and
     * setBuyPrepaidUrl can replace it later.
     */
    private String buyPrepaidUrl = "";
    /**
     * Starts empty; the constructor fills it from the shortcut whose id is "2", and
     * setLatestMembershipUrl can replace it later.
     */
    private String latestMembershipUrl = "";

    /**
     * True only when the constructor saw a shortcut with id "1"; getMyApps drops the "PPC" tile
     * while this is false.
     */
    private boolean buyPrepaidCard = false;
    /**
     * True only when the constructor saw a shortcut with id "2"; getMyApps drops the "CUST" tile
     * while this is false.
     */
    private boolean latestMembershipPrivileges = false;

    /**
     * Created once in the constructor after daoSession is set; the notification save, delete and
     * unread-count methods all go through it.
     */
    private final NewNotifitionService newNotifitionService;

    /**
     * Assigned only in getAppInit and used later by its upload callback and by updateFloatAds;
     * getHomeBanner builds its own local AdsService and leaves this field alone.
     */
    private AdsService adsService;

    /**
     * Registers itself with the view before doing anything else, then derives the shortcut flags.
     * If two shortcuts share an id, the one later in the list sets the URL. For example, [{id "1",
     * url A}, {id "3"}] gives buyPrepaidCard true with URL A, and latestMembershipPrivileges stays
     * false.
     */
    public HomePresenter(HomeContract.View view, CommonElements commonElements, DaoSession mDaoSession, List<GetNewAppInitDataResponse.CustShortcutBean> custShortcutList) {
        super(view, commonElements);
        view.setPresenter(this);
        daoSession = mDaoSession;

        // A null or empty list skips the scan, so both flags stay false and both URLs keep their
        // empty defaults.
        if (custShortcutList != null && custShortcutList.size() > 0) {
            for (GetNewAppInitDataResponse.CustShortcutBean custShortcut :
                    custShortcutList) {
                // "1".equals(...) is used rather than the reverse, so a shortcut with a null id is
                // simply skipped without an exception.
                if ("1".equals(custShortcut.getCustShortcutId())) {
                    buyPrepaidCard = true;
                    buyPrepaidUrl = custShortcut.getCustShortcutURL();
                }

                if ("2".equals(custShortcut.getCustShortcutId())) {
                    latestMembershipPrivileges = true;
                    latestMembershipUrl = custShortcut.getCustShortcutURL();
                }
            }
        } else {
            // These assignments repeat the field defaults, so the else branch leaves the state
            // unchanged for a freshly built presenter.
            buyPrepaidCard = false;
            latestMembershipPrivileges = false;
        }
        // This has to come after daoSession is assigned, because the service is built on that
        // session.
        newNotifitionService = new NewNotifitionService(daoSession);
    }

    /**
     * Changes only the URL; buyPrepaidCard keeps the value the constructor gave it.
     */
    public void setBuyPrepaidUrl(String buyPrepaidUrl) {
        this.buyPrepaidUrl = buyPrepaidUrl;
    }

    /**
     * Changes only the URL; latestMembershipPrivileges keeps the value the constructor gave it.
     */
    public void setLatestMembershipUrl(String latestMembershipUrl) {
        this.latestMembershipUrl = latestMembershipUrl;
    }

    public String getBuyPrepaidUrl() {
        return buyPrepaidUrl;
    }

    public String getLatestMembershipUrl() {
        return latestMembershipUrl;
    }

    /**
     * Does nothing; the home screen's data loads only through the explicit calls below.
     */
    @Override
    public void start() {

    }

    /**
     * Requests nothing when guid is null or empty. Prepaid products get only getPrepaidDataUsage.
     * Postpaid products and every other product type get both getDataUsage and getBill, so only
     * non-prepaid users trigger a bill request.
     */
    @Override
    public void getUsage(String servNumber) {
        if (commonElements.getGuid() != null && !commonElements.getGuid().isEmpty()) {
            if (commonElements.getProductType() == CommonElements.ProductType.MOB_PREPD) {
                getPrepaidDataUsage(servNumber);
            } else if (commonElements.getProductType() == CommonElements.ProductType.MOB_PSTPD) {
                getDataUsage(servNumber);
                getBill();
            } else {
                getDataUsage(servNumber);
                getBill();
            }
        }
    }

    /**
     * Asks for the app's version status. On success the view receives the response; on any failure
     * it receives null, so updateAppVersion in the view must accept null.
     */
    @Override
    public void updateAppVersion() {
        // Most requests in this class use the same set of base parameters from commonElements,
        // with apiVersion fixed at "1.8.0" and moduleName, methodName and apiName all set to the
        // operation name.
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "getAPPVersionStatus");
        params.put("methodName", "getAPPVersionStatus");
        params.put("apiName", "getAPPVersionStatus");
        String key = "getAPPVersionStatus";
        // Uses the same key as addRequest at the end of the method; keep the two in step if the
        // key is renamed.
        cancel(key);
        WsdlCallbackWrapper<AppVersionStatusResponse> wrapper = RequestManager.getInstance().getJsonCtmService().getAppVersionStatus(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<AppVersionStatusResponse, AppVersionStatusResponse>() {
                    @Override
                    public AppVersionStatusResponse apply(@NonNull AppVersionStatusResponse baseResponse) throws Exception {
                        // Runs on the io thread inside map, so the exception travels down the
                        // stream as an error; the message comes from a string resource chosen by
                        // WsdlReturnCode for this status.
                        if (!WsdlReturnCode.isSuccess((baseResponse.getStatus()))) {
                            throw new RequestErrorException(
                                    WsdlReturnCode.getCode(baseResponse.getStatus())
                                    , view.getResString(WsdlReturnCode.resultMessageResId(baseResponse.getStatus())));
                        }
                        return baseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<AppVersionStatusResponse>(view) {
                    // The timer emits a single value after the delay. Both onNext and onError
                    // deliver the same response, so the view gets it whether the timer fires or
                    // fails. The Disposable from onSubscribe is ignored and never registered under
                    // the request key.
                    @Override
                    protected void onSuccess(final AppVersionStatusResponse appVersionStatusResponse) {
                        // hand the result to the view after a two second delay
                        Observable.timer(2, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onNext(@NonNull Long aLong) {
                                        ((HomeContract.View) view).updateAppVersion(appVersionStatusResponse);
                                    }

                                    @Override
                                    public void onError(@NonNull Throwable e) {
                                        ((HomeContract.View) view).updateAppVersion(appVersionStatusResponse);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }

                    // On failure the view gets null in place of a response; returning true is the
                    // value this wrapper hook expects from every override in this class.
                    @Override
                    protected boolean errorNext() {
                        ((HomeContract.View) view).updateAppVersion(null);
                        return true;
                    }
                });
        // Registers the outer request wrapper only; the delayed timer started in onSuccess is not
        // part of it.
        addRequest(key, wrapper);
    }

    /**
     * Chains two requests: the offer status list first, then the offer order list. Offers that
     * appear in both are marked as applying, and the merged status list goes to showBarringList.
     */
    @Override
    public void getOfferStatusBarringList() {

        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "getOfferStatusByService");
        params.put("methodName", "getOfferStatusByService");
        params.put("apiName", "getOfferStatusByService");
        // The serviceType and category codes sent here are sent again to the second request in
        // flatMap; the two pairs have to match, or the order list describes other offers.
        params.put("serviceType", "00201");
        params.put("category", "00311");

        String key = "getOfferStatusByService";
        cancel(key);
        WsdlCallbackWrapper<List<GetOfferStatusByServiceResponse.OfferListBean>> wrapper = RequestManager.getInstance().getJsonCtmService().getOfferStatusByService(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<GetOfferStatusByServiceResponse, List<GetOfferStatusByServiceResponse.OfferListBean>>() {
                    @Override
                    public List<GetOfferStatusByServiceResponse.OfferListBean> apply(@NonNull GetOfferStatusByServiceResponse response) throws Exception {
                        if (!WsdlReturnCode.isSuccess((response.getStatus()))) {
                            // Status 996 builds its message from getMessage_996 using the server's
                            // own message. Any other failure uses a fixed string resource.
                            // Integer.parseInt throws NumberFormatException on a non-numeric
                            // status, and that exception also ends the stream as an error.
                            if (996 == Integer.parseInt(response.getStatus())) {
                                throw new RequestErrorException(
                                        WsdlReturnCode.getCode(response.getStatus())
                                        , WsdlReturnCode.getMessage_996(view, response.getMessage()));
                            } else {
                                throw new RequestErrorException(
                                        WsdlReturnCode.getCode(response.getStatus())
                                        , view.getResString(R.string.msg_wifi_reset_resend_conn_fail_error));
                            }

                        }
                        // On success this list is what flatMap receives as listBeans.
                        return response.getOfferList();
                    }
                })
                .flatMap(new Function<List<GetOfferStatusByServiceResponse.OfferListBean>, ObservableSource<List<GetOfferStatusByServiceResponse.OfferListBean>>>() {
                    @Override
                    public ObservableSource<List<GetOfferStatusByServiceResponse.OfferListBean>> apply(List<GetOfferStatusByServiceResponse.OfferListBean> listBeans) throws Exception {

                        // Declared inside the anonymous class, so this map shadows the outer
                        // params. It differs from the outer map only in the three name entries.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("appName", commonElements.getAppName());
                        params.put("appVersion", commonElements.getAppVersion());
                        params.put("deviceType", commonElements.getDeviceType());
                        params.put("osVersion", commonElements.getOsVersion());
                        params.put("guid", commonElements.getGuid());
                        params.put("deviceId", commonElements.getDeviceId());
                        params.put("lang", commonElements.getLang());
                        params.put("osTypeId", commonElements.getOsTypeId());
                        params.put("apiVersion", "1.8.0");
                        params.put("moduleName", "getOfferOrderByService");
                        params.put("methodName", "getOfferOrderByService");
                        params.put("apiName", "getOfferOrderByService");
                        params.put("serviceType", "00201");
                        params.put("category", "00311");

                        // zipWith pairs the single order response with the status list already in
                        // hand, so the BiFunction sees both at once without a second subscription
                        // to the first request.
                        return RequestManager.getInstance().getJsonCtmService().getOfferOrderByService(params)
                                .zipWith(Observable.just(listBeans), new BiFunction<GetOfferOrderByServiceResponse, List<GetOfferStatusByServiceResponse.OfferListBean>, List<GetOfferStatusByServiceResponse.OfferListBean>>() {
                                    @Override
                                    public List<GetOfferStatusByServiceResponse.OfferListBean> apply(GetOfferOrderByServiceResponse baseResponse, List<GetOfferStatusByServiceResponse.OfferListBean> listBeans) throws Exception {

                                        if (!WsdlReturnCode.isSuccess((baseResponse.getStatus()))) {
                                            // Same 996 rule as the first step, but any other
                                            // failure here uses the resource picked by
                                            // resultMessageResId, not the fixed error string.
                                            if (996 == Integer.parseInt(baseResponse.getStatus())) {
                                                throw new RequestErrorException(
                                                        WsdlReturnCode.getCode(baseResponse.getStatus())
                                                        , WsdlReturnCode.getMessage_996(view, baseResponse.getMessage()));
                                            } else {
                                                throw new RequestErrorException(
                                                        WsdlReturnCode.getCode(baseResponse.getStatus())
                                                        , view.getResString(WsdlReturnCode.resultMessageResId(baseResponse.getStatus())));
                                            }
                                        }
                                        // Nested scan over both lists. Example: status offers A,
                                        // B, C and order offers B give B.setApplying(true), while
                                        // A and C keep the flag they arrived with. An order entry
                                        // with a null offerId throws NullPointerException on
                                        // equals.
                                        for (GetOfferOrderByServiceResponse.OfferListBean offerListBean :
                                                baseResponse.getOfferList()) {
                                            for (GetOfferStatusByServiceResponse.OfferListBean listBean :
                                                    listBeans) {
                                                if (offerListBean.getOfferId().equals(listBean.getOfferId()))
                                                    listBean.setApplying(true);
                                            }
                                        }
                                        // Returns the same list instance it was given, now
                                        // carrying the applying flags set above.
                                        return listBeans;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetOfferStatusByServiceResponse.OfferListBean>>(view) {
                    // No errorNext override here, so a failure in either request gets only the
                    // wrapper's default handling.
                    @Override
                    protected void onSuccess(List<GetOfferStatusByServiceResponse.OfferListBean> response) {
                        ((HomeContract.View) view).showBarringList(response);
                    }
                });
        addRequest(key, wrapper);
    }

    /**
     * The chain is not stored, cancelled or passed to addRequest, which is why CheckResult is
     * suppressed. Repeated calls run side by side, and each success calls showCalendarDetailInfo.
     */
    @SuppressLint("CheckResult")
    @Override
    public void createCalendarDetailInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "createCalendarDetailInfo");
        params.put("methodName", "createCalendarDetailInfo");
        params.put("apiName", "createCalendarDetailInfo");

        RequestManager.getInstance().getJsonCtmService().createCalendarDetailInfo(params)
                .subscribeOn(Schedulers.io())
                .map(new Function<CreateCalendarResponse, CreateCalendarResponse>() {
                    // Identity step: the response reaches showCalendarDetailInfo whatever its
                    // status, so it is up to the view to look at the status.
                    @Override
                    public CreateCalendarResponse apply(CreateCalendarResponse response) throws Exception {

                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<CreateCalendarResponse>(view) {
                    @Override
                    protected void onSuccess(CreateCalendarResponse response) {
                        ((HomeContract.View) view).showCalendarDetailInfo(response);
                    }
                });
    }

    /**
     * Builds the ads service that the rest of the class uses, plus three other services that are
     * not kept; anything they do comes from their constructors alone. The latestUpdate flag
     * chooses between uploading stored ad hits and fetching fresh init data.
     */
    @Override
    public void getAppInit(boolean latestUpdate, String appStoreTime, String appLastUpdateTime, String rootPath) {
        adsService = new AdsService(daoSession, rootPath);
        new AppStoreService(daoSession, rootPath);
        new AppsServices(daoSession);
        new VendingLocationService(daoSession);

        // With latestUpdate false, stored ad hit events are uploaded as one batch and no init data
        // is fetched; the view gets onAppinit(null) on success, on failure, and when there is
        // nothing to upload.
        if (!latestUpdate) {
            adsService.getUploadAds()
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<List<UpdateAds>, ObservableSource<BaseResponse>>() {
                        @Override
                        public ObservableSource<BaseResponse> apply(List<UpdateAds> updateAds) throws Exception {

                            // A null or empty hit list throws a plain Exception rather than making
                            // a request. That ends the stream as an error, so errorNext below
                            // still calls onAppinit(null).
                            if (updateAds == null || updateAds.size() == 0) {
                                throw new Exception("no data");
                            } else {
                                // Each stored UpdateAds becomes one Promotion carrying its event
                                // id and time; three stored hits make a single batch request with
                                // three promotions.
                                BatchCommitPromotionHitRate batchCommitPromotionHitRate = new BatchCommitPromotionHitRate(commonElements);
                                List<BatchCommitPromotionHitRate.Promotion> promotions = new ArrayList<>();
                                for (UpdateAds item : updateAds
                                        ) {
                                    BatchCommitPromotionHitRate.Promotion promotion = new BatchCommitPromotionHitRate.Promotion();
                                    promotion.setEventId(item.getEventId());
                                    promotion.setEventTimeStamp(item.getEventTime());
                                    promotions.add(promotion);
                                }
                                batchCommitPromotionHitRate.setList(promotions);

                                return RequestManager.getInstance().getJsonCtmService().batchCommitPromotionHitRate(batchCommitPromotionHitRate);
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new WsdlCallbackWrapper<BaseResponse>(view) {
                        @Override
                        protected void onSuccess(BaseResponse baseResponse) {
                            // Stored hits are flagged as uploaded only when the batch status is a
                            // success; a failed status leaves them flagged as not uploaded.
                            if (WsdlReturnCode.isSuccess(baseResponse.getStatus())) {
                                adsService.updateAllAdsUploaded();
                            }
                            ((HomeContract.View) view).onAppinit(null);
                        }

                        // Keeps the startup flow going after a failed or empty upload by still
                        // calling onAppinit.
                        @Override
                        protected boolean errorNext() {
                            ((HomeContract.View) view).onAppinit(null);
                            return true;
                        }
                    });
        } else {
            // Only appLastUpdateTime is copied into the request; the rest comes from
            // commonElements.
            GetNewAppInitData getNewAppInitData = new GetNewAppInitData(commonElements);
            getNewAppInitData.setAppLastUpdateTime(appLastUpdateTime);
            RequestManager.getInstance().getJsonCtmService().getNewAppInitData(getNewAppInitData)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(response -> {
                        String status = response.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status)
                                    , view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                    })
                    .doOnNext(response -> {
                        // savePromotions is called even when the list is null or empty. The event
                        // is posted only for a non-empty list, and it is posted from the io thread
                        // because observeOn comes later.
                        adsService.savePromotions(response.getPromotions());
                        if (response.getPromotions() != null && response.getPromotions().size() > 0) {
                            EventBus.getDefault().post(new AppPromotionEvent(true));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new WsdlCallbackWrapper<GetNewAppInitDataResponse>(view) {
                        @Override
                        protected void onSuccess(GetNewAppInitDataResponse response) {
                            // Banners are reloaded from the database only when the response
                            // carried promotions, which the doOnNext above has already saved
                            // before this runs on the main thread.
                            if (response.getPromotions() != null && response.getPromotions().size() > 0) {
                                getHomeBanner(rootPath);
                            }
                            ((HomeContract.View) view).onAppinit(response.getCustShortcutList());
                        }

                        // Unlike the upload branch, a failure here returns without calling
                        // onAppinit, so the view receives no init callback for this request.
                        @Override
                        protected boolean errorNext() {
                            return true;
                        }
                    });
        }

    }

    /**
     * Runs four independent database reads through a local AdsService that shadows the field, each
     * with its own subscription; none of them is passed to addRequest, so cancel does not reach
     * them.
     */
    @Override
    public void getHomeBanner(String rootPath) {

        AdsService adsService = new AdsService(daoSession, rootPath);

        // Home banner list goes to showHomeBanner; on failure the view gets null and has to clear
        // or hide the banner area itself.
        adsService.getHomeBannerAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<List<Ads>>(view) {
                    @Override
                    protected void onSuccess(List<Ads> ads) {
                        ((HomeContract.View) view).showHomeBanner(ads);
                    }

                    @Override
                    protected boolean errorNext() {
                        ((HomeContract.View) view).showHomeBanner(null);
                        return true;
                    }
                });

        // On failure nothing is sent to the view, so any float banner shown earlier stays as it
        // was.
        adsService.getFloatAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<Ads>(view) {
                    @Override
                    protected void onSuccess(Ads ads) {
                        ((HomeContract.View) view).showFloatBanner(ads);
                    }

                    @Override
                    protected boolean errorNext() {
                        return true;
                    }
                });

        // Logs the middle ads list before showing it; ads.size() is called before any null check,
        // so a null list would throw inside onSuccess.
        adsService.getMiddleVas()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<List<Ads>>(view) {
                    @Override
                    protected void onSuccess(List<Ads> ads) {
                        LogUtil.e("getMiddleVas");
                        LogUtil.e(ads.size() + "");
                        LogUtil.e(ads.toString());
                        ((HomeContract.View) view).showMiddleBanner(ads);
                    }

                    @Override
                    protected boolean errorNext() {
                        ((HomeContract.View) view).showMiddleBanner(null);
                        return true;
                    }
                });

        // A second subscription to getMiddleVas, also sent to showMiddleBanner, without the
        // logging; the view may receive the middle banner list twice.
        adsService.getMiddleVas()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WsdlCallbackWrapper<List<Ads>>(view) {
                    @Override
                    protected void onSuccess(List<Ads> ads) {
                        ((HomeContract.View) view).showMiddleBanner(ads);
                    }

                    @Override
                    protected boolean errorNext() {
                        ((HomeContract.View) view).showMiddleBanner(null);
                        return true;
                    }
                });

    }

    /**
     * Depends on the adsService field, which only getAppInit assigns; calling this first
     * dereferences a null field.
     */
    @Override
    public void updateFloatAds(UpdateAds updateAds) {
        adsService.updateAdsClicked(updateAds);
    }

    /**
     * Chooses the tile source in this order: apps for the given customer type if any are stored,
     * otherwise the stored default home apps, otherwise nothing. Tiles are then filtered by the
     * VIP, CUST and PPC rules. If no tile survives, the fixed list from getMyAppsList is used, and
     * that list skips the three id filters.
     */
    @Override
    public void getMyApps(String customerType) {

        List<AllAppsModel> allAppsModels = new ArrayList<>();

        AppsServices appsServices = new AppsServices(daoSession);

        List<Apps> apps = new ArrayList<>();

        // An empty or null customerType skips the per-type lookup and goes straight to the
        // defaults.
        if (!TextUtils.isEmpty(customerType)) {
            if (appsServices.countHomeApps(customerType) > 0) {
                apps = appsServices.getHomeApps(customerType);
            } else {
                if (appsServices.countDefaultHomeAPPs() > 0) {
                    apps = appsServices.getDefaultHomeApps();
                }
            }
        } else {
            if (appsServices.countDefaultHomeAPPs() > 0) {
                apps = appsServices.getDefaultHomeApps();
            }
        }
        // Example: 5 default apps with one "PPC" and buyPrepaidCard false give 4 tiles. If all 5
        // are filtered out, the fallback below fills the list.
        for (Apps app : apps) {
            if ("VIP".equals(app.getAppId()) && !commonElements.isUserIsVip()) {
                continue;
            } else if ("CUST".equals(app.getAppId()) && !latestMembershipPrivileges) {
                continue;
            } else if ("PPC".equals(app.getAppId()) && !buyPrepaidCard) {
                continue;
            }
            AllAppsModel model = new AllAppsModel();
            // The stored name and icon ids are strings resolved to resource ints by reflection;
            // unknown names fall back to app_name and ic_service instead of failing.
            model.setStringResId(getStringIdByName(app.getAppNameStrId()));
            model.setIconResourceId(getIconResId(app.getAppIconId()));
            model.setActivity(app.getActivity());
            model.setAppId(app.getAppId());
            // Both helpers receive the raw stored name string; getNameString later strips
            // everything up to the first '/' before comparing.
            setAppClickable(app.getAppNameStrId(), model);
            setAppIsNeedLogin(app.getAppNameStrId(), model);
            allAppsModels.add(model);
        }

        // The fallback runs whenever the filtered result is empty, including when no apps are
        // stored at all.
        if (allAppsModels.size() == 0) {
            allAppsModels.addAll(getMyAppsList());
        }

        ((HomeContract.View) view).showMyApps(allAppsModels);
    }

    /**
     * Loads postpaid free-unit balances. The SIM-sharing flag is read from shared preferences, and
     * the request's own api name is used as the cancel/addRequest key.
     */
    @Override
    public void getDataUsage(String servNumber) {
        GetMobileFreeUnitsBalances getMobileFreeUnitsBalances = new GetMobileFreeUnitsBalances(commonElements);
        getMobileFreeUnitsBalances.setServNumber(servNumber);
        getMobileFreeUnitsBalances.setSecondSimMembership(SharedPreferencesUtils.getSecondSIMShip(CTMApplication.getAppContext()));

        cancel(getMobileFreeUnitsBalances.getApiName());
        WsdlCallbackWrapper<GetMobileFreeUnitsBalancesResponse.FreeUnitInfo> wrapper = RequestManager.getInstance().getJsonCtmService().getMobileFreeUnitsBalances(getMobileFreeUnitsBalances)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(new Function<GetMobileFreeUnitsBalancesResponse, GetMobileFreeUnitsBalancesResponse.FreeUnitInfo>() {
                    @Override
                    public GetMobileFreeUnitsBalancesResponse.FreeUnitInfo apply(@NonNull GetMobileFreeUnitsBalancesResponse balancesResponse) throws Exception {


                        String status = balancesResponse.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                        // Models are appended to the list already held by the response's
                        // FreeUnitInfo, so the object handed to the view carries them.
                        List<DataUsageModel> dataUsageModels = balancesResponse.getFreeUnitInfo().getDataUsageModels();
                        // One model per free-unit entry, all marked postpaid and all stamped with
                        // the same asOfDate. Two entries give two models with identical dates but
                        // their own balances, used and total units, and package names.
                        for (GetMobileFreeUnitsBalancesResponse.FreeUnitList freeUnitList : balancesResponse.getFreeUnitInfo().getFreeUnitList()) {
                            DataUsageModel dataUsageModel = new DataUsageModel();
                            dataUsageModel.setPrepaid(false);
                            dataUsageModel.setDate(balancesResponse.getFreeUnitInfo().getAsOfDate());
                            dataUsageModel.setAvailableTotalBalance(freeUnitList.getAvailableTotalBalance());
                            dataUsageModel.setUsedFreeUnits(freeUnitList.getUsedFreeUnits());
                            dataUsageModel.setTotalFreeUnits(freeUnitList.getTotalFreeUnits());
                            dataUsageModel.setPackageName(freeUnitList.getPackageName());
                            dataUsageModels.add(dataUsageModel);
                        }
                        // Returns the inner FreeUnitInfo, not the whole response; showDataUsage
                        // works on that inner object.
                        return balancesResponse.getFreeUnitInfo();
                    }
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetMobileFreeUnitsBalancesResponse.FreeUnitInfo>(view) {
                    @Override
                    protected void onSuccess(GetMobileFreeUnitsBalancesResponse.FreeUnitInfo response) {
                        ((HomeContract.View) view).showDataUsage(response);
                    }

                    // Prepaid and postpaid loads share showDataUsageError on failure.
                    @Override
                    protected boolean errorNext() {
                        ((HomeContract.View) view).showDataUsageError();
                        return true;
                    }
                });
        addRequest(getMobileFreeUnitsBalances.getApiName(), wrapper);
    }

    /**
     * Prepaid counterpart of getDataUsage, keyed by the prepaid request's api name so both loads
     * can run without cancelling each other.
     */
    @Override
    public void getPrepaidDataUsage(String servNumber) {
        GetPrepaidUsage getPrepaidUsage = new GetPrepaidUsage(commonElements);
        getPrepaidUsage.setServNumber(servNumber);

        cancel(getPrepaidUsage.getApiName());
        WsdlCallbackWrapper<DataUsageResponse.UsageInfo> wrapper = RequestManager.getInstance().getJsonCtmService().getPrepaidUsage(getPrepaidUsage)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(new Function<DataUsageResponse, DataUsageResponse.UsageInfo>() {
                    @Override
                    public DataUsageResponse.UsageInfo apply(@NonNull DataUsageResponse usageResponse) throws Exception {

                        String status = usageResponse.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                        List<DataUsageModel> dataUsageModels = usageResponse.getUsageInfo().getDataUsageModels();
                        // One model per free usage item, marked prepaid and dated with that item's
                        // expiry date. The account-wide currentBalance is copied into every model,
                        // and used and total units are not set.
                        for (DataUsageResponse.FreeUsageItemList freeUsageItemList : usageResponse.getUsageInfo().getFreeUsageItemList()) {
                            DataUsageModel dataUsageModel = new DataUsageModel();
                            dataUsageModel.setPrepaid(true);
                            dataUsageModel.setDate(freeUsageItemList.getExpiryDate());
                            dataUsageModel.setAvailableTotalBalance(freeUsageItemList.getAvailableTotalBalance());
                            dataUsageModel.setCurrentBalance(usageResponse.getUsageInfo().getCurrentBalance());
                            dataUsageModel.setPackageName(freeUsageItemList.getPackageName());
                            dataUsageModels.add(dataUsageModel);
                        }
                        // As in the postpaid path, the inner UsageInfo, carrying the appended
                        // models, is what reaches showPrepaidDataUsage.
                        return usageResponse.getUsageInfo();
                    }
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<DataUsageResponse.UsageInfo>(view) {
                    @Override
                    protected void onSuccess(DataUsageResponse.UsageInfo response) {
                        ((HomeContract.View) view).showPrepaidDataUsage(response);
                    }

                    @Override
                    protected boolean errorNext() {
                        ((HomeContract.View) view).showDataUsageError();
                        return true;
                    }
                });
        addRequest(getPrepaidUsage.getApiName(), wrapper);
    }


    /**
     * Loads the member's appointments, keeping only those from today onwards.
     *
     * @param memberId memberId
     */
    @Override
    public void getAppointment(String memberId) {
        GetMyAppointment getMyAppointment = new GetMyAppointment(commonElements);
        getMyAppointment.setMemberId(memberId);

        cancel(getMyAppointment.getApiName());
        WsdlCallbackWrapper<GetMyAppointmentResponse> wrapper = RequestManager.getInstance().getJsonCtmService().getMyAppointment(getMyAppointment)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(new Function<GetMyAppointmentResponse, GetMyAppointmentResponse>() {

                    @Override
                    public GetMyAppointmentResponse apply(@NonNull GetMyAppointmentResponse getMyAppointmentResponse) throws Exception {

                        String status = getMyAppointmentResponse.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                        // Read once so both lists are compared against the same day. The day is
                        // formatted and parsed again, which drops the time of day before the
                        // comparison.
                        long currentTimeMillis = System.currentTimeMillis();

                        // Null or empty lists are left exactly as the server sent them.
                        if (getMyAppointmentResponse.getTicketAppointment() != null && getMyAppointmentResponse.getTicketAppointment().size() > 0) {
                            List<GetMyAppointmentResponse.TicketAppointment> ticketAppointments = new ArrayList<>();
                            for (GetMyAppointmentResponse.TicketAppointment ticketAppointment : getMyAppointmentResponse.getTicketAppointment()) {
                                // Ticket appointments are filtered by creation time, using a
                                // pattern that differs from the loyalty one by a trailing space.
                                // With <=, an entry dated today is kept and one dated yesterday is
                                // dropped.
                                if (StringUtils.getStringToDate(StringUtils.getTime(currentTimeMillis, "yyyy-MM-dd"), "yyyy-MM-dd") <= StringUtils.getStringToDate(ticketAppointment.getCreationTime(), "yyyy-MM-dd ")) {
                                    ticketAppointments.add(ticketAppointment);
                                }
                            }
                            getMyAppointmentResponse.setTicketAppointment(ticketAppointments);
                        }

                        if (getMyAppointmentResponse.getLoyaltyAppointment() != null && getMyAppointmentResponse.getLoyaltyAppointment().size() > 0) {
                            List<GetMyAppointmentResponse.LoyaltyAppointment> loyaltyAppointments = new ArrayList<>();
                            for (GetMyAppointmentResponse.LoyaltyAppointment loyaltyAppointment : getMyAppointmentResponse.getLoyaltyAppointment()) {
                                // Loyalty appointments are filtered by their appointment date, not
                                // by when they were created.
                                if (StringUtils.getStringToDate(StringUtils.getTime(currentTimeMillis, "yyyy-MM-dd"), "yyyy-MM-dd") <= StringUtils.getStringToDate(loyaltyAppointment.getAppointmentDate(), "yyyy-MM-dd")) {
                                    loyaltyAppointments.add(loyaltyAppointment);
                                }
                            }
                            getMyAppointmentResponse.setLoyaltyAppointment(loyaltyAppointments);
                        }
                        return getMyAppointmentResponse;
                    }
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetMyAppointmentResponse>(view) {
                    @Override
                    protected void onSuccess(GetMyAppointmentResponse response) {
                        ((HomeContract.View) view).showAppointment(response);
                    }

                    // Any failure, including a bad status, is reported as having no appointments.
                    @Override
                    protected boolean errorNext() {
                        ((HomeContract.View) view).onNoneAppointment();
                        return true;
                    }
                });
        addRequest(getMyAppointment.getApiName(), wrapper);
    }

    /**
     * Checks membership login and sends the points response to showMemberShip. verifyIdFlag is
     * fixed to "false".
     */
    @Override
    public void getMemberShip() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "CheckMemberLoginReq");
        params.put("methodName", "CheckMemberLoginReq");
        params.put("apiName", "CheckMemberLoginReq");
        params.put("verifyIdFlag", "false");
        // The member id is kept Base64-encoded in commonElements and decoded here; new
        // String(byte[]) uses the platform default charset.
        params.put("memberId", new String(Base64.decode(commonElements.getMemberId())));
        String key = "CheckMemberLoginReq";
        cancel(key);

        WsdlCallbackWrapper<GetMemberPointsResponse> wrapper = RequestManager.getInstance().getJsonCtmService().checkMemberLoginReq(params)
                .subscribeOn(Schedulers.io())
                .map(baseResponse -> {
                    // The server's own message is preferred for the error; the generic string is
                    // used only when that message is null.
                    if (!WsdlReturnCode.isSuccess((baseResponse.getStatus()))) {
                        throw new RequestErrorException(
                                WsdlReturnCode.getCode(baseResponse.getStatus())
                                , baseResponse.getMessage() == null ? view.getResString(R.string.msg_common_error) : baseResponse.getMessage());
                    }
                    return baseResponse;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<GetMemberPointsResponse>(view) {
                    @Override
                    protected void onSuccess(GetMemberPointsResponse memberPointsResponse) {
                        ((HomeContract.View) view).showMemberShip(memberPointsResponse);
                    }
                });
        addRequest(key, wrapper);
    }

    /**
     * Nearby wifi lookup. Coordinates and range are passed through as strings with no checks, and
     * on any failure the view gets showWifiMap(null).
     */
    @Override
    public void getWifiMap(String lat, String lng, String range) {
        GetWifiDistance getWifiDistance = new GetWifiDistance(commonElements);
        getWifiDistance.setLat(lat);
        getWifiDistance.setLng(lng);
        getWifiDistance.setRange(range);
        cancel("getWifiDistance");
        WsdlCallbackWrapper<WifiDistanceResponse> wrapper = RequestManager.getInstance().getJsonCtmService().getWifiDistance(getWifiDistance)
                .subscribeOn(Schedulers.io())
                .map(new Function<WifiDistanceResponse, WifiDistanceResponse>() {
                    @Override
                    public WifiDistanceResponse apply(WifiDistanceResponse baseResponse) throws Exception {

                        List<WifiDistanceResponse.DistanceListBean> distanceListBeans = baseResponse.getDistanceList();

                        // The empty-list check runs before the status check, so an empty list is
                        // reported with code 998 even when the status itself also failed.
                        if (distanceListBeans == null || distanceListBeans.size() == 0) {
                            throw new RequestErrorException(998
                                    , view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }

                        if (!WsdlReturnCode.isSuccess((baseResponse.getStatus()))) {
                            throw new RequestErrorException(
                                    WsdlReturnCode.getCode(baseResponse.getStatus())
                                    , view.getResString(WsdlReturnCode.resultMessageResId(baseResponse.getStatus())));
                        }
                        return baseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<WifiDistanceResponse>(view) {
                    @Override
                    protected void onSuccess(WifiDistanceResponse response) {
                        ((HomeContract.View) view).showWifiMap(response);
                    }

                    @Override
                    protected boolean errorNext() {
                        ((HomeContract.View) view).showWifiMap(null);
                        return true;
                    }
                });
        addRequest("getWifiDistance", wrapper);
    }

    /**
     * Loads the nearby promotion images. moduleName carries a suffix that apiName and methodName
     * do not, and parentEventId and tier are fixed values sent on every call.
     */
    @Override
    public void getNearbyFavorable() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appName", commonElements.getAppName());
        params.put("appVersion", commonElements.getAppVersion());
        params.put("deviceType", commonElements.getDeviceType());
        params.put("osVersion", commonElements.getOsVersion());
        params.put("guid", commonElements.getGuid());
        params.put("deviceId", commonElements.getDeviceId());
        params.put("lang", commonElements.getLang());
        params.put("osTypeId", commonElements.getOsTypeId());
        params.put("apiVersion", "1.8.0");
        params.put("moduleName", "getImagePromotionByTier_hot_recommend");
        params.put("apiName", "getImagePromotionByTier");
        params.put("methodName", "getImagePromotionByTier");
        params.put("parentEventId", "16");
        params.put("tier", "2");


        cancel("getImagePromotionByTier");

        WsdlCallbackWrapper<ImagePromotionByTierResponse> wrapper = RequestManager.getInstance().getJsonCtmService().getImagePromotionByTier(params)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(new Function<ImagePromotionByTierResponse, ImagePromotionByTierResponse>() {
                    @Override
                    public ImagePromotionByTierResponse apply(@NonNull ImagePromotionByTierResponse imagePromotionByTierResponse) throws Exception {

                        // As in getWifiMap, a null or empty promotion list produces the 998 error
                        // before the status is looked at.
                        if (imagePromotionByTierResponse.getPromotionList() == null || imagePromotionByTierResponse.getPromotionList().size() == 0) {
                            throw new RequestErrorException(998
                                    , view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }

                        if (!WsdlReturnCode.isSuccess(imagePromotionByTierResponse.getStatus())) {
                            throw new RequestErrorException(
                                    WsdlReturnCode.getCode(imagePromotionByTierResponse.getStatus())
                                    , view.getResString(WsdlReturnCode.resultMessageResId(imagePromotionByTierResponse.getStatus())));
                        }
                        return imagePromotionByTierResponse;
                    }
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<ImagePromotionByTierResponse>(view) {
                    @Override
                    protected void onSuccess(ImagePromotionByTierResponse response) {
                        ((HomeContract.View) view).showNearbyFavorable(response);
                    }

                    @Override
                    protected boolean errorNext() {
                        ((HomeContract.View) view).showNearbyFavorable(null);
                        return true;
                    }
                });
        addRequest("getImagePromotionByTier", wrapper);
    }

    /**
     * Uses getCtmService with an envelope request rather than the JSON service, and copies only
     * lang from commonElements into it.
     */
    @Override
    public void getNearbyMerchants(String latitude, String longitude, String range) {
        GetMerchantNearBy getMerchantNearBy = new GetMerchantNearBy();
        getMerchantNearBy.setLang(commonElements.getLang());
        getMerchantNearBy.setLatitude(latitude);
        getMerchantNearBy.setLongitude(longitude);
        getMerchantNearBy.setRange(range);
        cancel("getMerchantNearBy");
        WsdlCallbackWrapper<List<GetMerchantNearByEnvelope.Return>> wrapper = RequestManager.getInstance().getCtmService().getMerchantNearBy(getMerchantNearBy)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(new Function<GetMerchantNearByEnvelope, List<GetMerchantNearByEnvelope.Return>>() {
                    @Override
                    public List<GetMerchantNearByEnvelope.Return> apply(@NonNull GetMerchantNearByEnvelope getMerchantNearByEnvelope) throws Exception {


                        // Walks body, response and return without null checks, so a missing body
                        // or inner response throws inside map and ends the stream as an error.
                        List<GetMerchantNearByEnvelope.Return> responseList = getMerchantNearByEnvelope.getBody().getGetMerchantNearByResponse().getReturn();

                        if (responseList == null || responseList.size() == 0) {
                            throw new RequestErrorException(998
                                    , view.getResString(WsdlReturnCode.resultMessageResId("998")));
                        }

                        // The whole list is judged by the status of its first entry only.
                        if (!WsdlReturnCode.isSuccess(responseList.get(0).getStatus())) {
                            throw new RequestErrorException(
                                    WsdlReturnCode.getCode(responseList.get(0).getStatus())
                                    , view.getResString(WsdlReturnCode.resultMessageResId(responseList.get(0).getStatus())));
                        }
                        return responseList;
                    }
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<List<GetMerchantNearByEnvelope.Return>>(view) {
                    @Override
                    protected void onSuccess(List<GetMerchantNearByEnvelope.Return> returns) {
                        ((HomeContract.View) view).showNearbyMerchants(returns);
                    }

                    @Override
                    protected boolean errorNext() {
                        ((HomeContract.View) view).showNearbyMerchants(null);
                        return true;
                    }
                });

        addRequest("getMerchantNearBy", wrapper);
    }

    /**
     * Loads the mobile bill summary with apiVersion overridden to "1.1.0" instead of the base
     * "1.8.0".
     */
    @Override
    public void getBill() {
        GetBillSummary getBillSummary = new GetBillSummary(commonElements);
        getBillSummary.setApiVersion("1.1.0");
        getBillSummary.setVerifyIdFlag("false");
        getBillSummary.setIsMobileFlag("true");

        cancel(getBillSummary.getApiName());
        WsdlCallbackWrapper<MobileBillSummaryResponse> wrapper = RequestManager.getInstance().getJsonCtmService().getMobileBillSummary(getBillSummary)
                .subscribeOn(Schedulers.io())
                .map(new Function<MobileBillSummaryResponse, MobileBillSummaryResponse>() {
                    @Override
                    public MobileBillSummaryResponse apply(MobileBillSummaryResponse mobileBillSummaryResponse) throws Exception {

                        String status = mobileBillSummaryResponse.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                        return mobileBillSummaryResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<MobileBillSummaryResponse>(view) {
                    @Override
                    protected void onSuccess(MobileBillSummaryResponse mobileBillSummaryResponse) {
                        // The account number is saved whenever it is present, even when the amount
                        // below turns out not to be a number and the view is shown an error.
                        if (CodeUtils.isNotEmpty(mobileBillSummaryResponse.getAcctNo())) {
                            SharedPreferencesUtils.writeAccountNumber(CTMApplication.getAppContext(), mobileBillSummaryResponse.getAcctNo());
                        }
                        // The bill is shown only when acctAmount passes isNumberAndDecimal;
                        // otherwise the success path reports getBillError just as a request
                        // failure does.
                        if (StringUtils.isNumberAndDecimal(mobileBillSummaryResponse.getAcctAmount())) {
                            ((HomeContract.View) view).showBill(mobileBillSummaryResponse);
                        } else {
                            ((HomeContract.View) view).getBillError();
                        }
                    }

                    @Override
                    protected boolean errorNext() {
                        ((HomeContract.View) view).getBillError();
                        return true;
                    }
                });
        addRequest(getBillSummary.getApiName(), wrapper);
    }

    /**
     * Fetches notifications newer than lastUpdateTime, stores them locally, then shows them.
     * memberMobile decides whether customer-service messages are stored or pruned.
     */
    @Override
    public void getNewNotifitions(String lastUpdateTime, String memberMobile) {
        GetNewNotifications getNewNotifications = new GetNewNotifications(commonElements);
        // A null or empty guid is sent as null rather than as an empty string.
        if (commonElements.getGuid() != null && !TextUtils.isEmpty(commonElements.getGuid())) {
            getNewNotifications.setGuid(commonElements.getGuid());
        } else {
            getNewNotifications.setGuid(null);
        }
        getNewNotifications.setMemberId(CTMApplication.getAppContext().getMemberId());
        // A null lastUpdateTime is replaced by a fixed early timestamp in the same yyyy/MM/dd
        // HH:mm:ss layout used for expiry checks below.
        getNewNotifications.setAppLastUpdateTime(lastUpdateTime == null ? "2000/01/01 00:00:00" : lastUpdateTime);

        String apiKey = "getNewNotification";
        cancel(apiKey);

        WsdlCallbackWrapper<NewNotificationsResponse> wrapper = RequestManager.getInstance().getJsonCtmService().getNewNotifications(getNewNotifications)
                .subscribeOn(Schedulers.io())
                .map(new Function<NewNotificationsResponse, NewNotificationsResponse>() {
                    @Override
                    public NewNotificationsResponse apply(NewNotificationsResponse baseResponse) throws Exception {
                        String status = baseResponse.getStatus();
                        if (!WsdlReturnCode.isSuccess(status)) {
                            throw new RequestErrorException(WsdlReturnCode.getCode(status), view.getResString(WsdlReturnCode.resultMessageResId(status)));
                        }
                        return baseResponse;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WsdlCallbackWrapper<NewNotificationsResponse>(view) {
                    @Override
                    protected void onSuccess(NewNotificationsResponse response) {
                        // Saving must come first: it deletes stale rows, copies clicked flags onto
                        // server items and removes already-stored special messages from the
                        // response, so the view gets the adjusted response and the updated tables.
                        saveNewNotifitionsToDb(response, memberMobile);
                        ((HomeContract.View) view).showNewNotifition(response);
                    }
                });

        addRequest(apiKey, wrapper);
    }

    /**
     * Deletes first, then inserts. Local broadcast and customer-service rows that the server
     * resends are deleted after their clicked flag is copied onto the server item, so the inserts
     * below store them again with that flag.
     */
    private void saveNewNotifitionsToDb(NewNotificationsResponse response, String memberMobile) {

        deleteExpiredMessageFromDb(response, memberMobile);

        List<NewNotificationsResponse.BroadcastMessageBean> broadcastMessageBeans = response.getBroadcastMessage();
        // Null or empty lists skip the insert entirely; no empty batch is written.
        if (broadcastMessageBeans != null && broadcastMessageBeans.size() > 0) {
            List<BroadcastMessage> messages = new ArrayList<>();
            for (NewNotificationsResponse.BroadcastMessageBean broadcastMessageBean :
                    broadcastMessageBeans) {
                BroadcastMessage message = new BroadcastMessage();
                message.setId(broadcastMessageBean.getId());
                message.setExpiredTime(broadcastMessageBean.getExpiredTime());
                message.setIsClicked(broadcastMessageBean.getClicked());
                message.setMessageId(broadcastMessageBean.getMessageId());
                message.setPicture(broadcastMessageBean.getPicture());
                message.setReleaseTime(broadcastMessageBean.getReleaseTime());
                message.setText(broadcastMessageBean.getText());
                message.setUrl(broadcastMessageBean.getUrl());
                messages.add(message);
            }
            // Every server broadcast is inserted, including ones just deleted above, which now
            // carry the clicked flag copied from the local row.
            newNotifitionService.insertAllBroadcastMessage(messages);
        }

        // By now deleteExpiredMessageFromDb has removed from this list every special message
        // already stored locally, so only new ones are inserted.
        List<NewNotificationsResponse.SpeciaMessageBean> speciaMessageBeans = response.getSpeciaMessage();
        if (speciaMessageBeans != null && speciaMessageBeans.size() > 0) {
            List<SpeciaMessage> messages = new ArrayList<>();
            for (NewNotificationsResponse.SpeciaMessageBean speciaMessageBean :
                    speciaMessageBeans) {
                SpeciaMessage message = new SpeciaMessage();
                message.setId(speciaMessageBean.getId());
                message.setExpiredTime(speciaMessageBean.getExpiredTime());
                message.setMessageId(speciaMessageBean.getMessageId());
                message.setPicture(speciaMessageBean.getPicture());
                message.setReleaseTime(speciaMessageBean.getReleaseTime());
                message.setText(speciaMessageBean.getText());
                message.setUrl(speciaMessageBean.getUrl());
                messages.add(message);
            }
            newNotifitionService.insertAllSpeciaMessage(messages);
        }

        // Customer-service messages are stored only when a mobile number is known, and each one is
        // tagged with that number so queryCSMessage can filter by it.
        if (!TextUtils.isEmpty(memberMobile)) {
            List<NewNotificationsResponse.CSMessageBean> cSMessageBeans = response.getCSMessage();
            if (cSMessageBeans != null && cSMessageBeans.size() > 0) {
                List<CSMessage> messages = new ArrayList<>();
                for (NewNotificationsResponse.CSMessageBean CSMessageBean :
                        cSMessageBeans) {
                    CSMessage message = new CSMessage();
                    message.setId(CSMessageBean.getId());
                    message.setMobileNumber(memberMobile);
                    message.setBusinessReferenceId(CSMessageBean.getBusinessReferenceId());
                    message.setIsClicked(CSMessageBean.getCliked());
                    message.setMessageId(CSMessageBean.getMessageId());
                    message.setText(CSMessageBean.getText());
                    message.setCreateTime(CSMessageBean.getCreateTime());
                    message.setType(CSMessageBean.getType());
                    message.setTitle(CSMessageBean.getTitle());
                    messages.add(message);
                }
                newNotifitionService.insertAllCSMessage(messages);
            }
        }
    }

    /**
     * Works on three tables with two different rules. Broadcast and customer-service rows are
     * deleted when expired or when the server resends them. Special rows are deleted only when
     * expired, and resent special messages are removed from the server list instead.
     */
    private void deleteExpiredMessageFromDb(NewNotificationsResponse response, String cacheMemberMobile) {
        //BroadcastMessage
        List<NewNotificationsResponse.BroadcastMessageBean> broadcastMessageBeans = response.getBroadcastMessage();
        List<BroadcastMessage> localBroadcastsList = newNotifitionService.queryBroadcastMessage();
        List<BroadcastMessage> broadcastsNeedDelete = new ArrayList<>();
        // Example: local M1 clicked and not expired, local M2 expired, server sends M1 and M3. M1
        // and M2 are deleted, server M1 takes clicked=true, and the save step then inserts M1 and
        // M3.
        for (BroadcastMessage localItem :
                localBroadcastsList) {
            if (StringUtils.isExpired(localItem.getExpiredTime(), "yyyy/MM/dd HH:mm:ss")) {
                // The contains check stops a row from being added twice when it is both expired
                // and resent.
                if (!broadcastsNeedDelete.contains(localItem)) {
                    broadcastsNeedDelete.add(localItem);
                }
            }
            if (broadcastMessageBeans != null && broadcastMessageBeans.size() > 0) {
                for (NewNotificationsResponse.BroadcastMessageBean serverItem :
                        broadcastMessageBeans) {
                    if (serverItem.getMessageId().equals(localItem.getMessageId())) {
                        serverItem.setClicked(localItem.getIsClicked());

                        if (!broadcastsNeedDelete.contains(localItem)) {
                            broadcastsNeedDelete.add(localItem);
                        }
                    }
                }
            }
        }
        newNotifitionService.deleteBroadcastMessage(broadcastsNeedDelete);

        //SpeciaMessage
        List<NewNotificationsResponse.SpeciaMessageBean> speciaMessageBeans = response.getSpeciaMessage();
        List<SpeciaMessage> localSpeciaList = newNotifitionService.querySpeciaMessage();
        List<SpeciaMessage> speciaNeedDelete = new ArrayList<>();
        // Example: local S1 not expired, server sends S1 and S2. The response keeps only S2 and S1
        // stays stored. If local S1 were expired, it would be deleted and also removed from the
        // response.
        for (SpeciaMessage localItem :
                localSpeciaList) {
            if (StringUtils.isExpired(localItem.getExpiredTime(), "yyyy/MM/dd HH:mm:ss")) {
                speciaNeedDelete.add(localItem);
            }
            if (speciaMessageBeans != null && speciaMessageBeans.size() > 0) {
                // An Iterator is used because removing from the list inside a for-each loop would
                // throw ConcurrentModificationException.
                Iterator<NewNotificationsResponse.SpeciaMessageBean> iterator = speciaMessageBeans.iterator();
                while (iterator.hasNext()) {
                    NewNotificationsResponse.SpeciaMessageBean serverItem = iterator.next();
                    if (serverItem.getMessageId().equals(localItem.getMessageId())) {
                        iterator.remove();
                    }
                }
            }
        }
        newNotifitionService.deleteSpeciaMessage(speciaNeedDelete);
        //没登录不删除CSMessage
        if (!TextUtils.isEmpty(cacheMemberMobile)) {
            //CSMessage
            List<NewNotificationsResponse.CSMessageBean> csMessageBeans = response.getCSMessage();
            // Only rows stored for this mobile number are checked, so other numbers' messages are
            // never deleted here.
            List<CSMessage> localCSList = newNotifitionService.queryCSMessage(cacheMemberMobile);
            List<CSMessage> CSNeedDelete = new ArrayList<>();
            for (CSMessage localItem :
                    localCSList) {
                // Customer-service rows have no expiry field; a row counts as expired once its
                // creation time, moved forward by dealDate, is in the past.
                if (StringUtils.isExpired(dealDate(localItem.getCreateTime()), "yyyy/MM/dd HH:mm:ss")) {
                    if (!CSNeedDelete.contains(localItem)) {
                        CSNeedDelete.add(localItem);
                    }
                }

                if (csMessageBeans != null && csMessageBeans.size() > 0) {
                    for (NewNotificationsResponse.CSMessageBean csMessageBean :
                            csMessageBeans) {
                        // Same copy-then-delete rule as for broadcasts, so a resent message keeps
                        // its local clicked flag when it is inserted again.
                        if (csMessageBean.getMessageId().equals(localItem.getMessageId())) {
                            csMessageBean.setCliked(localItem.getIsClicked());
                            if (!CSNeedDelete.contains(localItem)) {
                                CSNeedDelete.add(localItem);
                            }
                        }
                    }
                }
            }
            newNotifitionService.deleteCSMessage(CSNeedDelete);
        }
    }

    /**
     * Resolves a stored name such as "string/foo" to R.string.foo through reflection. With no '/',
     * indexOf gives -1 and substring(0) uses the whole name. A missing field falls back to
     * app_name, and a null name throws because it is not caught.
     */
    private int getStringIdByName(String name) {
        try {
            Class<R.string> stringClass = R.string.class;
            Field field = stringClass.getField(name.substring(name.indexOf('/') + 1));
            // The field is static, so the object passed to getInt is ignored and the field's own
            // value is returned.
            return field.getInt(field);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return R.string.app_name;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return R.string.app_name;
        }
    }

    /**
     * Same lookup as getStringIdByName, but against R.drawable, with ic_service as the fallback
     * icon.
     */
    private int getIconResId(String name) {
        try {
            Class<R.drawable> drawableClass = R.drawable.class;
            Field field = drawableClass.getField(name.substring(name.indexOf('/') + 1));
            return field.getInt(field);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return R.drawable.ic_service;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return R.drawable.ic_service;
        }
    }

    /**
     * Returns the R.string field name for the part after the first '/', which is that same text
     * when the field exists, or "library" when it does not. The clickable and login checks compare
     * against this value.
     */
    private String getNameString(String name) {

        try {
            Class<R.string> stringClass = R.string.class;
            Field field = stringClass.getField(name.substring(name.indexOf('/') + 1));
            return field.getName();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return "library";
    }

    /**
     * Builds the fixed fallback tiles from three parallel arrays indexed together, so the arrays
     * must stay in the same order and be at least as long as DefaultHomeAppsNames. No appId is
     * set, and the VIP, CUST and PPC filters do not apply.
     */
    private List<AllAppsModel> getMyAppsList() {
        List<AllAppsModel> allAppsModels = new ArrayList<>();

        for (int i = 0; i < AllAppsPresenter.DefaultHomeAppsNames.length; i++) {
            AllAppsModel model = new AllAppsModel();
            model.setStringResId(AllAppsPresenter.DefaultHomeAppsNames[i]);
            model.setIconResourceId(AllAppsPresenter.DefaultHomeResourceId[i]);
            model.setActivity(AllAppsPresenter.DefaultHomeActivities[i]);
            setAppClickable(((HomeContract.View) view).getResourceName(AllAppsPresenter.DefaultHomeAppsNames[i]), model);
            setAppIsNeedLogin(((HomeContract.View) view).getResourceName(AllAppsPresenter.DefaultHomeAppsNames[i]), model);
            allAppsModels.add(model);
        }
        return allAppsModels;
    }

    /**
     * Can only switch clickable off, and only when guid is set. Prepaid users are checked against
     * prepaidDisableClickApps, and postpaid and every other product type against
     * postpaidDisableClickApps; a name found in the chosen list makes the tile unclickable.
     */
    private void setAppClickable(String nameString, AllAppsModel model) {

        if (commonElements.getGuid() != null && !commonElements.getGuid().isEmpty()) {
            if (commonElements.getProductType() == CommonElements.ProductType.MOB_PREPD) {
                for (int id :
                        AllAppsPresenter.prepaidDisableClickApps) {
                    // getNameString is evaluated again on every pass through the loop; it gives
                    // the same result each time for the same name.
                    if (((HomeContract.View) view).getResourceName(id).equals(getNameString(nameString))) {
                        model.setClickable(false);
                    }
                }
            } else if (commonElements.getProductType() == CommonElements.ProductType.MOB_PSTPD) {
                for (int id :
                        AllAppsPresenter.postpaidDisableClickApps) {
                    if (((HomeContract.View) view).getResourceName(id).equals(getNameString(nameString))) {
                        model.setClickable(false);
                    }
                }
            } else {
                for (int id :
                        AllAppsPresenter.postpaidDisableClickApps) {
                    if (((HomeContract.View) view).getResourceName(id).equals(getNameString(nameString))) {
                        model.setClickable(false);
                    }
                }
            }
        }
    }

    /**
     * Can only switch needLogin on, and it does so whatever the current login state, whenever the
     * tile's name matches an entry in mustLoginApps.
     */
    private void setAppIsNeedLogin(String nameString, AllAppsModel model) {

        for (int id :
                AllAppsPresenter.mustLoginApps) {
            if (((HomeContract.View) view).getResourceName(id).equals(getNameString(nameString))) {
                model.setNeedLogin(true);
            }
        }
    }

    /**
     * Counts come from the local table that getNewNotifitions keeps in step with the server, so
     * they reflect the last successful fetch.
     */
    @Override
    public int getUnreadMessageCount(String mobile) {
        return newNotifitionService.queryCSMessageCount(mobile);
    }

    /**
     * Same local source as above, for broadcast messages; no network request is made.
     */
    @Override
    public int getUnreadBroadcastNotifitionsCount() {
        return newNotifitionService.queryBroadcastMessageCount();
    }

    // moves the date three months forward
    private String dealDate(String date) {
        // Parsing and formatting again normalises the stored text to the yyyy/MM/dd HH:mm:ss
        // layout before it is split.
        long formateDate = StringUtils.getStringToDate(date, "yyyy/MM/dd HH:mm:ss");
        String timeStrig = StringUtils.getTime(formateDate, "yyyy/MM/dd HH:mm:ss");
        // Splitting on '/' leaves times[2] as the day plus the time of day, which is carried into
        // the result unchanged.
        String[] times = timeStrig.split("/");
        Integer month = Integer.valueOf(times[1]);
        Integer year = Integer.valueOf(times[0]);
        // Example: month 5 becomes 8 in the same year; month 11 becomes 2 with the year increased
        // by one. Months 10 to 12 wrap into the next year.
        if (month < 10) {
            month += 3;
        } else if (month == 10) {
            month = 1;
            year += 1;
        } else if (month == 11) {
            month = 2;
            year += 1;
        } else if (month == 12) {
            month = 3;
            year += 1;
        }
        // The shifted month is written without a leading zero, so month 5 becomes "8", not "08".
        return new StringBuffer().append(year).append("/").append(month).append("/").append(times[2]).toString();
    }

}
